/*
 * Drives the card game, card chats and the notification screens end to end on Robolectric against
 * the backend. Each test seeds users and cards in backend stores, logs in through online and walks
 * from screen to screen with Phone.next. Messages reach the phone two ways: chat and receive
 * inject them straight into the chat client, while the server's pushes queue in
 * backend.cards.pushes until deliver hands the recipient's ones to receive. Assertions read screen
 * text, toasts, started intents, content providers and backend state.
 */
package com.cyvelix.nt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvelix.nt.cards.activity.CardChatList;
import com.cyvelix.nt.cards.activity.CardNotification;
import com.cyvelix.nt.cards.activity.CardsFace;
import com.cyvelix.nt.cards.activity.CardsInfo;
import com.cyvelix.nt.cards.activity.CardsMain;
import com.cyvelix.nt.cards.activity.CardsPublish;
import com.cyvelix.nt.cards.activity.CardsSetting;
import com.cyvelix.nt.common.NtContext;
import com.cyvelix.nt.db.CardMsgProvider;
import com.cyvelix.nt.db.NotificationProvider;
import com.cyvelix.nt.finals.ServerFinals;
import com.cyvelix.nt.start.Phone;
import com.cyvelix.nt.util.CWebService;
import com.google.gson.JsonObject;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.CardApi;
import backend.GoodsApi;
import backend.Store;
import io.rong.imlib.RongIMClient;

/** The card game, card chats and notifications, the chat list tab and system notifications. */
public class CardChatJobsTest extends AppTest {

    /**
     * The toast the app shows when no network is active; cardSettings and the notification screen
     * show it after network(false).
     */
    private static final String NO_NET = "网络无法连接，请检查网络。。。";

    /**
     * Unlike activeUser, the user gets a company, area and card face, and with these cards leads
     * straight to CardsMain rather than to the face screen that setMyCardFaceAndGender sees.
     */
    private Store.User player(String phone, String nick, String company, String area) {
        Store.User u = activeUser(phone, nick);
        u.companyName = company;
        u.areaName = area;
        u.cardPortrait = "http://app-backend.example/cardface/" + phone + ".jpg";
        return u;
    }

    /** Logs in and waits until the main screen has connected the chat service. */
    private MainActivity online(Store.User u) {
        MainActivity main = loggedIn(u);
        // loggedIn returns as soon as MainActivity opens, but chat and receive need the chat
        // client to have this user as current, so wait up to 2000 ms for its id as a string.
        assertTrue(Phone.waitUntil(() -> String.valueOf(u.userId).equals(RongIMClient.getInstance().getCurrentUserId()), 2000));
        return main;
    }

    /** The Found tab's cards row. */
    private Activity cards(MainActivity main) {
        // Switches to the second tab and lets it settle before tapping the cards row. The next
        // activity is CardsFace or CardsMain depending on the user, so callers cast.
        main.findViewById(R.id.maintab2_rel).performClick();
        Phone.settle(100);
        main.findViewById(R.id.cards_rel).performClick();
        return Phone.next(main, 1000);
    }

    private static void receive(String from, String content, String extra) {
        CardMessage m = new CardMessage();
        m.setContent(content);
        m.setExtra(extra);
        // Hands the chat client a private CardMessage from the given sender id, as if it had
        // arrived over the network.
        RongIMClient.receiveFromRemote(new RongIMClient.Message(RongIMClient.ConversationType.PRIVATE, null, from, m));
    }

    /** The chat service carries what the server sent the user to the phone. */
    private void deliver(Store.User to) {
        // An explicit iterator lets delivered pushes be removed while scanning, so a later deliver
        // never repeats them and pushes.size() counts only what is still queued.
        for (Iterator<CardApi.Push> it = backend.cards.pushes.iterator(); it.hasNext();) {
            CardApi.Push p = it.next();
            if (p.to == to.userId) {
                it.remove();
                receive(p.from, p.content, p.extra);
            }
        }
        // Gives the app 100 ms to handle the injected messages before the test reads its screens.
        Phone.settle(100);
    }

    /** A card chat message from another phone, with the extra its UserChatActivity puts on it. */
    private static void chat(Store.User from, Store.User to, String text) {
        // objuser describes the sender and the t-prefixed fields the receiver; chat list rows show
        // the sender's company, which is what rowOf matches.
        JsonObject objuser = new JsonObject();
        objuser.addProperty("userid", String.valueOf(from.userId));
        objuser.addProperty("gender", from.genderId);
        objuser.addProperty("portrait", from.cardPortrait);
        objuser.addProperty("company", from.companyName);
        objuser.addProperty("position", from.position);
        objuser.addProperty("area", from.areaName);
        JsonObject extra = new JsonObject();
        extra.addProperty("title", from.companyName + "员工的牌子");
        extra.add("objuser", objuser);
        extra.addProperty("targetid", String.valueOf(to.userId));
        extra.addProperty("tportrait", to.cardPortrait);
        extra.addProperty("tcompany", to.companyName);
        // The sender id is the user id as a string, the same key the unread counts are read by in
        // cardConversationsAndChat.
        receive(String.valueOf(from.userId), text, extra.toString());
    }

