/*
 * Application subclass that holds process-wide state and starts the app's libraries. onCreate
 * records itself as the static instance and installs itself as the default uncaught-exception
 * handler, passing exceptions on to the previous handler. It then sets up analytics, the network
 * state, a background service, the image loader, NtContext and RongIM, and starts a thread that
 * parses a bundled area JSON into a province list and a city map. Screens share selections, the
 * photo path and the city through plain getters and setters. Open activities are tracked in a list
 * that exit and onTerminate finish.
 */
package com.cyvelix.nt.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.cyvelix.nt.CardMessage;
import com.cyvelix.nt.common.NtContext;
import com.cyvelix.nt.service.NtService;
import com.cyvelix.nt.single.bean.AreaData;
import com.cyvelix.nt.single.bean.Demand;
import com.cyvelix.nt.single.bean.Dynamic;
import com.cyvelix.nt.single.bean.Single;
import com.cyvelix.nt.single.bean.SingleDetail;
import com.cyvelix.nt.single.utils.ToastUtil;
import com.cyvelix.nt.util.NetUtil;
import com.ralnenia.statistic.core.ITransferCache;
import com.ralnenia.statistic.core.impl.TransferCache;
import com.ralnenia.statistic.json.FJSONArray;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.umeng.analytics.MobclickAgent;

