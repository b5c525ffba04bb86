/*
 * Single-table provider for cached goods, stored in goods.db. Rows carry myId, goodsId and userId
 * columns, with lowestPrice as REAL and state as INTEGER.
 */
package com.cyvelix.nt.db;

import android.net.Uri;

/**
 * 商品缓存
 */
public class GoodsProvider extends TableProvider {
    public static final String AUTHORITY = "com.cyvelix.nt.im.provider.Goods";
    public static final String TABLE = "goods";
    public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/" + TABLE);

    public GoodsProvider() {
        super(AUTHORITY, TABLE,
                "myId INTEGER, goodsId INTEGER, userId INTEGER, title TEXT, header TEXT, messageCount INTEGER, "
                + "alipayAccount TEXT, lowestPrice REAL, zanCount INTEGER, state INTEGER");
    }
}
