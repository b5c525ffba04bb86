/*
 * Binds a list of Dynamic posts to rows showing the author, company, text, time, photos, like and
 * share counts, the names of users who liked or shared, and the replies. getView fills a recycled
 * row through ViewHolder and attaches per-row click listeners. Those listeners open a user profile
 * or the post's detail screen, or change the Dynamic in place and call notifyDataSetChanged before
 * sending the like or share to the server. The logged-in user's id, nick and portrait are read
 * once in the constructor and reused for every local like or share entry.
 */
package com.cyvelix.nt.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvelix.nt.DynamicDetails;
import com.cyvelix.nt.R;
import com.cyvelix.nt.UserInformation;
import com.cyvelix.nt.clicklis.ContentActionLis;
import com.cyvelix.nt.common.NtContext;
import com.cyvelix.nt.entity.Dynamic;
import com.cyvelix.nt.entity.SpeekFreely;
import com.cyvelix.nt.entity.SpeekFreelyReply;
import com.cyvelix.nt.entity.UserInfo;
import com.cyvelix.nt.util.AsyncImageTask;
import com.cyvelix.nt.util.CWebService;
import com.cyvelix.nt.util.T;
import com.cyvelix.nt.util.Tool;
import com.cyvelix.nt.util.UserAuthedShowUtils;
import com.cyvelix.nt.widget.CGridView;
import com.cyvelix.nt.widget.multiactiontextview.InputObject;
import com.cyvelix.nt.widget.multiactiontextview.MultiActionTextView;
import com.cyvelix.nt.widget.multiactiontextview.MultiActionTextviewClickListener;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import com.cyvelix.nt.finals.ServerFinals;

/**
 * @description：商品详情动态列表适配器
 */
public class GoodsDetailsAdapter extends BaseAdapter {

    /**
     * Operation type put on every clickable name span; MultiActionClickListener opens a profile
     * only for this value.
     */
    private final int  NAME_CLICKED = 0x01;
    private Context mContext;
    private LayoutInflater mInflater;
    private List<Dynamic> mDynamicList;
    /**
     * Plain and link colors, read once in the constructor and passed to every
     * MultiActionTextView.setSpannableText call.
     */
    private int mTextColor;
    private int mLinkColor;
    private int replyId;
    private SpeekFreely speekFreelyBean;
    
    // 登录用户信息
    private int myId;
    private String myNick;
    private String myPortrait;

    /**
     * Request code used by ReplyLis when starting DynamicDetails for a result on the host
     * activity.
     */
    private static final int GOODS_EVALU_RQUEST = 0x0b;
    private AsyncImageTask mImgTask;


    /**
     * The list is kept by reference, so listeners that change a Dynamic and then call
     * notifyDataSetChanged change the caller's list too.
     */
    public GoodsDetailsAdapter(Context context, List<Dynamic> dynamicList) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        this.mDynamicList = dynamicList;

        // 登录用户信息
        myId = NtContext.getInstance().getUserInfo().getUserId();
        myNick = NtContext.getInstance().getUserInfo().getNickName();
        myPortrait = NtContext.getInstance().getUserInfo().getPortrait();

        // Both colors are resolved once here instead of in each getView call.
        mTextColor = mContext.getResources().getColor(R.color.item_midblack_txt);
        mLinkColor = mContext.getResources().getColor(R.color.item_blue_txt);

