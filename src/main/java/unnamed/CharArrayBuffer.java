/*
 * Collects text in a char array that grows on demand. The public length counts the chars in use,
 * which lets reset empty the buffer while keeping its storage.
 */
package unnamed;

import java.io.Serializable;

public final class CharArrayBuffer
        implements Serializable
{

    private char buffer[];
    public int length;

    public CharArrayBuffer(int i)
    {
        if (i < 0)
        {
            throw new IllegalArgumentException("Buffer capacity may not be negative");
        } else
        {
            buffer = new char[i];
            return;
        }
    }

    private void expand(int i)
    {
        // Takes double the capacity or the needed size, whichever is larger: 64 needing 70 becomes
        // 128, and 0 needing 1 becomes 1. Only the chars in use are copied.
        char newBuffer[] = new char[Math.max(buffer.length << 1, i)];
        System.arraycopy(buffer, 0, newBuffer, 0, length);
        buffer = newBuffer;
    }

    public final void append(char c)
    {
        int i = length + 1;
        if (i > buffer.length)
        {
            expand(i);
        }
        buffer[length] = c;
        length = i;
    }

    public final void append(String s)
    {
        if (s == null)
        {
            s = "null";
        }
        int len = s.length();
        int i = length + len;
        if (i > buffer.length)
        {
            expand(i);
        }
        s.getChars(0, len, buffer, length);
        length = i;
    }

    /**
     * The argument is room past length, not a total: with capacity 64 and length 60, asking for 10
     * finds 4 free and grows to 128. Zero or negative requests do nothing.
     */
    public final void ensureCapacity(int i)
    {
        if (i <= 0)
        {
            return;
        }
        int j = buffer.length - length;
        if (i > j)
        {
            expand(length + i);
        }
    }

    public final String toString()
    {
        return new String(buffer, 0, length);
    }
}
