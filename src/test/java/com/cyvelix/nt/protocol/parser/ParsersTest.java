/*
 * Checks the Gson-based parsers against the server's envelope of resultcode and result. A generic
 * TypeToken is passed, so that result is read as the typed object nested inside the envelope. The
 * input can be either a JsonReader or a raw UTF-8 byte stream. Input that is not JSON of the
 * expected shape must raise ParseException and never return a partial object.
 */
package com.cyvelix.nt.protocol.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.cyvelix.nt.protocol.NotificationItem;
import com.cyvelix.nt.protocol.NtImages;
import com.cyvelix.nt.protocol.NtStatus;
import com.cyvelix.nt.protocol.NtUserBaseInfo;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.sea_monster.core.exception.ParseException;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.StringReader;
import java.util.ArrayList;

/** The parsers on the server's envelope {resultcode, result}, and a body that is not that envelope. */
public class ParsersTest {

    /**
     * A complete envelope: resultcode 1, and a result holding both a basic part and an auth part
     * for user 7. The second test reuses its first 40 characters as a truncated body.
     */
    private static final String USER = "{\"resultcode\":1,\"result\":{\"basic\":{\"userId\":7,\"state\":20},"
            + "\"auth\":{\"userId\":7,\"workNumber\":\"A-1\"}}}";

    @Test
    public void envelopeAndItsTypedResultAreRead() throws Exception {
        GsonParser<NtStatus<NtUserBaseInfo>> parser = new GsonParser<NtStatus<NtUserBaseInfo>>(
                new TypeToken<NtStatus<NtUserBaseInfo>>() {}.getType());
        NtStatus<NtUserBaseInfo> status = parser.parse(new JsonReader(new StringReader(USER)));
        assertEquals(1, status.getResultcode());
        assertEquals(7, status.getResult().getBasic().getUserId());
        assertEquals(20, status.getResult().getBasic().getState());
        assertEquals("A-1", status.getResult().getAuth().getWorkNumber());

        // An envelope with no result is still a successful parse. The code is kept and getResult()
        // is null, so callers have to check resultcode before using the result.
        NtStatus<NtUserBaseInfo> refused = parser.parse(new JsonReader(new StringReader("{\"resultcode\":-10}")));
        assertEquals(-10, refused.getResultcode());
        assertEquals(null, refused.getResult());

        // A plain class instead of a TypeToken, read from bytes. The UTF-8 encoding must be
        // preserved for the non-ASCII ntdata value to survive.
        NotificationItem item = new GsonParser<NotificationItem>(NotificationItem.class)
                .parse(new ByteArrayInputStream("{\"type\":50,\"ntdata\":\"名片\"}".getBytes("UTF-8")));
        assertEquals(50, item.getType());
        assertEquals("名片", item.getNtdata());

        // The anonymous TypeToken subclass keeps the element type. Without it, Gson would produce
        // maps instead of NtImages objects.
        ArrayList<NtImages> images = new GsonArrayParser<NtImages>(new TypeToken<ArrayList<NtImages>>() {})
                .parse(new JsonReader(new StringReader("[{\"path\":\"a.jpg\",\"order\":\"1\"},{\"path\":\"http://x/b.jpg\"}]")));
        assertEquals(2, images.size());
        assertEquals("1", images.get(0).getOrder()); // typed elements, not maps
        assertEquals("http://x/b.jpg", images.get(1).getPath());
    }

    @Test
    public void aBodyThatIsNotTheEnvelopeEndsInParseException() throws Exception {
        GsonParser<NtStatus<NtUserBaseInfo>> parser = new GsonParser<NtStatus<NtUserBaseInfo>>(
                new TypeToken<NtStatus<NtUserBaseInfo>>() {}.getType());
        try {
            // Markup from a server error page is not JSON.
            parser.parse(new JsonReader(new StringReader("<html>Server Error</html>")));
            fail();
        } catch (ParseException expected) {
        }
        try {
            // The first 40 characters of USER end inside the object, so the stream stops before
            // the JSON is complete.
            parser.parse(new ByteArrayInputStream(USER.substring(0, 40).getBytes("UTF-8")));
            fail();
        } catch (ParseException expected) {
        }
        try {
            // An empty body must also end in ParseException, not in a null result.
            parser.parse(new JsonReader(new StringReader("")));
            fail();
        } catch (ParseException expected) {
        }
    }
}
