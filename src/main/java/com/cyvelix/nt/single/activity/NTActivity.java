/*
 * Base activity for the app's screens, supplying top-bar views, toasts, a loading animation, a
 * network check, image-loader settings and one shared HTTP response listener. Request helpers post
 * through HttpBusinessAPI with responseHandler, which parses the JSON body and passes the result
 * object to onDeal when resultcode is 1, or shows a toast for the other known codes. Subclasses
 * override onDeal, call super.onCreate first since mContext is only assigned there, and call
 * getTopView after setContentView so the top-bar fields are found.
 */
package com.cyvelix.nt.single.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvelix.nt.Login;
import com.cyvelix.nt.R;
import com.cyvelix.nt.single.core.IConstants;
import com.cyvelix.nt.single.core.IProtocalConstants;
import com.cyvelix.nt.single.service.HttpBusinessAPI;
import com.cyvelix.nt.single.utils.StringUtil;
import com.cyvelix.nt.single.utils.ToastUtil;
import com.cyvelix.nt.single.view.NTDialog;
import com.ralnenia.statistic.json.FJSONObject;
import com.ralnenia.statistic.service.core.IResponseListener;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import com.cyvelix.nt.finals.ServerFinals;

public class NTActivity extends FragmentActivity implements View.OnClickListener,IConstants,IProtocalConstants{

	protected Handler handler = new Handler();
	/**
	 * Records which request was sent last (102 for sendZanRequest, 104 for sendAddRequest);
	 * responseHandler itself never reads it.
	 */
	protected int responseCode = 0;
	private PtrFrameLayout mPtrFrameLayout;
	private ListView mListView;
	private LoadMoreListViewContainer loadMoreListViewContainer;
	private NTDialog dialog;
	protected ImageView loadingImage;
	protected TextView mCenterText,mRightText;
	protected RelativeLayout mLeftRel,mRightRel,mGoRel;
	protected ImageView mLeftImage,mRightImage;
	protected Context mContext;//当前类上下文环境
	
	/**
	 * Must run after setContentView, because findViewById returns null until the layout holding
	 * the top bar is set; only mCenterText and mRightImage are bound here.
	 */
	public void getTopView() {
		mCenterText = (TextView) findViewById(R.id.top_action_title);
		mRightImage = (ImageView) findViewById(R.id.top_action_go_image);
	}
	
