/*
 * Binds a list of anonymous posts to item_anonymitylist rows. Each row shows text and photos
 * parsed from the post's JSON extra field, a relative time, a delete link on the user's own posts,
 * a reply count and like/dislike counts. getView reuses rows through a tag-held ViewHolder and
 * fills each one in three steps: content and photos, then time, delete link and replies, then the
 * vote bar. Delete and vote taps change the shared list or item in place and call
 * notifyDataSetChanged without waiting on the server's reply, since the request callbacks are
 * empty. The current user's id is read once in the constructor and decides which rows get a delete
 * link.
 */
package com.cyvelix.nt.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvelix.nt.DynamicDetails;
import com.cyvelix.nt.MainActivity;
import com.cyvelix.nt.R;
import com.cyvelix.nt.clicklis.ContentActionLis;
import com.cyvelix.nt.common.NtContext;
import com.cyvelix.nt.protocol.NtDynamicAnonymity.NtDynamicItem;
import com.cyvelix.nt.protocol.NtDynamicItem_Original;
import com.cyvelix.nt.protocol.parser.GsonParser;
import com.cyvelix.nt.util.CWebService;
import com.cyvelix.nt.util.CWebService.WebHandlerCallBack;
import com.cyvelix.nt.util.L;
import com.cyvelix.nt.util.T;
import com.cyvelix.nt.util.Tool;
import com.cyvelix.nt.util.UserAuthedShowUtils;
import com.cyvelix.nt.widget.CGridView;
import com.cyvelix.nt.widget.ConfirmDialog;
import com.cyvelix.nt.widget.multiactiontextview.InputObject;
import com.cyvelix.nt.widget.multiactiontextview.MultiActionTextView;
import com.cyvelix.nt.widget.multiactiontextview.MultiActionTextviewClickListener;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.sea_monster.core.exception.InternalException;
import com.sea_monster.core.exception.ParseException;

import java.io.IOException;
import java.io.StringReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import com.cyvelix.nt.finals.ServerFinals;

/**
 * 帖子(吐槽)列表Adapter的实现
 * 
 */
public class AnonymityListAdapter extends BaseAdapter {

	/**
	 * Request code passed to startActivityForResult when the reply label opens a post's details.
	 */
	private static final int REQUEST_DYNAMIC_DETAIL = 11;// 查看匿名帖子详情
	private final int NAME_CLICKED = 1;
	private final int MORE_CLICKED = 2;
	private final int THEME_CLICKED = 3;
	/**
	 * Operation type tagged on the delete span; MultiActionClickListener acts only on this value.
	 */
	private final int DELDY_CLICKED = 4;
	private int mAuthed;// 用户认证状态

	/**
	 * Holds the caller's list itself, not a copy, so removals made here also change the caller's
	 * list.
	 */
	private List<NtDynamicItem> mDynamicList;// 匿名列表数据源
	private Context mContext;
	private LayoutInflater mInflater;
	/**
	 * Current user's id, captured once at construction; setThemeText compares it with each post's
	 * owner, so a later change of user is not seen until a new adapter is built.
	 */
	private int myId;
	private String myNick;
	private String myPortrait;

	private Handler mHandler;

	/**
	 * 构造函数
	 * 
	 * @param context
	 */
	public AnonymityListAdapter(Context context,
			List<NtDynamicItem> dynamicList, Handler handler) {
		// With a null context the adapter keeps no list or context; getCount then reports 0 and
		// getView returns the given view untouched.
		if (context == null)
			return;
		this.mContext = context;
		this.mInflater = LayoutInflater.from(context);

		// A null list is replaced by an empty one, so later size and get calls work on it
		// directly.
		this.mDynamicList = dynamicList == null ? new ArrayList<NtDynamicItem>()
				: dynamicList;
		myId = NtContext.getInstance().getUserInfo().getUserId();
		myNick = NtContext.getInstance().getUserInfo().getNickName();
		myPortrait = NtContext.getInstance().getUserInfo().getPortrait();
		mHandler = handler;
		mAuthed = NtContext.getInstance().getUserInfo().getAuthed();
	}

