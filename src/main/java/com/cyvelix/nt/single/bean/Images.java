package com.cyvelix.nt.single.bean;

import com.ralnenia.statistic.json.FJSONObject;

/**
 * 图片
 */
public class Images extends NTType {

    /**
     * 图片地址
     */
    public String path;

    /**
     * 排序
     */
    public String order;

    public Images(FJSONObject JSONObject) {
        this.path = isHead(JSONObject.optString("path"));
        this.order = JSONObject.optString("order", "0");
    }
}