    /** The server's system notification (sender "6") of the given item type about what obj did. */
    private void notice(Store.User to, int itemType, int type, int objectId, Store.User obj, String tip) {
        // Unlike chat, the user id goes in as a JSON number and the portrait is fixed; tests
        // follow this with deliver(to) to bring it to the phone.
        JsonObject objuser = new JsonObject();
        objuser.addProperty("userid", obj.userId);
        objuser.addProperty("nick", obj.nickName);
        objuser.addProperty("portrait", "http://app-backend.example/p.jpg");
        objuser.addProperty("company", obj.companyName);
        objuser.addProperty("position", "");
        JsonObject content = new JsonObject();
        content.addProperty("type", type);
        content.addProperty("objectid", objectId);
        content.addProperty("tip", tip);
        content.addProperty("body", "");
        content.add("objuser", objuser);
        backend.cards.notify(to.userId, "6", itemType, content);
    }

    /** Taps the view and waits until the server has sent that many notifications in all. */
    private void tap(Activity a, int id, int sent) {
        // sent is the running total of pushes, not how many this tap adds: whatOthersDo taps five
        // times expecting 1, 2, 3, 4 and 5.
        a.findViewById(id).performClick();
        assertTrue(Phone.waitUntil(() -> backend.cards.pushes.size() == sent, 3000));
    }

    /** Sends a request as the logged-in user's screen sends it, and waits for the answer. */
    private static void send(String url, String... namesAndValues) {
        // Reads the arguments pairwise as name then value.
        List<NameValuePair> params = new ArrayList<>();
        for (int i = 0; i < namesAndValues.length; i += 2) {
            params.add(new BasicNameValuePair(namesAndValues[i], namesAndValues[i + 1]));
        }
        // A one-element array lets the lambda store the answer; null means not yet answered, and
        // String.valueOf turns a null result into the text null, so any answer ends the wait.
        String[] answer = new String[1];
        CWebService.reqSessionHandler(Phone.context(), url, params, result -> answer[0] = String.valueOf(result));
        assertTrue(Phone.waitUntil(() -> answer[0] != null, 3000));
    }

