/*
 * A confirm/cancel dialog with two modes. It either shows a message, taken from a string resource
 * or a plain string, or in prize mode shows a title, prize type and prize with only the confirm
 * button visible. Views are looked up and filled in onCreate, and setTextButton dereferences the
 * buttons, so it needs onCreate to have run first. Button clicks are forwarded to the listener set
 * through onSelectBtn. onClick never dismisses, so callers close the dialog with disDialog.
 */
package com.cyvelix.nt.single.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvelix.nt.R;
import com.cyvelix.nt.single.utils.AppUtil;

public class NTDialog extends Dialog implements android.view.View.OnClickListener{
	private TextView dialog_text = null;
	private Button dialog_confirmbtn = null;
	private Button dialog_cancelbtn = null;
	
	private Context context=null;
	private int resId = 0;
	private String resStr = null;
	
	private boolean isprize=false;
	private String price="";
	private String showprize="";
	private String prizetype="";
	
	private RelativeLayout show_layout=null;
	private LinearLayout layout_prize=null;
	private TextView text_prize_type=null;
	private TextView text_prize_prize=null;
	private TextView pri_title_text=null;
	
	/**
	 * Keeps the default dialog theme and sets no text source. With resId 0 and resStr null, the
	 * message stays empty.
	 */
	public NTDialog(Context context) {
		super(context);
		this.context=context;
	}

	/**
	 * id is a string resource id. A nonzero value takes precedence over resStr in onCreate.
	 */
	public NTDialog(Context context,int id) {
		super(context,R.style.MyDialog);
		this.context = context;
		this.resId = id;
	}

	public NTDialog(Context context,String str) {
		super(context,R.style.MyDialog);
		this.context = context;
		this.resStr = str;
	}
	
	/**
	 * Prize mode: price fills the prize field, showprize the title and prizetype the type label.
	 */
	public NTDialog(Context context,boolean isprize, String price,String showprize,String prizetype) {
		super(context,R.style.MyDialog);
		this.context = context;
		this.isprize = isprize;
		this.price=price;
		this.showprize=showprize;
		this.prizetype=prizetype;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_dialog);
		
		// 获取本布局的控件
		dialog_text = (TextView)findViewById(R.id.dialog_text);
		dialog_confirmbtn = (Button)findViewById(R.id.dialog_confirmbtn);
		dialog_cancelbtn = (Button) findViewById(R.id.dialog_cancelbtn);
		show_layout=(RelativeLayout)findViewById(R.id.show_layout);
		layout_prize=(LinearLayout)findViewById(R.id.layout_prize);
		text_prize_type=(TextView)findViewById(R.id.text_prize_type);
		text_prize_prize=(TextView)findViewById(R.id.text_prize_prize);
		pri_title_text=(TextView)findViewById(R.id.pri_title_text);
		
		//判断是否为中奖信息展示
		if(isprize){
			show_layout.setVisibility(View.GONE);
			layout_prize.setVisibility(View.VISIBLE);
			dialog_cancelbtn.setVisibility(View.GONE);
			
			text_prize_type.setText(prizetype);//奖品名称
			text_prize_prize.setText(price);//奖品
			pri_title_text.setText(showprize);//标题
		}else{
			show_layout.setVisibility(View.VISIBLE);
			layout_prize.setVisibility(View.GONE);
			dialog_cancelbtn.setVisibility(View.VISIBLE);
			
			// resId 0 means no resource was given, so the plain string is shown.
			if(resId==0){
				dialog_text.setText(resStr);
			}else{
				dialog_text.setText(resId);
			}
		}
		
		dialog_confirmbtn.setOnClickListener(this);
		dialog_cancelbtn.setOnClickListener(this);
		
		//设置窗口宽高、透明度、背景变暗及动画
		Window window = getWindow();
		// The width is half of AppUtil's cached screen height, so a 1920-pixel-tall screen gives
		// 960 pixels. The height wraps the content.
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = AppUtil.getScreenHeight(context) / 2;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		lp.alpha = 0.97f;
		lp.dimAmount = 0.7f;
		
		// FLAG_DIM_BEHIND applies dimAmount 0.7 to the content behind the dialog.
		window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		window.setWindowAnimations(R.style.AnimBottom);
	}
	
	public void setTextButton(int confirm,int cancel) {
		dialog_cancelbtn.setText(cancel);
		dialog_confirmbtn.setText(confirm);
	}
	
	public interface IOnDialogSelectListener {

		public void selectConfirm();

		public void selectCancel();

	}
	/**
	 * Stays null until onSelectBtn is called. onClick calls it without a check, so it must be set
	 * before either button is pressed.
	 */
	public IOnDialogSelectListener selectlistenter;

	public void onSelectBtn(IOnDialogSelectListener selectlistenter) {
		this.selectlistenter = selectlistenter;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.dialog_confirmbtn:
			selectlistenter.selectConfirm();
			break;
		case R.id.dialog_cancelbtn:
			selectlistenter.selectCancel();
			break;
		default:
			break;
		}
	}
//<----------------------------------------公共方法------------------------------------------>
	/**
	 * 关闭Dialog
	 */
	public void disDialog(){
		this.dismiss();
	}

}
