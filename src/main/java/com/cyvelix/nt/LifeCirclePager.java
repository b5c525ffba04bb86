/*
 * Hosts two embedded activities, a dynamic list and a goods list, as the two pages of a ViewPager
 * under a custom title bar, using a LocalActivityManager to start them and pass on lifecycle
 * calls. Swiping slides a marker bar half the screen wide and recolors the two tab labels, and
 * tapping a label jumps to its page. The filter button opens a ThemeDialog; the chosen item id is
 * posted as message 3 to the handler of whichever embedded activity is on the current page.
 * Sub-themes come from an asynchronous web request parsed into cThemes and returned by
 * getSubThemes, and returning from the publish screen refreshes the first page's list.
 */
package com.cyvelix.nt;

import android.app.LocalActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvelix.nt.entity.ItemData;
import com.cyvelix.nt.ntinterface.IRefreshListView;
import com.cyvelix.nt.util.CWebService;
import com.cyvelix.nt.util.Tool;
import com.cyvelix.nt.widget.ThemeDialog;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;
import com.cyvelix.nt.finals.ServerFinals;

public class LifeCirclePager extends FragmentActivity implements ThemeDialog.IThemeDataPrecessor{
	private RelativeLayout titleLeftRel;
	private TextView leftChildText;
    private TextView rightChildText;
    private TextView titleLeftText;
	private ImageView titleLeftImage;
    private ImageView titleRightImageOne;
    private ImageView titleRightImageTwo;
	private RelativeLayout titleRightRelOne;
	private RelativeLayout titleRightRelTwo;
	private LinearLayout switchBarLine;
	
	/**
	 * theme, themeId and sourceFrom come from the launching intent and are passed unchanged to
	 * both embedded activities.
	 */
	private String theme;
	private int themeId;
	private int sourceFrom;

    /**
     * Half the display width in pixels, used both as the marker bar's width and as the distance
     * the bar moves per page.
     */
    private int width = 0;
    /**
     * Set only in onPageSelected; it picks which embedded activity gets filter selections and
     * which branch of onPageScrolled animates.
     */
    private int currentPage = 0;
    /**
     * X offset where the last marker animation ended, used as the start of the next one so that
     * successive animations join up.
     */
    private int beforePosition = 0;
	private LocalActivityManager manager = null;

	private ViewPager viewPager;
    private LinearLayout markLine;  //创建layout,用来实现标记引导条动画移动
    private List<View> list = new ArrayList<View>();
    private static final int REQUEST_DYNAMIC_DETAIL = 11;
    
