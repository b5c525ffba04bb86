/*
 * Registration step that asks for the phone's contacts to be uploaded. The user can upload with a
 * button, skip from the title bar, or close, which offers to exit. A successful upload leads to
 * MainActivity when fromLogin is 1 and to RegisterActivity_3 otherwise, and finishes this page. A
 * failed upload opens ReadContactsRemind and keeps this page on the back stack. Skipping chooses
 * the next page from the authed state held in NtContext, and every path passes the intent's
 * registration values on.
 */
package com.cyvelix.nt;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvelix.nt.app.AppManager;
import com.cyvelix.nt.app.BaseActivity;
import com.cyvelix.nt.common.NtContext;
import com.cyvelix.nt.util.MobileMemberListOper;
import com.cyvelix.nt.util.NetUtil;
import com.cyvelix.nt.util.T;
import com.cyvelix.nt.widget.ConfirmDialog;
import com.cyvelix.nt.widget.ProcessingDialog;

/**
 * 打开通讯录页
 *
 */
public class RegisterActivity_2 extends BaseActivity {

    private TextView titleCenter;
    private RelativeLayout titleLeftRel;
    private RelativeLayout titleRightRel;
    private ImageView titleLeftImage;
    private ImageView titleRightImage;
    private TextView titleRight;

    private Button uploadContactsBtn;

    private ProcessingDialog pDialog;
    private ConfirmDialog conDialog;

    private static final int COMPANYEMAIL_REQUEST_TIP = 1;

