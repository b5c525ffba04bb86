/*
 * Single-table provider for goods specifications, stored in goodsspec.db. Each row holds goodsId,
 * specId, name, a REAL price and state.
 */
package com.cyvelix.nt.db;

import android.net.Uri;

/**
 * 商品规格缓存
 */
public class GoodsSpecProvider extends TableProvider {
    public static final String AUTHORITY = "com.cyvelix.nt.im.provider.GoodsSpec";
    public static final String TABLE = "goodsspec";
    public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/" + TABLE);

    public GoodsSpecProvider() {
        super(AUTHORITY, TABLE,
                "goodsId INTEGER, specId INTEGER, name TEXT, price REAL, state INTEGER");
    }
}