	@Override
	public int getCount() {
		return this.mDynamicList == null ? 0 : this.mDynamicList.size();
	}

	@Override
	public Object getItem(int position) {
		return this.mDynamicList == null ? null : this.mDynamicList
				.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * 设置日期，主题，评论
	 * 
	 * @param holder
	 * @param item
	 */
	private void setOperationView(ViewHolder holder, NtDynamicItem item,
			int pos) {
		String timeIntro = "";
		// Tool.getTime's result is used only when positive; otherwise the time label is cleared,
		// which also wipes text left in a recycled row.
		long times = Tool.getTime(item.getCreateTime());
		if (times > 0)
			timeIntro = Tool.getChatTime(mContext, times);
		holder.timerText.setText(timeIntro);
		holder.timerText.setVisibility(View.VISIBLE);

		setThemeText(item, holder.themeText, pos, false);

		// A positive count shows the number and anything else shows the word label, e.g. 3
		// messages shows "3" and 0 shows "回复".
		if (item.getMessageCount() > 0)
			holder.replyText.setText(String.valueOf(item.getMessageCount()));
		else
			holder.replyText.setText("回复");
	}

	private void setSpeekfreelyView(ViewHolder holder, NtDynamicItem item,
			final int pos, NtDynamicItem_Original orgItem) {
		// The original block starts hidden and is shown again only when the parsed extra carries
		// images, so a text-only post never shows it.
		holder.originalLine.setVisibility(View.GONE);
		if (TextUtils.isEmpty(item.getContent())) {
			holder.contentLine.setVisibility(View.GONE);
		} else {
			holder.contentLine.setVisibility(View.VISIBLE);

			holder.contentText.setText(item.getContent());
			// 处理好友圈帖子详情的 - 图片、文字超链
			SpannableStringBuilder span = Tool.setMyURLSpan(mContext,
					holder.contentText);
			// setMyURLSpan may return null, in which case the plain text set above stays.
			if (span != null) {
				holder.contentText.setText(span);
			}
			holder.contentText.setOnLongClickListener(new ContentActionLis(
					mContext, item.getContent()));
		}

		// Only the image paths are handed on; a new SpeekFreelyPhotoAdapter is built on every
		// bind, together with the row position.
		if (orgItem.getImages() != null && orgItem.getImages().size() > 0) {
			List<String> images = new ArrayList<String>();
			for (int i = 0; i < orgItem.getImages().size(); i++) {
				images.add(orgItem.getImages().get(i).getPath());
			}
			SpeekFreelyPhotoAdapter sfpAdapter = new SpeekFreelyPhotoAdapter(
					mContext, holder.photoGrid, images, pos);
			holder.photoGrid.setAdapter(sfpAdapter);
			holder.originalLine.setVisibility(View.VISIBLE);
			holder.photoLine.setVisibility(View.VISIBLE);
		} else {
			holder.photoLine.setVisibility(View.GONE);
		}
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (mContext == null)
			return convertView;

		ViewHolder holder;
		if (null == convertView) {
			// Inflated with a null parent, so the layout is created without a parent to attach to.
			convertView = mInflater.inflate(R.layout.item_anonymitylist, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final NtDynamicItem item;
		try {
			// An out-of-range position leaves the row as it was instead of throwing.
			item = mDynamicList.get(position);
		} catch (Exception e) {
			return convertView;
		}

		// 分析extra字段
		String extra = item.getExtra();

		// 解析json
		Type type = new TypeToken<NtDynamicItem_Original>() {
		}.getType();
		// A new TypeToken and parser are built on every call; the post text comes from the item,
		// while the image list comes from the NtDynamicItem_Original decoded from extra.
		GsonParser<NtDynamicItem_Original> parser = new GsonParser<NtDynamicItem_Original>(
				type);
		// When extra is missing or fails to parse, content and photos are not set (a parse error
		// is only printed), but time, theme and the bottom bar still are.
		if (extra != null)
		try {
			NtDynamicItem_Original orgItem = parser
					.parse(new JsonReader(new StringReader(extra)));

			setSpeekfreelyView(holder, item, position, orgItem);
		} catch (ParseException e1) {
			e1.printStackTrace();
		} catch (InternalException e1) {
			e1.printStackTrace();
		} catch (IOException e1) {
			e1.printStackTrace();
		}

		// These two steps run even when extra is absent, so every row gets fresh time, delete
		// link, reply and vote state.
		setOperationView(holder, item, position);
		setBottomView(holder, item, position);

		return convertView;
	}

	/**
	 * 设置主题栏，自己的帖子显示删除
	 * 
	 * @param item
	 *            ：此主题所属于当前贴子item
	 * @param themeText
	 *            ：主题textview
	 * @param pos
	 * @param isShowTheme
	 * 
	 */
	private void setThemeText(NtDynamicItem item, TextView themeText,
			final int pos, boolean isShowTheme) {
		int startSpan = 0, endSpan = 0;
		boolean isShowDel = false;

		String delete = "";
		// The delete label appears only when the poster is the current user and that id is
		// positive, so an unset id of 0 never matches posts whose user id is 0.
		if(myId == item.getUserId() && myId>0){
			isShowDel = true;
			if (isShowTheme)
				delete = " • ";
			delete = delete + "删除";
		}

		SpannableStringBuilder sBuilder = new SpannableStringBuilder();
		MultiActionClickListener mClickLis = new MultiActionClickListener();
		sBuilder.append(delete);

		if (isShowDel) {
			if (isShowTheme) {
				// Worked offsets with a theme prefix: delete is " • 删除" (5 chars), so start = 0 +
				// 3 = 3 and end = 5 + 3 - 3 = 5, and only "删除" is clickable. Without the prefix,
				// start 0 and end 2 cover the whole label. This adapter always passes isShowTheme
				// false.
				startSpan = endSpan + 3;
				endSpan = delete.length() + 3 - 3;
			} else {
				startSpan = endSpan + 0;
				endSpan = delete.length() + 0;
			}
			InputObject inClick = new InputObject();
			inClick.setStartSpan(startSpan);
			inClick.setEndSpan(endSpan);
			inClick.setStringBuilder(sBuilder);
			inClick.setOperationType(DELDY_CLICKED);
			inClick.setMultiActionTextviewClickListener(mClickLis);
			inClick.setUserId(item.getUserId());
			// The post id and row position ride along in the InputObject; the click handler reads
			// them back as objectId and objectId2.
			inClick.setObjectId(item.getDynamicId());
			inClick.setObjectId2(pos);
			MultiActionTextView.addActionWithoutLinkByName(inClick);
		}
		
		// Clearing the text on other users' posts keeps a recycled row from showing the previous
		// owner's delete link.
		if (!isShowTheme && !isShowDel) {
			themeText.setText("");
		}else{
			MultiActionTextView.setSpannableText(themeText, sBuilder);
		}
	}

	private class MultiActionClickListener implements
			MultiActionTextviewClickListener {
		@Override
		public void onTextClick(InputObject inObject) {
			int operation = inObject.getOperationType();
			switch (operation) {
			case DELDY_CLICKED:// 删除匿名帖子
				// Acts only for a positive post id and a live context; the dialog's negative
				// button performs the delete and the positive button only closes it.
				if (inObject.getObjectId() > 0 && mContext != null) {
					final int dynamicId = (int) inObject.getObjectId();
					final int position = (int) inObject.getObjectId2();
					final ConfirmDialog conDialog = new ConfirmDialog(mContext);
					conDialog.setTitle("提示");
					conDialog.setMessage("              是否确认删除？              ");
					conDialog.setNegativeButton("删除", new OnClickListener() {
						@Override
						public void onClick(View v) {
							// 告诉后台删除此帖子
							List<NameValuePair> params1 = new ArrayList<NameValuePair>();
							params1.add(new BasicNameValuePair("dyid",
									String.valueOf(dynamicId)));
							// The server reply is ignored; the row is removed locally right after
							// the request is issued, whatever its outcome.
							CWebService.reqSessionHandler(mContext,
									ServerFinals.WS_DELDYNAMIC, params1,
									new WebHandlerCallBack() {
										@Override
										public void callBack(String result) {
										}
									});

							if (conDialog != null) {
								conDialog.dismiss();
							}
							// position is the row index recorded when the span was bound, so this
							// removal relies on the list not having shifted since then.
							mDynamicList.remove(position);// 不等后台结果，直接移除此条并刷新
							notifyDataSetChanged();
						}
					});
					conDialog.setPositiveButton("不删除", new OnClickListener() {
						@Override
						public void onClick(View v) {
							if (conDialog != null) {
								conDialog.dismiss();
							}
						}
					});
				}
				break;
			default:
				break;
			}

		}
	}

	/**
	 * 初始化界面控件
	 * 
	 */
	private static class ViewHolder {
		public LinearLayout originalLine;
		public LinearLayout photoLine;
		public LinearLayout contentLine;
		public CGridView photoGrid;
		public TextView timerText;
		public TextView contentText;
		public TextView themeText;
		public TextView replyText;
		private TextView tvLike;
		private TextView tvUnlike;
		private ImageView ivLike;
		private ImageView ivUnlike;
		private LinearLayout partLike;
		private LinearLayout partUnlike;

		/**
		 * Views are looked up once per inflated row and reused on every later bind of that row.
		 */
		ViewHolder(View view) {
			contentLine = (LinearLayout) view.findViewById(R.id.content_line);
			contentText = (TextView) view.findViewById(R.id.content_text);
			originalLine = (LinearLayout) view
					.findViewById(R.id.original_line);
			photoLine = (LinearLayout) view.findViewById(R.id.photo_line);
			photoGrid = (CGridView) view.findViewById(R.id.photo_grid);
			timerText = (TextView) view.findViewById(R.id.timer_text);
			themeText = (TextView) view.findViewById(R.id.theme_text);
			replyText = (TextView) view.findViewById(R.id.reply_text);
			partLike = (LinearLayout) view.findViewById(R.id.part_like);
			partUnlike = (LinearLayout) view.findViewById(R.id.part_unlike);
			tvLike = (TextView) view.findViewById(R.id.tv_like);
			tvUnlike = (TextView) view.findViewById(R.id.tv_unlike);
			ivLike = (ImageView) view.findViewById(R.id.iv_like);
			ivUnlike = (ImageView) view.findViewById(R.id.iv_unlike);
		}
	}

	/**
	 * 查看匿名帖子的评论列表
	 * 
	 */
	private class ReplyLis implements OnClickListener {
		private NtDynamicItem mItem;

		ReplyLis(NtDynamicItem item) {
			mItem = item;
		}

		@Override
		public void onClick(View v) {
			// 进行校验是否被授权
			boolean isAuthed = UserAuthedShowUtils.showDialog(mContext);

			// UserAuthedShowUtils.showDialog returns the authorization result; details open only
			// for an authorized user and a positive post id.
			if (isAuthed && mItem != null && mItem.getDynamicId() > 0) {
				int userId = 0; // userId == 0 说明是评论；userId>0,说明是回复
				String nick = "";				

				// mContext must be a MainActivity here, because the cast below fails for any other
				// context; the result comes back under REQUEST_DYNAMIC_DETAIL.
				Intent mIntent = new Intent(mContext, DynamicDetails.class);
				Bundle mBundle = new Bundle();
				mBundle.putInt("dynamicId", mItem.getDynamicId());
				mBundle.putInt("replyUserId", userId);
				mBundle.putString("replyNickName", nick);
				mIntent.putExtras(mBundle);
				((MainActivity) mContext).startActivityForResult(mIntent,
						REQUEST_DYNAMIC_DETAIL);
				
			}
		}
	}

	/**
	 * 点赞或点踩
	 * 
	 */
	private class ZanLis implements OnClickListener {
		private NtDynamicItem mItem;
		private int zanType;// 3踩 4赞

		ZanLis(NtDynamicItem item, int zan) {
			mItem = item;
			zanType = zan;
		}

		@Override
		public void onClick(View v) {
			// 进行校验是否被授权
			boolean isAuthed = UserAuthedShowUtils.showDialog(mContext);

			if (isAuthed) {
				// Action type 1 means already liked and 2 already disliked, so a post takes one
				// vote locally; the check reads the item, which is updated in place below.
				if (mItem.getActionType() == 1 || mItem.getActionType() == 2) {
					T.showLong(mContext, "你已经点过了");
				} else {
					// The item is marked and its count raised before any request is sent, e.g. 5
					// likes becomes 6 with action type 1. notifyDataSetChanged then redraws the
					// row with the lit icon and clicks turned off.
					if (zanType == 4) {
						mItem.setActionType(1);
						mItem.setZanCount(mItem.getZanCount() + 1);
						T.showLong(mContext, "喜欢+1");
					} else if (zanType == 3) {
						mItem.setActionType(2);
						mItem.setCaiCount(mItem.getCaiCount() + 1);
						T.showLong(mContext, "讨厌+1");
					}
					notifyDataSetChanged();

					// typ is fixed at 4, styp carries the vote kind (4 like, 3 dislike) and oid
					// the post id; because the callback is empty, a failed request leaves the
					// local count as changed.
					int type = 4;
					List<NameValuePair> params = new ArrayList<NameValuePair>();
					params.add(new BasicNameValuePair("typ", String.valueOf(type)));
					params.add(new BasicNameValuePair("styp", String.valueOf(zanType)));
					params.add(new BasicNameValuePair("oid", String.valueOf(mItem.getDynamicId())));

					CWebService.reqSessionHandler(mContext,
							ServerFinals.WS_UPDATEZAN, params,
							new WebHandlerCallBack() {
								@Override
								public void callBack(String result) {

								}
							});
				}
			}
		}
	}

	private void setBottomView(ViewHolder holder, NtDynamicItem item, int pos) {

		// Icons and clickability are reset first because rows are recycled; without this, a row
		// could keep the lit icon of an earlier post.
		holder.ivLike.setImageResource(R.drawable.icon_like);
		holder.ivUnlike.setImageResource(R.drawable.icon_unlike);
		
		holder.partLike.setClickable(false);
		holder.partUnlike.setClickable(false);

		if (item.getZanCount() > 0)
			holder.tvLike.setText(String.valueOf(item.getZanCount()));
		else
			holder.tvLike.setText("喜欢");
		
		if (item.getCaiCount() > 0)
			holder.tvUnlike.setText(String.valueOf(item.getCaiCount()));
		else
			holder.tvUnlike.setText("讨厌");
		
		// For voted posts both areas stay non-clickable, so a listener left from an earlier bind
		// does not fire. Only unvoted posts get fresh ZanLis listeners (4 like, 3 dislike).
		switch (item.getActionType()) {
			case 1:
				holder.ivLike.setImageResource(R.drawable.icon_like_light);
				holder.partLike.setClickable(false);
				holder.partUnlike.setClickable(false);
				break;
			case 2:
				holder.ivUnlike.setImageResource(R.drawable.icon_unlike_light);
				holder.partLike.setClickable(false);
				holder.partUnlike.setClickable(false);
				break;
			default:
				holder.partLike.setClickable(true);
				holder.partUnlike.setClickable(true);
				holder.partLike.setOnClickListener(new ZanLis(item,4));
				holder.partUnlike.setOnClickListener(new ZanLis(item,3));
				break;
		}
	
		L.i(item.getActionType() + " - ");

		// A new ReplyLis is attached on every bind, so the label opens the post currently shown in
		// the row.
		holder.replyText.setOnClickListener(new ReplyLis(item));
	}
}