import io.rong.imkit.RongIM;
import io.rong.imlib.AnnotationNotFoundException;
import io.rong.imlib.RongIMClient;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AppManager extends Application implements
        Thread.UncaughtExceptionHandler {

    /**
     * Assigned in onCreate. getInstance falls back to a bare object only when it runs before that.
     */
    private static AppManager instance;
    public static int NUM = 20;
    /**
     * Grows through addActivity and shrinks through finishActivity; exit and onTerminate finish
     * whatever is left.
     */
    private List<Activity> activities = new ArrayList<Activity>();
    private List<AreaData> mProvinceDatas;
    /**
     * Keys are parent address ids, and each value lists the cities under that parent. It stays
     * null until readData finishes.
     */
    private Map<String, List<AreaData>> mCitisDatasMap;
    /**
     * Nothing fills this map here, so getFaceMap returns null while it stays empty.
     */
    private Map<String, Integer> mFaceMap = new LinkedHashMap<>();
    private String areaJson;
    private String currentPhotoPath;
    private String currentCity;
    private SingleDetail singleDetail;
    private Single single;
    private Demand demand;
    private Dynamic dynamic;
    private List<String> dynamicids;
    private String fullsingleid;
    private int fullsingleobjectid = 0;

    /**
     * Static and refreshed only by initNetState, so it holds the state from the last call, not a
     * live value.
     */
    public static int mNetWorkState;


    private ITransferCache cache;

    private Thread.UncaughtExceptionHandler mDefaultHandler;

    /**
     * Returns the instance recorded in onCreate. Called earlier, it creates an object that Android
     * never attached, so its Context methods cannot be used, and onCreate later replaces it.
     */
    public static AppManager getInstance() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    /**
     * 添加当前activity
     */
    public void addActivity(Activity activity) {
        this.activities.add(activity);
    }

    /**
     * 删除一个activity
     */
    public void finishActivity(Activity activity) {
        if (activity != null) {
            // Removes the activity from tracking before finishing it, so exit will not finish it
            // again.
            activities.remove(activity);
            activity.finish();
        }
    }

    /**
     * 关闭所有activity
     */
    public void exit() {
        // Finishes each tracked activity, then System.exit(0) ends the process, so no code after a
        // call to exit runs.
        for (Activity activity : activities) {
            if (activity != null) {
                activity.finish();
            }
        }
        System.exit(0);
    }

    /**
     * 此方法只是关闭所有页面，但是不杀死程序的进程
     */
    @Override
    public void onTerminate() {
        // Finishes activities without clearing the list or ending the process.
        super.onTerminate();
        for (Activity activity : activities) {
            activity.finish();
        }
    }

    @Override
    public void onCreate() {
        // Set first so the reader thread and other code started below already see the live
        // instance.
        instance = this;
        // The previous handler is saved before this object replaces it, so uncaughtException can
        // still pass crashes on.
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);

        MobclickAgent.setDebugMode(false);
        MobclickAgent.openActivityDurationTrack(false);

        initNetState();
        // 监听网络变化，断网时提示
        startService(new Intent(this, NtService.class));
        // Parsing runs off the main thread. Until it ends, getmProvinceDatas and getmCitisDatasMap
        // return null.
        new Thread(new Runnable() {

            @Override
            public void run() {
                readData();
            }
        }).start();
        ToastUtil.init(this);
        // Lower thread priority, weak memory cache, MD5-hashed disk file names and LIFO order, so
        // the newest image request is served first.
        @SuppressWarnings("deprecation")

        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
                instance)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .memoryCache(new WeakMemoryCache())
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.LIFO).build();

        ImageLoader.getInstance().init(config);
        NtContext ntContext = NtContext.getInstance();
        if (ntContext != null) {
            ntContext.init(this);
        }
        RongIM.init(this);
        // A failure here is only printed, and startup continues without this message type.
        try {
            RongIM.registerMessageType(CardMessage.class);
        } catch (AnnotationNotFoundException e) {
            e.printStackTrace();
        }

        // Both callbacks return false, so they do not claim portrait or message clicks.
        RongIM.setConversationBehaviorListener(new RongIM.ConversationBehaviorListener() {

            @Override
            public boolean onClickUserPortrait(Context context, RongIMClient.ConversationType conversationType, RongIMClient.UserInfo userInfo) {
                return false;
            }

            @Override
            public boolean onClickMessage(Context context, RongIMClient.Message message) {

                return false;
            }

        });

    }

    /**
     * Callers get null, not an empty map, when no faces are stored.
     */
    public Map<String, Integer> getFaceMap() {
        if (!mFaceMap.isEmpty()) {
            return mFaceMap;
        } else {
            return null;
        }
    }


    public void initNetState() {
        mNetWorkState = NetUtil.getNetworkState(this);
    }

    public Dynamic getDynamic() {
        return dynamic;
    }

    public void setDynamic(Dynamic dynamic) {
        this.dynamic = dynamic;
    }

    public SingleDetail getSingleDetail() {
        return singleDetail;
    }

    public void setSingleDetail(SingleDetail singleDetail) {
        this.singleDetail = singleDetail;
    }

    public Single getSingle() {
        return single;
    }

    public void setSingle(Single single) {
        this.single = single;
    }

    public Demand getDemand() {
        return demand;
    }

    public void setDemand(Demand demand) {
        this.demand = demand;
    }

    public String getCurrentPhotoPath() {
        return currentPhotoPath;
    }

    public void setCurrentPhotoPath(String currentPhotoPath) {
        this.currentPhotoPath = currentPhotoPath;
    }

    public String getCurrentCity() {
        return currentCity;
    }

    public void setCurrentCity(String currentCity) {
        this.currentCity = currentCity;
    }

    public List<AreaData> getmProvinceDatas() {
        return mProvinceDatas;
    }

    public void setmProvinceDatas(List<AreaData> mProvinceDatas) {
        this.mProvinceDatas = mProvinceDatas;
    }

    public Map<String, List<AreaData>> getmCitisDatasMap() {
        return mCitisDatasMap;
    }

    public void setmCitisDatasMap(Map<String, List<AreaData>> mCitisDatasMap) {
        this.mCitisDatasMap = mCitisDatasMap;
    }

    public String getFullsingleid() {
        return fullsingleid;
    }

    public void setFullsingleid(String fullsingleid) {
        this.fullsingleid = fullsingleid;
    }

    public int getFullsingleobjectid() {
        return fullsingleobjectid;
    }

    public void setFullsingleobjectid(int fullsingleobjectid) {
        this.fullsingleobjectid = fullsingleobjectid;
    }

    public List<String> getDynamicid() {
        return dynamicids;
    }

    /**
     * Appends to the list rather than replacing it, creating the list on first use, so
     * getDynamicid returns null until this is first called.
     */
    public void setDynamicid(String dynamicid) {
        if (dynamicids == null) {
            dynamicids = new ArrayList<>();
        }
        dynamicids.add(dynamicid);
    }

    public static final int NUM_PAGE = 6;

    /**
     * Created lazily on first request and then reused for later calls.
     */
    public ITransferCache getTransferCache() {
        if (cache == null) {
            cache = new TransferCache();
        }

        return cache;
    }

    /**
     * Reads the whole asset into areaJson and parses it as a JSON array. Entries at indexes 0 to
     * 33 become provinces, and every later entry is filed as a city under its parent address id.
     * Any exception is only printed, so the lists may be left partly filled.
     */
    private void readData() {
        InputStream inputStream = null;
        BufferedReader bufferedReader = null;
        try {
            inputStream = getAssets().open("address json.txt");
            if (inputStream != null) {
                bufferedReader = new BufferedReader(new InputStreamReader(
                        inputStream, "UTF-8"));
                // available() only sets the starting capacity; the loop below reads until end of
                // stream.
                StringBuffer sb = new StringBuffer(inputStream.available());
                int len;

                char[] chars = new char[1024];
                while ((len = bufferedReader.read(chars)) != -1) {

                    sb.append(chars, 0, len);
                }
                areaJson = sb.toString();
                FJSONArray fjsonArray = new FJSONArray(areaJson);
                mProvinceDatas = new ArrayList<AreaData>();
                mCitisDatasMap = new HashMap<String, List<AreaData>>();
                for (int i = 0; i < fjsonArray.length(); i++) {
                    AreaData areaData = new AreaData(fjsonArray.optJSONObject(i));
                    if (i < 34) {
                        mProvinceDatas.add(areaData);// 放入省份
                    } else {
                        String pid = areaData.getParentAddressId();
                        List<AreaData> temCity = null;
                        // Gets or creates the city list for this parent and stores it back. Two
                        // cities with parent "p1" end up as "p1" -> [c1, c2].
                        temCity = mCitisDatasMap.get(pid);
                        if (temCity == null) {
                            temCity = new ArrayList<AreaData>();
                        }
                        temCity.add(areaData);
                        mCitisDatasMap
                                .put(areaData.getParentAddressId(), temCity);
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // IOExceptions while closing are ignored.
            try {
                if (inputStream != null)
                    inputStream.close();
                if (bufferedReader != null)
                    bufferedReader.close();
            } catch (IOException e) {
            }
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {

        // Prints the throwable, then hands it to the previous default handler.
        String msg = ex.toString();

        // toString gives only the class and message, not the stack trace. Without a previous
        // handler, nothing else happens after this print.
        System.out.println(msg);
        if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, ex);
        }

    }

}
