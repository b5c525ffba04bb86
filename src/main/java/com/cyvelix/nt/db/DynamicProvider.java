/*
 * Single-table provider for cached dynamics, stored in dynamics.db. TableProvider supplies the _id
 * column and the query, insert, update and delete paths, so this class only fixes the authority,
 * the table name and the column list.
 */
package com.cyvelix.nt.db;

import android.net.Uri;

/**
 * 本地缓存的动态列表。extra 为整条动态的 JSON；state 0 正常，1 已删除。
 */
public class DynamicProvider extends TableProvider {
    public static final String AUTHORITY = "com.cyvelix.nt.im.provider.Dynamic";
    public static final String TABLE = "dynamics";
    public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/" + TABLE);

    public DynamicProvider() {
        super(AUTHORITY, TABLE,
                "myId INTEGER, dynamicId INTEGER, lastUpdateTime TEXT, createTime TEXT, publishStatus INTEGER, "
                + "extra TEXT, type INTEGER, sType INTEGER, condiObjectId INTEGER, isAnonymous INTEGER, "
                + "goodsId INTEGER, themeId INTEGER, companyId INTEGER, areaId INTEGER, userId INTEGER, "
                + "relationType INTEGER, state INTEGER");
    }
}
