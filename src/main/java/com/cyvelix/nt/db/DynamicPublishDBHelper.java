/*
 * Turns a published dynamic item into one content-provider row and writes it through the resolver
 * at DynamicProvider.CONTENT_URI, using the column names held in
 * DynamicPublishProvider.DynamicPublishConstants. The insert path stores the item with publish
 * status and state both 0, and keeps the whole item as Gson JSON in the extra column. The update
 * path runs on an AsyncTask, selects rows by dynamicId and overwrites the same columns, setting
 * publish status 3 and a caller-chosen state.
 */
package com.cyvelix.nt.db;

import android.content.ContentValues;
import android.content.Context;
import android.os.AsyncTask;

import com.cyvelix.nt.db.DynamicPublishProvider.DynamicPublishConstants;
import com.cyvelix.nt.protocol.NtDynamic;
import com.cyvelix.nt.protocol.NtUserReply;
import com.cyvelix.nt.util.L;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class DynamicPublishDBHelper {
    private Context context;
    /**
     * Used only by the insert path; the background update task builds its own Gson instance.
     */
    private Gson gson;

    public DynamicPublishDBHelper(Context context) {
        this.gson = new Gson();
        this.context = context;
    }

    /**
     * Builds a list that holds at most one row, so it can go to bulkInsert. If any getter or put
     * throws, the exception is swallowed, the list stays empty and nothing is written.
     */
    private void insertPublishDynamic(NtDynamic.NtDynamicItem<NtUserReply> dynamicItem) {
        List<ContentValues> contents = new ArrayList();
        try {
            ContentValues cv = new ContentValues();
            cv.put(DynamicPublishConstants.DYNAMICID, dynamicItem.getDynamicId());
            cv.put(DynamicPublishConstants.LASTUPDATETIME, dynamicItem.getLastTimeStamp());
            cv.put(DynamicPublishConstants.CREATETIME, dynamicItem.getCreateTime());
            // 0 is the value of DynamicPublishConstants.PS_PREPARE.
            cv.put(DynamicPublishConstants.PUBLISH_STATUS, Integer.valueOf(0));
            // The extra column keeps the full item as JSON, so fields that have no column of their
            // own are still stored.
            cv.put(DynamicPublishConstants.EXTRA, this.gson.toJson(dynamicItem));
            cv.put(DynamicPublishConstants.TYPE, dynamicItem.getType());
            cv.put(DynamicPublishConstants.STYPE, dynamicItem.getSType());
            cv.put(DynamicPublishConstants.CONOBJECTID, dynamicItem.getConObjectId());
            cv.put(DynamicPublishConstants.ISANONYMOUS, dynamicItem.getIsAnonymous());
            cv.put(DynamicPublishConstants.GOODSID, dynamicItem.getObjectId());
            cv.put(DynamicPublishConstants.THEMEID, dynamicItem.getThemeId());
            cv.put(DynamicPublishConstants.COMPANYID, dynamicItem.getCompanyId());
            cv.put(DynamicPublishConstants.AREAID, dynamicItem.getPosition());
            cv.put(DynamicPublishConstants.USERID, dynamicItem.getUserId());
            cv.put(DynamicPublishConstants.RELATIONTYPE, dynamicItem.getRelationType());
            // 0 is the value of DynamicPublishConstants.STATE_ACTIVE.
            cv.put(DynamicPublishConstants.STATE, Integer.valueOf(0));
            // The list is already empty at this point; clearing it just ensures it ends with
            // exactly this one row.
            contents.clear();
            contents.add(cv);
        } catch (Exception e) {
        }
        if (contents.size() > 0) {
            try {
                int s;
                // bulkInsert returns how many rows were written. Any exception from the resolver
                // is printed and not rethrown, so the caller never learns of a failure.
                s = context.getContentResolver().bulkInsert(com.cyvelix.nt.db.DynamicProvider.CONTENT_URI, (ContentValues[]) contents.toArray(new ContentValues[contents.size()]));
                // With one row written, the log message reads "1insert:1": the list size, then the
                // insert count.
                L.i("!!!dynamic publish contents", new StringBuilder(String.valueOf(contents.size())).append("insert:").append(s).toString());
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    /**
     * Returns at once, and the write happens later on the AsyncTask's background thread. The item
     * and the status travel in the params array and are unpacked by position, so the order given
     * to execute must stay item first, then the boxed Integer. A null item writes nothing.
     */
    public void updateDbDynamicItem(NtDynamic.NtDynamicItem<NtUserReply> itemToUpdate, int sendStatus) {
        new AsyncTask() {

            @Override
            protected Object doInBackground(Object... params) {
                NtDynamic.NtDynamicItem<NtUserReply> ntDynamicItem = (NtDynamic.NtDynamicItem<NtUserReply>) params[0];
                int result = (Integer) params[1];
                if (ntDynamicItem != null) {
                    Gson gson = new Gson();
                    ContentValues cv = null;
                    // The id is concatenated into the selection, so an item with id 42 gives
                    // "dynamicId=42" and every row with that dynamicId is updated. DYNAMICID is
                    // not put into the values, so matched rows keep their id.
                    String where = "dynamicId=" + ntDynamicItem.getDynamicId();
                    try {
                        cv = new ContentValues();
                        cv.put(DynamicPublishConstants.LASTUPDATETIME, ntDynamicItem.getLastTimeStamp());
                        cv.put(DynamicPublishConstants.CREATETIME, ntDynamicItem.getCreateTime());
                        // 3 is the value of DynamicPublishConstants.PS_FAILED. It is written no
                        // matter what sendStatus is.
                        cv.put(DynamicPublishConstants.PUBLISH_STATUS, Integer.valueOf(3));
                        cv.put(DynamicPublishConstants.EXTRA, gson.toJson(ntDynamicItem));
                        cv.put(DynamicPublishConstants.TYPE, ntDynamicItem.getType());
                        cv.put(DynamicPublishConstants.STYPE, ntDynamicItem.getSType());
                        cv.put(DynamicPublishConstants.CONOBJECTID, ntDynamicItem.getConObjectId());
                        cv.put(DynamicPublishConstants.ISANONYMOUS, ntDynamicItem.getIsAnonymous());
                        cv.put(DynamicPublishConstants.GOODSID, ntDynamicItem.getObjectId());
                        cv.put(DynamicPublishConstants.THEMEID, ntDynamicItem.getThemeId());
                        cv.put(DynamicPublishConstants.COMPANYID, ntDynamicItem.getCompanyId());
                        cv.put(DynamicPublishConstants.AREAID, ntDynamicItem.getPosition());
                        cv.put(DynamicPublishConstants.USERID, ntDynamicItem.getUserId());
                        cv.put(DynamicPublishConstants.RELATIONTYPE, ntDynamicItem.getRelationType());
                        // sendStatus goes unchanged into the state column, not into publishStatus.
                        cv.put(DynamicPublishConstants.STATE, Integer.valueOf(result));
                    } catch (Exception e) {
                    }
                    try {
                        // Returns the number of changed rows, which is 0 when no row has this
                        // dynamicId. Exceptions are printed and swallowed.
                        int i = context.getContentResolver().update(com.cyvelix.nt.db.DynamicProvider.CONTENT_URI, cv, where, null);
                        L.i("!!!dynamic contents", "update dynamic item:" + i);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return null;
            }
        }.execute(new Object[]{itemToUpdate, Integer.valueOf(sendStatus)});
    }
}
