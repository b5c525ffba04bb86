/*
 * Shows the user's orders as a paged list with two tabs, bought orders (orderType 1) and sold
 * orders (orderType 2), and opens a detail screen for a tapped row. onCreate and each tab listener
 * set orderType, start the spinning loading view and call loadOrderList with LOADTYPE_INIT.
 * loadOrderList resets or keeps pageIndex, pageSize and orderList, requests the endpoint chosen by
 * orderType, and in its callback setDataSource appends parsed rows to orderList before the views
 * are updated. An INIT response with rows creates a new adapter and installs the pull-to-refresh
 * and load-more handlers, which call loadOrderList again with REFRESH or MORE. The REFRESH and
 * MORE callbacks use that adapter, so they rely on such an INIT response having arrived first.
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

import com.cyvelix.nt.adapter.UserOrderListAdapter;
import com.cyvelix.nt.app.BaseActivity;
import com.cyvelix.nt.entity.OrderInfo;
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
import org.json.JSONException;
import org.json.JSONObject;
import com.cyvelix.nt.finals.ServerFinals;

/**
 * 个人中心-我的订单
 *
 */
public class UserOrder extends BaseActivity{

	private ImageView titleLeftImage;
	private TextView titleCenter;
	private ImageView titleRightImage;
	private TextView titleRight;

	private RelativeLayout titleLeftRel;
	private RelativeLayout titleRightRel;
	private ListView mListView;
	private UserOrderListAdapter adapter;

	/**
	 * Tab labels; the selected tab gets the bot_tabar_select_txt color and the other the normal
	 * color.
	 */
	private TextView paymentOrdersText, sellOrdersText;
	private TextView noneText;
	/**
	 * Container of the spinner, visible only while an INIT load is running.
	 */
	private LinearLayout loadingLine;
	private ImageView loadingImage;
	private Animation loadingAnim;

	/**
	 * Rows shown by the adapter; INIT and REFRESH clear it, MORE appends to it, and setDataSource
	 * is the only place that adds rows.
	 */
	private List<OrderInfo> orderList;

	/**
	 * 1-based page number sent as "pindex"; set to 1 by INIT and REFRESH and incremented before
	 * each MORE.
	 */
	private int pageIndex;
	/**
	 * Rows per page sent as "psize"; set to 20 on every INIT and REFRESH.
	 */
	private int pageSize;

	private static final int LOADTYPE_INIT = 0;	//从服务器获取数据并且更新界面
	private static final int LOADTYPE_REFRESH = 1;//用户手动下拉刷新从服务器刷新数据并且更新界面
	private static final int LOADTYPE_MORE = 2;	//获取更多(往底部加载)从服务器获取数据并且更新界面

	/**
	 * Also read inside request callbacks to drop responses that belong to a tab that is no longer
	 * selected.
	 */
	private int orderType;	//1为买到的订单(购买渠道)，2为卖出的订单(发布渠道)

	/**
	 * Pull-to-refresh frame around the list; it stays hidden until an INIT response with rows
	 * arrives.
	 */
	private PtrFrameLayout mPtrFrameLayout;

	private LoadMoreListViewContainer loadMoreListViewContainer;
	
