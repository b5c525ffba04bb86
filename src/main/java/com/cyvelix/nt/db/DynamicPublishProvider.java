/*
 * Exposes the dynamic_publish SQLite table through a ContentProvider with two URI shapes: the
 * collection ".../dynamicpublish" and a single row ".../dynamicpublish/<_id>". Each of query,
 * delete and update resolves the URI with one shared UriMatcher and adds an _id condition for the
 * single-row form; insert accepts only the collection form. All of them work on the database owned
 * by the nested SQLiteOpenHelper, which creates the table on first open and drops and recreates it
 * on a version change. Writes notify observers of the URI they touched, and query cursors register
 * for notifications on the URI they were given. DynamicPublishConstants names the columns, MIME
 * types, sort orders and status codes.
 */
package com.cyvelix.nt.db;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.provider.BaseColumns;
import android.text.TextUtils;

import com.cyvelix.nt.util.L;

import java.util.ArrayList;
import java.util.Iterator;

public class DynamicPublishProvider extends ContentProvider {
    public static final String AUTHORITY = "com.cyvelix.nt.im.provider.dynamic.publish";
    /**
     * Assigned in the static block. Its path matches the collection pattern, so withAppendedId on
     * it yields single-row URIs.
     */
    public static final Uri CONTENT_URI;
    private static final int DYNAMICS = 1;
    private static final int DYNAMIC_ID = 2;
    public static final String TABLE_NAME = "dynamic_publish";
    private static final String TAG = "DynamicPublishProvider";
    private static final UriMatcher URI_MATCHER;
    /**
     * Created in onCreate. The database file itself is opened on the first getReadableDatabase or
     * getWritableDatabase call.
     */
    private SQLiteOpenHelper mOpenHelper;

    static {
        CONTENT_URI = Uri.parse("content://com.cyvelix.nt.im.provider.dynamic.publish/dynamicpublish");
        // -1 is UriMatcher.NO_MATCH. URIs that match neither pattern reach the default branches,
        // which throw.
        URI_MATCHER = new UriMatcher(-1);
        URI_MATCHER.addURI(AUTHORITY, "dynamicpublish", 1);
        // # matches one numeric path segment, so for a row URI getPathSegments().get(1) is the id
        // digits.
        URI_MATCHER.addURI(AUTHORITY, "dynamicpublish/#", 2);
    }

    public boolean onCreate() {
        // Constructing the helper does not open the database. Table creation or upgrade runs on
        // the first read or write.
        this.mOpenHelper = new DynamicDatabaseHelper(getContext());
        return true;
    }

    public Cursor query(Uri url, String[] projectionIn, String selection, String[] selectionArgs, String sortOrder) {
        SQLiteQueryBuilder qBuilder = new SQLiteQueryBuilder();
        switch (URI_MATCHER.match(url)) {
            case 1:
                qBuilder.setTables(TABLE_NAME);
                break;
            case DYNAMIC_ID /*2*/:
                qBuilder.setTables(TABLE_NAME);
                // SQLiteQueryBuilder ANDs this with the caller's selection. For example,
                // ".../dynamicpublish/7" restricts the query to "_id=7".
                qBuilder.appendWhere("_id=");
                qBuilder.appendWhere((CharSequence) url.getPathSegments().get(1));
                break;
            default:
                throw new IllegalArgumentException("Unknown URL " + url);
        }
        String orderBy;
        // A null or empty sortOrder falls back to "_id ASC", which lists rows in insertion order.
        if (TextUtils.isEmpty(sortOrder)) {
            orderBy = DynamicPublishConstants.DEFAULT_SORT_ORDER;
        } else {
            orderBy = sortOrder;
        }
        SQLiteDatabase db = this.mOpenHelper.getReadableDatabase();
        Cursor ret = qBuilder.query(db, projectionIn, selection, selectionArgs, null, null, orderBy);
        if (ret == null) {
            infoLog("RosterProvider.query: failed");
        } else {
            // Cursors watch the exact URI queried, so a notifyChange on that URI (or, with
            // Android's default descendant matching, on one below it) reaches them.
            ret.setNotificationUri(getContext().getContentResolver(), url);
        }
        return ret;
    }

