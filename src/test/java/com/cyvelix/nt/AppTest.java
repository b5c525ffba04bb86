package com.cyvelix.nt;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cyvelix.nt.start.Phone;
import com.cyvelix.nt.util.Security;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;
import backend.Store;

/** Base of the job tests: the backend stand-in runs for each test, and the app runs as Phone runs it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected Backend backend;

    @Before
    public void startBackend() {
        backend = Phone.startBackend();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** A registered, verified user with the password "secret1" whose address book is uploaded. */
    protected Store.User activeUser(String phone, String nickName) {
        Store.User u = backend.store.addUser(phone, Security.md5("secret1"), nickName);
        u.state = 20;
        u.contactsUploaded = 1;
        return u;
    }

    /** Fills in and submits the Login screen. */
    protected Activity login(String phone, String password) {
        Activity login = open(Login.class, null);
        ((EditText) login.findViewById(R.id.username_edit)).setText(phone);
        ((EditText) login.findViewById(R.id.userpswd_edit)).setText(password);
        login.findViewById(R.id.submit_btn).performClick();
        return login;
    }

    /** Logs the user in through the Login screen and returns the main screen it leads to. */
    protected MainActivity loggedIn(Store.User u) {
        return (MainActivity) Phone.next(login(u.phone, "secret1"), 3000);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /** A page that a pager hosts is paused and resumed with it, and destroyed when it closes. */
    protected static void assertPageFollowsPager(Activity pager, Activity page) {
        Instrumentation host = new Instrumentation();
        host.callActivityOnPause(pager);
        assertFalse(page.isResumed());
        host.callActivityOnResume(pager);
        assertTrue(page.isResumed());
        pager.finish();
        host.callActivityOnDestroy(pager);
        assertTrue(page.isDestroyed());
    }

    @SuppressWarnings("unchecked")
    protected <T extends Activity> T open(Class<T> cls, Bundle extras) {
        Intent intent = new Intent(Phone.context(), cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        return (T) Phone.open(intent);
    }
}
