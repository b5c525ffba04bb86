package com.cyvelix.nt.single.bean;

import com.ralnenia.statistic.json.FJSONObject;

/**
 * 赞的用户
 */
public class JSONZan extends NTType {

    /**
     * 用户id
     */
    public String UserId;

    /**
     * 昵称
     */
    public String NickName;

    /**
     * 头像
     */
    public String Portrait;

    public JSONZan(FJSONObject JSONObject) {
        this.UserId = JSONObject.optString("UserId", "0");
        this.NickName = JSONObject.optString("NickName");
        this.Portrait = isHead(JSONObject.optString("Portrait"));
    }
}
