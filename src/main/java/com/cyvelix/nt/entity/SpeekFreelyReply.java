/*
 * Holds one reply and makes it Parcelable. It keeps the replier's id, nickname, position, company
 * and portrait, the content, the ReplyId, ReplyUserId and ReplyNickName values, and an Authed
 * value. writeToParcel writes all six strings first and then all six ints, and CREATOR reads them
 * back in that same order straight into the fields. setPortrait is the only setter that changes
 * its input, adding the server address to relative paths.
 */
package com.cyvelix.nt.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Locale;

public class SpeekFreelyReply implements Parcelable {

    private int Id;
    private int UserId;
    private String NickName;
    private String Position;
    private String CompanyName;
    private int CompanyId;
    private String Content;
    private int ReplyId;
    private String ReplyNickName;
    private int ReplyUserId;
    private String Portrait;
    private int Authed;

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(Portrait);
        parcel.writeString(NickName);
        parcel.writeString(ReplyNickName);
        parcel.writeString(Position);
        parcel.writeString(CompanyName);
        parcel.writeString(Content);
        parcel.writeInt(Id);
        parcel.writeInt(UserId);
        parcel.writeInt(ReplyId);
        parcel.writeInt(ReplyUserId);
        parcel.writeInt(CompanyId);
        parcel.writeInt(Authed);
    }
    public static final Parcelable.Creator<SpeekFreelyReply> CREATOR = new Parcelable
            .Creator<SpeekFreelyReply>() {
        @Override
        public SpeekFreelyReply createFromParcel(Parcel source)
        {
            // Assigns the private fields directly and skips setPortrait, so Portrait is restored
            // exactly as written and no prefix is added on the way back in.
            SpeekFreelyReply reply = new SpeekFreelyReply();
            reply.Portrait = source.readString();
            reply.NickName = source.readString();
            reply.ReplyNickName = source.readString();
            reply.Position = source.readString();
            reply.CompanyName = source.readString();
            reply.Content = source.readString();
            reply.Id = source.readInt();
            reply.UserId = source.readInt();
            reply.ReplyId = source.readInt();
            reply.ReplyUserId = source.readInt();
            reply.CompanyId = source.readInt();
            reply.Authed = source.readInt();
            return reply;
        }

        @Override
        public SpeekFreelyReply[] newArray(int i) {
            // Returns an array of nulls sized for the parcel framework.
            return new SpeekFreelyReply[i];
        }
    };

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

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public int getReplyId() {
        return ReplyId;
    }

    public void setReplyId(int replyId) {
        ReplyId = replyId;
    }

    public String getReplyNickName() {
        return ReplyNickName;
    }

    public void setReplyNickName(String replyNickName) {
        ReplyNickName = replyNickName;
    }

    public int getReplyUserId() {
        return ReplyUserId;
    }

    public void setReplyUserId(int replyUserId) {
        ReplyUserId = replyUserId;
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

    public int getAuthed() {
        return Authed;
    }

    public void setAuthed(int authed) {
        Authed = authed;
    }
}
