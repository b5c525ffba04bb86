/*
 * Holds one company's profile for display: name, logo, size, industry, introduction, follower and
 * chat counts, and an int flag isAttentioned. Callers build it with the no-argument constructor
 * and fill it through setters. No values are checked or converted, so an unset int stays 0 and an
 * unset String stays null.
 */
package com.cyvelix.nt.entity;

/**
 * 公司信息
 */
public class CompanyInfo {
	private int companyId;
	private String companyName;
	private String logo;
	private int employeeCount;
	private String industry;
	/**
	 * Write-only in this class: there is a setter but no getter.
	 */
	private String parIndustry;
	private String intro;
	private int fansCount;
	private int chatCount;
	/**
	 * Kept as an int, not a boolean. The class does not interpret its values.
	 */
	private int isAttentioned;

	public CompanyInfo() {
	}

	public int getCompanyId() {
		return companyId;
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

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public int getEmployeeCount() {
		return employeeCount;
	}

	public void setEmployeeCount(int employeeCount) {
		this.employeeCount = employeeCount;
	}

	public String getIndustry() {
		return industry;
	}

	public void setIndustry(String industry) {
		this.industry = industry;
	}

	public void setParIndustry(String parIndustry) {
		this.parIndustry = parIndustry;
	}

	public String getIntro() {
		return intro;
	}

	public void setIntro(String intro) {
		this.intro = intro;
	}

	public int getFansCount() {
		return fansCount;
	}

	public void setFansCount(int fansCount) {
		this.fansCount = fansCount;
	}

	public int getChatCount() {
		return chatCount;
	}

	public void setChatCount(int chatCount) {
		this.chatCount = chatCount;
	}

	public int getIsAttentioned() {
		return isAttentioned;
	}

	public void setIsAttentioned(int isAttentioned) {
		this.isAttentioned = isAttentioned;
	}
}
