/*
 * Caches screen metrics in static fields and builds the reply rows shown under a dynamic. The size
 * getters lazily fill the cache from the Context they are given, and treat zero as not yet
 * computed. addReply inflates one row per reply and assembles "name[回复replyName]：content" in a
 * SpannableStringBuilder. It registers clickable ranges for the names and the content through
 * MultiActionTextView before the text is set.
 */
package com.cyvelix.nt.single.utils;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvelix.nt.R;
import com.cyvelix.nt.clicklis.MultiCommonActionListener;
import com.cyvelix.nt.entity.SpeekFreelyReply;
import com.cyvelix.nt.single.bean.Dynamic;
import com.cyvelix.nt.single.core.IConstants;
import com.cyvelix.nt.util.Tool;
import com.cyvelix.nt.widget.multiactiontextview.InputObject;
import com.cyvelix.nt.widget.multiactiontextview.MultiActionTextView;

import java.util.List;

public class AppUtil implements IConstants{

	public static int screenHeight;
	public static int screenWidth;
	public static DisplayMetrics metrics;
	public static float density;
	
	/**
	 * Overwrites all four cached fields each time it runs.
	 */
	public static void caculdateScreen(Context context){
		metrics = context.getResources().getDisplayMetrics();
		screenHeight = metrics.heightPixels;
		screenWidth = metrics.widthPixels;
		density = metrics.density;
	}
	
	public static int getScreenHeight(Context mContext)
	{
		// Zero means not cached yet. Once the cache is filled, the first Context's values are kept
		// until caculdateScreen runs again.
		if(screenHeight==0){
			caculdateScreen(mContext);
		}
		return screenHeight;
	}
	
	public static int getScreenWidth(Context mContext)
	{
		if(screenWidth==0){
			caculdateScreen(mContext);
		}
		return screenWidth;
	}
	
	public static void setMargins (View v, int l, int t, int r, int b) {
	    // Does nothing when the view has no layout params or they carry no margins, because
	    // instanceof is false for null.
	    if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) { 
	        ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
	        p.setMargins(l, t, r, b);
	        v.requestLayout();
	    }
	}
	
	/**
	 * 公共方法:添加评论。
	 * @param layout_reply_line 父view
	 * @param item 用户发表的动态对象
	 * @param mContext 上下文
	 */
	public static void addReply(LinearLayout layout_reply_line,Dynamic item,Context mContext){
		List<SpeekFreelyReply> dys = item.getMessages();
		// With no replies, the container is hidden and no rows are added.
		if (dys == null||dys.size()==0) {
			layout_reply_line.setVisibility(View.GONE);
			return;
		}
		layout_reply_line.setVisibility(View.VISIBLE);
		// Rows are only appended, so any children already in layout_reply_line stay.
		for (int i = 0; i < dys.size(); i++) {
			SpeekFreelyReply detailDy=null;
			// A failing get skips that reply instead of ending the loop.
			try {
				detailDy = dys.get(i);
			} catch (Exception e) {
				continue;
			}
			LinearLayout reply_view = (LinearLayout) LayoutInflater.from(mContext)
					.inflate(R.layout.item_speekfreely_reply, null);
			LinearLayout root_reply = (LinearLayout) reply_view
					.findViewById(R.id.root_reply_line);
			TextView content_text = (TextView) reply_view
					.findViewById(R.id.content_text);
			content_text.setTextColor(mContext.getResources().getColor(
					R.color.item_midblack_txt));
			content_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
			String username = "";
			String replyUserName = "";
			MultiCommonActionListener mClickLis = new MultiCommonActionListener(mContext);
			
			// Type "7" marks an anonymous parent dynamic. Names become "匿名 N#" from the 1-based
			// index, so the third reply shows "匿名 3#", and every click range below gets user id 0.
			if(item.getType().equals("7")){//匿名父动态
				//如果是匿名，需要显示#数字
				username = "匿名" + " " + (i+1) + "#";
				replyUserName = "匿名";
			}else{
				username = detailDy.getNickName();
				replyUserName = detailDy.getReplyNickName();
			}
			
			SpannableStringBuilder sBuilder = new SpannableStringBuilder();
			sBuilder.append(username);
			// The reply-to part appears only with a positive target id and a non-empty target
			// nickname. The same test guards the second range below, so the offsets stay aligned.
			if (detailDy.getReplyUserId() > 0
					&& !TextUtils.isEmpty(detailDy.getReplyNickName())) {
				sBuilder.append("回复");
				sBuilder.append(replyUserName);
			}
			sBuilder.append("：");
			sBuilder.append(Tool.escape(detailDy.getContent()));
			// Ranges are character offsets into sBuilder. For a five-character name, the name
			// range is 0 to 5.
			int startSpan = 0;
			int endSpan = username.length();
			
			InputObject in = new InputObject();
			in.setStartSpan(startSpan);
			in.setEndSpan(endSpan);
			in.setStringBuilder(sBuilder);
			in.setMultiActionTextviewClickListener(mClickLis);
			in.setOperationType(1);//用户名点击
			if(item.getType().equals("7")){
				in.setUserId(0);
			}else{
				in.setUserId(detailDy.getUserId());
			}
			
			MultiActionTextView.addActionWithoutLinkByName(in);
			
			if (detailDy.getReplyUserId() > 0
					&& !TextUtils.isEmpty(detailDy.getReplyNickName())) {
				
				// Skips the two characters of "回复". With a name of length 5 and a reply name of
				// length 3, the range is 7 to 10.
				startSpan = endSpan+2;
				endSpan = startSpan+replyUserName.length();
				InputObject in2 = new InputObject();
				in2.setStartSpan(startSpan);
				in2.setEndSpan(endSpan);
				in2.setStringBuilder(sBuilder);
				in2.setMultiActionTextviewClickListener(mClickLis);
				in2.setOperationType(1);//用户名点击
				if(item.getType().equals("7")){
					in2.setUserId(0);
				}else{
					in2.setUserId(detailDy.getReplyUserId());
				}
				
				
				MultiActionTextView.addActionWithoutLinkByName(in2);
			}
			
			// The content range starts at the last name's end and adds one for the "：" separator.
			// For example, an end of 10 and content of length 4 give 10 to 15. The length is taken
			// from the raw content, while the text holds Tool.escape(content).
			startSpan = endSpan;
			endSpan = startSpan + detailDy.getContent().length()+1;//加上冒号的长度
			InputObject in3 = new InputObject();
			in3.setStartSpan(startSpan);
			in3.setEndSpan(endSpan);
			in3.setStringBuilder(sBuilder);
			in3.setMultiActionTextviewClickListener(mClickLis);
			in3.setOperationType(2);//内容点击
			if(item.getType().equals("7")){
				in3.setUserId(0);
			}else{
				in3.setUserId(detailDy.getUserId());
			}
			
			if(item.getType().equals("7")){
				in3.setUserNickName("");
			}else{
				in3.setUserNickName(detailDy.getNickName());
			}
			
			// getDynamicId must parse as an int. Otherwise parseInt throws NumberFormatException
			// out of addReply, and no further rows are added.
			in3.setObjectId(Integer.parseInt(item.getDynamicId()));
			
			
			MultiActionTextView.addActionWithoutLinkByContent(in3);
					
			// The text is applied only after all ranges have been registered on sBuilder.
			MultiActionTextView.setSpannableText(content_text,sBuilder);
			layout_reply_line.addView(reply_view);
		}
		
	}

}
