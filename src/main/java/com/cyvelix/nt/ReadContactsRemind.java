/*
 * Page for retrying the contact upload after it failed. RegisterActivity_2 starts it, passing
 * fromLogin and regUserId, and on the registration path also the phone, the code and an empty
 * email. fromLogin equal to 1 selects the login flow: a back icon that simply closes the page, and
 * MainActivity after a successful upload. Any other value shows a close icon that asks before
 * leaving and, after a successful upload, goes on to RegisterActivity_3 with the received values.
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
import com.cyvelix.nt.util.MobileMemberListOper;
import com.cyvelix.nt.util.NetUtil;
import com.cyvelix.nt.util.T;
import com.cyvelix.nt.widget.ConfirmDialog;
import com.cyvelix.nt.widget.ProcessingDialog;

/**
 * 打开通讯录提醒页
 */
public class ReadContactsRemind extends BaseActivity {
    
    private TextView titleCenter;
    private RelativeLayout titleLeftRel;
    private RelativeLayout titleRightRel;
    private ImageView titleLeftImage;
    private ImageView titleRightImage;
    private TextView titleRight;

    private Button submitBtn;
    
    private ProcessingDialog pDialog;
    private ConfirmDialog conDialog;

    // 接收注册成功时返回的参数
    private String regEmail;
    private String regPhone;
    private String regVCode;
    private int regUserId;
    private int fromLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        setContentView(R.layout.act_readcontacts_remind);
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
                R.layout.titlebar);
        
        Intent intent = getIntent();
        regEmail = intent.getStringExtra("regEmail");
        regPhone = intent.getStringExtra("regPhone");
        regVCode = intent.getStringExtra("regVCode");
        regUserId = intent.getIntExtra("regUserId", 0);
        // Only 1 means the login flow; a missing extra reads as -1 and takes the registration
        // path.
        fromLogin = intent.getIntExtra("fromLogin", -1);
        
        // Missing string extras become "", so the values forwarded to RegisterActivity_3 are never
        // null.
        regEmail = ((regEmail == null) ? "" : regEmail);
        regPhone = ((regPhone == null) ? "" : regPhone);
        regVCode = ((regVCode == null) ? "" : regVCode);
        
        titleLeftRel = (RelativeLayout)findViewById(R.id.title_left);
        titleLeftImage = (ImageView)findViewById(R.id.title_left_image);
        titleCenter = (TextView)findViewById(R.id.title_center);
        titleRightRel = (RelativeLayout)findViewById(R.id.title_right);
        titleRightImage = (ImageView)findViewById(R.id.title_right_image);
        titleRight = (TextView)findViewById(R.id.title_right_tv);
        titleLeftImage.setImageResource(fromLogin == 1 ? R.drawable.back : R.drawable.close);
        titleCenter.setText("打开通讯录");
        titleRightImage.setVisibility(View.GONE);
        titleRight.setVisibility(View.GONE);
        submitBtn = (Button)findViewById(R.id.submit_btn);
        

        titleLeftRel.setOnClickListener(titleLeftImageClickLis);
        submitBtn.setOnClickListener(submitBtnClickLis);

    }
    

    private View.OnClickListener titleLeftImageClickLis = new View.OnClickListener() {
        public void onClick(View v) {
            // On the login path the page just closes and returns to whatever started it.
            if (fromLogin == 1) {
                finish();
            } else {
                conDialog = new ConfirmDialog(ReadContactsRemind.this);
                conDialog.setTitle("提示");
                conDialog.setMessage("基于通讯录的信任关系计算是确保内淘体验的基础，放弃将无法使用内淘哦。");
                conDialog.setNegativeButton("放弃", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (conDialog != null) {
                            conDialog.dismiss();
                        }
                        // Choosing "放弃" dismisses the dialog and then calls exit on a newly
                        // created AppManager.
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

        }
    };
    
    private View.OnClickListener submitBtnClickLis = new View.OnClickListener() {
        
        @Override
        public void onClick(View v) {
            // The upload is tried only when NetUtil reports a connection; otherwise only
            // T.showLong runs.
            if (!NetUtil.isConnnected(ReadContactsRemind.this)) {
                T.showLong(ReadContactsRemind.this, "网络无法连接，请检查网络。。。");
            } else {
                // Uploads for the user id from the intent (0 if the extra was absent); the boolean
                // result chooses between moving on and the failure message.
                if (MobileMemberListOper.uploadMobileMember(ReadContactsRemind.this, regUserId, false, null)) {
                    Bundle bundle = new Bundle();
                    if (fromLogin == 1) {
                        Intent intent = new Intent(ReadContactsRemind.this, MainActivity.class);
                        bundle = new Bundle();
                        bundle.putInt("sourcefrom", 1);
                        intent.putExtras(bundle);
                        ReadContactsRemind.this.startActivity(intent);
                        // The page is finished only on the login path; on the registration path it
                        // stays behind RegisterActivity_3.
                        ReadContactsRemind.this.finish();
                    } else {
                        // Forwards the normalized registration values unchanged, including
                        // fromLogin, to the next step.
                        Intent intent = new Intent(ReadContactsRemind.this, RegisterActivity_3.class);
                        bundle.putString("regEmail", regEmail);
                        bundle.putString("regPhone", regPhone);
                        bundle.putString("regVCode", regVCode);
                        bundle.putInt("regUserId", regUserId);
                        bundle.putInt("fromLogin", fromLogin);
                        intent.putExtras(bundle);
                        ReadContactsRemind.this.startActivity(intent);
                    }
                    
                    
                } else {
                    // On failure the user stays on this page and can press the button again.
                    T.showLong(ReadContactsRemind.this, "无法获取通讯录");
                }
            }
        }
    };
}
