/*
 * Exercises each content provider only through its CONTENT_URI, using the selections, projections
 * and sort orders that its callers pass. Each test fills a table with rows from one of the
 * ContentValues helpers at the bottom, then checks that queries, updates and deletes return the
 * expected row counts and ordering. Several checks depend on the provider passing sort-order text
 * straight into SQL, which lets "limit" clauses and table-qualified sub-queries through. The
 * card-message test also registers an observer to check that bulk inserts send change
 * notifications.
 */
package com.cyvelix.nt.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.cyvelix.nt.start.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Each provider through its CONTENT_URI, with the columns, selections and sort orders its callers use. */
@RunWith(RobolectricTestRunner.class)
public class ProvidersTest {

    /**
     * Uses the application's real resolver, so the rows go through the providers as the app
     * registers them.
     */
    private final ContentResolver resolver = Phone.context().getContentResolver();

    @Test
    public void dynamicCacheGivesPagesNewestFirstAndHidesSoftDeletedRows() {
        // Rows 1 to 3 belong to myId 7 and are visible, non-anonymous feed entries with
        // relationType 1. Row 4 belongs to another user, and row 5 is anonymous with relationType
        // 0, so the feed filter rejects both of them.
        for (int id = 1; id <= 3; id++) {
            resolver.bulkInsert(DynamicProvider.CONTENT_URI, new ContentValues[] { dynamic(7, id, 0, 1) });
        }
        resolver.insert(DynamicProvider.CONTENT_URI, dynamic(8, 4, 0, 1));
        Uri anonymous = resolver.insert(DynamicProvider.CONTENT_URI, dynamic(7, 5, 1, 0));

        // The feed's selection: only rows of myId 7 that are not anonymous, have relationType 1 to
        // 5 and state 0. That leaves rows 1, 2 and 3.
        String feed = "(isAnonymous = 0 and relationType between 1 and 5) and state = 0 and myId = 7";
        // The "limit 0,2" is appended to the sort order, so a page is the two newest ids, 3 and 2.
        assertEquals("3,2", ids(resolver.query(DynamicProvider.CONTENT_URI, new String[] { "extra", "dynamicId", "state" },
                feed, null, " dynamicId desc limit 0,2")));
        // The next page adds "dynamicId < 2", the last id shown so far, to the same filter, which
        // leaves only row 1.
        assertEquals("1", ids(resolver.query(DynamicProvider.CONTENT_URI, new String[] { "dynamicId" },
                "dynamicId < 2 and " + feed, null, " dynamicId desc limit 0,2")));

        ContentValues gone = new ContentValues();
        gone.put("state", 1);
        // Setting state to 1 is a soft delete. The row stays in the table, but the feed filter
        // drops it, so the feed becomes 2,1.
        assertEquals(1, resolver.update(DynamicProvider.CONTENT_URI, gone, "dynamicId=3 and myId = 7", null));
        assertEquals("2,1", ids(resolver.query(DynamicProvider.CONTENT_URI, new String[] { "dynamicId" }, feed, null, " dynamicId desc")));

        // The row URI returned by insert deletes exactly that row.
        assertEquals(1, resolver.delete(anonymous, null, null));
        // Without a selection, the soft-deleted row 3 is still listed, which shows that only a
        // real delete removes a row.
        assertEquals("4,3,2,1", ids(resolver.query(DynamicProvider.CONTENT_URI, new String[] { "dynamicId" }, null, null, "dynamicId desc")));
    }

    @Test
    public void notificationsSplitByTypeStartUnreadAndAreMarkedReadAndAccepted() {
        Uri sys = resolver.insert(NotificationProvider.CONTENT_URI, notification(7, 1));
        resolver.insert(NotificationProvider.CONTENT_URI, notification(7, 50));
        resolver.insert(NotificationProvider.CONTENT_URI, notification(7, 101));
        // Type 1 for myid 7 is the row that the later "type < 50" query reads back. Types 50 and
        // 101 fall in the "type >= 50" group, and the myid 8 row must not be counted for user 7.
        resolver.insert(NotificationProvider.CONTENT_URI, notification(8, 50));

        String[] unread = { "_id" };
        // The helper sets no read column, so new rows start with read = 0. Both of user 7's rows
        // with type >= 50 count as unread.
        assertEquals(2, count(resolver.query(NotificationProvider.CONTENT_URI, unread, "myid = 7 and type >= 50 and read = 0", null, null)));
        ContentValues read = new ContentValues();
        read.put("read", 1);
        assertEquals(2, resolver.update(NotificationProvider.CONTENT_URI, read, "myid = 7 and type >= 50 ", null));
        assertEquals(0, count(resolver.query(NotificationProvider.CONTENT_URI, unread, "myid = 7 and type >= 50 and read = 0", null, null)));

        ContentValues accepted = new ContentValues();
        accepted.put("status", 5);
        // The status is set through the row id taken from the insert URI. The earlier update for
        // read touched only type >= 50, so this row must still have read = 0.
        resolver.update(NotificationProvider.CONTENT_URI, accepted, "_id = " + sys.getLastPathSegment(), null);
        Cursor c = resolver.query(NotificationProvider.CONTENT_URI, new String[] { "_id", "type", "createtime", "data", "read", "status" },
                "myid = 7 and type < 50 ", null, "_id DESC");
        assertTrue(c.moveToFirst());
        // createtime is stored as the text that was put in, and is read back as a string.
        assertEquals("1500000000", c.getString(c.getColumnIndex("createtime")));
        assertEquals(0, c.getInt(c.getColumnIndex("read")));
        assertEquals(5, c.getInt(c.getColumnIndex("status")));
        c.close();

        assertEquals(1, resolver.delete(NotificationProvider.CONTENT_URI, "myid = 8", null));
    }

