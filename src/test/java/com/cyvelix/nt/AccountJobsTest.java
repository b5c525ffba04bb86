/*
 * Drives the account screens under Robolectric by clicking real views, then checks what the user
 * sees (toasts, the next activity, intent extras) and what the backend store recorded (users, sms
 * codes, contacts, mails, applications, invites). Each test seeds users or companies in
 * backend.store and opens or logs into a screen. It then moves on with Phone.next, or replays a
 * started intent through Phone.open and hands its result back with receiveResult. Later work is
 * awaited with Phone.waitUntil polls. Private helpers wrap the repeated click-and-wait, editor
 * round trip, avatar pick and address-book provider steps.
 */
package com.cyvelix.nt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.cyvelix.nt.common.NtContext;
import com.cyvelix.nt.start.Phone;
import com.cyvelix.nt.util.Security;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

import backend.AccountApi;
import backend.Store;

/** Registration, address book, identity verification and password reset, on the backend stand-in. */
public class AccountJobsTest extends AppTest {

    /**
     * Runs after every test and clears the location property one test sets, so a fixed position
     * cannot carry into later tests in the same JVM.
     */
    @After
    public void forgetLocation() {
        System.clearProperty(LocationClient.LOCATION_PROPERTY);
    }

    /**
     * Walks sign-up from the index screen through the sms code to the address-book step. It checks
     * each rejection message on the way and the account the backend ends up holding.
     */
    @Test
    public void registeringWithTheSmsCodeLogsTheNewUserIn() {
        // An existing account on one number is what makes the later taken-number message appear.
        activeUser("13800000009", "bob");
        Activity index = open(Index.class, null);
        index.findViewById(R.id.index_register_btn).performClick();
        Activity reg = Phone.next(index, 1000);
        EditText phone = reg.findViewById(R.id.register_1_userTel);
        EditText code = reg.findViewById(R.id.register_1_vcode);
        Button send = reg.findViewById(R.id.register_1_send);

        // Ten digits is rejected without waiting, so the toast is read at once, and the button
        // stays enabled because nothing was sent.
        phone.setText("1380000000");
        send.performClick();
        assertEquals("手机号码填写不正确", ShadowToast.getTextOfLatestToast());
        assertTrue(send.isEnabled());
        // Eleven characters that still form no valid number; from here on the messages are awaited
        // with toast().
        phone.setText("2380000000x");
        toast(send, "手机号码填写错误");
        phone.setText("13800000009");
        toast(send, "手机号码已经存在");
        phone.setText("13800000002");
        toast(send, "验证码已发送");
        // After a successful send the button is disabled and its label turns into a countdown.
        assertFalse(send.isEnabled());
        assertTrue(send.getText().toString().startsWith("重新发送("));
        // The real code is read back from the store, so the test does not depend on how codes are
        // generated.
        String sms = backend.store.smsCodes.get("13800000002");

        pickAvatar(reg);
        ((EditText) reg.findViewById(R.id.register_1_userName)).setText("amy");
        ((EditText) reg.findViewById(R.id.register_1_userPwd)).setText("secret1");
        // Picks a value that surely differs from the real code: 1111 if the code is 0000,
        // otherwise 0000.
        code.setText(sms.equals("0000") ? "1111" : "0000");
        toast(reg.findViewById(R.id.register_1_signup), "验证码错误");
        code.setText(sms);
        reg.findViewById(R.id.register_1_signup).performClick();
        Activity next = Phone.next(reg, 3000);

        // Success moves on to the address-book step, not straight into the app.
        assertTrue(next instanceof RegisterActivity_2);
        Store.User amy = backend.store.byPhone("13800000002");
        // The backend holds the md5 of the typed password, and the logged-in session belongs to
        // the new user.
        assertEquals(Security.md5("secret1"), amy.pwdMd5);
        assertEquals(amy.userId, NtContext.getInstance().getUserInfo().getUserId());
        // The registration code is handed on as the regVCode extra for the following screens.
        assertEquals(amy.regVeribyCode, next.getIntent().getStringExtra("regVCode"));
        // The portrait is stored as a URL whose path keys the uploaded files; the decoded image
        // keeps the 200 px width of the cropped bitmap.
        byte[] face = backend.store.files.get(java.net.URI.create(amy.portrait).getPath());
        assertEquals(200, BitmapFactory.decodeByteArray(face, 0, face.length).getWidth());
        // A successful registration consumes the sms code.
        assertNull(backend.store.smsCodes.get("13800000002"));
    }

