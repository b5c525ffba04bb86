/*
 * Holds fixed local storage names as compile-time constants: two config file names and one
 * directory name.
 */
package com.cyvelix.nt.finals;

/**
 * 本地文件存储常量
 */

public class StorageFinals {

	public static final String ST_THEMESFILE = "themes.config";//主题列表文件
	public static final String ST_DYNAMICLIST = "dynamic.config";//主题动态文件
	
    public static final String ST_NEITAODIR = "me.alrito.nt";//文件目录
    
}
