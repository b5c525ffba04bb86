/*
 * Entry page that picks a page to open in WebAlrito in one of three ways: a typed address, one of
 * the preset site buttons, or a scan on QRActivity. Typed addresses go out with repsource 2 and
 * sourcefrom 4, and preset sites with repsource 3 and sourcefrom 5. Both of these paths finish
 * this page after starting WebAlrito, while opening the scanner leaves this page on the back
 * stack.
 */
package com.cyvelix.nt;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.cyvelix.nt.app.BaseActivity;
import com.cyvelix.nt.titlebar.ITitleBarCallback;
import com.cyvelix.nt.util.T;

/**
 * 输入网址或选择常用网站的转载入口页
 */
public class QuoteActivity extends BaseActivity implements ITitleBarCallback,
        OnClickListener {

    private EditText etUrl;
    private RelativeLayout layoutQR;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView and setFeatureInt after it, or the
        // custom title layout is not applied.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        setContentView(R.layout.act_quote);
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
                R.layout.titlebar_quote);
        layoutQR = (RelativeLayout) findViewById(R.id.layout_qr);
        layoutQR.setOnClickListener(this);
        findViewById(R.id.title_left).setOnClickListener(this);
        findViewById(R.id.layout_next).setOnClickListener(this);
        // toWebClickListener is a field initializer, so it already holds its listener when
        // onCreate runs, even though it is declared further down.
        findViewById(R.id.tv_web1).setOnClickListener(toWebClickListener);
        findViewById(R.id.tv_web2).setOnClickListener(toWebClickListener);
        findViewById(R.id.tv_web3).setOnClickListener(toWebClickListener);
        findViewById(R.id.tv_web4).setOnClickListener(toWebClickListener);
        findViewById(R.id.tv_web5).setOnClickListener(toWebClickListener);
        findViewById(R.id.tv_web6).setOnClickListener(toWebClickListener);
        findViewById(R.id.tv_web7).setOnClickListener(toWebClickListener);
        findViewById(R.id.tv_web8).setOnClickListener(toWebClickListener);

        etUrl = (EditText) findViewById(R.id.et_url);

    }

    @Override
    public void onItemClicked(int nItemId) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.layout_qr:
            // 扫描二维码
            Intent i = new Intent(this, QRActivity.class);
            // This page is not finished, so backing out of the scanner returns here.
            startActivity(i);
            break;
        case R.id.layout_next:
            checkInput();
            break;
        case R.id.title_left:
            finish();
            break;
        default:
            break;
        }
    }

    /**
     * Opens the typed address in WebAlrito. Empty input and the blocked prefix keep the user on
     * this page with a message.
     */
    private void checkInput() {
        String s = etUrl.getText().toString();
        if (TextUtils.isEmpty(etUrl.getText().toString())) {
            T.showShort(this, "请输入或粘贴正确的网址");
            return;
        } else if (s.contains("http://weixin.qq.com")) {
            T.showShort(this, "暂不支持来自微信的二维码");
            return;
        }
        if (!s.startsWith("http://") && !s.startsWith("https://")) {
            s = "http://"+s;
        }
        Intent i = new Intent(this, WebAlrito.class);
        i.putExtra("repsource", 2); // 输入网址
        i.putExtra("sourcefrom", 4);
        i.putExtra("objectId", s);
        // The field is cleared and this page finished, so going back from WebAlrito skips this
        // entry page.
        etUrl.setText("");
        startActivity(i);
        finish();
    }

    /**
     * sourcefrom 5 and repsource 3 are set for every preset button, but title and objectId only
     * for ids with a case below. An id without a case starts WebAlrito with neither extra.
     */
    View.OnClickListener toWebClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent i = new Intent(QuoteActivity.this, WebAlrito.class);
            i.putExtra("sourcefrom", 5);
            i.putExtra("repsource", 3); // 默认网址
            switch (v.getId()) {
            // Each case pairs the title passed to WebAlrito with the start page that preset opens.
            case R.id.tv_web1:
                i.putExtra("title", "淘宝网");
                i.putExtra("objectId", "http://www.taobao.com/");
                break;
            case R.id.tv_web2:
                i.putExtra("title", "百度");
                i.putExtra("objectId", "http://www.baidu.com/");
                break;
            case R.id.tv_web3:
                i.putExtra("title", "天猫");
                i.putExtra("objectId", "http://www.tmall.com/");
                break;
            case R.id.tv_web4:
                i.putExtra("title", "京东");
                i.putExtra("objectId", "http://www.jd.com/");
                break;
            case R.id.tv_web5:
                i.putExtra("title", "58同城");
                i.putExtra("objectId", "http://58.com/");
                break;
            case R.id.tv_web6:
                i.putExtra("title", "赶集");
                i.putExtra("objectId", "http://ganji.com/");
                break;
            case R.id.tv_web7:
                i.putExtra("title", "19楼");
                i.putExtra("objectId", "http://www.19lou.com/");
                break;
            }
            startActivity(i);
            finish();
        }
    };
}
