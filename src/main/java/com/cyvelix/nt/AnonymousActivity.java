/*
 * Shows a pull-to-refresh, load-more list of anonymous posts for the current user, with the local
 * content provider as the source of truth. Each load follows the same chain. First a background
 * query reads cached post ids and update times from the provider. These are packed into the dys
 * JSON and sent with the page request to the server API. Any returned deletions, new posts or
 * updates go into the database; otherwise the list is read straight from the database. The fields
 * loadType, pageIndex, pageSize, dys and allSpeekFreelyList are shared by these asynchronous
 * steps, so loadType must be set before queryAllDynamicID starts a load.
 */
package com.cyvelix.nt;

import android.content.Intent;
import android.database.ContentObserver;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvelix.nt.adapter.DynamicListAdapter;
import com.cyvelix.nt.app.BaseActivity;
import com.cyvelix.nt.common.AlritoApi;
import com.cyvelix.nt.common.NtContext;
import com.cyvelix.nt.db.DynamicProvider;
import com.cyvelix.nt.protocol.NtDynamic;
import com.cyvelix.nt.protocol.NtDys;
import com.cyvelix.nt.protocol.NtUserReply;
import com.cyvelix.nt.protocol.parser.GsonParser;
import com.cyvelix.nt.util.UserAuthedShowUtils;
import com.cyvelix.nt.widget.AutoListView;
import com.cyvelix.nt.widget.PublishPopup;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.sea_monster.core.exception.InternalException;
import com.sea_monster.core.exception.ParseException;

import in.srain.cube.util.LocalDisplay;
import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.io.IOException;
import java.io.StringReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 匿名贴
 */
public class AnonymousActivity extends BaseActivity {

    /**
     * Values 0 to 2 are stored in loadType, while 3 to 5 and 9 arrive only as message codes on
     * handle; LOADTYPE_INIT is also used as a message code, and there it means run initUI.
     */
    private static final int LOADTYPE_INIT = 0;// 初始化数据
    private static final int LOADTYPE_REFRESH = 1;// 刷新数据
    private static final int LOADTYPE_MORE = 2;// 加载更多数据
    private static final int ADAPTER_LOADTYPE_INIT = 3;// adapter已经实例化，初始化数据
    private static final int ADAPTER_LOADTYPE_REFRESH = 4;// adapter已经实例化，刷新数据
    private static final int ADAPTER_LOADTYPE_MORE = 5;// adapter已经实例化，加载更多数据
    private static final int DYNAMIC_TO_DB_UPDATE = 9;// 请求频繁讨论贴并存入数据库之后更新列表的消息
    /**
     * Request code for the publish screen; onActivityResult treats it as a signal to reload the
     * whole list.
     */
    private static final int REQUEST_DYNAMIC_DETAIL = 10;//讨论贴点详情发表评论

    /**
     * Read later by the asynchronous callbacks, not captured when a load starts, so a new value
     * set before an earlier load finishes changes how that load's rows are merged.
     */
    private int loadType = LOADTYPE_INIT;// 加载数据类型

    // 标题栏xml
    private RelativeLayout titleLeftRel;
    private ImageView titleLeftImage;
    private TextView titleCenterText;
    private RelativeLayout titleRightRel;
    private ImageView titleRightImage;

    private PtrFrameLayout mPtrFrameLayout;// 刷新布局xml
    private LoadMoreListViewContainer loadMoreListViewContainer;// 刷新布局xml
    private DynamicListAdapter adapter;// listview adapter
    private PublishPopup publishPopup;

    private ListView mListView;
    private TextView noneText;
    private LinearLayout loadingLine;
    private ImageView loadingImage;
    private Animation loadingAnim;

    private Gson gson = new Gson();