    // 接收注册成功时返回的参数
    private String regVCode;
    private int regUserId;
    private int fromLogin;
    private String regPhone;
    private String regEmail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        setContentView(R.layout.act_register_2);
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
                R.layout.titlebar);

        Intent intent = getIntent();
        regEmail = intent.getStringExtra("regEmail");
        regPhone = intent.getStringExtra("regPhone");
        regVCode = intent.getStringExtra("regVCode");
        regUserId = intent.getIntExtra("regUserId", 0);
        // A missing fromLogin reads as 0 here, unlike the -1 in ReadContactsRemind; both count as
        // the registration path, since only 1 selects login.
        fromLogin = intent.getIntExtra("fromLogin", 0);

        // Null extras become "" so the bundles built below never carry null strings.
        regEmail = ((regEmail == null) ? "" : regEmail);
        regPhone = ((regPhone == null) ? "" : regPhone);
        regVCode = ((regVCode == null) ? "" : regVCode);

        titleLeftRel = (RelativeLayout) findViewById(R.id.title_left);
        titleLeftImage = (ImageView) findViewById(R.id.title_left_image);
        titleCenter = (TextView) findViewById(R.id.title_center);
        titleRightRel = (RelativeLayout) findViewById(R.id.title_right);
        titleRightImage = (ImageView) findViewById(R.id.title_right_image);
        titleRight = (TextView) findViewById(R.id.title_right_tv);
        titleLeftImage.setImageResource(R.drawable.close);
        titleCenter.setText("信任关系计算");
        titleRightImage.setVisibility(View.GONE);
        // The right title text becomes a skip action, handled by passContactsClickLis.
        titleRight.setVisibility(View.VISIBLE);
        titleRight.setText("跳过");
        titleRightRel.setOnClickListener(passContactsClickLis);
        uploadContactsBtn = (Button) findViewById(R.id.btn_addrbook_upload);

        titleLeftRel.setOnClickListener(titleLeftImageClickLis);
        uploadContactsBtn.setOnClickListener(uploadContactsClickLis);
    }

    private View.OnClickListener titleLeftImageClickLis = new View.OnClickListener() {
        public void onClick(View v) {
            // Unlike in ReadContactsRemind, the close button always asks, whatever fromLogin is;
            // each press builds a new dialog.
            conDialog = new ConfirmDialog(RegisterActivity_2.this);
            conDialog.setTitle("提示");
            conDialog.setMessage("基于通讯录的信任关系计算是确保内淘体验的基础，放弃将无法使用内淘哦。");
            conDialog.setNegativeButton("放弃", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (conDialog != null) {
                        conDialog.dismiss();
                    }
                    // Choosing "放弃" dismisses the dialog and calls exit on a newly created
                    // AppManager.
                    AppManager temp = new AppManager();
                    temp.exit();
                }
            });
            conDialog.setPositiveButton("不放弃", new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (conDialog != null) {
                        conDialog.dismiss();
                    }
                }
            });
        }
    };

    private View.OnClickListener uploadContactsClickLis = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!NetUtil.isConnnected(RegisterActivity_2.this)) {
                T.showShort(RegisterActivity_2.this, "网络无法连接...");
            } else {
                // Runs the upload for regUserId (0 if the extra was absent); opened holds the
                // boolean result.
                boolean opened = MobileMemberListOper.uploadMobileMember(
                        RegisterActivity_2.this, regUserId, false, null);
                Bundle bundle = new Bundle();
                // 若获取通讯录成功
                if (opened) {
                    if (fromLogin == 1) {
                        Intent intent = new Intent(RegisterActivity_2.this,
                                MainActivity.class);
                        bundle = new Bundle();
                        bundle.putInt("sourcefrom", 1);
                        intent.putExtras(bundle);
                        RegisterActivity_2.this.startActivity(intent);
                        // Both success paths finish this page, so going back from the next page
                        // does not return to this upload step.
                        RegisterActivity_2.this.finish();
                    } else {
                        Intent intent = new Intent(RegisterActivity_2.this,
                                RegisterActivity_3.class);
                        bundle = new Bundle();
                        bundle.putString("regEmail", regEmail);
                        bundle.putString("regPhone", regPhone);
                        bundle.putString("regVCode", regVCode);
                        bundle.putInt("regUserId", regUserId);
                        bundle.putInt("fromLogin", fromLogin);
                        intent.putExtras(bundle);
                        RegisterActivity_2.this.startActivity(intent);
                        RegisterActivity_2.this.finish();
                    }

                    // 若获取通讯录失败
                } else {
                    Intent intent = new Intent(RegisterActivity_2.this,
                            ReadContactsRemind.class);
                    // On the login path only fromLogin and regUserId are passed;
                    // ReadContactsRemind then turns the missing strings into "" and shows its back
                    // icon.
                    if (fromLogin == 1) {
                        bundle.putInt("fromLogin", fromLogin);
                        bundle.putInt("regUserId", regUserId);
                    } else {
                        // The email is sent as "" rather than regEmail, so RegisterActivity_3,
                        // reached through ReadContactsRemind, receives an empty email.
                        bundle.putString("regEmail", "");
                        bundle.putString("regPhone", regPhone);
                        bundle.putString("regVCode", regVCode);
                        bundle.putInt("regUserId", regUserId);
                        bundle.putInt("fromLogin", fromLogin);
                    }

                    intent.putExtras(bundle);
                    // This page is not finished, so leaving ReadContactsRemind returns here.
                    RegisterActivity_2.this.startActivity(intent);
                }
            }

        }
    };

    private View.OnClickListener passContactsClickLis = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Skipping also requires NetUtil to report a connection; without one only T.showShort
            // runs.
            if (!NetUtil.isConnnected(RegisterActivity_2.this)) {
                T.showShort(RegisterActivity_2.this, "网络无法连接...");
            } else {
                Bundle bundle = new Bundle();
                // Goes to RegisterActivity_3 when there is no NtContext instance, no user auth
                // info, or the user info's authed value is not 1.
                if (NtContext.getInstance() == null
                        || NtContext.getInstance().getUserAuthInfo() == null
                        || NtContext.getInstance().getUserInfo().getAuthed() != 1) {
                    Intent intent = new Intent(RegisterActivity_2.this,
                            RegisterActivity_3.class);
                    bundle = new Bundle();
                    bundle.putString("regEmail", regEmail);
                    bundle.putString("regPhone", regPhone);
                    bundle.putString("regVCode", regVCode);
                    bundle.putInt("regUserId", regUserId);
                    bundle.putInt("fromLogin", fromLogin);
                    intent.putExtras(bundle);
                    RegisterActivity_2.this.startActivity(intent);
                    RegisterActivity_2.this.finish();
                } else if (NtContext.getInstance().getUserInfo().getAuthed() == 1) {
                    Intent intent = new Intent(RegisterActivity_2.this,
                            MainActivity.class);
                    bundle = new Bundle();
                    bundle.putInt("sourcefrom", 1);
                    intent.putExtras(bundle);
                    RegisterActivity_2.this.startActivity(intent);
                    RegisterActivity_2.this.finish();
                }
            }
        }
    };

}
