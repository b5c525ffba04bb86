/*
 * Base screen that registers itself with AppManager on creation and unregisters and finishes on
 * destroy. It reports resume and pause to MobclickAgent. When a user is logged in, it copies that
 * user's profile fields into public fields that subclasses can read.
 */
package com.cyvelix.nt.app;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.cyvelix.nt.common.NtContext;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class BaseActivity extends FragmentActivity {

    /**
     * These defaults stay in place when no user is logged in during onCreate.
     */
    public int MyId = 0;
    public int MyState = 0;
    public int MyCompanyId = 0;
    public String MyEmail = "";
    public String MyPhone = "";
    public String MyNickName = "";
    public String MyCompany = "";
    public String MyPortrait = "";
    public String MyPosition = "";

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppManager.getInstance().addActivity(this);

        if (NtContext.getInstance().isLogin(this))
            GetLoginInfo();
    }

    public interface BackPressHandler {
        public void activityOnResume();
        public void activityOnPause();
    }

    /**
     * Static, so one list is shared by every activity and outlives any single one.
     */
    public static ArrayList<BackPressHandler> mListeners = new ArrayList<BackPressHandler>();

    // 覆盖back事件
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    protected void onResume() {
        super.onResume();

        MobclickAgent.onResume(this);
    }

    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    protected void onDestroy() {
        super.onDestroy();

        // Removes this activity from AppManager's list and calls finish on it again.
        AppManager.getInstance().finishActivity(this);
    }

    private void GetLoginInfo(){

        // A snapshot taken once in onCreate; later profile changes are not reflected until the
        // screen is recreated.
        MyId = NtContext.getInstance().getUserInfo().getUserId();
        MyCompanyId = NtContext.getInstance().getUserInfo().getCompanyId(); // 公司信息
        MyState = NtContext.getInstance().getUserInfo().getState();
        MyEmail =  NtContext.getInstance().getUserInfo().getUserEmail();
        MyPhone =  NtContext.getInstance().getUserInfo().getUserPhone();
        MyNickName =  NtContext.getInstance().getUserInfo().getNickName();
        MyPortrait =  NtContext.getInstance().getUserInfo().getPortrait();
        MyPosition =  NtContext.getInstance().getUserInfo().getPosition();
        MyCompany =  NtContext.getInstance().getUserInfo().getCompanyName();

    }
}
