/*
 * Carries the extra data attached to a message as a Serializable record: send time, typed content,
 * card details, the other party's portrait and company, a title and a nested user. Most accessors
 * pass values through raw. Only the portrait getter decodes its value and prefixes the image host,
 * and MessageUser's text getters decode their values. The nested user is an inner class, so each
 * instance is bound to its enclosing MessageExtra.
 */
package com.cyvelix.nt.cards.bean;

import com.cyvelix.nt.util.Tool;

import java.io.Serializable;
import java.util.Locale;

public class MessageExtra implements Serializable {

	private static final long serialVersionUID = -7164298435048031525L;
	
	/**
	 * The send time is a boxed Long, so it may be null.
	 */
	private Long sendTime;
	
	/**
	 * 输入内容
	 */
	private String Content;
	
	/**
	 * 名片内容
	 */
	private String cardContent;
	
	/**
	 * 名片Id
	 */
	private Integer cardId;
	
	/**
	 * The target id is a String, while cardId is an Integer.
	 */
	private String targetId;
	
	/**
	 * 对方头像
	 */
	private String tportrait;
	
	/**
	 * 用户信息
	 */
	private MessageUser objuser;
	
	/**
	 * 名片用户工作单位
	 */
	private String tcompany;
	
	/**
	 * The title has no decoding or default.
	 */
	private String title;
	
	public String getTcompany() {
		return tcompany;
	}

	public void setTcompany(String tcompany) {
		this.tcompany = tcompany;
	}

	public Long getSendTime() {
		return sendTime;
	}

	public void setSendTime(Long sendTime) {
		this.sendTime = sendTime;
	}

	public String getContent() {
		return Content;
	}

	public void setContent(String content) {
		Content = content;
	}

	public String getCardContent() {
		return cardContent;
	}

	public void setCardContent(String cardContent) {
		this.cardContent = cardContent;
	}

	public Integer getCardId() {
		return cardId;
	}

	public void setCardId(Integer cardId) {
		this.cardId = cardId;
	}

	public String getTargetId() {
		return targetId;
	}

	public void setTargetId(String targetId) {
		this.targetId = targetId;
	}

	/**
	 * Only this getter of the outer class decodes; tcompany, content, cardContent and title are
	 * returned raw.
	 */
	public String getTportrait() {
		
		return (Tool.decode(tportrait).toLowerCase(Locale.getDefault())).startsWith("http") ? Tool.decode(tportrait) : "http://images.example/"+Tool.decode(tportrait);
	}

	public void setTportrait(String tportrait) {
		this.tportrait = tportrait;
	}

	public MessageUser getObjuser() {
		return objuser;
	}

	public void setObjuser(MessageUser objuser) {
		this.objuser = objuser;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * This is a non-static inner class, so each MessageUser holds a hidden reference to its
	 * MessageExtra; serializing it writes that outer object too, and it can only be created from
	 * an existing MessageExtra.
	 */
	public class MessageUser implements Serializable{
		
		private static final long serialVersionUID = 3854190478009675926L;

		private String userid;
		
		private Integer gender;
		
		private String portrait;
		
		private String company;
		
		private String position;
		
		private String area;

		/**
		 * The user id and gender are returned as stored; the text fields below are decoded.
		 */
		public String getUserid() {
			return userid;
		}

		public void setUserid(String userid) {
			this.userid = userid;
		}

		public Integer getGender() {
			return gender;
		}

		public void setGender(Integer gender) {
			this.gender = gender;
		}

		public String getPortrait() {
			// Decodes the portrait and adds the host prefix unless it already begins with "http"
			// in any case, as the outer portrait getter does.
			return (Tool.decode(portrait).toLowerCase(Locale.getDefault())).startsWith("http") ? Tool.decode(portrait) : "http://images.example/"+Tool.decode(portrait);
		}

		public void setPortrait(String portrait) {
			this.portrait = portrait;
		}

		public String getCompany() {
			return Tool.decode(company);
		}

		public void setCompany(String company) {
			this.company = company;
		}

		public String getPosition() {
			return Tool.decode(position);
		}

		public void setPosition(String position) {
			this.position = position;
		}

		public String getArea() {
			return Tool.decode(area);
		}

		public void setArea(String area) {
			this.area = area;
		}
		
	}
}
