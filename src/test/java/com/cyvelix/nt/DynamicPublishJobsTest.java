package com.cyvelix.nt;

import static com.cyvelix.nt.DynamicJobsTest.feedList;
import static com.cyvelix.nt.DynamicJobsTest.popupButton;
import static com.cyvelix.nt.DynamicJobsTest.rows;
import static com.cyvelix.nt.DynamicJobsTest.shows;
import static com.cyvelix.nt.DynamicJobsTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvelix.nt.finals.StorageFinals;
import com.cyvelix.nt.protocol.NtSearchItem_Dynamic;
import com.cyvelix.nt.single.utils.FileUtil;
import com.cyvelix.nt.start.Phone;
import com.cyvelix.nt.util.Bimp;
import com.cyvelix.nt.widget.PublishPopup;
import com.dlazaro66.qrcodereaderview.QRCodeReaderView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import backend.DynamicApi;
import backend.Store;

/** Publishing, reposting, search, web pages and pictures, on the backend stand-in. */
public class DynamicPublishJobsTest extends AppTest {

    private Store.User me;
    private Store.User amy;

    @Before
    public void people() {
        Store.Company acme = backend.store.addCompany("Acme", "@acme.example");
        me = activeUser("13800000001", "我");
        amy = activeUser("13800000002", "amy");
        for (Store.User u : new Store.User[] {me, amy}) {
            u.authed = 1;
            u.companyId = acme.companyId;
            u.companyName = acme.name;
            u.areaId = 7;
        }
        Bimp.clear();
    }

    @After
    public void noDraft() {
        Bimp.clear();
    }

    private DynamicApi.Dynamic last() {
        DynamicApi.Dynamic d = null;
        for (DynamicApi.Dynamic x : backend.dynamics.dynamics.values()) {
            d = x;
        }
        return d;
    }

    /** Picks a picture in the album the image popup opens, and comes back to the publish screen. */
    private void pickPicture(ActivityController<? extends Activity> publish, int color) throws IOException {
        GridView grid = (GridView) publish.get().findViewById(R.id.selectedimgs_grid);
        grid.performItemClick(null, Bimp.bmp.size(), 0);
        popupButton(R.id.btn_pick_photo).performClick();
        Activity album = Phone.next(publish.get(), 1000);
        File png = new File(Phone.context().getCacheDir(), "pic" + color + ".png");
        Bitmap bmp = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        bmp.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(png)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent pick = shadowOf(album).getNextStartedActivityForResult().intent;
        shadowOf(album).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        int wanted = Bimp.drr.size();
        publish.pause().stop().restart().start().resume();
        assertTrue(Phone.waitUntil(() -> Bimp.bmp.size() == wanted, 3000));
    }

    private ActivityController<DynamicPublish_2> build(Intent started) {
        return Robolectric.buildActivity(DynamicPublish_2.class, started).setup();
    }

