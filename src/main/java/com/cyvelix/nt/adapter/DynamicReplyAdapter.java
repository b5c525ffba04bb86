/*
 * Binds a list of reply records to rows in a list view, one row per record, reusing inflated rows
 * through a cached ViewHolder. Each row shows either an anonymous placeholder (dynamic type 7) or
 * the replier's avatar, nickname, verified badge, company line and content, with an optional
 * coloured "reply to" prefix. Tapping the avatar or nickname opens UserInformation for that user.
 * Tapping the thanks area marks the record as thanked in memory, redraws the list, then posts the
 * thank request. The thank rules compare against the current user's id, which is read once when
 * the adapter is built.
 */
package com.cyvelix.nt.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvelix.nt.R;
import com.cyvelix.nt.UserInformation;
import com.cyvelix.nt.common.NtContext;
import com.cyvelix.nt.protocol.NtUserReplyDetails;
import com.cyvelix.nt.util.CWebService;
import com.cyvelix.nt.util.T;
import com.cyvelix.nt.util.Tool;
import com.cyvelix.nt.util.UserAuthedShowUtils;
import com.rockerhieu.emojicon.EmojiconTextView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import com.cyvelix.nt.finals.ServerFinals;

/**
 * 动态回复列表
 *
 */
public class DynamicReplyAdapter extends BaseAdapter {
    private final int NAME_CLICKED = 1;
    private Context mContext;
    private LayoutInflater mInflater;
    private List<NtUserReplyDetails> mReplys;
    private int mPosition;
    private int mDynamicType;
    /**
     * Current user's id, used by ThankLis to block self-thanks; it keeps the int default 0 when
     * NtContext or its user info is null at construction.
     */
    private int myId;

