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

public class UserProvider extends ContentProvider{
	
	public UserProvider()  {
	}

	private static final String TAG = "UserProvider";
	public static final String TABLE = "user";
	public static final String QUERY_ALIAS = "main_result";
	public static final String AUTHORITY = "com.cyvelix.nt.im.provider.User";
	public static final Uri CONTENT_URI =
	Uri.parse("content://" + AUTHORITY + "/" + TABLE);

	private SQLiteOpenHelper mOpenHelper;
    /**
     * Handler() binds to the Looper of the thread that constructs the provider, so deferred
     * notices run on that thread.
     */
    private Handler mNotifyHandler = new Handler();
	private static final int CONTACTS = 1;
	private static final int CONTACT_ID = 2;
	private Runnable mNotifyChange = new Runnable() {
        @Override
        public void run() {
            L.d(TAG, "notifying change");
            getContext().getContentResolver().notifyChange(CONTENT_URI, null);
        }
    };
    /**
     * Wall-clock time in ms of the latest notifyChange call, deferred or not; starts at 0, so the
     * first call always notifies at once.
     */
    long last_notify = 0;
	private static final UriMatcher URI_MATCHER;

	// prepare the UriMatcher
	static {
		URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
		URI_MATCHER.addURI(AUTHORITY, TABLE, CONTACTS);
		// "#" matches only digits, so segment 1 of a CONTACT_ID URI is always numeric text.
		URI_MATCHER.addURI(AUTHORITY, TABLE + "/#", CONTACT_ID);
	}
	public static final class CColumns implements BaseColumns {
	    // This class cannot be instantiated
	    private CColumns() {}
	
		/**
		 * Keys insert refuses to go without; each call builds a new list.
		 */
		public static List<String> getRequiredColumns() {
			List<String> tmpList = new ArrayList<String>();
			tmpList.add(UID);
			tmpList.add(NICK);
			tmpList.add(CID);
			tmpList.add(CNAME);

			return tmpList;
		}
		/**
		 * Same ordering query applies by default to the directory URI; change both together.
		 */
		public static final String DEFAULT_SORT_ORDER = CColumns.UID + " DESC ".toString();



    	public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.yaxim.user";

		public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.yaxim.user";

		/**
		 * user id
		 * <P>
		 * Type: INTEGER
		 * </P>
		 */
		public static final String UID = "userId";

		/**
		 * nick
		 * <P>
		 * Type: TEXT
		 * </P>
		 */
		public static final String NICK = "nickName";

		/**
		 * portrait
		 * <P>
		 * Type: TEXT
		 * </P>
		 */
		public static final String PORTRAIT = "portrait";
		
		/**
		 * name
		 * <P>
		 * Type: TEXT
		 * </P>
		 */
		public static final String NAME = "userName";
		
		/**
		 * email
		 * <P>
		 * Type: TEXT
		 * </P>
		 */
		public static final String EMAIL = "userEmail";
		
		/**
		 * phone
		 * <P>
		 * Type: TEXT
		 * </P>
		 */
		public static final String PHONE = "userPhone";
		
		/**
		 * genderId
		 * <P>
		 * Type: INTEGER
		 * </P>
		 */
		public static final String GENDERID = "genderId";
		
		/**
		 * membershipNumber
		 * <P>
		 * Type: TEXT
		 * </P>
		 */
		public static final String MEMBERSHIPNUMBER = "membershipNumber";
		
		/**
		 * createTime
		 * <P>
		 * Type: TEXT
		 * </P>
		 */
		public static final String CREATETIME = "createTime";
		
		/**
		 * position
		 * <P>
		 * Type: TEXT
		 * </P>
		 */
		public static final String POSITION = "position";
		
		/**
		 * signature
		 * <P>
		 * Type: TEXT
		 * </P>
		 */
		public static final String SIGNATURE = "signature";
		
		/**
		 * companyId
		 * <P>
		 * Type: INTEGER
		 * </P>
		 */
		public static final String CID = "companyId";
		