    private void pickCategory(Activity publish, int index) {
        publish.findViewById(R.id.select_rel).performClick();
        ListView themes = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.theme_listview);
        themes.performItemClick(null, index, 0);
    }

    @Test
    public void publishPopupLeadsToTheKindsNamedFromTheThemes() {
        MainActivity main = loggedIn(me);
        new PublishPopup().initShow(main, main.findViewById(R.id.maintabbar_line));
        popupButton(R.id.publishdynamic_btn).performClick();
        Activity kinds = Phone.next(main, 1000);
        assertTrue(Phone.waitUntil(() -> "自产自销".equals(((TextView) kinds.findViewById(R.id.theme_text)).getText().toString()), 3000));
        assertEquals("自己种的、自己做的，拿出来晒晒", ((TextView) kinds.findViewById(R.id.tip_text)).getText().toString());
        assertEquals("单身", ((TextView) kinds.findViewById(R.id.theme_single_text)).getText().toString());

        kinds.findViewById(R.id.next_rel).performClick();
        Activity goodsPost = Phone.next(kinds, 1000);
        assertEquals(1, goodsPost.getIntent().getIntExtra("themeid", 0));
        ((TextView) goodsPost.findViewById(R.id.dynamic_edit)).setText("新摘的橙子");
        goodsPost.findViewById(R.id.title_right).performClick();
        assertTrue(toast("请选择一个农产品分类"));
        assertNull(last());
    }

    @Test
    public void publishTextWithSixPicturesInACategory() throws IOException {
        MainActivity main = loggedIn(me);
        DynamicJobsTest.click(main, R.id.titlebar_right_one);
        ActivityController<DynamicPublish_2> publish = build(shadowOf(main).getNextStartedActivity());
        publish.get().findViewById(R.id.title_right).performClick();
        assertTrue(toast("请填写内容再发布"));

        for (int i = 0; i < 6; i++) {
            pickPicture(publish, 0xff102030 + i);
        }
        // six is all that is sent, so the grid offers no cell to add a seventh
        assertEquals(6, ((GridView) publish.get().findViewById(R.id.selectedimgs_grid)).getAdapter().getCount());
        pickCategory(publish.get(), 2);
        assertEquals("闲置二手", ((TextView) publish.get().findViewById(R.id.select_text)).getText().toString());
        ((TextView) publish.get().findViewById(R.id.dynamic_edit)).setText("九成新的自行车");
        publish.get().findViewById(R.id.title_right).performClick();
        assertTrue(Phone.waitUntil(() -> publish.get().isFinishing(), 3000));
        assertEquals(11, shadowOf(publish.get()).getResultCode());

        DynamicApi.Dynamic d = last();
        assertEquals(20, d.type);
        assertEquals("九成新的自行车", d.content);
        assertEquals(6, d.images.size());
        assertEquals(0, Bimp.bmp.size());
        Bundle section = new Bundle();
        section.putInt("userId", 20);
        section.putInt("type", 21);
        Activity list = open(DynamicListActiviy.class, section);
        assertTrue(Phone.waitUntil(() -> shows(feedList(list), "九成新的自行车"), 3000));
        assertEquals(6, ((GridView) rows(feedList(list)).get(0).findViewById(R.id.photo_grid)).getAdapter().getCount());
    }

    @Test
    public void speakFreelyAnonymousOrNamed() {
        MainActivity main = loggedIn(me);
        DynamicJobsTest.click(main, R.id.maintab2_rel);
        DynamicJobsTest.click(main, R.id.fra_anom_rel);
        Activity board = Phone.next(main, 1000);
        board.findViewById(R.id.title_right).performClick();
        Intent started = shadowOf(board).getNextStartedActivity();
        Activity speak = Phone.open(started);
        speak.findViewById(R.id.title_right).performClick();
        assertTrue(toast("请填写内容再发布"));
        ((TextView) speak.findViewById(R.id.content_edit)).setText("匿名说一句");
        speak.findViewById(R.id.title_right).performClick();
        assertTrue(Phone.waitUntil(speak::isFinishing, 3000));
        assertEquals(20, shadowOf(speak).getResultCode());
        assertEquals("yes", shadowOf(speak).getResultIntent().getStringExtra("isAnom"));
        assertEquals(7, last().type);
        shadowOf(board).receiveResult(started, 20, shadowOf(speak).getResultIntent());
        assertTrue(Phone.waitUntil(() -> shows(feedList(board), "匿名说一句"), 3000));

        Activity named = Phone.open(started);
        named.findViewById(R.id.speekfreely_rel).performClick();
        ((TextView) named.findViewById(R.id.content_edit)).setText("署名说一句");
        named.findViewById(R.id.title_right).performClick();
        assertTrue(Phone.waitUntil(named::isFinishing, 3000));
        assertEquals("no", shadowOf(named).getResultIntent().getStringExtra("isAnom"));
        assertEquals(6, last().type);
        assertEquals(0, last().isAnonymous);
    }

    @Test
    public void repostATypedWebPageIntoACategory() {
        MainActivity main = loggedIn(me);
        DynamicJobsTest.click(main, R.id.titlebar_right_two);
        Activity quote = Phone.next(main, 1000);
        quote.findViewById(R.id.layout_next).performClick();
        assertTrue(toast("请输入或粘贴正确的网址"));
        ((TextView) quote.findViewById(R.id.et_url)).setText("http://weixin.qq.com/abc");
        quote.findViewById(R.id.layout_next).performClick();
        assertTrue(toast("暂不支持来自微信的二维码"));
        ((TextView) quote.findViewById(R.id.et_url)).setText("www.example.org/a");
        quote.findViewById(R.id.layout_next).performClick();
        Activity web = Phone.next(quote, 1000);
        assertEquals("http://www.example.org/a", web.getIntent().getStringExtra("objectId"));

        Activity publish = quoteThePage(web, "好文章");
        assertEquals("好文章", ((TextView) publish.findViewById(R.id.quote_text)).getText().toString());
        publish.findViewById(R.id.title_right).performClick();
        assertTrue(toast("请选择分类"));
        pickCategory(publish, 2);
        ((TextView) publish.findViewById(R.id.dynamic_edit)).setText("值得一看");
        publish.findViewById(R.id.title_right).performClick();
        Activity section = Phone.next(publish, 3000);
        assertEquals(20, section.getIntent().getIntExtra("userId", 0));
        DynamicApi.Dynamic d = last();
        assertEquals(2, d.type);
        assertEquals(20, d.themeId);
        assertEquals("http://www.example.org/a", d.repUrl);
        assertTrue(Phone.waitUntil(() -> shows(feedList(section), "值得一看"), 3000));
        View row = rows(feedList(section)).get(0);
        assertEquals("好文章", ((TextView) row.findViewById(R.id.pc_text)).getText().toString());
        for (View v = row.findViewById(R.id.pc_line); v != row; v = (View) v.getParent()) {
            assertEquals(View.VISIBLE, v.getVisibility());
        }
        row.findViewById(R.id.pc_line).performClick();
        Activity page = Phone.next(section, 1000);
        assertEquals(WebAlrito.class, page.getClass());
        assertEquals("http://www.example.org/a", page.getIntent().getStringExtra("objectId"));

        // each preset site that shows opens its own address
        for (int id : new int[] {R.id.tv_web1, R.id.tv_web2, R.id.tv_web3, R.id.tv_web4, R.id.tv_web5, R.id.tv_web6,
                R.id.tv_web7, R.id.tv_web8}) {
            if (quote.findViewById(id).getVisibility() == View.VISIBLE) {
                quote.findViewById(id).performClick();
                assertNotNull(shadowOf(quote).getNextStartedActivity().getStringExtra("objectId"));
            }
        }
    }

    /** The page's title arrives, and the quote button opens the publish screen for it. */
    private Activity quoteThePage(Activity web, String pageTitle) {
        WebView view = (WebView) web.findViewById(R.id.webneitao_wv);
        shadowOf(view).getWebChromeClient().onReceivedTitle(view, pageTitle);
        web.findViewById(R.id.titlebar_right_one).performClick();
        return Phone.next(web, 1000);
    }

    @Test
    public void scanAQrCodeToRepostItsPage() {
        MainActivity main = loggedIn(me);
        DynamicJobsTest.click(main, R.id.titlebar_right_two);
        Activity quote = Phone.next(main, 1000);
        quote.findViewById(R.id.layout_qr).performClick();
        Activity qr = Phone.next(quote, 1000);
        QRCodeReaderView reader = (QRCodeReaderView) qr.findViewById(R.id.qrdecoderview);

        reader.decoded("就是一段文字");
        assertTrue(toast("此二维码不是网页，无法转载"));
        reader.decoded("http://weixin.qq.com/r/xyz");
        assertTrue(toast("暂不支持来自微信的二维码"));
        assertNull(shadowOf(qr).getNextStartedActivity());
        reader.decoded("http://www.example.org/qr");
        Intent web = shadowOf(qr).getNextStartedActivity();
        reader.decoded("http://www.example.org/again");
        assertNull(shadowOf(qr).getNextStartedActivity());
        assertEquals(1, web.getIntExtra("repsource", 0));

        Activity publish = quoteThePage(Phone.open(web), "扫到的页面");
        assertEquals(1, publish.getIntent().getIntExtra("repsource", 0));
        assertEquals("http://www.example.org/qr", publish.getIntent().getStringExtra("link"));
        pickCategory(publish, 9);
        publish.findViewById(R.id.title_right).performClick();
        assertTrue(Phone.waitUntil(() -> last() != null, 3000));
        assertEquals(55, last().themeId);
        assertEquals("扫到的页面", last().repContent);
    }

    @Test
    public void searchPeopleCompaniesAndDynamicsThenMore() {
        for (int i = 1; i <= 4; i++) {
            backend.dynamics.post(amy.userId, 20, 0, "Acme 的第" + i + "条", null);
        }
        MainActivity main = loggedIn(me);
        DynamicJobsTest.click(main, R.id.titlebar_right_three);
        Activity search = Phone.next(main, 1000);
        search.findViewById(R.id.title_right).performClick();
        assertTrue(toast("请输入需要搜索的关键字"));

        ((TextView) search.findViewById(R.id.etSearch)).setText("Acme");
        search.findViewById(R.id.title_right).performClick();
        assertTrue(Phone.waitUntil(() -> search.findViewById(R.id.svSearchResult).getVisibility() == android.view.View.VISIBLE, 3000));
        assertEquals(3, ((android.view.ViewGroup) search.findViewById(R.id.llDynamicBox)).getChildCount() / 2 + 1);
        assertEquals("Acme", ((TextView) search.findViewById(R.id.tvCompanyName1)).getText().toString());
        assertEquals(android.view.View.VISIBLE, search.findViewById(R.id.tvDynamicMore).getVisibility());

        search.findViewById(R.id.tvDynamicMore).performClick();
        ListView more = feedList(search);
        assertTrue(Phone.waitUntil(() -> more.getAdapter() != null && more.getAdapter().getCount() >= 4, 3000));
        int second = more.getHeaderViewsCount() + 1;
        more.performItemClick(null, second, 0);
        Intent details = shadowOf(search).getNextStartedActivity();
        assertEquals((int) ((NtSearchItem_Dynamic) more.getAdapter().getItem(second)).getDynamicId(), details.getIntExtra("dynamicId", 0));

        search.findViewById(R.id.llCompanyPart1).performClick();
        assertEquals(CompanyInformation.class.getName(), shadowOf(search).getNextStartedActivity().getComponent().getClassName());

        ((TextView) search.findViewById(R.id.etSearch)).setText("nobody");
        search.findViewById(R.id.title_right).performClick();
        assertTrue(Phone.waitUntil(() -> search.findViewById(R.id.llSearchNull).getVisibility() == android.view.View.VISIBLE, 3000));
    }

    @Test
    public void promotionAndRepostedPagesOpenInTheWebScreen() {
        MainActivity main = loggedIn(me);
        DynamicJobsTest.click(main, R.id.maintab2_rel);
        DynamicJobsTest.click(main, R.id.web_alrito_rl);
        Activity portal = Phone.next(main, 1000);
        assertEquals("http://www.portal.example", shadowOf((WebView) portal.findViewById(R.id.webneitao_wv)).getLastLoadedUrl());

        Bundle promo = new Bundle();
        promo.putInt("sourcefrom", 3);
        promo.putString("objectId", "42");
        promo.putInt("themeid", 6);
        promo.putString("title", "周末活动");
        Activity page = open(WebAlrito.class, promo);
        assertEquals("http://portal.example/Theme/Activity.aspx?pid=42&sf=1&uid=" + me.userId,
                shadowOf((WebView) page.findViewById(R.id.webneitao_wv)).getLastLoadedUrl());
        assertEquals("周末活动", ((TextView) page.findViewById(R.id.weburl_text)).getText().toString());
    }

    @Test
    public void copyTextAndViewThenSavePictures() throws IOException {
        MainActivity main = loggedIn(me);
        DynamicJobsTest.click(main, R.id.titlebar_right_one);
        ActivityController<DynamicPublish_2> publish = build(shadowOf(main).getNextStartedActivity());
        pickPicture(publish, 0xff336699);
        pickPicture(publish, 0xff996633);
        ((GridView) publish.get().findViewById(R.id.selectedimgs_grid)).performItemClick(null, 1, 0);
        Activity preview = Phone.next(publish.get(), 1000);
        assertEquals("2/2", ((TextView) preview.findViewById(R.id.title_center)).getText().toString());
        preview.findViewById(R.id.title_right).performClick();
        assertEquals(1, Bimp.bmp.size());
        ((TextView) publish.get().findViewById(R.id.dynamic_edit)).setText("看图");
        publish.get().findViewById(R.id.title_right).performClick();
        assertTrue(Phone.waitUntil(() -> last() != null, 3000));

        Bundle latest = new Bundle();
        latest.putInt("type", 20);
        Activity list = open(DynamicListActiviy.class, latest);
        assertTrue(Phone.waitUntil(() -> shows(feedList(list), "看图"), 3000));
        android.view.View row = rows(feedList(list)).get(0);
        row.findViewById(R.id.content_text).performLongClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        ClipboardManager clip = (ClipboardManager) Phone.context().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("看图", clip.getText().toString());

        GridView photos = (GridView) row.findViewById(R.id.photo_grid);
        photos.getAdapter().getView(0, null, photos).performClick();
        Intent viewer = shadowOf(list).getNextStartedActivity();
        assertEquals(last().images.get(0), ((java.util.List<?>) viewer.getSerializableExtra("ImageURLs")).get(0));
        Activity pictures = Phone.open(viewer);
        android.view.ViewGroup pager = (android.view.ViewGroup) pictures.findViewById(R.id.photo_pager);
        assertTrue(Phone.waitUntil(() -> pager.getChildCount() > 0, 3000));
        // the picture comes back from the server, in full (JPEG moves its colours slightly)
        ImageView photo = (ImageView) pager.getChildAt(0);
        assertTrue(Phone.waitUntil(() -> photo.getDrawable() instanceof BitmapDrawable, 3000));
        Bitmap shown = ((BitmapDrawable) photo.getDrawable()).getBitmap();
        assertEquals(4, shown.getWidth());
        assertEquals(0x306090, shown.getPixel(1, 1) & 0xF0F0F0);
        pager.getChildAt(0).performLongClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertTrue(toast("保存成功"));
        File[] saved = new File(FileUtil.getRootFilePath(Phone.context()), StorageFinals.ST_NEITAODIR + "/pictures").listFiles();
        assertEquals(1, saved.length);
        Bitmap png = BitmapFactory.decodeFile(saved[0].getPath());
        int[] pixels = new int[png.getWidth() * png.getHeight()];
        png.getPixels(pixels, 0, png.getWidth(), 0, 0, png.getWidth(), png.getHeight());
        assertTrue(java.util.Arrays.stream(pixels).anyMatch(p -> p == shown.getPixel(1, 1)));
    }
    /** Delivers the screen's result to the one that started it for a result. */
    private static void deliver(Activity from, Activity to, Intent started) {
        assertTrue(Phone.waitUntil(from::isFinishing, 3000));
        shadowOf(to).receiveResult(started, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    @Test
    public void pickMyGoodsAndSubThemeForAGoodsPost() {
        int goodsId = backend.goods.add(me.userId, "赣南脐橙", "me@alipay.example", "5斤", 39.0).goodsId;
        loggedIn(me);
        Bundle pen = new Bundle();
        pen.putInt("themeid", 1);
        pen.putInt("type", 1);
        Activity publish = open(DynamicPublish_2.class, pen);

        publish.findViewById(R.id.goodsinfo_rel).performClick();
        Intent toMine = shadowOf(publish).getNextStartedActivity();
        Activity mine = Phone.open(toMine);
        ListView goods = (ListView) mine.findViewById(R.id.panel_listview);
        assertTrue(Phone.waitUntil(() -> goods.getAdapter() != null && goods.getAdapter().getCount() == 1, 3000));
        goods.performItemClick(null, 0, 0);
        Intent toEdit = shadowOf(mine).getNextStartedActivity();
        Activity edit = Phone.open(toEdit);
        edit.findViewById(R.id.title_right).performClick();
        deliver(edit, mine, toEdit);
        deliver(mine, publish, toMine);
        assertEquals("赣南脐橙", ((TextView) publish.findViewById(R.id.goodsname_text)).getText().toString());

        ((TextView) publish.findViewById(R.id.dynamic_edit)).setText("今年的橙子甜");
        publish.findViewById(R.id.title_right).performClick();
        assertTrue(toast("请选择一个农产品分类"));
        publish.findViewById(R.id.subtheme_rel).performClick();
        Intent toPanel = shadowOf(publish).getNextStartedActivity();
        Activity panel = Phone.open(toPanel);
        ListView subThemes = (ListView) panel.findViewById(R.id.panel_listview);
        assertTrue(Phone.waitUntil(() -> subThemes.getAdapter() != null && subThemes.getAdapter().getCount() == 3, 3000));
        subThemes.performItemClick(null, 0, 0);
        deliver(panel, publish, toPanel);
        assertEquals("水果", ((TextView) publish.findViewById(R.id.subtheme_text)).getText().toString());

        publish.findViewById(R.id.title_right).performClick();
        assertTrue(Phone.waitUntil(publish::isFinishing, 3000));
        DynamicApi.Dynamic d = last();
        assertEquals(1, d.type);
        assertEquals(101, d.themeId);
        assertEquals(goodsId, d.objectId);
        Bundle life = new Bundle();
        life.putInt("themeid", 101);
        Activity list = open(DynamicListActiviy2.class, life);
        assertTrue(Phone.waitUntil(() -> shows(feedList(list), "今年的橙子甜"), 3000));
        assertEquals("商品详情 - 去购买", ((TextView) rows(feedList(list)).get(0).findViewById(R.id.detail_text)).getText().toString());
    }
}
