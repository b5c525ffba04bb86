package com.cyvelix.nt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyvelix.nt.adapter.DynamicListAdapter;
import com.cyvelix.nt.db.DynamicProvider;
import com.cyvelix.nt.fragment.FreshNewsFragment;
import com.cyvelix.nt.start.Phone;
import com.cyvelix.nt.widget.FraMainTabBar;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import backend.Store;

/** The feeds, from the app's screens, on the backend stand-in and the local cache. */
public class DynamicJobsTest extends AppTest {

    protected Store.User me;
    protected Store.User amy;
    protected Store.User bob;
    protected Store.Company acme;
    protected Store.Company bolt;

    @Before
    public void people() {
        acme = backend.store.addCompany("Acme", "@acme.example");
        bolt = backend.store.addCompany("Bolt", "@bolt.example");
        me = member("13800000001", "我", acme, 7);
        amy = member("13800000002", "amy", acme, 7);
        bob = member("13800000003", "bob", bolt, 8);
    }

    protected Store.User member(String phone, String nick, Store.Company c, int areaId) {
        Store.User u = activeUser(phone, nick);
        u.authed = 1;
        u.companyId = c.companyId;
        u.companyName = c.name;
        u.position = "工程师";
        u.areaId = areaId;
        u.areaName = "园区" + areaId;
        return u;
    }

    protected int post(Store.User u, int type, String text) {
        return backend.dynamics.post(u.userId, type, 0, text, null);
    }

    /** The dynamic rows an adapter view shows, each drawn as the list draws it. */
    protected static List<View> rows(AdapterView<?> list) {
        Adapter a = list.getAdapter();
        if (a instanceof HeaderViewListAdapter) {
            a = ((HeaderViewListAdapter) a).getWrappedAdapter();
        }
        List<View> rows = new ArrayList<>();
        for (int i = 0; a instanceof DynamicListAdapter && i < a.getCount(); i++) {
            rows.add(a.getView(i, null, list));
        }
        return rows;
    }

    protected static List<String> texts(AdapterView<?> list, int id) {
        List<String> texts = new ArrayList<>();
        for (View row : rows(list)) {
            texts.add(((TextView) row.findViewById(id)).getText().toString());
        }
        return texts;
    }

    protected static boolean shows(AdapterView<?> list, String... contents) {
        return texts(list, R.id.content_text).equals(Arrays.asList(contents));
    }

    protected static ListView feedList(Activity a) {
        return (ListView) a.findViewById(R.id.load_more_small_image_list_view);
    }

    /** Clicks the span of a text view whose text is the given label. */
    protected static void clickSpan(TextView tv, String label) {
        Spanned text = (Spanned) tv.getText();
        for (ClickableSpan span : text.getSpans(0, text.length(), ClickableSpan.class)) {
            if (text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString().equals(label)) {
                span.onClick(tv);
                return;
            }
        }
        throw new AssertionError("no span " + label + " in " + text);
    }

