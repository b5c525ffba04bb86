package com.cyvelix.nt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvelix.nt.app.AppManager;
import com.cyvelix.nt.entity.SingleInfo;
import com.cyvelix.nt.protocol.NtDynamic;
import com.cyvelix.nt.protocol.NtSingleInfo;
import com.cyvelix.nt.single.activity.BlessActivity;
import com.cyvelix.nt.single.activity.DemandInfoActivity;
import com.cyvelix.nt.single.activity.EditDetailActivity;
import com.cyvelix.nt.single.activity.EditInfoActivity;
import com.cyvelix.nt.single.activity.LocalActivity;
import com.cyvelix.nt.single.activity.SelectHeightActivity;
import com.cyvelix.nt.single.activity.SingleDetailActivity;
import com.cyvelix.nt.single.activity.SingleDynamicListActiviy;
import com.cyvelix.nt.single.activity.SingleListActivity;
import com.cyvelix.nt.single.activity.SinglePager;
import com.cyvelix.nt.single.activity.SinglePublishActivity;
import com.cyvelix.nt.single.bean.SingleDetail;
import com.cyvelix.nt.start.Phone;
import com.fenbetec.date.WheelView;
import com.google.gson.JsonArray;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.SingleApi;
import backend.Store;

/** The singles pager and its lists, a single's detail, publishing about a single, its forms, and the city. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SingleJobsTest extends AppTest {

    @Test
    public void pagerListsPostsAndSinglesAndFiltersThem() {
        Store.User amy = authed("13800000001", "amy");
        SingleApi.Single li = single(amy, "小李", 0);
        SingleApi.Single mei = single(amy, "小美", 1);
        backend.singles.publish(li, "好男人", new JsonArray());
        backend.singles.publish(mei, "好姑娘", new JsonArray());

        SinglePager pager = pager(activeUser("13800000002", "bob"));
        ListView posts = page(pager, SingleDynamicListActiviy.class);
        ListView singles = page(pager, SingleListActivity.class);
        assertTrue(Phone.waitUntil(() -> rows(posts) == 2 && rows(singles) == 2, 3000));

        filter(pager, 1); // 看女生, on the posts page
        assertTrue(Phone.waitUntil(() -> rows(posts) == 1, 3000));
        pager.findViewById(R.id.rightchild_text).performClick();
        filter(pager, 0); // 看男生, on the singles page
        assertTrue(Phone.waitUntil(() -> rows(singles) == 1, 3000));
        assertEquals(li.id, ((NtSingleInfo.NtSingleItem) singles.getItemAtPosition(0)).getFullsingleid().intValue());
        assertEquals(1, rows(posts));

        // the pen needs an authenticated user: this one is asked to authenticate instead
        pager.findViewById(R.id.titlebar_themeright_one).performClick();
        assertNull(shadowOf(pager).getNextStartedActivity());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        singles.performItemClick(null, 0, 0);
        Intent detail = shadowOf(pager).getNextStartedActivity();
        assertEquals(SingleDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(li.id, detail.getIntExtra("fullsingleid", 0));
        assertPageFollowsPager(pager, (Activity) singles.getContext());
    }

    @Test
    public void detailShowsTagsSharesAndTakesImpressions() {
        Store.User amy = authed("13800000001", "amy");
        amy.companyName = "星河科技";
        amy.position = "工程师";
        SingleApi.Single mei = single(amy, "小美", 1);
        mei.height = 165;
        mei.liveAddrId = 109;
        mei.educationId = 3;
        mei.position = "教师";
        SingleApi.Demand d = new SingleApi.Demand();
        d.gender = 1;
        d.minAge = 25;
        d.maxAge = 32;
        mei.objectId = backend.singles.add(d).id;
        backend.singles.publish(mei, "", new JsonArray());

        SinglePager pager = pager(authed("13800000002", "bob"));
        ListView singles = page(pager, SingleListActivity.class);
        assertTrue(Phone.waitUntil(() -> rows(singles) == 1, 3000));
        singles.performItemClick(null, 0, 0);
        Activity detail = Phone.next(pager, 1000);
        assertTrue(Phone.waitUntil(() -> "小美".equals(text(detail, R.id.danshen_name_text)), 3000));
        List<String> tags = texts(detail.findViewById(R.id.danshen_userinfo_tlv));
        assertTrue(tags.toString(), tags.containsAll(Arrays.asList("165cm", "本科", "工作地江苏南京", "教师")));
        assertEquals(Arrays.asList("男", "25-32岁", "身高随缘", "学历随缘", "不限", "不限", "没有其他要求"),
                texts(detail.findViewById(R.id.danshen_requiredinfo_tlv)));
        assertEquals("星河科技工程师 amy推荐", text(detail, R.id.referees_text));

        // spreading it reaches bob's circle once
        detail.findViewById(R.id.spread_text).performClick();
        assertEquals("已扩散至我的人脉圈", ShadowToast.getTextOfLatestToast());
        detail.findViewById(R.id.spread_text).performClick();
        assertEquals("你已经扩散过了", ShadowToast.getTextOfLatestToast());

        // the title bar's popup shares the single's page and claims the single
        detail.findViewById(R.id.title_right).performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        popup.findViewById(R.id.single_filter_share_btn).performClick();
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        detail.findViewById(R.id.title_right).performClick();
        popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        popup.findViewById(R.id.single_filter_renling_btn).performClick();
        assertTrue(Phone.waitUntil(() -> "认领成功".equals(ShadowToast.getTextOfLatestToast()), 3000));
        assertEquals(1, mei.renLing);

        // an impression: empty is refused, then it is written and listed
        detail.findViewById(R.id.impression_photos_text).performClick();
        Activity write = Phone.next(detail, 1000);
        write.findViewById(R.id.title_right).performClick();
        assertEquals("请填写内容再发布", ShadowToast.getTextOfLatestToast());
        ((EditText) write.findViewById(R.id.single_dynamic_edit)).setText("人很温柔");
        write.findViewById(R.id.title_right).performClick();
        assertTrue(Phone.waitUntil(write::isFinishing, 3000));
        assertEquals(1, mei.impressions);
        detail.findViewById(R.id.impression_photos_rel).performClick();
        Activity impressions = Phone.next(detail, 1000);
        assertTrue(impressions instanceof BlessActivity);
        ListView list = impressions.findViewById(R.id.load_more_small_image_list_view);
        assertTrue(Phone.waitUntil(() -> rows(list) == 1, 3000));
        assertEquals("人很温柔", ((NtDynamic.NtDynamicItem<?>) list.getItemAtPosition(0)).getContent());
    }

    @Test
    public void publishesAPostAboutANewSingle() {
        SinglePager pager = pager(authed("13800000001", "amy"));
        pager.findViewById(R.id.titlebar_themeright_one).performClick();
        Activity publish = Phone.next(pager, 1000);
        ((EditText) publish.findViewById(R.id.single_dynamic_edit)).setText("帮她找个好人");
        publish.findViewById(R.id.title_right).performClick();
        assertEquals("请补充相亲人信息", ShadowToast.getTextOfLatestToast());

        Activity chooser = chooser(publish);
        ((ListView) chooser.findViewById(R.id.sg_friends_cate_list)).performItemClick(null, 3, 3);
        Activity info = Phone.next(chooser, 1000);
        fillProfile(info, "小美");
        info.findViewById(R.id.title_right).performClick();
        assertTrue(Phone.waitUntil(info::isFinishing, 3000));
        giveBack(chooser, info);
        giveBack(publish, chooser);
        assertEquals("小美", text(publish, R.id.single_blindname_text));

        publish.findViewById(R.id.title_right).performClick();
        assertTrue(Phone.waitUntil(publish::isFinishing, 3000));
        assertEquals(11, shadowOf(publish).getResultCode());
        SingleApi.Single mei = backend.singles.singles.values().iterator().next();
        assertTrue(mei.dynamicId > 0);
        ListView posts = page(pager, SingleDynamicListActiviy.class);
        giveBack(pager, publish);
        assertTrue(Phone.waitUntil(() -> rows(posts) == 1, 3000));
    }

    @Test
    public void chooserOpensTheFormForEachKindAndHandsTheSingleBack() {
        Store.User amy = authed("13800000001", "amy");
        Activity chooser = chooser(publishScreen(amy));
        ListView kinds = chooser.findViewById(R.id.sg_friends_cate_list);
        assertEquals(4, kinds.getCount());

        kinds.performItemClick(null, 2, 2); // a colleague: the phone row is offered
        assertEquals(View.VISIBLE, Phone.next(chooser, 1000).findViewById(R.id.phone_line).getVisibility());
        kinds.performItemClick(null, 1, 1); // an address-book friend is picked from the relations list
        Intent friends = shadowOf(chooser).getNextStartedActivity();
        assertEquals(RelationCommon.class.getName(), friends.getComponent().getClassName());
        assertEquals(1, friends.getIntExtra("userfilter", 0));
        Store.User bob = authed("13800000002", "bob");
        backend.store.contacts.put(amy.userId, new java.util.HashMap<>(java.util.Collections.singletonMap(bob.phone, "Bob")));
        Activity relations = Phone.open(friends);
        ListView book = relations.findViewById(R.id.load_more_small_image_list_view);
        assertTrue(Phone.waitUntil(() -> book.getAdapter() != null && rows(book) == 1, 3000));
        book.performItemClick(null, 1, 0);
        Activity friend = Phone.next(relations, 1000);
        fillProfile(friend, "小白");
        friend.findViewById(R.id.title_right).performClick();
        assertTrue(Phone.waitUntil(friend::isFinishing, 3000));
        SingleApi.Single saved = backend.singles.singles.values().iterator().next();
        assertEquals("2|" + bob.userId, saved.type + "|" + saved.singleUserId);
        kinds.performItemClick(null, 0, 0); // myself: no phone row
        Activity mine = Phone.next(chooser, 1000);
        assertEquals(View.GONE, mine.findViewById(R.id.phone_line).getVisibility());

        // leaving the form hands the single back through the chooser
        mine.findViewById(R.id.title_left).performClick();
        giveBack(chooser, mine);
        assertTrue(chooser.isFinishing());
        SingleInfo back = shadowOf(chooser).getResultIntent().getParcelableExtra("singleinfo");
        assertEquals(1, back.getType());
        assertEquals(amy.userId, back.getSingleuserid());
    }

    @Test
    public void profileIsFilledWithWheelPickersAndSaved() {
        Store.User amy = authed("13800000001", "amy");
        Activity chooser = chooser(publishScreen(amy));
        ((ListView) chooser.findViewById(R.id.sg_friends_cate_list)).performItemClick(null, 2, 2); // a colleague
        Activity info = Phone.next(chooser, 1000);
        info.findViewById(R.id.title_right).performClick();
        assertEquals("请上传头像", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.singles.singles.isEmpty());

        edit(info, R.id.phone_line, "13900000009");
        fillProfile(info, "小美");
        assertEquals("女|165|1990-01-01|江苏南京|北京北京|本科", text(info, R.id.gender) + "|" + text(info, R.id.height) + "|"
                + text(info, R.id.birth) + "|" + text(info, R.id.home) + "|" + text(info, R.id.place) + "|"
                + text(info, R.id.degree));
        info.findViewById(R.id.title_right).performClick();
        assertTrue(Phone.waitUntil(info::isFinishing, 3000));

        SingleApi.Single mei = backend.singles.singles.values().iterator().next();
        SingleInfo saved = shadowOf(info).getResultIntent().getParcelableExtra("singleinfo");
        assertEquals(mei.id, saved.getFullsingleid());
        assertEquals("小美|1|1990-01-01|165|109|100|3|教师|3|13900000009|" + amy.userId,
                mei.name + "|" + mei.gender + "|" + mei.birth + "|" + mei.height + "|" + mei.nativeAddrId + "|"
                        + mei.liveAddrId + "|" + mei.educationId + "|" + mei.position + "|" + mei.type + "|"
                        + mei.phone + "|" + mei.userId);
        byte[] portrait = backend.store.files.get(java.net.URI.create(mei.images.get(0)).getPath());
        assertEquals(0xFF, portrait[0] & 0xFF);
        assertEquals(0xD8, portrait[1] & 0xFF);
    }

    @Test
    public void partnerRequirementsAreSaved() {
        Activity publish = publishScreen(authed("13800000001", "amy"));
        publish.findViewById(R.id.single_demmand_rel).performClick();
        Activity demand = Phone.next(publish, 1000);

        // an end below the start is refused and leaves the age open
        View ages = wheels(demand, R.id.age_line, R.id.start, 15);
        ((WheelView) ages.findViewById(R.id.end)).setCurrentItem(8);
        confirm(ages, R.id.confirm);
        assertEquals("结束值不能小于开始值", ShadowToast.getTextOfLatestToast());
        assertEquals("随缘", text(demand, R.id.age));

        confirm(wheels(demand, R.id.gender_line, R.id.wv, 1), R.id.confirm);
        View range = wheels(demand, R.id.age_line, R.id.start, 8);
        ((WheelView) range.findViewById(R.id.end)).setCurrentItem(15);
        confirm(range, R.id.confirm);
        range = wheels(demand, R.id.height_line, R.id.start, 21);
        ((WheelView) range.findViewById(R.id.end)).setCurrentItem(36);
        confirm(range, R.id.confirm);
        confirm(wheels(demand, R.id.degree_line, R.id.wv, 2), R.id.confirm);
        edit(demand, R.id.sallary_line, "一万以上");
        assertEquals("男|25-32岁|170-185cm|本科及以上", text(demand, R.id.gender) + "|" + text(demand, R.id.age) + "|"
                + text(demand, R.id.height) + "|" + text(demand, R.id.degree));

        demand.findViewById(R.id.title_right).performClick();
        assertTrue(Phone.waitUntil(demand::isFinishing, 3000));
        SingleApi.Demand d = backend.singles.demands.values().iterator().next();
        assertEquals("1|25|32|170|185|2|一万以上", d.gender + "|" + d.minAge + "|" + d.maxAge + "|" + d.minHeight + "|"
                + d.maxHeight + "|" + d.educationId + "|" + d.income);
        giveBack(publish, demand);
        assertEquals("男", text(publish, R.id.single_demmand_text));
    }

    @Test
    public void editDetailAndItsEditorsHandEditsBack() {
        loggedIn(authed("13800000001", "amy"));
        SingleDetail single = new SingleDetail();
        single.setSinglename("小美");
        Bundle extras = new Bundle();
        extras.putSerializable("intent_object", single);
        Activity edit = open(EditDetailActivity.class, extras);
        assertEquals("编辑|小美|未填写", text(edit, R.id.top_action_title) + "|" + text(edit, R.id.single_tv) + "|"
                + text(edit, R.id.demand_tv));

        edit.findViewById(R.id.demand_layout).performClick();
        Activity demand = Phone.next(edit, 1000);
        assertTrue(demand instanceof DemandInfoActivity);
        confirm(wheels(demand, R.id.gender_line, R.id.wv, 2), R.id.confirm);
        demand.findViewById(R.id.title_right).performClick();
        assertTrue(Phone.waitUntil(demand::isFinishing, 3000));
        giveBack(edit, demand);
        assertEquals("女", text(edit, R.id.demand_tv));

        edit.findViewById(R.id.single_layout).performClick();
        Activity info = Phone.next(edit, 1000);
        fillProfile(info, "小芳");
        info.findViewById(R.id.title_right).performClick();
        assertTrue(Phone.waitUntil(info::isFinishing, 3000));
        giveBack(edit, info);
        assertEquals("小芳", text(edit, R.id.single_tv));

        // a text editor refuses empty input, then hands the text back
        Bundle job = new Bundle();
        job.putString("intent_select_type", "job");
        Activity editor = open(EditInfoActivity.class, job);
        assertEquals("职业", text(editor, R.id.top_action_title));
        assertEquals(View.VISIBLE, editor.findViewById(R.id.top_action_go_image).getVisibility());
        editor.findViewById(R.id.top_action_go_layout).performClick();
        assertTrue(Phone.waitUntil(() -> "请先输入内容".equals(ShadowToast.getTextOfLatestToast()), 1000));
        ((EditText) editor.findViewById(R.id.content_et)).setText("医生");
        editor.findViewById(R.id.top_action_go_layout).performClick();
        assertEquals("医生", shadowOf(editor).getResultIntent().getStringExtra("intent_return_value"));

        Activity height = open(SelectHeightActivity.class, null);
        ((WheelView) height.findViewById(R.id.wv)).setCurrentItem(20);
        height.findViewById(R.id.confirm).performClick();
        assertEquals("170", shadowOf(height).getResultIntent().getStringExtra("intent_return_value"));
    }

    @Test
    public void currentCityComesFromTheFirstLocationFix() {
        System.setProperty("nt.location", "31.2304,121.4737,上海市,上海市黄浦区人民大道");
        try {
            LocalActivity local = open(LocalActivity.class, null);
            assertTrue(Phone.waitUntil(() -> "上海市".equals(AppManager.getInstance().getCurrentCity()), 2000));
            assertEquals(" 表示网络定位结果", ShadowToast.getTextOfLatestToast());

            // once a fix is taken, later ones are ignored
            System.setProperty("nt.location", "39.9087,116.3975,北京市,北京市东城区");
            local.mLocClient.start();
            Phone.settle(200);
            assertEquals("上海市", AppManager.getInstance().getCurrentCity());
        } finally {
            System.clearProperty("nt.location");
        }
    }

    private Store.User authed(String phone, String nickName) {
        Store.User u = activeUser(phone, nickName);
        u.authed = 1;
        return u;
    }

    private SingleApi.Single single(Store.User by, String name, int gender) {
        SingleApi.Single s = new SingleApi.Single();
        s.userId = by.userId;
        s.type = 4;
        s.name = name;
        s.gender = gender;
        s.birth = "1992-05-01";
        s.images.add("http://app-backend.example/upload/seed.jpg");
        return backend.singles.add(s);
    }

    /** Logs in and opens the singles pager from its tile on the main screen. */
    private SinglePager pager(Store.User u) {
        MainActivity main = loggedIn(u);
        main.findViewById(R.id.fra_themes_rel_1).performClick();
        return (SinglePager) Phone.next(main, 1000);
    }

    /** The publish screen, from the pager's pen. */
    private SinglePublishActivity publishScreen(Store.User u) {
        SinglePager pager = pager(u);
        pager.findViewById(R.id.titlebar_themeright_one).performClick();
        return (SinglePublishActivity) Phone.next(pager, 1000);
    }

    /** The chooser of whom to introduce, from the publish screen's single row. */
    private static Activity chooser(Activity publish) {
        publish.findViewById(R.id.single_blindinfo_rel).performClick();
        return Phone.next(publish, 1000);
    }

    /** The list on the pager's page that the given screen shows. */
    private static ListView page(SinglePager pager, Class<?> screen) {
        ViewPager pages = pager.findViewById(R.id.viewPager);
        for (int i = 0; i < pages.getChildCount(); i++) {
            ListView list = pages.getChildAt(i).findViewById(R.id.load_more_small_image_list_view);
            if (screen.isInstance(list.getContext())) {
                return list;
            }
        }
        throw new AssertionError("no page of " + screen.getSimpleName());
    }

    /** Picks an entry of the pager's filter dialog. */
    private static void filter(SinglePager pager, int position) {
        pager.findViewById(R.id.titlebar_themeright_two).performClick();
        ListView items = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.theme_listview);
        items.performItemClick(null, position, position);
    }

    private static int rows(ListView list) {
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }


    private static List<String> texts(ViewGroup group) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) {
            texts.add(((TextView) group.getChildAt(i)).getText().toString());
        }
        return texts;
    }

    /** Hands a finished screen's result to the screen that started it, as the system would. */
    private static void giveBack(Activity to, Activity from) {
        assertTrue(from.isFinishing());
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    /** Opens a row's text editor, types the text and hands it back. */
    private static void edit(Activity screen, int row, String text) {
        screen.findViewById(row).performClick();
        Activity editor = Phone.next(screen, 1000);
        ((EditText) editor.findViewById(R.id.content_edit)).setText(text);
        editor.findViewById(R.id.title_right).performClick();
        giveBack(screen, editor);
    }

    /** Opens a row's wheel popup and turns one wheel to the item; returns the popup. */
    private static View wheels(Activity screen, int row, int wheel, int item) {
        screen.findViewById(row).performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((WheelView) popup.findViewById(wheel)).setCurrentItem(item);
        return popup;
    }

    private static void confirm(View popup, int button) {
        popup.findViewById(button).performClick();
        Phone.settle(50);
    }

    /** Fills in the single's profile as a user would: photo, texts and the wheel pickers. */
    private static void fillProfile(Activity info, String name) {
        info.findViewById(R.id.photo).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Intent[] pick = new Intent[1];
        assertTrue(Phone.waitUntil(() -> (pick[0] = shadowOf(info).getNextStartedActivity()) != null, 1000));
        Uri photo = Uri.parse("content://media/external/images/media/7");
        shadowOf(info.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(png()));
        shadowOf(info).receiveResult(pick[0], Activity.RESULT_OK, new Intent().setData(photo));

        edit(info, R.id.name_line, name);
        edit(info, R.id.job_line, "教师");
        confirm(wheels(info, R.id.gender_line, R.id.wv, 1), R.id.confirm);
        confirm(wheels(info, R.id.height_line, R.id.wv, 15), R.id.confirm);
        confirm(wheels(info, R.id.degree_line, R.id.wv, 3), R.id.confirm);
        confirm(wheels(info, R.id.birth_line, R.id.year, 40), R.id.confirm);
        confirm(wheels(info, R.id.home_line, R.id.province, 9), R.id.receiver_confirm_tv);
        confirm(wheels(info, R.id.place_line, R.id.province, 0), R.id.receiver_confirm_tv);
    }

    private static byte[] png() {
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.MAGENTA);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }
}
