/*
 * Wraps the app's server calls, plus some local parsing and caching, behind one object that holds
 * an Android Context. Most methods put form parameters in a name/value list and pass them to
 * CWebService.reqSessionHandler with a ServerFinals endpoint. In the response callback, an empty
 * body becomes onError(-100); otherwise the JSON is parsed into an NtStatus wrapper through
 * GsonParser, and the method reports onComplete with the inner result when the result code is 1,
 * or onError with that code otherwise. getUserInfo instead blocks on a synchronous request and
 * returns the parsed user directly. dynamicItemToDb merges a parsed dynamic page into the
 * DynamicProvider content provider on a background thread and then signals a Handler.
 */
package com.cyvelix.nt.common;

import android.content.ContentValues;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;

import com.cyvelix.nt.app.AppManager;
import com.cyvelix.nt.cards.bean.Card;
import com.cyvelix.nt.cards.bean.CardUser;
import com.cyvelix.nt.db.DynamicProvider;
import com.cyvelix.nt.finals.ServerFinals;
import com.cyvelix.nt.protocol.NotificationContent;
import com.cyvelix.nt.protocol.NotificationItem;
import com.cyvelix.nt.protocol.NtBlindPeopleInfo;
import com.cyvelix.nt.protocol.NtCompanyOfArea;
import com.cyvelix.nt.protocol.NtDynamic;
import com.cyvelix.nt.protocol.NtDynamicAnonymity;
import com.cyvelix.nt.protocol.NtDys;
import com.cyvelix.nt.protocol.NtSearchItem;
import com.cyvelix.nt.protocol.NtSingleInfo;
import com.cyvelix.nt.protocol.NtStatus;
import com.cyvelix.nt.protocol.NtUserBaseInfo;
import com.cyvelix.nt.protocol.NtUserReply;
import com.cyvelix.nt.protocol.NtUserReplyDetails;
import com.cyvelix.nt.protocol.parser.GsonParser;
import com.cyvelix.nt.util.CWebService;
import com.cyvelix.nt.util.L;
import com.cyvelix.nt.util.Tool;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.sea_monster.core.exception.InternalException;
import com.sea_monster.core.exception.ParseException;

