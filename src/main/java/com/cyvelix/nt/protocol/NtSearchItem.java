/*
 * Search result container holding three counts and three result lists: dynamics, companies and
 * users. Every field is stored and returned as given, with no decoding, defaults or checks, so an
 * absent list or count stays null. Unlike the dynamic item classes, this type does not implement
 * Serializable.
 */
package com.cyvelix.nt.protocol;

import java.util.List;

public class NtSearchItem {

    /**
     * The counts are held apart from the lists below, and nothing here keeps them equal to the
     * list sizes.
     */
    private Integer UserCount;
    private Integer CompanyCount;
    private Integer DyCount;

    private List<NtSearchItem_Dynamic> Dynamics;//搜索动态列表集合
    private List<NtBaseCompanyInfo> Companys;//搜索公司列表集合
    private List<NtBaseUserInfo> Users;//搜索用户列表集合


    public Integer getUserCount() {
        return UserCount;
    }

    public void setUserCount(Integer userCount) {
        UserCount = userCount;
    }

    public Integer getCompanyCount() {
        return CompanyCount;
    }

    public void setCompanyCount(Integer companyCount) {
        CompanyCount = companyCount;
    }

    public Integer getDyCount() {
        return DyCount;
    }

    public void setDyCount(Integer dyCount) {
        DyCount = dyCount;
    }

    /**
     * Returns the stored list itself, so a caller's edits to it change this result.
     */
    public List<NtSearchItem_Dynamic> getDynamics() {
        return Dynamics;
    }

    public void setDynamics(List<NtSearchItem_Dynamic> dynamics) {
        Dynamics = dynamics;
    }

    public List<NtBaseCompanyInfo> getCompanys() {
        return Companys;
    }

    public void setCompanys(List<NtBaseCompanyInfo> companys) {
        Companys = companys;
    }

    public List<NtBaseUserInfo> getUsers() {
        return Users;
    }

    public void setUsers(List<NtBaseUserInfo> users) {
        Users = users;
    }

	
    
    
   
}
