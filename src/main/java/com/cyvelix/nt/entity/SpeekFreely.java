/*
 * A plain data holder, not Parcelable, for one entry. It keeps author details, content, creation
 * time, a photo list, reply count, ZanCount and IsZan values, a type code, its replies, and a
 * relation code with its label. setPortrait and setRelationType work out what they store from
 * their input: the first prefixes relative paths with the server address, the second maps a code
 * to a label. Every other setter stores its argument as given.
 */
package com.cyvelix.nt.entity;

import java.util.List;
import java.util.Locale;

public class SpeekFreely {
    private int Id;
    private String UserEmail;
    /**
     * getPhotos and setPhotos hand over this same list object without copying, so changes made
     * through either reference are seen by both; the same holds for replys.
     */
    private List<String> photos;
    private int UserId;
    private String Content;
    private String NickName;
    private String Position;
    private String CreateTime;
    private String CompanyName;
    private int CompanyId;
    private int ParentChatId;
    private String Portrait;
    private int ReplyCount;
    private int ZanCount;
    private int IsZan;
    private int SpeekFreelyType;
    private List<SpeekFreelyReply> replys;
    /**
     * setRelationType does not store its code here; setRelationTypeId must be called separately
     * for getRelationTypeId to report it.
     */
    private int RelationTypeId;
    private String RelationType;


    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int userId) {
        UserId = userId;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public int getParentChatId() {
        return ParentChatId;
    }

    public void setParentChatId(int parentChatId) {
        ParentChatId = parentChatId;
    }

    public String getUserEmail() {
        return UserEmail;
    }

    public void setUserEmail(String userEmail) {
        UserEmail = userEmail;
    }

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String nickName) {
        NickName = nickName;
    }

    public String getPosition() {
        return Position;
    }

    public void setPosition(String position) {
        Position = position;
    }

    public String getCompanyName() {
        return CompanyName;
    }

    public void setCompanyName(String companyName) {
        CompanyName = companyName;
    }

    public int getCompanyId() {
        return CompanyId;
    }

    public void setCompanyId(int companyId) {
        CompanyId = companyId;
    }

    public String getPortrait() {
        return Portrait;
    }

    public void setPortrait(String portrait) {
        if (portrait != null && !portrait.toLowerCase(Locale.getDefault()).startsWith("http"))
        {
            Portrait = "http://server.example/" + portrait;
        }else{
            Portrait = portrait;
        }
    }

    public int getReplyCount() {
        return ReplyCount;
    }

    public void setReplyCount(int replyCount) {
        ReplyCount = replyCount;
    }

    public int getZanCount() {
        return ZanCount;
    }

    public void setZanCount(int zanCount) {
        ZanCount = zanCount;
    }

    public int getIsZan() {
        return IsZan;
    }

    public void setIsZan(int isZan) {
        IsZan = isZan;
    }

    public int getSpeekFreelyType() {
        return SpeekFreelyType;
    }

    public void setSpeekFreelyType(int speekFreelyType) {
        SpeekFreelyType = speekFreelyType;
    }

    public List<String> getPhotos() {
        return photos;
    }

    public void setPhotos(List<String> photos) {
        this.photos = photos;
    }

    public List<SpeekFreelyReply> getReplys() {
        return replys;
    }

    public void setReplys(List<SpeekFreelyReply> replys) {
        this.replys = replys;
    }

    public int getRelationTypeId() {
        return RelationTypeId;
    }

    public void setRelationTypeId(int relationTypeId) {
        RelationTypeId = relationTypeId;
    }

    public String getRelationType() {
        return RelationType;
    }

    /**
     * Fills only RelationType, giving codes 1 to 5 each their own label. 0, negative or larger
     * codes store an empty string rather than null, so after this call getRelationType does not
     * return null, though it does before the first call.
     */
    public void setRelationType(int relationTypeId) {
        switch (relationTypeId)
        {
            case 1:
                RelationType = "朋友";
                break;
            case 2:
                RelationType = "同事";
                break;
            case 3:
                RelationType = "朋友的同事";
                break;
            case 4:
                RelationType = "同事的朋友";
                break;
            case 5:
                RelationType = "关注的人";
                break;
            default:
                RelationType = "";
                break;
        }
    }
}
