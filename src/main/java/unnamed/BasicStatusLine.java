/*
 * Holds one status line as fixed values (protocol version, numeric code and reason phrase) and
 * prints itself through BasicLineFormatter.
 */
package unnamed;

import java.io.Serializable;

import org.apache.http.ProtocolVersion;
import org.apache.http.StatusLine;

public final class BasicStatusLine
        implements StatusLine, Serializable, Cloneable
{

    private final String reasonPhrase;
    private final ProtocolVersion protocolVersion;
    private final int statusCode;

    /**
     * Only a negative code is refused; zero is accepted, and a null version or reason is stored as
     * given.
     */
    public BasicStatusLine(ProtocolVersion version, int code, String reason)
    {
        if (code < 0)
        {
            throw new IllegalArgumentException("Status code may not be negative.");
        } else
        {
            protocolVersion = version;
            statusCode = code;
            reasonPhrase = reason;
            return;
        }
    }

    public final ProtocolVersion getProtocolVersion()
    {
        return protocolVersion;
    }

    public final String getReasonPhrase()
    {
        return reasonPhrase;
    }

    public final int getStatusCode()
    {
        return statusCode;
    }

    public final Object clone()
            throws CloneNotSupportedException
    {
        return super.clone();
    }

    /**
     * Formats into a new buffer on each call. The formatter reads the protocol version, so a line
     * built with a null version cannot be printed.
     */
    public final String toString()
    {
        return BasicLineFormatter.INSTANCE.formatStatusLine(null, this).toString();
    }
}
