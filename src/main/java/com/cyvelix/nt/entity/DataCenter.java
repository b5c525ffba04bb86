/*
 * Keeps one cookie string in a static field shared by the whole process, null until setCookie
 * runs.
 */
package com.cyvelix.nt.entity;

/**
 * 共享cookie的数据中心
 */
public class DataCenter {
	private static String cookies;
    /**
     * 取cookie
     */
    public static String getCookie() {
        return cookies;
    }

    /**
     * 存cookie
     */
    public static void setCookie(String cks) {
        cookies = cks;
    }
}
