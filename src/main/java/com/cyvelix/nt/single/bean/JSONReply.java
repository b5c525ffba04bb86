/*
 * Holds one reply under a post: the reply and comment IDs, the replier's ID and nickname, the
 * text, and the commenter's profile with avatar, company, position and verification flag. It
 * extends NTType so the JSON constructor can normalise the avatar path with isHead. Instances come
 * either from a JSON object, as Dynamic builds one for each element of its reply array, or from
 * the twelve-argument constructor when the values are already known. Fields are public and also
 * have getters and setters.
 */
package com.cyvelix.nt.single.bean;

import com.ralnenia.statistic.json.FJSONObject;

/**
 * 回复
 */
public class JSONReply extends NTType{
    
    /**
     * 回复id
     */
    public String ReplyId;
    
    /**
     * 评论id
     */
    public String Id;    
    
    /**
     * 回复人id
     */
    public String ReplyUserId;
    
    /**
     * 评论内容
     */
    public String Content;
    
    /**
     * 回复人昵称
     */
    public String ReplyNickName;
    
    /**
     * 评论人ID
     */
    public String UserId;
    
    /**
     * 评论人昵称
     */
    public String NickName;
    
    /**
     * 评论人头像
     */
    public String Portrait;
    
    /**
     * 评论人公司名称
     */
    public String CompanyName;
    
    /**
     * 评论人公司ID
     */
    public String CompanyId;    
    
    /**
     * 评论人职位名称
     */
    public String Position;
    
    /**
     * 评论人是否认证
     */
    public String Authed;    
    
    public String getPortrait() {
        return Portrait;
    }

    public void setPortrait(String portrait) {
        Portrait = portrait;
    }

    public String getCompanyName() {
        return CompanyName;
    }

    public void setCompanyName(String companyName) {
        CompanyName = companyName;
    }

    public String getCompanyId() {
        return CompanyId;
    }

    public void setCompanyId(String companyId) {
        CompanyId = companyId;
    }

    public String getPosition() {
        return Position;
    }

    public void setPosition(String position) {
        Position = position;
    }

    public String getAuthed() {
        return Authed;
    }

    public void setAuthed(String authed) {
        Authed = authed;
    }

    public String getReplyId() {
        return ReplyId;
    }

    public void setReplyId(String replyId) {
        ReplyId = replyId;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getReplyUserId() {
        return ReplyUserId;
    }

    public void setReplyUserId(String replyUserId) {
        ReplyUserId = replyUserId;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public String getReplyNickName() {
        return ReplyNickName;
    }

    public void setReplyNickName(String replyNickName) {
        ReplyNickName = replyNickName;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String nickName) {
        NickName = nickName;
    }
    
    /**
     * Reads every key with optString. The ID fields UserId, ReplyId, Id and ReplyUserId pass "0"
     * as the fallback, while the text and profile fields pass none.
     */
    public JSONReply(FJSONObject JSONObject) {
        this.UserId = JSONObject.optString("UserId", "0");
        this.NickName = JSONObject.optString("NickName");
        this.ReplyId = JSONObject.optString("ReplyId","0");
        this.Id = JSONObject.optString("Id", "0");
        this.ReplyUserId = JSONObject.optString("ReplyUserId", "0");
        this.Content = JSONObject.optString("Content");
        this.ReplyNickName =  JSONObject.optString("ReplyNickName");
        // Only the avatar is rewritten here. A relative path such as "a.png" gains the file server
        // prefix through isHead, while blank or already-prefixed values are kept as read.
        this.Portrait = isHead(JSONObject.optString("Portrait"));
        this.CompanyName = JSONObject.optString("CompanyName");
        this.CompanyId = JSONObject.optString("CompanyId");
        this.Position = JSONObject.optString("Position");
        this.Authed =  JSONObject.optString("Authed");
    }
    
    /**
     * Copies the arguments as given, with no defaults and no isHead call. A relative Portrait
     * passed here stays relative, and null arguments stay null.
     */
    public JSONReply(String ReplyId,String Id,String ReplyUserId,String Content,String ReplyNickName,String UserId,String NickName,String Portrait,
            String CompanyName,String CompanyId,String Position,String Authed) {
        this.ReplyId = ReplyId;
        this.Id = Id;
        this.ReplyUserId = ReplyUserId;
        this.Content = Content;
        this.ReplyNickName =  ReplyNickName;
        this.UserId = UserId;
        this.NickName = NickName;
        this.Portrait = Portrait;
        this.CompanyName = CompanyName;
        this.CompanyId = CompanyId;
        this.Position = Position;
        this.Authed = Authed;
    }
    
}