	private ThemeDialog themeDialog;
	/**
	 * Stays null until the web callback runs, which first replaces it with a new empty list.
	 */
	private List<ItemData> cThemes;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);  
        // requestWindowFeature has to come before setContentView, because the platform rejects
        // window features requested after content is set; setFeatureInt then installs the custom
        // title layout.
        setTheme(R.style.CustomTitleBar2);  
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        setContentView(R.layout.activity_viewpager);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar_for_theme_detail);	    
	    
	    Intent intent = getIntent();
	    themeId = intent.getIntExtra("themeid", 0);
	    theme = intent.getStringExtra("themename");
	    sourceFrom = intent.getIntExtra("sourcefrom", 0);
	    
	    // finish only schedules closing, so the rest of onCreate still runs with themeId 0.
	    if(themeId <= 0){
	    	finish();
	    }
	    
		titleLeftRel = (RelativeLayout)findViewById(R.id.titlebar_themeleft);
		titleLeftImage = (ImageView)findViewById(R.id.titlebar_themeleft_image);
		titleLeftText = (TextView)findViewById(R.id.titlebar_themetext);
	    titleRightRelOne = (RelativeLayout)findViewById(R.id.titlebar_themeright_one);
		titleRightImageOne = (ImageView)findViewById(R.id.titlebar_themeright_image_one);
		titleRightRelTwo = (RelativeLayout)findViewById(R.id.titlebar_themeright_two);
		titleRightImageTwo = (ImageView)findViewById(R.id.titlebar_themeright_image_two);
		switchBarLine = (LinearLayout)findViewById(R.id.switchbar_line);
		leftChildText = (TextView)findViewById(R.id.leftchild_text);
		rightChildText = (TextView)findViewById(R.id.rightchild_text);
		
		titleLeftImage.setImageResource(R.drawable.back);
		titleLeftText.setText(theme);
		titleRightImageOne.setImageResource(R.drawable.fabu_pen);
		titleRightImageTwo.setImageResource(R.drawable.shaixuan_dialog);
		leftChildText.setText("动态");
		rightChildText.setText("商品");
		leftChildText.setTextColor(getResources().getColor(R.color.bot_tabar_select_txt));
		rightChildText.setTextColor(getResources().getColor(R.color.bot_tabar_normal_txt));
		
        manager = new LocalActivityManager(this, true);    
        // Saved state reaches the manager here, before getView starts any embedded activity.
        manager.dispatchCreate(savedInstanceState);

	    viewPager = (ViewPager) findViewById(R.id.viewPager);
        markLine = (LinearLayout) findViewById(R.id.mark_line);

        ViewPager.OnPageChangeListener listener = new OnPageChangeListener_mark();
        viewPager.setOnPageChangeListener(listener);

        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // For example, a 1080 px wide display gives width 540, so the marker covers exactly one of
        // the two tab labels.
        width = wm.getDefaultDisplay().getWidth()/2;
        Log.e("error", String.valueOf(width));
        ViewGroup.LayoutParams layoutParams = markLine.getLayoutParams();
        layoutParams.width = width;
        markLine.setLayoutParams(layoutParams);

        // The adapter receives this local list, not the field of the same name.
        ArrayList<View> list = new ArrayList<View>();
        
        Intent intentDy = new Intent(this, DynamicListActiviy2.class);
        Bundle bundle = new Bundle();
        bundle.putInt("themeid", themeId);
        bundle.putString("themename", theme);
        bundle.putInt("sourcefrom", sourceFrom);
        intentDy.putExtras(bundle);
        // The ids "A" and "B" are the keys later passed to manager.getActivity, and the add order
        // makes "A" page 0 and "B" page 1.
        list.add(getView("A", intentDy));
        
        Intent intentG = new Intent(this, GoodsListActiviy.class);
        Bundle bundle2 = new Bundle();
        bundle2.putInt("themeid", themeId);
        bundle2.putString("themename", theme);
        bundle2.putInt("sourcefrom", sourceFrom);
        intentG.putExtras(bundle2);
        list.add(getView("B", intentG));
        
        viewPager.setAdapter(new Adapter(this, list));
        viewPager.setCurrentItem(0);
	    
	    titleLeftRel.setOnClickListener(titleLeftRelClickLis);
	    titleRightRelOne.setOnClickListener(titleRightRelOneClickLis);
	    titleRightRelTwo.setOnClickListener(titleRightRelTwoClickLis);
	    // The indices match the page order set by the adds above.
	    leftChildText.setOnClickListener(new MyOnClickListener(0));
        rightChildText.setOnClickListener(new MyOnClickListener(1));
	    
	    // Starts the request at creation; cThemes is null until its callback runs.
	    loadFilterItems();
	}
	//页面滑动时移动标记引导条，切换页面时更新标签颜色
    private class OnPageChangeListener_mark implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
            Log.e("error", "arg1="+arg1);
            Log.e("error", "arg0="+arg0);
            // arg0 is the leftmost visible page and arg1 the scroll fraction. When arg0 equals
            // currentPage the user drags forward; with width 540, currentPage 0 and arg1 0.5 the
            // marker target is 270.
            if(arg0 == currentPage){
                TranslateAnimation anima = new TranslateAnimation(beforePosition, currentPage*width+width* arg1, 0, 0);
                beforePosition = (int) (currentPage*width+width * arg1);
                //触发动画后是否保留动画效果的状态。true表示完成后的状态，false表示保留动画前状态。
                anima.setFillAfter(true);
                //动画的持续时间，单位为毫秒
                anima.setDuration(500);
                markLine.startAnimation(anima);
            }else if(arg0+1 == currentPage){
                TranslateAnimation anima = new TranslateAnimation(beforePosition, width * arg0 + width*arg1, 0, 0);
                beforePosition = (int) (width * arg0 + width*arg1);
                // Keeping the end state matters because the next animation starts from
                // beforePosition, which is where this one leaves the bar.
                anima.setFillAfter(true);
                anima.setDuration(500);
                markLine.startAnimation(anima);
            }
        }

        @Override
        public void onPageSelected(int pagerIndex) {

            // The else branch below greys both labels for any index other than 0 or 1.
            currentPage = pagerIndex;
            if (currentPage == 0) {
            	leftChildText.setTextColor(getResources().getColor(R.color.bot_tabar_select_txt));
            	rightChildText.setTextColor(getResources().getColor(R.color.bot_tabar_normal_txt));
            }else if (currentPage == 1) {
            	leftChildText.setTextColor(getResources().getColor(R.color.bot_tabar_normal_txt));
            	rightChildText.setTextColor(getResources().getColor(R.color.bot_tabar_select_txt));
            }else{
            	leftChildText.setTextColor(getResources().getColor(R.color.bot_tabar_normal_txt));
            	rightChildText.setTextColor(getResources().getColor(R.color.bot_tabar_normal_txt));
            }
        }

    }
    //获取Activity       
    private View getView(String id, Intent intent) { 
        // The manager starts the activity under the given id and returns its Window; the decor
        // view of that window is what the pager shows as a page.
        return manager.startActivity(id, intent).getDecorView();    
    } 
    
    /**
     * Pages are the prebuilt decor views, so instantiateItem returns the view itself as the page
     * key and isViewFromObject is a plain identity check.
     */
    public class Adapter extends PagerAdapter {
        private List<View> list;

        public Adapter(Context context, List<View> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ViewPager pViewPager = ((ViewPager) container);
            // Only the view leaves the pager; the embedded activity stays in the manager, so
            // instantiateItem can add the same view again later.
            pViewPager.removeView(list.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ViewPager pViewPager = ((ViewPager) container);
            pViewPager.addView(list.get(position));
            return list.get(position);
        }

    }
    //标记按钮点击事件
    public class MyOnClickListener implements View.OnClickListener {
        private int index = 0;

        public MyOnClickListener(int i) {
            index = i;
        }

        @Override
        public void onClick(View v) {
            // Changing the page fires onPageSelected, which updates currentPage and the label
            // colors.
            viewPager.setCurrentItem(index);
        }
    };

	private View.OnClickListener titleLeftRelClickLis = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			finish();
		}
	};
	
	public View.OnClickListener titleRightRelOneClickLis = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
            // Opens the publish screen with type 1 and themeid 1; its result arrives in
            // onActivityResult under REQUEST_DYNAMIC_DETAIL.
            Intent intent = new Intent(LifeCirclePager.this, DynamicPublish_2.class);
            Bundle bundle = new Bundle();
            bundle.putInt("type", 1);
            bundle.putInt("themeid", 1);
            intent.putExtras(bundle);
            startActivityForResult(intent, REQUEST_DYNAMIC_DETAIL);
		}
		
	};
	
	private View.OnClickListener titleRightRelTwoClickLis = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			initThemesSpinner();
		}
	};
	
	private void initThemesSpinner() {
		// A new dialog is built on every tap of the filter button.
		themeDialog = new ThemeDialog(LifeCirclePager.this, themeId);
		themeDialog.listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// With a null or empty source the dialog is only dismissed.
				if(themeDialog.themeSource != null && themeDialog.themeSource.size() != 0){
					ItemData item = themeDialog.themeSource.get(position);
					themeDialog.dismiss();
					// Only positive ids are forwarded; page 0 sends message 3 with the id to
					// activity "A", any other page to activity "B".
					if(item != null && item.getId() > 0){
						if(currentPage == 0){
							((DynamicListActiviy2)manager.getActivity("A")).handle.obtainMessage(3, Integer.valueOf(item.getId())).sendToTarget();
						}else{
							((GoodsListActiviy)manager.getActivity("B")).handle.obtainMessage(3, Integer.valueOf(item.getId())).sendToTarget();
						}
					}
				}else{
					themeDialog.dismiss();
				}
			}
		});
	}
	
	private void loadFilterItems(){
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// Sends the request with an empty parameter list; all parsing happens in the callback.
		CWebService.reqSessionHandler(LifeCirclePager.this, ServerFinals.WS_GETTHEMES, params, new CWebService.WebHandlerCallBack() {
			@Override
			public void callBack(String result) {
				try {
					List<ItemData> pThemes = new ArrayList<ItemData>();
					cThemes = new ArrayList<ItemData>();
					if(result != null && result != ""){
						JSONObject jo = new JSONObject(result);
						// resultcode is read as a string and parsed; a non-numeric value throws
						// and lands in the catch below.
						int rcode = Integer.valueOf(jo.getString("resultcode"));
						if(rcode > 0){
							JSONObject resJo = jo.getJSONObject("result");
							if (resJo != null) {
								JSONArray tArr = resJo.getJSONArray("themes");
								if (tArr != null) {
									for (int i = 0; i < tArr.length(); i++) {
										JSONObject tJo = (JSONObject)tArr.opt(i);
										int id = tJo.getInt("id");
										// Only the theme with id 1 is used; the return after its
										// children ends the scan, so later themes are never read.
										if(id == 1){
											JSONArray childArr = tJo.getJSONArray("child");
											if(childArr != null){
							        			for(int j = 0; j < childArr.length(); j++){
							        				JSONObject childJo = (JSONObject)childArr.opt(j);
								        			int cId = childJo.getInt("id");
								        			String cName = Tool.decode(childJo.getString("name"));
								        			// Children with an id of zero or less are skipped.
								        			if(cId > 0){
								        				ItemData item = new ItemData();
								        				item.setId(cId);
								        				item.setContent(cName);
								        				cThemes.add(item);
								        			}						    				
							        			}
							        			return;
							        		}
										}else{
											continue;
										}
									}
								}
							}
						}
					}
				}catch (Exception e) {
					// On any parse failure cThemes keeps whatever items were added before the
					// exception.
					e.printStackTrace();
				}
			}
		});
	}
	@Override
	public List<ItemData> getSubThemes() {
		// Returns null before the callback has run, and afterwards the parsed list, which may be
		// empty.
		return cThemes;
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Forwarding each host lifecycle step keeps the embedded activities in step with this one.
		manager.dispatchResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// isFinishing tells the manager whether this pause is the start of the host closing.
		manager.dispatchPause(isFinishing());
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		manager.dispatchDestroy(isFinishing());
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Runs whatever the resultCode, including a cancelled publish, and always refreshes
		// activity "A" with a null argument, whichever page is showing.
		switch(requestCode){
			case REQUEST_DYNAMIC_DETAIL:{
				IRefreshListView listView = (IRefreshListView) manager.getActivity("A");
				listView.refreshListView(null);
			}
		}
	}
}
