/*
 * Scans QR codes with a camera view and hands the first web address it reads to WebAlrito, tagged
 * with repsource 1 and sourcefrom 4. A line animates over the camera view, and a short sound plays
 * when an address is accepted. The isFound flag links the decode callback to onResume. It is set
 * when an address is accepted, so later frames are ignored, and cleared when the page returns to
 * the front, so a new scan can start.
 */
package com.cyvelix.nt;

import android.content.Intent;
import android.graphics.PointF;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvelix.nt.app.BaseActivity;
import com.cyvelix.nt.util.T;
import com.dlazaro66.qrcodereaderview.QRCodeReaderView;

/**
 * 扫一扫页面
 */
public class QRActivity extends BaseActivity implements OnClickListener,
        QRCodeReaderView.OnQRCodeReadListener {
    
    private TextView title;
    private EditText etUrl;
    private ImageView line;
    private QRCodeReaderView mydecoderview;
    private boolean isFound = false;
    private SoundPool sp;
    private int soundid;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The custom title feature has to be requested before setContentView, and its layout set
        // with setFeatureInt afterwards, or the custom title bar is not applied.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        setContentView(R.layout.act_qr);
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
                R.layout.titlebar_quote);
        title = (TextView) findViewById(R.id.titlebar_text);
        title.setText("扫一扫");
        findViewById(R.id.title_left).setOnClickListener(this);
        
        // 扫码控件
        mydecoderview = (QRCodeReaderView) findViewById(R.id.qrdecoderview);
        mydecoderview.setOnQRCodeReadListener(this);
        line = (ImageView) findViewById(R.id.red_line_image);
        // Moves the line vertically from the top of its parent to 30% of the parent's height; X
        // stays at 0.
        TranslateAnimation mAnimation = new TranslateAnimation(
                TranslateAnimation.ABSOLUTE, 0f, TranslateAnimation.ABSOLUTE, 0f,
                TranslateAnimation.RELATIVE_TO_PARENT, 0f,
                TranslateAnimation.RELATIVE_TO_PARENT, 0.3f);
        mAnimation.setDuration(1000);
        // A repeat count of -1 means repeat forever. REVERSE makes every second pass run back up,
        // so one down-and-up sweep takes 2000 ms.
        mAnimation.setRepeatCount(-1);
        mAnimation.setRepeatMode(Animation.REVERSE);
        mAnimation.setInterpolator(new LinearInterpolator());
        line.setAnimation(mAnimation);
        
        // 扫码完成音
        sp = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
        soundid = sp.load(this, R.raw.qr, 1);
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.iv_next:
            checkInput(); 
            break;
        case R.id.title_left:
            finish();
            break;
        default:
            break;
        }
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        // Clears the flag on return, for example from WebAlrito, so the next decoded address opens
        // a page again.
        isFound = false;
    }
    
    private void checkInput() {
        String s = etUrl.getText().toString();
        if (!TextUtils.isEmpty(etUrl.getText().toString())
                && (s.contains("http://") || s.contains("https://"))) {
            Intent i = new Intent(this, WebAlrito.class);
            i.putExtra("repsource", 2); // 输入网址
            i.putExtra("sourcefrom", 4);
            i.putExtra("objectId", s);
            etUrl.setText("");
            startActivity(i);
        }else{
        	T.showShort(this, "请输入或粘贴正确的网址");
        }
    }
    
    // 扫描二维码
    @Override
    public void cameraNotFound() {
        
    }
    
    @Override
    public void QRCodeNotFoundOnCamImage() {
    }
    
    // 扫描完成
    @Override
    public void onQRCodeRead(String text, PointF[] points) {
        // Frames keep arriving while the camera runs; without this guard, one code seen in several
        // frames would start WebAlrito several times.
        if (!isFound) {
            if (!TextUtils.isEmpty(text)
                    && (text.contains("http://") || text.contains("https://"))) {
                // This rejection happens before isFound is set, so scanning continues and every
                // frame that decodes such a code calls T.showShort again.
                if (text.contains("http://weixin.qq.com")) {
                    T.showShort(this, "暂不支持来自微信的二维码");
                    return;
                }
                isFound = true;
                // Left volume 1, right 0.3, priority 0, loop 0 (play once) and rate 2, which plays
                // the clip at double speed.
                sp.play(soundid, 1, 0.3f, 0, 0, 2);
                Intent i = new Intent(this, WebAlrito.class);
                i.putExtra("repsource", 1); // 二维码
                i.putExtra("sourcefrom", 4);
                i.putExtra("objectId", text);
                startActivity(i);
            } else {
                T.showShort(this, "此二维码不是网页，无法转载");
            }
        }
    }
}
