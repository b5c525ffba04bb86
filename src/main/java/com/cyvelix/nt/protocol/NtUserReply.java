/*
 * Holds one reply in a thread: who replied, the text, and the reply and user being answered.
 * Identifier fields are primitive ints, so a missing value reads as 0 rather than null. The
 * nickname, reply nickname and content getters return Tool.decode of the stored strings, while the
 * setters store them unchanged.
 */
package com.cyvelix.nt.protocol;

import com.cyvelix.nt.util.Tool;

import java.io.Serializable;

///////////////////////////user-reply info////////////////////////////////
public class NtUserReply implements Serializable
{

    /**
     * Because these are ints, 0 is the only sign that an id was absent, and callers cannot tell it
     * apart from a real id of 0.
     */
    private int Id; //回复人ID
    private int UserId; //回复人的用户ID
    private String NickName; //回复人的昵称
    private String Content; //回复人的回复内容
    private int ReplyId; //回复人的回复ID
    private int ReplyUserId; //回复人的用户ID
    private String ReplyNickName; //回复人的回复昵称

    public int getId()
    {
        return Id;
    }

    public void setId(int id)
    {
        Id = id;
    }

    public int getUserId()
    {
        return UserId;
    }

    public void setUserId(int userId)
    {
        UserId = userId;
    }

    public String getNickName()
    {
        return Tool.decode(NickName);
    }

    public void setNickName(String nickName)
    {
        NickName = nickName;
    }

    public String getContent()
    {
        return Tool.decode(Content);
    }

    public void setContent(String content)
    {
        Content = content;
    }

    public int getReplyId()
    {
        return ReplyId;
    }

    public void setReplyId(int replyId)
    {
        ReplyId = replyId;
    }

    public int getReplyUserId()
    {
        return ReplyUserId;
    }

    public void setReplyUserId(int replyUserId)
    {
        ReplyUserId = replyUserId;
    }

    public String getReplyNickName()
    {
        return Tool.decode(ReplyNickName);
    }

    public void setReplyNickName(String replyNickName)
    {
        ReplyNickName = replyNickName;
    }

}