    /**
     * Covers the address-book step. Without a contacts provider the upload fails and the reminder
     * stays. With one, the numbers are uploaded in the background.
     */
    @Test
    public void addressBookIsUploadedOnceThePhoneLetsItBeRead() {
        // Unlike registered(), contactsUploaded is left unset, and login then lands on the upload
        // screen.
        Store.User amy = backend.store.addUser("13800000002", Security.md5("secret1"), "amy");
        Activity upload = Phone.next(login(amy.phone, "secret1"), 3000);
        assertTrue(upload instanceof RegisterActivity_2);

        upload.findViewById(R.id.btn_addrbook_upload).performClick();
        Activity remind = Phone.next(upload, 1000);
        assertTrue(remind instanceof ReadContactsRemind);
        remind.findViewById(R.id.submit_btn).performClick();
        // No provider is registered for the contacts authority yet, so submitting reports the
        // failure and stays on the reminder.
        assertEquals("无法获取通讯录", ShadowToast.getTextOfLatestToast());

        // Registering the provider makes the contacts query return these two rows, each a name
        // followed by a number.
        ShadowContentResolver.registerProviderInternal(ContactsContract.AUTHORITY,
                addressBook(new String[] {"Bob", "138-0000-0003"}, new String[] {"Carol", "+86 139 0000 0004"}));
        remind.findViewById(R.id.submit_btn).performClick();
        assertTrue(Phone.next(remind, 1000) instanceof RegisterActivity_3);
        // The upload finishes after the screen has moved on, so poll until the user's counter
        // turns 1.
        assertTrue(Phone.waitUntil(() -> amy.contactsUploaded == 1, 3000));
        assertEquals("Bob", backend.store.contacts.get(amy.userId).get("13800000003"));
        // Dashes and spaces are stripped and a leading plus is kept, each number mapped to its
        // name. For example, 138-0000-0003 is stored as 13800000003 and +86 139 0000 0004 as
        // +8613900000004.
        assertEquals("Carol", backend.store.contacts.get(amy.userId).get("+8613900000004"));
    }

