/*
 * Holds one address entry for address picking: an ID, a display name, the parent entry's ID and a
 * level, all kept as strings. Entries link into a hierarchy through ParentAddressId. It can be
 * filled by setters or in one step from a JSONObject.
 */
package com.cyvelix.nt.single.bean;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 
 * 选择地址
 * 
 */
public class AreaData implements Serializable {
    private static final long serialVersionUID = -899211356579399028L;
    
    // 地址ID
    private String AddressId;

    // 地址名称
    private String AddressName;

    // 父级地址ID
    private String ParentAddressId;

    // 级别
    private String LevelId;

    public AreaData() {

    }

    /**
     * optString returns an empty string, not null, for an absent key, so a partial object gives
     * blank fields instead of failing.
     */
    public AreaData(JSONObject jsonObject) {
        this.AddressId = jsonObject.optString("AddressId");
        this.AddressName = jsonObject.optString("AddressName");
        this.ParentAddressId = jsonObject.optString("ParentAddressId");
        this.LevelId = jsonObject.optString("LevelId");
    }

    public String getAddressId() {
        return AddressId;
    }

    public void setAddressId(String addressId) {
        AddressId = addressId;
    }

    public String getAddressName() {
        return AddressName;
    }

    public void setAddressName(String addressName) {
        AddressName = addressName;
    }

    public String getParentAddressId() {
        return ParentAddressId;
    }

    public void setParentAddressId(String parentAddressId) {
        ParentAddressId = parentAddressId;
    }

    public String getLevelId() {
        return LevelId;
    }

    public void setLevelId(String levelId) {
        LevelId = levelId;
    }

}
