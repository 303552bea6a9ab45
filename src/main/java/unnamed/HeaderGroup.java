/*
 * Keeps header entries in a list that can be copied and printed.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class HeaderGroup
        implements Serializable, Cloneable
{

    final List headers;

    public HeaderGroup()
    {
        headers = new ArrayList(16);
    }

    /**
     * The copy gets its own ArrayList holding the same entry references, so adding or removing
     * entries in one group leaves the other unchanged.
     */
    public final Object clone()
            throws CloneNotSupportedException
    {
        HeaderGroup headergroup = new HeaderGroup();
        headergroup.headers.clear();
        headergroup.headers.addAll(headers);
        return headergroup;
    }

    public final String toString()
    {
        return headers.toString();
    }
}
