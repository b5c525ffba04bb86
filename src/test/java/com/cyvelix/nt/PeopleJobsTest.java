/*
 * Drives the app's profile, people-list, company and park screens under Robolectric against the
 * backend objects that AppTest exposes. Each test seeds users, companies, areas and relations into
 * backend.store, backend.people or backend.dynamics, then logs in. It opens screens by clicking
 * views, takes each started screen with Phone.next, and waits with Phone.waitUntil for
 * server-driven updates before asserting on text, intents, toasts or the store's changed fields.
 * Every test calls amy() first, which also sets the shared acme field. The list helpers assume a
 * spacer header at adapter index 0, and a child screen's result reaches its caller only through
 * giveBack.
 */
package com.cyvelix.nt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvelix.nt.cards.activity.CardsFace;
import com.cyvelix.nt.common.NtContext;
import com.cyvelix.nt.fragment.Company;
import com.cyvelix.nt.start.Phone;
import com.cyvelix.nt.widget.FraMainTabBar;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nt.neitaotestyanxi.PullListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;

import backend.DynamicApi;
import backend.PeopleApi;
import backend.Store;

/** Profile, people, companies and the park, on the backend stand-in. */
public class PeopleJobsTest extends AppTest {

    /**
     * Acme's record, null until amy() runs; staff() calls that pass it and assertions on its ids
     * depend on amy() having been called first in the test.
     */
    private Store.Company acme;

    /** amy, verified, works at Acme as 经理. */
    private Store.User amy() {
        // A new company is added on every call, so calling amy() twice in one test would add a
        // second Acme and repoint the acme field to it.
        acme = backend.store.addCompany("Acme", "@acme.example");
        acme.industry = "软件";
        acme.intro = "做软件的";
        // authed 1 marks amy verified, which the me tab shows as the vip badge; other tests give
        // bob or carl 0 to reach the unverified paths.
        return staff(activeUser("13800000001", "amy"), acme, "经理", 1);
    }

    /**
     * Mutates the given user in place and returns it, so it can wrap activeUser(...) inline. The
     * company's name is copied as it is at the time of the call, so renaming the company later
     * leaves companyName unchanged.
     */
    private static Store.User staff(Store.User u, Store.Company c, String position, int authed) {
        u.companyId = c.companyId;
        u.companyName = c.name;
        u.position = position;
        u.authed = authed;
        return u;
    }

    /** Clicks a tab of the main screen and returns the view of its fragment. */
    private static View tab(MainActivity main, int tabRel, String tabId) {
        // The tab bar fragment sits in the maintabbar_line container. After the click, the tab's
        // own fragment is fetched from the bar by tabId, so tabId must name the tab that tabRel
        // selects.
        FraMainTabBar bar = (FraMainTabBar) main.getSupportFragmentManager().findFragmentById(R.id.maintabbar_line);
        bar.getView().findViewById(tabRel).performClick();
        // Idling the main looper lets the fragment change caused by the click run, so the
        // fragment's view exists before it is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return bar.getFragementById(tabId).getView();
    }



    /**
     * Takes the next queued start off the shadow, so two calls in a row see two different starts.
     * It returns null when nothing was started, which the unverified-row check relies on.
     */
    private static String started(Activity from) {
        Intent i = shadowOf(from).getNextStartedActivity();
        return i == null ? null : i.getComponent().getClassName();
    }

