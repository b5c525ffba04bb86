/*
 * Binds a list of reply entities to list rows, drawing each row as one styled string of
 * "name:content", or "name回复repliedName:content", in which the name parts can be clicked. getView
 * reuses rows through a ViewHolder kept in the view tag. It picks an anonymous or a named layout
 * from the owner type given to the constructor, and registers the click spans through
 * MultiActionTextView. It also writes a "position#id#nickname" string into a second text view. A
 * click on a name span reaches the inner listener, which opens the user information screen for
 * that span's user id when the id is positive.
 */
package com.cyvelix.nt.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyvelix.nt.R;
import com.cyvelix.nt.UserInformation;
import com.cyvelix.nt.common.NtContext;
import com.cyvelix.nt.entity.SpeekFreelyReply;
import com.cyvelix.nt.widget.CListView;
import com.cyvelix.nt.widget.multiactiontextview.InputObject;
import com.cyvelix.nt.widget.multiactiontextview.MultiActionTextView;
import com.cyvelix.nt.widget.multiactiontextview.MultiActionTextviewClickListener;

import java.util.List;

public class SpeekFreelyReplyAdapter extends BaseAdapter {

    /**
     * Held by reference, so getCount and getItem always read the caller's current list contents.
     */
    private List<SpeekFreelyReply> mReplys;
    private CListView mRreplyListView;
    private LayoutInflater mInflater;
    /**
     * Only used as the first "#"-separated field of the val text.
     */
    private int mPosition;
    /**
     * When this is 2, every reply shows the fixed anonymous name with user id 0, so clicking the
     * name opens nothing.
     */
    private int mSpeekFreelyType;
    /**
     * Read once at construction from the logged-in user, so a later login change is not seen by
     * this adapter.
     */
    private int myId;
    private Context mContext;

