package com.cyvelix.nt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvelix.nt.db.GoodsProvider;
import com.cyvelix.nt.db.GoodsSpecProvider;
import com.cyvelix.nt.entity.Goods;
import com.cyvelix.nt.entity.ItemData;
import com.cyvelix.nt.start.Phone;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.DynamicApi;
import backend.GoodsApi;
import backend.Store;

/** The life circle's goods, goods detail, buying, paying, my orders, my goods, and the goods item of DynamicPublish_4. */
public class GoodsJobsTest extends AppTest {


    /** Opens the screen the activity started for a result. */
    private static Activity child(Activity from) {
        Activity child = Phone.next(from, 2000);
        assertNotNull(child);
        return child;
    }

    /** Hands the result of a finished screen back to the one that started it. */
    private static void back(Activity from, Activity child) {
        assertTrue(child.isFinishing());
        shadowOf(from).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    /** Fills a WEditText the line opens and confirms it. */
    private static void edit(Activity from, int line, String value) {
        from.findViewById(line).performClick();
        Activity editor = child(from);
        ((EditText) editor.findViewById(R.id.content_edit)).setText(value);
        editor.findViewById(R.id.title_right).performClick();
        back(from, editor);
    }

    /** The rows of a list, without its header and footer views. */
    private static int rows(ListView list) {
        return list.getAdapter() == null ? 0 : list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** Clicks a row of a list as the user taps it. */
    private static void tap(ListView list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /** The life-circle pager, opened from its tile on the Themes tab. */
    private LifeCirclePager lifeCircle(Store.User u) {
        MainActivity main = loggedIn(u);
        main.findViewById(R.id.maintab2_rel).performClick();
        assertTrue(Phone.waitUntil(() -> main.findViewById(R.id.fra_themes_rel_2) != null, 2000));
        main.findViewById(R.id.fra_themes_rel_2).performClick();
        return (LifeCirclePager) Phone.next(main, 2000);
    }

    /** The goods grid of the pager's second page (each page has a window of its own). */
    private static GridView goodsGrid(LifeCirclePager pager) {
        pager.findViewById(R.id.rightchild_text).performClick();
        ViewPager pages = pager.findViewById(R.id.viewPager);
        return ((PullToRefreshGridView) pages.getChildAt(1).findViewById(R.id.goods_ptrgv)).getRefreshableView();
    }

    private static String titles(GridView grid) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            sb.append(i > 0 ? "," : "").append(((Goods) grid.getAdapter().getItem(i)).getTitle());
        }
        return sb.toString();
    }

    /** A goods post of the seller in a sub-theme of 自产自销, as DynamicPublish_2 makes it. */
    private DynamicApi.Dynamic post(Store.User seller, int type, GoodsApi.Goods goods, int themeId, String content) {
        DynamicApi.Dynamic d = backend.dynamics.dynamics.get(backend.dynamics.post(seller.userId, type, themeId, content, null));
        d.objectId = goods.goodsId;
        return d;
    }

    @Test
    public void lifeCirclePagerShowsDynamicsAndGoodsAndFiltersGoodsByTheme() {
        Store.User amy = activeUser("13800000001", "amy");
        Store.User bob = activeUser("13800000002", "鲍勃");
        GoodsApi.Goods apples = backend.goods.add(bob.userId, "苹果", "bob@pay", "1kg", 12.5);
        GoodsApi.Goods greens = backend.goods.add(bob.userId, "青菜", "bob@pay", "一把", 3);
        post(bob, 1, apples, 101, "新摘的苹果");
        post(bob, 1, greens, 102, "早上刚摘的青菜");

        LifeCirclePager pager = lifeCircle(amy);
        assertEquals("自产自销", text(pager, R.id.titlebar_themetext));
        assertEquals("动态", text(pager, R.id.leftchild_text));
        GridView grid = goodsGrid(pager);
        assertTrue(Phone.waitUntil(() -> grid.getAdapter() != null && titles(grid).equals("青菜,苹果"), 3000));

        pager.findViewById(R.id.titlebar_themeright_two).performClick();
        ListView themes = ShadowDialog.getLatestDialog().findViewById(R.id.theme_listview);
        assertEquals(3, themes.getAdapter().getCount());
        assertEquals("水果", ((ItemData) themes.getAdapter().getItem(0)).getContent());
        themes.performItemClick(null, 0, 0);
        assertTrue(Phone.waitUntil(() -> titles(grid).equals("苹果"), 3000));

        // a sub-theme without goods: the page says so
        pager.findViewById(R.id.titlebar_themeright_two).performClick();
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.theme_listview)).performItemClick(null, 2, 2);
        View none = ((ViewPager) pager.findViewById(R.id.viewPager)).getChildAt(1).findViewById(R.id.none_text);
        assertTrue(Phone.waitUntil(() -> none.getVisibility() == View.VISIBLE, 3000));

