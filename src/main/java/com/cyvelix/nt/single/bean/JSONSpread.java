package com.cyvelix.nt.single.bean;

import com.ralnenia.statistic.json.FJSONObject;

/**
 * 分享的用户，键与 JSONZan 相同（UserId、NickName、Portrait）
 */
public class JSONSpread extends JSONZan {

    public JSONSpread(FJSONObject JSONObject) {
        super(JSONObject);
    }
}
