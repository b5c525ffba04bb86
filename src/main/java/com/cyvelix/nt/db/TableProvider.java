/*
 * Each subclass gets its own database file at version 1, whose onCreate builds the table with an
 * autoincrement _id ahead of the subclass columns. Queries, updates and deletes all pass through
 * where, which rejects unknown URIs and narrows row URIs to a single _id. Inserts accept only the
 * table URI. Cursors watch the URI they were queried with, while every write notifies the table
 * URI.
 */
package com.cyvelix.nt.db;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;

/**
 * 单表 ContentProvider 的公共部分：content://<authority>/<table> 为整表，<table>/# 为单行。
 * 表保存在 <table>.db；selection、sortOrder（可含 limit）原样交给 SQLite；
 * 每次写操作后通知 CONTENT_URI 的观察者。
 */
abstract class TableProvider extends ContentProvider {
    private static final int ROWS = 1;
    private static final int ROW_ID = 2;

    private final String table;
    private final String columns;
    private final Uri contentUri;
    private final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
    private SQLiteOpenHelper mOpenHelper;

    /**
     * @param columns 除 _id 以外的列定义，如 "myId INTEGER, extra TEXT"
     */
    TableProvider(String authority, String table, String columns) {
        // Runs before onCreate and only stores values and URI patterns. The columns text is pasted
        // into CREATE TABLE, so it must be valid SQLite column definitions.
        this.table = table;
        this.columns = columns;
        this.contentUri = Uri.parse("content://" + authority + "/" + table);
        uriMatcher.addURI(authority, table, ROWS);
        uriMatcher.addURI(authority, table + "/#", ROW_ID);
    }

    @Override
    public boolean onCreate() {
        // SQLiteOpenHelper opens or creates the file only on the first getReadableDatabase or
        // getWritableDatabase call, so this step touches no disk.
        mOpenHelper = new SQLiteOpenHelper(getContext(), table + ".db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE " + table + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, " + columns + ")");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                // Any version change drops the table and recreates it empty, discarding every row.
                db.execSQL("DROP TABLE IF EXISTS " + table);
                onCreate(db);
            }
        };
        return true;
    }

    /** 单行 URI 时把 _id 条件并入调用方的条件 */
    private String where(Uri url, String where) {
        switch (uriMatcher.match(url)) {
            case ROWS:
                return where;
            case ROW_ID:
                // Example: a row URI ending in /notification/15 with where "read = 0" becomes
                // "_id=15 AND (read = 0)". The parentheses keep an OR in the caller's clause from
                // escaping the id filter, and the # pattern guarantees the segment is numeric.
                String id = "_id=" + url.getPathSegments().get(1);
                return TextUtils.isEmpty(where) ? id : id + " AND (" + where + ")";
            default:
                // Unknown URIs throw here, so query, update and delete all fail for them.
                throw new IllegalArgumentException("Unknown URL " + url);
        }
    }

    private void notifyChange() {
        getContext().getContentResolver().notifyChange(contentUri, null);
    }

    @Override
    public Cursor query(Uri url, String[] projectionIn, String selection, String[] selectionArgs, String sortOrder) {
        SQLiteQueryBuilder qBuilder = new SQLiteQueryBuilder();
        qBuilder.setTables(table);
        Cursor ret = qBuilder.query(mOpenHelper.getReadableDatabase(), projectionIn, where(url, selection),
                selectionArgs, null, null, sortOrder);
        // The cursor watches the queried URI, and writes notify contentUri, so a list built from a
        // table query is told to reload after each write.
        ret.setNotificationUri(getContext().getContentResolver(), url);
        return ret;
    }

    @Override
    public String getType(Uri url) {
        switch (uriMatcher.match(url)) {
            case ROWS:
                return "vnd.android.cursor.dir/vnd.cyvelix." + table;
            case ROW_ID:
                return "vnd.android.cursor.item/vnd.cyvelix." + table;
            default:
                throw new IllegalArgumentException("Unknown URL " + url);
        }
    }

    @Override
    public Uri insert(Uri url, ContentValues values) {
        // Inserting through a row URI is rejected; rows are only added to the whole table.
        if (uriMatcher.match(url) != ROWS) {
            throw new IllegalArgumentException("Cannot insert into URL: " + url);
        }
        long rowId = mOpenHelper.getWritableDatabase().insert(table, null, values);
        // SQLiteDatabase.insert returns -1 on failure, which becomes an SQLException here rather
        // than a silent null URI.
        if (rowId < 0) {
            throw new SQLException("Failed to insert row into " + url);
        }
        notifyChange();
        return ContentUris.withAppendedId(contentUri, rowId);
    }

    @Override
    public int delete(Uri url, String where, String[] whereArgs) {
        int count = mOpenHelper.getWritableDatabase().delete(table, where(url, where), whereArgs);
        // Observers are notified even when no row matched.
        notifyChange();
        return count;
    }

    @Override
    public int update(Uri url, ContentValues values, String where, String[] whereArgs) {
        int count = mOpenHelper.getWritableDatabase().update(table, values, where(url, where), whereArgs);
        notifyChange();
        return count;
    }
}