        pager.findViewById(R.id.titlebar_themeright_one).performClick();
        Intent publish = shadowOf(pager).getNextStartedActivity();
        assertEquals(DynamicPublish_2.class.getName(), publish.getComponent().getClassName());
        assertEquals(1, publish.getIntExtra("type", 0));
        assertEquals(1, publish.getIntExtra("themeid", 0));
        assertPageFollowsPager(pager, (Activity) grid.getContext());
    }

    @Test
    public void goodsGridShowsGoodsCachesThemTakesALikeAndOpensTheDetail() {
        Store.User amy = activeUser("13800000001", "amy");
        Store.User bob = activeUser("13800000002", "鲍勃");
        bob.companyName = "果园";
        GoodsApi.Goods apples = backend.goods.add(bob.userId, "苹果", "bob@pay", "5kg", 50, "1kg", 12.5);

        GridView grid = goodsGrid(lifeCircle(amy));
        assertTrue(Phone.waitUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 1, 3000));
        View row = grid.getAdapter().getView(0, null, grid);
        assertEquals("苹果", ((TextView) row.findViewById(R.id.goodsname_text)).getText().toString());
        assertEquals("￥12.5", ((TextView) row.findViewById(R.id.lowestprice_text)).getText().toString());
        assertEquals("鲍勃 ", ((TextView) row.findViewById(R.id.nick_text)).getText().toString());
        assertEquals("果园员工", ((TextView) row.findViewById(R.id.company_text)).getText().toString());
        Cursor specs = grid.getContext().getContentResolver().query(GoodsSpecProvider.CONTENT_URI, null, "goodsId=" + apples.goodsId, null, null);
        assertEquals(2, specs.getCount());
        specs.close();

        row.findViewById(R.id.zan_line).performClick();
        assertEquals("喜欢 +1", ShadowToast.getTextOfLatestToast());
        assertTrue(Phone.waitUntil(() -> apples.zans.contains(amy.userId), 3000));
        row = grid.getAdapter().getView(0, row, grid);
        assertEquals("1", ((TextView) row.findViewById(R.id.zan_text)).getText().toString());
        row.findViewById(R.id.zan_line).performClick();
        assertEquals("你已经点过了", ShadowToast.getTextOfLatestToast());

        row.findViewById(R.id.goodsname_text).performClick();
        Intent detail = shadowOf((Activity) grid.getContext()).getNextStartedActivity();
        assertEquals(LifeCircleChildPager.class.getName(), detail.getComponent().getClassName());
        assertEquals(apples.goodsId, detail.getIntExtra("goodsId", 0));
        assertEquals("苹果", detail.getStringExtra("goodsName"));
    }

    @Test
    public void goodsDetailShowsTheGoodsAndItsDynamicsWhichTakeLikesAndSpreads() {
        Store.User amy = activeUser("13800000001", "amy");
        Store.User bob = activeUser("13800000002", "鲍勃");
        amy.authed = 1;
        GoodsApi.Goods apples = backend.goods.add(bob.userId, "苹果", "bob@pay", "5kg", 50, "1kg", 12.5);
        DynamicApi.Dynamic offer = post(bob, 1, apples, 101, "新摘的苹果");
        post(amy, 5, apples, 0, "很甜，下次还买");
        loggedIn(amy);

        Bundle extras = new Bundle();
        extras.putInt("goodsId", apples.goodsId);
        Activity detail = open(LifeCircleChildPager.class, extras);
        ListView list = detail.findViewById(R.id.goods_listview);
        assertTrue(Phone.waitUntil(() -> list.getAdapter().getCount() == 2 && text(detail, R.id.goodsname_text).equals("苹果"), 3000));
        assertEquals("￥12.5起", text(detail, R.id.goodsprice_text));
        View mine = list.getAdapter().getView(0, null, list);
        assertEquals("很甜，下次还买", ((TextView) mine.findViewById(R.id.content_text)).getText().toString());
        mine.findViewById(R.id.share_line).performClick();
        assertEquals("没法扩散自己的啊，哥", ShadowToast.getTextOfLatestToast());

        View bobs = list.getAdapter().getView(1, null, list);
        assertEquals("新摘的苹果", ((TextView) bobs.findViewById(R.id.content_text)).getText().toString());
        assertEquals("鲍勃", ((TextView) bobs.findViewById(R.id.nick_text)).getText().toString());
        bobs.findViewById(R.id.zan_line).performClick();
        bobs.findViewById(R.id.share_line).performClick();
        assertEquals("已扩散至我的人脉圈", ShadowToast.getTextOfLatestToast());
        assertTrue(Phone.waitUntil(() -> offer.zans.contains(amy.userId) && offer.spreads.contains(amy.userId), 3000));

        // opened again, the dynamic shows who liked and spread it
        Activity again = open(LifeCircleChildPager.class, extras);
        ListView list2 = again.findViewById(R.id.goods_listview);
        assertTrue(Phone.waitUntil(() -> list2.getAdapter().getCount() == 2, 3000));
        View liked = list2.getAdapter().getView(1, null, list2);
        assertEquals("1", ((TextView) liked.findViewById(R.id.zan_text)).getText().toString());
        assertEquals("amy", ((TextView) liked.findViewById(R.id.zanusers_text)).getText().toString());
        assertEquals("1", ((TextView) liked.findViewById(R.id.share_text)).getText().toString());
        liked.findViewById(R.id.zan_line).performClick();
        assertEquals("你已经点过了", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void buyChoosesSpecAndAmountFillsTheAddressAndSubmitsTheOrder() {
        Store.User amy = activeUser("13800000001", "amy");
        Store.User bob = activeUser("13800000002", "鲍勃");
        GoodsApi.Goods apples = backend.goods.add(bob.userId, "苹果", "bob@pay", "1kg", 12.5, "5kg", 50);
        loggedIn(amy);

        Bundle extras = new Bundle();
        extras.putInt("goodsId", apples.goodsId);
        Activity detail = open(LifeCircleChildPager.class, extras);
        detail.findViewById(R.id.buy_btn).performClick();
        Activity order = child(detail);
        // not cached yet: GetGoods gives the goods, the cheapest spec and one piece are preselected, and the goods is cached
        assertTrue(Phone.waitUntil(() -> text(order, R.id.goodsname_text).equals("苹果"), 3000));
        assertEquals("1kg", text(order, R.id.spec_text));
        assertEquals("￥12.5", text(order, R.id.goodsprice_text));
        assertEquals("1", text(order, R.id.num_text));
        Cursor cached = order.getContentResolver().query(GoodsProvider.CONTENT_URI, null, "goodsId=" + apples.goodsId, null, null);
        assertEquals(1, cached.getCount());
        cached.close();

        order.findViewById(R.id.submit_btn).performClick();
        assertEquals("收件人不能为空", ShadowToast.getTextOfLatestToast());

        order.findViewById(R.id.spec_rel).performClick();
        Activity specs = child(order);
        ListView specList = specs.findViewById(R.id.panel_listview);
        assertTrue(Phone.waitUntil(() -> specList.getAdapter().getCount() == 2, 3000));
        tap(specList, 1);
        back(order, specs);
        assertEquals("5kg", text(order, R.id.spec_text));
        assertEquals("￥50.0", text(order, R.id.goodsprice_text));

        edit(order, R.id.num_rel, "2");
        edit(order, R.id.recipient_line, "张三");
        edit(order, R.id.contactphone_line, "13900000000");
        edit(order, R.id.shippingaddress_line, "南京路 1 号");
        order.findViewById(R.id.submit_btn).performClick();
        Activity pay = Phone.next(order, 3000);
        assertTrue(pay instanceof SubmitOrderPay);
        assertEquals(100f, pay.getIntent().getFloatExtra("amount", 0), 0.001);
        assertEquals("bob@pay", pay.getIntent().getStringExtra("alipay"));
        assertEquals("鲍勃", pay.getIntent().getStringExtra("saler"));

        GoodsApi.Order placed = backend.goods.orders.values().iterator().next();
        assertEquals(amy.userId, placed.buyerId);
        assertEquals(bob.userId, placed.sellerId);
        assertEquals("5kg", placed.specName);
        assertEquals(2, placed.quantity);
        assertEquals(100.0, placed.amount, 0.001);
        assertEquals("张三", placed.name);
        assertEquals("南京路 1 号", placed.address);
        assertEquals("", placed.remarks);
    }

    @Test
    public void anOrderFromTheCacheForASpecTheSellerHasSinceReenteredIsRefused() {
        Store.User amy = activeUser("13800000001", "amy");
        Store.User bob = activeUser("13800000002", "鲍勃");
        GoodsApi.Goods apples = backend.goods.add(bob.userId, "苹果", "bob@pay", "1kg", 12.5);
        loggedIn(amy);
        Bundle extras = new Bundle();
        extras.putInt("goodsId", apples.goodsId);
        Activity detail = open(LifeCircleChildPager.class, extras);
        detail.findViewById(R.id.buy_btn).performClick();
        Activity first = child(detail);
        assertTrue(Phone.waitUntil(() -> text(first, R.id.spec_text).equals("1kg"), 3000));

        apples.specs.get(0).id += 100; // the seller saved his specs again: they have new ids
        detail.findViewById(R.id.buy_btn).performClick();
        Activity order = child(detail);
        // the goods comes from the cache now, without a request
        assertEquals("1kg", text(order, R.id.spec_text));
        edit(order, R.id.recipient_line, "张三");
        edit(order, R.id.contactphone_line, "13900000000");
        edit(order, R.id.shippingaddress_line, "南京路 1 号");
        order.findViewById(R.id.submit_btn).performClick();
        assertTrue(Phone.waitUntil(() -> "提交失败，请重新操作。".equals(ShadowToast.getTextOfLatestToast()), 3000));
        assertNull(shadowOf(order).getNextStartedActivity());
        assertTrue(backend.goods.orders.isEmpty());
    }

    @Test
    public void payPageShowsSellerAccountAndAmountOpensAlipayAndClosesToTheGoods() {
        Store.User amy = activeUser("13800000001", "amy");
        loggedIn(amy);
        Bundle extras = new Bundle();
        extras.putInt("goodsId", 7);
        extras.putInt("orderid", 3);
        extras.putString("alipay", "bob@pay");
        extras.putString("saler", "鲍勃");
        extras.putFloat("amount", 100f);
        extras.putString("spec", "5kg");
        extras.putInt("num", 2);
        extras.putString("recipient", "张三");
        Activity pay = open(SubmitOrderPay.class, extras);
        assertEquals("bob@pay", text(pay, R.id.alipayacc_text));
        assertEquals("鲍勃的支付宝账号", text(pay, R.id.alipayintro_text));
        assertEquals("￥100.0", text(pay, R.id.totalamount_text));
        assertTrue(text(pay, R.id.payintro_text).contains("￥100.0至鲍勃的账户"));
        assertEquals("2", text(pay, R.id.num_text));

        ConnectivityManager cm = (ConnectivityManager) pay.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        pay.findViewById(R.id.submitpay_btn).performClick();
        assertEquals("网络无法连接，请检查网络。。。", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(pay).getNextStartedActivity());

        shadowOf(cm).setActiveNetworkInfo(online);
        pay.findViewById(R.id.submitpay_btn).performClick();
        Intent browser = shadowOf(pay).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://www.alipay.com", browser.getDataString());

        pay.findViewById(R.id.title_right).performClick();
        Intent goods = shadowOf(pay).getNextStartedActivity();
        assertEquals(LifeCircleChildPager.class.getName(), goods.getComponent().getClassName());
        assertEquals(7, goods.getIntExtra("goodsId", 0));
        assertTrue(pay.isFinishing());
    }

    @Test
    public void myOrdersListBoughtAndSoldAndOpenAnOrder() {
        Store.User amy = activeUser("13800000001", "amy");
        Store.User bob = activeUser("13800000002", "鲍勃");
        GoodsApi.Goods apples = backend.goods.add(bob.userId, "苹果", "bob@pay", "1kg", 12.5, "5kg", 50);
        GoodsApi.Goods tea = backend.goods.add(amy.userId, "茶叶", "amy@pay", "一盒", 88);
        backend.goods.buy(amy.userId, apples, apples.specs.get(0), 1, "张三", "139", "南京路", "");
        backend.goods.buy(amy.userId, apples, apples.specs.get(1), 2, "张三", "139", "南京路 1 号", "请周末送");
        backend.goods.buy(bob.userId, tea, tea.specs.get(0), 3, "鲍勃", "137", "北京路", "");

        MainActivity main = loggedIn(amy);
        main.findViewById(R.id.maintab5_rel).performClick();
        assertTrue(Phone.waitUntil(() -> main.findViewById(R.id.order_rl) != null, 2000));
        main.findViewById(R.id.order_rl).performClick();
        Activity orders = Phone.next(main, 2000);
        ListView list = orders.findViewById(R.id.load_more_small_image_list_view);
        // bought, newest first (the list has a spacer header)
        assertTrue(Phone.waitUntil(() -> rows(list) == 2, 3000));
        tap(list, 1);
        Activity detail = Phone.next(orders, 1000);
        assertEquals("苹果", text(detail, R.id.title_text));
        assertEquals("￥100.0", text(detail, R.id.amount_text));
        assertEquals("5kg", text(detail, R.id.spec_text));
        assertEquals("2", text(detail, R.id.num_text));
        assertEquals("南京路 1 号", text(detail, R.id.shippingaddress_text));
        assertEquals("请周末送", text(detail, R.id.desc_text));
        assertEquals("bob@pay", text(detail, R.id.alipayacc_text));
        assertEquals("联系卖家", text(detail, R.id.contact_btn));
        detail.findViewById(R.id.user_order_shopinginfo_rl).performClick();
        assertEquals(apples.goodsId, shadowOf(detail).getNextStartedActivity().getIntExtra("goodsId", 0));

        orders.findViewById(R.id.sellorders_text).performClick();
        assertTrue(Phone.waitUntil(() -> rows(list) == 1, 3000));
        tap(list, 1);
        Activity sold = Phone.next(orders, 1000);
        assertEquals("茶叶", text(sold, R.id.title_text));
        assertEquals("￥264.0", text(sold, R.id.amount_text));
        assertEquals("鲍勃", text(sold, R.id.recipient_text));
        assertEquals("联系买家", text(sold, R.id.contact_btn));
    }

    @Test
    public void myShopCreatesAGoodsItemAndEditsIt() {
        Store.User amy = activeUser("13800000001", "amy");
        amy.authed = 1;
        MainActivity main = loggedIn(amy);
        main.findViewById(R.id.maintab5_rel).performClick();
        assertTrue(Phone.waitUntil(() -> main.findViewById(R.id.myshops_rl) != null, 2000));
        main.findViewById(R.id.myshops_rl).performClick();
        Activity shop = Phone.next(main, 2000);
        assertEquals("我的商品", text(shop, R.id.title_center));

        shop.findViewById(R.id.newgoods_line).performClick();
        Activity create = child(shop);
        create.findViewById(R.id.title_right).performClick();
        assertEquals("请填写商品名称", ShadowToast.getTextOfLatestToast());
        ((EditText) create.findViewById(R.id.goodsname_edit)).setText("蜂蜜");
        ((EditText) create.findViewById(R.id.alipayacc_edit)).setText("amy@pay");
        ((EditText) create.findViewById(R.id.spec1_edit)).setText("500g");
        ((EditText) create.findViewById(R.id.spec1price_edit)).setText("30");
        ((EditText) create.findViewById(R.id.spec2_edit)).setText("1kg");
        ((EditText) create.findViewById(R.id.spec2price_edit)).setText("55.5");
        create.findViewById(R.id.title_right).performClick();
        assertTrue(Phone.waitUntil(create::isFinishing, 3000));
        back(shop, create);
        assertTrue(shop.isFinishing());
        GoodsApi.Goods honey = backend.goods.goods.values().iterator().next();
        assertEquals(honey.goodsId, shadowOf(shop).getResultIntent().getIntExtra("goodsid", 0));
        assertEquals("蜂蜜", shadowOf(shop).getResultIntent().getStringExtra("goodsname"));
        assertEquals(amy.userId, honey.userId);
        assertEquals("amy@pay", honey.acc);
        assertEquals(2, honey.specs.size());
        assertEquals(55.5, honey.specs.get(1).price, 0.001);

        main.findViewById(R.id.myshops_rl).performClick();
        Activity shop2 = Phone.next(main, 2000);
        ListView mine = shop2.findViewById(R.id.panel_listview);
        assertTrue(Phone.waitUntil(() -> mine.getAdapter() != null && mine.getAdapter().getCount() == 1, 3000));
        tap(mine, 0);
        Activity edit = child(shop2);
        assertEquals("蜂蜜", ((EditText) edit.findViewById(R.id.goodsname_edit)).getText().toString());
        assertEquals("55.5", ((EditText) edit.findViewById(R.id.spec2price_edit)).getText().toString());
        ((EditText) edit.findViewById(R.id.spec2price_edit)).setText("52");
        edit.findViewById(R.id.title_right).performClick();
        assertTrue(Phone.waitUntil(edit::isFinishing, 3000));
        assertEquals(1, backend.goods.goods.size());
        assertEquals(52.0, honey.specs.get(1).price, 0.001);
        assertEquals("1kg", honey.specs.get(1).name);
    }
}
