/*
 * Hosts two embedded child activities as swipeable pages under a custom title bar, with a sliding
 * indicator line and two tab labels. onCreate reads the theme id, name and source from the
 * launching intent, starts both children through a LocalActivityManager under the ids "A" and "B",
 * and hands their decor views to a ViewPager adapter. Page callbacks move the indicator, recolor
 * the labels and keep currentPage, which later decides which child receives a filter choice. Title
 * bar buttons close the screen, open a publishing screen whose result refreshes child "A", or open
 * a ThemeDialog. Host lifecycle callbacks are forwarded to the manager so the children follow the
 * host.
 */
package com.cyvelix.nt.single.activity;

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

import com.cyvelix.nt.R;
import com.cyvelix.nt.entity.ItemData;
import com.cyvelix.nt.ntinterface.IRefreshListView;
import com.cyvelix.nt.util.UserAuthedShowUtils;
import com.cyvelix.nt.widget.ThemeDialog;

import java.util.ArrayList;
import java.util.List;

public class SinglePager extends FragmentActivity implements ThemeDialog.IThemeDataPrecessor{
    private RelativeLayout titleLeftRel;
    private ImageView titleLeftImage;
    private TextView titleLeftText;
    private RelativeLayout titleRightRelOne;
    private ImageView titleRightImageOne;
    private RelativeLayout titleRightRelTwo;
    private ImageView titleRightImageTwo;
    private ViewPager viewPager;
    private TextView leftChildText;
    private TextView rightChildText;
    private LinearLayout markLine;
    private LinearLayout switchBarLine;

    /**
     * width is half the screen width in pixels, set in onCreate; currentPage is the last selected
     * page; beforePosition is the x offset where the indicator's previous animation ended, so the
     * next one starts from there.
     */
    private int width = 0;
    private int currentPage = 0;
    private int beforePosition = 0;
    private List<View> list = new ArrayList<View>();

    private int themeId;
    private String theme;
    private int sourceFrom;

    /**
     * Created in onCreate before any child is started; getView and every lifecycle dispatch below
     * depend on it.
     */
    private LocalActivityManager manager = null;
    private ThemeDialog themeDialog;
    private List<ItemData> cThemes;

