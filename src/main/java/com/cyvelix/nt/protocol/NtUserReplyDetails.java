/*
 * Holds a detailed reply, adding the replier's portrait, position, company, an
 * organisation-authentication flag and thank counts to the basic reply fields. It can be passed
 * between Android components as a Parcelable. writeToParcel and CREATOR.createFromParcel must
 * handle the same fields in the same order, since a Parcel carries no field names; swapping two
 * lines on one side shifts every later value. Getters for text fields decode the stored value, and
 * the portrait getter also completes relative paths.
 */
package com.cyvelix.nt.protocol;

import android.os.Parcel;
import android.os.Parcelable;

import com.cyvelix.nt.util.Tool;

import java.util.Locale;

///////////////////////////user-reply detailed info////////////////////////////////
public class NtUserReplyDetails implements Parcelable
{
	private String Portrait;//用户头像
	private String NickName;//昵称
	private String ReplyNickName;//被评论人的昵称
	private String Position;//职位
	private String CompanyName;//公司名称
	private String Content;//回复人的回复内容
	private int Id;//回复人ID
	private int UserId;//回复人的用户ID
	private int ReplyId;//回复人的回复ID
	private int ReplyUserId;//被回复人的用户ID
	private int CompanyId;//公司ID
	private int Authed;//机构认证
	/**
	 * Unlike the int fields above, these boxed Integers can be null, and the parcel code keeps
	 * that null through the round trip.
	 */
	private Integer ThankCount;//感谢数
	private Integer IsThank;//是否感谢


	public Integer getThankCount() {
		return ThankCount;
	}

	public void setThankCount(Integer thankCount) {
		ThankCount = thankCount;
	}

	public Integer getIsThank() {
		return IsThank;
	}

	public void setIsThank(Integer isThank) {
		IsThank = isThank;
	}

	@Override
	public int describeContents() {
		// Returns 0 because none of the written fields is a file descriptor.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		// Writes the raw fields, not the decoded getter results. The rebuilt copy therefore holds
		// the same undecoded strings, and its getters decode them just as the original's do.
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
		// writeValue records a type tag before the value, which lets a null Integer be written;
		// writeInt would need an unboxing that fails on null.
		parcel.writeValue(ThankCount);
		parcel.writeValue(IsThank);
	}

	public static final Creator<NtUserReplyDetails> CREATOR = new Creator<NtUserReplyDetails>() {
		@Override
		public NtUserReplyDetails createFromParcel(Parcel source) {
			// Reads back in exactly the order writeToParcel used: six strings, six ints, then the
			// two tagged values.
			NtUserReplyDetails details = new NtUserReplyDetails();
			details.Portrait = source.readString();
			details.NickName = source.readString();
			details.ReplyNickName = source.readString();
			details.Position = source.readString();
			details.CompanyName = source.readString();
			details.Content = source.readString();
			details.Id = source.readInt();
			details.UserId = source.readInt();
			details.ReplyId = source.readInt();
			details.ReplyUserId = source.readInt();
			details.CompanyId = source.readInt();
			details.Authed = source.readInt();
			// readValue returns the tagged value as an Object, or null if null was written, so the
			// cast keeps null intact. It takes a class loader for resolving the tagged type.
			details.ThankCount = (Integer) source.readValue(Integer.class.getClassLoader());
			details.IsThank = (Integer) source.readValue(Integer.class.getClassLoader());
			return details;
		}

		@Override
		public NtUserReplyDetails[] newArray(int size) {
			return new NtUserReplyDetails[size];
		}
	};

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

	public String getPortrait()
	{
		return !Tool.decode(Portrait).toLowerCase(Locale.getDefault())
				.startsWith("http") ? "http://portal.example/"
				+ Tool.decode(Portrait) : Tool.decode(Portrait);
	}

	public void setPortrait(String portrait)
	{
		Portrait = portrait;
	}

	public String getCompanyName()
	{
		return Tool.decode(CompanyName);
	}

	public void setCompanyName(String companyName)
	{
		CompanyName = companyName;
	}

	public int getCompanyId()
	{
		return CompanyId;
	}

	public void setCompanyId(int companyId)
	{
		CompanyId = companyId;
	}

	public String getPosition()
	{
		return Tool.decode(Position);
	}

	public void setPosition(String position)
	{
		Position = position;
	}

	public int getAuthed()
	{
		return Authed;
	}

	public void setAuthed(int authed)
	{
		Authed = authed;
	}

}