import io.rong.imlib.RongIMClient;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class AlritoApi {
    /**
     * Message code that dynamicItemToDb sends to the caller's Handler when its background merge
     * returns true; receivers must match on this value.
     */
    private final static int DYNAMIC_TO_DB_UPDATE = 9;
    
    /**
     * Used only by the database merge, through getContentResolver; the web calls use
     * AppManager.getInstance() instead.
     */
    private Context mContext;
    
    /**
     * Result channel for the asynchronous calls. onComplete carries an untyped object that callers
     * must cast to whatever the method parsed, such as NtBlindPeopleInfo, or to whatever
     * Tool.getResultCode returns. onError carries either -100 for an empty response or the
     * server's result code when it is not 1.
     */
    public interface IApiCallback {
        void onComplete(Object obj);
        void onError(int errorCode);
    }
    
    /**
     * The context is kept for the life of this object; the database merge reaches the content
     * resolver through it.
     */
    public AlritoApi(Context context){
        mContext = context;
    }

    /**
     * Turns an IM message into a NotificationItem only when it comes from one of the two system
     * sender IDs in ServerFinals; any other sender returns null without parsing. The message body
     * is read as a JSON object: its content field holds the item JSON, and its optional extra
     * field is copied onto the item as ntdata.
     */
    public NotificationItem getNotifyMessage(RongIMClient.Message msg) {
        GsonParser<NotificationItem> parserItem = new GsonParser<NotificationItem>(NotificationItem.class);
        if (msg.getSenderUserId().equals(ServerFinals.SYSTEM_USERID) 
                || msg.getSenderUserId().equals(ServerFinals.CARDSYSTEM_USERID)) {
            try {
                // encode() gives the body bytes, which are decoded here with the platform default
                // charset, whereas getNotifyContent decodes its input as UTF-8.
                String str = new String(msg.getContent().encode());
                JSONObject jsonObj = new JSONObject(str);
                // A missing content key makes get throw a JSONException, which the last catch
                // takes, so the method returns null.
                String content = jsonObj.get("content").toString();
                if (content == null)
                    return null;
                String extra = null;
                // extra is optional: when the key is absent the exception is swallowed, extra
                // stays null, and the item's ntdata is set to null.
                try {
                    extra = jsonObj.get("extra").toString();
                } catch (Exception ex) {}
                
                NotificationItem item = parserItem.parse(new ByteArrayInputStream(content.getBytes()));
                // Only item types 1, 2 and 50 are returned. A parsed item of any other type falls
                // through to the final return null; for example, type 3 yields null even though
                // parsing succeeded.
                if (item.getType() == 1 || 
                        item.getType() == 2 ||
                        item.getType() == 50) {
                    item.setNtdata(extra);
                    return item;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            } catch (InternalException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }
    
    /**
     * Parses a notification content JSON string, encoded as UTF-8 bytes, into a
     * NotificationContent, or returns null when parsing or decoding fails. A null argument throws
     * NullPointerException from getBytes, and none of these catches handles it.
     */
    public NotificationContent getNotifyContent(String content) {
        GsonParser<NotificationContent> parser = new GsonParser<NotificationContent>(NotificationContent.class);
        try {
            return parser.parse(new ByteArrayInputStream(content.getBytes("utf-8")));
        } catch (ParseException e) {
            e.printStackTrace();
        } catch (InternalException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
    
    /**
     * Fetches a user's base info synchronously, so the calling thread blocks until CWebService
     * returns. It returns the wrapper's inner result whatever its result code, so callers get only
     * the result object or null.
     */
    public NtUserBaseInfo getUserInfo(String userId) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("uid", String.valueOf(userId)));
        
        String tmpResult = null;
        try {
            tmpResult = CWebService.synReqSessionHandler(AppManager.getInstance(),
                    ServerFinals.WS_GETUSERINFO, params);
        } catch (CWebService.IoOnMainThreadExecption e2) {
            e2.printStackTrace();
            return null;
        }
        try {
            // The anonymous TypeToken subclass captures the full generic type
            // NtStatus<NtUserBaseInfo>. Gson needs this to parse the nested result field into
            // NtUserBaseInfo rather than a generic map.
            Type type = new TypeToken<NtStatus<NtUserBaseInfo>>() {
            }.getType();
            GsonParser<NtStatus<NtUserBaseInfo>> parser = new GsonParser<NtStatus<NtUserBaseInfo>>(type);
            NtStatus<NtUserBaseInfo> result = parser.parse(new JsonReader(new StringReader(tmpResult)));
            
            return result.getResult();
        } catch (ParseException e) {
            e.printStackTrace();
        } catch (InternalException e) {
            e.printStackTrace();
        } catch (Exception e) {
            // Also catches the NullPointerException that StringReader throws when tmpResult is
            // null, so an absent response body returns null.
            e.printStackTrace();
        }
        
        return null;
    }
    
    /**
     * Requests one full-single record by id and delivers the parsed NtBlindPeopleInfo to
     * onComplete when the server's result code is 1.
     */
    public void getBlindPeopleInfo(int fullsingleid, final IApiCallback callback) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("fullsingleid", String.valueOf(fullsingleid)));
        
        CWebService.reqSessionHandler(AppManager.getInstance(), ServerFinals.WS_GETFULLSINGLE, 
                params, new CWebService.WebHandlerCallBack() {
            
            @Override
            public void callBack(String result) {
                try {
                    // -100 is the local code for a null or empty response body; every callback in
                    // this class that checks the body uses it.
                    if(TextUtils.isEmpty(result)){
                        callback.onError(-100);
                    }else{
                        Type type = new TypeToken<NtStatus<NtBlindPeopleInfo>>() {
                        }.getType();
                        GsonParser<NtStatus<NtBlindPeopleInfo>> parser = new GsonParser<NtStatus<NtBlindPeopleInfo>>(type);
                        try {
                            // A ParseException or InternalException is only printed. For a
                            // malformed body the callback then gets neither onComplete nor
                            // onError, so callers cannot count on always hearing back.
                            NtStatus<NtBlindPeopleInfo> tmpResult = parser.parse(new JsonReader(new StringReader(result)));
                            if (tmpResult.getResultcode() == 1) {
                                callback.onComplete(tmpResult.getResult());
                            }else {
                                callback.onError(tmpResult.getResultcode());
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        } catch (InternalException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    
    /**
     * Same flow as getBlindPeopleInfo, except that the caller supplies the whole parameter list
     * and the result is parsed as NtSingleInfo.
     */
    public void getSingleListInfo(List<NameValuePair> params, final IApiCallback callback){
        CWebService.reqSessionHandler(AppManager.getInstance(), ServerFinals.WS_GETFULLSINGLELIST, 
                params, new CWebService.WebHandlerCallBack() {
            
            @Override
            public void callBack(String result) {
                try {
                    if(TextUtils.isEmpty(result)){
                        callback.onError(-100);
                    }else{
                        Type type = new TypeToken<NtStatus<NtSingleInfo>>() {
                        }.getType();
                        GsonParser<NtStatus<NtSingleInfo>> parser = new GsonParser<NtStatus<NtSingleInfo>>(type);
                        try {
                            NtStatus<NtSingleInfo> tmpResult = parser.parse(new JsonReader(new StringReader(result)));
                            if (tmpResult.getResultcode() == 1) {
                                callback.onComplete(tmpResult.getResult());
                            }else {
                                callback.onError(tmpResult.getResultcode());
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        } catch (InternalException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    
    /**
     * Asks the server to delete a dynamic by id. A non-empty response is not parsed into an
     * NtStatus: onComplete receives whatever Tool.getResultCode extracts from the raw body, so the
     * caller judges success from that value, and onError fires only for an empty body.
     */
    public void delDynamic(int dynamicId, final IApiCallback callback){
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("dyid", String.valueOf(dynamicId)));
        CWebService.reqSessionHandler(AppManager.getInstance(), ServerFinals.WS_DELDYNAMIC, 
                params, new CWebService.WebHandlerCallBack() {
            
            @Override
            public void callBack(String result) {
                if(TextUtils.isEmpty(result)){
                    callback.onError(-100);
                }else{
                    callback.onComplete(Tool.getResultCode(result));
                }
            }
        });
    }
    
    /**
     * Same shape as delDynamic, sending the address id under addrid to the update-address endpoint
     * and reporting the extracted result code.
     */
    public void updateAddress(int addressId, final IApiCallback callback){
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("addrid", String.valueOf(addressId)));
        CWebService.reqSessionHandler(AppManager.getInstance(), ServerFinals.WS_UPDATEUSERADDRESS, 
                params, new CWebService.WebHandlerCallBack() {
            
            @Override
            public void callBack(String result) {
                if(TextUtils.isEmpty(result)){
                    callback.onError(-100);
                }else{
                    callback.onComplete(Tool.getResultCode(result));
                }
            }
        });
    }
    
    /**
     * Sends the full-single id to the WS_GETDYNAMICMESSAGELIST endpoint and reports only the
     * result code that Tool.getResultCode extracts, never a parsed body.
     */
    public void renLingInfo(int fullSingleId, final IApiCallback callback){
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("fullsingleid", String.valueOf(fullSingleId)));
        CWebService.reqSessionHandler(AppManager.getInstance(), ServerFinals.WS_GETDYNAMICMESSAGELIST, 
                params, new CWebService.WebHandlerCallBack() {
            
            @Override
            public void callBack(String result) {
                if(TextUtils.isEmpty(result)){
                    callback.onError(-100);
                }else{
                    callback.onComplete(Tool.getResultCode(result));
                }
            }
        });
    }
    
    /**
     * Requests one page of dynamics. tid, typ, pindex, psize and dys are sent as form fields; dys
     * is passed exactly as given, so a null dys becomes a pair with a null value.
     */
    public void getDynamicList(int tid, int type, int pageIndex, int pageSize, String dys, final IApiCallback callback){
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("tid", String.valueOf(tid)));
        params.add(new BasicNameValuePair("typ", String.valueOf(type)));
        params.add(new BasicNameValuePair("pindex", String.valueOf(pageIndex)));
        params.add(new BasicNameValuePair("psize", String.valueOf(pageSize)));
        params.add(new BasicNameValuePair("dys", dys));
        CWebService.reqSessionHandler(AppManager.getInstance(), ServerFinals.WS_GETDYNAMICLIST, 
                params, new CWebService.WebHandlerCallBack() {
            
            @Override
            public void callBack(String result) {
                try {
                    if(TextUtils.isEmpty(result)){
                        callback.onError(-100);
                    }else{
                        Type type = new TypeToken<NtStatus<NtDynamic<NtUserReply>>>() {
                        }.getType();
                        
                        GsonParser<NtStatus<NtDynamic<NtUserReply>>> parser = new GsonParser<NtStatus<NtDynamic<NtUserReply>>>(type);
                        try {
                            // The body is turned into bytes with the platform default charset
                            // before parsing, while getUserInfo and the card methods read it
                            // through a StringReader instead.
                            NtStatus<NtDynamic<NtUserReply>> resultObj = parser.parse(new ByteArrayInputStream(result.getBytes()));
                            if (resultObj.getResultcode() == 1) {
                                // On success the whole NtDynamic travels to the caller, including
                                // the update and delete id lists that dynamicItemToDb reads.
                                callback.onComplete(resultObj.getResult());
                            }else {
                                callback.onError(resultObj.getResultcode());
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        } catch (InternalException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    
    /**
     * Merges one page of dynamics into the local DynamicProvider table for the signed-in user,
     * using an AsyncTask. Items whose id is in the page's update list are rewritten in place.
     * Other items are inserted unless dysList already holds a record with the same id. Ids in the
     * delete list are soft-deleted by setting state to 1.
     */
    public void dynamicItemToDb(NtDynamic<NtUserReply> dynamics, final Handler handler, List<NtDys> dysList){
        if(dynamics == null)
            return;
        // Each check guards the next getter: first NtContext, then its auth info, then the user
        // id. A user id of 0 or less counts as no user, and nothing is written.
        if(NtContext.getInstance() == null||
                NtContext.getInstance().getUserAuthInfo() == null||
                NtContext.getInstance().getUserAuthInfo().getUserId() <= 0)
            return;
        // The user id is read here on the calling thread and handed to the task, so every row
        // written is keyed to the user signed in at call time, even if that changes before the
        // task runs.
        int userId = NtContext.getInstance().getUserAuthInfo().getUserId();
        // AsyncTask receives its inputs as varargs; the order dynamics, dysList, userId must match
        // the index casts at the top of doInBackground.
        Object[] params = new Object[]{dynamics, dysList, userId};   
        new AsyncTask<Object, Object, Object>(){
            
            @Override
            protected Object doInBackground(Object... arg0) {
                // Each write below overwrites this flag with whether that single write changed
                // rows, so the value returned is the outcome of the last write attempted.
                boolean updated = false;
                NtDynamic<NtUserReply> dynamics = (NtDynamic<NtUserReply>)arg0[0];
                List<NtDys> dysList = (List<NtDys>)arg0[1];
                Integer myId = (Integer)arg0[2];
                Gson gson = new Gson();
                List<NtDynamic.NtDynamicItem<NtUserReply>> insertDynamics = new ArrayList<NtDynamic.NtDynamicItem<NtUserReply>>();
                List<NtDynamic.NtDynamicItem<NtUserReply>> updateDynamics = new ArrayList<NtDynamic.NtDynamicItem<NtUserReply>>();
                // The loop condition rechecks the list on every pass, so a null or empty dynamics
                // list skips the split entirely.
                for(int i=0;dynamics.getDynamics() != null
                        && dynamics.getDynamics().size() > 0
                        && i<dynamics.getDynamics().size();++i){
                    // An item is queued for update only when the page's update list is non-empty
                    // and contains its dynamicId; otherwise it is queued for insert.
                    if(dynamics.getUpdate() != null
                            && dynamics.getUpdate().size() > 0
                            && dynamics.getUpdate().contains(dynamics.getDynamics().get(i).getDynamicId())
                            && !updateDynamics.contains(dynamics.getDynamics().get(i).getDynamicId()))
                        updateDynamics.add(dynamics.getDynamics().get(i));
                    else if(!insertDynamics.contains(dynamics.getDynamics().get(i).getDynamicId()))
                        insertDynamics.add(dynamics.getDynamics().get(i));
                }
                // dysList holds records the caller already has; any queued insert whose id matches
                // one of them is dropped, so the bulk insert does not add it again.
                if (dysList != null && dysList.size() > 0) {
                    for(int i=0;i<dysList.size();++i) {
                        for (int j = 0; j < insertDynamics.size(); j++) {
                            int dbDynamicId = dysList.get(i).getId();
                            int insertDynamicId = insertDynamics.get(j).getDynamicId();
                            if (dbDynamicId == insertDynamicId) {
                                // j is decremented after a removal because the next item shifts
                                // into index j. Example: with dysList ids [5] and inserts [5, 7],
                                // at j=0 id 5 matches and is removed, j goes to -1 and then back
                                // to 0, and 7 is checked and kept.
                                insertDynamics.remove(j);
                                j--;
                            }
                        }
                    }
                }
                if(insertDynamics.size() > 0){
                    List<ContentValues> contents = new ArrayList<ContentValues>();
                    for(int i=0;i<insertDynamics.size();++i) {
                        NtDynamic.NtDynamicItem<NtUserReply> dynamic = insertDynamics.get(i);
                        try{
                            // Every server item is written with publishStatus 3 and state 0; state
                            // 0 is the value the delete pass below changes to 1.
                            ContentValues cv = new ContentValues();
                            cv.put("myId", myId);
                            cv.put("dynamicId", dynamic.getDynamicId());
                            cv.put("lastUpdateTime", dynamic.getLastTimeStamp());
                            cv.put("createTime", dynamic.getCreateTime());
                            cv.put("publishStatus", 3);
                            // The whole item is stored as JSON in extra, so fields without a
                            // column of their own are still kept in the row.
                            cv.put("extra", gson.toJson(dynamic));
                            cv.put("type", dynamic.getType());
                            cv.put("sType", dynamic.getSType());
                            cv.put("condiObjectId", dynamic.getConObjectId());
                            cv.put("isAnonymous", dynamic.getIsAnonymous());
                            cv.put("goodsId", dynamic.getObjectId());
                            cv.put("themeId", dynamic.getThemeId());
                            cv.put("companyId", dynamic.getCompanyId());
                            cv.put("areaId", dynamic.getAreaId());
                            cv.put("userId", dynamic.getUserId());
                            cv.put("relationType", dynamic.getRelationType());
                            cv.put("state", 0);
                            contents.add(cv);
                        }catch(Exception e) {}
                    }
                    
                    if(contents.size() > 0){
                        try {
                            // bulkInsert returns the number of rows the provider inserted, and any
                            // positive count sets the flag to true.
                            int s = mContext.getContentResolver().bulkInsert(DynamicProvider.CONTENT_URI, 
                                    contents.toArray(new ContentValues[contents.size()]));
                            updated = s > 0 ? true : false;
                            L.i("!!!dynamic contents", contents.size() + "insert:" + s);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                    insertDynamics.clear();
                }
                
                if(updateDynamics.size() > 0){
                    for(int i=0;i<updateDynamics.size();++i) {
                        NtDynamic.NtDynamicItem<NtUserReply> dynamic = updateDynamics.get(i);
                        
                        // The where clause matches on both dynamicId and myId, so the same dynamic
                        // stored for another user is left alone. Both values are ints and need no
                        // quoting. Example: dynamicId 42 and myId 7 give dynamicId=42 and myId =
                        // 7.
                        String where = "dynamicId" + "=" + 
                                dynamic.getDynamicId() + " and "
                                + "myId" + " = " + myId;
                        // The update writes the same columns as an insert, except myId and
                        // dynamicId, which stay fixed as the row's key.
                        ContentValues cv = new ContentValues();
                        cv.put("lastUpdateTime", dynamic.getLastTimeStamp());
                        cv.put("createTime", dynamic.getCreateTime());
                        cv.put("publishStatus", 3);
                        cv.put("extra", gson.toJson(dynamic));
                        cv.put("type", dynamic.getType());
                        cv.put("sType", dynamic.getSType());
                        cv.put("condiObjectId", dynamic.getConObjectId());
                        cv.put("isAnonymous", dynamic.getIsAnonymous());
                        cv.put("goodsId", dynamic.getObjectId());
                        cv.put("themeId", dynamic.getThemeId());
                        cv.put("companyId", dynamic.getCompanyId());
                        cv.put("areaId", dynamic.getAreaId());
                        cv.put("userId", dynamic.getUserId());
                        cv.put("relationType", dynamic.getRelationType());
                        cv.put("state", 0);
                        
                        try {
                            int s = mContext.getContentResolver().update(DynamicProvider.CONTENT_URI, cv, where, null);
                            updated = s > 0 ? true : false;
                            L.i("!!!dynamic contents", i + "update:" + s);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }
                
                if(dynamics.getDelete() != null
                        && dynamics.getDelete().size() > 0 ){
                    for(int i=0;i<dynamics.getDelete().size();++i) {
                        // Each delete entry is cast to Integer and unboxed outside any try, so
                        // entries must be non-null Integer ids.
                        int dynamicId = (Integer) dynamics.getDelete().get(i);
                        
                        String where = "dynamicId" + "=" + 
                                dynamicId + " and "
                                + "myId" + " = " + myId;
                        // Deletion is soft: the row stays and only state becomes 1, so a reader
                        // that wants current rows has to filter on state.
                        ContentValues cv = new ContentValues();
                        cv.put("state", 1);
                        
                        try {
                            int s = mContext.getContentResolver().update(DynamicProvider.CONTENT_URI, cv, where, null);
                            updated = s > 0 ? true : false;
                            L.i("!!!dynamic contents", i + "delete:" + s);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }
                
                return updated;
            }
            
            @Override
            protected void onPostExecute(Object result) {
                // onPostExecute runs on the main thread. The message is sent only when the task
                // returned true and a handler was given, so passing a null handler is allowed.
                if(result instanceof Boolean
                        && handler != null
                        && (Boolean)result)
                    handler.obtainMessage(DYNAMIC_TO_DB_UPDATE).sendToTarget();
            }
            
        }.execute(params);
    }
    
    /**
     * Same flow as getDynamicList without the dys field, reading an NtDynamicAnonymity from the
     * anonymous-dynamics endpoint.
     */
    public void getDynamicAnonymityList(int tid, int type, int pageIndex, int pageSize, final IApiCallback callback){
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("tid", String.valueOf(tid)));
        params.add(new BasicNameValuePair("typ", String.valueOf(type)));
        params.add(new BasicNameValuePair("pindex", String.valueOf(pageIndex)));
        params.add(new BasicNameValuePair("psize", String.valueOf(pageSize)));
        CWebService.reqSessionHandler(AppManager.getInstance(), ServerFinals.WS_GETDYNAMICANONYMOUS, 
                params, new CWebService.WebHandlerCallBack() {
            
            @Override
            public void callBack(String result) {
                try {
                    if(TextUtils.isEmpty(result)){
                        callback.onError(-100);
                    }else{
                        Type type = new TypeToken<NtStatus<NtDynamicAnonymity>>() {
                        }.getType();
                        
                        GsonParser<NtStatus<NtDynamicAnonymity>> parser = new GsonParser<NtStatus<NtDynamicAnonymity>>(type);
                        try {
                            NtStatus<NtDynamicAnonymity> resultObj = parser.parse(new ByteArrayInputStream(result.getBytes()));
                            if (resultObj.getResultcode() == 1) {
                                callback.onComplete(resultObj.getResult());
                            }else {
                                callback.onError(resultObj.getResultcode());
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        } catch (InternalException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    
    /**
     * Requests one page of a single dynamic's details by id. Its result type,
     * NtDynamic<NtUserReplyDetails>, differs from getDynamicList only in the reply type.
     */
    public void getDynamicDetails(int dynamicId, int pageIndex, int pageSize, final IApiCallback callback){
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("id", String.valueOf(dynamicId)));
        params.add(new BasicNameValuePair("pindex", String.valueOf(pageIndex)));
        params.add(new BasicNameValuePair("psize", String.valueOf(pageSize)));
        
        CWebService.reqSessionHandler(AppManager.getInstance(), ServerFinals.WS_GETDYNAMICMESSAGELIST, 
                params, new CWebService.WebHandlerCallBack() {
            
            @Override
            public void callBack(String result) {
                try {
                    if(TextUtils.isEmpty(result)){
                        callback.onError(-100);
                    }else{
                        Type type = new TypeToken<NtStatus<NtDynamic<NtUserReplyDetails>>>() {
                        }.getType();
                        
                        GsonParser<NtStatus<NtDynamic<NtUserReplyDetails>>> parser = new GsonParser<NtStatus<NtDynamic<NtUserReplyDetails>>>(type);
                        try {
                            NtStatus<NtDynamic<NtUserReplyDetails>> resultObj = parser.parse(new ByteArrayInputStream(result.getBytes()));
                            if (resultObj.getResultcode() == 1) {
                                callback.onComplete(resultObj.getResult());
                            }else {
                                callback.onError(resultObj.getResultcode());
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        } catch (InternalException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    
    /**
     * Requests one page of companies for an area id, sent under the field name id, and delivers an
     * NtCompanyOfArea on success.
     */
    public void getCompanyListByAreaId(int areaId, int pageIndex, int pageSize, final IApiCallback callback){
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("id", String.valueOf(areaId)));
        params.add(new BasicNameValuePair("pindex", String.valueOf(pageIndex)));
        params.add(new BasicNameValuePair("psize", String.valueOf(pageSize)));
        
        CWebService.reqSessionHandler(AppManager.getInstance(), ServerFinals.WS_GETCOMPANYLISTBYAREAID, 
                params, new CWebService.WebHandlerCallBack() {
            
            @Override
            public void callBack(String result) {
                try {
                    if(TextUtils.isEmpty(result)){
                        callback.onError(-100);
                    }else{
                        Type type = new TypeToken<NtStatus<NtCompanyOfArea>>() {
                        }.getType();
                        
                        GsonParser<NtStatus<NtCompanyOfArea>> parser = new GsonParser<NtStatus<NtCompanyOfArea>>(type);
                        try {
                            NtStatus<NtCompanyOfArea> resultObj = parser.parse(new ByteArrayInputStream(result.getBytes()));
                            if (resultObj.getResultcode() == 1) {
                                callback.onComplete(resultObj.getResult());
                            }else {
                                callback.onError(resultObj.getResultcode());
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        } catch (InternalException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    
    /**
     * Static, so it needs no instance. The raw response string, which may be null or empty, goes
     * straight to onComplete; this method never calls onError, so the caller must inspect the body
     * itself.
     */
    public static void uploadUserCover(String imageStr, final IApiCallback callback) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("img1", imageStr));

        CWebService.reqSessionHandler(AppManager.getInstance(), ServerFinals.WS_UPDATEAPPBACKGROUND,
                params, new CWebService.WebHandlerCallBack() {

                    @Override
                    public void callBack(String result) {
                        callback.onComplete(result);
                    }
                });
    }
    
    /**
     * Static wrapper that hands whatever object CWebService.getURLBitmap delivers to onComplete
     * unchanged; onError is never called here.
     */
    public static void getURLBitmap(String url, final IApiCallback callback){
        CWebService.getURLBitmap(AppManager.getInstance(), url, new CWebService.WebHandlerCallBack2() {
            @Override
            public void callBack(Object obj) {
                callback.onComplete(obj);
            }
        });
    }
    
    /**
     * Sends an empty parameter list and parses a non-empty response as NtStatus<Card>, following
     * the usual result-code rule.
     */
    public void getCard(final IApiCallback callback){
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        CWebService.reqSessionHandler(AppManager.getInstance(), ServerFinals.WS_GETCARD, 
                params, new CWebService.WebHandlerCallBack() {
            
            @Override
            public void callBack(String result) {
                try {
                    if(result == null || TextUtils.isEmpty(result)){
                        callback.onError(-100);
                    }else{
                        try {
                            Type type = new TypeToken<NtStatus<Card>>() {
                            }.getType();
                            GsonParser<NtStatus<Card>> parser = new GsonParser<NtStatus<Card>>(type);
                            NtStatus<Card> resultObj = parser.parse(new JsonReader(new StringReader(result)));
                            if(resultObj.getResultcode() == 1){
                                callback.onComplete(resultObj.getResult());
                            }else{
                                callback.onError(resultObj.getResultcode());
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        } catch (InternalException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    
    /**
     * Same flow as getCard, with the user id sent as uid and the result parsed as CardUser.
     */
    public void getCardUser(String userId, final IApiCallback callback){
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("uid", userId));
        CWebService.reqSessionHandler(AppManager.getInstance(), ServerFinals.WS_GETCARDUSER, 
                params, new CWebService.WebHandlerCallBack() {
            
            @Override
            public void callBack(String result) {
                try {
                    if(result == null || TextUtils.isEmpty(result)){
                        callback.onError(-100);
                    }else{
                        try {
                            Type type = new TypeToken<NtStatus<CardUser>>() {
                            }.getType();
                            GsonParser<NtStatus<CardUser>> parser = new GsonParser<NtStatus<CardUser>>(type);
                            NtStatus<CardUser> resultObj = parser.parse(new JsonReader(new StringReader(result)));
                            if(resultObj.getResultcode() == 1){
                                callback.onComplete(resultObj.getResult());
                            }else{
                                callback.onError(resultObj.getResultcode());
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        } catch (InternalException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    
    /**
     * Posts a reply with text c to the card cid. String.valueOf turns a null cardId or content
     * into the text null rather than omitting the field.
     */
    public void addReplyCard(String cardId, String content, final IApiCallback callback){
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("cid", String.valueOf(cardId)));
        params.add(new BasicNameValuePair("c", String.valueOf(content)));
        CWebService.reqSessionHandler(AppManager.getInstance(), ServerFinals.WS_ADDREPLYCARD, 
                params, new CWebService.WebHandlerCallBack() {
            
            @Override
            public void callBack(String result) {
                if(result == null || TextUtils.isEmpty(result)){
                    callback.onError(-100);
                }else{
                    callback.onComplete(Tool.getResultCode(result));
                }
            }
        });
    }
    
    /**
     * For a non-empty body, reports the value Tool.getCardPubStatus extracts rather than a result
     * code; only an empty body goes to onError.
     */
    public void exchangeCardUser(String userId, final IApiCallback callback){
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("uid", String.valueOf(userId)));
        CWebService.reqSessionHandler(AppManager.getInstance(), ServerFinals.WS_EXCHANGECARDUSER, 
                params, new CWebService.WebHandlerCallBack() {
            
            @Override
            public void callBack(String result) {
                if(result == null || TextUtils.isEmpty(result)){
                    callback.onError(-100);
                }else{
                    callback.onComplete(Tool.getCardPubStatus(result));
                }
            }
        });
    }
    
    /**
     * Sends k exactly as given along with typ, pindex and psize. Here all three parse exceptions
     * share one try, and none of them reaches the callback.
     */
    public void search(String k, int typ, int pindex, int psize, final IApiCallback callback){
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("k", k));
        params.add(new BasicNameValuePair("typ", String.valueOf(typ)));
        params.add(new BasicNameValuePair("pindex", String.valueOf(pindex)));
        params.add(new BasicNameValuePair("psize", String.valueOf(psize)));
        CWebService.reqSessionHandler(AppManager.getInstance(), ServerFinals.WS_NTSEARCH, 
                params, new CWebService.WebHandlerCallBack() {
            
            @Override
            public void callBack(String result) {
                if(result == null || TextUtils.isEmpty(result)){
                    callback.onError(-100);
                }else{
                    try {
                        Type type = new TypeToken<NtStatus<NtSearchItem>>() {
                        }.getType();
                        GsonParser<NtStatus<NtSearchItem>> parser = new GsonParser<NtStatus<NtSearchItem>>(type);
                        NtStatus<NtSearchItem> resultObj = parser.parse(new JsonReader(new StringReader(result)));
                        if(resultObj.getResultcode() == 1){
                            callback.onComplete(resultObj.getResult());
                        }else{
                            callback.onError(resultObj.getResultcode());
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    } catch (InternalException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }
}