    protected static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    protected static boolean toast(String text) {
        return Phone.waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()), 3000);
    }

    protected static String title(Activity a) {
        return ((TextView) a.findViewById(R.id.title_center)).getText().toString();
    }

    /** Clicks a view of the screen once it is shown (a tab's fragment appears on the next loop). */
    protected static void click(Activity a, int id) {
        assertTrue(Phone.waitUntil(() -> a.findViewById(id) != null, 2000));
        a.findViewById(id).performClick();
    }

    protected static void tap(View v) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    protected static View popupButton(int id) {
        PopupWindow popup = shadowOf((android.app.Application) Phone.context()).getLatestPopupWindow();
        return popup.getContentView().findViewById(id);
    }

    protected void befriend(Store.User a, Store.User b) {
        backend.store.friends.computeIfAbsent(a.userId, k -> new HashSet<>()).add(b.userId);
        backend.store.friends.computeIfAbsent(b.userId, k -> new HashSet<>()).add(a.userId);
    }

    @Test
    public void homeTabOpensSectionsLatestColleaguesAndTheBanner() {
        post(amy, 20, "自行车转让");
        post(bob, 25, "求合租");
        post(bob, 20, "旧书出售");
        MainActivity main = loggedIn(me);

        click(main, R.id.fra_themes_rel_3);
        Activity section = Phone.next(main, 1000);
        assertEquals("闲置二手", title(section));
        assertTrue(Phone.waitUntil(() -> shows(feedList(section), "旧书出售", "自行车转让"), 3000));

        click(main, R.id.fra_new_rel);
        Activity latest = Phone.next(main, 1000);
        assertTrue(Phone.waitUntil(() -> shows(feedList(latest), "旧书出售", "求合租", "自行车转让"), 3000));

        click(main, R.id.fra_colleague_rel);
        Activity colleagues = Phone.next(main, 1000);
        assertEquals("同事", title(colleagues));
        assertTrue(Phone.waitUntil(() -> shows(feedList(colleagues), "自行车转让"), 3000));

        // a section nobody posted in shows the "none" line
        click(main, R.id.fra_themes_rel_10);
        Activity empty = Phone.next(main, 1000);
        assertTrue(Phone.waitUntil(() -> empty.findViewById(R.id.none_text).getVisibility() == View.VISIBLE, 3000));

        tap(main.findViewById(R.id.theme_ad_banner));
        Intent banner = shadowOf(main).getNextStartedActivity();
        assertEquals(DynamicDetails.class.getName(), banner.getComponent().getClassName());
        assertEquals(6152, banner.getIntExtra("dynamicId", 0));
    }

    @Test
    public void myCompanyAndThemeListsShowTheirOwnDynamics() {
        post(me, 6, "我的第一条");
        post(amy, 6, "公司里随便说");
        post(amy, 20, "同事的闲置");
        backend.dynamics.post(bob.userId, 1, 101, "自家的橙子", null);
        MainActivity main = loggedIn(me);

        click(main, R.id.maintab5_rel);
        click(main, R.id.dynamicinfo_rl);
        Activity mine = Phone.next(main, 1000);
        assertEquals("我的动态", title(mine));
        assertTrue(Phone.waitUntil(() -> shows(feedList(mine), "我的第一条"), 3000));

        Bundle company = new Bundle();
        company.putInt("companyID", me.companyId);
        company.putString("companyName", acme.name);
        Activity info = open(CompanyInformation.class, company);
        info.findViewById(R.id.sayanything_line).performClick();
        Activity chatter = Phone.next(info, 1000);
        assertEquals("随便说说", title(chatter));
        assertTrue(Phone.waitUntil(() -> shows(feedList(chatter), "公司里随便说", "我的第一条"), 3000));
        info.findViewById(R.id.staffdynamicinfo_rel).performClick();
        Activity staff = Phone.next(info, 1000);
        assertTrue(Phone.waitUntil(() -> shows(feedList(staff), "同事的闲置", "公司里随便说", "我的第一条"), 3000));

        backend.dynamics.post(bob.userId, 1, 102, "地里的白菜", null);
        // the dynamics page of LifeCirclePager (its LocalActivityManager does not run here), and its sub-theme pick
        Bundle theme = new Bundle();
        theme.putInt("themeid", 1);
        DynamicListActiviy2 life = open(DynamicListActiviy2.class, theme);
        assertTrue(Phone.waitUntil(() -> shows(feedList(life), "地里的白菜", "自家的橙子"), 3000));
        life.handle.obtainMessage(3, 101).sendToTarget();
        assertTrue(Phone.waitUntil(() -> shows(feedList(life), "自家的橙子"), 3000));
    }

    @Test
    public void parkFeedShowsNamedPostsOfMyParkAndTheNewsTabItsAnonymousMode() {
        post(amy, 6, "园区早上好");
        post(bob, 6, "别的园区");
        post(amy, 7, "园区匿名话");
        MainActivity main = loggedIn(me);

        click(main, R.id.maintab2_rel);
        click(main, R.id.fra_park_rel);
        Activity park = Phone.next(main, 1000);
        assertEquals("园区7内网", title(park));
        assertTrue(Phone.waitUntil(() -> shows(feedList(park), "园区早上好"), 3000));

        FraMainTabBar tabs = (FraMainTabBar) main.getSupportFragmentManager().findFragmentById(R.id.maintabbar_line);
        tabs.onLifeCircleBtnClick();
        assertTrue(Phone.waitUntil(() -> main.findViewById(R.id.refreshlistview) != null
                && shows((ListView) main.findViewById(R.id.refreshlistview), "园区早上好"), 3000));
        ((FreshNewsFragment) tabs.getFragementById(FraMainTabBar.ToolBar_ID_News)).getTitleBar().getView()
                .findViewById(R.id.titlebar_right_one).performClick();
        ListView anonymous = ((PullToRefreshListView) main.findViewById(R.id.anomymityview)).getRefreshableView();
        assertTrue(Phone.waitUntil(() -> anonymous.getAdapter() != null && anonymous.getAdapter().getCount() == 1, 3000));
        assertEquals("园区匿名话", ((TextView) anonymous.getAdapter().getView(0, null, anonymous)
                .findViewById(R.id.content_text)).getText().toString());
    }

    @Test
    public void contactsCircleFiltersByRelation() {
        Store.User carl = member("13800000004", "carl", bolt, 8);
        Store.User dan = member("13800000005", "dan", backend.store.addCompany("Dao", "@dao.example"), 9);
        befriend(me, bob);
        backend.store.follows.put(me.userId, new HashSet<>(Arrays.asList(dan.userId)));
        post(amy, 6, "同事说");
        post(bob, 6, "朋友说");
        post(carl, 6, "朋友的同事说");
        post(dan, 6, "关注的人说");
        post(member("13800000006", "eve", backend.store.addCompany("Eve", "@eve.example"), 9), 6, "陌生人说");
        MainActivity main = loggedIn(me);

        click(main, R.id.maintab2_rel);
        click(main, R.id.fra_relation_rel);
        Activity circle = Phone.next(main, 1000);
        ListView list = (ListView) circle.findViewById(R.id.refreshlistview);
        assertEquals("人脉圈", ((TextView) circle.findViewById(R.id.titlebar_text)).getText().toString());
        assertTrue(Phone.waitUntil(() -> shows(list, "关注的人说", "朋友的同事说", "朋友说", "同事说"), 3000));
        assertEquals(Arrays.asList("关注的人", "朋友的同事", "朋友", "同事"), texts(list, R.id.relation_text));

        int[][] filters = {{R.id.freshnews_filter_btn_3}, {R.id.freshnews_filter_btn_4}, {R.id.freshnews_filter_btn_5},
                {R.id.freshnews_filter_btn_2}, {R.id.freshnews_filter_btn_6}};
        String[] expected = {"朋友说", "朋友的同事说", "关注的人说", "同事说", "同事说"};
        for (int i = 0; i < filters.length; i++) {
            circle.findViewById(R.id.titlebar_right_two).performClick();
            popupButton(filters[i][0]).performClick();
            String want = expected[i];
            assertTrue(want, Phone.waitUntil(() -> shows(list, want), 3000));
        }

        // nobody I follow posted any more: the follows filter shows the "none" line
        backend.dynamics.dynamics.values().removeIf(d -> d.userId == dan.userId);
        circle.findViewById(R.id.titlebar_right_two).performClick();
        popupButton(R.id.freshnews_filter_btn_5).performClick();
        assertTrue(Phone.waitUntil(() -> circle.findViewById(R.id.none_text).getVisibility() == View.VISIBLE, 3000));
    }

    @Test
    public void anonymousBoardShowsOnlyAnonymousPostsWithoutNames() {
        MainActivity main = loggedIn(me);
        click(main, R.id.maintab2_rel);
        click(main, R.id.fra_anom_rel);
        Activity board = Phone.next(main, 1000);
        assertEquals("匿名广场", title(board));
        assertTrue(Phone.waitUntil(() -> board.findViewById(R.id.none_text).getVisibility() == View.VISIBLE, 3000));

        post(amy, 7, "老板今天心情不错");
        post(bob, 7, "食堂又涨价了");
        post(bob, 6, "署名的话");
        board.findViewById(R.id.none_text).performClick();
        assertTrue(Phone.waitUntil(() -> shows(feedList(board), "食堂又涨价了", "老板今天心情不错"), 3000));
        assertEquals(Arrays.asList("匿名用户", "匿名用户"), texts(feedList(board), R.id.nick_text));
        assertEquals(View.GONE, rows(feedList(board)).get(0).findViewById(R.id.share_line).getVisibility());

        board.findViewById(R.id.title_right).performClick();
        Intent publish = shadowOf(board).getNextStartedActivity();
        assertEquals(SpeekFreelyPublish.class.getName(), publish.getComponent().getClassName());
        assertEquals(2, publish.getIntExtra("frompage", 0));
    }

    @Test
    public void cachedFeedTakesUpdatesDeletesAndNewPostsFromTheServer() {
        int kept = post(amy, 7, "会被点赞");
        int gone = post(bob, 7, "会被删掉");
        MainActivity main = loggedIn(me);
        click(main, R.id.maintab2_rel);
        click(main, R.id.fra_anom_rel);
        Activity first = Phone.next(main, 1000);
        assertTrue(Phone.waitUntil(() -> shows(feedList(first), "会被删掉", "会被点赞"), 3000));
        assertEquals(2, cachedRows("state = 0"));

        backend.dynamics.dynamics.get(kept).zans.add(bob.userId);
        backend.dynamics.dynamics.get(kept).lastTimeStamp++;
        backend.dynamics.dynamics.get(gone).deleted = true;
        post(amy, 7, "新来的");

        click(main, R.id.fra_anom_rel);
        Activity again = Phone.next(main, 1000);
        assertTrue(Phone.waitUntil(() -> shows(feedList(again), "新来的", "会被点赞"), 3000));
        assertEquals(Arrays.asList("喜欢", "1"), texts(feedList(again), R.id.zan_text));
        assertEquals(1, cachedRows("state = 1 and dynamicId = " + gone));
    }


    /** The latest list (home tab "new"), once it shows the given contents. */
    protected Activity latest(MainActivity main, String... contents) {
        click(main, R.id.fra_new_rel);
        Activity latest = Phone.next(main, 1000);
        assertTrue(Phone.waitUntil(() -> shows(feedList(latest), contents), 3000));
        return latest;
    }

    protected static View row(Activity a, int index, int id) {
        return rows(feedList(a)).get(index).findViewById(id);
    }

    protected static List<String> replies(Activity details) {
        ListView lv = feedList(details);
        Adapter a = ((HeaderViewListAdapter) lv.getAdapter()).getWrappedAdapter();
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < a.getCount(); i++) {
            texts.add(((TextView) a.getView(i, null, lv).findViewById(R.id.content_reply_text)).getText().toString());
        }
        return texts;
    }

    @Test
    public void readADynamicWithItsRepliesAndReply() {
        int id = post(amy, 20, "周末爬山吗");
        backend.dynamics.dynamics.get(id).replies.add(reply(bob, "我去"));
        MainActivity main = loggedIn(me);
        Activity list = latest(main, "周末爬山吗");

        row(list, 0, R.id.reply_text).performClick();
        Activity details = Phone.next(list, 1000);
        assertTrue(Phone.waitUntil(() -> feedList(details).getAdapter() != null && replies(details).equals(Arrays.asList("我去")), 3000));

        details.findViewById(R.id.sendmessage_btn).performClick();
        assertTrue(toast("请填写内容"));
        ((TextView) details.findViewById(R.id.messagetext_edit)).setText("算我一个");
        details.findViewById(R.id.sendmessage_btn).performClick();
        assertEquals(Arrays.asList("我去", "算我一个"), replies(details));
        assertTrue(Phone.waitUntil(() -> backend.dynamics.dynamics.get(id).replies.size() == 2, 3000));
        assertEquals("算我一个", backend.dynamics.dynamics.get(id).replies.get(1).content);

        Phone.settle(500); // the answer the server already gave reaches the screen
        details.findViewById(R.id.title_left).performClick();
        shadowOf(list).receiveResult(new Intent(list, DynamicDetails.class), shadowOf(details).getResultCode(),
                shadowOf(details).getResultIntent());
        assertEquals(2, ((android.view.ViewGroup) row(list, 0, R.id.reply_line)).getChildCount());
    }

    @Test
    public void repliesPastTheFirstPageLoadAtTheEndOfTheDetail() {
        int id = post(amy, 20, "周末爬山吗");
        for (int i = 1; i <= 10; i++) {
            backend.dynamics.dynamics.get(id).replies.add(reply(bob, "第" + i + "条"));
        }
        MainActivity main = loggedIn(me);
        Activity list = latest(main, "周末爬山吗");
        row(list, 0, R.id.reply_text).performClick();
        Activity details = Phone.next(list, 1000);
        assertTrue(Phone.waitUntil(() -> feedList(details).getAdapter() != null && replies(details).size() == 8, 3000));

        scrollToEnd(feedList(details));
        assertTrue(Phone.waitUntil(() -> replies(details).size() == 10, 3000));
        assertEquals("第10条", replies(details).get(9));
    }

    protected backend.DynamicApi.Reply reply(Store.User u, String text) {
        backend.DynamicApi.Reply r = new backend.DynamicApi.Reply();
        r.id = 900 + u.userId;
        r.userId = u.userId;
        r.content = text;
        return r;
    }

    @Test
    public void likeADynamicOnce() {
        int id = post(amy, 20, "新开的面馆");
        MainActivity main = loggedIn(me);
        Activity list = latest(main, "新开的面馆");

        row(list, 0, R.id.zan_line).performClick();
        assertTrue(toast("喜欢 +1"));
        assertEquals("1", ((TextView) row(list, 0, R.id.zan_text)).getText().toString());
        assertTrue(Phone.waitUntil(() -> backend.dynamics.dynamics.get(id).zans.contains(me.userId), 3000));

        row(list, 0, R.id.zan_line).performClick();
        assertTrue(toast("你已经点过了"));
        assertEquals(1, backend.dynamics.dynamics.get(id).zans.size());

        // the next reader sees the like
        Activity again = latest(main, "新开的面馆");
        assertEquals("1", ((TextView) row(again, 0, R.id.zan_text)).getText().toString());
    }

    @Test
    public void thankOthersButNotOneself() {
        int mine = post(me, 20, "我的帖子");
        int hers = post(amy, 20, "她的帖子");
        backend.dynamics.dynamics.get(hers).replies.add(reply(bob, "好帖"));
        MainActivity main = loggedIn(me);
        Activity list = latest(main, "她的帖子", "我的帖子");

        row(list, 1, R.id.part_thanks).performClick();
        assertTrue(toast("不能感谢自己哦亲～"));
        row(list, 0, R.id.part_thanks).performClick();
        assertTrue(toast("感谢 +1"));
        assertEquals("已感谢", ((TextView) row(list, 0, R.id.tv_thanks)).getText().toString());
        assertTrue(Phone.waitUntil(() -> backend.dynamics.dynamics.get(hers).thanks.contains(me.userId), 3000));
        assertTrue(backend.dynamics.dynamics.get(mine).thanks.isEmpty());

        // a reply's author is thanked from the details
        row(list, 0, R.id.reply_text).performClick();
        Activity details = Phone.next(list, 1000);
        assertTrue(Phone.waitUntil(() -> feedList(details).getAdapter() != null && replies(details).size() == 1, 3000));
        ListView lv = feedList(details);
        ((HeaderViewListAdapter) lv.getAdapter()).getWrappedAdapter().getView(0, null, lv).findViewById(R.id.part_thanks).performClick();
        assertTrue(Phone.waitUntil(() -> backend.dynamics.dynamics.get(hers).replies.get(0).thanks.contains(me.userId), 3000));
    }

    @Test
    public void spreadAnotherOnesDynamicIntoMyCircle() {
        int mine = post(me, 20, "我的帖子");
        int hers = post(amy, 20, "她的帖子");
        MainActivity main = loggedIn(me);
        Activity list = latest(main, "她的帖子", "我的帖子");

        row(list, 1, R.id.share_line).performClick();
        assertTrue(toast("没法扩散自己的啊，哥"));
        row(list, 0, R.id.share_line).performClick();
        assertTrue(toast("已扩散至我的人脉圈"));
        assertEquals("1", ((TextView) row(list, 0, R.id.share_text)).getText().toString());
        assertTrue(Phone.waitUntil(() -> backend.dynamics.hasSpread(me.userId, hers), 3000));
        row(list, 0, R.id.share_line).performClick();
        assertTrue(toast("你已经扩散过了"));
        assertFalse(backend.dynamics.hasSpread(me.userId, mine));

        // the spread is a dynamic of mine that carries the original
        Activity again = latest(main, "amy：她的帖子", "她的帖子", "我的帖子");
        assertEquals("扩散了", ((TextView) row(again, 0, R.id.typedesc_text)).getText().toString());
    }

    @Test
    public void deleteMyDynamicAfterConfirming() {
        int mine = post(me, 20, "发错了");
        post(amy, 20, "别人的");
        MainActivity main = loggedIn(me);
        Activity list = latest(main, "别人的", "发错了");
        assertEquals("", ((TextView) row(list, 0, R.id.theme_text)).getText().toString());

        clickSpan((TextView) row(list, 1, R.id.theme_text), "删除");
        latestDialog().findViewById(R.id.confirm_positive_btn).performClick();
        assertTrue(shows(feedList(list), "别人的", "发错了"));

        clickSpan((TextView) row(list, 1, R.id.theme_text), "删除");
        latestDialog().findViewById(R.id.confirm_negative_btn).performClick();
        assertTrue(shows(feedList(list), "别人的"));
        assertTrue(Phone.waitUntil(() -> backend.dynamics.dynamics.get(mine).deleted, 3000));
        latest(main, "别人的");
    }

    /** Scrolls the list to its end, as the load-more container waits for. */
    protected static void scrollToEnd(ListView lv) {
        int total = lv.getAdapter().getCount();
        shadowOf(lv).getOnScrollListener().onScroll(lv, 0, total, total);
        shadowOf(lv).getOnScrollListener().onScrollStateChanged(lv, android.widget.AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    @Test
    public void cachedFeedPagesByTheLastShownIdUntilTheServerHasNoMore() {
        for (int i = 1; i <= 10; i++) {
            post(i % 2 == 0 ? amy : bob, 7, "第" + i + "条");
        }
        MainActivity main = loggedIn(me);
        click(main, R.id.maintab2_rel);
        click(main, R.id.fra_anom_rel);
        Activity board = Phone.next(main, 1000);
        assertTrue(Phone.waitUntil(() -> rows(feedList(board)).size() == 8, 3000));
        assertEquals("第3条", texts(feedList(board), R.id.content_text).get(7));

        scrollToEnd(feedList(board));
        assertTrue(Phone.waitUntil(() -> rows(feedList(board)).size() == 10, 3000));
        assertEquals(Arrays.asList("第2条", "第1条"), texts(feedList(board), R.id.content_text).subList(8, 10));
        scrollToEnd(feedList(board));
        Phone.settle(500); // the server's "no more" answer
        assertEquals(10, rows(feedList(board)).size());
        assertEquals(10, cachedRows("state = 0"));
    }

    protected int cachedRows(String where) {
        try (Cursor c = Phone.context().getContentResolver().query(DynamicProvider.CONTENT_URI, null,
                where + " and myId = " + me.userId, null, null)) {
            return c.getCount();
        }
    }
}