		/**
		 * companyName
		 * <P>
		 * Type: TEXT
		 * </P>
		 */
		public static final String CNAME = "companyName";
		
		/**
		 * companyAddressId
		 * <P>
		 * Type: INTEGER
		 * </P>
		 */
		public static final String CADDRESSID = "companyAddressId";
		
		/**
		 * companyAddress
		 * <P>
		 * Type: TEXT
		 * </P>
		 */
		public static final String CADDRESS = "companyAddress";
		
		/**
		 * fansCount 粉丝数量
		 * <P>
		 * Type: INTEGER
		 * </P>
		 */
		public static final String FANSCOUNT = "fansCount";
		
		/**
		 * focusThemeCount 关注主题
		 * <P>
		 * Type: INTEGER
		 * </P>
		 */
		public static final String FOCUSTHEMECOUNT = "focusThemeCount";
		
		/**
		 * focusCompanyCount 关注公司
		 * <P>
		 * Type: INTEGER
		 * </P>
		 */
		public static final String FOCUSCOMPANYCOUNT = "focusCompanyCount";
		
		/**
		 * focusUserCount 关注用户数量
		 * <P>
		 * Type: INTEGER
		 * </P>
		 */
		public static final String FOCUSUSERCOUNT = "focusUserCount";
		
		/**
		 * emailDomainId
		 * <P>
		 * Type: INTEGER
		 * </P>
		 */
		public static final String EMAILDOMAINID = "emailDomainId";
		
		/**
		 * emailDomainTypeId
		 * <P>
		 * Type: INTEGER
		 * </P>
		 */
		public static final String EMAILDOMAINTYPEID = "emailDomainTypeId";
		
		/**
		 * emailDomainType
		 * <P>
		 * Type: TEXT
		 * </P>
		 */
		public static final String EMAILDOMAINTYPE = "emailDomainType";
		
		/**
		 * contact1
		 * <P>
		 * Type: TEXT
		 * </P>
		 */
		public static final String CONTACT1 = "contact1";
		
		/**
		 * contact2
		 * <P>
		 * Type: TEXT
		 * </P>
		 */
		public static final String CONTACT2 = "contact2";
		
		/**
		 * contact3
		 * <P>
		 * Type: TEXT
		 * </P>
		 */
		public static final String CONTACT3 = "contact3";
		
		/**
		 * contact4
		 * <P>
		 * Type: TEXT
		 * </P>
		 */
		public static final String CONTACT4 = "contact4";
		
		/**
		 * contact5
		 * <P>
		 * Type: TEXT
		 * </P>
		 */
		public static final String CONTACT5 = "contact5";
		
		/**
		 * authed
		 * <P>
		 * Type: INTEGER
		 * </P>
		 */
		public static final String AUTHED = "authed";
		
		/**
		 * relationshipOrder
		 * <P>
		 * Type: INTEGER
		 * </P>
		 */
		public static final String RELATIONSHIPORDER = "relationshipOrder";
		
		/**
		 * displayName
		 * <P>
		 * Type: TEXT
		 * </P>
		 */
		public static final String DISPLAYNAME = "displayName";
		
		/**
		 * lastUpdateTime
		 * <P>
		 * Type: TEXT
		 * </P>
		 */
		public static final String LASTUPDATETIME = "lastUpdateTime";
		
		/**
		 * lastVersionTimeStamp
		 * <P>
		 * Type: TEXT
		 * </P>
		 */
		public static final String LASTVERSIONTIMESTAMP = "lastVersionTimeStamp";
		
	}

	private static class CDatabaseHelper extends SQLiteOpenHelper {
		private static final String DATABASE_NAME = TABLE+".db";
		/**
		 * Raising this runs onUpgrade, which drops the table and every row.
		 */
		private static final int DATABASE_VERSION = 1;