	@Override
	@SuppressLint("NewApi")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Strict checks run only on debuggable builds newer than KitKat; release builds skip them.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT
				&& (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
			 StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
             .detectDiskReads()
             .detectDiskWrites()
             .detectNetwork()
             .penaltyLog()
             .build());
			 // penaltyDeath kills the process when a leaked SQLite object or unclosed Closeable is
			 // detected, so such leaks surface during development rather than only in logs.
			 StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
             .detectLeakedSqlLiteObjects()
             .detectLeakedClosableObjects()
             .penaltyLog()
             .penaltyDeath()
             .build());
		}
		mContext = this;
	}

	protected void showConfirmDialog(){
		// The dialog is built once and reused; confirming closes this screen with RESULT_CANCELED,
		// cancelling only dismisses the dialog.
		if(null == dialog){
			dialog = new NTDialog(this, R.string.tip_content_abandon);
			dialog.onSelectBtn(new NTDialog.IOnDialogSelectListener() {

				@Override
				public void selectConfirm() {
					dialog.dismiss();
					setResult(RESULT_CANCELED);
					finish();
				}

				@Override
				public void selectCancel() {
					dialog.dismiss();
				}
			});
		}
		dialog.show();
	}
	
	protected void showToast(int res){
		ToastUtil.getInstance().showToast(res);
	}
	
	
	protected void showToast(String str){
		ToastUtil.getInstance().showToast(str);
	}
	
	/**
	 * Returns false and shows a retry toast on null, so callers can guard with one call.
	 */
	protected boolean isNotNullObj(Object data){
		if(null == data){
			showToast("请稍后重试");
			return false;
		}
		return true;
	}
	
	protected boolean isNullStr(String content){
		return StringUtil.isNullString(content);
	}
	
	/**
	 * Expects a subclass to have set loadingImage before calling; the linear interpolator keeps
	 * the animation at constant speed.
	 */
	protected void startLoading(){
		Animation loadingAnim = AnimationUtils.loadAnimation(mContext, R.anim.loading_3);
		LinearInterpolator lin = new LinearInterpolator();
		loadingAnim.setInterpolator(lin);
		if(loadingAnim != null){
			loadingImage.startAnimation(loadingAnim);
			loadingAnim.startNow();
		}
	}
	
	protected void stopLoading(){
		// Null-checked so screens without a loading image can still call it.
		if(loadingImage != null){
			loadingImage.clearAnimation();
		}
	}
	
	protected void launchLogin(){
		startActivity(Login.class);
	}
	
	// wifi是否可用
	private boolean isWifiEnable() { 
		WifiManager wifi = (WifiManager) getSystemService(WIFI_SERVICE);
		return wifi.isWifiEnabled();
	}

	/**
	 * 获取请求参数对象
	 * @return
	 */
	protected List<NameValuePair> getNameValuePair(){
		// A fresh empty list each call; sendZanRequest and sendAddRequest append to what it
		// returns, so entries added by an override are sent as well.
		List<NameValuePair> nameParis = new ArrayList<NameValuePair>();
		return nameParis;
	}
	
	protected void startActivity(Class<?> startClass) {
		Intent in = new Intent(this, startClass);
		startActivity(in);
	}

	protected void startActivity(Class<?> startClass, Intent in) {
		// Changes the class of the passed intent, so its extras go to startClass.
		in.setClass(mContext, startClass);
		startActivity(in);
	}
	
	protected boolean isNetworkAvailable () {
		try {
			ConnectivityManager cm = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
			// Wi-Fi is checked first; when it is off or not connected, the active network and then
			// the mobile network are tried.
			if (isWifiEnable() && cm != null) {
				NetworkInfo wifiInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
				if (wifiInfo != null && wifiInfo.isConnected()) {
					return true;
				}
			}
			if (cm == null) {
				return false;
			} else { 
				NetworkInfo netinfo = cm.getActiveNetworkInfo();
				if (netinfo != null && netinfo.isConnected()) {
					return true;
				}
				NetworkInfo.State mobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState();
				if (mobile == NetworkInfo.State.CONNECTED) {
					return true;
				}			
				return false;
			}
			
		}catch (Exception e) {
			// Any exception here is printed and reported as network available.
			e.printStackTrace();
			return true;
		}
	}
	
	/**
	 * 网络访问失败的处理
	 */
	public void onResponseFail(){};
	
	/**
	 * 网络访问成功回调
	 * @param result
	 */
	public void onDeal(FJSONObject result) {};
	
	/**
	 * 网络请求相应监听器
	 */
	IResponseListener responseHandler = new IResponseListener() {
		@Override
		public void onResponse(HttpResponse httpResponse) {
			// A null response ends the screen, while a non-200 status only shows a toast and
			// leaves it open.
			if (httpResponse == null) {
				showToast(R.string.load_failed);
				finish();
			} else {
				if (httpResponse.getStatusLine().getStatusCode() == 200) {
					try {
						String rstString = EntityUtils.toString(httpResponse.getEntity());
						FJSONObject rstJSON = new FJSONObject(rstString);
						// A body without an integer resultcode throws here and falls to the catch,
						// which shows load_failed. For example {"resultcode":1,"result":{...}}
						// reaches onDeal with the inner result object; unlisted codes are ignored.
						int resultCode = rstJSON.getInt("resultcode");
						switch (resultCode) {
						case 1:
							onDeal(rstJSON.optBaseJSONObject("result"));
							break;
						case 0://错误
							showToast(R.string.login_failed);
							break;
						case -1://账号尚未激活，请登录您的邮箱激活帐号
							showToast(R.string.email_be_activie);
							break;
						case -2://该用户被删除，不可使用
							showToast(R.string.account_deled);
							break;
						case -3:
							showToast(R.string.login_out_of_date);
							break;
						case -4://你的邮箱已被他人修改，当前邮箱不可用，请选择其他邮箱
							showToast(R.string.email_be_update);
							break;
						case -5://你的邮箱尚未激活
							showToast(R.string.email_be_activie);
							break;
						// -10 also opens Login, while this activity stays open underneath.
						case -10:
							showToast("Session未获得");
							launchLogin();
							break;
						default:
							break;
						}
					} catch (Exception e) {
						e.printStackTrace();
						showToast(R.string.load_failed);
					}finally{
						// Runs for success and failure alike so pull-to-refresh and load-more
						// indicators stop; it only acts when mListView has been set.
						if(mListView != null) {
							mPtrFrameLayout.refreshComplete();
							loadMoreListViewContainer.loadMoreFinish(false, true);
						}
					}
				} else {
					showToast(R.string.net_not_available);
				}
			}
		}
	};
	
	protected ImageLoader imageLoader =ImageLoader.getInstance();
	/**
	 * Images are cached in memory and on disk, oriented by EXIF data, downsampled by an integer
	 * factor and decoded as RGB_565, which uses 2 bytes per pixel instead of 4.
	 */
	protected DisplayImageOptions options = new DisplayImageOptions.Builder()
	.cacheInMemory(true)
	.cacheOnDisk(true)
	.considerExifParams(true)
	.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
	.bitmapConfig(Bitmap.Config.RGB_565)
	.build();

	@Override
	public void onClick(View v) {
		// Subclasses call super.onClick first so the back button keeps working, then handle their
		// own ids.
		switch (v.getId()) {
		case R.id.top_action_back_layout://返回事件
			InputMethodManager inputMsg = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);  
			// The keyboard is hidden before finish so it does not stay on screen over the previous
			// activity.
			if (inputMsg.isActive()) {   //如果开启
				View  curView = getCurrentFocus();
				if(curView != null){
					inputMsg.hideSoftInputFromWindow(curView.getWindowToken(), 0); //关闭软键盘
				}
			}
			finish();
			break;
		default:
			break;
		}
	}
	
	View.OnKeyListener onKeyListener = new View.OnKeyListener() {
		@Override
		public boolean onKey(View v, int keyCode, KeyEvent event) {
			boolean isConfirm = false;
			// Returning true for Enter consumes both its down and up events, so the EditText
			// inserts no newline and the keyboard closes instead; other keys pass through.
			if (keyCode == KeyEvent.KEYCODE_ENTER) {
				InputMethodManager manager = (InputMethodManager) v.getContext().getSystemService(
						Context.INPUT_METHOD_SERVICE);
				if (manager.isActive()) {
					manager.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
				}
				isConfirm = true;
			}
			return isConfirm;
		}
	};
	
	@Override
	public void onLowMemory() {
		super.onLowMemory();
		// Only the memory cache is cleared; the disk cache enabled in options keeps its images.
		imageLoader.clearMemoryCache();
	};
	
	
	public static void setListViewHeightBasedOnChildren(ListView listView) {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            // pre-condition
            return;
        }
        int totalHeight = 0;
        int len = listAdapter.getCount();
        for (int i = 0; i <len ; i++) { // listAdapter.getCount()返回数据项的数目
            View listItem = listAdapter.getView(i, null, listView);
            // measure(0, 0) passes UNSPECIFIED specs, so each row reports its natural height.
            listItem.measure(0, 0); // 计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Adds one divider between each pair of rows: three rows of 100 px with a 2 px divider
        // give 300 + 2 × 2 = 304 px.
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        // listView.getDividerHeight()获取子项间分隔符占用的高度
        // params.height最后得到整个ListView完整显示需要的高度
        listView.setLayoutParams(params);
    }
	
	
	/**
	 * 点赞请求
	 * @param id
	 */
	protected void sendZanRequest(String id) {
		responseCode = 102;
		List<NameValuePair> nameParis = getNameValuePair();
		// Posts styp 1, typ 4 and the target id as oid to WS_UPDATEZAN; the reply goes through
		// responseHandler to onDeal.
		nameParis.add(new BasicNameValuePair("styp","1"));
		nameParis.add(new BasicNameValuePair("typ","4"));
		nameParis.add(new BasicNameValuePair("oid",id));
		HttpBusinessAPI.post(ServerFinals.WS_UPDATEZAN, nameParis, responseHandler);
	}
	
	/**
	 * 转发请求
	 * @param dynamicId
	 */
	protected void sendAddRequest(String dynamicId){
		responseCode = 104;
		List<NameValuePair> nameParis = getNameValuePair();
		// The d parameter is one JSON string with fixed type, theme and repsource values and
		// dynamicId placed in dynid.
		nameParis.add(new BasicNameValuePair("d","{\"dynamic\":{\"type\":\"3\",\"content\":\"\",\"theme\":\"5\",\"repcontent\":\"\",\"repsource\":\"0\",\"dynid\":\""+dynamicId+"\"}}"));
		HttpBusinessAPI.post(ServerFinals.WS_ADDDYNAMIC, nameParis, responseHandler);
	}
	
}