    @Test
    public void cardMessagesListTheLatestPerConversationWithUnreadCountsAndNotifyObservers() {
        final int[] changes = { 0 };
        // notifyForDescendants is true, so changes to child URIs are counted as well. The handler
        // runs on the main looper, which is why the check below polls instead of reading the
        // counter at once.
        resolver.registerContentObserver(CardMsgProvider.CONTENT_URI, true, new ContentObserver(new Handler(Looper.getMainLooper())) {
            @Override
            public void onChange(boolean selfChange) {
                changes[0]++;
            }
        });
        // Conversation 20 has messages 1 and 2 unread and message 4 read. Conversation 30 has only
        // message 3, which is read.
        resolver.bulkInsert(CardMsgProvider.CONTENT_URI, new ContentValues[] {
                cardMsg(1, 20, 0), cardMsg(2, 20, 0), cardMsg(3, 30, 1), cardMsg(4, 20, 1) });
        assertTrue(Phone.waitUntil(() -> changes[0] > 0, 1000));

        // CardChatList's query: the table's own name in sub-queries
        Cursor c = resolver.query(CardMsgProvider.CONTENT_URI, new String[] { "msgId", "targetId",
                "(select count(1) from cardmsg a where a.myId = 7 and a.read = 0 and a.targetId=cardmsg.targetId) NewCount" },
                " msgId in(select max(msgId) from cardmsg where myId = 7 group by targetId)", null, "msgId DESC");
        // One row per conversation, namely the highest msgId of targets 20 and 30: messages 4 and
        // 3, with 4 first under DESC.
        assertEquals(2, c.getCount());
        c.moveToFirst();
        assertEquals(4, c.getInt(0));
        // NewCount for target 20 counts its unread rows, messages 1 and 2, so it is 2 even though
        // the message shown is read.
        assertEquals(2, c.getInt(c.getColumnIndex("NewCount")));
        c.close();

        ContentValues read = new ContentValues();
        read.put("read", 1);
        // Only messages 1 and 2 are still unread in conversation 20, so 2 rows change.
        assertEquals(2, resolver.update(CardMsgProvider.CONTENT_URI, read, "myId=? and targetId=? and read=0", new String[] { "7", "20" }));
        c = resolver.query(CardMsgProvider.CONTENT_URI, null, "myId = ? and targetId = ?", new String[] { "7", "20" }, "_id ASC");
        assertEquals(3, c.getCount());
        c.moveToLast();
        // sendTime is stored as 1500000000000 + msgId. The last row by _id in conversation 20 is
        // message 4, so the value is 1500000000004.
        assertEquals(1500000000004L, Long.parseLong(c.getString(c.getColumnIndex("sendTime"))));
        c.close();

        assertEquals(1, resolver.delete(CardMsgProvider.CONTENT_URI, "targetId = 30", null));
    }

    @Test
    public void goodsAndSpecsAreReplacedPerGoodsOrAllAtOnce() {
        resolver.bulkInsert(GoodsProvider.CONTENT_URI, new ContentValues[] { goods(1, 9.5), goods(2, 20) });
        resolver.bulkInsert(GoodsSpecProvider.CONTENT_URI, new ContentValues[] { spec(1, 11, 9.5), spec(1, 12, 12.25), spec(2, 21, 20) });

        // A goods row is replaced by deleting it by goodsId and then inserting the new values.
        // Afterwards exactly one row with the new lowest price must remain.
        resolver.delete(GoodsProvider.CONTENT_URI, "goodsId=1", null);
        resolver.insert(GoodsProvider.CONTENT_URI, goods(1, 8.75));
        Cursor c = resolver.query(GoodsProvider.CONTENT_URI, new String[] { "userId", "title", "lowestPrice" }, "goodsId=?", new String[] { "1" }, null);
        assertEquals(1, c.getCount());
        c.moveToFirst();
        assertEquals(8.75, c.getDouble(c.getColumnIndex("lowestPrice")), 0);
        c.close();
        // The specs of goods 1 stay as inserted: ids 11 and 12, priced 9.5 and 12.25.
        c = resolver.query(GoodsSpecProvider.CONTENT_URI, new String[] { "specId", "name", "price" }, "goodsId=?", new String[] { "1" }, "goodsId DESC ");
        assertEquals(2, c.getCount());
        c.moveToLast();
        assertEquals(12.25, c.getDouble(c.getColumnIndex("price")), 0);
        c.close();

        ContentValues sold = new ContentValues();
        sold.put("state", 1);
        assertEquals(1, resolver.update(GoodsProvider.CONTENT_URI, sold, "goodsId=2", null));
        assertEquals(1, resolver.update(GoodsSpecProvider.CONTENT_URI, sold, "specId=21", null));

        // A null selection deletes every row, and the counts cover all goods (2) and all specs
        // (3), including the rows marked sold.
        assertEquals(3, resolver.delete(GoodsSpecProvider.CONTENT_URI, null, null));
        assertEquals(2, resolver.delete(GoodsProvider.CONTENT_URI, null, null));
    }