    /**
     * Checks where each verification option on RegisterActivity_3 leads and which registration
     * extras it hands on.
     */
    @Test
    public void verificationMethodLeadsToEmailColleaguesOtherWaysOrSkip() {
        Store.User amy = registered("13800000002", "amy");
        Activity choose = Phone.next(login(amy.phone, "secret1"), 3000);
        assertTrue(choose instanceof RegisterActivity_3);
        // Reached after login, the screen hides its back arrow.
        assertEquals(View.GONE, choose.findViewById(R.id.title_left_image).getVisibility());

        choose.findViewById(R.id.email_validate_rellayout).performClick();
        // getNextStartedActivity removes the intent it returns, so each tap is checked only
        // against the intent it started.
        Intent email = shadowOf(choose).getNextStartedActivity();
        assertEquals(RegisterActivity_4.class.getName(), email.getComponent().getClassName());
        assertEquals(amy.userId, email.getIntExtra("regUserId", 0));
        assertEquals(amy.regVeribyCode, email.getStringExtra("regVCode"));
        choose.findViewById(R.id.friend_validate_rellayout).performClick();
        Intent friends = shadowOf(choose).getNextStartedActivity();
        assertEquals(UserAuth_1.class.getName(), friends.getComponent().getClassName());
        assertEquals(amy.phone, friends.getStringExtra("regPhone"));
        choose.findViewById(R.id.other_validate_rellayout).performClick();
        // The other-ways option is identified by sourcefrom 2 rather than by its target class.
        assertEquals(2, shadowOf(choose).getNextStartedActivity().getIntExtra("sourcefrom", 0));
        choose.findViewById(R.id.title_right).performClick();
        // The title-right action skips verification and goes to MainActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(choose).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Email verification with a known company domain. Empty and duplicate addresses are refused. A
     * fresh address on that domain gets one activation mail and links the user to the company.
     */
    @Test
    public void companyEmailGetsTheActivationMail() {
        Store.Company acme = backend.store.addCompany("Acme", "@acme.example");
        // Another user already holds an address on the same domain, which is the duplicate case
        // below.
        activeUser("13800000009", "bob").userEmail = "bob@acme.example";
        Store.User amy = registered("13800000002", "amy");
        Activity choose = Phone.next(login(amy.phone, "secret1"), 3000);
        choose.findViewById(R.id.email_validate_rellayout).performClick();
        Activity email = Phone.next(choose, 1000);
        EditText field = email.findViewById(R.id.email_text);
        View send = email.findViewById(R.id.sendvalidate_btn);
        shadowOf(email).setCurrentFocus(field);

        // The empty-field check gives its toast at once.
        send.performClick();
        assertEquals("邮件地址不能为空", ShadowToast.getTextOfLatestToast());
        field.setText("bob@acme.example");
        toast(send, "邮件地址已经存在");
        field.setText("amy@acme.example");
        send.performClick();
        Activity sent = Phone.next(email, 3000);

        assertTrue(sent instanceof RegisterActivity_5);
        assertTrue(((TextView) sent.findViewById(R.id.emailintro_text)).getText().toString().contains("amy@acme.example"));
        assertEquals(Collections.singletonList("amy@acme.example"), backend.account.mails);
        // The user is now marked for email verification and linked to the company whose suffix
        // matches the address.
        assertEquals(1, amy.authType);
        assertEquals(acme.companyId, amy.companyId);
    }

    /**
     * The resend button on the mail-sent screen sends, disables itself, and comes back after a
     * countdown that ends within 31 seconds.
     */
    @Test
    public void activationMailIsSentAgainAfterTheCountdown() {
        Store.User amy = registered("13800000002", "amy");
        amy.userEmail = "amy@acme.example";
        // Opened directly with the extras the email screen would pass, plus the address the mail
        // goes to.
        Bundle extras = regExtras(amy);
        extras.putString("regEmail", amy.userEmail);
        Activity sent = open(RegisterActivity_5.class, extras);
        Button resend = sent.findViewById(R.id.resend_btn);

        toast(resend, "已发送激活邮件");
        assertFalse(resend.isEnabled());
        assertEquals(Collections.singletonList("amy@acme.example"), backend.account.mails);
        // Advancing the main looper's clock by 31 seconds runs the countdown's delayed callbacks
        // without really waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertTrue(resend.isEnabled());
        toast(resend, "已发送激活邮件");
        // Two sends mean two mails to the same address.
        assertEquals(2, backend.account.mails.size());

        sent.findViewById(R.id.title_right).performClick();
        // Title-right on this screen returns to login.
        assertTrue(Phone.next(sent, 1000) instanceof Login);
    }

    /**
     * An unknown email domain leads to the apply-for-company form. Name and website come from
     * editor screens and the address from the location screen. The submitted application carries
     * them together with the user's phone.
     */
    @Test
    public void unknownCompanyDomainLeadsToApplyingForTheCompany() {
        // Fixes the position reported through LocationClient.LOCATION_PROPERTY as comma-separated
        // fields; the last field is the address expected in the application.
        System.setProperty(LocationClient.LOCATION_PROPERTY, "31.2304,121.4737,上海市,上海市黄浦区人民大道200号");
        Store.User amy = registered("13800000002", "amy");
        Activity email = open(RegisterActivity_4.class, regExtras(amy));
        ((EditText) email.findViewById(R.id.email_text)).setText("amy@newco.example");
        shadowOf(email).setCurrentFocus(email.findViewById(R.id.email_text));
        email.findViewById(R.id.sendvalidate_btn).performClick();
        Activity apply = Phone.next(email, 3000);
        assertTrue(apply instanceof SubmitCompanyInfo);
        // The suffix shown is the email's domain from the @ on.
        assertEquals("@newco.example", text(apply, R.id.companyemailsuffix_text));

        apply.findViewById(R.id.submit_btn).performClick();
        // Nothing is filled in yet, so the name check fails at once.
        assertEquals("公司名称不能为空", ShadowToast.getTextOfLatestToast());
        edit(apply, R.id.companyname_line, "Newco");
        edit(apply, R.id.companywebsite_line, "http://www.newco.example");
        apply.findViewById(R.id.companyeaddr_line).performClick();
        Intent asked = shadowOf(apply).getNextStartedActivity();
        // Robolectric does not run started intents, so the location screen is launched by hand
        // from the intent the row asked for.
        Activity where = Phone.open(asked);
        TextView gps = where.findViewById(R.id.locationgps_text);
        // Wait until the location screen has filled in its position text before confirming.
        assertTrue(Phone.waitUntil(() -> gps.getText().length() > 0, 2000));
        where.findViewById(R.id.title_right).performClick();
        // Hands the location screen's result back to the form, as the system would after it
        // finishes.
        shadowOf(apply).receiveResult(asked, shadowOf(where).getResultCode(), shadowOf(where).getResultIntent());
        apply.findViewById(R.id.submit_btn).performClick();

        assertTrue(Phone.next(apply, 3000) instanceof SubmitCompanyInfoResult);
        // The first recorded application; its name, suffix, website, address and phone are
        // compared in one list.
        AccountApi.Application a = backend.account.applications.get(0);
        assertEquals(Arrays.asList("Newco", "@newco.example", "http://www.newco.example", "上海市黄浦区人民大道200号", amy.phone),
                Arrays.asList(a.company.name, a.company.emailSuffix, a.company.website, a.company.address, a.phone));
    }

    /**
     * Colleague verification. Once name, position and company are set, submitting records the user
     * for this method and lists people to invite. Inviting one of them is recorded by the backend.
     */
    @Test
    public void colleaguesAreInvitedToConfirmMeOnceIPickMyCompany() {
        Store.Company acme = backend.store.addCompany("Acme", "@acme.example");
        // A second company whose name starts the same way, so the suggestion list holds two
        // entries.
        backend.store.addCompany("Acme Trading", "@acmetrading.example");
        // A colleague already in the chosen company and a user known from the address book become
        // the two rows of the invite list.
        Store.User bob = activeUser("13800000003", "bob");
        bob.companyId = acme.companyId;
        activeUser("13800000004", "carol");
        Store.User amy = activeUser("13800000002", "amy");
        // The address-book entry pairs the contact's number with the name the invite row shows.
        backend.store.contacts.put(amy.userId, Collections.singletonMap("13800000004", "Carol Li"));
        Activity verify = fromMeTab(amy);
        assertTrue(verify instanceof UserAuth_1);

        verify.findViewById(R.id.submit_btn).performClick();
        // An empty real name fails at once.
        assertEquals("真实姓名填写不正确", ShadowToast.getTextOfLatestToast());
        edit(verify, R.id.username_line, "Amy Wang");
        edit(verify, R.id.userposition_line, "Engineer");
        verify.findViewById(R.id.usercompany_line).performClick();
        Intent asked = shadowOf(verify).getNextStartedActivity();
        Activity search = Phone.open(asked);
        AutoCompleteTextView name = search.findViewById(R.id.actv);
        // Suggestions load in the background; wait until both companies are in the adapter before
        // typing.
        assertTrue(Phone.waitUntil(() -> name.getAdapter() != null && name.getAdapter().getCount() == 2, 3000));
        name.setText("Acme");
        search.findViewById(R.id.title_right).performClick();
        // The search screen finishes itself after a match, and only then is its result read.
        assertTrue(Phone.waitUntil(search::isFinishing, 3000));
        shadowOf(verify).receiveResult(asked, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        verify.findViewById(R.id.submit_btn).performClick();
        Activity invite = Phone.next(verify, 3000);

        assertTrue(invite instanceof UserAuth_2);
        // Submitting stores authType 2 together with the chosen company, name and position.
        assertEquals(Arrays.asList(2, acme.companyId, "Amy Wang", "Engineer"),
                Arrays.asList(amy.authType, amy.companyId, amy.userName, amy.position));
        ListView list = invite.findViewById(R.id.inviteuser_listview);
        assertTrue(Phone.waitUntil(() -> list.getAdapter().getCount() == 2, 3000));
        // The ListView only creates its child rows when laid out, so getChildAt needs this call.
        list.layout(0, 0, 480, 800);
        // The address-book contact comes first, labelled with the address-book name; the colleague
        // comes second.
        assertEquals("手机通讯录联系人Carol Li", text(list.getChildAt(0), R.id.relationship_text));
        Button inviteBob = list.getChildAt(1).findViewById(R.id.invite_btn);
        assertEquals("邀请", inviteBob.getText().toString());
        inviteBob.performClick();
        assertEquals("已发送邀请", ShadowToast.getTextOfLatestToast());
        // The invite is stored in the background, keyed by inviter then invitee. getOrDefault
        // keeps the poll from failing before the inviter has any entry.
        assertTrue(Phone.waitUntil(() -> Integer.valueOf(1).equals(
                backend.store.invites.getOrDefault(amy.userId, java.util.Collections.emptyMap()).get(bob.userId)), 3000));
        invite.findViewById(R.id.submit_btn).performClick();
        // Submit here simply closes the invite screen.
        assertTrue(invite.isFinishing());
    }

    /**
     * Password reset from the login screen. A wrong code is refused. The right one changes the
     * stored md5, closes the screen and lets login with the new password reach MainActivity.
     */
    @Test
    public void forgottenPasswordIsResetWithAnSmsCode() {
        Store.User amy = activeUser("13800000002", "amy");
        Activity login = open(Login.class, null);
        login.findViewById(R.id.forgetpswd_text).performClick();
        Activity reset = Phone.next(login, 1000);
        assertTrue(reset instanceof RetrievePassword);
        ((EditText) reset.findViewById(R.id.userphone_edit)).setText(amy.phone);
        Button send = reset.findViewById(R.id.sendsms_btn);
        toast(send, "验证码已发送");
        // The send button is disabled once the code is on its way.
        assertFalse(send.isEnabled());
        EditText code = reset.findViewById(R.id.smscode_edit);
        ((EditText) reset.findViewById(R.id.newpassword_edit)).setText("newpass1");

        // A two-digit code is refused at once.
        code.setText("12");
        reset.findViewById(R.id.submit_btn).performClick();
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        code.setText(backend.store.smsCodes.get(amy.phone));
        toast(reset.findViewById(R.id.submit_btn), "已经修改成功");

        assertTrue(reset.isFinishing());
        assertEquals(Security.md5("newpass1"), amy.pwdMd5);
        assertTrue(Phone.next(login(amy.phone, "newpass1"), 3000) instanceof MainActivity);
    }

    /**
     * A user with pending email verification opens MyAuth from the Me tab. It shows the status,
     * method, company and email, hides the name row, and offers resend, invite and change-method
     * actions.
     */
    @Test
    public void myVerificationStatusShowsTheEmailAndSendsTheMailAgain() {
        Store.User amy = activeUser("13800000002", "amy");
        // authType 1 shows as company-email verification still in progress.
        amy.authType = 1;
        amy.userEmail = "amy@acme.example";
        amy.companyName = "Acme";
        Activity mine = fromMeTab(amy);
        assertTrue(mine instanceof MyAuth);
        assertEquals("认证中", text(mine, R.id.authstatus_text));
        assertEquals("公司邮箱认证", text(mine, R.id.authtype_text));
        assertEquals("Acme", text(mine, R.id.usercompany_text));
        assertEquals("amy@acme.example", text(mine, R.id.useremail_text));
        assertEquals(View.GONE, mine.findViewById(R.id.username_line).getVisibility());

        Button mail = mine.findViewById(R.id.emailvalidate_btn);
        toast(mail, "已发送激活邮件");
        assertFalse(mail.isEnabled());
        assertEquals(Collections.singletonList("amy@acme.example"), backend.account.mails);
        mine.findViewById(R.id.invite_btn).performClick();
        // Invite passes the user's id as regUserId.
        assertEquals(amy.userId, shadowOf(mine).getNextStartedActivity().getIntExtra("regUserId", 0));
        mine.findViewById(R.id.updateauthinfo_btn).performClick();
        Intent again = shadowOf(mine).getNextStartedActivity();
        assertEquals(RegisterActivity_3.class.getName(), again.getComponent().getClassName());
        // fromLogin is 1 here, while the extras built by regExtras carry 0.
        assertEquals(1, again.getIntExtra("fromLogin", 0));
    }

    /**
     * An sms code is tied to the phone it was sent to. An unknown phone gets none, a wrong code
     * leaves the password alone, and the code cannot register a different number.
     */
    @Test
    public void smsCodesBelongToOnePhoneAndOneUse() {
        Store.User amy = activeUser("13800000002", "amy");
        Activity reset = open(RetrievePassword.class, null);
        EditText phone = reset.findViewById(R.id.userphone_edit);
        phone.setText("13800000005");
        // No account has this number, so no code is sent.
        toast(reset.findViewById(R.id.sendsms_btn), "手机号码不存在");
        phone.setText(amy.phone);
        toast(reset.findViewById(R.id.sendsms_btn), "验证码已发送");
        String sms = backend.store.smsCodes.get(amy.phone);
        ((EditText) reset.findViewById(R.id.newpassword_edit)).setText("newpass1");
        ((EditText) reset.findViewById(R.id.smscode_edit)).setText(sms.equals("0000") ? "1111" : "0000");
        reset.findViewById(R.id.submit_btn).performClick();
        // No toast is awaited here, so a fixed pause gives the request time before checking that
        // nothing changed.
        Phone.settle(500);
        assertFalse(reset.isFinishing());
        assertEquals(Security.md5("secret1"), amy.pwdMd5);

        // the code of one phone does not register another
        Activity reg = open(RegisterActivity_1.class, null);
        ((EditText) reg.findViewById(R.id.register_1_userTel)).setText("13800000003");
        // Every other field is filled as in a valid sign-up, so only the code can cause the
        // refusal.
        pickAvatar(reg);
        ((EditText) reg.findViewById(R.id.register_1_userName)).setText("bob");
        ((EditText) reg.findViewById(R.id.register_1_userPwd)).setText("secret1");
        ((EditText) reg.findViewById(R.id.register_1_vcode)).setText(sms);
        toast(reg.findViewById(R.id.register_1_signup), "验证码错误");
        assertNull(backend.store.byPhone("13800000003"));
    }

    /**
     * Company search needs the full name, so a prefix finds nothing and opens the apply form.
     * Applying for a domain that is already listed is refused without recording an application.
     */
    @Test
    public void companiesAreMatchedExactlyAndKnownDomainsAreNotAppliedFor() {
        backend.store.addCompany("Acme", "@acme.example");
        Store.User amy = registered("13800000002", "amy");
        Bundle extras = regExtras(amy);
        // The search text is a prefix of the stored company name, which is not enough for a match.
        extras.putString("content", "Acm");
        Activity search = open(WCompanySearch.class, extras);
        search.findViewById(R.id.title_right).performClick();
        Activity apply = Phone.next(search, 3000);
        assertTrue(apply instanceof SubmitCompanyInfo);
        // Opened without regEmail, the form hides its suffix row.
        assertEquals(View.GONE, apply.findViewById(R.id.companyemailsuffix_line).getVisibility());
        // The search screen stays open beneath the apply form.
        assertFalse(search.isFinishing());

        // With an address on the known domain, the form has a suffix to check against the listed
        // companies.
        extras.putString("regEmail", "amy@acme.example");
        apply = open(SubmitCompanyInfo.class, extras);
        edit(apply, R.id.companyname_line, "Acme Two");
        edit(apply, R.id.companywebsite_line, "http://acme.example");
        edit(apply, R.id.companyeaddr_line, "上海市");
        toast(apply.findViewById(R.id.submit_btn), "邮箱后缀已经收录，可以直接注册");
        assertTrue(backend.account.applications.isEmpty());
    }

    /** A user who has registered but is not yet verified, with the address book uploaded. */
    private Store.User registered(String phone, String nick) {
        Store.User u = backend.store.addUser(phone, Security.md5("secret1"), nick);
        // Marking the address book as uploaded makes login skip the upload step and open
        // RegisterActivity_3.
        u.contactsUploaded = 1;
        return u;
    }

    /** The registration extras the account screens hand on to each other. */
    private static Bundle regExtras(Store.User u) {
        Bundle b = new Bundle();
        b.putString("regPhone", u.phone);
        b.putString("regVCode", u.regVeribyCode);
        b.putInt("regUserId", u.userId);
        b.putInt("fromLogin", 0);
        return b;
    }

    /** Logs in and taps the verification icon on the Me tab; returns the screen it opens. */
    private Activity fromMeTab(Store.User u) {
        MainActivity main = loggedIn(u);
        main.findViewById(R.id.maintab5_rel).performClick();
        // The tab's content appears after the click, so wait for the verification icon to exist
        // before tapping it.
        assertTrue(Phone.waitUntil(() -> main.findViewById(R.id.authstatus_image) != null, 2000));
        main.findViewById(R.id.authstatus_image).performClick();
        return Phone.next(main, 1000);
    }

    /** Taps the view and waits for the app's message. */
    private static void toast(View v, String message) {
        // Resetting first keeps an earlier toast with the same text from passing the wait; the
        // expected message is also the assertion's failure text.
        ShadowToast.reset();
        v.performClick();
        assertTrue(message, Phone.waitUntil(() -> message.equals(ShadowToast.getTextOfLatestToast()), 3000));
    }



    /** Taps a row that opens an editor for a result, types the text there, confirms, and hands the result back. */
    private static void edit(Activity parent, int row, String text) {
        parent.findViewById(row).performClick();
        Intent asked = shadowOf(parent).getNextStartedActivity();
        Activity editor = Phone.open(asked);
        // The location editor takes manual text in its own field instead of the content field.
        EditText field = editor.findViewById(editor instanceof WEditLocation ? R.id.locationmanual_edit : R.id.content_edit);
        field.setText(text);
        editor.findViewById(R.id.title_right).performClick();
        // Hands the editor's result back to the parent, as the system would after the editor
        // finishes.
        shadowOf(parent).receiveResult(asked, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
    }

    /** Chooses a picture from the gallery and crops it, as the phone's gallery and crop screens answer. */
    private static void pickAvatar(Activity reg) {
        // Mounted external storage is set before the tap, and the dialog's negative button is the
        // option that opens the gallery.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        reg.findViewById(R.id.register_1_userPic).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idle the main looper so work posted by the dialog click runs before the started intent
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent pick = shadowOf(reg).getNextStartedActivity();
        // The gallery answers with a media content uri, and the next started intent is then
        // answered as the crop request.
        shadowOf(reg).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/1")));
        Intent crop = shadowOf(reg).getNextStartedActivity();
        // A 200 x 200 bitmap returned in the data extra; the registration test checks this width
        // on the uploaded portrait.
        Bitmap face = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        shadowOf(reg).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", face));
    }

    /** The phone's address book, holding the given (name, number) rows. */
    private static ContentProvider addressBook(String[]... rows) {
        return new ContentProvider() {
            @Override
            public boolean onCreate() {
                return true;
            }

            @Override
            public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
                // The cursor uses the columns the caller asks for and returns every row whatever
                // the uri, selection or order. MatrixCursor.addRow throws when a row's length
                // differs from the column count, so the caller must ask for two columns, name then
                // number.
                MatrixCursor cursor = new MatrixCursor(projection);
                for (String[] row : rows) {
                    cursor.addRow(row);
                }
                return cursor;
            }

            @Override
            public String getType(Uri uri) {
                // The type and write operations do nothing.
                return null;
            }

            @Override
            public Uri insert(Uri uri, ContentValues values) {
                return null;
            }

            @Override
            public int delete(Uri uri, String selection, String[] args) {
                return 0;
            }

            @Override
            public int update(Uri uri, ContentValues values, String selection, String[] args) {
                return 0;
            }
        };
    }
}
