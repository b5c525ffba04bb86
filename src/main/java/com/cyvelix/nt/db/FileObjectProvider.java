/*
 * Exposes the fileobject table in dynamic.db through a ContentProvider with a collection URI
 * ".../fileobject" and a single-row URI ".../fileobject/<_id>". The nested helper drops and
 * recreates the table every time it is constructed, so existing rows are discarded whenever a
 * provider instance is created. insert repeats that recreation and retries once if its first
 * attempt throws. Each write calls a throttled notifyChange that always notifies the collection
 * URI, either at once or through a Handler after a short delay. Query cursors register on the URI
 * they were given, and FOColumns supplies the column names, default order and required insert
 * columns.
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
import android.os.Handler;
import android.provider.BaseColumns;
import android.text.TextUtils;

import com.cyvelix.nt.util.L;

import java.util.ArrayList;
import java.util.List;

public class FileObjectProvider extends ContentProvider {
    public static final String AUTHORITY = "com.cyvelix.nt.im.provider.FileObject";
    public static final Uri CONTENT_URI;
    private static final int CONTACTS = 1;
    private static final int CONTACT_ID = 2;
    public static final String QUERY_ALIAS = "main_result";
    public static final String TABLE = "fileobject";
    private static final String TAG = "FileObjectProvider";
    private static final UriMatcher URI_MATCHER;
    private SQLiteOpenHelper mOpenHelper;
    /**
     * Always notifies CONTENT_URI, whichever URI was actually written.
     */
    private Runnable mNotifyChange;
    /**
     * A Handler built with no arguments binds to the Looper of the thread that constructs the
     * provider, so deferred notifications run on that thread.
     */
    private Handler mNotifyHandler;
    /**
     * Holds the time in milliseconds of the last notifyChange call, not of the last notification
     * actually sent. Starting at 0 makes the first call notify immediately.
     */
    long last_notify;

    public FileObjectProvider() {
        this.mNotifyChange = new Runnable() {
            public void run() {
                L.d(TAG, "notifying change");
                getContext().getContentResolver().notifyChange(CONTENT_URI, null);
            }
        };
        this.mNotifyHandler = new Handler();
        this.last_notify = 0L;
    }

    public static final class FOColumns implements BaseColumns {
        public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.yaxim.reply";
        public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.yaxim.reply";
        /**
         * Applied only to collection queries that pass no sort order.
         */
        public static final String DEFAULT_SORT_ORDER = "fId ASC ";
        public static final String FID = "fId";
        public static final String FILEORDER = "fileOrder";
        public static final String FILEPATH = "filePath";
        public static final String LASTUPDATETIME = "lastUpdateTime";
        public static final String LASTVERSIONTIMESTAMP = "lastVersionTimeStamp";
        public static final String OBJECTID = "objectId";
        public static final String OBJECTTYPEID = "objectTypeId";
        public static final String STATE = "state";

        private FOColumns() {
        }

        /**
         * Only these four columns are required. The others may be left out, in which case they are
         * stored as NULL.
         */
        public static List<String> getRequiredColumns() {
            List<String> tmpList = new ArrayList();
            tmpList.add(FID);
            tmpList.add(OBJECTTYPEID);
            tmpList.add(OBJECTID);
            tmpList.add(FILEPATH);
            return tmpList;
        }
    }

    private static class CDatabaseHelper extends SQLiteOpenHelper {
        private static final String DATABASE_NAME = "dynamic.db";
        private static final int DATABASE_VERSION = 1;

        /**
         * Opens the writable database right away, which first runs onCreate or onUpgrade. It then
         * drops the table if present and recreates it, so on a fresh file the table built by
         * onCreate is replaced at once. Either way, construction always ends with an empty table.
         */
        public CDatabaseHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
            SQLiteDatabase db = getWritableDatabase();
            if (tabbleIsExist(db, TABLE)) {
                dropTable(db, TABLE);
            }
            createTable(db, TABLE);
        }

        public void onCreate(SQLiteDatabase db) {
            FileObjectProvider.infoLog("creating new user table");
            createTable(db, TABLE);
        }

        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            FileObjectProvider.infoLog("onUpgrade: from " + oldVersion + " to " + newVersion);
            dropTable(db, TABLE);
            onCreate(db);
        }

        /**
         * Counts sqlite_master entries of type table whose name equals the trimmed tableName, and
         * returns true when the count is above 0. A null name returns false. Other exceptions are
         * printed and also give false, and the cursor is closed on every path.
         */
        public static boolean tabbleIsExist(SQLiteDatabase db, String tableName) {
            boolean result = false;
            if (tableName == null) {
                return false;
            }
            Cursor cursor = null;
            try {
                cursor = db.rawQuery("select count(*) as c from Sqlite_master where type='table' and name='" + tableName.trim() + "' ", null);
                if (cursor.moveToNext() && cursor.getInt(0) > 0) {
                    result = true;
                }
                if (cursor != null) {
                    cursor.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (cursor != null) {
                    cursor.close();
                }
            } catch (Throwable th) {
                if (cursor != null) {
                    cursor.close();
                }
                // Throwables that are not Exceptions are rethrown once the cursor is closed.
                throw th;
            }
            return result;
        }

        public static void createTable(SQLiteDatabase db, String tableName) {
            // Creates the table plus an index on fId.
            db.execSQL("CREATE TABLE " + tableName + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, " + FOColumns.FID + " INTEGER, " + FOColumns.OBJECTTYPEID + " INTEGER, " + FOColumns.OBJECTID + " INTEGER, " + FOColumns.FILEPATH + " TEXT, " + FOColumns.FILEORDER + " INTEGER, " + FOColumns.STATE + " INTEGER, " + FOColumns.LASTUPDATETIME + " TEXT, " + FOColumns.LASTVERSIONTIMESTAMP + " TEXT);");
            // For the table "fileobject" the index is named "idx_fileobject_fId". CREATE INDEX
            // fails if that index already exists, so every caller drops the table first, which in
            // SQLite drops its indexes too.
            StringBuilder append = new StringBuilder(String.valueOf("CREATE INDEX ")).append("idx_");
            append.append(tableName).append("_").append(FOColumns.FID);
            db.execSQL(append.append(" ON ").append(tableName).append(" (").append(FOColumns.FID).append(")").toString());
        }

        public static void dropTable(SQLiteDatabase db, String tableName) {
            db.execSQL("DROP TABLE IF EXISTS " + tableName);
        }
    }

    static {
        CONTENT_URI = Uri.parse("content://com.cyvelix.nt.im.provider.FileObject/fileobject");
        URI_MATCHER = new UriMatcher(-1);
        URI_MATCHER.addURI(AUTHORITY, TABLE, CONTACTS);
        URI_MATCHER.addURI(AUTHORITY, "fileobject/#", CONTACT_ID);
    }

    public boolean onCreate() {
        this.mOpenHelper = new CDatabaseHelper(getContext());
        return true;
    }

    public Cursor query(Uri url, String[] projectionIn, String selection, String[] selectionArgs, String sortOrder) {
        SQLiteQueryBuilder qBuilder = new SQLiteQueryBuilder();
        int match = URI_MATCHER.match(url);
        switch (match) {
            case CONTACTS /*1*/:
                // With the alias main_result, callers may qualify columns, for example
                // "main_result.fId" in a selection.
                qBuilder.setTables(TABLE + " " + QUERY_ALIAS);
                break;
            case CONTACT_ID /*2*/:
                qBuilder.setTables(TABLE + " " + QUERY_ALIAS);
                qBuilder.appendWhere("_id=");
                qBuilder.appendWhere((CharSequence) url.getPathSegments().get(1));
                break;
            default:
                throw new IllegalArgumentException("Unknown URL " + url);
        }
        String orderBy;
        // Only a collection query with an empty sortOrder gets "fId ASC ". A row URI with an empty
        // sortOrder passes it through unchanged, so the query has no ORDER BY.
        if (!TextUtils.isEmpty(sortOrder) || match != CONTACTS) {
            orderBy = sortOrder;
        } else {
            orderBy = FOColumns.DEFAULT_SORT_ORDER;
        }
        SQLiteDatabase db = this.mOpenHelper.getReadableDatabase();
        Cursor ret = qBuilder.query(db, projectionIn, selection, selectionArgs, null, null, orderBy);
        if (ret == null) {
            infoLog("RosterProvider.query: failed");
        } else {
            ret.setNotificationUri(getContext().getContentResolver(), url);
        }
        return ret;
    }

    public String getType(Uri url) {
        switch (URI_MATCHER.match(url)) {
            case CONTACTS /*1*/:
                return FOColumns.CONTENT_TYPE;
            case CONTACT_ID /*2*/:
                return FOColumns.CONTENT_ITEM_TYPE;
            default:
                throw new IllegalArgumentException("Unknown URL");
        }
    }

    public Uri insert(Uri url, ContentValues initialValues) {
        if (URI_MATCHER.match(url) != CONTACTS) {
            throw new IllegalArgumentException("Cannot insert into URL: " + url);
        }
        ContentValues values;
        if (initialValues != null) {
            values = new ContentValues(initialValues);
        } else {
            values = new ContentValues();
        }
        // The first of the four required columns found missing throws before the database is
        // opened.
        for (String colName : FOColumns.getRequiredColumns()) {
            if (!values.containsKey(colName)) {
                throw new IllegalArgumentException("Missing column: " + colName);
            }
        }
        SQLiteDatabase db = this.mOpenHelper.getWritableDatabase();
        try {
            // fId serves as the null-column hack for an empty row.
            long rowId = db.insert(TABLE, FOColumns.FID, values);
            if (rowId < 0) {
                throw new SQLException("Failed to insert row into " + url);
            }
            Uri noteUri = ContentUris.withAppendedId(CONTENT_URI, rowId);
            notifyChange();
            return noteUri;
        } catch (Exception e) {
            // Recreate the table and retry the insert once.
            if (CDatabaseHelper.tabbleIsExist(db, TABLE)) {
                // The catch also takes the SQLException thrown above for rowId < 0. Recreating the
                // table discards every row already stored.
                CDatabaseHelper.dropTable(db, TABLE);
            }
            CDatabaseHelper.createTable(db, TABLE);
            // This retry is outside any try, so a second failure propagates to the caller.
            long rowId = db.insert(TABLE, FOColumns.FID, values);
            if (rowId < 0) {
                throw new SQLException("Failed to insert row into " + url);
            }
            Uri noteUri = ContentUris.withAppendedId(CONTENT_URI, rowId);
            notifyChange();
            return noteUri;
        }
    }

    public int delete(Uri url, String where, String[] whereArgs) {
        int count;
        SQLiteDatabase db = this.mOpenHelper.getWritableDatabase();
        switch (URI_MATCHER.match(url)) {
            case CONTACTS /*1*/:
                count = db.delete(TABLE, where, whereArgs);
                break;
            case CONTACT_ID /*2*/:
                String noteId = (String) url.getPathSegments().get(1);
                // A row URI with id 5 and where "state=1" deletes with "_id=5 AND (state=1)". A
                // null where on the collection URI deletes every row.
                count = db.delete(TABLE, TextUtils.isEmpty(where) ? "_id=" + noteId : "_id=" + noteId + " AND (" + where + ")", whereArgs);
                break;
            default:
                throw new IllegalArgumentException("Cannot delete from URL: " + url);
        }
        notifyChange();
        return count;
    }

    public int update(Uri url, ContentValues values, String where, String[] whereArgs) {
        int count;
        int match = URI_MATCHER.match(url);
        SQLiteDatabase db = this.mOpenHelper.getWritableDatabase();
        switch (match) {
            case CONTACTS /*1*/:
                count = db.update(TABLE, values, where, whereArgs);
                break;
            case CONTACT_ID /*2*/:
                String noteId = (String) url.getPathSegments().get(1);
                // A digit string beyond the range of a long throws NumberFormatException.
                long rowId = Long.parseLong(noteId);
                count = db.update(TABLE, values, TextUtils.isEmpty(where) ? "_id=" + rowId : "_id=" + rowId + " AND (" + where + ")", whereArgs);
                break;
            default:
                throw new UnsupportedOperationException("Cannot update URL: " + url);
        }
        // Notifies even when no row changed.
        notifyChange();
        return count;
    }

    // Notifies at once unless the last notification was recent; otherwise defers it briefly.
    private void notifyChange() {
        // Cancels any pending deferred notification, so a burst of writes collapses into one.
        this.mNotifyHandler.removeCallbacks(this.mNotifyChange);
        long ts = System.currentTimeMillis();
        // Example: a call at t=0 notifies at once. A call at t=300 is within 500 ms, so it posts
        // for t=500. A call at t=450 cancels that post and posts for t=650. A later call at t=1000
        // is past 450+500, so it notifies at once.
        if (ts > this.last_notify + 500) {
            this.mNotifyChange.run();
        } else {
            this.mNotifyHandler.postDelayed(this.mNotifyChange, 200);
        }
        // This is updated on every call, so writes spaced 500 ms or less apart keep deferring.
        // Only the final post fires, 200 ms after the last write.
        this.last_notify = ts;
    }

    private static void infoLog(String data) {
        L.i(TAG, data);
    }
}
