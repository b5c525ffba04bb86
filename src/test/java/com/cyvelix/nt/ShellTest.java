package com.cyvelix.nt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.cyvelix.nt.app.AppManager;
import com.cyvelix.nt.entity.OrderInfo;
import com.cyvelix.nt.fragment.ChatList;
import com.cyvelix.nt.fragment.Found;
import com.cyvelix.nt.fragment.FreshNewsFragment;
import com.cyvelix.nt.fragment.Me;
import com.cyvelix.nt.fragment.Relation;
import com.cyvelix.nt.fragment.TabViewItemFragment;
import com.cyvelix.nt.fragment.Themes;
import com.cyvelix.nt.service.NtService;
import com.cyvelix.nt.start.Phone;
import com.cyvelix.nt.util.Bimp;
import com.cyvelix.nt.util.NetUtil;
import com.cyvelix.nt.widget.FraMainTabBar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import backend.Store;

/** The main tab shell, every screen of the manifest, and the network watcher. */
public class ShellTest extends AppTest {

    @Test
    public void fromTheStartLoginReachesMainAndEveryTabShowsItsPageAndTitleBar() {
        Store.User u = activeUser("13800000001", "amy");
        Activity guide = Phone.follow(Phone.launch(), 3000);
        guide.findViewById(R.id.btnEnter).performClick();
        Activity index = Phone.next(guide, 1000);
        index.findViewById(R.id.index_login_btn).performClick();
        Activity login = Phone.next(index, 1000);
        ((EditText) login.findViewById(R.id.username_edit)).setText(u.phone);
        ((EditText) login.findViewById(R.id.userpswd_edit)).setText("secret1");
        login.findViewById(R.id.submit_btn).performClick();
        MainActivity main = (MainActivity) Phone.next(login, 3000);
        assertNotNull(main);

        FraMainTabBar bar = (FraMainTabBar) main.getSupportFragmentManager().findFragmentById(R.id.maintabbar_line);
        // the first tab is shown at once
        assertShown(main, bar, FraMainTabBar.ToolBar_ID_Alrito, Themes.class);
        int[] tabs = {R.id.maintab2_rel, R.id.maintab3_rel, R.id.maintab4_rel, R.id.maintab5_rel, R.id.maintab1_rel};
        String[] ids = {FraMainTabBar.ToolBar_ID_Found, FraMainTabBar.ToolBar_ID_Relation,
                FraMainTabBar.ToolBar_ID_Message, FraMainTabBar.ToolBar_ID_Profile, FraMainTabBar.ToolBar_ID_Alrito};
        Class<?>[] pages = {Found.class, Relation.class, ChatList.class, Me.class, Themes.class};
        String previous = FraMainTabBar.ToolBar_ID_Alrito;
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            Phone.settle(300);
            assertShown(main, bar, ids[i], pages[i]);
            assertHidden(bar, previous);
            previous = ids[i];
        }
        // tapping the tab already shown keeps it shown
        main.findViewById(R.id.maintab1_rel).performClick();
        Phone.settle(100);
        assertShown(main, bar, FraMainTabBar.ToolBar_ID_Alrito, Themes.class);

