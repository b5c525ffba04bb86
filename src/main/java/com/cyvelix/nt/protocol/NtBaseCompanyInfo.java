/*
 * Company summary whose setters store raw strings, while the name and logo getters pass them
 * through Tool.decode on each read.
 */
package com.cyvelix.nt.protocol;

import com.cyvelix.nt.util.Tool;

import java.util.Locale;

public class NtBaseCompanyInfo {
	private Integer CompanyId;
	private String Logo;
	private String Name;

	public Integer getCompanyId() {
		return CompanyId;
	}

	public void setCompanyId(Integer companyId) {
		CompanyId = companyId;
	}

	public String getLogo() {
		String tmp = Tool.decode(Logo);
		// The test is case-insensitive, so HTTP and https values are kept as they are, while a
		// decoded value of logo/a.png gets the media host prefix.
		if(!tmp.toLowerCase(Locale.getDefault()).startsWith("http"))
		{
			tmp = "http://media.example/" + Tool.decode(Logo);
		}
		
		return tmp;
	}

	public void setLogo(String logo) {
		Logo = logo;
	}

	public String getName() {
		return Tool.decode(Name);
	}

	public void setName(String name) {
		Name = name;
	}

}