	private View.OnClickListener titleLeftImageClickLis = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			finish();
		}
	};
	
	/**
	 * Bought-orders tab: highlights itself, restarts the spinner, hides the list and the empty
	 * text, then reloads page 1 with orderType 1.
	 */
	private View.OnClickListener paymentOrdersTextClickLis = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			paymentOrdersText.setTextColor(getResources().getColor(R.color.bot_tabar_select_txt));
			sellOrdersText.setTextColor(getResources().getColor(R.color.bot_tabar_normal_txt));
			// onCreate already loads the animation, so a tab tap normally takes the else branch
			// and only restarts it.
			if(loadingAnim == null){
				loadingAnim = AnimationUtils.loadAnimation (UserOrder.this ,
						R.anim.loading_3);
				LinearInterpolator lin = new LinearInterpolator ();
				loadingAnim.setInterpolator (lin);
				if(loadingAnim != null){
					loadingImage.startAnimation(loadingAnim);
					loadingAnim.startNow();
				}
			}else{
				loadingAnim.startNow();
			}
			// The list stays hidden until the INIT callback chooses between showing it and showing
			// the empty text.
			mPtrFrameLayout.setVisibility(View.GONE);
			noneText.setVisibility(View.GONE);
			loadingLine.setVisibility(View.VISIBLE);
			
			orderType = 1;
			//1为买到的订单(购买渠道)，2为卖出的订单(发布渠道)
			loadOrderList(LOADTYPE_INIT);
		}
	};
	
	/**
	 * Sold-orders tab; the same steps as the bought tab, but with the colors swapped and orderType
	 * 2.
	 */
	private View.OnClickListener sellOrdersTextClickLis = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			paymentOrdersText.setTextColor(getResources().getColor(R.color.bot_tabar_normal_txt));
			sellOrdersText.setTextColor(getResources().getColor(R.color.bot_tabar_select_txt));
			if(loadingAnim == null){
				loadingAnim = AnimationUtils.loadAnimation (UserOrder.this ,
						R.anim.loading_3);
				LinearInterpolator lin = new LinearInterpolator ();
				loadingAnim.setInterpolator (lin);
				if(loadingAnim != null){
					loadingImage.startAnimation(loadingAnim);
					loadingAnim.startNow();
				}
			}else{
				loadingAnim.startNow();
			}
			mPtrFrameLayout.setVisibility(View.GONE);
			noneText.setVisibility(View.GONE);
			loadingLine.setVisibility(View.VISIBLE);
			
			orderType = 2;
			//1为买到的订单(购买渠道)，2为卖出的订单(发布渠道)
			loadOrderList(LOADTYPE_INIT);
		}
	};

	private AdapterView.OnItemClickListener itemClickLis = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int position,
				long arg3) {
			//列表带有头部视图，需减去头部数量
			int index = position - mListView.getHeaderViewsCount();
			// onCreate adds one spacer header, so list position 1 maps to index 0; tapping the
			// spacer gives -1, which this range check rejects.
			if(index < 0 || index >= orderList.size()){
				return;
			}
			OrderInfo orderInfoTemp = orderList.get(index);
			if(orderInfoTemp == null){
				return;
			}else if(orderInfoTemp.getOrderId() > 0){
				// Copies the row into a new OrderInfo and sends it as the Parcelable "order"
				// extra, the key UserOrderDetail reads.
				OrderInfo orderInfo = new OrderInfo();
				orderInfo.setTitle(orderInfoTemp.getTitle());
				orderInfo.setHeader(orderInfoTemp.getHeader());
				orderInfo.setSpec(orderInfoTemp.getSpec());
				orderInfo.setQuantity(orderInfoTemp.getQuantity());
				orderInfo.setBuyerRemarks(orderInfoTemp.getBuyerRemarks());
				orderInfo.setBuyer(orderInfoTemp.getBuyer());
				orderInfo.setBuyerPhone(orderInfoTemp.getBuyerPhone());
				orderInfo.setBuyerRealName(orderInfoTemp.getBuyerRealName());
				orderInfo.setBuyerAddr(orderInfoTemp.getBuyerAddr());
				orderInfo.setSeller(orderInfoTemp.getSeller());
				orderInfo.setAlipayAcc(orderInfoTemp.getAlipayAcc());

				orderInfo.setOrderId(orderInfoTemp.getOrderId());
				orderInfo.setGoodsId(orderInfoTemp.getGoodsId());
				orderInfo.setSpecId(orderInfoTemp.getSpecId());
				orderInfo.setAmount(orderInfoTemp.getAmount());
				orderInfo.setBuyerId(orderInfoTemp.getBuyerId());
				orderInfo.setSellerId(orderInfoTemp.getSellerId());

				// The row's orderType decides which contact label the detail screen shows.
				orderInfo.setOrderType(orderInfoTemp.getOrderType());


				Intent intent = new Intent(UserOrder.this, UserOrderDetail.class);
				Bundle bundle = new Bundle();
				bundle.putParcelable("order", orderInfo);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		}
	};

	/**
	 * Waits 3000 ms on the main thread, then restarts at page 1 with a REFRESH load.
	 */
	private AutoListView.OnRefreshListener refreshLis = new AutoListView.OnRefreshListener() {

		@Override
		public void onRefresh() {
			new Handler().postDelayed(new Runnable() {

				@Override
				public void run() {
					pageIndex = 1;
					loadOrderList(LOADTYPE_REFRESH);
				}
			}, 3000);
		}
	};

	/**
	 * Waits 3000 ms, then advances to the next page and appends it with a MORE load.
	 */
	private AutoListView.OnLoadListener moreLis = new AutoListView.OnLoadListener() {

		@Override
		public void onLoad() {
			new Handler().postDelayed(new Runnable() {

				@Override
				public void run() {
					pageIndex ++;//加载更多下一页
					loadOrderList(LOADTYPE_MORE);
				}
			}, 3000);
		}
	};
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The custom title must be requested before setContentView, and setFeatureInt can only be
		// applied after the content is set.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);// 声明使用自定义标题
		setContentView(R.layout.act_user_order);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.titlebar);
		
		titleLeftRel = (RelativeLayout) findViewById(R.id.title_left);
		titleLeftImage = (ImageView) findViewById(R.id.title_left_image);
		titleCenter = (TextView) findViewById(R.id.title_center);
		titleRightRel = (RelativeLayout) findViewById(R.id.title_right);
		titleRightImage = (ImageView) findViewById(R.id.title_right_image);
		titleRight = (TextView) findViewById(R.id.title_right_tv);
		mPtrFrameLayout = (PtrFrameLayout) findViewById(R.id.load_more_list_view_ptr_frame);
		// Keeps the refresh header on screen for at least 1000 ms, even when the response comes
		// back sooner.
		mPtrFrameLayout.setLoadingMinTime(1000);
		
		mListView = (ListView) findViewById(R.id.load_more_small_image_list_view);
		
		// A 20dp blank header spaces the list from the top; it is added before any adapter is set,
		// and it is the header counted in itemClickLis.
		View headerMarginView = new View(UserOrder.this);
		AbsListView.LayoutParams LayoutParams = new AbsListView.LayoutParams(
				android.view.ViewGroup.LayoutParams.MATCH_PARENT,
				LocalDisplay.dp2px(20));
		headerMarginView.setLayoutParams(LayoutParams);
		mListView.addHeaderView(headerMarginView);

		loadMoreListViewContainer = (LoadMoreListViewContainer) findViewById(R.id.load_more_list_view_container);
        loadMoreListViewContainer.useDefaultHeader();

        //默认刷新一次
        mPtrFrameLayout.autoRefresh(false);




		paymentOrdersText = (TextView) findViewById(R.id.paymentorders_text);
		sellOrdersText = (TextView) findViewById(R.id.sellorders_text);
		noneText = (TextView) findViewById(R.id.none_text);
		
		loadingLine = (LinearLayout) findViewById(R.id.loading_line);
		loadingImage = (ImageView) findViewById(R.id.loading_inner_image);	
		
		titleLeftImage.setImageResource(R.drawable.back);
		
		titleCenter.setText("我的订单");
		titleRightImage.setVisibility(View.GONE);
		titleRight.setVisibility(View.GONE);
		
		paymentOrdersText.setTextColor(getResources().getColor(R.color.bot_tabar_select_txt));
		sellOrdersText.setTextColor(getResources().getColor(R.color.bot_tabar_normal_txt));
		// Starts in the same state as a tap on the bought tab: bought highlighted, spinner
		// running, list and empty text hidden.
		loadingAnim = AnimationUtils.loadAnimation (UserOrder.this ,
				R.anim.loading_3);
		LinearInterpolator lin = new LinearInterpolator ();
		loadingAnim.setInterpolator (lin);
		if(loadingAnim != null){
			loadingImage.startAnimation(loadingAnim);
			loadingAnim.startNow();
		}
		mPtrFrameLayout.setVisibility(View.GONE);
		noneText.setVisibility(View.GONE);
		loadingLine.setVisibility(View.VISIBLE);
		
		orderType = 1;
		//1为买到的订单(购买渠道)，2为卖出的订单(发布渠道)
		loadOrderList(LOADTYPE_INIT);
		
		// Listeners are attached after the first load has already started.
		titleLeftRel.setOnClickListener(titleLeftImageClickLis);
		paymentOrdersText.setOnClickListener(paymentOrdersTextClickLis);
		sellOrdersText.setOnClickListener(sellOrdersTextClickLis);
	}
	
	/**
	 * Builds the paging request for the current orderType and, when the response arrives, updates
	 * orderList and the visible views according to loadType.
	 */
	private void loadOrderList(final int loadType){
		// INIT and REFRESH always restart at page 1; MORE keeps the rows and uses the pageIndex
		// its caller already incremented, e.g. after two MORE loads it sends pindex=3 and
		// psize=20.
		if(loadType == LOADTYPE_INIT || loadType == LOADTYPE_REFRESH){
			pageIndex = 1;
			pageSize = 20;
			
			if(orderList == null){
				orderList = new ArrayList<OrderInfo>();
			}else{
				orderList.clear();
				// The adapter is told about the cleared list right away, so the ListView does not
				// keep drawing rows that are gone while the request runs.
				if(adapter != null){
					adapter.notifyDataSetChanged();
				}
			}
		}
		

		
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("pindex", String.valueOf(pageIndex)));
		params.add(new BasicNameValuePair("psize", String.valueOf(pageSize)));
		
		String reqUrl = "";
		// Any orderType other than 1 requests the sales list.
		if(orderType == 1){
			//1为买到的订单(购买渠道)，2为卖出的订单(发布渠道)
			reqUrl = ServerFinals.WS_PURCHASEDLIST;
		}else{
			reqUrl = ServerFinals.WS_SALESLIST;
		}
		
		// Snapshot of the tab this request belongs to, compared again when the response arrives.
		final int reqOrderType = orderType;
		CWebService.reqSessionHandler(UserOrder.this, reqUrl, params, new CWebService.WebHandlerCallBack() {
			 
			@Override
			public void callBack(String result) {
				// If the user taps the sold tab while a bought INIT request is pending, orderType
				// becomes 2 and the bought response (snapshot 1) is dropped here.
				if(reqOrderType != orderType){
					return;
				}
				// Size before parsing, so the MORE branch can tell whether this page added any
				// rows.
				int oldSize = orderList.size();
				setDataSource(result);
				
				if(loadType == LOADTYPE_INIT){
					if(loadingAnim != null){
						loadingImage.clearAnimation();
					}
					// With no rows the empty text is shown, and no adapter or paging handlers are
					// installed for this tab.
					if(orderList == null || orderList.size() == 0){
						mPtrFrameLayout.setVisibility(View.GONE);
						loadingLine.setVisibility(View.GONE);
						noneText.setVisibility(View.VISIBLE);
					}else{
						loadingLine.setVisibility(View.GONE);
						noneText.setVisibility(View.GONE);
						mPtrFrameLayout.setVisibility(View.VISIBLE);
						
						// Each INIT with rows builds a fresh adapter over the shared orderList,
						// replacing the previous tab's adapter.
						adapter = new UserOrderListAdapter(UserOrder.this, orderList, 1);
						mListView.setAdapter(adapter);
						
						mPtrFrameLayout.setPtrHandler(new PtrHandler() {
							@Override
							public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
								// A pull starts a refresh only when the list is scrolled to its
								// top.
								return PtrDefaultHandler.checkContentCanBePulledDown(frame, mListView, header);
							}

							@Override
							public void onRefreshBegin(PtrFrameLayout frame) {
								pageIndex = 1;
								loadOrderList(LOADTYPE_REFRESH);
							}
						});
						
						loadMoreListViewContainer.setLoadMoreHandler(new LoadMoreHandler() {
							@Override
							public void onLoadMore(LoadMoreContainer loadMoreContainer) {
								pageIndex ++;//加载更多下一页
								loadOrderList(LOADTYPE_MORE);
							}

						});

						// Closes any showing refresh header and marks the load-more step finished,
						// with more pages assumed to follow.
						mPtrFrameLayout.refreshComplete();
                        loadMoreListViewContainer.loadMoreFinish(false, true);

						
						mListView.setOnItemClickListener(itemClickLis);
					}
				}else if(loadType == LOADTYPE_REFRESH){ 
					//下拉刷新列表，同样传入该调用的调用当前页码
					mPtrFrameLayout.refreshComplete();
                    // After a refresh the list holds page 1 again, so load-more is reopened
                    // regardless of how many rows came back.
                    loadMoreListViewContainer.loadMoreFinish(false, true);
					adapter.notifyDataSetChanged();
				}else if(loadType == LOADTYPE_MORE){
					//加载更多，同样传入调用的当前页码
					mPtrFrameLayout.refreshComplete();
                    // More pages are offered only if this page added rows; e.g. 40 rows before and
                    // a page with no kept rows leaves 40, so load-more stops.
                    loadMoreListViewContainer.loadMoreFinish(false, orderList.size() > oldSize);
                    adapter.notifyDataSetChanged();
				}else{
                    // Any other loadType marks the load as an empty result with no more pages.
                    mPtrFrameLayout.refreshComplete();
                    loadMoreListViewContainer.loadMoreFinish(true, false);
                    adapter.notifyDataSetChanged();
				} 
			}
		});
	}
	
	/**
	 * Parses a list response and appends each order with a positive id to orderList, tagged with
	 * the current orderType. Nothing is added when the text is null or empty, resultcode is not
	 * positive, or "orders" is empty. On a JSONException the stack trace is printed and the rows
	 * parsed before the failing entry stay in the list.
	 */
	private void setDataSource(String jsonResult){
		try {
			if(jsonResult != null && jsonResult != ""){
				JSONObject jo = new JSONObject(jsonResult);
				// getString also returns the text of a numeric value, so both "1" and 1 parse
				// here; only a positive code counts as success.
				int resultCode = Integer.valueOf(jo.getString("resultcode")).intValue();
				if(resultCode > 0){
					JSONObject resultJo = jo.getJSONObject("result");
					if(resultJo != null){
						// getJSONArray throws when "orders" is absent, which ends parsing through
						// the catch below.
						JSONArray orderInfoArray = resultJo.getJSONArray("orders");
						if(orderInfoArray != null && orderInfoArray.length() > 0){
							for(int i=0; i<orderInfoArray.length(); i++){
								//orders[] 　订单数组
								JSONObject orderInfoJo = (JSONObject)orderInfoArray.opt(i);
								// Text fields pass through Tool.decode, except header, which is
								// stored as received.
								String title = Tool.decode(orderInfoJo.getString("title")); //　String 标题
								String header = orderInfoJo.getString("header");	//　String 首图地址
								String spec = Tool.decode(orderInfoJo.getString("spec"));	//　String 规格
								String quantity = Tool.decode(orderInfoJo.getString("quantity"));	//　String 数量
								String buyerRemarks = Tool.decode(orderInfoJo.getString("buyerremarks"));	//　String 买家留言
								String buyer = Tool.decode(orderInfoJo.getString("buyer"));	//　String 买家账号
								String buyerRealName = Tool.decode(orderInfoJo.getString("buyerrealname"));	//　String 买家真实姓名(收货人)
								String buyerAddr = Tool.decode(orderInfoJo.getString("buyeraddr"));	//　String 买家收货地址
								String seller = Tool.decode(orderInfoJo.getString("seller"));	//　String 卖家账号
								String buyerPhone = Tool.decode(orderInfoJo.getString("buyerphone"));
								String alipayAcc = Tool.decode(orderInfoJo.getString("alipayacc"));
								int orderId = orderInfoJo.getInt("orderid");	//　[int] 订单id
								int goodsId = orderInfoJo.getInt("goodsid");
								int specId = orderInfoJo.getInt("specid");	//　[int] 规格id
								int amount = orderInfoJo.getInt("amount");	//　[int] 规格价格(单价)
								int buyerId = orderInfoJo.getInt("buyerid");	//　[int] 买家id
								int sellerId = orderInfoJo.getInt("sellerid");	//　[int] 卖家id
								
								// Entries with a non-positive id are skipped, so the growth check
								// for MORE counts only rows that were kept.
								if(orderId <= 0){
									continue;
								}
								OrderInfo orderInfo = new OrderInfo();

								orderInfo.setTitle(title);
								orderInfo.setHeader(header);
								orderInfo.setSpec(spec);
								orderInfo.setQuantity(quantity);
								orderInfo.setBuyerRemarks(buyerRemarks);
								orderInfo.setBuyer(buyer);
								orderInfo.setBuyerPhone(buyerPhone);
								orderInfo.setBuyerRealName(buyerRealName);
								orderInfo.setBuyerAddr(buyerAddr);
								orderInfo.setSeller(seller);
								orderInfo.setAlipayAcc(alipayAcc);
								
								orderInfo.setOrderId(orderId);
								orderInfo.setGoodsId(goodsId);
								orderInfo.setSpecId(specId);
								orderInfo.setAmount(amount);
								orderInfo.setBuyerId(buyerId);
								orderInfo.setSellerId(sellerId);
								
								// Uses the live field; the callback's tab check guarantees it
								// still matches the tab that made the request.
								orderInfo.setOrderType(orderType);
	
								orderList.add(orderInfo);
							}
						}
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
}
