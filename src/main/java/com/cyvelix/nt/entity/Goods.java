/*
 * Describes a goods posting in three parts: the publisher (user, company, position, authed flag),
 * the goods itself (title, header image, price, like count and whether the viewer liked it), and
 * its list of specs. Each Spec is a non-static inner class, so every spec carries a hidden
 * reference to a Goods instance. The class only stores values. No field is derived from another;
 * lowestPrice, for example, is not computed from specs.
 */
package com.cyvelix.nt.entity;

import java.util.List;

/**
 * 商品：发布人信息、商品信息、规格列表
 */
public class Goods {
	private int userId;
	private String nickName;
	private String portrait;
	private String position;
	private int companyId;
	private String companyName;
	private int authed;
	private int goodsId;
	private String title;
	private String header;
	private int messageCount;
	private String alipayAccount;
	/**
	 * A float, like Spec.price. It holds whatever the setter was given; nothing here takes the
	 * minimum over specs.
	 */
	private float lowestPrice;
	private int zanCount;
	/**
	 * An int flag, not a boolean. It is stored and returned unchanged.
	 */
	private int isZan;
	/**
	 * Plain boolean that callers toggle. Nothing in this class reads it.
	 */
	private boolean checked;
	/**
	 * The list reference is stored as given. Changes the caller makes to that list afterwards are
	 * visible through getSpecs.
	 */
	private List<Spec> specs;

	public Goods() {
	}

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getPortrait() {
		return portrait;
	}

	public void setPortrait(String portrait) {
		this.portrait = portrait;
	}

	public String getPosition() {
		return position;
	}

	public void setPosition(String position) {
		this.position = position;
	}

	public void setCompanyId(int companyId) {
		this.companyId = companyId;
	}

	public String getCompanyName() {
		return companyName;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public int getAuthed() {
		return authed;
	}

	public void setAuthed(int authed) {
		this.authed = authed;
	}

	public int getGoodsId() {
		return goodsId;
	}

	public void setGoodsId(int goodsId) {
		this.goodsId = goodsId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getHeader() {
		return header;
	}

	public void setHeader(String header) {
		this.header = header;
	}

	public void setMessageCount(int messageCount) {
		this.messageCount = messageCount;
	}

	public String getAlipayAccount() {
		return alipayAccount;
	}

	public void setAlipayAccount(String alipayAccount) {
		this.alipayAccount = alipayAccount;
	}

	public float getLowestPrice() {
		return lowestPrice;
	}

	public void setLowestPrice(float lowestPrice) {
		this.lowestPrice = lowestPrice;
	}

	public int getZanCount() {
		return zanCount;
	}

	public void setZanCount(int zanCount) {
		this.zanCount = zanCount;
	}

	public int getIsZan() {
		return isZan;
	}

	public void setIsZan(int isZan) {
		this.isZan = isZan;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	public List<Spec> getSpecs() {
		return specs;
	}

	public void setSpecs(List<Spec> specs) {
		this.specs = specs;
	}

	/**
	 * 规格。调用方以 new Goods().new Spec() 创建，故为非静态内部类。
	 */
	public class Spec {
		/**
		 * Spec id, name and price. Each Spec is created through an existing Goods instance and
		 * keeps a reference to it.
		 */
		private int id;
		private String name;
		private float price;

		public Spec() {
		}

		public int getId() {
			return id;
		}

		public void setId(int id) {
			this.id = id;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public float getPrice() {
			return price;
		}

		public void setPrice(float price) {
			this.price = price;
		}
	}
}
