/*
 * Shows a paged list of companies fetched from a web service, with pull-to-refresh and load-more
 * on the list. onCreate sets up the custom title bar, a list header and a loading spinner, then
 * calls loadFilterCompanyListList for the first page. Its callback passes the JSON reply to
 * setDataSource, which appends rows to the shared companyList. On the first non-empty reply it
 * swaps the spinner for the list, builds the adapter and attaches refresh and load-more handlers
 * that call the same loader again. Init and refresh clear the list and restart at page 1, while
 * load-more moves pageIndex forward and appends.
 */
package com.cyvelix.nt;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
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

import com.cyvelix.nt.adapter.CompanyListAdapter;
import com.cyvelix.nt.app.BaseActivity;
import com.cyvelix.nt.entity.CompanyInfo;
import com.cyvelix.nt.util.CWebService;
import com.cyvelix.nt.util.Tool;
import com.cyvelix.nt.widget.AutoListView;

import in.srain.cube.util.LocalDisplay;
import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;
import com.cyvelix.nt.finals.ServerFinals;

/**
 * @Discription: 公司基本访问
 */
public class CompanyList extends BaseActivity {

    /**
     * Read from the "userfilter" extra with a default of 1 and used only when building the
     * adapter.
     */
    private int userFilter; // 用户筛选类型
    /**
     * Read from the "userId" extra; any value that is zero or negative is replaced by MyId from
     * the base activity.
     */
    private int objecId; // 用户ID，默认"0"为当前用户

    private List<CompanyInfo> companyList; // 公司列表
    private CompanyListAdapter adapter; // 列表适配器
    private int companyId;

    /**
     * 1-based page number sent as "pindex": set back to 1 on init and refresh, and raised by one
     * before each load-more request.
     */
    private int pageIndex = 1; // 加载页数
    /**
     * Sent as "psize"; set back to 20 on every init or refresh.
     */
    private int pageSize = 20; // 每页记录数

    /**
     * The load type decides how the callback updates the screen: init builds the adapter and
     * handlers, while refresh and more only notify the existing adapter.
     */
    private static final int LOADTYPE_INIT = 0;
    private static final int LOADTYPE_REFRESH = 1;
    private static final int LOADTYPE_MORE = 2;

    private RelativeLayout titleLeftRel;
    private ImageView titleLeftImage;
    private TextView titleCenter;
    private RelativeLayout titleRightRel;
    private ImageView titleRightImage;
    private TextView titleRight;

    private LinearLayout loadingLine;
    private ImageView loadingImage;
    private TextView noneText;
    private Animation loadingAnim;

    private PtrFrameLayout mPtrFrameLayout;
    private ListView mListView;
    private LoadMoreListViewContainer loadMoreListViewContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The custom-title feature must be requested before setContentView, and setFeatureInt
        // after it, to put the titlebar layout in place.
        this.requestWindowFeature(Window. FEATURE_CUSTOM_TITLE);
        setContentView(R.layout.act_relation_common_dl);
        getWindow().setFeatureInt(Window. FEATURE_CUSTOM_TITLE, R.layout.titlebar);

        Intent intent = this.getIntent();
        userFilter=intent.getIntExtra("userfilter",1);
        objecId = intent.getIntExtra("userId", 0);
        // For example, when the extra is missing, 0 comes back and the current user's MyId is
        // used.
        objecId = objecId>0?objecId:MyId;

        titleLeftRel = (RelativeLayout)this.findViewById(R.id.title_left);
        titleLeftImage = (ImageView)this.findViewById(R.id.title_left_image);
        titleCenter = (TextView)this.findViewById(R.id.title_center);
        titleRightRel = (RelativeLayout)this.findViewById(R.id.title_right);
        titleRightImage = (ImageView)this.findViewById(R.id.title_right_image);
        titleRight = (TextView)this.findViewById(R.id.title_right_tv);

        titleLeftImage.setImageResource(R.drawable.back);
        titleCenter.setText("公司列表");
        titleRightImage.setVisibility(View.GONE);
        titleRight.setVisibility(View.GONE);

        mPtrFrameLayout = (PtrFrameLayout)this.findViewById(R.id.load_more_list_view_ptr_frame);
        mPtrFrameLayout.setLoadingMinTime(1000);
        mListView = (ListView)this.findViewById(R.id.load_more_small_image_list_view);
        View backgroundViewTop = new View(this);
        backgroundViewTop
                .setLayoutParams(new AbsListView.LayoutParams(
                        AbsListView.LayoutParams.MATCH_PARENT,
                        LocalDisplay.dp2px(20)));
        // This 20 dp header takes list position 0, so every company row sits one position after
        // its index in companyList.
        mListView.addHeaderView(backgroundViewTop);
        loadMoreListViewContainer = (LoadMoreListViewContainer)findViewById(R.id.load_more_list_view_container);