    public String getType(Uri uri) {
        switch (URI_MATCHER.match(uri)) {
            case 1:
                return DynamicPublishConstants.CONTENT_TYPE;
            case DYNAMIC_ID /*2*/:
                return DynamicPublishConstants.CONTENT_ITEM_TYPE;
            default:
                throw new IllegalArgumentException("Unknown URL");
        }
    }

    /**
     * Only the collection URI accepts inserts. The caller's ContentValues are copied, and null
     * becomes an empty set, which then fails the required-column check.
     */
    public Uri insert(Uri url, ContentValues initialValues) {
        if (URI_MATCHER.match(url) != 1) {
            throw new IllegalArgumentException("Cannot insert into URL: " + url);
        }
        ContentValues values;
        if (initialValues != null) {
            values = new ContentValues(initialValues);
        } else {
            values = new ContentValues();
        }
        // Each of the 16 columns from getRequiredColumns must be present as a key, though a key
        // may map to null. The location column is not required. The first missing column throws
        // before the database is opened.
        Iterator iterator = DynamicPublishConstants.getRequiredColumns().iterator();
        while (iterator.hasNext()) {
            String colName = (String) iterator.next();
            if (!values.containsKey(colName)) {
                throw new IllegalArgumentException("Missing column: " + colName);
            }
        }
        SQLiteDatabase db = this.mOpenHelper.getWritableDatabase();
        // dynamicId is the null-column hack SQLite needs for an all-empty row. The check above
        // means the values are never empty here.
        long rowId = db.insert(TABLE_NAME, DynamicPublishConstants.DYNAMICID, values);
        // SQLiteDatabase.insert returns -1 on failure, and that is turned into an SQLException.
        if (rowId < 0) {
            throw new SQLException("Failed to insert row into " + url);
        }
        // The new row id is appended to the collection URI, so rowId 12 gives
        // ".../dynamicpublish/12".
        Uri noteUri = ContentUris.withAppendedId(CONTENT_URI, rowId);
        getContext().getContentResolver().notifyChange(noteUri, null);
        return noteUri;
    }

    /**
     * For the collection URI the caller's where is used as is, and a null where deletes every row.
     * For a row URI with id 5 and where "state=1", the selection becomes "_id=5 AND (state=1)".
     * The URI is notified even when nothing was deleted.
     */
    public int delete(Uri url, String where, String[] whereArgs) {
        int count;
        SQLiteDatabase db = this.mOpenHelper.getWritableDatabase();
        switch (URI_MATCHER.match(url)) {
            case 1:
                count = db.delete(TABLE_NAME, where, whereArgs);
                break;
            case DYNAMIC_ID /*2*/:
                String noteId = (String) url.getPathSegments().get(1);
                count = db.delete(TABLE_NAME, TextUtils.isEmpty(where) ? "_id=" + noteId : "_id=" + noteId + " AND (" + where + ")", whereArgs);
                break;
            default:
                throw new IllegalArgumentException("Cannot delete from URL: " + url);
        }
        getContext().getContentResolver().notifyChange(url, null);
        return count;
    }

    public int update(Uri url, ContentValues values, String where, String[] whereArgs) {
        int count;
        // Stays 0 for the collection URI. It is used only in the log line below.
        long rowId = 0;
        int match = URI_MATCHER.match(url);
        SQLiteDatabase db = this.mOpenHelper.getWritableDatabase();
        switch (match) {
            case 1:
                count = db.update(TABLE_NAME, values, where, whereArgs);
                break;
            case DYNAMIC_ID /*2*/:
                String noteId = (String) url.getPathSegments().get(1);
                // The # pattern guarantees digits, but a number larger than a long still throws
                // NumberFormatException here.
                rowId = Long.parseLong(noteId);
                // For a single-row update the caller's where is wrapped in parentheses and ANDed
                // with the id, so only this row can match.
                count = db.update(TABLE_NAME, values, TextUtils.isEmpty(where) ? "_id=" + rowId : "_id=" + rowId + " AND (" + where + ")", whereArgs);
                break;
            default:
                throw new UnsupportedOperationException("Cannot update URL: " + url);
        }
        infoLog("*** notifyChange() rowId: " + rowId + " url " + url);
        // Observers are notified even when count is 0.
        getContext().getContentResolver().notifyChange(url, null);
        return count;
    }