    /** Hands the result the callee set back to the screen that started it. */
    private static void giveBack(Activity caller, Activity callee) {
        // Sends the callee's own starting intent as the request, together with the result code and
        // data the callee set. The looper is then idled so the caller's result handling has
        // updated its views before the next assertion.
        shadowOf(caller).receiveResult(callee.getIntent(), shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until a list screen (RelationCommon, CompanyList) has shown its rows or its empty text. */
    private static ListView loaded(Activity list) {
        // RelationCommon and CompanyList share these view ids, which is why one helper serves
        // both.
        ListView lv = (ListView) list.findViewById(R.id.load_more_small_image_list_view);
        // Ready means either an adapter was set or the empty text became visible. The boolean
        // waitUntil returns is ignored, so a timeout only shows later as a failed assertion or a
        // null adapter.
        Phone.waitUntil(() -> lv.getAdapter() != null || list.findViewById(R.id.none_text).getVisibility() == View.VISIBLE, 3000);
        return lv;
    }

    /** The number of rows, without the list's spacer header and load-more footer. */
    private static int rows(ListView lv) {
        // Unwrapping the HeaderViewListAdapter leaves out the header and footer. For example, one
        // followed user gives 1 here, while the ListView's own adapter would report 3.
        return ((HeaderViewListAdapter) lv.getAdapter()).getWrappedAdapter().getCount();
    }

    /** A row of a list with the spacer header: position 0 is the first row. */
    private static View row(ListView lv, int position) {
        // The view is built through the outer adapter, where index 0 is the header, so position 0
        // maps to index 1. A null convertView means a fresh row is inflated on each call.
        return lv.getAdapter().getView(position + 1, null, lv);
    }

    private static void tap(ListView lv, int position) {
        // Uses the same one-row shift as row(): tap(lv, 1) clicks adapter index 2, the second real
        // row.
        lv.performItemClick(null, position + 1, 0);
    }

    /**
     * Opens the relation tab anew and clicks one of its rows by view id. The list screen is
     * returned as soon as it has started, not once it has loaded, so callers pass it to loaded().
     */
    private Activity relationList(MainActivity main, int rowId) {
        tab(main, R.id.maintab3_rel, FraMainTabBar.ToolBar_ID_Relation).findViewById(rowId).performClick();
        return Phone.next(main, 2000);
    }

    /**
     * Covers the me tab's header for a verified user with no portrait, and the screens its badge
     * and three rows start.
     */
    @Test
    public void meTabShowsTheLoggedInUser() {
        Store.User amy = amy();
        MainActivity main = loggedIn(amy);
        View me = tab(main, R.id.maintab5_rel, FraMainTabBar.ToolBar_ID_Profile);

        assertEquals("amy", text(me, R.id.nickname_text));
        assertEquals("Acme经理", text(me, R.id.companyinfo_text));
        // The membership number is 1000 plus the user id; for example, userId 5 reads as member
        // 1005.
        assertEquals("第" + (1000 + amy.userId) + "号会员", text(me, R.id.membershipnum_text));
        // Compared by the resource the shadow records as the drawable's source, not by bitmap
        // contents.
        assertEquals(R.drawable.vip, shadowOf(((ImageView) me.findViewById(R.id.authstatus_image)).getDrawable()).getCreatedFromResId());
        // no portrait to fetch: the default header shows
        ImageView header = (ImageView) me.findViewById(R.id.header_image);
        // The header image is set later, not at once, so the test waits for the default resource
        // to appear.
        assertTrue(Phone.waitUntil(() -> header.getDrawable() != null
                && shadowOf(header.getDrawable()).getCreatedFromResId() == R.drawable.defaultheader, 3000));

        me.findViewById(R.id.authstatus_image).performClick();
        assertEquals(MyAuth.class.getName(), started(main));
        me.findViewById(R.id.dynamicinfo_rl).performClick();
        // Read directly rather than through started() because the userId extra is checked too; a
        // missing extra gives the default 0 and fails.
        Intent mine = shadowOf(main).getNextStartedActivity();
        assertEquals(DynamicListActiviy.class.getName(), mine.getComponent().getClassName());
        assertEquals(amy.userId, mine.getIntExtra("userId", 0));
        me.findViewById(R.id.myshops_rl).performClick();
        assertEquals(DynamicPublish_3.class.getName(), started(main));
        me.findViewById(R.id.order_rl).performClick();
        assertEquals(UserOrder.class.getName(), started(main));
    }

    /**
     * Walks the editable rows of the basic info screen through their child editors and panels,
     * then submits. It checks both the store's user record and the user info the app keeps in
     * NtContext.
     */
    @Test
    public void basicInfoEditedThroughWEditTextAndWPanelIsSaved() {
        Store.User amy = amy();
        PeopleApi.Area soft = backend.people.addArea("软件园");
        PeopleApi.Area tech = backend.people.addArea("科技城");
        MainActivity main = loggedIn(amy);
        View me = tab(main, R.id.maintab5_rel, FraMainTabBar.ToolBar_ID_Profile);
        me.findViewById(R.id.basicinfo_rl).performClick();
        Activity basic = Phone.next(main, 2000);
        assertEquals("amy", text(basic, R.id.nickname_text));

        basic.findViewById(R.id.signature_rel).performClick();
        Activity edit = Phone.next(basic, 2000);
        assertEquals("输入你的签名", ((EditText) edit.findViewById(R.id.content_edit)).getHint().toString());
        ((EditText) edit.findViewById(R.id.content_edit)).setText("  写代码 & 喝茶 ");
        // The entered text has spaces before and after it, and the expected signature is trimmed,
        // while the inner spaces and the ampersand are kept.
        edit.findViewById(R.id.title_right).performClick();
        giveBack(basic, edit);
        assertEquals("写代码 & 喝茶", text(basic, R.id.signature_text));

        basic.findViewById(R.id.position_rel).performClick();
        edit = Phone.next(basic, 2000);
        // The position editor opens filled with the current value, while the signature editor
        // showed only a hint.
        assertEquals("经理", ((EditText) edit.findViewById(R.id.content_edit)).getText().toString());
        ((EditText) edit.findViewById(R.id.content_edit)).setText("总监");
        edit.findViewById(R.id.title_right).performClick();
        giveBack(basic, edit);

        // backing out of the gender panel keeps the gender
        basic.findViewById(R.id.gender_rel).performClick();
        Activity panel = Phone.next(basic, 2000);
        panel.findViewById(R.id.title_left).performClick();
        giveBack(basic, panel);
        // The unchanged gender text shows that a cancelled panel result leaves the earlier value
        // in place.
        assertEquals("男", text(basic, R.id.gender_text));
        basic.findViewById(R.id.gender_rel).performClick();
        panel = Phone.next(basic, 2000);
        ((ListView) panel.findViewById(R.id.panel_listview)).performItemClick(null, 1, 0);
        // Item 1 of the panel is the second choice, which is saved below as genderId 1.
        giveBack(basic, panel);
        assertEquals("女", text(basic, R.id.gender_text));

        basic.findViewById(R.id.address_rel).performClick();
        Activity areas = Phone.next(basic, 2000);
        ListView areaList = (ListView) areas.findViewById(R.id.panel_listview);
        // The areas load after the panel opens, so the test waits for both added areas before
        // picking index 1, the second area added.
        assertTrue(Phone.waitUntil(() -> areaList.getAdapter().getCount() == 2, 3000));
        areaList.performItemClick(null, 1, 0);
        giveBack(basic, areas);
        assertEquals("科技城", text(basic, R.id.address_text));
        // backing out of the area panel keeps the area picked before
        basic.findViewById(R.id.address_rel).performClick();
        areas = Phone.next(basic, 2000);
        areas.findViewById(R.id.title_left).performClick();
        // The address text is not checked again after this cancel; the store assertions after
        // submit show that the earlier pick was kept.
        giveBack(basic, areas);

        basic.findViewById(R.id.submit_btn).performClick();
        // The screen finishes only on a successful save, so isFinishing serves as the success
        // signal before the toast and store checks.
        assertTrue(Phone.waitUntil(basic::isFinishing, 3000));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("写代码 & 喝茶", amy.signature);
        assertEquals("总监", amy.position);
        assertEquals(1, amy.genderId);
        assertEquals(tech.id, amy.areaId);
        // Picking an area also sets the user's company address id from that area's addrid, not
        // only the area id.
        assertEquals(tech.addrid, amy.companyAddressId);
        // The cached user info in NtContext must be updated as well as the store, or other screens
        // would keep the old area.
        assertEquals("科技城", NtContext.getInstance().getUserInfo().getAreaName());
        assertFalse(soft.id == amy.areaId);

        // Handing the basic screen's result to main is what refreshes the me tab. Without it, the
        // company line would still show the old position.
        giveBack(main, basic);
        assertEquals("Acme总监", text(me, R.id.companyinfo_text));
    }

    /** Opens the cover menu of the feed header and picks "相册"; returns the gallery request. */
    private static Intent pickCover(FreshNewsActivity fresh) {
        ((PullListView) fresh.findViewById(R.id.refreshlistview)).performItemClick(null, 0, 0);
        // Item 0 of the cover menu opens a second alert. Idling lets that alert show, so the next
        // getLatestAlertDialog returns it rather than the menu.
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The negative button of the second alert is what starts the gallery request returned
        // below.
        shadowOf(Looper.getMainLooper()).idle();
        // Returns null if no screen was started, in which case the caller's getAction call throws.
        return shadowOf(fresh).getNextStartedActivity();
    }

    /**
     * Checks a cancelled and then a completed gallery pick for the feed cover. A real PNG is used
     * so the uploaded bytes can be decoded afterwards.
     */
    @Test
    public void feedCoverPickedFromTheGalleryIsUploadedAndShown() {
        Store.User amy = amy();
        MainActivity main = loggedIn(amy);
        tab(main, R.id.maintab2_rel, FraMainTabBar.ToolBar_ID_Found).findViewById(R.id.fra_relation_rel).performClick();
        FreshNewsActivity fresh = (FreshNewsActivity) Phone.next(main, 2000);

        Intent gallery = pickCover(fresh);
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        // nothing picked: nothing is sent
        shadowOf(fresh).receiveResult(gallery, Activity.RESULT_CANCELED, null);
        // A fixed short wait is used instead of waitUntil, because when nothing should happen
        // there is no visible change to wait for.
        Phone.settle(300);
        assertTrue(backend.store.files.isEmpty());

        // The 40 by 30 size keeps width and height apart, so the stored file and the shown header
        // can each be checked against one of them.
        Bitmap picked = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        picked.compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri uri = Uri.parse("content://media/external/images/media/7");
        // The shadow content resolver serves these PNG bytes for the uri, so the app reads the
        // picked image as it would from the media store.
        shadowOf(fresh.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
        // pickCover is run again to get a new request intent, since the first one was used up by
        // the cancel.
        shadowOf(fresh).receiveResult(pickCover(fresh), Activity.RESULT_OK, new Intent().setData(uri));

        assertTrue(Phone.waitUntil(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()), 3000));
        // The user's appBackground holds a URL, and only its path is the key in
        // backend.store.files.
        byte[] stored = backend.store.files.get(java.net.URI.create(amy.appBackground).getPath());
        assertNotNull(stored);
        // Width 40 matches the picked bitmap, so the upload kept the image's size.
        assertEquals(40, BitmapFactory.decodeByteArray(stored, 0, stored.length).getWidth());
        // The header view's drawable must be a BitmapDrawable here, and its height of 30 matches
        // the picked image.
        Bitmap shown = ((BitmapDrawable) ((PullListView) fresh.findViewById(R.id.refreshlistview)).getHeaderView().getDrawable()).getBitmap();
        assertEquals(30, shown.getHeight());
    }

    @Test
    public void anotherUsersProfileOpensFromTheColleagueList() {
        Store.User amy = amy();
        // bob is verified and has a signature and a contact; carl, added next, is unverified and
        // has no position. Both are amy's colleagues at Acme.
        Store.User bob = staff(activeUser("13800000002", "bob"), acme, "工程师", 1);
        bob.signature = "你好";
        bob.contact1 = "bob_wx";
        staff(activeUser("13800000003", "carl"), acme, "", 0);
        MainActivity main = loggedIn(amy);
        Activity list = relationList(main, R.id.colleague_rl);
        ListView lv = loaded(list);
        // The expected colleague name has a trailing space; rows such as Eve's contact row or the
        // verify list's rows have none.
        assertEquals("bob ", text(row(lv, 0), R.id.username_text));

        // carl is not verified: his row opens nothing
        tap(lv, 1);
        // The null from started() shows that the tap on carl's row queued no start.
        assertNull(started(list));

        tap(lv, 0);
        Activity profile = Phone.next(list, 2000);
        assertTrue(profile instanceof UserInformation);
        // content_line becomes visible only once the profile has been fetched, so the text checks
        // that follow wait on it.
        assertTrue(Phone.waitUntil(() -> profile.findViewById(R.id.content_line).getVisibility() == View.VISIBLE, 3000));
        assertEquals("bob", text(profile, R.id.nickname_text));
        // Unlike the me tab, this screen puts a space between the company and the position.
        assertEquals("Acme 工程师", text(profile, R.id.companyinfo_text));
        assertEquals("第" + (1000 + bob.userId) + "号会员", text(profile, R.id.membershipnum_text));
        assertEquals("你好", text(profile, R.id.signature_text));
        assertEquals("bob_wx", text(profile, R.id.contactweixin_text));

        profile.findViewById(R.id.companyinfo_text).performClick();
        Intent company = shadowOf(profile).getNextStartedActivity();
        // A missing companyID extra would give the default 0 and fail.
        assertEquals(acme.companyId, company.getIntExtra("companyID", 0));
    }

    /**
     * Checks that a notification choice survives reopening its screen, and that logging out ends
     * the session on both sides so the next launch starts at the guide pages.
     */
    @Test
    public void moreSettingsKeepNotificationChoicesAndLogOut() {
        Store.User amy = amy();
        MainActivity main = loggedIn(amy);
        tab(main, R.id.maintab5_rel, FraMainTabBar.ToolBar_ID_Profile).findViewById(R.id.moresetting_rl).performClick();
        Activity settings = Phone.next(main, 2000);
        assertEquals("更多设置", text(settings, R.id.title_center));

        settings.findViewById(R.id.messagenotify_rel).performClick();
        Activity notify = Phone.next(settings, 2000);
        CheckBox sound = (CheckBox) notify.findViewById(R.id.sound_check);
        assertTrue(sound.isChecked());
        // The choice must be saved on click, because the screen opened again below reads it back
        // unchecked.
        sound.performClick();
        settings.findViewById(R.id.messagenotify_rel).performClick();
        Activity again = Phone.next(settings, 2000);
        assertFalse(((CheckBox) again.findViewById(R.id.sound_check)).isChecked());
        assertTrue(((CheckBox) again.findViewById(R.id.notify_check)).isChecked());

        settings.findViewById(R.id.logout_rel).performClick();
        Activity login = Phone.next(settings, 3000);
        assertTrue(login instanceof Login);
        assertTrue(settings.isFinishing());
        // sessions holds user ids as values, so amy's id no longer being among them means the
        // server side ended her session as well.
        assertFalse(backend.store.sessions.containsValue(amy.userId));
        assertFalse(NtContext.getInstance().isLogin(login));
        // the next start no longer finds a session
        assertTrue(Phone.follow(Phone.launch(), 3000) instanceof GuidePagesActivity);
    }

    /**
     * Each people row starts the list screen with a matching title and with userfilter 1 to 5 in
     * row order; for example, colleague gives 2 and certification gives 5.
     */
    @Test
    public void relationTabRowsOpenThePeopleListsAndTheCompanyList() {
        MainActivity main = loggedIn(amy());
        View relation = tab(main, R.id.maintab3_rel, FraMainTabBar.ToolBar_ID_Relation);
        assertEquals("Acme", text(relation, R.id.company_text));

        int[] rows = { R.id.phonecontacts_rl, R.id.colleague_rl, R.id.attention_rl, R.id.fans_rl, R.id.certification_rl };
        String[] titles = { "通讯录联系人", "同事", "关注", "粉丝", "帮同事/朋友验证" };
        for (int i = 0; i < rows.length; i++) {
            relation.findViewById(rows[i]).performClick();
            Activity list = Phone.next(main, 2000);
            // userfilter counts from 1, in the order of the rows array.
            assertEquals(i + 1, list.getIntent().getIntExtra("userfilter", 0));
            assertEquals(titles[i], text(list, R.id.title_center));
        }
        relation.findViewById(R.id.companylist_rl).performClick();
        assertEquals(CompanyList.class.getName(), started(main));
    }

    /**
     * Seeds amy's phone book with one registered number (dan's) and one unknown number (Eve's), a
     * follow from amy to bob, and a follow from carl to amy.
     */
    @Test
    public void peopleListsShowContactsFollowsAndFans() {
        Store.User amy = amy();
        Store.User dan = activeUser("13800000004", "dan");
        Store.User bob = staff(activeUser("13800000002", "bob"), acme, "工程师", 1);
        Store.User carl = activeUser("13800000003", "carl");
        Map<String, String> book = new LinkedHashMap<>();
        book.put(dan.phone, "Dan哥");
        book.put("13900000009", "Eve");
        // contacts is keyed by the owner's user id and maps each phone number to its name in the
        // book. Insertion order fixes the row order.
        backend.store.contacts.put(amy.userId, book);
        // follows maps a follower to the users they follow, so carl's entry listing amy makes carl
        // one of amy's fans.
        backend.store.follows.put(amy.userId, new LinkedHashSet<>(Arrays.asList(bob.userId)));
        backend.store.follows.put(carl.userId, new LinkedHashSet<>(Arrays.asList(amy.userId)));
        MainActivity main = loggedIn(amy);

        ListView contacts = loaded(relationList(main, R.id.phonecontacts_rl));
        assertEquals("dan ", text(row(contacts, 0), R.id.username_text));
        // dan belongs to no company, so his company line shows the unverified text.
        assertEquals("未认证", text(row(contacts, 0), R.id.companyinfo_text));
        assertEquals("手机通讯录联系人Dan哥", text(row(contacts, 0), R.id.relationship_text));
        assertEquals("Eve", text(row(contacts, 1), R.id.username_text));
        // Eve's number matches no user, so her row shows the book name and a not-registered note.
        assertEquals("未注册内淘", text(row(contacts, 1), R.id.relationship_text));

        ListView follows = loaded(relationList(main, R.id.attention_rl));
        assertEquals(1, rows(follows));
        assertEquals("Acme工程师", text(row(follows, 0), R.id.companyinfo_text));
        // In the follow list, the relationship line shows the membership number, 1000 plus bob's
        // id.
        assertEquals("第" + (1000 + bob.userId) + "号会员", text(row(follows, 0), R.id.relationship_text));

        ListView fans = loaded(relationList(main, R.id.fans_rl));
        assertEquals("carl ", text(row(fans, 0), R.id.username_text));

        // nobody asked amy to confirm them: the empty text shows
        Activity verify = relationList(main, R.id.certification_rl);
        loaded(verify);
        assertEquals(View.VISIBLE, verify.findViewById(R.id.none_text).getVisibility());
    }

    /**
     * bob, unverified, has asked amy to confirm him with state 1. Confirming moves the invitation
     * to 2 and verifies bob, and a second answer to the same invitation is refused.
     */
    @Test
    public void helpingAColleagueVerifyConfirmsTheInvitationOnce() {
        Store.User amy = amy();
        Store.User bob = staff(activeUser("13800000002", "bob"), acme, "工程师", 0);
        bob.userName = "李波";
        bob.workNumber = "A-7";
        Map<Integer, Integer> sent = new LinkedHashMap<>();
        sent.put(amy.userId, 1);
        // invites is keyed by the user asking for help and maps each helper's id to the
        // invitation's state.
        backend.store.invites.put(bob.userId, sent);
        MainActivity main = loggedIn(amy);

        Activity list = relationList(main, R.id.certification_rl);
        ListView lv = loaded(list);
        assertEquals("bob", text(row(lv, 0), R.id.username_text));
        assertEquals("同事", text(row(lv, 0), R.id.relationship_text));
        tap(lv, 0);
        Activity help = Phone.next(list, 2000);
        // The help screen shows the real name held in userName, while the list row above showed
        // the nickname.
        assertTrue(Phone.waitUntil(() -> "李波".equals(text(help, R.id.username_text)), 3000));
        assertEquals("Acme", text(help, R.id.usercompany_text));
        assertEquals("工程师", text(help, R.id.userposition_text));
        assertEquals("A-7", text(help, R.id.userworknum_text));

        help.findViewById(R.id.submit_btn).performClick();
        assertTrue(Phone.waitUntil(help::isFinishing, 3000));
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        // The invitation went from state 1 to state 2 on confirm.
        assertEquals(Integer.valueOf(2), sent.get(amy.userId));
        assertEquals(1, bob.authed);

        // the old row again: the invitation is no longer open
        tap(lv, 0);
        Activity late = Phone.next(list, 2000);
        // Refusing the invitation that was already confirmed fails: the screen stays open and the
        // state stays 2.
        late.findViewById(R.id.refuse_btn).performClick();
        assertTrue(Phone.waitUntil(() -> "操作失败，请重试".equals(ShadowToast.getTextOfLatestToast()), 3000));
        assertFalse(late.isFinishing());
        assertEquals(Integer.valueOf(2), sent.get(amy.userId));
    }

    /**
     * Two companies are listed: Acme with amy and bob, and Beta with no staff. Tapping Beta's row
     * starts its profile with both its id and its name.
     */
    @Test
    public void companyListShowsCompaniesAndOpensOne() {
        Store.User amy = amy();
        Store.Company beta = backend.store.addCompany("Beta", "@beta.example");
        beta.industry = "物流";
        staff(activeUser("13800000002", "bob"), acme, "", 1);
        MainActivity main = loggedIn(amy);
        tab(main, R.id.maintab2_rel, FraMainTabBar.ToolBar_ID_Found).findViewById(R.id.company_rl).performClick();
        Activity list = Phone.next(main, 2000);
        ListView lv = loaded(list);

        assertEquals(2, rows(lv));
        assertEquals("Acme", text(row(lv, 0), R.id.username_text));
        // Acme counts 2 because amy and bob are both its staff; bob's empty position does not keep
        // him out of the count.
        assertEquals("2个员工已加入", text(row(lv, 0), R.id.relationship_text));
        assertEquals("物流", text(row(lv, 1), R.id.companyinfo_text));
        assertEquals("0个员工已加入", text(row(lv, 1), R.id.relationship_text));
        tap(lv, 1);
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(CompanyInformation.class.getName(), open.getComponent().getClassName());
        assertEquals(beta.companyId, open.getIntExtra("companyID", 0));
        assertEquals("Beta", open.getStringExtra("companyName"));
    }

    /**
     * bob's one dynamic tied to Acme is what makes the activity count 1. Following and then
     * unfollowing is checked in both the store and the button text.
     */
    @Test
    public void companyProfileShowsItsPeopleAndIsFollowedAndUnfollowed() {
        Store.User amy = amy();
        Store.User bob = staff(activeUser("13800000002", "bob"), acme, "工程师", 1);
        Store.Company beta = backend.store.addCompany("Beta", "@beta.example");
        DynamicApi.Dynamic said = new DynamicApi.Dynamic();
        said.dynamicId = 1;
        said.type = 6;
        said.userId = bob.userId;
        said.companyId = acme.companyId;
        backend.dynamics.dynamics.put(said.dynamicId, said);
        MainActivity main = loggedIn(amy);
        tab(main, R.id.maintab3_rel, FraMainTabBar.ToolBar_ID_Relation).findViewById(R.id.companylist_rl).performClick();
        Activity list = Phone.next(main, 2000);
        ListView lv = loaded(list);

        tap(lv, 0);
        Activity info = Phone.next(list, 2000);
        assertTrue(Phone.waitUntil(() -> info.findViewById(R.id.comp_content_line).getVisibility() == View.VISIBLE, 3000));
        assertEquals("Acme", text(info, R.id.comp_name_text));
        assertEquals("软件", text(info, R.id.comp_type_text));
        assertEquals("做软件的", text(info, R.id.comp_intro_text));
        // A staff count of 2: amy and bob.
        assertEquals("2", text(info, R.id.staffcount_text));
        assertEquals("0", text(info, R.id.fanscount_text));
        assertEquals("1", text(info, R.id.anythingcount_text));

        info.findViewById(R.id.attention_btn).performClick();
        // companyFollows maps a user id to the set of company ids they follow; getOrDefault covers
        // the time before amy has any entry.
        assertTrue(Phone.waitUntil(() -> backend.people.companyFollows.getOrDefault(amy.userId, Collections.emptySet()).contains(acme.companyId), 3000));
        // The store changes before the app has shown the reply, so a short settle lets the button
        // text update.
        Phone.settle(200);
        assertEquals("取消关注", text(info, R.id.attention_btn));
        info.findViewById(R.id.fans_line).performClick();
        ListView fans = loaded(Phone.next(info, 2000));
        assertEquals("amy ", text(row(fans, 0), R.id.username_text));

        info.findViewById(R.id.attention_btn).performClick();
        // amy's entry exists after the follow above, so get is used without a default, and
        // unfollowing empties the set.
        assertTrue(Phone.waitUntil(() -> backend.people.companyFollows.get(amy.userId).isEmpty(), 3000));
        Phone.settle(200);
        assertEquals("关注", text(info, R.id.attention_btn));

        info.findViewById(R.id.staff_line).performClick();
        ListView staff = loaded(Phone.next(info, 2000));
        assertEquals(2, rows(staff));
        // Row 1 is bob as 工程师, which leaves amy in row 0.
        assertEquals("Acme工程师", text(row(staff, 1), R.id.companyinfo_text));

        // Beta was closed after the list was shown: its profile says there is nothing
        backend.store.companies.remove(beta.companyId);
        // The list still holds Beta's row from before the removal. Opening it fetches nothing, so
        // the empty text shows and the content stays hidden.
        tap(lv, 1);
        Activity gone = Phone.next(list, 2000);
        assertTrue(Phone.waitUntil(() -> gone.findViewById(R.id.none_text).getVisibility() == View.VISIBLE, 3000));
        assertEquals(View.GONE, gone.findViewById(R.id.comp_content_line).getVisibility());
    }

    @Test
    public void companiesOfMyParkAreListedWithoutMyOwn() {
        // amy, Acme and Beta are in 软件园 and Delta is in 科技城, so only Beta should be listed: it is
        // in the same park and is not amy's company.
        Store.User amy = amy();
        PeopleApi.Area soft = backend.people.addArea("软件园");
        PeopleApi.Area tech = backend.people.addArea("科技城");
        amy.areaId = soft.id;
        amy.areaName = soft.name;
        acme.areaId = soft.id;
        Store.Company beta = backend.store.addCompany("Beta", "@beta.example");
        beta.areaId = soft.id;
        beta.industry = "物流";
        backend.store.addCompany("Delta", "@delta.example").areaId = tech.id;
        staff(activeUser("13800000002", "bob"), beta, "", 1);
        MainActivity main = loggedIn(amy);

        // no tab opens this page: it is shown in the main screen's page area as a tab would be
        Company page = new Company();
        main.getSupportFragmentManager().beginTransaction().add(R.id.mainpager, page).commit();
        // Idling runs the commit so the fragment's view exists before getView is called.
        shadowOf(Looper.getMainLooper()).idle();
        View view = page.getView();
        assertEquals("Acme", text(view, R.id.mycompany_text));
        assertEquals("软件园的其他公司", text(view, R.id.area_text));
        ListView lv = ((PullToRefreshListView) view.findViewById(R.id.company_ptrlv)).getRefreshableView();
        // This list has no spacer header, unlike the relation lists, so index 0 is the first
        // company and the click below uses position 0 directly.
        assertTrue(Phone.waitUntil(() -> lv.getAdapter() != null, 3000));
        assertEquals(1, lv.getAdapter().getCount());
        View first = lv.getAdapter().getView(0, null, lv);
        assertEquals("Beta", text(first, R.id.company_text));
        assertEquals("物流", text(first, R.id.industry_text));

        lv.performItemClick(null, 0, 0);
        assertEquals(beta.companyId, shadowOf(main).getNextStartedActivity().getIntExtra("companyID", 0));
        view.findViewById(R.id.mycompany_rl).performClick();
        // The own-company row opens amy's company by its id.
        assertEquals(acme.companyId, shadowOf(main).getNextStartedActivity().getIntExtra("companyID", 0));
    }

    @Test
    public void parkPageWithoutOtherCompaniesSaysSo() {
        // Acme is the only company in the park and it is amy's own, so nothing is listed, and the
        // page shows its empty text along with a toast.
        Store.User amy = amy();
        PeopleApi.Area soft = backend.people.addArea("软件园");
        amy.areaId = soft.id;
        amy.areaName = soft.name;
        acme.areaId = soft.id;
        MainActivity main = loggedIn(amy);
        Company page = new Company();
        main.getSupportFragmentManager().beginTransaction().add(R.id.mainpager, page).commit();
        shadowOf(Looper.getMainLooper()).idle();
        View none = page.getView().findViewById(R.id.none_text);
        assertTrue(Phone.waitUntil(() -> none.getVisibility() == View.VISIBLE, 3000));
        assertEquals("该园区暂未收录公司", ((TextView) none).getText().toString());
        assertEquals("没有获取到数据", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void failedSaveAndFailedFollowAreReported() {
        // Both screens are loaded before the account and the company are removed, so the save and
        // the follow each fail at the server, not while loading.
        Store.User amy = amy();
        MainActivity main = loggedIn(amy);
        tab(main, R.id.maintab5_rel, FraMainTabBar.ToolBar_ID_Profile).findViewById(R.id.basicinfo_rl).performClick();
        Activity basic = Phone.next(main, 2000);
        tab(main, R.id.maintab3_rel, FraMainTabBar.ToolBar_ID_Relation).findViewById(R.id.companylist_rl).performClick();
        Activity list = Phone.next(main, 2000);
        tap(loaded(list), 0);
        Activity info = Phone.next(list, 2000);
        assertTrue(Phone.waitUntil(() -> info.findViewById(R.id.comp_content_line).getVisibility() == View.VISIBLE, 3000));

        // the account and the company are gone by the time the user acts
        backend.store.users.remove(amy.userId);
        backend.store.companies.remove(acme.companyId);
        basic.findViewById(R.id.submit_btn).performClick();
        assertTrue(Phone.waitUntil(() -> "记录未找到，请重新操作。".equals(ShadowToast.getTextOfLatestToast()), 3000));
        // The basic info screen stays open when the save fails.
        assertFalse(basic.isFinishing());

        info.findViewById(R.id.attention_btn).performClick();
        // The button flips as soon as it is clicked, before any reply; the failure toast then
        // comes with the text flipped back.
        assertEquals("取消关注", text(info, R.id.attention_btn));
        assertTrue(Phone.waitUntil(() -> "关注失败".equals(ShadowToast.getTextOfLatestToast()), 3000));
        assertEquals("关注", text(info, R.id.attention_btn));
    }

    @Test
    public void parkIsChangedFromTheParkScreen() {
        // amy starts in 软件园. Picking 科技城 in the park screen's chooser changes the title at once,
        // and it changes the stored area and the found tab once the backend and the screen result
        // have come back.
        Store.User amy = amy();
        PeopleApi.Area soft = backend.people.addArea("软件园");
        PeopleApi.Area tech = backend.people.addArea("科技城");
        amy.areaId = soft.id;
        amy.areaName = soft.name;
        MainActivity main = loggedIn(amy);
        View found = tab(main, R.id.maintab2_rel, FraMainTabBar.ToolBar_ID_Found);
        assertEquals("软件园内网", text(found, R.id.fra_park_lefttext_1));
        found.findViewById(R.id.fra_park_rel).performClick();
        Activity park = Phone.next(main, 2000);
        assertEquals("软件园内网", text(park, R.id.title_center));

        // the park list arrives after the screen opens; the chooser shows once it is there
        assertTrue(Phone.waitUntil(() -> {
            // Each check clicks again and succeeds once a dialog is showing; until the park list
            // has arrived, the click shows no dialog.
            park.findViewById(R.id.title_right).performClick();
            Dialog d = ShadowAlertDialog.getLatestAlertDialog();
            return d != null && d.isShowing();
        }, 3000));
        Dialog chooser = ShadowAlertDialog.getLatestAlertDialog();
        // The chooser uses its own layout, so its list and submit button are found in the dialog
        // window.
        ListView lv = (ListView) chooser.getWindow().findViewById(R.id.listview);
        assertEquals(2, lv.getAdapter().getCount());
        // Index 1 is the second area added; nothing is saved until submit is clicked.
        lv.performItemClick(null, 1, 0);
        chooser.getWindow().findViewById(R.id.submit_text).performClick();

        assertEquals("科技城内网", text(park, R.id.title_center));
        // The title changes at once, but the user's area changes only after the backend answers,
        // hence the wait.
        assertTrue(Phone.waitUntil(() -> amy.areaId == tech.id, 3000));
        assertEquals(tech.addrid, amy.companyAddressId);
        assertEquals("科技城", amy.areaName);

        // The park screen is finished before its result is handed back to main, which then updates
        // the found tab's park text.
        park.finish();
        giveBack(main, park);
        assertEquals("科技城内网", text(found, R.id.fra_park_lefttext_1));
    }

    @Test
    public void foundTabRowsLeadToTheirScreens() {
        // With no area set, the park row shows a generic label and the new marker; each other row
        // of the found tab starts its own screen.
        Store.User amy = amy();
        MainActivity main = loggedIn(amy);
        View found = tab(main, R.id.maintab2_rel, FraMainTabBar.ToolBar_ID_Found);
        assertEquals("我的园区内网", text(found, R.id.fra_park_lefttext_1));
        assertEquals(View.VISIBLE, found.findViewById(R.id.fra_park_new).getVisibility());

        found.findViewById(R.id.fra_relation_rel).performClick();
        Intent circle = shadowOf(main).getNextStartedActivity();
        assertEquals(FreshNewsActivity.class.getName(), circle.getComponent().getClassName());
        // The feed is started with type 5 and with the company's id in the userId extra.
        assertEquals(5, circle.getIntExtra("type", 0));
        assertEquals(acme.companyId, circle.getIntExtra("userId", 0));
        found.findViewById(R.id.fra_anom_rel).performClick();
        assertEquals(AnonymousActivity.class.getName(), started(main));
        found.findViewById(R.id.web_alrito_rl).performClick();
        assertEquals(WebAlrito.class.getName(), started(main));
        found.findViewById(R.id.company_rl).performClick();
        assertEquals(CompanyList.class.getName(), started(main));
        found.findViewById(R.id.cards_rel).performClick();
        assertEquals(CardsFace.class.getName(), started(main));

        found.findViewById(R.id.fra_park_rel).performClick();
        assertEquals(ParkActivity.class.getName(), started(main));
        // Opening the park screen sets parkfirst to false in the share preferences; the default
        // true means the flag must have been written.
        assertFalse(main.getSharedPreferences("share", 0).getBoolean("parkfirst", true));
    }
}