    /** Waits while the app's clock moves on, so that its short delays (reloads after a change) pass. */
    private static boolean passing(BooleanSupplier condition) {
        // Each poll moves the main looper's clock on by 100 ms and runs what falls due, then
        // checks; polling gives up after 3000 ms.
        return Phone.waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        }, 3000);
    }

    private static View row(ListView list, int position) {
        // Builds a fresh view from the adapter's current data, so a row read before a change keeps
        // the old contents; tests call row again after waiting.
        return list.getAdapter().getView(position, null, list);
    }



    private static boolean shows(View root, int id, String text) {
        View v = root.findViewById(id);
        // A hidden view never counts, so one call checks that a badge is both shown and equal to
        // the text.
        return v.getVisibility() == View.VISIBLE && text.equals(((TextView) v).getText().toString());
    }

    private static boolean shows(Activity a, int id, String text) {
        return shows(a.getWindow().getDecorView(), id, text);
    }

    private static boolean filled(ListView list, int count) {
        // False while no adapter is set, so a waitUntil keeps polling instead of failing on a null
        // adapter.
        return list.getAdapter() != null && list.getAdapter().getCount() == count;
    }

    private static Intent started(Activity a) {
        // getNextStartedActivity also takes the intent off the shadow's queue, so successive calls
        // see successive launches, and a missing launch fails right here.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertNotNull(next);
        return next;
    }

    private static int count(Uri uri, String where) {
        // The where clause is passed as raw SQL text with no arguments; the cursor is closed by
        // try-with-resources.
        try (Cursor c = Phone.context().getContentResolver().query(uri, null, where, null, null)) {
            return c.getCount();
        }
    }

    private static void network(boolean on) {
        ConnectivityManager cm = (ConnectivityManager) Phone.context().getSystemService(Context.CONNECTIVITY_SERVICE);
        // On gives a connected Wi-Fi network, off leaves no active network at all, which is what
        // makes the app show NO_NET.
        shadowOf(cm).setActiveNetworkInfo(on ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    /** Taps one of the four face-down cards and waits for the answer. */
    private static void draw(CardsMain cards) {
        // Always taps the first face-down card, then waits for either the card or the no-card
        // panel so the caller can assert which one came.
        cards.findViewById(R.id.iv_card_one_b).performClick();
        assertTrue(Phone.waitUntil(() -> cards.findViewById(R.id.has_card).getVisibility() == View.VISIBLE
                || cards.findViewById(R.id.no_card).getVisibility() == View.VISIBLE, 3000));
    }

    /** The conversation row (row 0 is the notifications row) whose company text starts so. */
    private static int rowOf(ListView list, String company) {
        // Starts at 1 to skip the notifications row and returns -1 when no company matches,
        // leaving that case to the caller.
        for (int i = 1; i < list.getAdapter().getCount(); i++) {
            if (text(row(list, i), R.id.company).startsWith(company)) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void setMyCardFaceAndGender() {
        Store.User amy = activeUser("13800000001", "amy");
        // With gender -1 and an empty card portrait, cards leads to CardsFace with its selection
        // panel showing.
        amy.genderId = -1;
        CardsFace face = (CardsFace) cards(online(amy));
        assertEquals(View.VISIBLE, face.findViewById(R.id.ll_face_select).getVisibility());

        face.findViewById(R.id.title_right).performClick();
        // Submitting checks the gender before the portrait: with neither set the toast asks for a
        // gender, and once female is chosen it asks for a picture.
        assertEquals("请选择性别", ShadowToast.getTextOfLatestToast());
        face.findViewById(R.id.bt_face_female).performClick();
        face.findViewById(R.id.title_right).performClick();
        assertEquals("请上传一张头像", ShadowToast.getTextOfLatestToast());

        // a picture from the gallery, cropped
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Drops launches queued so far so that the next one read is the picker started from the
        // dialog.
        shadowOf(face).clearNextStartedActivities();
        face.findViewById(R.id.iv_face).performClick();
        // The dialog's negative button leads to the gallery pick; idle runs what the click posted
        // before the launch is read.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent pick = shadowOf(face).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Returning the picked image makes the screen start the crop action, whose result carries
        // a 60x60 bitmap in the data extra.
        shadowOf(face).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/1")));
        Intent crop = shadowOf(face).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        shadowOf(face).receiveResult(crop, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888)));
        shadowOf(face).clearNextStartedActivities();
        // Nothing is uploaded before submit, so the server's card portrait is still empty.
        assertTrue(amy.cardPortrait.isEmpty());

        face.findViewById(R.id.title_right).performClick();
        // Submit uploads face and gender, then starts CardsMain for a result; the server and the
        // app's cached user info then both hold gender 1 (female) and the new portrait.
        assertTrue(Phone.waitUntil(() -> shadowOf(face).peekNextStartedActivityForResult() != null, 3000));
        Intent next = shadowOf(face).getNextStartedActivityForResult().intent;
        assertEquals(CardsMain.class.getName(), next.getComponent().getClassName());
        assertEquals(1, amy.genderId);
        assertTrue(amy.cardPortrait.startsWith("http://app-backend.example/cardface/"));
        assertEquals(amy.cardPortrait, NtContext.getInstance().getUserInfo().getCardPortrait());
        assertEquals(1, NtContext.getInstance().getUserInfo().getGenderId());

        // back from the cards, the app goes on to the main screen
        shadowOf(face).clearNextStartedActivities();
        // A canceled result from CardsMain makes the face screen start MainActivity with
        // sourcefrom 1 and finish itself.
        shadowOf(face).receiveResult(next, Activity.RESULT_CANCELED, null);
        Intent toMain = started(face);
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
        assertEquals(1, toMain.getIntExtra("sourcefrom", 0));
        assertTrue(face.isFinishing());
    }

    @Test
    public void drawARandomCardAndReplyToIt() {
        Store.User amy = player("13800000001", "amy", "Beta", "科技园");
        Store.User bob = player("13800000002", "bob", "Acme", "软件园");
        CardsMain cards = (CardsMain) cards(online(amy));

        // no card written yet
        draw(cards);
        // With no card written the no-card panel shows one of five random messages, so any of them
        // passes.
        assertEquals(View.VISIBLE, cards.findViewById(R.id.no_card).getVisibility());
        assertTrue(Arrays.asList("还有机会，再翻一次～", "换个骚气的姿势再翻一次吧！", "太可惜了，小主已就寝！",
                "小主那么多你还翻不到，洗洗睡吧！", "气沉丹田，收紧菊花，再翻一次～").contains(text(cards, R.id.tv_no_card)));
        cards.findViewById(R.id.tv_no_card_throw).performClick();
        // Dismissing the panel makes the face-down cards clickable again for the next draw.
        assertTrue(cards.findViewById(R.id.iv_card_one_b).isClickable());

        // Once bob has a card, the draw shows his company with the title suffix, his area as the
        // park and the card's text, and the backend adds amy to drawnBy.
        CardApi.Card written = backend.cards.add(bob.userId, "周五一起打球");
        draw(cards);
        assertEquals(View.VISIBLE, cards.findViewById(R.id.has_card).getVisibility());
        assertEquals("Acme员工", text(cards, R.id.iv_topcards_company));
        assertEquals("软件园", text(cards, R.id.iv_topcards_park));
        assertEquals("周五一起打球", text(cards, R.id.top_card_content));
        assertTrue(written.drawnBy.contains(amy.userId));

        cards.findViewById(R.id.bt_reply).performClick();
        // Replying opens UserChatActivity aimed at the owner and the card id. It stores the card's
        // text as one read message keyed by both users and the card, which becomes the chat's
        // first row. It also hides the drawn card on CardsMain.
        Activity chat = Phone.next(cards, 2000);
        assertTrue(chat instanceof UserChatActivity);
        assertEquals(String.valueOf(bob.userId), chat.getIntent().getStringExtra("targetid"));
        assertEquals(String.valueOf(written.cardId), chat.getIntent().getStringExtra("cardid"));
        assertEquals(1, count(CardMsgProvider.CONTENT_URI, "myId = " + amy.userId + " and targetId = " + bob.userId
                + " and cardId = " + written.cardId + " and read = 1"));
        ListView list = chat.findViewById(R.id.chat_listview);
        assertTrue(Phone.waitUntil(() -> filled(list, 1), 2000));
        assertEquals("周五一起打球", text(row(list, 0), R.id.chat_msg_content));
        assertEquals(View.GONE, cards.findViewById(R.id.has_card).getVisibility());
    }

    @Test
    public void writeACard() {
        Store.User amy = player("13800000001", "amy", "Beta", "科技园");
        CardsMain cards = (CardsMain) cards(online(amy));
        cards.findViewById(R.id.rl_cards_write).performClick();
        CardsPublish publish = (CardsPublish) Phone.next(cards, 1000);

        EditText edit = publish.findViewById(R.id.card_edit);
        // Whitespace-only text counts as empty: a toast asks for content and nothing reaches the
        // backend.
        edit.setText("   ");
        publish.findViewById(R.id.title_right).performClick();
        assertEquals("请说点什么吧...", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.cards.cards.isEmpty());

        // Text with spaces and a percent sign must reach the server unchanged.
        edit.setText("周五一起打球 100%");
        publish.findViewById(R.id.title_right).performClick();
        assertTrue(Phone.waitUntil(publish::isFinishing, 3000));
        assertEquals("发布成功！有缘之人将会翻到你的牌子哦～", ShadowToast.getTextOfLatestToast());
        assertEquals(1, backend.cards.cards.size());
        assertEquals("周五一起打球 100%", backend.cards.cards.get(0).content);
        assertEquals(amy.userId, backend.cards.cards.get(0).userId);
        // Writing a card adds a draw for the day, leaving DRAWS_PER_DAY + 1.
        assertEquals(CardApi.DRAWS_PER_DAY + 1, backend.cards.drawsLeft(amy.userId));
    }

    @Test
    public void cardSettings() {
        Store.User amy = player("13800000001", "amy", "Beta", "科技园");
        String face = amy.cardPortrait;
        CardsMain cards = (CardsMain) cards(online(amy));
        cards.findViewById(R.id.title_right).performClick();
        CardsSetting setting = (CardsSetting) Phone.next(cards, 1000);
        setting.findViewById(R.id.iv_female).performClick();

        // Saving without a network shows NO_NET and leaves the server's gender at 0.
        network(false);
        setting.findViewById(R.id.title_right).performClick();
        assertEquals(NO_NET, ShadowToast.getTextOfLatestToast());
        assertEquals(0, amy.genderId);
        network(true);

        // With the network back, saving changes only the gender, to 1 for female, on the server
        // and in the app's user info, while the card portrait stays as it was.
        setting.findViewById(R.id.title_right).performClick();
        assertTrue(Phone.waitUntil(setting::isFinishing, 3000));
        assertEquals(1, amy.genderId);
        assertEquals(face, amy.cardPortrait);
        assertEquals(1, NtContext.getInstance().getUserInfo().getGenderId());
        assertEquals(face, NtContext.getInstance().getUserInfo().getCardPortrait());
    }

    @Test
    public void cardOwnersPageAndAskingToExchangeIdentities() {
        Store.User amy = player("13800000001", "amy", "Beta", "科技园");
        Store.User bob = player("13800000002", "bob", "Acme", "软件园");
        backend.cards.add(bob.userId, "周五一起打球");
        CardsMain cards = (CardsMain) cards(online(amy));
        draw(cards);
        cards.findViewById(R.id.top_card_header).performClick();
        // Tapping the drawn card's header opens the owner's CardsInfo with their id as userid; the
        // ask button appears once the page has loaded.
        CardsInfo info = (CardsInfo) Phone.next(cards, 1000);
        assertEquals(String.valueOf(bob.userId), info.getIntent().getStringExtra("userid"));
        assertTrue(Phone.waitUntil(() -> shows(info, R.id.bt_lookat, "申请互相公开身份"), 3000));
        assertEquals("Acme员工", text(info, R.id.iv_cardsinfo_company));
        assertEquals("软件园", text(info, R.id.iv_cardsinfo_park));

        // changing one's mind in the confirmation sends nothing
        info.findViewById(R.id.bt_lookat).performClick();
        // In this confirmation dialog the positive button backs out and the negative one confirms
        // the request.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_positive_btn).performClick();
        Phone.settle(200);
        assertTrue(backend.cards.asked.isEmpty());

        info.findViewById(R.id.bt_lookat).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_negative_btn).performClick();
        // After confirming, the button shows its sent text and takes no clicks, and pubStatus from
        // amy to bob becomes 1. One push goes to bob from sender "7", with type 50 in its content
        // and type 100 plus amy's id in its extra.
        assertTrue(Phone.waitUntil(() -> shows(info, R.id.bt_lookat, "申请已发送"), 3000));
        assertFalse(info.findViewById(R.id.bt_lookat).isClickable());
        assertEquals(1, backend.cards.pubStatus(amy.userId, bob.userId));
        assertEquals(1, backend.cards.pushes.size());
        CardApi.Push asked = backend.cards.pushes.get(0);
        assertEquals(bob.userId, asked.to);
        assertEquals("7", asked.from);
        assertTrue(asked.content.contains("\"type\":50"));
        assertTrue(asked.extra.contains("\"type\":100") && asked.extra.contains("\"userid\":" + amy.userId));
    }

    @Test
    public void cardConversationsAndChat() {
        Store.User amy = player("13800000001", "amy", "Beta", "科技园");
        Store.User bob = player("13800000002", "bob", "Acme", "软件园");
        Store.User carol = player("13800000003", "carol", "Gamma", "创业园");
        MainActivity main = online(amy);
        // Three messages from two senders arrive before the cards screen opens; its badge shows
        // the total, 3, once the clock has moved on.
        chat(bob, amy, "在吗");
        chat(carol, amy, "你好");
        chat(carol, amy, "周末有空吗");
        CardsMain cards = (CardsMain) cards(main);
        assertTrue(passing(() -> shows(cards, R.id.totalMsgCount, "3")));

        cards.findViewById(R.id.rl_cards_mine).performClick();
        CardChatList chats = (CardChatList) Phone.next(cards, 1000);
        ListView list = chats.findViewById(R.id.chatlist_lvc);
        // Three rows: the notifications row at 0, with no badge as there are none, and one row per
        // sender, found by company rather than by position.
        assertTrue(Phone.waitUntil(() -> filled(list, 3), 2000));
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.msgCount).getVisibility());
        int carolRow = rowOf(list, "Gamma员工");
        // carol's row counts both her messages and shows the latest one.
        assertTrue(shows(row(list, carolRow), R.id.msgCount, "2"));
        assertEquals("周末有空吗", text(row(list, carolRow), R.id.message));
        assertTrue(shows(row(list, rowOf(list, "Acme员工")), R.id.msgCount, "1"));

        // The view argument is null; the list's click handling works from the position.
        list.performItemClick(null, carolRow, carolRow);
        UserChatActivity chat = (UserChatActivity) Phone.next(chats, 1000);
        assertEquals(String.valueOf(carol.userId), chat.getIntent().getStringExtra("targetid"));
        assertEquals("Gamma", chat.getIntent().getStringExtra("tcompany"));
        ListView messages = chat.findViewById(R.id.chat_listview);
        // Two rows for carol's two messages, oldest first.
        assertTrue(Phone.waitUntil(() -> filled(messages, 2), 2000));
        assertEquals("你好", text(row(messages, 0), R.id.chat_msg_content));

        // her avatar leads to her card page; a user gone from the server is refused there
        row(messages, 1).findViewById(R.id.chat_item_me_pic).performClick();
        // Tapping the avatar in her message's row starts CardsInfo for her user id.
        Intent toInfo = started(chat);
        assertEquals(CardsInfo.class.getName(), toInfo.getComponent().getClassName());
        assertEquals(String.valueOf(carol.userId), toInfo.getStringExtra("userid"));
        // Removing carol from the store before opening that intent makes CardsInfo fail to load
        // her, show a toast and finish.
        backend.store.users.remove(carol.userId);
        Activity gone = Phone.open(toInfo);
        assertTrue(Phone.waitUntil(gone::isFinishing, 3000));
        assertEquals("无法获取状态信息,正在返回...", ShadowToast.getTextOfLatestToast());

        // Leaving the chat marks carol's conversation read in the chat client and sets result OK;
        // the card unread count drops from 3 to 1, bob's message.
        chat.onBackPressed();
        assertTrue(Phone.waitUntil(() -> NtContext.getInstance().getCardUnreadCount() == 1
                && RongIMClient.getInstance().getUnreadCount(RongIMClient.ConversationType.PRIVATE, String.valueOf(carol.userId)) == 0, 2000));
        assertEquals(Activity.RESULT_OK, shadowOf(chat).getResultCode());
    }

    @Test
    public void cardNotificationsAndAcceptingAnExchange() {
        Store.User amy = player("13800000001", "amy", "Beta", "科技园");
        Store.User bob = player("13800000002", "bob", "Acme", "软件园");
        Store.User carol = player("13800000003", "carol", "Gamma", "创业园");
        // exchange(a, b) records a request from a to b, as askingBack shows: bob asks amy, while
        // amy and carol each ask the other, which makes carol's row one with no accept button.
        backend.cards.exchange(bob, amy);
        backend.cards.exchange(amy, carol);
        backend.cards.exchange(carol, amy);
        MainActivity main = online(amy);
        // Two of the three pushes are addressed to amy (from bob and from carol), so the badge and
        // the notifications row both read 2.
        deliver(amy);
        CardsMain cards = (CardsMain) cards(main);
        assertTrue(passing(() -> shows(cards, R.id.totalMsgCount, "2")));
        cards.findViewById(R.id.rl_cards_mine).performClick();
        CardChatList chats = (CardChatList) Phone.next(cards, 1000);
        ListView chatList = chats.findViewById(R.id.chatlist_lvc);
        assertTrue(passing(() -> chatList.getAdapter() != null && shows(row(chatList, 0), R.id.msgCount, "2")));

        chatList.performItemClick(null, 0, 0);
        CardNotification notes = (CardNotification) Phone.next(chats, 1000);
        ListView list = notes.findViewById(R.id.lv_notification);
        assertTrue(Phone.waitUntil(() -> filled(list, 2), 2000));
        // Opening the notifications screen marks them read, so the card unread count falls to 0.
        assertTrue(Phone.waitUntil(() -> NtContext.getInstance().getCardUnreadCount() == 0, 2000));
        // Newest first: carol's row at 0, bob's request at 1.
        View agreed = row(list, 0);
        View asking = row(list, 1);
        assertEquals("Gamma员工同意与你互相公开身份", text(agreed, R.id.nick));
        assertEquals(View.GONE, agreed.findViewById(R.id.bt_accept).getVisibility());
        assertEquals("Acme员工申请与你互相公开身份", text(asking, R.id.nick));
        assertEquals("软件园", text(asking, R.id.park));
        assertEquals(View.VISIBLE, asking.findViewById(R.id.bt_accept).getVisibility());

        // opening the one who asked needs the network
        network(false);
        // Tapping the request without a network shows NO_NET and starts nothing; with the network
        // on, CardsInfo for bob starts only after a wait.
        list.performItemClick(asking, 1, 1);
        assertEquals(NO_NET, ShadowToast.getTextOfLatestToast());
        network(true);
        list.performItemClick(asking, 1, 1);
        assertTrue(Phone.waitUntil(() -> shadowOf(notes).peekNextStartedActivity() != null, 3000));
        Intent toInfo = started(notes);
        assertEquals(CardsInfo.class.getName(), toInfo.getComponent().getClassName());
        assertEquals(String.valueOf(bob.userId), toInfo.getStringExtra("userid"));
        // The row without an accept button opens the full UserInformation profile at once, with
        // the user id as an int extra.
        list.performItemClick(agreed, 0, 0);
        Intent toProfile = started(notes);
        assertEquals(UserInformation.class.getName(), toProfile.getComponent().getClassName());
        assertEquals(carol.userId, toProfile.getIntExtra("userId", 0));

        asking.findViewById(R.id.bt_accept).performClick();
        // Accepting stores status 5 for that notification in NotificationProvider and sets
        // pubStatus to 3. After the reload it hides the accept button, and bob gets a push whose
        // extra has type 101.
        assertTrue(Phone.waitUntil(() -> count(NotificationProvider.CONTENT_URI, "status = 5") == 1, 3000));
        assertEquals(3, backend.cards.pubStatus(amy.userId, bob.userId));
        assertTrue(passing(() -> row(list, 1).findViewById(R.id.bt_accept).getVisibility() == View.GONE));
        CardApi.Push toBob = backend.cards.pushes.get(backend.cards.pushes.size() - 1);
        assertEquals(bob.userId, toBob.to);
        assertTrue(toBob.extra.contains("\"type\":101"));
    }

    @Test
    public void chatListTabUnreadCountsAndChat() {
        Store.User amy = player("13800000001", "amy", "Beta", "科技园");
        Store.User bob = player("13800000002", "bob", "Acme", "软件园");
        MainActivity main = online(amy);
        View tabs = main.findViewById(R.id.maintabbar_line);
        // One system notification (item type 1, type 3) and one card chat message, so each of the
        // tab bar's two badges shows 1.
        notice(amy, 1, 3, 0, bob, "关注了你");
        deliver(amy);
        chat(bob, amy, "在吗");
        assertTrue(Phone.waitUntil(() -> shows(tabs, R.id.totalMsgCount, "1") && shows(tabs, R.id.totalCardMsgCount, "1"), 2000));

        main.findViewById(R.id.maintab4_rel).performClick();
        Phone.settle(100);
        ListView chatList = main.findViewById(R.id.chatlist_lvc);
        // The chat tab holds only the notifications row; opening it starts NotificationList, which
        // marks them read.
        assertTrue(Phone.waitUntil(() -> chatList.getAdapter() != null && shows(row(chatList, 0), R.id.msgCount, "1"), 2000));
        assertEquals(1, chatList.getAdapter().getCount());
        chatList.performItemClick(null, 0, 0);
        assertTrue(Phone.next(main, 1000) instanceof NotificationList);

        // read now: with the next message the chat tab's count is gone
        chat(bob, amy, "在吗？");
        // A second card message raises the card badge to 2, while the system badge, now 0, is
        // hidden.
        assertTrue(Phone.waitUntil(() -> shows(tabs, R.id.totalCardMsgCount, "2"), 2000));
        assertEquals(View.GONE, tabs.findViewById(R.id.totalMsgCount).getVisibility());

        CardsMain cards = (CardsMain) cards(main);
        cards.findViewById(R.id.rl_cards_mine).performClick();
        CardChatList chats = (CardChatList) Phone.next(cards, 1000);
        ListView list = chats.findViewById(R.id.chatlist_lvc);
        // Two rows: the notifications row and bob's conversation at 1.
        assertTrue(Phone.waitUntil(() -> filled(list, 2), 2000));
        list.performItemClick(null, 1, 1);
        UserChatActivity chat = (UserChatActivity) Phone.next(chats, 1000);
        ListView messages = chat.findViewById(R.id.chat_listview);
        assertTrue(Phone.waitUntil(() -> filled(messages, 2), 2000));

        // An empty send is refused with a toast. A real one stores a message from amy with a
        // positive msgId, and the chat client's latest message to bob carries the text and an
        // extra naming bob as target.
        chat.findViewById(R.id.sendmessage_btn).performClick();
        assertEquals("请说点什么吧...", ShadowToast.getTextOfLatestToast());
        ((EditText) chat.findViewById(R.id.messagetext_edit)).setText("晚上好");
        chat.findViewById(R.id.sendmessage_btn).performClick();
        assertTrue(Phone.waitUntil(() -> count(CardMsgProvider.CONTENT_URI, "sendId = " + amy.userId + " and msgId > 0") == 1, 2000));
        RongIMClient.Message sent = RongIMClient.getInstance()
                .getLatestMessages(RongIMClient.ConversationType.PRIVATE, String.valueOf(bob.userId), 1).get(0);
        assertEquals(String.valueOf(amy.userId), sent.getSenderUserId());
        assertEquals("晚上好", ((CardMessage) sent.getContent()).getContent());
        assertTrue(((CardMessage) sent.getContent()).getExtra().contains("\"targetid\":\"" + bob.userId + "\""));

        chat(bob, amy, "好呀");
        // bob's two earlier messages, amy's reply and bob's answer make four rows.
        assertTrue(passing(() -> filled(messages, 4)));
        // mine on the right (text before avatar), theirs on the left
        View mine = row(messages, 2).findViewById(R.id.chat_msg_content);
        View theirs = row(messages, 3).findViewById(R.id.chat_msg_content);
        assertEquals("晚上好", ((TextView) mine).getText().toString());
        assertEquals("好呀", ((TextView) theirs).getText().toString());
        // The text view's index in its row tells the side: 0 puts amy's text before her avatar, 1
        // puts bob's after his.
        assertEquals(0, ((ViewGroup) mine.getParent()).indexOfChild(mine));
        assertEquals(1, ((ViewGroup) theirs.getParent()).indexOfChild(theirs));
    }

    @Test
    public void whatOthersDoToMineBecomesSystemNotificationsThatOpenWhereTheirTypeLeads() {
        Store.User amy = player("13800000001", "amy", "Beta", "科技园");
        Store.User bob = player("13800000002", "bob", "Acme", "软件园");
        bob.authed = 1;
        int post = backend.dynamics.post(amy.userId, 20, 0, "周末爬山吗", null);
        GoodsApi.Goods apples = backend.goods.add(amy.userId, "苹果", "amy@pay", "1kg", 12.5);

        // bob, on his phone, replies to amy's dynamic, likes, thanks and spreads it, evaluates her goods ...
        loggedIn(bob);
        // bob's actions go through his own screens while he is logged in, each tap waiting for the
        // push count to reach its running total.
        Bundle dynamic = new Bundle();
        dynamic.putInt("dynamicId", post);
        Activity details = open(DynamicDetails.class, dynamic);
        // The details page must finish loading, seen by its thanks label, before the reply can be
        // typed.
        assertTrue(Phone.waitUntil(() -> shows(details, R.id.tv_thanks, "感谢"), 3000));
        ((TextView) details.findViewById(R.id.messagetext_edit)).setText("算我一个");
        tap(details, R.id.sendmessage_btn, 1);
        tap(details, R.id.zan_line, 2);
        tap(details, R.id.part_thanks, 3);
        tap(details, R.id.share_line, 4);
        Bundle goods = new Bundle();
        goods.putInt("goodsId", apples.goodsId);
        Activity evaluation = open(GoodsEvaluationPublish.class, goods);
        ((TextView) evaluation.findViewById(R.id.content_edit)).setText("苹果很甜，个头也大，下次还来买，推荐给大家");
        tap(evaluation, R.id.title_right, 5);
        // ... and orders them and asks her to help verify him, as his screens send it
        send(ServerFinals.WS_SUBMITORDERS, "o", "{\"oid\":\"0\",\"gid\":\"" + apples.goodsId + "\",\"name\":\"bob\",\"phone\":\"13900000000\","
                + "\"address\":\"南京路 1 号\",\"sid\":\"" + apples.specs.get(0).id + "\",\"quantity\":\"1\",\"amouunt\":\"12.5\",\"remarks\":\"\"}");
        send(ServerFinals.WS_Auth_Invite, "uid", String.valueOf(bob.userId), "iuid", String.valueOf(amy.userId));
        // The order, sent as a JSON string in parameter o with the goods id and its first spec id,
        // and the invite bring the count to seven. The exchange after it adds a card notification
        // rather than a system one.
        assertEquals(7, backend.cards.pushes.size());
        backend.cards.exchange(bob, amy);
        shadowOf(evaluation).clearNextStartedActivities(); // the goods page it went on to

        MainActivity main = online(amy);
        deliver(amy);
        main.findViewById(R.id.maintab4_rel).performClick();
        Phone.settle(100);
        ListView chatList = main.findViewById(R.id.chatlist_lvc);
        // All seven system notifications count on the notifications row.
        assertTrue(Phone.waitUntil(() -> chatList.getAdapter() != null && shows(row(chatList, 0), R.id.msgCount, "7"), 2000));
        chatList.performItemClick(null, 0, 0);
        NotificationList notes = (NotificationList) Phone.next(main, 1000);
        ListView list = notes.findViewById(R.id.notificationlist_lv);
        // Reads each row's type text; the expected list is newest first, the invite at row 0 and
        // the reply at row 6.
        String[] tips = new String[list.getAdapter().getCount()];
        for (int i = 0; i < tips.length; i++) {
            tips[i] = text(row(list, i), R.id.typedesc_text);
        }
        assertEquals(Arrays.asList("请你帮TA验证身份", "购买了你的商品", "评价了你的商品", "扩散了你的动态", "有人感谢了你的动态", "赞了你的动态",
                "回复了你的动态"), Arrays.asList(tips));
        // Opening the list clears the system unread count, while the card exchange stays unread at
        // 1.
        assertEquals(0, NtContext.getInstance().getSystemUnreadMsg());
        assertEquals(1, NtContext.getInstance().getCardUnreadCount());

        // Each row opens where its item type leads: the reply to DynamicDetails for the post with
        // bob as replyUserId, the order to UserOrder, the evaluation to LifeCircleChildPager with
        // its goodsId, and the invite to HelpCertification for bob.
        list.performItemClick(null, 6, 6);
        Intent reply = started(notes);
        assertEquals(DynamicDetails.class.getName(), reply.getComponent().getClassName());
        assertEquals(post, reply.getIntExtra("dynamicId", 0));
        assertEquals(bob.userId, reply.getIntExtra("replyUserId", 0));
        list.performItemClick(null, 1, 1);
        assertEquals(UserOrder.class.getName(), started(notes).getComponent().getClassName());
        list.performItemClick(null, 2, 2);
        Intent evaluated = started(notes);
        assertEquals(LifeCircleChildPager.class.getName(), evaluated.getComponent().getClassName());
        assertEquals(apples.goodsId, evaluated.getIntExtra("goodsId", 0));
        list.performItemClick(null, 0, 0);
        Intent verify = started(notes);
        assertEquals(HelpCertification.class.getName(), verify.getComponent().getClassName());
        assertEquals(bob.userId, verify.getIntExtra("userId", 0));
    }

    @Test
    public void drawErrorsShowTheirMessages() {
        Store.User amy = player("13800000001", "amy", "Beta", "科技园");
        Store.User bob = player("13800000002", "bob", "Acme", "软件园");
        // One card more than DRAWS_PER_DAY, so the cards never run out before the daily limit
        // does.
        for (int i = 0; i <= CardApi.DRAWS_PER_DAY; i++) {
            backend.cards.add(bob.userId, "牌子" + i);
        }
        CardsMain cards = (CardsMain) cards(online(amy));
        // Uses up every draw, throwing each card back, so that the next draw shows the limit
        // message.
        for (int i = 0; i < CardApi.DRAWS_PER_DAY; i++) {
            draw(cards);
            assertEquals(View.VISIBLE, cards.findViewById(R.id.has_card).getVisibility());
            cards.findViewById(R.id.bt_throw).performClick();
        }
        draw(cards);
        assertEquals("小主，今天的翻牌次数已用完，敢紧去写牌子增加次数吧～", text(cards, R.id.tv_no_card));
        cards.findViewById(R.id.tv_no_card_throw).performClick();

        // With the server's sessions cleared, the next draw fails and the panel shows a different
        // message.
        backend.store.sessions.clear();
        draw(cards);
        assertEquals("阿哦，洗洗手再翻～", text(cards, R.id.tv_no_card));
    }

    @Test
    public void askingBackSomeoneWhoAskedMakesBothPublicAndOpensTheirProfile() {
        Store.User amy = player("13800000001", "amy", "Beta", "科技园");
        Store.User bob = player("13800000002", "bob", "Acme", "软件园");
        backend.cards.add(bob.userId, "周五一起打球");
        // bob has already asked amy, yet her CardsInfo for him still offers the ask button.
        backend.cards.exchange(bob, amy);
        CardsMain cards = (CardsMain) cards(online(amy));
        draw(cards);
        cards.findViewById(R.id.top_card_header).performClick();
        CardsInfo info = (CardsInfo) Phone.next(cards, 1000);
        assertTrue(Phone.waitUntil(() -> shows(info, R.id.bt_lookat, "申请互相公开身份"), 3000));

        // Confirming makes both public at once: the button switches to the view-profile text, and
        // tapping it opens UserInformation for bob.
        info.findViewById(R.id.bt_lookat).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_negative_btn).performClick();
        assertTrue(Phone.waitUntil(() -> shows(info, R.id.bt_lookat, "查看TA的个人信息"), 3000));
        info.findViewById(R.id.bt_lookat).performClick();
        Intent profile = started(info);
        assertEquals(UserInformation.class.getName(), profile.getComponent().getClassName());
        assertEquals(bob.userId, profile.getIntExtra("userId", 0));
    }
}