    private static void infoLog(String data) {
        L.i("DynamicPublishProvider", data);
    }

    private static class DynamicDatabaseHelper extends SQLiteOpenHelper {
        private static final String DATABASE_NAME = "dynamicpublish.db";
        /**
         * Raising this number runs onUpgrade, which drops the table and discards all stored rows.
         */
        private static final int DATABASE_VERSION = 6;

        public DynamicDatabaseHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        public void onCreate(SQLiteDatabase db) {
            DynamicPublishProvider.infoLog("creating new dynamic table");
            // _id is AUTOINCREMENT, so ids are never reused after deletes. The location column
            // exists in the table, but nothing in this class writes it.
            db.execSQL("CREATE TABLE dynamic_publish (_id INTEGER PRIMARY KEY AUTOINCREMENT,".concat("location INTEGER,").concat("dynamicId INTEGER,").concat("lastUpdateTime TEXT,").concat("createTime TEXT,").concat("publishStatus INTEGER,").concat("extra TEXT,").concat("type INTEGER,").concat("sType INTEGER,").concat("condiObjectId INTEGER,").concat("isAnonymous INTEGER,").concat("themeId INTEGER,").concat("goodsId INTEGER,").concat("companyId INTEGER,").concat("areaId INTEGER,").concat("userId INTEGER,").concat("relationType INTEGER,").concat("state INTEGER);"));
        }

        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            DynamicPublishProvider.infoLog("onUpgrade: from " + oldVersion + " to " + newVersion);
            // Drops and recreates the table whatever the old and new versions are, so all existing
            // data is lost.
            db.execSQL("DROP TABLE IF EXISTS dynamic_publish");
            onCreate(db);
        }
    }

    public static final class DynamicPublishConstants implements BaseColumns {
        public static final String AREAID = "areaId";
        public static final String COMPANYID = "companyId";
        public static final String CONOBJECTID = "condiObjectId";
        public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.alrito.dynamic.publish";
        public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.alrito.dynamic.publish";
        public static final String CREATETIME = "createTime";
        public static final String DEFAULT_SORT_ORDER = "_id ASC";
        public static final String DYNAMICID = "dynamicId";
        public static final String EXTRA = "extra";
        public static final String GOODSID = "goodsId";
        public static final String ISANONYMOUS = "isAnonymous";
        public static final int ISANONYMOUS_FALSE = 0;
        public static final int ISANONYMOUS_TRUE = 1;
        public static final String LASTUPDATETIME = "lastUpdateTime";
        public static final String LOCATION = "location";
        /**
         * Codes stored in the publishStatus column.
         */
        public static final int PS_FAILED = 3;
        public static final int PS_PREPARE = 0;
        public static final int PS_RECEIVE = 4;
        public static final int PS_SENDED = 2;
        public static final int PS_SENDING = 1;
        public static final String PUBLISH_STATUS = "publishStatus";
        public static final String RELATIONTYPE = "relationType";
        public static final String SORT_ORDER_DES = "_id DESC";
        public static final String STATE = "state";
        /**
         * Codes stored in the state column.
         */
        public static final int STATE_ACTIVE = 0;
        public static final int STATE_EXPIRED = 1;
        public static final String STYPE = "sType";
        public static final String THEMEID = "themeId";
        public static final String TYPE = "type";
        public static final String USERID = "userId";

        private DynamicPublishConstants() {
        }

        /**
         * Builds a new list on each call. Its order decides which missing column insert reports
         * first.
         */
        public static ArrayList<String> getRequiredColumns() {
            ArrayList<String> tmpList = new ArrayList();
            tmpList.add(DYNAMICID);
            tmpList.add(LASTUPDATETIME);
            tmpList.add(CREATETIME);
            tmpList.add(PUBLISH_STATUS);
            tmpList.add(EXTRA);
            tmpList.add(TYPE);
            tmpList.add(STYPE);
            tmpList.add(CONOBJECTID);
            tmpList.add(ISANONYMOUS);
            tmpList.add(THEMEID);
            tmpList.add(GOODSID);
            tmpList.add(COMPANYID);
            tmpList.add(AREAID);
            tmpList.add(USERID);
            tmpList.add(RELATIONTYPE);
            tmpList.add(STATE);
            return tmpList;
        }
    }
}
