/*
 * Base screen that, when a user is logged in, copies that user's profile fields into public fields
 * during onCreate. Unlike BaseActivity, it does no activity tracking or analytics and omits the
 * company id and position.
 */
package com.cyvelix.nt.app;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.cyvelix.nt.common.NtContext;

public class BaseFragmentActivity extends FragmentActivity {

    public int MyId = 0;
    public int MyState = 0;
    public String MyEmail = "";
    public String MyPhone = "";
    public String MyNickName = "";
    public String MyCompany = "";
    public String MyPortrait = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (NtContext.getInstance().isLogin(this))
            GetLoginInfo();


    }

    /**
     * A one-time snapshot taken in onCreate; it does not follow later profile changes.
     */
    private void GetLoginInfo(){

        MyId = NtContext.getInstance().getUserInfo().getUserId();
        MyState = NtContext.getInstance().getUserInfo().getState();
        MyEmail =  NtContext.getInstance().getUserInfo().getUserEmail();
        MyPhone =  NtContext.getInstance().getUserInfo().getUserPhone();
        MyNickName =  NtContext.getInstance().getUserInfo().getNickName();
        MyPortrait =  NtContext.getInstance().getUserInfo().getPortrait();
        MyCompany =  NtContext.getInstance().getUserInfo().getCompanyName();

    }
}
