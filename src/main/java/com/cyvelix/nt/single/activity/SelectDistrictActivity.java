/*
 * Shows a full-screen bottom popup with two linked wheels, one for provinces and one for cities,
 * and reports the chosen pair to a Handler. The constructor builds and shows the popup at once,
 * copies the province list and the province-id-to-cities map from AppManager into arrays, and
 * fills the city wheel for the current province. Both wheels report to onChanged. Moving the
 * province wheel rebuilds the city list through updateCities, and moving the city wheel refreshes
 * mCurrentProvice and mCurrentCity. Confirm sends getValue() as the message object and closes the
 * popup.
 */
package com.cyvelix.nt.single.activity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.Handler;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyvelix.nt.R;
import com.cyvelix.nt.app.AppManager;
import com.cyvelix.nt.single.bean.AreaData;
import com.fenbetec.district.OnWheelChangedListener;
import com.fenbetec.district.TextWheelAdapter;
import com.fenbetec.district.WheelView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectDistrictActivity extends PopupWindow implements OnWheelChangedListener{
	
	private Context mContext;
	private WheelView provinceWheelView;//省份
	private WheelView cityWheelView;//城市
    private AreaData[] mProvinceDatas;  //所有省 
    /**
     * Keyed by a province's getAddressId(); the constructor replaces this instance with a freshly
     * filled map.
     */
    private Map<String, AreaData[]> mCitisDatasMap = new HashMap<String, AreaData[]>(); //key省份的id，value市
    private AreaData mCurrentProvice;//当前省   	
    private AreaData mCurrentCity;//当前市  
    private TextWheelAdapter<AreaData> pAdapter;
    private TextWheelAdapter<AreaData> cAdapter;
    private TextView titleTv;
    private TextView confirmTv;
    private int mType;//选择籍贯还是居住地
    private int mDefIndex;//省级联动默认显示哪一个
    
	/**
	 * The popup is shown from inside the constructor, so callers only construct it. A type of 1 or
	 * 2 picks the title and whether confirm posts message 4 or 5 to handler.
	 */
	public SelectDistrictActivity (Context mContext, Handler handler,View parent, int type,int defIndex){
		super();
		this.mContext = mContext;
		this.mType = type;
		this.mDefIndex = defIndex;
		
		final View view = View.inflate(mContext, R.layout.select_district, null);
		view.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.fade_ins));
		LinearLayout ll_popup = (LinearLayout) view.findViewById(R.id.layout);
		ll_popup.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.push_bottom_in_2));

		setWidth(LayoutParams.MATCH_PARENT);
		setHeight(LayoutParams.MATCH_PARENT);
		setFocusable(true);
		setOutsideTouchable(true);
		setContentView(view);

		showAtLocation(parent, Gravity.BOTTOM, 0, 0);
		// Touch y is measured inside the full-screen content, so lifting a finger above the top
		// edge of the R.id.layout panel dismisses the popup. Other touches return false and reach
		// the wheels.
		setTouchInterceptor(new OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				int height = view.findViewById(R.id.layout).getTop();
				int y = (int) event.getY();
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (y < height) {
						dismiss();
						return true;
					}
				}
				return false;
			}
		});

		update();
		titleTv = (TextView) view.findViewById(R.id.title);
		confirmTv = (TextView) view.findViewById(R.id.receiver_confirm_tv);
		provinceWheelView = (WheelView) view.findViewById(R.id.province);
		cityWheelView = (WheelView) view.findViewById(R.id.city);
		
		// Any other type keeps the layout's default title, and confirm then sends nothing but
		// still dismisses.
		if(mType == 1){
			titleTv.setText(R.string.home);
		}else if(mType == 2){
			titleTv.setText(R.string.place);
		}
		
		// TextWheelAdapter is built from an array, so the shared province list is copied element
		// by element in the same order.
		List<AreaData> tem1 = AppManager.getInstance().getmProvinceDatas();
		mProvinceDatas = new AreaData[tem1.size()];
		for(int i=0;i<tem1.size();i++){
			mProvinceDatas[i] = tem1.get(i);
		}
		
		mCitisDatasMap = new HashMap<String, AreaData[]>();
		Map<String, List<AreaData>> temp = AppManager.getInstance().getmCitisDatasMap();
		for(String tem:temp.keySet()){
			List<AreaData> data = temp.get(tem);
			AreaData[] tem2 = new AreaData[data.size()];
			for(int i=0;i<tem2.length;i++){
				tem2[i] = data.get(i);
			}
			mCitisDatasMap.put(tem, tem2);
		}
		
		pAdapter = new TextWheelAdapter<AreaData>(mContext, mProvinceDatas);
		provinceWheelView.setViewAdapter(pAdapter);
		
		// One listener serves both wheels; onChanged tells them apart by reference.
		provinceWheelView.addChangingListener(this);
		cityWheelView.addChangingListener(this);
		
		provinceWheelView.setVisibleItems(10);
		cityWheelView.setVisibleItems(10);
		
		// Must run after the province adapter is set, because it reads the province wheel's
		// current item to pick the city list.
		updateCities();
		
		confirmTv.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(mType == 1){
					handler.obtainMessage(4, getValue()).sendToTarget();
				}else if(mType == 2){
					handler.obtainMessage(5, getValue()).sendToTarget();
				}
				dismiss();
			}
		});
	}
	

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		if (wheel == provinceWheelView) {
			updateCities();
		} else if (wheel == cityWheelView) {
			int pCurrent = provinceWheelView.getCurrentItem();
            mCurrentProvice = mProvinceDatas[pCurrent];
            int cCurrent = cityWheelView.getCurrentItem();
            // If the province has no entry in the map, mCurrentCity stays at the placeholder that
            // updateCities set.
            AreaData[] cities = mCitisDatasMap.get(mCurrentProvice.getAddressId());
            if (cities != null) {
                mCurrentCity = cities[cCurrent];
            }
		}
	}
	
	private void updateCities() {
		int pCurrent = provinceWheelView.getCurrentItem();
        mCurrentProvice = mProvinceDatas[pCurrent];
        AreaData[] cities = mCitisDatasMap.get(mCurrentProvice.getAddressId());
        // A missing key gives a one-item list holding a blank AreaData, so the city wheel is never
        // empty and mCurrentCity is never null.
        if (cities == null) {
            cities = new AreaData[] { new AreaData() };
        }
        cAdapter = new TextWheelAdapter<AreaData>(mContext, cities);
        cityWheelView.setViewAdapter(cAdapter);
        // Reset to the first city because the previous index may lie past the end of the new,
        // shorter list.
        cityWheelView.setCurrentItem(0);
        mCurrentCity = cities[0];
	}
	
	/**
	 * Joins the province name and city name with no separator, then adds a dash and the city id.
	 * For example, names "X" and "Y" with id "7" give "XY-7".
	 */
	public String getValue(){
		return new StringBuilder().append(mCurrentProvice.getAddressName()).append(mCurrentCity.getAddressName()).append("-").append(mCurrentCity.getAddressId()).toString();
	}
	
	private Drawable getDrawable() {
		ShapeDrawable mDrawable = new ShapeDrawable(new OvalShape());
		int color = mContext.getResources().getColor(android.R.color.transparent);
		mDrawable.getPaint().setColor(color);
		return mDrawable;
	}
}
