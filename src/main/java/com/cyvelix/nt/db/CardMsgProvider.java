/*
 * Single-table provider for card chat messages, stored in cardmsg.db under its own authority.
 * NtContext adds one row per received card message and counts rows with read 0 for the current
 * myId.
 */
package com.cyvelix.nt.db;

import android.net.Uri;

/**
 * 卡牌聊天消息。表名 cardmsg 会出现在调用方的子查询中。sendTime 为毫秒。
 */
public class CardMsgProvider extends TableProvider {
    public static final String AUTHORITY = "com.cyvelix.nt.im.provider.CardMsg";
    public static final String TABLE = "cardmsg";
    public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/" + TABLE);

    public CardMsgProvider() {
        super(AUTHORITY, TABLE,
                "msgId INTEGER, targetId INTEGER, myId INTEGER, sendId INTEGER, sendTime INTEGER, "
                + "content TEXT, extra TEXT, read INTEGER DEFAULT 0, cardId INTEGER, cardContent TEXT");
    }
}