    /**
     * The same list instance is handed to the adapter, so clear and addAll change the adapter's
     * data in place, and notifyDataSetChanged must follow; it stays null until a database read
     * returns rows.
     */
    private List<NtDynamic.NtDynamicItem<NtUserReply>> allSpeekFreelyList;// 所有讨论贴数据列表
    /**
     * Sent to the server only; reset to 1 for init and refresh and incremented for load more,
     * while the database page instead starts below the last id already shown.
     */
    private int pageIndex;
    /**
     * Assigned only in loadSpeekFreelyList for init and refresh, then reused as the LIMIT of the
     * database query, so a load-more keeps the last size.
     */
    private int pageSize;
    /**
     * Reset to an empty string at the start of each queryAllDynamicID and filled only when the
     * cache has rows.
     */
    private String dys;// {"dys":[{"id":id1,"time":time1},...]}

    /**
     * Main-thread handler that delivers DynamicObserver callbacks and runs its delayed reread.
     */
    private Handler dynamicHandler = new Handler();
    /**
     * Passed to the adapter and to dynamicItemToDb, so code outside this class can post the
     * message codes handled here.
     */
    public Handler handle = new Handler() {
        public void handleMessage(Message msg) {
            // Drops messages that arrive once the application object is no longer available.
            if (getApplication() == null) {
                return;
            }

            switch (msg.what) {
                // Ends both the pull-down spinner and the load-more footer, marking the result as
                // non-empty with more pages left, then redraws the rows already in
                // allSpeekFreelyList.
                case ADAPTER_LOADTYPE_REFRESH:// adapter已经初始化， 并执行刷新
                    mPtrFrameLayout.refreshComplete();
                    loadMoreListViewContainer.loadMoreFinish(false, true);
                    adapter.notifyDataSetChanged();
                    break;
                case ADAPTER_LOADTYPE_MORE:// adapter已经初始化，并加载更多
                    mPtrFrameLayout.refreshComplete();
                    loadMoreListViewContainer.loadMoreFinish(false, true);
                    adapter.notifyDataSetChanged();
                    break;
                // Builds the adapter with handle and this message code; unlike the path in
                // getDynamicFromDb, it also sets the item click listener.
                case ADAPTER_LOADTYPE_INIT:// adapter未初始化
                    if (loadingAnim != null) {
                        loadingImage.clearAnimation();
                    }
                    // With no rows, the list is hidden and noneText is shown; tapping noneText
                    // starts a full reload.
                    if (allSpeekFreelyList != null && allSpeekFreelyList.size() != 0) {
                        loadingLine.setVisibility(View.GONE);
                        noneText.setVisibility(View.GONE);
                        mPtrFrameLayout.setVisibility(View.VISIBLE);
                        adapter = new DynamicListAdapter(AnonymousActivity.this, allSpeekFreelyList, handle, ADAPTER_LOADTYPE_INIT);
                        mListView.setAdapter(adapter);
                        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
                            @Override
                            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mListView, header);
                            }

                            @Override
                            public void onRefreshBegin(PtrFrameLayout frame) {
                                // A pull-down restarts at page 1 and runs the whole chain from the
                                // cache-id query.
                                pageIndex = 1;
                                loadType = LOADTYPE_REFRESH;
                                queryAllDynamicID();
                            }
                        });
                        loadMoreListViewContainer.setLoadMoreHandler(new LoadMoreHandler() {
                            @Override
                            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                                // Advances the server page; the database page is chosen in
                                // getDynamicFromDb from the last id shown.
                                pageIndex++;
                                loadType = LOADTYPE_MORE;
                                queryAllDynamicID();
                            }
                        });
                        mPtrFrameLayout.refreshComplete();
                        loadMoreListViewContainer.loadMoreFinish(false, true);
                        mListView.setOnItemClickListener(itemClickLis);
                    } else {
                        mPtrFrameLayout.setVisibility(View.GONE);
                        loadingLine.setVisibility(View.GONE);
                        noneText.setVisibility(View.VISIBLE);
                    }
                    break;
                // Reread after the server data has been written, so the list shows what the
                // database now holds.
                case DYNAMIC_TO_DB_UPDATE:// 请求频繁讨论贴并存入数据库之后数据库更新消息
                    getDynamicFromDb();
                    break;
                case LOADTYPE_INIT:
                    initUI();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The custom title feature must be requested before setContentView, and its layout set by
        // setFeatureInt after it, or the window rejects the feature.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);

        setContentView(R.layout.act_anonymous);
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);

        titleLeftRel = (RelativeLayout) findViewById(R.id.title_left);
        titleLeftImage = (ImageView) findViewById(R.id.title_left_image);
        titleCenterText = (TextView) findViewById(R.id.title_center);
        titleRightRel = (RelativeLayout) findViewById(R.id.title_right);
        titleRightImage = (ImageView) findViewById(R.id.title_right_image);

        titleCenterText.setText("匿名广场");
        titleRightImage.setImageResource(R.drawable.fabu_pen);
        titleLeftImage.setImageResource(R.drawable.back);

        titleLeftRel.setOnClickListener(titleLeftClickLis);
        titleRightRel.setOnClickListener(titleRightClickLis);

        mPtrFrameLayout = (PtrFrameLayout) findViewById(R.id.load_more_list_view_ptr_frame);
        // The refresh header stays visible for at least 1000 ms, even when the data returns
        // sooner.
        mPtrFrameLayout.setLoadingMinTime(1000);
        mListView = (ListView) findViewById(R.id.load_more_small_image_list_view);
        // Adds a 20 dp blank header above the rows; because of it, list positions are offset by
        // one, which itemClickLis corrects.
        View headerMarginView = new View(this);
        headerMarginView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, LocalDisplay.dp2px(20)));
        mListView.addHeaderView(headerMarginView);
        loadMoreListViewContainer = (LoadMoreListViewContainer) findViewById(R.id.load_more_list_view_container);
        loadMoreListViewContainer.useDefaultHeader();

        mPtrFrameLayout.autoRefresh(false);
        noneText = (TextView) findViewById(R.id.none_text);
        loadingLine = (LinearLayout) findViewById(R.id.loading_line);

        loadingImage = (ImageView) findViewById(R.id.loading_inner_image);
        // loadingAnim is non-null after this, so the first initUI takes its else branch and only
        // restarts the animation.
        loadingAnim = AnimationUtils.loadAnimation(getApplication(), R.anim.loading_3);
        LinearInterpolator lin = new LinearInterpolator();
        loadingAnim.setInterpolator(lin);
        if (loadingAnim != null) {
            loadingImage.startAnimation(loadingAnim);// 开始动画
            loadingAnim.startNow();
        }

        // Posted rather than called, so initUI runs on a later pass of the main looper, after
        // onCreate has returned.
        handle.obtainMessage(LOADTYPE_INIT).sendToTarget();

        noneText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry from the empty view: runs the same full initial load as at start.
                handle.obtainMessage(LOADTYPE_INIT).sendToTarget();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Resets the screen to its loading state and starts a fresh initial load; it is reached
     * through the LOADTYPE_INIT message from onCreate, the empty-view tap and refreshListView.
     */
    private void initUI() {
        if (loadingAnim == null) {
            loadingAnim = AnimationUtils.loadAnimation(this, R.anim.loading_3);
            LinearInterpolator lin = new LinearInterpolator();
            loadingAnim.setInterpolator(lin);

            if (loadingAnim != null) {
                loadingImage.startAnimation(loadingAnim);// 开始动画
                loadingAnim.startNow();
            }
        } else {
            loadingAnim.startNow();
        }

        // Created once and kept across reloads.
        if (publishPopup == null) {
            publishPopup = new PublishPopup();
        }

        mPtrFrameLayout.setVisibility(View.GONE);
        noneText.setVisibility(View.GONE);
        loadingLine.setVisibility(View.VISIBLE);
        // Must be set before the query, because loadSpeekFreelyList and getDynamicFromDb read
        // loadType only when their callbacks run.
        loadType = LOADTYPE_INIT;
        queryAllDynamicID();
    }

    /**
     * Reads every cached post id with its last update time for the current user off the main
     * thread, then hands the list to loadSpeekFreelyList on the main thread.
     */
    private void queryAllDynamicID() {
        // Cleared first, so a load whose cache is empty sends no stale ids from the previous load.
        dys = "";
        new AsyncTask() {
            protected Object doInBackground(Object... params) {
                Cursor cursor = null;
                List<NtDys> dysList = null;

                // Selection built by string concatenation with MyId, with no selection arguments.
                String columns = "myId = " + MyId;
                String ps[] = {"dynamicId", "lastUpdateTime"};

                try {
                    cursor = AnonymousActivity.this.getContentResolver().query(DynamicProvider.CONTENT_URI, ps, columns, null, null);

                    // If the query or parsing throws, dysList stays null and onPostExecute falls
                    // back to an empty list.
                    dysList = parseDynamicIdToList(cursor);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (cursor != null)
                        cursor.close();
                }

                return dysList;
            }

            protected void onPostExecute(Object result) {
                // With a null result the empty list is passed on and dys stays empty, so the
                // server request carries no cached ids.
                List<NtDys> dysList = new ArrayList<NtDys>();
                if (result != null) {
                    dysList = (List<NtDys>) result;
					/* 拼请求字段 dys:[{id:id1,time:time1},{id:id2,time:time2},...] */
                    if (dysList != null && dysList.size() > 0) {
                        // The whole cached list is serialised into the array, so the request grows
                        // with every cached row; an empty list leaves dys empty instead of sending
                        // an empty array.
                        dys = "{\"dys\":" + gson.toJson(dysList) + "}";
                    }
                }
                loadSpeekFreelyList(dysList);
            }
        }.execute();
    }

    /**
     * 数据库查询用户ID整合完成之后去服务器获取数据同时存入数据库完成之后再次去数据库查询并且更新列表
     *
     * @param dysList
     */
    private void loadSpeekFreelyList(final List<NtDys> dysList) {
        // Only init and refresh reset paging; for load more, pageIndex was already incremented by
        // the caller and pageSize keeps its last value.
        if (loadType == LOADTYPE_INIT || loadType == LOADTYPE_REFRESH) {
            pageIndex = 1;
            pageSize = 8;
        }

        // Both values are passed to getDynamicList unchanged on every call.
        int tid = 0;
        int typ = 1;
        NtContext.getInstance().getAlritoApi().getDynamicList(tid, typ, pageIndex, pageSize, dys,
                new AlritoApi.IApiCallback() {
                    @Override
                    public void onError(int errorCode) {
                        // On any server error the list is still filled from whatever the database
                        // already holds.
                        getDynamicFromDb();
                    }

                    @Override
                    public void onComplete(Object object) {
                        if (object == null) {
                            getDynamicFromDb();
                            return;
                        }

                        NtDynamic<NtUserReply> resObj = (NtDynamic<NtUserReply>) object;
                        // Any non-empty delete, new or update list means the database must change
                        // first, and handle is passed so the write can report back; the
                        // DYNAMIC_TO_DB_UPDATE case of handle then rereads the database. With
                        // nothing to apply, the database is read straight away.
                        if (resObj != null
                                && ((resObj.getDelete() != null && resObj.getDelete().size() > 0)
                                || (resObj.getDynamics() != null && resObj.getDynamics().size() > 0)
                                || (resObj.getUpdate() != null && resObj
                                .getUpdate().size() > 0))) {
                            NtContext.getInstance().getAlritoApi().dynamicItemToDb(resObj,
                                    handle, dysList);
                        } else {
                            getDynamicFromDb();
                        }
                    }
                });
    }

    /**
     * 从数据库取出数据去更新列表
     */
    public void getDynamicFromDb() {
        // Queries one page of anonymous, state-0 posts for the current user, newest id first, and
        // merges them into allSpeekFreelyList according to loadType.
        new AsyncTask() {
            protected Object doInBackground(Object... params) {

                Cursor cursor = null;
                List<NtDynamic.NtDynamicItem<NtUserReply>> dynamics = null;
                String isPublic = "";
                String maxDynamicId = "";

				/* 只取匿名贴 */
                isPublic = "isAnonymous = 1 and ";

				/* 获取上一页对应最小的动态ID，为了防止分页数据不对应（数据库数据可能已经更新，但是显示列表数据依然与数据库数据对应），所以重新定义一下分页 */
                if (loadType == LOADTYPE_MORE && allSpeekFreelyList != null && allSpeekFreelyList.size() > 0) {
                    // Keyset paging: if the last row shown has id 120, this becomes "dynamicId <
                    // 120 and ", and the next rows come from below 120 whatever pageIndex is.
                    maxDynamicId = "dynamicId"
                            + " < "
                            + allSpeekFreelyList.get(
                            allSpeekFreelyList.size() - 1)
                            .getDynamicId() + " and ";
                }

                // For that load-more case the full selection reads "isAnonymous = 1 and dynamicId
                // < 120 and state = 0 and myId = " followed by MyId; for init and refresh the id
                // condition is absent.
                String columns = isPublic
                        + maxDynamicId
                        + "state"
                        + " = "
                        + 0
                        + " and "
                        + "myId"
                        + " = " + MyId;
                String ps[] = {"extra", "dynamicId", "state"};

                try {
                    // The limit is appended to the sort order, so with pageSize 8 the order reads
                    // " dynamicId desc limit 0,8" and at most 8 rows come back.
                    cursor = AnonymousActivity.this.getContentResolver().query(DynamicProvider.CONTENT_URI, ps, columns, null, " dynamicId desc limit 0,"
                            + pageSize);

                    dynamics = parseDynamicToList(cursor);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }

                return dynamics;
            }

            protected void onPostExecute(Object result) {
                // A failed query with nothing on screen shows the empty view and stops here.
                if (result == null) {
                    if (allSpeekFreelyList == null || allSpeekFreelyList.size() <= 0) {
                        noneText.setVisibility(View.VISIBLE);
                        loadingLine.setVisibility(View.GONE);
                        mPtrFrameLayout.setVisibility(View.GONE);
                        return;
                    }
                }

                List<NtDynamic.NtDynamicItem<NtUserReply>> dynamics = (List<NtDynamic.NtDynamicItem<NtUserReply>>) result;
                // An empty page with nothing already shown is treated the same way as a failed
                // query.
                if ((dynamics == null || dynamics.size() <= 0) && (allSpeekFreelyList == null || allSpeekFreelyList.size() <= 0)) {
                    noneText.setVisibility(View.VISIBLE);
                    loadingLine.setVisibility(View.GONE);
                    mPtrFrameLayout.setVisibility(View.GONE);
                    return;
                }

                // An empty page when rows are already shown means the end is reached;
                // loadMoreFinish(false, false) reports no more pages, and the current rows stay as
                // they are.
                if ((dynamics == null || dynamics.size() <= 0) && (allSpeekFreelyList != null && allSpeekFreelyList.size() > 0)) {
                    mPtrFrameLayout.setVisibility(View.VISIBLE);
                    noneText.setVisibility(View.GONE);
                    loadingLine.setVisibility(View.GONE);
                    if (loadingAnim != null) {
                        loadingImage.clearAnimation();
                    }
                    mPtrFrameLayout.refreshComplete();
                    loadMoreListViewContainer.loadMoreFinish(false, false);
                    adapter.notifyDataSetChanged();
                    return;
                }

                // Init and refresh replace the contents, while load more appends. Clearing keeps
                // the same list instance, so an adapter built earlier still sees the new rows.
                if (loadType == LOADTYPE_INIT || loadType == LOADTYPE_REFRESH) {
                    if (allSpeekFreelyList == null) {
                        allSpeekFreelyList = new ArrayList<NtDynamic.NtDynamicItem<NtUserReply>>();
                    } else {
                        allSpeekFreelyList.clear();
                    }
                }
                allSpeekFreelyList.addAll(dynamics);

                if (loadType == LOADTYPE_INIT) {
                    // The adapter is built with a null handler, and the pull and load-more
                    // handlers are set only on this first load.
                    adapter = new DynamicListAdapter(AnonymousActivity.this, allSpeekFreelyList, null);
                    mListView.setAdapter(adapter);
                    mPtrFrameLayout.setPtrHandler(new PtrHandler() {
                        @Override
                        public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                            return PtrDefaultHandler.checkContentCanBePulledDown(frame, mListView, header);
                        }

                        @Override
                        public void onRefreshBegin(PtrFrameLayout frame) {
                            pageIndex = 1;
                            loadType = LOADTYPE_REFRESH;
                            queryAllDynamicID();
                        }
                    });
                    loadMoreListViewContainer.setLoadMoreHandler(new LoadMoreHandler() {
                        @Override
                        public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                            pageIndex++;
                            loadType = LOADTYPE_MORE;
                            queryAllDynamicID();
                        }
                    });
                    mPtrFrameLayout.refreshComplete();
                    loadMoreListViewContainer.loadMoreFinish(false, true);
                } else if (loadType == LOADTYPE_REFRESH) {
                    mPtrFrameLayout.refreshComplete();// 加载完要刷新UI
                    loadMoreListViewContainer.loadMoreFinish(false, true);
                    adapter.notifyDataSetChanged();
                } else if (loadType == LOADTYPE_MORE) {
                    mPtrFrameLayout.refreshComplete();// 加载完要刷新UI
                    loadMoreListViewContainer.loadMoreFinish(false, true);
                    adapter.notifyDataSetChanged();
                } else {
                    mPtrFrameLayout.refreshComplete();// 加载完要刷新UI
                    loadMoreListViewContainer.loadMoreFinish(true, false);
                    adapter.notifyDataSetChanged();
                }

                // Every path that adds rows ends by stopping the spinner and showing the list.
                if (loadingAnim != null) {
                    loadingImage.clearAnimation();
                }
                mPtrFrameLayout.setVisibility(View.VISIBLE);
                loadingLine.setVisibility(View.GONE);
                noneText.setVisibility(View.GONE);
            }
        }.execute();
    }

    /**
     * Turns each row's extra column, a JSON string, into one list item, in cursor order.
     */
    private List<NtDynamic.NtDynamicItem<NtUserReply>> parseDynamicToList(Cursor cursor) {
        List<NtDynamic.NtDynamicItem<NtUserReply>> dynamics = new ArrayList<NtDynamic.NtDynamicItem<NtUserReply>>();
        NtDynamic.NtDynamicItem<NtUserReply> bean = null;

        // On an empty cursor moveToFirst leaves it after the last row, so the loop is skipped and
        // an empty list is returned.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            String extra = cursor.getString(cursor.getColumnIndex("extra"));
            try {
                // The anonymous TypeToken subclass keeps the full generic type, which erasure
                // would otherwise lose, so Gson can build the nested NtUserReply items.
                Type extraType = new TypeToken<NtDynamic.NtDynamicItem<NtUserReply>>() {
                }.getType();
                GsonParser<NtDynamic.NtDynamicItem<NtUserReply>> parser = new GsonParser<NtDynamic.NtDynamicItem<NtUserReply>>(extraType);
                bean = parser.parse(new JsonReader(new StringReader(extra)));
            } catch (ParseException e) {
                e.printStackTrace();
            } catch (InternalException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

            dynamics.add(bean);
            cursor.moveToNext();
        }

        return dynamics;
    }

    /**
     * Builds one NtDys per row, pairing dynamicId with lastUpdateTime, both read as ints; an empty
     * cursor gives an empty list.
     */
    private List<NtDys> parseDynamicIdToList(Cursor cursor) {
        List<NtDys> dysList = new ArrayList<NtDys>();

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            NtDys dysItem = new NtDys();
            int dyid = cursor.getInt(cursor.getColumnIndex("dynamicId"));
            int lasttime = cursor
                    .getInt(cursor.getColumnIndex("lastUpdateTime"));
            dysItem.setId(dyid);
            dysItem.setTime(lasttime);
            dysList.add(dysItem);
            cursor.moveToNext();
        }

        return dysList;
    }

    /**
     * Rereads the list from the database whenever the observed content changes.
     */
    private class DynamicObserver extends ContentObserver {
        public DynamicObserver() {
            super(dynamicHandler);
        }

        @Override
        public void onChange(boolean selfChange) {
            // The reread waits 100 ms, and each change notice posts its own reread.
            dynamicHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    getDynamicFromDb();
                }
            }, 100);
        }
    }

    private View.OnClickListener titleLeftClickLis = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Closes this screen without changing any state.
            finish();
        }
    };

    private View.OnClickListener titleRightClickLis = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Publishing opens only when showDialog returns true.
            boolean isAuthed = UserAuthedShowUtils.showDialog(AnonymousActivity.this);
            if (isAuthed) {// 检验验证通过则进行发表
                Intent intent = new Intent(AnonymousActivity.this, SpeekFreelyPublish.class);
                // Passes frompage 2 to the publish screen; the result comes back under
                // REQUEST_DYNAMIC_DETAIL.
                intent.putExtra("frompage", 2);
                startActivityForResult(intent, REQUEST_DYNAMIC_DETAIL);
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result code is not checked, so even a cancelled publish reloads the list.
        switch (requestCode) {
            case REQUEST_DYNAMIC_DETAIL:// 讨论贴详情
            {
                refreshListView(null);
                break;
            }
        }
    }

    /**
     * Ignores params and posts the same LOADTYPE_INIT message as onCreate, so the screen returns
     * to its loading state before the reload.
     */
    public void refreshListView(Object params) {
        handle.obtainMessage(LOADTYPE_INIT).sendToTarget();
    }

    // 加载更多触发事件
    private AutoListView.OnLoadListener moreLis = new AutoListView.OnLoadListener() {
        @Override
        public void onLoad() {
            // Waits 3000 ms on a new main-thread handler, then runs the same load-more step as the
            // container's handler.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    pageIndex++;
                    loadType = LOADTYPE_MORE;
                    queryAllDynamicID();
                }
            }, 3000);
        }
    };

    // 刷新触发事件
    private AutoListView.OnRefreshListener refreshLis = new AutoListView.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // Waits 3000 ms, then restarts at page 1, as the pull-down handler does.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    pageIndex = 1;
                    loadType = LOADTYPE_REFRESH;
                    queryAllDynamicID();
                }
            }, 3000);
        }
    };

    private AdapterView.OnItemClickListener itemClickLis = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // 列表带有头部留白，点击位置需减去头部数量
            int index = position - mListView.getHeaderViewsCount();
            // A tap on the spacer header gives index -1 and is ignored; for example, position 3
            // maps to the fourth row, index 2.
            if (index < 0 || index >= allSpeekFreelyList.size()) {
                return;
            }
            NtDynamic.NtDynamicItem<NtUserReply> item = allSpeekFreelyList.get(index);

            // Only items with a positive id open the detail screen, which receives the id under
            // the key dynamicId.
            if (item != null && item.getDynamicId() > 0) {
                Intent intent = new Intent(AnonymousActivity.this, DynamicDetails.class);
                Bundle bundle = new Bundle();
                bundle.putInt("dynamicId", item.getDynamicId());
                intent.putExtras(bundle);
                startActivity(intent);
            }
        }
    };

    /**
     * Values other than 0 to 2 send getDynamicFromDb into its final else branch, which reports an
     * empty result.
     */
    public void setLoadType(int loadType) {
        this.loadType = loadType;
    }
}