    @Test
    public void dynamicPublishProviderAnswersOnItsContentUriAndWantsEveryColumn() {
        // The publish table has no myId column of its own, so the column is removed before the
        // first insert.
        ContentValues row = dynamic(0, 9, 0, 2);
        row.remove("myId");
        Uri uri = resolver.insert(DynamicPublishProvider.CONTENT_URI, row);
        row.remove("extra");
        try {
            // Without extra the insert must fail with IllegalArgumentException. This is the rule
            // that every column must be present.
            resolver.insert(DynamicPublishProvider.CONTENT_URI, row);
            fail();
        } catch (IllegalArgumentException expected) {
        }
        ContentValues sent = new ContentValues();
        sent.put("publishStatus", 2);
        // The URI returned by insert addresses that row, so the update changes exactly one row.
        assertEquals(1, resolver.update(uri, sent, null, null));
        Cursor c = resolver.query(DynamicPublishProvider.CONTENT_URI, new String[] { "dynamicId", "publishStatus" }, null, null, null);
        assertEquals(1, c.getCount());
        c.moveToFirst();
        assertEquals(2, c.getInt(1));
        c.close();
        assertEquals(1, resolver.delete(DynamicPublishProvider.CONTENT_URI, "dynamicId=9", null));
    }

    /**
     * Builds one dynamic row. lastUpdateTime copies dynamicId, so newest-first also means highest
     * id first. Every other numeric column is 0, which puts the row in the feed (state 0) unless
     * isAnonymous or relationType exclude it.
     */
    private static ContentValues dynamic(int myId, int dynamicId, int isAnonymous, int relationType) {
        ContentValues cv = new ContentValues();
        cv.put("myId", myId);
        cv.put("dynamicId", dynamicId);
        cv.put("lastUpdateTime", dynamicId);
        cv.put("createTime", "2015-03-02 10:20:30");
        cv.put("publishStatus", 3);
        cv.put("extra", "{\"dynamicId\":" + dynamicId + "}");
        for (String column : new String[] { "type", "sType", "condiObjectId", "goodsId", "themeId", "companyId", "areaId", "userId", "state" }) {
            cv.put(column, 0);
        }
        cv.put("isAnonymous", isAnonymous);
        cv.put("relationType", relationType);
        return cv;
    }

    private static ContentValues notification(int myId, int type) {
        ContentValues cv = new ContentValues();
        cv.put("myid", myId);
        cv.put("type", type);
        cv.put("createtime", "1500000000");
        cv.put("data", "{}");
        return cv;
    }

    private static ContentValues cardMsg(int msgId, int targetId, int read) {
        ContentValues cv = new ContentValues();
        cv.put("msgId", msgId);
        cv.put("targetId", targetId);
        cv.put("myId", 7);
        cv.put("cardId", 3);
        cv.put("sendId", targetId);
        cv.put("sendTime", 1500000000000L + msgId);
        cv.put("content", "hi " + msgId);
        cv.put("extra", "{}");
        cv.put("read", read);
        return cv;
    }

    private static ContentValues goods(int goodsId, double lowestPrice) {
        ContentValues cv = new ContentValues();
        cv.put("myId", 7);
        cv.put("goodsId", goodsId);
        cv.put("userId", 8);
        cv.put("title", "goods " + goodsId);
        cv.put("lowestPrice", lowestPrice);
        cv.put("state", 0);
        return cv;
    }

    private static ContentValues spec(int goodsId, int specId, double price) {
        ContentValues cv = new ContentValues();
        cv.put("goodsId", goodsId);
        cv.put("specId", specId);
        cv.put("name", "spec " + specId);
        cv.put("price", price);
        cv.put("state", 0);
        return cv;
    }

    /**
     * Joins the dynamicId column of every row in cursor order, for example "3,2". Every projection
     * passed in must therefore include dynamicId. The cursor is closed here.
     */
    private static String ids(Cursor c) {
        StringBuilder sb = new StringBuilder();
        while (c.moveToNext()) {
            sb.append(sb.length() > 0 ? "," : "").append(c.getInt(c.getColumnIndex("dynamicId")));
        }
        c.close();
        return sb.toString();
    }

    /**
     * Returns the row count and closes the cursor, so the call sites need no cleanup.
     */
    private static int count(Cursor c) {
        int n = c.getCount();
        c.close();
        return n;
    }
}
