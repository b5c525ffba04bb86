/*
 * Single-table provider for notifications, stored in notification.db. NtContext inserts rows with
 * createtime in seconds and read and status at 0, and splits unread counts at the type 50
 * boundary.
 */
package com.cyvelix.nt.db;

import android.net.Uri;

/**
 * 系统与卡牌通知。type 小于 50 为系统通知，50 及以上为卡牌通知；data 为通知内容 JSON；
 * read 0 未读、1 已读；status 5 为已交换。
 */
public class NotificationProvider extends TableProvider {
    public static final String AUTHORITY = "com.cyvelix.nt.im.provider.Notification";
    public static final String TABLE = "notification";
    public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/" + TABLE);

    public NotificationProvider() {
        super(AUTHORITY, TABLE,
                "myid INTEGER, type INTEGER, createtime TEXT, data TEXT, "
                + "read INTEGER DEFAULT 0, status INTEGER DEFAULT 0");
    }
}
