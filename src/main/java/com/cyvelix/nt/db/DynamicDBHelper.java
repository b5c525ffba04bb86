/*
 * Only passes the Context on to DynamicPublishDBHelper; all behaviour is inherited unchanged.
 */
package com.cyvelix.nt.db;

import android.content.Context;

/**
 * 更新本地缓存的动态（DynamicProvider），与 DynamicPublishDBHelper 相同
 */
public class DynamicDBHelper extends DynamicPublishDBHelper {

    public DynamicDBHelper(Context context) {
        super(context);
    }
}
