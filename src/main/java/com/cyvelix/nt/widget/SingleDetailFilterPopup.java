/*
 * Shows a drop-down menu on a single's detail page with a share action and, while the single is
 * unclaimed, a claim action. The setters must run before initShow, which reads isRenLing to set
 * the claim button's visibility and keeps the context. That context must be a
 * SingleDetailActivity, since sharing casts it to reach its social service and share dialog.
 * Claiming first passes the authentication check, then posts fullSingleId and, on resultcode 1,
 * marks both this popup and blindInfo as claimed.
 */
package com.cyvelix.nt.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.PopupWindow;

import com.cyvelix.nt.R;
import com.cyvelix.nt.finals.ServerFinals;
import com.cyvelix.nt.protocol.NtBlindPeopleInfo;
import com.cyvelix.nt.single.activity.SingleDetailActivity;
import com.cyvelix.nt.util.CWebService;
import com.cyvelix.nt.util.T;
import com.cyvelix.nt.util.Tool;
import com.cyvelix.nt.util.UserAuthedShowUtils;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.List;

/**
 * 单身详情页标题栏右侧的下拉菜单：分享（该单身的分享页）；尚未认领时可认领。
 */
public class SingleDetailFilterPopup {

	private PopupWindow popupwindow;
	private NtBlindPeopleInfo.BlindPeopleInfo blindInfo;
	private int isRenLing;
	/**
	 * fullSingleId identifies the record for both the claim request and the share URL; dynamicId
	 * is used only in the share URL.
	 */
	private int fullSingleId;
	private int dynamicId;
	private int singleUserId;

	public void setBlindInfo(NtBlindPeopleInfo.BlindPeopleInfo blindInfo) {
		this.blindInfo = blindInfo;
	}

	/** 0 表示尚未认领 */
	public void setIsRenLing(int isRenLing) {
		this.isRenLing = isRenLing;
	}

	public void setFullSingleId(int fullSingleId) {
		this.fullSingleId = fullSingleId;
	}

	public void setDynamicId(int dynamicId) {
		this.dynamicId = dynamicId;
	}

	public void setSingleUserId(int singleUserId) {
		this.singleUserId = singleUserId;
	}

	public void initShow(final Context context, View anchor) {
		View view = LayoutInflater.from(context).inflate(R.layout.popup_single_detail_filter, null);
		popupwindow = new PopupWindow(view, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// The transparent background drawable is what lets an outside touch close the popup.
		popupwindow.setBackgroundDrawable(new ColorDrawable(0));
		popupwindow.setOutsideTouchable(true);

		Button shareBtn = (Button) view.findViewById(R.id.single_filter_share_btn);
		Button renLingBtn = (Button) view.findViewById(R.id.single_filter_renling_btn);
		shareBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The menu closes before the share content is set up and the activity's share
				// dialog opens.
				dismiss();
				setShareContent((SingleDetailActivity) context);
				((SingleDetailActivity) context).showShareDialog();
			}
		});
		// Visibility is fixed when the menu is built; a later claim changes isRenLing, but the
		// button only hides the next time initShow runs.
		renLingBtn.setVisibility(isRenLing == 0 ? View.VISIBLE : View.GONE);
		renLingBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// For a user who is not authenticated, showDialog offers authentication and
				// returns false, so the menu stays open and no request is sent.
				if (UserAuthedShowUtils.showDialog(context)) {
					dismiss();
					renLing(context);
				}
			}
		});
		popupwindow.showAsDropDown(anchor, 0, 0);
	}

	/** 分享内容：该单身的分享页，发到微信好友和朋友圈 */
	private void setShareContent(SingleDetailActivity activity) {
		// Both share targets get the same title, text and link, and the text is the URL itself.
		String url = String.format(ServerFinals.WS_SINGLE_SHARE, String.valueOf(dynamicId), fullSingleId);
		String title = blindInfo == null ? "" : blindInfo.getSinglename();
		UMImage image = null;
		// Only the first image is shared; without images the share carries none.
		if (blindInfo != null && blindInfo.getImages() != null && blindInfo.getImages().size() > 0) {
			image = new UMImage(activity, blindInfo.getImages().get(0).getPath());
		}
		WeiXinShareContent weixinContent = new WeiXinShareContent();
		weixinContent.setTitle(title);
		weixinContent.setShareContent(url);
		weixinContent.setShareImage(image);
		weixinContent.setTargetUrl(url);
		activity.getSocialService().setShareMedia(weixinContent);
		CircleShareContent circleMedia = new CircleShareContent();
		circleMedia.setTitle(title);
		circleMedia.setShareContent(url);
		circleMedia.setShareImage(image);
		circleMedia.setTargetUrl(url);
		activity.getSocialService().setShareMedia(circleMedia);
	}

	/** 认领该单身信息 */
	private void renLing(final Context context) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("fullsingleid", String.valueOf(fullSingleId)));
		CWebService.reqSessionHandler(context, ServerFinals.WS_RENLINGSINGLE, params,
				new CWebService.WebHandlerCallBack() {
					@Override
					public void callBack(String result) {
						// An empty reply, a resultcode other than 1 or unparseable JSON
						// (getResultCode gives -100) all count as failure.
						if (!TextUtils.isEmpty(result) && Tool.getResultCode(result) == 1) {
							isRenLing = 1;
							if (blindInfo != null) {
								blindInfo.setIsrenling(1);
							}
							T.showShort(context, "认领成功");
						} else {
							T.showShort(context, "认领失败");
						}
					}
				});
	}

	public boolean isShowing() {
		return popupwindow != null && popupwindow.isShowing();
	}

	public void dismiss() {
		// Calling before initShow or after the menu has closed does nothing.
		if (popupwindow != null && popupwindow.isShowing()) {
			popupwindow.dismiss();
		}
	}
}
