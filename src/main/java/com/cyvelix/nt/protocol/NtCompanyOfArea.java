/*
 * Serializable list wrapper of NtCompanyItem entries. The list is returned by reference, and each
 * entry decodes its logo, name and industry strings through Tool.decode whenever they are read.
 */
package com.cyvelix.nt.protocol;

import com.cyvelix.nt.util.Tool;

import java.io.Serializable;
import java.util.List;
import java.util.Locale;

public class NtCompanyOfArea implements Serializable
{
	private static final long serialVersionUID = 5903308486797219039L;

	/**
	 * Stays null until setCompanys is called; the getter does not substitute an empty list.
	 */
	private List<NtCompanyItem> companys;

	public List<NtCompanyItem> getCompanys()
	{
		return companys;
	}

	public void setCompanys(List<NtCompanyItem> companys)
	{
		this.companys = companys;
	}

	public static class NtCompanyItem implements Serializable
	{
		private static final long serialVersionUID = -2149643412498693374L;

		private Integer companyid;

		private String logo;

		private String name;

		private Integer employeecount;

		private String industry;

		public Integer getCompanyid()
		{
			return companyid;
		}

		public void setCompanyid(Integer companyid)
		{
			this.companyid = companyid;
		}

		public String getLogo()
		{
			String tmp = Tool.decode(logo);
			if(!tmp.toLowerCase(Locale.getDefault()).startsWith("http"))
			{
				tmp = "http://media.example/" + Tool.decode(logo);
			}
			
			return tmp;
		}

		public void setLogo(String logo)
		{
			this.logo = logo;
		}

		public String getName()
		{
			return Tool.decode(name);
		}

		public void setName(String name)
		{
			this.name = name;
		}

		/**
		 * Boxed count returned as stored, with no decoding.
		 */
		public Integer getEmployeecount()
		{
			return employeecount;
		}

		public void setEmployeecount(Integer employeecount)
		{
			this.employeecount = employeecount;
		}

		public String getIndustry()
		{
			return Tool.decode(industry);
		}

		public void setIndustry(String industry)
		{
			this.industry = industry;
		}
	}
}
