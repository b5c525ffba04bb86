/*
 * Drives the app from its launch screen through the first-run guide, the index and login against
 * the backend Store, and checks the province and city data loaded at startup. Each test starts
 * from what AppTest sets up and reaches screens through Phone: launch() opens the start screen,
 * follow() and next() return the activity that was opened after it, and waitUntil() polls a
 * condition until a timeout. The tests share state only through the app's preferences, the
 * NtContext singleton and the backend's users and sessions.
 */
package com.cyvelix.nt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.cyvelix.nt.app.AppManager;
import com.cyvelix.nt.common.NtContext;
import com.cyvelix.nt.start.Phone;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import backend.Store;

/** The app's start, first-run guide, index and login, on the backend stand-in. */
public class StartPathTest extends AppTest {

    @Test
    public void bootstrapLoadsProvincesAndCitiesFromTheAsset() {
        // The application object is the AppManager that holds the address data. Loading is not
        // finished when the test begins, so the check waits up to 5 s for the city map to reach 34
        // entries.
        AppManager app = (AppManager) Phone.context();
        assertTrue(Phone.waitUntil(() -> app.getmCitisDatasMap() != null && app.getmCitisDatasMap().size() == 34, 5000));
        assertEquals(34, app.getmProvinceDatas().size());
        assertEquals("北京", app.getmProvinceDatas().get(0).getAddressName());
        // The city map is keyed by a province's address id. Entry 9 of the province list must map
        // to a list of exactly 3 cities.
        String jiangsu = app.getmProvinceDatas().get(9).getAddressId();
        assertEquals(3, app.getmCitisDatasMap().get(jiangsu).size());
    }

    @Test
    public void firstRunShowsTheGuideThenIndexLeadsToLoginAndRegistration() {
        // On a first run the start screen goes to the guide rather than the index.
        Activity guide = Phone.follow(Phone.launch(), 3000);
        assertTrue(guide instanceof GuidePagesActivity);
        guide.findViewById(R.id.btnEnter).performClick();
        Activity index = Phone.next(guide, 1000);
        assertTrue(index instanceof Index);
        // Leaving the guide must store guidefirst=false in the "share" preferences. Without that,
        // every later start would show the guide again.
        assertFalse(Phone.context().getSharedPreferences("share", 0).getBoolean("guidefirst", true));

        index.findViewById(R.id.index_login_btn).performClick();
        // getNextStartedActivity consumes the recorded intent, so the register check that follows
        // sees only the intent from its own click.
        assertEquals(Login.class.getName(), shadowOf(index).getNextStartedActivity().getComponent().getClassName());
        index.findViewById(R.id.index_register_btn).performClick();
        assertEquals(RegisterActivity_1.class.getName(), shadowOf(index).getNextStartedActivity().getComponent().getClassName());

        // no session: the next start goes straight to the index
        assertTrue(Phone.follow(Phone.launch(), 3000) instanceof Index);
    }

    @Test
    public void loginRefusesEmptyAndWrongInputAndStoresTheUser() {
        // activeUser creates the account that the login attempts below use.
        Store.User u = activeUser("13800000001", "amy");

        Activity empty = login("", "secret1");
        assertEquals("请填写用户名", ShadowToast.getTextOfLatestToast());
        // An empty user name is refused on the device before any request is made: only the toast
        // appears, and no activity opens within 300 ms.
        assertNull(Phone.next(empty, 300));

        Activity wrong = login(u.phone, "wrong-password");
        // A wrong password is refused by the backend, so its toast arrives asynchronously. The
        // test waits for it and the login screen must stay open.
        Phone.waitUntil(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()), 3000);
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(wrong.isFinishing());

        Activity right = login(u.phone, "secret1");
        Activity main = Phone.next(right, 3000);
        assertTrue(main instanceof MainActivity);
        // A successful login opens MainActivity, finishes the login screen and puts the user into
        // NtContext with the id the backend gave.
        assertTrue(right.isFinishing());
        assertEquals(u.userId, NtContext.getInstance().getUserInfo().getUserId());
    }

    @Test
    public void storedSessionOfAnActiveUserReachesMain() {
        Store.User u = activeUser("13800000001", "amy");
        // A real login first, so that a session exists before the app is started again.
        assertNotNull(Phone.next(login(u.phone, "secret1"), 3000));

        Activity reached = Phone.follow(Phone.launch(), 3000);
        assertTrue(reached instanceof MainActivity);
        assertTrue(NtContext.getInstance().isLogin(reached));
    }
}
