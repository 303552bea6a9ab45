/*
 * Tests the HTTP text helpers. A status line renders as version, code and reason separated by
 * spaces, and a null reason leaves nothing after the last space. A header renders as name, colon,
 * space and value, with a null value left empty. A cloned HeaderGroup holds the same headers in a
 * separate list, and CharArrayBuffer grows past its starting capacity.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.apache.http.HttpVersion;
import org.apache.http.message.BasicHeader;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BasicLineFormatterTest {

    @Test
    public void statusLineRendersVersionCodeAndReason() {
        assertEquals("HTTP/1.1 200 OK", new BasicStatusLine(HttpVersion.HTTP_1_1, 200, "OK").toString());
        assertEquals("HTTP/1.0 204 ", new BasicStatusLine(HttpVersion.HTTP_1_0, 204, null).toString());
    }

    @Test(expected = IllegalArgumentException.class)
    public void negativeStatusCodeIsRefused() {
        // A negative code is refused at construction, before anything is formatted.
        new BasicStatusLine(HttpVersion.HTTP_1_1, -1, "Bad");
    }

    @Test
    public void headerRendersNameColonValue() {
        assertEquals("Host: example.org",
                BasicLineFormatter.INSTANCE.formatHeader(null, new BasicHeader("Host", "example.org")).toString());
        assertEquals("Accept: ", BasicLineFormatter.INSTANCE.formatHeader(null, new BasicHeader("Accept", null)).toString());
    }

    @Test
    public void aClonedHeaderGroupHoldsTheSameHeadersInItsOwnList() throws CloneNotSupportedException {
        HeaderGroup group = new HeaderGroup();
        group.headers.add(new BasicHeader("Accept", "a"));
        group.headers.add(new BasicHeader("Host", "h"));
        HeaderGroup copy = (HeaderGroup) group.clone();
        // Removing a header from the copy only, then checking both groups, shows that the two
        // lists are separate.
        copy.headers.remove(0);
        assertEquals("[Accept: a, Host: h]", group.toString());
        assertEquals("[Host: h]", copy.toString());
    }

    @Test
    public void charArrayBufferGrowsPastItsCapacityKeepingItsContent() {
        // The first append already exceeds capacity 2; a null appends as the four letters "null",
        // so the content becomes "abcd" + "null" + "!".
        CharArrayBuffer buffer = new CharArrayBuffer(2);
        buffer.append("abc");
        buffer.append('d');
        buffer.append(null);
        // Growing the buffer between appends must keep what it already holds.
        buffer.ensureCapacity(100);
        buffer.append("!");
        assertEquals("abcdnull!", buffer.toString());
    }
}