    public DynamicReplyAdapter(Context context,
                               List<NtUserReplyDetails> items, int position, int type) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        // A null list becomes an empty list, so getCount returns 0 and getItem never touches null.
        mReplys = items == null ? new ArrayList<NtUserReplyDetails>() : items;
        mPosition = position;
        mDynamicType = type;
        if(NtContext.getInstance() != null && NtContext.getInstance().getUserInfo() != null)
            myId = NtContext.getInstance().getUserInfo().getUserId();
    }

    public int getCount() {
        return mReplys.size();
    }

    public Object getItem(int position) {
        return mReplys.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * Rows are inflated only when no recycled view is given; otherwise the holder stored in the
     * view's tag is reused, so every field below must be reset on each call.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(
                    R.layout.item_dynamic_reply, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Only the first row shows the tag image; INVISIBLE rather than GONE keeps the same space
        // in every row so their layouts line up.
        if(position == 0) {
            holder.tag.setVisibility(View.VISIBLE);
        }else{
            holder.tag.setVisibility(View.INVISIBLE);
        }
        NtUserReplyDetails item;
        // If the position is outside the list, the row is returned with only its tag updated,
        // keeping whatever a recycled view last showed.
        try {
            item = mReplys.get(position);
        } catch (Exception e) {
            return convertView;
        }
        if(item.getIsThank() ==1){
            holder.ivThanks.setImageResource(R.drawable.ic_thanks_sel);
            holder.thanksText.setText("已感谢");
        }else{
            holder.ivThanks.setImageResource(R.drawable.ic_thanks);
            holder.thanksText.setText("感谢");
        }

        // A new listener is attached on every bind so a recycled row acts on its current record,
        // not the one it held before.
        holder.partThanks.setOnClickListener(new ThankLis(item));

        //匿名显示
        if(mDynamicType == 7){
            holder.head.setImageResource(R.drawable.default_nosee);
            holder.nick.setText("匿名 "+(position+1)+"#");
            holder.nick.setCompoundDrawables(null, null, null, null);
            holder.company.setVisibility(View.GONE);
            // Turning off clicking stops taps on avatar and name, which may still carry a NickLis
            // from an earlier non-anonymous binding of this recycled view.
            holder.head.setClickable(false);
            holder.nick.setClickable(false);
            holder.content.setText(item.getContent());
            holder.content.setClickable(false);
        }else{
            Tool.imageLoader(mContext, holder.head, item.getPortrait(),null);
            holder.nick.setText(item.getNickName());
            if(item.getAuthed() == 1){
                // setCompoundDrawables does not size the drawable, so its bounds are set to its
                // minimum size or the badge would not appear.
                Drawable draw = mContext.getResources().getDrawable(R.drawable.vip);
                draw.setBounds(0, 0, draw.getMinimumWidth(), draw.getMinimumHeight());
                holder.nick.setCompoundDrawables(null, null, draw, null);
            }else{
                holder.nick.setCompoundDrawables(null, null,null,null);
            }
            holder.head.setOnClickListener(new NickLis(item));
            holder.nick.setOnClickListener(new NickLis(item));
            holder.company.setVisibility(View.VISIBLE);

            // With no job title the company line reads the company name plus "员工"; otherwise
            // company name and title are joined with no separator.
            if(TextUtils.isEmpty(item.getPosition())){
                holder.company.setText(item.getCompanyName()+"员工");
            }else{
                holder.company.setText(item.getCompanyName()+item.getPosition());
            }

            // A reply with no target user id (zero or below) or no target nickname shows just its
            // content, parsed as HTML.
            if(item.getReplyUserId()<=0 || TextUtils.isEmpty(item.getReplyNickName())){
                holder.content.setText(Html.fromHtml(item.getContent()));
                holder.content.setClickable(false);
            }else{
                String contentName;
                if(mDynamicType==7){
                    contentName="匿名用户";
                }else{
                    contentName=item.getReplyNickName();
                }
                SpannableStringBuilder sBuilder = new SpannableStringBuilder();
                // The "回复name：" prefix is added only when replying to someone else, so a reply to
                // oneself shows bare content. For target "Li" and content "ok" the string is
                // "回复<font color='#005da4'>Li</font>：ok", and Html.fromHtml colours the name.
                if(item.getUserId() != item.getReplyUserId()){
                    sBuilder.append("回复");
                    sBuilder.append("<font color='#005da4'>"+contentName+"</font>");
                    sBuilder.append("：");
                }
                sBuilder.append(item.getContent());
                holder.content.setText(Html.fromHtml(sBuilder.toString()));
            }
        }
        return convertView;
    }

    /**
     * Holds the row's child views, looked up once at inflation so getView avoids repeated
     * findViewById calls on recycled rows.
     */
    private static class ViewHolder {
        public ImageView tag;
        public ImageView head;
        public TextView nick;
        public TextView company;
        public EmojiconTextView content;
        private LinearLayout partThanks;
        private ImageView ivThanks;
        public TextView thanksText;
        public RelativeLayout itemReplyRel;

        ViewHolder(View view) {
            tag = (ImageView) view.findViewById(R.id.tag_image);
            head = (ImageView) view.findViewById(R.id.head_image);
            nick = (TextView) view.findViewById(R.id.nick_text);
            company = (TextView) view.findViewById(R.id.company_text);
            content = (EmojiconTextView) view.findViewById(R.id.content_reply_text);
            itemReplyRel = (RelativeLayout) view.findViewById(R.id.item_reply_rel);
            thanksText = (TextView) view.findViewById(R.id.tv_thanks);
            partThanks = (LinearLayout) view.findViewById(R.id.part_thanks);
            ivThanks = (ImageView) view.findViewById(R.id.iv_thanks);
        }
    }

    /**
     * Opens the user profile screen for the record's author, passing the id as the "userId" extra;
     * ids of zero or below are ignored.
     */
    private class NickLis implements View.OnClickListener {
        private NtUserReplyDetails mItem;

        NickLis(NtUserReplyDetails item) {
            this.mItem = item;
        }

        @Override
        public void onClick(View v) {
            if (mItem != null) {
                if (mItem.getUserId() <= 0)
                    return;
                Intent intent = new Intent(mContext, UserInformation.class);
                Bundle bundle = new Bundle();
                bundle.putInt("userId", mItem.getUserId());
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        }
    }
    /**
     * Thanks a reply: the check order is authentication, then already-thanked, then self-thanks,
     * and only a record passing all three is changed and sent.
     */
    private class ThankLis implements View.OnClickListener {
        private NtUserReplyDetails mItem;
        String styp;

        ThankLis(NtUserReplyDetails item) {
            this.mItem = item;
        }

        @Override
        public void onClick(View v) {
            // Nothing happens unless UserAuthedShowUtils.showDialog returns true.
            boolean isAuthed = UserAuthedShowUtils.showDialog(mContext);
            if (isAuthed) {
                if (mItem.getIsThank() == 1) {
                    T.showLong(mContext, "你已经点过了");
                } else if (mItem.getUserId() == myId){
                    T.showLong(mContext, "不能感谢自己哦亲～");
                } else {
                    // The record is updated and the list redrawn before the request is sent, so
                    // the row shows "已感谢" at once; the empty callback means the server reply is
                    // never read and the local change is not undone.
                    mItem.setIsThank(1);
                    mItem.setThankCount(Integer.valueOf(mItem.getThankCount()) + 1);
                    T.showLong(mContext, "感谢 +1");
                    notifyDataSetChanged();

                    int type = 41;

                    List<NameValuePair> params = new ArrayList<NameValuePair>();
                    params.add(new BasicNameValuePair("typ", String.valueOf(type)));
                    // The request carries the fixed type 41 as "typ" and the reply's id as "oid".
                    params.add(new BasicNameValuePair("oid", String.valueOf(mItem.getId())));

                    CWebService.reqSessionHandler(mContext,
                            ServerFinals.WS_UPDATETHANK,
                            params,
                            new CWebService.WebHandlerCallBack() {
                                @Override
                                public void callBack(String str) {
                                }
                            });
                }
            }
        }
    }

    // 长按回复内容 复制功能
    private class ContentActionLis implements View.OnLongClickListener {
        /**
         * Long-press handler that offers a one-item dialog; choosing item 0 copies the stored
         * content string to the clipboard.
         */
        private String mContent;

        ContentActionLis(String content) {
            mContent = content;
        }

        @Override
        public boolean onLongClick(View v) {
            final CharSequence[] items = {"复制"};
            new AlertDialog.Builder(mContext).setItems(items,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                case 0: {
                                    // Uses the older android.text.ClipboardManager type, whose
                                    // setText puts plain text on the clipboard.
                                    ClipboardManager clip = (ClipboardManager) mContext
                                            .getSystemService(Context.CLIPBOARD_SERVICE);
                                    clip.setText(String.valueOf(mContent));
                                    break;
                                }
                            }
                        }
                    }).show();
            // Returning false leaves the long click unconsumed, so the view's own long-click
            // handling can still run after the dialog opens.
            return false;
        }
    }
}
