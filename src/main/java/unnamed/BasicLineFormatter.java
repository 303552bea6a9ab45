/*
 * Writes header and status lines as text into a CharArrayBuffer. Each public method passes its
 * buffer through reset, which empties a given buffer or makes a 64-char one. It then reserves room
 * for the whole line, appends the parts in order and returns that buffer.
 */
package unnamed;

import org.apache.http.Header;
import org.apache.http.ProtocolVersion;
import org.apache.http.StatusLine;

public final class BasicLineFormatter
{

    /**
     * With no fields, one shared instance serves every caller, such as BasicStatusLine.toString.
     */
    public static final BasicLineFormatter INSTANCE = new BasicLineFormatter();

    /**
     * Estimates room for the protocol name, '/', one major digit, '.' and one minor digit: "HTTP"
     * gives 4 + 4 = 8, as in "HTTP/1.1". Longer version numbers just make append grow the buffer.
     */
    private static int protocolLength(ProtocolVersion protocolVersion)
    {
        return protocolVersion.getProtocol().length() + 4;
    }

    /**
     * Old chars stay in the array; setting length to 0 lets later appends overwrite them.
     */
    private static CharArrayBuffer reset(CharArrayBuffer charArrayBuffer)
    {
        if (charArrayBuffer != null)
        {
            charArrayBuffer.length = 0;
        } else
        {
            charArrayBuffer = new CharArrayBuffer(64);
        }
        return charArrayBuffer;
    }

    public final CharArrayBuffer formatHeader(CharArrayBuffer charArrayBuffer, Header header)
    {
        charArrayBuffer = reset(charArrayBuffer);
        String s = header.getName();
        String value = header.getValue();
        // For name "Host" and value "x" this reserves 4 + 2 + 1 = 7 chars. A null value still
        // writes "Host: " with nothing after it.
        int i = s.length() + 2;
        int j = i;
        if (value != null)
        {
            j = i + value.length();
        }
        charArrayBuffer.ensureCapacity(j);
        charArrayBuffer.append(s);
        charArrayBuffer.append(": ");
        if (value != null)
        {
            charArrayBuffer.append(value);
        }
        return charArrayBuffer;
    }

    public final CharArrayBuffer formatStatusLine(CharArrayBuffer charArrayBuffer, StatusLine statusLine)
    {
        charArrayBuffer = reset(charArrayBuffer);
        // Reserves room for the version, a space, three code digits and a space: HTTP/1.1 200 with
        // reason "OK" needs 8 + 5 + 2 = 15, the length of "HTTP/1.1 200 OK".
        int i = protocolLength(statusLine.getProtocolVersion()) + 1 + 3 + 1;
        String s = statusLine.getReasonPhrase();
        int j = i;
        if (s != null)
        {
            j = i + s.length();
        }
        charArrayBuffer.ensureCapacity(j);
        ProtocolVersion protocolVersion = statusLine.getProtocolVersion();
        if (protocolVersion == null)
        {
            throw new IllegalArgumentException("Protocol version may not be null");
        }
        int k = protocolLength(protocolVersion);
        // Protocol version is written as PROTOCOL/major.minor
        CharArrayBuffer versionBuffer;
        if (charArrayBuffer == null)
        {
            versionBuffer = new CharArrayBuffer(k);
        } else
        {
            charArrayBuffer.ensureCapacity(k);
            versionBuffer = charArrayBuffer;
        }
        versionBuffer.append(protocolVersion.getProtocol());
        versionBuffer.append('/');
        versionBuffer.append(Integer.toString(protocolVersion.getMajor()));
        versionBuffer.append('.');
        versionBuffer.append(Integer.toString(protocolVersion.getMinor()));
        charArrayBuffer.append(' ');
        charArrayBuffer.append(Integer.toString(statusLine.getStatusCode()));
        charArrayBuffer.append(' ');
        if (s != null)
        {
            charArrayBuffer.append(s);
        }
        return charArrayBuffer;
    }
}