		public CDatabaseHelper(Context ctx) {
			super(ctx, DATABASE_NAME, null, DATABASE_VERSION);
			// Opening here runs onCreate on first use; the table is then dropped and created again
			// regardless, so each construction starts with an empty table.
			SQLiteDatabase db = this.getWritableDatabase();
			if(tabbleIsExist(db,TABLE)){
				dropTable(db , TABLE);
			}
			createTable(db , TABLE);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			infoLog("creating new user table");
			createTable(db , TABLE);
		}

		@Override
		public void onUpgrade(SQLiteDatabase db,
				int oldVersion, int newVersion) {
			infoLog("onUpgrade: from " + oldVersion + " to " + newVersion);
			// No migration: all cached rows are lost on any version change.
			dropTable(db , TABLE);
			onCreate(db);
		}

	    /**
	     * check table is exists
	     * @param db   SQLiteDatabase
	     * @param tabbleName   table name
	     * @return  true is exists  false is not exists
	     */
	    public static boolean tabbleIsExist(SQLiteDatabase db , String tabbleName){
	        // Any query error is logged and reported as false; the name is trimmed before matching
	        // and null is reported as false.
	        boolean result = false;
	        if(tabbleName == null){
	            return false;
	        }
	        Cursor cursor = null;
	        try {
	            String sql = "select count(*) as c from Sqlite_master where type='table' and name=? ";
	            cursor = db.rawQuery(sql, new String[] { tabbleName.trim() });
				if (cursor.moveToNext()) {
					int count = cursor.getInt(0);
					if (count > 0) {
						result = true;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}finally{
				if(cursor != null){
					cursor.close();
				}
			}
	        return result;
	    }
	    
		public static void createTable(SQLiteDatabase db , String tableName){
			db.execSQL("CREATE TABLE "
					+ tableName
					+ " ("
					+ CColumns._ID 							+ " INTEGER PRIMARY KEY AUTOINCREMENT, "
					+ CColumns.UID  						+ " INTEGER, "
					+ CColumns.PORTRAIT 					+ " TEXT, "
					+ CColumns.NICK 						+ " TEXT, "
					+ CColumns.NAME 						+ " TEXT, "
					+ CColumns.EMAIL 						+ " TEXT, "
					+ CColumns.PHONE 						+ " TEXT, "
					+ CColumns.GENDERID 					+ " INTEGER, "
					+ CColumns.MEMBERSHIPNUMBER 			+ " TEXT, "
					+ CColumns.CREATETIME 					+ " TEXT, "
					+ CColumns.POSITION 					+ " TEXT, "
					+ CColumns.SIGNATURE 					+ " TEXT, "
					+ CColumns.CID 						    + " INTEGER, "
					+ CColumns.CNAME 						+ " TEXT, "
					+ CColumns.CADDRESSID 					+ " INTEGER, "
					+ CColumns.CADDRESS 					+ " TEXT, "
					+ CColumns.FANSCOUNT 					+ " INTEGER, "
					+ CColumns.FOCUSTHEMECOUNT 				+ " INTEGER, "
					+ CColumns.FOCUSCOMPANYCOUNT 			+ " INTEGER, "
					+ CColumns.FOCUSUSERCOUNT 				+ " INTEGER, "
					+ CColumns.EMAILDOMAINID 				+ " INTEGER, "
					+ CColumns.EMAILDOMAINTYPEID 			+ " INTEGER, "
					+ CColumns.EMAILDOMAINTYPE 				+ " TEXT, "
					+ CColumns.CONTACT1 					+ " TEXT, "
					+ CColumns.CONTACT2 					+ " TEXT, "
					+ CColumns.CONTACT3 					+ " TEXT, "
					+ CColumns.CONTACT4 					+ " TEXT, "
					+ CColumns.CONTACT5 					+ " TEXT, "
					+ CColumns.RELATIONSHIPORDER 			+ " INTEGER, "
					+ CColumns.DISPLAYNAME 					+ " TEXT, "
					+ CColumns.AUTHED 						+ " INTEGER, "
					+ CColumns.LASTUPDATETIME 				+ " TEXT, "
					+ CColumns.LASTVERSIONTIMESTAMP 		+ " TEXT"  
					+");");
			// Dropping the table drops this index too, so createTable after dropTable does not
			// collide on the index name.
			db.execSQL("CREATE INDEX idx_user_goodsId ON " + tableName +
					" (" + CColumns.UID + ")");

		}

		public static void dropTable(SQLiteDatabase db , String tableName) {
			db.execSQL("DROP TABLE IF EXISTS " + tableName);
		}
	}

	private static void infoLog(String data) {	
		L.i(TAG, data);
	}

	@Override
	public int delete(Uri url, String where, String[] whereArgs) {
		int count;
		SQLiteDatabase db = mOpenHelper.getWritableDatabase();
		switch (URI_MATCHER.match(url)) {
		case CONTACTS:
			count = db.delete(TABLE, // the table to delete from
			where, // the where clause
					whereArgs // the where clause args
					);
			break;
		case CONTACT_ID:
			// Segment 0 is the table name, segment 1 the row id.
			String noteId = url.getPathSegments().get(1);
			// The caller's where is wrapped in parentheses and ANDed with the id, so an OR inside
			// it cannot reach other rows.
			count = db.delete(TABLE, // the table to delete from
			TextUtils.isEmpty(where) ? CColumns._ID + "=" + noteId : CColumns._ID + "="
					+ noteId + " AND (" + where + ')', whereArgs);
			break;
		default:
			throw new IllegalArgumentException("Cannot delete from URL: " + url);
		}
		// Notifies even when no row was deleted.
		notifyChange();
		return count;
	}

	@Override
	public String getType(Uri url) {
		int match = URI_MATCHER.match(url);
		switch (match) {
		case CONTACTS:
			return CColumns.CONTENT_TYPE;
			
		case CONTACT_ID:
			return CColumns.CONTENT_ITEM_TYPE;
			
		default:
			// Any URI other than the two registered patterns is rejected.
			throw new IllegalArgumentException("Unknown URL");
		}
	}

	@Override
	public Uri insert(Uri url, ContentValues initialValues) {
		ContentValues values;
		long rowId;
		// Only the directory URI accepts inserts; item URIs throw.
		if (URI_MATCHER.match(url) != CONTACTS) {
			throw new IllegalArgumentException("Cannot insert into URL: " + url);
		}
		
		if (initialValues != null) {
			values = new ContentValues(initialValues);
		} else {
			values = new ContentValues();
		}

		// Checks key presence only, so a key mapped to null passes.
		for (String colName : CColumns.getRequiredColumns()) {
			if (values.containsKey(colName) == false) {
				throw new IllegalArgumentException("Missing column: " + colName);
			}
		}

		SQLiteDatabase db = mOpenHelper.getWritableDatabase();
		// The catch also receives the SQLException thrown below for rowId < 0, so a plain failed
		// insert takes the recreate-and-retry path as well.
		try{
			// PORTRAIT is the null-column hack; SQLiteDatabase.insert returns -1 on failure
			// instead of throwing, hence the check.
			rowId = db.insert(TABLE, CColumns.PORTRAIT, values);
			
			if (rowId < 0) {
				throw new SQLException("Failed to insert row into " + url);
			}
			Uri noteUri = ContentUris.withAppendedId(CONTENT_URI, rowId);
			notifyChange();
			return noteUri;
		}catch(Exception e){
			// the table may be broken: recreate it and try once more
			if(CDatabaseHelper.tabbleIsExist(db, TABLE)){
				// This discards every stored row, not only the failing one.
				CDatabaseHelper.dropTable(db , TABLE);
			}
			CDatabaseHelper.createTable(db , TABLE);		
			// A second failure is not caught and reaches the caller.
			rowId = db.insert(TABLE, CColumns.PORTRAIT, values);

			if (rowId < 0) {
				throw new SQLException("Failed to insert row into " + url);
			}
			Uri noteUri = ContentUris.withAppendedId(CONTENT_URI, rowId);
			notifyChange();
			return noteUri;
		}
	}

	@Override
	public boolean onCreate() {
		// The helper's constructor empties the table, so nothing stored earlier survives provider
		// creation.
		mOpenHelper = new CDatabaseHelper(getContext());
		return true;
	}

	@Override
	public Cursor query(Uri url, String[] projectionIn, String selection, String[] selectionArgs,
			String sortOrder) {
		SQLiteQueryBuilder qBuilder = new SQLiteQueryBuilder();
		int match = URI_MATCHER.match(url);
		String groupBy = null;

		switch (match) {
		case CONTACTS:
			// Aliased as main_result, so selections and projections may qualify columns as
			// main_result.<column>.
			qBuilder.setTables(TABLE + " " + QUERY_ALIAS);
			break;
		case CONTACT_ID:
			qBuilder.setTables(TABLE + " " + QUERY_ALIAS);
			// Restricts to the id from the URI; SQLiteQueryBuilder ANDs this with any caller
			// selection.
			qBuilder.appendWhere(CColumns._ID + "=");
			qBuilder.appendWhere(url.getPathSegments().get(1));
			break;
		default:
			throw new IllegalArgumentException("Unknown URL " + url);
		}

		// If no sort order is specified use the default
		String orderBy;
		// Item URIs get no default order, since at most one row matches.
		if (TextUtils.isEmpty(sortOrder) && match == CONTACTS) {
			orderBy = CColumns.UID + " DESC ".toString();
		} else {
			orderBy = sortOrder;
		}

		SQLiteDatabase db = mOpenHelper.getReadableDatabase();
		Cursor ret = qBuilder.query(db, // The database to query
		projectionIn, // The columns to return from the query
				selection, // The columns for the where clause
				selectionArgs, // The values for the where clause
				groupBy, // group by
				null, // don't filter by row groups
				orderBy // The sort order
				);
		if (ret == null) {
			infoLog("RosterProvider.query: failed");
		} else {
			// The cursor observes the requested URI.
			ret.setNotificationUri(getContext().getContentResolver(), url);
		}

		return ret;
	}

	@Override
	public int update(Uri url, ContentValues values, String where, String[] whereArgs) {
		int count = 0;
		String segment = "";
		int match = URI_MATCHER.match(url);
		SQLiteDatabase db = mOpenHelper.getWritableDatabase();
		long rowId = 0;
		switch (match) {
		case CONTACTS:
			count = db.update(TABLE, values, where, whereArgs);
			break;
		case CONTACT_ID:
			segment = url.getPathSegments().get(1);
			// The matcher guarantees digits, so parsing fails only for values beyond the long
			// range.
			rowId = Long.parseLong(segment);
			count = db.update(TABLE, values, CColumns._ID + "=" + rowId, whereArgs);
			break;
		default:
			throw new UnsupportedOperationException("Cannot update URL: " + url);
		}

		// Notifies even when count is 0.
		notifyChange();
		
		return count;
	}

    // notifies at most every 500 ms, otherwise defers the notification by 200 ms
    private void notifyChange() {
        // Cancelling first keeps at most one deferred notice pending.
        mNotifyHandler.removeCallbacks(mNotifyChange);
		long ts = System.currentTimeMillis();
		// Example: calls at 0, 100 and 250 ms after a quiet spell; the first notifies at once, the
		// second queues one at 300, the third replaces it with one at 450. Calls under 500 ms
		// apart keep deferring until 200 ms pass with no call.
		if (ts > last_notify+500 ) {
			// Runs on the calling thread, not through the handler.
			mNotifyChange.run();
		} else {
			mNotifyHandler.postDelayed(mNotifyChange, 200);
		}
		last_notify = ts;
    }
	
}