        // the news tab, which the host opens through the tab bar
        bar.onLifeCircleBtnClick();
        Phone.settle(500);
        assertShown(main, bar, FraMainTabBar.ToolBar_ID_News, FreshNewsFragment.class);
        assertHidden(bar, FraMainTabBar.ToolBar_ID_Alrito);
    }

    private static void assertShown(MainActivity main, FraMainTabBar bar, String id, Class<?> page) {
        Fragment f = bar.getFragementById(id);
        assertTrue(id, page.isInstance(f));
        Fragment title = ((TabViewItemFragment) f).getTitleBar();
        assertTrue(id, f.isVisible() && title.isVisible());
        assertTrue(id, isUnder(f.getView(), main.findViewById(R.id.mainpager)));
        assertTrue(id, isUnder(title.getView(), main.findViewById(R.id.title_line)));
    }

    private static void assertHidden(FraMainTabBar bar, String id) {
        Fragment f = bar.getFragementById(id);
        assertFalse(id, f.isVisible() || ((TabViewItemFragment) f).getTitleBar().isVisible());
    }

    private static boolean isUnder(View v, View parent) {
        for (Object p = v == null ? null : v.getParent(); p instanceof View; p = ((View) p).getParent()) {
            if (p == parent) {
                return true;
            }
        }
        return false;
    }

    /** Screens with no layout of their own: base classes, and the album trampoline that opens the system picker. */
    private static final List<String> LAYOUTLESS = Arrays.asList("com.cyvelix.nt.single.activity.NTActivity",
            "com.cyvelix.nt.single.activity.LocalActivity", "com.cyvelix.nt.widget.ImagePopup$AlbumActivity");

    @Test
    public void everyScreenOfTheManifestOpensWithItsLayout() throws Exception {
        Store.User u = activeUser("13800000001", "amy");
        Store.Company c = backend.store.addCompany("Acme", "acme.example");
        u.companyId = c.companyId;
        u.companyName = c.name;
        loggedIn(u);
        Map<String, Bundle> extras = callerExtras(u, c);
        Bimp.bmp.add(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        Bimp.drr.add("/sdcard/nt/1.jpg");

        PackageManager pm = Phone.context().getPackageManager();
        ActivityInfo[] screens = pm.getPackageInfo(Phone.context().getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        List<String> failures = new ArrayList<>();
        for (ActivityInfo screen : screens) {
            String name = screen.name;
            try {
                Activity a = open(Class.forName(name).asSubclass(Activity.class), extras.get(name.substring(name.lastIndexOf('.') + 1)));
                Phone.settle(200);
                ViewGroup content = a.findViewById(android.R.id.content);
                if (!LAYOUTLESS.contains(name) && content.getChildCount() == 0) {
                    failures.add(name + ": no layout");
                }
            } catch (Throwable t) {
                Throwable root = t;
                while (root.getCause() != null) {
                    root = root.getCause();
                }
                failures.add(name + ": " + root + " at " + Arrays.toString(Arrays.copyOf(root.getStackTrace(), 4)));
            }
        }
        Bimp.clear();
        assertEquals(new ArrayList<String>(), failures);
        assertTrue(screens.length >= 88);

        // the test screen's start button turns its image
        Activity spinner = open(com.cyvelix.nt.Test.class, null);
        spinner.findViewById(R.id.buttonRotationRight).performClick();
        assertNotNull(spinner.findViewById(R.id.image).getAnimation());
    }

    /** The extras each screen's callers pass, by simple class name (none where the callers pass none). */
    private static Map<String, Bundle> callerExtras(Store.User u, Store.Company c) {
        Map<String, Bundle> m = new HashMap<>();
        String[] reg = {"regUserId", "regPhone", "regVCode", "regEmail", "fromLogin"};
        Object[] regValues = {u.userId, u.phone, u.regVeribyCode, "", 1};
        for (String s : new String[] {"ReadContactsRemind", "RegisterActivity_2", "RegisterActivity_3", "RegisterActivity_4",
                "RegisterActivity_5", "SubmitCompanyInfo", "UserAuth_1", "UserAuth_2"}) {
            m.put(s, bundle(reg, regValues));
        }
        m.put("CompanyInformation", bundle("companyID", c.companyId, "companyName", c.name));
        m.put("DynamicDetails", bundle("dynamicId", 1, "replyUserId", 0, "replyNickName", ""));
        m.put("DynamicListActiviy", bundle("userId", 0, "type", 20));
        m.put("DynamicListActiviy2", bundle("themeid", 1, "themename", "自产自销", "sourcefrom", 0));
        m.put("LifeCirclePager", bundle("themeid", 1, "themename", "自产自销", "sourcefrom", 0));
        m.put("GoodsListActiviy", bundle("themeid", 1, "themename", "自产自销", "sourcefrom", 0));
        m.put("SinglePager", bundle("themeid", 5, "themename", "单身", "sourcefrom", 0));
        m.put("SingleDynamicListActiviy", bundle("themeid", 5, "themename", "单身", "sourcefrom", 0));
        m.put("DynamicPublish_2", bundle("themeid", 2));
        m.put("DynamicPublish", bundle("themeid", 2));
        m.put("DynamicPublish_3", bundle("title", "我的商品", "defaultid", 2));
        m.put("DynamicPublish_4", bundle("goodsid", 0));
        m.put("FreshNewsActivity", bundle("userId", c.companyId, "type", 5));
        m.put("GoodsEvaluationPublish", bundle("goodsId", 1, "goodsName", "tea"));
        m.put("LifeCircleChildPager", bundle("goodsId", 1, "goodsName", "tea"));
        m.put("SubmitOrder", bundle("goodsId", 1));
        m.put("SubmitOrderPay", bundle("goodsId", 1, "orderid", 1, "alipay", "pay@acme.example", "saler", "bob",
                "amount", 2.5f, "num", 1, "spec", "big", "recipient", "amy", "contactphone", u.phone, "shippingaddr", "1 Road", "desc", ""));
        m.put("UserOrderDetail", bundle("order", new OrderInfo()));
        m.put("HelpCertification", bundle("userId", u.userId));
        m.put("UserInformation", bundle("userId", u.userId));
        m.put("CompanyList", bundle("userfilter", 6));
        m.put("RelationCommon", bundle("userfilter", 1));
        m.put("SpeekFreelyPublish", bundle("frompage", 1));
        m.put("SubmitCompanyInfoResult", bundle("rescode", 1));
        m.put("ImageViewActivity", bundle("ImageURLs", new ArrayList<>(Arrays.asList("http://media.example/1.jpg")), "SelectIndex", 0));
        m.put("PhotoActivity", bundle("ID", 0));
        m.put("WEditText", bundle("title", "职位", "content", "", "hinted", 0));
        m.put("WEditLocation", bundle("title", "办公地址", "content", "", "hinted", 0));
        m.put("WCompanySearch", bundle("title", "公司名称", "content", "", "hinted", 0));
        m.put("WPanel", bundle("title", "性别", "sourcetype", 1, "defaultid", 0));
        m.put("WebAlrito", bundle("repsource", 2, "sourcefrom", 4, "objectId", "http://www.app.example/"));
        m.put("WebURLVisitActivity", bundle("url", "http://www.app.example/"));
        m.put("UserChatActivity", bundle("targetid", String.valueOf(u.userId), "fromid", 1, "cardcontent", "hi",
                "extra", "{\"title\":\"牌子\",\"objuser\":{\"userid\":\"" + u.userId + "\"}}"));
        m.put("CardsInfo", bundle("userid", String.valueOf(u.userId)));
        m.put("BlessActivity", bundle("fullsingleid", 1, "sourcefrom", 1));
        m.put("SingleDetailActivity", bundle("fullsingleid", 1));
        m.put("SinglePublishActivity", bundle("themeid", 5));
        m.put("SingleEvaluatePublish", bundle("fullsingleid", 1, "evaluatetype", 11));
        m.put("SingleInfoActivity", bundle("type", 1, "singleuserid", u.userId, "singlephone", ""));
        m.put("PublishForListActivity", bundle("sourcefrom", 1));
        m.put("DemandInfoActivity", bundle("fullsingleid", 1));
        m.put("EditInfoActivity", bundle("intent_select_type", "name"));
        return m;
    }

    private static Bundle bundle(Object... kv) {
        String[] keys = new String[kv.length / 2];
        Object[] values = new Object[kv.length / 2];
        for (int i = 0; i < keys.length; i++) {
            keys[i] = (String) kv[2 * i];
            values[i] = kv[2 * i + 1];
        }
        return bundle(keys, values);
    }

    private static Bundle bundle(String[] keys, Object[] values) {
        Bundle b = new Bundle();
        for (int i = 0; i < keys.length; i++) {
            Object v = values[i];
            if (v instanceof Integer) {
                b.putInt(keys[i], (Integer) v);
            } else if (v instanceof Float) {
                b.putFloat(keys[i], (Float) v);
            } else if (v instanceof String) {
                b.putString(keys[i], (String) v);
            } else if (v instanceof Parcelable) {
                b.putParcelable(keys[i], (Parcelable) v);
            } else {
                b.putSerializable(keys[i], (Serializable) v);
            }
        }
        return b;
    }

    @Test
    public void theAppStartsTheNetworkWatcherWhichTellsTheUserWhenTheNetworkDrops() {
        Application app = (Application) Phone.context();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(NtService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(NtService.class, started).create().startCommand(0, 1);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);

        shadowOf(cm).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Phone.settle(100);
        assertEquals("网络已断开...", ShadowToast.getTextOfLatestToast());
        assertEquals(NetUtil.NETWORN_NONE, AppManager.mNetWorkState);

        ShadowToast.reset();
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Phone.settle(100);
        assertEquals(NetUtil.NETWORN_WIFI, AppManager.mNetWorkState);
        assertEquals(0, ShadowToast.shownToastCount());
    }
}
