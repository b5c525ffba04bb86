/*
 * Shows the replies to a post as list rows, each with a head image, nick, company line and reply
 * text. invalidateData swaps in the reply list and triggers a redraw, and getView reuses rows
 * through a ViewHolder kept in the row tag. Only the first row shows the tag image. When
 * mSpeekFreelyType is 7 a row is drawn as an anonymous reply numbered by position. Otherwise, head
 * and nick open the replier's profile, and when both user id and nick are present the text is
 * built as HTML with the nick coloured.
 */
package com.cyvelix.nt.single.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvelix.nt.R;
import com.cyvelix.nt.UserInformation;
import com.cyvelix.nt.single.bean.JSONReply;
import com.cyvelix.nt.single.core.ContentActionLisListener;
import com.cyvelix.nt.single.utils.StringUtil;
import com.rockerhieu.emojicon.EmojiconTextView;

import java.util.List;

public class FDynamicReplyAdapter extends BaseAdapter{
	
	private Context mContext;
	
	private List<JSONReply> mReplys;
	
	/**
	 * Type code of the post. The value 7 switches getView to the anonymous rendering of every row.
	 */
	private int mSpeekFreelyType;
	
	public FDynamicReplyAdapter(Context context){
		mContext = context;
	}

	@Override
	public int getCount() {
		return mReplys == null ? 0 : mReplys.size();
	}

	@Override
	public Object getItem(int position) {
		return mReplys == null ? null : mReplys.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.item_dynamic_reply, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		// INVISIBLE rather than GONE keeps the tag image's space, so the rest of the row lays out
		// the same on every row.
		if (position == 0) {
			holder.tag.setVisibility(View.VISIBLE);
		}else{
			holder.tag.setVisibility(View.INVISIBLE);
		}
		
		// The size check only guards against an empty list; position comes from the list view and
		// is below getCount.
		if (mReplys != null && mReplys.size() > 0) {
			JSONReply reply = mReplys.get(position);
			holder.itemReplyRel
					.setOnLongClickListener(new ContentActionLisListener(
							mContext, reply.getContent()));
			// Anonymous rows are labelled by order, so position 2 shows 匿名 3#. They also lose the
			// nick icon, the company line and the clicks on head, nick and content.
			if (mSpeekFreelyType == 7) {//匿名自由说
				holder.head.setImageResource(R.drawable.default_nosee);
				holder.nick.setText("匿名 "+(position+1)+"#");
				holder.nick.setCompoundDrawables(null, null, null, null);
				holder.company.setVisibility(View.GONE);
				holder.head.setClickable(false);
				holder.nick.setClickable(false);

				holder.content.setText(reply.getContent());
				holder.content.setClickable(false);
			}else{
				holder.nick.setText(reply.getNickName());
				// One listener serves both head and nick, so tapping either one opens the same
				// profile.
				View.OnClickListener listener = new View.OnClickListener() {
					
					@Override
					public void onClick(View view) {
						// The id is read from the list when the click happens, not when the row is
						// bound. A click on a user id that is not numeric is ignored.
						int userId;
						try {
							userId = Integer.parseInt(mReplys.get(position).getUserId());
						} catch (NumberFormatException e) {
							return;
						}
						// The parsed id is passed as an int extra under the userId key.
						Intent intent = new Intent(mContext,UserInformation.class);
						Bundle bundle = new Bundle();
						bundle.putInt("userId", userId);
						intent.putExtras(bundle);
						mContext.startActivity(intent);
					}
				};
				holder.head.setOnClickListener(listener);
				holder.nick.setOnClickListener(listener);
				
				holder.company.setVisibility(View.VISIBLE);
				
				// With an empty position the company name is followed by 员工, so a company A with
				// no position shows A员工.
				if (TextUtils.isEmpty(reply.getPosition())) {
					holder.company.setText(reply.getCompanyName()+"员工");
				}else{
					holder.company.setText(reply.getCompanyName()
							+reply.getPosition());
				}
				// Without a user id or nick there is no one to name, so the plain content is shown
				// without the reply prefix.
				if (StringUtil.isNullString(reply.getUserId())
						|| StringUtil.isNullString(reply.getNickName())) {
					holder.content.setText(reply.getContent());
					holder.content.setClickable(false);
				}else{
					String userName = null;
					if (mSpeekFreelyType == 7) {//匿名自由说
						userName = "匿名用户";
					}else{
						userName = reply.getNickName();
					}
					SpannableStringBuilder builder = new SpannableStringBuilder();
					builder.append("回复");
					// Nick and content are HTML-escaped before Html.fromHtml, so markup characters
					// inside them display as text and only the font tag added here takes effect.
					// For example, a nick a<b becomes a&lt;b and still displays as a<b.
					builder.append("<font color='#005da4'>"+TextUtils.htmlEncode(userName)+"</font>");
					builder.append("：");
					// A null content is shown as the word null.
					builder.append(TextUtils.htmlEncode(reply.getContent() == null ? "null" : reply.getContent()));
					holder.content.setText(Html.fromHtml(builder.toString()));
				}
				
			}
		}
		return convertView;
	}
	
	
	/**
	 * 更新数据
	 * 
	 * @param replys
	 */
	public void invalidateData(List<JSONReply> replys) {

		// Kept by reference, not copied; a null list shows no rows.
		mReplys = replys;

		notifyDataSetChanged();
	}
	
	
	/**
	 * Child views of one item_dynamic_reply row, found once when the row is inflated.
	 */
	private static class ViewHolder {

		public ImageView tag;
		public ImageView head;
		public TextView nick;
		public TextView company;
		public EmojiconTextView content;
		public RelativeLayout itemReplyRel;

		ViewHolder(View itemView) {
			tag = (ImageView)itemView.findViewById(R.id.tag_image);
			head = (ImageView) itemView.findViewById(R.id.head_image);
			nick = (TextView) itemView.findViewById(R.id.nick_text);
			company = (TextView) itemView.findViewById(R.id.company_text);
			content = (EmojiconTextView) itemView.findViewById(R.id.content_reply_text);
			itemReplyRel = (RelativeLayout) itemView
					.findViewById(R.id.item_reply_rel);
		}
	}


}