    /**
     * Request code for the publishing screen, matched again in onActivityResult.
     */
    private static final int REQUEST_DYNAMIC_DETAIL = 11;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme and the custom title feature have to be set before setContentView, and
        // setFeatureInt only after it, or the custom title bar layout is not applied.
        setTheme(R.style.CustomTitleBar2);
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        setContentView(R.layout.activity_viewpager);
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar_for_theme_detail);

        Intent intent = getIntent();
        // A missing "themeid" extra reads as 0, which the check below treats as invalid.
        this.themeId = intent.getIntExtra("themeid", 0);
        this.theme = intent.getStringExtra("themename");
        this.sourceFrom = intent.getIntExtra("sourcefrom", 0);

        // finish only schedules closing; the rest of onCreate still runs, so the views and
        // children below are built even for an invalid id.
        if (this.themeId <= 0) {
            this.finish();
        }

        titleLeftRel = (RelativeLayout) findViewById(R.id.titlebar_themeleft);
        titleLeftImage = (ImageView) findViewById(R.id.titlebar_themeleft_image);
        titleLeftText = (TextView) findViewById(R.id.titlebar_themetext);

        titleRightRelOne = (RelativeLayout) findViewById(R.id.titlebar_themeright_one);
        titleRightImageOne = (ImageView) findViewById(R.id.titlebar_themeright_image_one);

        titleRightRelTwo = (RelativeLayout) findViewById(R.id.titlebar_themeright_two);
        titleRightImageTwo = (ImageView) findViewById(R.id.titlebar_themeright_image_two);

        this.switchBarLine = (LinearLayout) findViewById(R.id.switchbar_line);
        leftChildText = (TextView) findViewById(R.id.leftchild_text);
        rightChildText = (TextView) findViewById(R.id.rightchild_text);

        titleLeftImage.setImageResource(R.drawable.back);
        titleLeftText.setText(this.theme);

        titleRightImageOne.setImageResource(R.drawable.fabu_pen);
        titleRightImageTwo.setImageResource(R.drawable.shaixuan_dialog);

        leftChildText.setText("动态");
        rightChildText.setText("待解救");

        leftChildText.setTextColor(getResources().getColor(
                R.color.bot_tabar_select_txt));
        rightChildText.setTextColor(getResources().getColor(
                R.color.bot_tabar_normal_txt));

        manager = new LocalActivityManager(this, true);
        // Passes the saved state to the manager so the embedded children can restore theirs.
        manager.dispatchCreate(savedInstanceState);

        viewPager = (ViewPager) findViewById(R.id.viewPager);
        markLine = (LinearLayout) findViewById(R.id.mark_line);

        ViewPager.OnPageChangeListener listener = new OnPageChangeListener_mark();
        viewPager.setOnPageChangeListener(listener);

        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // each tab indicator covers half of the screen width
        width = wm.getDefaultDisplay().getWidth() / 2;

        Log.e("error", String.valueOf(width));
        ViewGroup.LayoutParams layoutParams = markLine.getLayoutParams();
        layoutParams.width = width;
        markLine.setLayoutParams(layoutParams);

        List<View> list = new ArrayList<View>();

        // Only child "A" receives the theme id, name and source; child "B" is started with an
        // empty bundle.
        Intent intent1 = new Intent(this, SingleDynamicListActiviy.class);
        Bundle bundle1 = new Bundle();
        bundle1.putInt("themeid", themeId);
        bundle1.putString("themename", theme);
        bundle1.putInt("sourcefrom", sourceFrom);
        intent1.putExtras(bundle1);

        // The ids "A" and "B" are used again with manager.getActivity in the filter dialog and in
        // onActivityResult, so they must stay in sync with these calls.
        list.add(getView("A", intent1));

        Intent intent2 = new Intent(this, SingleListActivity.class);
        Bundle bundle2 = new Bundle();
        intent2.putExtras(bundle2);

        list.add(getView("B", intent2));

        // Page order matters: index 0 is the dynamic list and index 1 the second list, and the tab
        // listeners, onPageSelected and the filter branch all assume it.
        viewPager.setAdapter(new Adapter(this, list));
        viewPager.setCurrentItem(0);

        titleLeftRel.setOnClickListener(titleLeftRelClickLis);
        titleRightRelOne.setOnClickListener(titleRightRelOneClickLis);
        titleRightRelTwo.setOnClickListener(titleRightRelTwoClickLis);
        leftChildText.setOnClickListener(new MyOnClickListener(0));
        rightChildText.setOnClickListener(new MyOnClickListener(1));

        // Runs after setCurrentItem(0), so getCurrentItem returns 0 and the filter items get
        // filled.
        this.loadFilterItems();
    }

    /**
     * startActivity returns the child's Window; its decor view becomes the page shown in the
     * pager.
     */
    private View getView(String id, Intent intent) {
        return manager.startActivity(id, intent).getDecorView();
    }

    @Override
    public void onBackPressed() {
        this.finish();
    }

    /**
     * The target page is fixed at construction; switching pages makes the pager call
     * onPageSelected, which recolors the labels.
     */
    public class MyOnClickListener implements View.OnClickListener {
        private int index = 0;

        public MyOnClickListener(int position) {
            index = position;
        }

        public void onClick(View v) {
            viewPager.setCurrentItem(index);
        }
    }

    private class OnPageChangeListener_mark implements ViewPager.OnPageChangeListener {

        public void onPageScrollStateChanged(int state) {

        }

        /**
         * Example with width 540 and currentPage 0: dragging toward page 1 gives position 0 and
         * offset 0.5, so the line slides to 270; dragging back from page 1 gives position 0 and
         * offset 0.25, matching position + 1 == currentPage, so the target is 135. Other position
         * values start no animation.
         */
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            Log.e("error", "arg1=" + positionOffset);
            Log.e("error", "arg0=" + position);
            if (position == currentPage) {
                TranslateAnimation anima = new TranslateAnimation(
                        beforePosition, currentPage * width + width * positionOffset,
                        0.0F, 0.0F);
                // Stores the end point so the next animation starts where this one stopped;
                // setFillAfter keeps the line there after the animation ends.
                beforePosition = (int) (currentPage * width + width * positionOffset);
                anima.setFillAfter(true);
                anima.setDuration(500);
                markLine.startAnimation(anima);
            } else if (position + 1 == currentPage) {
                TranslateAnimation anima = new TranslateAnimation(
                        beforePosition, width * position + width * positionOffset, 0.0F, 0.0F);
                beforePosition = (int) (width * position + width * positionOffset);
                anima.setFillAfter(true);
                anima.setDuration(500);
                markLine.startAnimation(anima);
            }
        }

        /**
         * With two pages only the first two branches apply; the last branch greys both labels.
         */
        public void onPageSelected(int position) {

            currentPage = position;
            if (currentPage == 0) {
                leftChildText.setTextColor(getResources().getColor(
                        R.color.bot_tabar_select_txt));
                rightChildText.setTextColor(getResources().getColor(
                        R.color.bot_tabar_normal_txt));
            } else if (currentPage == 1) {
                leftChildText.setTextColor(getResources().getColor(
                        R.color.bot_tabar_normal_txt));
                rightChildText.setTextColor(getResources().getColor(
                        R.color.bot_tabar_select_txt));
            }else {
                leftChildText.setTextColor(getResources().getColor(
                        R.color.bot_tabar_normal_txt));
                rightChildText.setTextColor(getResources().getColor(
                        R.color.bot_tabar_normal_txt));
            }
        }
    }

    /**
     * Pages are views that already exist, so instantiateItem adds the view and returns it as its
     * own key, which lets isViewFromObject compare by identity.
     */
    public class Adapter extends PagerAdapter {

        private List<View> list;

        public Adapter(Context mContext, List<View> list) {
            super();
            this.list = list;
        }

        public int getCount() {
            return list.size();
        }

        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        public void destroyItem(ViewGroup container, int position, Object object) {
            ViewPager pViewPager = ((ViewPager) container);
            // Removes the same view that instantiateItem added for this position.
            pViewPager.removeView(list.get(position));
        }

        public Object instantiateItem(ViewGroup container, int position) {

            ViewPager pViewPager = ((ViewPager) container);
            pViewPager.addView(list.get(position));
            return list.get(position);
        }
    }

    private View.OnClickListener titleLeftRelClickLis = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            SinglePager.this.finish();
        }
    };

    public View.OnClickListener titleRightRelOneClickLis = new View.OnClickListener(){
        @Override
        public void onClick(View view) {
            // The return value tells whether the user may publish; the publishing screen opens
            // only when it is true.
            boolean isAuthed = UserAuthedShowUtils.showDialog(SinglePager.this);
            if (isAuthed){
                Intent intent = new Intent(SinglePager.this,SinglePublishActivity.class);
                startActivityForResult(intent, REQUEST_DYNAMIC_DETAIL);
            }
        }
    };

    private View.OnClickListener titleRightRelTwoClickLis = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            SinglePager.this.initThemesSpinner();
        }
    };

    /**
     * 对话框初始化的数据进行选择处理
     */
    private void initThemesSpinner() {
        // A new dialog is built on every click, with the current theme id.
        themeDialog = new ThemeDialog(this, this.themeId);
        themeDialog.listview
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, final View view, final int position,
                                            long id) {
                        // With no items there is nothing to choose, so the dialog is closed
                        // without notifying any child.
                        if (themeDialog.themeSource == null
                                || themeDialog.themeSource.size() == 0) {
                            themeDialog.dismiss();
                            return;
                        }
                        final ItemData themeData = themeDialog.themeSource.get(position);
                        themeDialog.dismiss();
                        // Items need a positive id; the entries built in loadFilterItems carry
                        // themeId, so they pass only when themeId is above 0.
                        if (themeData != null && themeData.getId() > 0) {
                            // Position maps to a filter code: on page 0, 1 gives 9, 2 gives 10 and
                            // any other gives 8; on page 1, 1 gives 2, 2 gives 3 and any other
                            // keeps 1. The code goes as the object of a message with what 3 to the
                            // child's handle.
                            int which = 1;
                            if (currentPage == 0) {// 动态
                                switch (position) {
                                    case 1:
                                        which = 9;
                                        break;
                                    case 2:
                                        which = 10;
                                        break;
                                    default:
                                        which = 8;
                                        break;
                                }
                                // The cast holds because child "A" was started from
                                // SingleDynamicListActiviy in onCreate.
                                SingleDynamicListActiviy simpleDynamicListActiviy = (SingleDynamicListActiviy) manager.getActivity("A");
                                simpleDynamicListActiviy.handle.obtainMessage(3, which).sendToTarget();
                            } else {// 待解救
                                switch (position) {
                                    case 1:
                                        which = 2;
                                        break;
                                    case 2:
                                        which = 3;
                                        break;
                                }
                                // Child "B" was started from SingleListActivity, so this cast
                                // matches it.
                                SingleListActivity singleListActivity = (SingleListActivity) manager.getActivity("B");
                                singleListActivity.handle.obtainMessage(3, which).sendToTarget();
                            }
                        }
                    }
                });
    }

    /**
     * 过滤
     */
    private void loadFilterItems() {
        // The list is created lazily and refilled only while page 0 is current, giving two entries
        // that both carry themeId; onCreate is its only caller.
        if (cThemes == null) {
            cThemes = new ArrayList<ItemData>();
        }
        int currentItem = viewPager.getCurrentItem();
        if(currentItem == 0){
            cThemes.clear();
            ItemData data = new ItemData();
            data.setId(themeId);
            data.setContent("看男生");
            cThemes.add(data);

            ItemData data2 = new ItemData();
            data2.setId(themeId);
            data2.setContent("看女生");
            cThemes.add(data2);
        }
    }

    @Override
    public List<ItemData> getSubThemes() {
        return cThemes;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes the embedded children together with the host.
        manager.dispatchResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // isFinishing tells the manager whether the children should finish along with the host.
        manager.dispatchPause(isFinishing());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Destroys the embedded children after the host's own onDestroy.
        manager.dispatchDestroy(isFinishing());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result code is not checked, so returning from the publishing screen in any way
        // refreshes child "A", which must implement IRefreshListView.
        switch (requestCode) {
            case REQUEST_DYNAMIC_DETAIL:
                IRefreshListView delegate = (IRefreshListView) manager.getActivity("A");
                delegate.refreshListView(null);
                break;
        }
    }
}