        this.mImgTask = new AsyncImageTask();
    }

    @Override
    public int getCount() {
        // Row count follows the shared list; callers that change it should call
        // notifyDataSetChanged.
        return mDynamicList.size();
    }

    @Override
    public Object getItem(int position) {
        return mDynamicList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across inserts or removals.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // New rows inflate the layout and cache their views in a ViewHolder on the tag; recycled
        // rows reuse it.
        ViewHolder holder = null;

        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_goodsdynamiclist, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            // addReply appends reply views, so a recycled row must drop the previous item's
            // replies first or they would pile up under the new item.
            holder.replyLine.removeAllViews();
        }
        
        Dynamic item;
        try {
            // If the position is outside the list, the view is returned without binding.
            item = mDynamicList.get(position);
        } catch (Exception e) {
            return convertView;
        }

        // The default header is set first so a recycled row does not keep the previous user's
        // picture while Tool.imageLoader loads this item's portrait.
        holder.header.setTag(item.getPortrait());
        holder.header.setImageResource(R.drawable.defaultheader);

        if (holder.header.getTag() != null && holder.header.getTag().equals(item.getPortrait())) {
            Tool.imageLoader(mContext,holder.header, item.getPortrait(), null);
        }
       
        // 头像/昵称点击事件
        holder.header.setClickable(true);
        holder.nick.setClickable(true);
        holder.header.setOnClickListener(new NickLis(item));
        holder.nick.setOnClickListener(new NickLis(item));
        
        holder.nick.setText(item.getNickName());

        // The badge needs explicit bounds because setCompoundDrawables uses the drawable's own
        // bounds; the else branch clears it so recycled rows of unauthed users show none.
        if(item.getAuthed() == 1){
            Drawable draw = mContext.getResources().getDrawable(R.drawable.vip);
            draw.setBounds(0, 0, draw.getMinimumWidth(), draw.getMinimumHeight());
            holder.nick.setCompoundDrawablePadding(3);
            holder.nick.setCompoundDrawables(null, null, draw, null);
        }else {
            holder.nick.setCompoundDrawables(null, null, null, null);
        }
        
        // With no position the company name is followed by a fixed suffix, otherwise by the
        // position text.
        if (TextUtils.isEmpty(item.getPosition())) {
            holder.company.setText(item.getCompanyName() + "员工");
        } else {
            holder.company.setText(item.getCompanyName() + item.getPosition());
        }

        holder.content.setText(item.getContent());
        holder.content.setOnLongClickListener(new ContentActionLis(mContext, item.getContent()));

        // A chat-style time text is made only when Tool.getTime returns a positive value;
        // otherwise timeIntro stays empty.
        long times = Tool.getTime(item.getCreateTime());
        String timeIntro = "";
        if (times > 0L) {
            timeIntro = Tool.getChatTime(mContext, times);
        }

        // With relation "R" and time "T" the line reads "R • T"; if either part is empty the other
        // is shown alone, and both empty give an empty line.
        String relation_timer = item.getRelationType().trim();
        if (!TextUtils.isEmpty(relation_timer) && !TextUtils.isEmpty(timeIntro)) {
            relation_timer = relation_timer + " \u2022 " + timeIntro;

        } else {
            relation_timer += timeIntro;
        }
        holder.timer.setText(relation_timer);
        
        // The shown count is the size of the zans list, not the zanCount field; an empty or null
        // list shows a placeholder label instead of 0.
        if(item.getZans()!=null && item.getZans().size()>0){
            holder.zanText.setText(String.valueOf(item.getZans().size()));
        }else {
            holder.zanText.setText("喜欢");
        }        
        
        if(item.getIsZan() == 1){
            holder.zanImage.setImageResource(R.drawable.zaned_lsmall);
        }else {
            holder.zanImage.setImageResource(R.drawable.zan_lsmall);
        }
        holder.zanLine.setOnClickListener(new ZanLis(item));
        

        // Reply, share and like labels all follow the same rule: list size when non-empty, fixed
        // word otherwise.
        if(item.getMessages()!=null && item.getMessages().size()>0){
            holder.reply.setText(String.valueOf(item.getMessages().size()));
        }else {
            holder.reply.setText("回复");
        }
        holder.reply.setOnClickListener(new ReplyLis(item));
        

        if(item.getShares()!=null && item.getShares().size()>0){
            holder.shareText.setText(String.valueOf(item.getShares().size()));
        }else {
            holder.shareText.setText("扩散");
        }
   
        if(item.getIsShare() == 1){
            holder.shareImage.setImageResource(R.drawable.forwarded);
        }else {
            holder.shareImage.setImageResource(R.drawable.forward);
        }
        
        // A new listener is attached on each bind so a recycled row acts on its current item, not
        // the previous one.
        holder.shareLine.setOnClickListener(new SpreadLis(item));
        //显示多张chat image
        if(item.getPhotos()!=null &&item.getPhotos().size()>0){
            // A new photo adapter is built on each bind for the item's photos and its row
            // position; with no photos the whole photo area is hidden.
            SpeekFreelyPhotoAdapter photoAdapter = new SpeekFreelyPhotoAdapter(mContext, holder.photoGrid, item.getPhotos(),position);
            holder.photoGrid.setAdapter(photoAdapter);
            holder.photoLine.setVisibility(View.VISIBLE);
        }else {
            holder.photoLine.setVisibility(View.GONE);         
        }

        //zan user list
        if(item.getZans()!=null &&item.getZans().size()>0){
            // Names are joined into one string with ", " between them; each name gets its own
            // span, so for "ab" and "cde" the text is "ab, cde" with spans [0,2) and [4,7) and the
            // separators are not clickable.
            MultiActionClickListener mClickLis = new MultiActionClickListener();
            SpannableStringBuilder sBuilder = new SpannableStringBuilder();
            
            for(int i =0;i<item.getZans().size();i++){
                int startSpan = sBuilder.length();
                sBuilder.append(item.getZans().get(i).getNickName());
                int endSpan = sBuilder.length();
                
                // No separator after the last name.
                if( i!= ( item.getZans().size()-1) ){
                    sBuilder.append(", ");
                }
                InputObject inClick = new InputObject();
                inClick.setStartSpan(startSpan);
                inClick.setEndSpan(endSpan);
                inClick.setStringBuilder(sBuilder);
                inClick.setMultiActionTextviewClickListener(mClickLis);
                inClick.setOperationType(NAME_CLICKED);
                // The span carries the liker's user id, which MultiActionClickListener passes to
                // the profile screen.
                inClick.setUserId(item.getZans().get(i).getUserId());
                
                MultiActionTextView.addActionWithoutLinkByName(inClick);    
            }
            // Applied only after the loop, when every name span has been registered against the
            // same builder.
            MultiActionTextView.setSpannableText(holder.zansText, sBuilder, mTextColor, mLinkColor);
            holder.zanUsersLine.setVisibility(View.VISIBLE);
        }else{
            holder.zanUsersLine.setVisibility(View.GONE);
        }

        
        //share user list
        if(item.getShares()!=null &&item.getShares().size()>0){
            // Same span building as the like list, using the users who shared.
            MultiActionClickListener mClickLis = new MultiActionClickListener();
            SpannableStringBuilder sBuilder = new SpannableStringBuilder();
            
            for(int i =0;i<item.getShares().size();i++){
                int startSpan = sBuilder.length();
                sBuilder.append(item.getShares().get(i).getNickName());
                int endSpan = sBuilder.length();
                
                if( i!= ( item.getShares().size()-1) ){
                    sBuilder.append(", ");
                }
                InputObject inClick = new InputObject();
                inClick.setStartSpan(startSpan);
                inClick.setEndSpan(endSpan);
                inClick.setStringBuilder(sBuilder);
                inClick.setMultiActionTextviewClickListener(mClickLis);
                inClick.setOperationType(NAME_CLICKED);
                inClick.setUserId(item.getShares().get(i).getUserId());
                
                MultiActionTextView.addActionWithoutLinkByName(inClick);    
            }
            MultiActionTextView.setSpannableText(holder.sharesText, sBuilder, mTextColor, mLinkColor);
            holder.shareUsersLine.setVisibility(View.VISIBLE);
        }else{           
            holder.shareUsersLine.setVisibility(View.GONE);
        }
        
        //分割线
        if(item.getMessages()!=null &&item.getMessages().size()>0){
            if((item.getZans()!=null &&item.getZans().size()>0) || (item.getShares()!=null &&item.getShares().size()>0)){
                holder.replySplitLine.setVisibility(View.VISIBLE);
            }else {
                holder.replySplitLine.setVisibility(View.GONE);
            }
            addReply(holder.replyLine,item.getMessages());
            holder.replyLine.setVisibility(View.VISIBLE);
        }else{
            holder.replySplitLine.setVisibility(View.GONE);
            holder.replyLine.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * replyId and speekFreelyBean are only read and written through these accessors and are not
     * used elsewhere in the adapter.
     */
    public int getReplyId() {
        return replyId;
    }
    public void setReplyId(int replyId) {
        this.replyId = replyId;
    }

    public SpeekFreely getSpeekFreelyBean() {
        return speekFreelyBean;
    }
    public void setSpeekFreelyBean(SpeekFreely speekFreelyBean) {
        this.speekFreelyBean = speekFreelyBean;
    }

    /**
     * 添加回复
     * @param replys
     */
    private void addReply(final LinearLayout parentReplyLine, List<SpeekFreelyReply> replys) {
        for(int j=0;j<replys.size();j++){
            SpeekFreelyReply item;
            try {
                item = replys.get(j);
            } catch (Exception e) {
                continue;
            }
            LinearLayout reply = (LinearLayout) mInflater.inflate(R.layout.item_speekfreely_reply, null);
            
            TextView content = (TextView) reply.findViewById(R.id.content_text);
            // Color and size are set in code, so each reply looks the same whatever the inflated
            // layout defines.
            content.setTextColor(mContext.getResources().getColor(R.color.item_midblack_txt));
            content.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            content.setClickable(true);
            
            MultiActionClickListener mClickLis = new MultiActionClickListener();
            String name = item.getNickName();
            String contentName = item.getReplyNickName();
            SpannableStringBuilder sBuilder = new SpannableStringBuilder();            
            // A reply target is added only when replyId and replyUserId are positive and the reply
            // nick is non-empty; the same test guards the second span below and the two must stay
            // in step.
            sBuilder.append(name);
            
            if(item.getReplyId()>0 
               && item.getReplyUserId()>0 
               && !TextUtils.isEmpty(item.getReplyNickName())){
                sBuilder.append("回复");
                sBuilder.append(contentName);
            }
            
            sBuilder.append("：");
            // Only the content passes through Tool.escape; the names are appended as they are.
            sBuilder.append(Tool.escape(item.getContent()));
            
            int startSpan = 0;
            // The author span covers the name from index 0; a null nick would fail here.
            int endSpan = name.length();
            InputObject inClick = new InputObject();
            inClick.setStartSpan(startSpan);
            inClick.setEndSpan(endSpan);
            inClick.setStringBuilder(sBuilder);
            inClick.setMultiActionTextviewClickListener(mClickLis);
            inClick.setOperationType(NAME_CLICKED);
            inClick.setUserId(item.getUserId());
            MultiActionTextView.addActionWithoutLinkByName(inClick);
            
            if(item.getReplyId()>0 
                    && item.getReplyUserId()>0 
                    && !TextUtils.isEmpty(item.getReplyNickName())){
                
                // The target name starts after the two characters of "回复": with name "abc" and
                // target "xy" the text is "abc回复xy：…", so the spans are [0,3) and [5,7).
                startSpan = endSpan+2;
                endSpan = endSpan+2+contentName.length();              

                InputObject in2Click = new InputObject();
                in2Click.setStartSpan(startSpan);
                in2Click.setEndSpan(endSpan);
                in2Click.setStringBuilder(sBuilder);
                in2Click.setMultiActionTextviewClickListener(mClickLis);
                in2Click.setOperationType(NAME_CLICKED);
                in2Click.setUserId(item.getReplyUserId());
                MultiActionTextView.addActionWithoutLinkByName(in2Click);
            }
            
            MultiActionTextView.setSpannableText(content, sBuilder, mTextColor, mLinkColor);
            parentReplyLine.addView(reply);
        }      
    }
    
    /**
     * One instance is shared by every span of a text; it acts only on NAME_CLICKED spans with a
     * positive user id and ignores other operation types.
     */
    private class MultiActionClickListener implements MultiActionTextviewClickListener{
        @Override
        public void onTextClick(InputObject inputObject) {
            int operation = inputObject.getOperationType();
            switch (operation) {
            case NAME_CLICKED:
                if(inputObject.getUserId()>0 && mContext!=null){
                    Intent intent = new Intent(mContext, UserInformation.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("userId", inputObject.getUserId());
                    intent.putExtras(bundle);
                    mContext.startActivity( intent);
                }
                
                break;

            default:
                break;
            }
        }
    } 
    
    //回复点击事件
    private class ReplyLis implements View.OnClickListener {
        private Dynamic mItem;

        ReplyLis(Dynamic item) {
            this.mItem = item;
        }

        @Override
        public void onClick(View v) {
            
            // The reply screen opens only when showDialog returns true, the item exists and its
            // object id is positive; the extras carry the dynamic id with no reply target (user id
            // 0, empty nick).
            boolean isAuthed = UserAuthedShowUtils.showDialog(mContext);
            
            if(isAuthed && mItem != null && mItem.getObjectId() > 0){
                Intent mIntent = new Intent(mContext, DynamicDetails.class);
                Bundle mBundle = new Bundle();
                mBundle.putInt("dynamicId", mItem.getDynamicId());
                mBundle.putInt("replyUserId", 0);
                mBundle.putString("replyNickName", "");
                mIntent.putExtras(mBundle);
                // 嵌入页交给父页面，独立页面（LifeCircleChildPager）自己接收结果
                Activity host = ((Activity) mContext).getParent() != null ? ((Activity) mContext).getParent() : (Activity) mContext;
                host.startActivityForResult(mIntent, GOODS_EVALU_RQUEST);
            }    
        }
    }
    
    private class SpreadLis implements View.OnClickListener {
        private Dynamic mItem;

        SpreadLis(Dynamic item) {
            this.mItem = item;
        }

        @Override
        public void onClick(View v) {
            boolean isAuthed = UserAuthedShowUtils.showDialog(mContext);
            
            // Sharing needs showDialog to return true and is refused for one's own post (myId
            // equals the author id).
            if(isAuthed && mItem != null ){
                if (myId == mItem.getUserId()) {
                    T.showLong(mContext, "没法扩散自己的啊，哥");
                } else {
                    if(mItem.getIsShare() == 1){
                        mItem.setIsShare(1);
                        notifyDataSetChanged();
                        T.showLong(mContext, "你已经扩散过了");
                    }else {
                        
                        // The item is updated before the request is sent: the share flag, the
                        // count (parsed from getShareCount's string form) and a share entry for
                        // the current user, so the row redraws at once.
                        mItem.setIsShare(1);
                        mItem.setShareCount(Integer.valueOf(mItem.getShareCount())+1);

                        UserInfo spreadBean = new UserInfo();
                        
                        spreadBean.setUserId(myId);
                        spreadBean.setNickName(myNick);
                        spreadBean.setPortrait(myPortrait);

                        // An empty or null shares list is replaced by a new list holding only the
                        // current user; otherwise the user is appended.
                        if (mItem.getShares() == null || mItem.getShares().size() == 0) {
                            List<UserInfo> shares = new ArrayList<UserInfo>();      
                            shares.add(spreadBean);
                            mItem.setShares(shares);
                        } else {
                            mItem.getShares().add(spreadBean);
                        }
                        T.showLong(mContext, "已扩散至我的人脉圈");
                        notifyDataSetChanged();
                        
                        //构造提交数据
                        String pJson = "{";
                        pJson += "\"dynamic\":{";
                        pJson += "\"type\":\"3\",";
                        pJson += "\"content\":\"\",";
                        pJson += "\"theme\":\""+mItem.getThemeId()+"\",";
                        pJson += "\"repcontent\":\"\",";
                        pJson += "\"repsource\":\"0\",";
                        pJson += "\"dynid\":\""+mItem.getDynamicId()+"\"";
                        pJson += "}";
                        String s = pJson + "}";
                        try {
                            // The whole JSON text is URL-encoded as UTF-8 and sent as the single
                            // parameter "d"; if encoding fails the method returns after the local
                            // update has already been made.
                            pJson = URLEncoder.encode(s, "UTF-8");
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                            return;
                        }
                                           
                        List<NameValuePair> params = new ArrayList<NameValuePair>();
                        params.add(new BasicNameValuePair("d", pJson));
                        
                        // The callback ignores the server's answer, so the local share state stays
                        // as set above whatever the server returns.
                        CWebService.reqSessionHandler(mContext, ServerFinals.WS_ADDDYNAMIC,params, new CWebService.WebHandlerCallBack() {
                            @Override
                            public void callBack(String result) {
                            }
                        });

                    }
                   
                }
            }    
        }
    }

    private class ZanLis implements View.OnClickListener {
        private Dynamic mItem;

        ZanLis(Dynamic item) {
            this.mItem = item;
        }

        @Override
        public void onClick(View v) {
            boolean isAuthed = UserAuthedShowUtils.showDialog(mContext);
            
            // A second like on an already liked item only shows a message; nothing is sent.
            if (isAuthed) {
                if(mItem.getIsZan() == 1){
                    T.showLong(mContext, "你已经点过了");
                }else {
                    // As with sharing, the like flag, count and likers list change locally first,
                    // then notifyDataSetChanged redraws the row before the request.
                    mItem.setIsZan(1);
                    mItem.setZanCount(Integer.valueOf(mItem.getZanCount())+1);

                    UserInfo zanBean = new UserInfo();
                    zanBean.setUserId(myId);
                    zanBean.setNickName(myNick);
                    zanBean.setPortrait(myPortrait);

                    if (mItem.getZans() == null || mItem.getZans().size() == 0) {
                        List<UserInfo> zans = new ArrayList<UserInfo>();
                        zans.add(zanBean);
                        mItem.setZans(zans);
                    } else {
                        mItem.getZans().add(zanBean);
                    }
                    T.showLong(mContext, "喜欢 +1");
                    notifyDataSetChanged();
                                
                    // The request names the object type (4), styp "1" and the dynamic id as oid;
                    // the empty callback leaves the local like in place whatever the server
                    // answers.
                    int type = 4;    //4动态
                    //oid 为动态id
                    List<NameValuePair> params = new ArrayList<NameValuePair>();
                    params.add(new BasicNameValuePair("typ", String.valueOf(type)));
                    params.add(new BasicNameValuePair("styp", "1"));
                    params.add(new BasicNameValuePair("oid", String.valueOf(mItem.getDynamicId())));

                    CWebService.reqSessionHandler(mContext, ServerFinals.WS_UPDATEZAN,params, new CWebService.WebHandlerCallBack() {
                        @Override
                        public void callBack(String result) {
                        }
                    });
                    
                }
            }      
        }
    }

    /**
     * Caches each row's child views once, at inflation, so getView does not look them up on every
     * bind; it is stored as the row's tag.
     */
    private static class ViewHolder {
        public ImageView  header;
        public TextView nick;
        public TextView company;
        public TextView content;
        public CGridView photoGrid;
        
        public TextView timer;
        public LinearLayout zanLine;
        public ImageView zanImage;
        public TextView zanText;
        public LinearLayout shareLine;
        public ImageView shareImage;
        public TextView shareText;
        public TextView reply;

        public LinearLayout photoLine;
        public LinearLayout zanUsersLine;
        public LinearLayout shareUsersLine;
        public LinearLayout replySplitLine;
        public LinearLayout replyLine;

        public TextView zansText;
        public TextView sharesText;
        

        /**
         * All ids come from item_goodsdynamiclist, the layout inflated in getView.
         */
        ViewHolder(View view) {
            this.header = (ImageView) view.findViewById(R.id.header_image);
            this.nick = (TextView) view.findViewById(R.id.nick_text);
            this.company = (TextView) view.findViewById(R.id.company_text);
            this.content = (TextView) view.findViewById(R.id.content_text);
            this.photoGrid = (CGridView) view.findViewById(R.id.photo_grid);
            this.timer = (TextView) view.findViewById(R.id.timer_text);
            this.zanLine = (LinearLayout) view.findViewById(R.id.zan_line);
            this.zanImage = (ImageView) view.findViewById(R.id.zan_image);
            this.zanText = (TextView) view.findViewById(R.id.zan_text);
            this.shareLine = (LinearLayout) view.findViewById(R.id.share_line);
            this.shareImage = (ImageView) view.findViewById(R.id.share_image);
            this.shareText = (TextView) view.findViewById(R.id.share_text);
            this.reply = (TextView) view.findViewById(R.id.reply_text);
            
            this.photoLine = (LinearLayout) view.findViewById(R.id.photo_line);
            this.zanUsersLine = (LinearLayout) view.findViewById(R.id.zanusers_line);
            this.shareUsersLine = (LinearLayout) view.findViewById(R.id.shareusers_line);
            this.replySplitLine = (LinearLayout) view.findViewById(R.id.reply_split_line);
            this.replyLine = (LinearLayout) view.findViewById(R.id.reply_line);
            
            this.zansText =(TextView) view.findViewById(R.id.zanusers_text);
            this.sharesText = (TextView) view.findViewById(R.id.shareusers_text);
        }
    }
    
    /**
     * Attached to both the header image and the nick text; opens the author's profile only for a
     * positive user id.
     */
    private class NickLis implements View.OnClickListener {
        private Dynamic mItem;

        NickLis(Dynamic item) {
            this.mItem = item;
        }

        @Override
        public void onClick(View v) {
            if(mItem != null && mItem.getUserId() >0){
                Intent intent = new Intent(mContext, UserInformation.class);
                Bundle bundle = new Bundle();
                bundle.putInt("userId", mItem.getUserId());
                intent.putExtras(bundle);
                mContext.startActivity( intent);      
            }      
        }
    }
    
}
