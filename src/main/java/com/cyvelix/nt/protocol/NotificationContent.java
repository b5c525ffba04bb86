/*
 * Models one notification's content: a type, an object id, a tip, a body and the related user.
 * Every String getter passes the raw field through Tool.decode on each call. So values are kept
 * encoded, as received, and decoded only when read. The related user's portrait getter also turns
 * a relative path into a full address on a fixed media host.
 */
package com.cyvelix.nt.protocol;

import com.cyvelix.nt.util.Tool;

import java.io.Serializable;
import java.util.Locale;

/**
 * 通知内容：{"type":1,"objectid":1,"tip":"","body":"","objuser":{...}}
 */
public class NotificationContent implements Serializable {

	private int type;

	private int objectid;

	private String tip;

	private String body;

	private NotificationItemObjUser objuser;

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getObjectid() {
		return objectid;
	}

	/**
	 * Decoded on every call; the decoded text is not cached.
	 */
	public String getTip() {
		return Tool.decode(tip);
	}

	public String getBody() {
		return Tool.decode(body);
	}

	public NotificationItemObjUser getObjuser() {
		return objuser;
	}

	/**
	 * 通知相关的用户
	 */
	public static class NotificationItemObjUser implements Serializable {

		private int userid;

		private String nick;

		private String portrait;

		private String company;

		private String position;

		public int getUserid() {
			return userid;
		}

		public String getNick() {
			return Tool.decode(nick);
		}

		public String getPortrait() {
			String tmp = Tool.decode(portrait);
			if (!tmp.toLowerCase(Locale.getDefault()).startsWith("http")) {
				tmp = "http://media.example/" + tmp;
			}
			return tmp;
		}

		public String getCompany() {
			return Tool.decode(company);
		}

		public String getPosition() {
			return Tool.decode(position);
		}
	}
}
