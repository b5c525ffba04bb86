/*
 * Checks that the login state survives a new process. After two users log in one after the other,
 * NtContext is initialised again the way AppManager does it, and a new PersistentCookieStore reads
 * the cookie file. Both must return the second user, and the single cookie left must be a session
 * that the backend maps to that user's id. A final launch proves that the restored cookie is sent,
 * because the start screen then goes on to the main screen.
 */
package com.cyvelix.nt.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cyvelix.nt.AppTest;
import com.cyvelix.nt.MainActivity;
import com.cyvelix.nt.common.net.PersistentCookieStore;
import com.cyvelix.nt.finals.ServerFinals;
import com.cyvelix.nt.start.Phone;

import org.junit.Test;

import java.net.HttpCookie;
import java.net.URI;
import java.util.List;

import backend.Store;

/** The session cookie (PersistentCookieStore) and the logged-in user (NtContext) outlive the app's process. */
public class NtContextTest extends AppTest {

    @Test
    public void sessionCookieAndUserAreBackAfterARestart() {
        Store.User amy = activeUser("13800000001", "amy");
        Store.User bob = activeUser("13800000002", "bob");
        // The order matters: bob logs in last, so his session and user info must replace amy's.
        loggedIn(amy);
        loggedIn(bob);

        // a new process: NtContext inited as AppManager does, and every cookie store reads its file
        NtContext.getInstance().init(Phone.context());
        assertEquals(bob.userId, NtContext.getInstance().getUserInfo().getUserId());
        assertEquals("bob", NtContext.getInstance().getUserInfo().getNickName());
        assertEquals(bob.userId, NtContext.getInstance().getUserAuthInfo().getUserId());
        // the second login replaced the first session; the new store reads it back from its file
        List<HttpCookie> cookies = new PersistentCookieStore(Phone.context()).get(URI.create(ServerFinals.WS_GETUSERINFO));
        assertEquals(1, cookies.size());
        // The cookie value is a key into the backend's session table, and its entry must be bob's
        // user id.
        assertEquals(Integer.valueOf(bob.userId), backend.store.sessions.get(cookies.get(0).getValue()));
        // the start screen asks GetUserInfo with uid 0: only a sent session cookie lets it through to the main screen
        assertTrue(Phone.follow(Phone.launch(), 3000) instanceof MainActivity);
    }
}