    public SpeekFreelyReplyAdapter(Context context, CListView replyListView, List<SpeekFreelyReply> replys, int position, int mOwnerType) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        this.mRreplyListView = replyListView;
        this.mReplys = replys;
        this.mPosition = position;
        this.mSpeekFreelyType = mOwnerType;
        this.myId = NtContext.getInstance().getUserInfo().getUserId();
    }

    @Override
    public int getCount() {
        return mReplys.size();
    }

    @Override
    public Object getItem(int position) {
        return mReplys.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the row index, so it does not stay with a reply when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // Only a freshly inflated row gets a new ViewHolder; a recycled row reuses the holder
        // stored in its tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_speekfreely_reply, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        SpeekFreelyReply item;
        // If the position is out of range, the row is returned unchanged, which can leave a
        // recycled row showing its previous text.
        try {
            item = mReplys.get(position);
        } catch (Exception e) {
            return convertView;
        }

        MyMultiActionClickListener myMultiActionClickListener;
        if (mSpeekFreelyType == 2) {
            myMultiActionClickListener = new MyMultiActionClickListener();
            String name = "匿名用户";
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
            stringBuilder.append(name);

            stringBuilder.append(":");
            stringBuilder.append(item.getContent());
            // The clickable span covers only the name: for the four-character anonymous name it is
            // [0, 4), leaving ":" and the content plain.
            int startSpan = 0;
            int endSpan = name.length();
            InputObject obj = new InputObject();
            obj.setStartSpan(startSpan);
            obj.setEndSpan(endSpan);
            obj.setStringBuilder(stringBuilder);
            obj.setMultiActionTextviewClickListener(myMultiActionClickListener);
            obj.setOperationType(NAME_CLICKED);
            // A user id of 0 fails the positive-id check in onTextClick, so this span is not
            // linked to any profile.
            obj.setUserId(0);
            MultiActionTextView
                    .addActionWithoutLinkByName(obj);

            MultiActionTextView.setSpannableText(
                    holder.content,
                    stringBuilder,
                    mContext
                            .getResources()
                            .getColor(R.color.item_midblack_txt),
                    mContext.getResources().getColor(
                            R.color.item_blue_txt));
        } else {
            myMultiActionClickListener = new MyMultiActionClickListener();
            String name = item.getNickName();
            String contentName = item.getReplyNickName();
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
            stringBuilder.append(name);
            // The "回复" marker and the replied name appear only when the reply id and reply user id
            // are positive and the reply nickname is non-empty. The second span below uses the
            // same test, so both conditions must change together or the span offsets would not
            // match the text.
            if (item.getReplyId() > 0 && item.getReplyUserId() > 0 && !TextUtils.isEmpty(item.getReplyNickName())) {
                stringBuilder.append("回复");
                stringBuilder.append(contentName);
            }
            stringBuilder.append(":");
            stringBuilder.append(item.getContent());
            int startSpan = 0;
            int endSpan = name.length();
            InputObject obj = new InputObject();
            obj.setStartSpan(startSpan);
            obj.setEndSpan(endSpan);
            obj.setStringBuilder(stringBuilder);
            obj.setMultiActionTextviewClickListener(myMultiActionClickListener);
            obj.setOperationType(NAME_CLICKED);
            obj.setUserId(item.getUserId());
            MultiActionTextView
                    .addActionWithoutLinkByName(obj);

            //如果有回复，才回复人字样添加点击监听
            if (item.getReplyId() > 0 && item.getReplyUserId() > 0 && !TextUtils.isEmpty(item.getReplyNickName())) {
                //添加被回复的内容点击监听
                startSpan = endSpan + 2;
                // Skips the two characters of "回复". For name "Ann" (3) and replied name "Bo" (2),
                // the text is "Ann回复Bo:...", the name span is [0, 3) and the reply span is [5, 7).
                endSpan = endSpan + 2 + contentName.length();
                InputObject obj2 = new InputObject();
                obj2.setStartSpan(startSpan);
                obj2.setEndSpan(endSpan);
                obj2.setStringBuilder(stringBuilder);
                obj2.setMultiActionTextviewClickListener(myMultiActionClickListener);
                // Carries the replied user's id, so this span opens that user's profile rather
                // than the author's.
                obj2.setOperationType(REPLYNAME_CLICKED);
                obj2.setUserId(item.getReplyUserId());
                MultiActionTextView.addActionWithoutLinkByName(obj2);
            }

            MultiActionTextView.setSpannableText(
                    holder.content,
                    stringBuilder,
                    mContext
                            .getResources()
                            .getColor(R.color.item_midblack_txt),
                    mContext.getResources().getColor(
                            R.color.item_blue_txt));
        }

        // For mPosition 3, id 57 and nickname "Ann" this gives "3#57#Ann". It uses the real
        // nickname even when the visible text shows the anonymous name.
        holder.val.setText(new StringBuilder(String.valueOf(mPosition)).append("#").append(item.getId()).append("#").append(item.getNickName()).toString());

        return convertView;
    }

    /**
     * A new instance is made for each getView call. Both operation types lead to the same action:
     * starting UserInformation with the span's user id under the "userId" extra.
     */
    class MyMultiActionClickListener implements
            MultiActionTextviewClickListener {
        @Override
        public void onTextClick(InputObject inputObject) {
            int operation = inputObject.getOperationType();
            switch (operation) {
                case NAME_CLICKED:
                    // Needs a positive user id and a context; the anonymous span's id 0 stops
                    // here.
                    if (inputObject.getUserId() > 0 && mContext != null){
                        Intent intent = new Intent(mContext, UserInformation.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("userId", inputObject.getUserId());
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                    }
                    break;
                case REPLYNAME_CLICKED:
                    if (inputObject.getUserId() > 0 && mContext != null){
                        Intent intent = new Intent(mContext, UserInformation.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("userId", inputObject.getUserId());
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * These final fields have constant initializers, which lets them serve as switch case labels.
     * They only need to be distinct values.
     */
    private final int NAME_CLICKED = 1;
    private final int REPLYNAME_CLICKED = 3;

    /**
     * Looks up the two TextViews once per inflated row, so recycled rows skip findViewById.
     */
    private static class ViewHolder {

        public TextView content;
        public TextView val;

        ViewHolder(View view) {

            content = (TextView) view.findViewById(R.id.content_text);
            val = (TextView) view.findViewById(R.id.val_text);
        }
    }
}