        loadMoreListViewContainer.useDefaultHeader();

        mPtrFrameLayout.autoRefresh(false);

        noneText = (TextView)this.findViewById(R.id.none_text);
        loadingLine = (LinearLayout)this.findViewById(R.id.loading_line);
        loadingImage = (ImageView)this.findViewById(R.id.loading_inner_image);
        loadingAnim = AnimationUtils.loadAnimation(this, R.anim.loading_3);
        LinearInterpolator lin = new LinearInterpolator();
        loadingAnim.setInterpolator(lin);
        if(loadingAnim != null)
        {
            loadingImage.startAnimation(loadingAnim);
            loadingAnim.startNow();
        }

        // The list frame stays hidden and the spinner stays shown until the first callback chooses
        // between the list and the none text.
        mPtrFrameLayout.setVisibility(View.GONE);
        loadingLine.setVisibility(View.VISIBLE);

        // WebService 获取首页前20条数据
        loadFilterCompanyListList(LOADTYPE_INIT);

        titleLeftRel.setOnClickListener(titleLeftRelClickLis);

    }

    /**
     * @Description: 页面销毁时的事件
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the spinner if the activity closes before the first reply arrives.
        if(loadingAnim != null)
        {
            loadingImage.clearAnimation();
        }
    }


    /*
     * 事件代理函数
     */

    // 导航栏返回按钮事件
    private View.OnClickListener titleLeftRelClickLis = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            CompanyList.this.finish();
        }
    };

    // 列表单项点击事件
    private AdapterView.OnItemClickListener listItemClickLis = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // 列表头部和底部的加载视图不对应公司
            if(position < 1 || position > companyList.size())
            {
                return;
            }
            // The header moves positions by one: position 1 maps to index 0, and the bounds check
            // above rejects the header at position 0 and anything after the last company.
            final CompanyInfo bean = companyList.get(position-1);
            // 跳转至公司资料
            Intent intent = new Intent(getApplicationContext(), CompanyInformation.class);
            Bundle bundle = new Bundle();
            // CompanyInformation receives the company's id and name as extras.
            bundle.putInt("companyID", bean.getCompanyId());
            bundle.putString("companyName", bean.getCompanyName());
            intent.putExtras(bundle);
            startActivity(intent);
        }
    };

    /**
     * Waits 3000 ms on the main-thread Handler, then reloads from page 1.
     */
    private AutoListView.OnRefreshListener refreshLis = new AutoListView.OnRefreshListener() {
        @Override
        public void onRefresh() {
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    pageIndex = 1;
                    loadFilterCompanyListList(LOADTYPE_REFRESH);
                }
            }, 3000);
        }
    };

    /**
     * Waits 3000 ms, then asks for the next page and appends it.
     */
    private AutoListView.OnLoadListener moreLis = new AutoListView.OnLoadListener() {
        @Override
        public void onLoad() {
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    pageIndex++;
                    loadFilterCompanyListList(LOADTYPE_MORE);
                }
            }, 3000);
        }
    };

    // 分页获取公司列表数据
    private void loadFilterCompanyListList(final int loadType) {

        // The list is cleared in place rather than replaced, because the adapter holds this same
        // instance and notifyDataSetChanged must see the change.
        if(loadType == LOADTYPE_INIT || loadType == LOADTYPE_REFRESH)
        {
            if(companyList == null)
            {
                companyList = new ArrayList<CompanyInfo>();
            }
            else
            {
                companyList.clear();
                // The adapter is still null until a first load has returned rows.
                if(adapter != null)
                {
                    adapter.notifyDataSetChanged();
                }
            }
            pageIndex = 1;
            pageSize = 20;
        }

        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("pindex", String.valueOf(pageIndex)));
        params.add(new BasicNameValuePair("psize", String.valueOf(pageSize)));

        // Sends the paging pair to the company-list service; the callback gets the raw reply
        // string.
        CWebService.reqSessionHandler(this, ServerFinals.WS_GETCOMPANYLIST, params, new CWebService.WebHandlerCallBack() {
            @Override
            public void callBack(String result) {

                // The size is taken before appending so load-more can tell whether new rows
                // arrived: 20 before and 20 after means the page was empty.
                int oldSize = companyList.size();
                setDataSource(result);
                if(loadType == LOADTYPE_INIT)
                {
                    if(loadingAnim != null)
                    {
                        loadingImage.clearAnimation();
                    }
                    // When the first page is empty, only the none text is shown and no adapter or
                    // handlers are attached, so neither pull-to-refresh nor load-more is ever
                    // enabled.
                    if(companyList == null || companyList.size() == 0){
                        mPtrFrameLayout.setVisibility(View.GONE);
                        loadingLine.setVisibility(View.GONE);
                        noneText.setVisibility(View.VISIBLE);
                    }
                    else{
                        loadingLine.setVisibility(View.GONE);
                        noneText.setVisibility(View.GONE);
                        mPtrFrameLayout.setVisibility(View.VISIBLE);

                        // The adapter wraps the same companyList that later loads clear and append
                        // to.
                        adapter = new CompanyListAdapter(CompanyList.this, companyList, userFilter);
                        mListView.setAdapter(adapter);

                        // 列表关联的刷新和加载事件
                        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
                            @Override
                            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                                // A pull starts a refresh only when the list content can be pulled
                                // down, which is normally when it is scrolled to the top.
                                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mListView, header);
                            }

                            @Override
                            public void onRefreshBegin(PtrFrameLayout frame) {
                                pageIndex = 1;
                                loadFilterCompanyListList(LOADTYPE_REFRESH);
                            }
                        });

                        // 加载更多
                        loadMoreListViewContainer.setLoadMoreHandler(new LoadMoreHandler() {
                            @Override
                            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                                // The page number is raised before the request, so after page 1
                                // the next call sends pindex=2.
                                pageIndex++;
                                loadFilterCompanyListList(LOADTYPE_MORE);
                            }
                        });

                        mPtrFrameLayout.refreshComplete();
                        // Stops any refresh indicator and reports a non-empty result with more
                        // pages still available.
                        loadMoreListViewContainer.loadMoreFinish(false, true);

                        mListView.setOnItemClickListener(listItemClickLis);
                    }
                }
                else if(loadType == LOADTYPE_REFRESH)
                {
                    // A refresh always reports more pages, whatever number of rows came back.
                    mPtrFrameLayout.refreshComplete();
                    loadMoreListViewContainer.loadMoreFinish(false, true);

                    adapter.notifyDataSetChanged();
                }
                else if(loadType == LOADTYPE_MORE && companyList.size() > oldSize)
                {
                    // Reached only when load-more added at least one row.
                    mPtrFrameLayout.refreshComplete();
                    loadMoreListViewContainer.loadMoreFinish(false, true);

                    adapter.notifyDataSetChanged();
                }
                else
                {
                    // 没有更多加载条
                    mPtrFrameLayout.refreshComplete();
                    // Reached when load-more added no rows; the flags report an empty result with
                    // no further pages, which ends load-more.
                    loadMoreListViewContainer.loadMoreFinish(true, false);

                    adapter.notifyDataSetChanged();
                }

            }
        });

    }

    // 设置列表数据
    private void setDataSource(String jsonResult)
    {
        try
        {
            // A null or empty reply adds nothing, so the caller sees the list size unchanged.
            if(jsonResult != null && !jsonResult.equals(""))
            {
                JSONObject jo = new JSONObject(jsonResult);
                // Only a positive resultcode is parsed; a non-numeric code throws and is caught
                // below.
                if(Integer.valueOf(jo.getString("resultcode")) > 0)
                {
                    JSONObject resJo = jo.getJSONObject("result");
                    if(resJo != null)
                    {
                        JSONArray jsonArr = resJo.getJSONArray("companys");
                        if(jsonArr != null)
                        {
                            for (int i = 0; i < jsonArr.length(); i++) {
                                // Each element is expected to be a JSON object; any other type
                                // fails the cast and is caught below.
                                JSONObject jsonObj = (JSONObject)jsonArr.opt(i);
                                int companyId = jsonObj.getInt("companyid"); // 公司ID
                                // Every text field goes through Tool.decode before it is stored.
                                String companyName = Tool.decode(jsonObj.getString("company")); // 公司名称
                                String logoSrc = Tool.decode(jsonObj.getString("logo")); // 企业logo
                                int employeeCount = jsonObj.getInt("employeecount"); // 企业规模
                                String industry = Tool.decode(jsonObj.getString("industry")); // 行业
                                String parIndustry = Tool.decode(jsonObj.getString("parIndustry")); // 父分类

                                CompanyInfo newBean = new CompanyInfo();
                                newBean.setCompanyId(companyId);
                                newBean.setCompanyName(companyName);
                                newBean.setLogo(logoSrc);
                                newBean.setEmployeeCount(employeeCount);
                                newBean.setIndustry(industry);
                                newBean.setParIndustry(parIndustry);

                                // Rows are only appended and never checked for duplicates, so a
                                // page that repeats earlier companies shows them twice.
                                companyList.add(newBean);
                            }
                        }
                    }
                }
            }
        }
        catch (Exception ex)
        {
            // Any failure, such as a missing key, stops parsing partway through the array; rows
            // added before it stay. For example, if the third object has no "logo", the first two
            // are kept.
            ex.printStackTrace();
        }
    }
}
