/*
 * Describes a theme with an id, a name, a tip and a list of child themes. Here it can only be
 * written through setters. Each ChildTheme is a non-static inner class, so it must be created
 * through a Theme instance and keeps a reference to it.
 */
package com.cyvelix.nt.entity;

import java.util.List;

/**
 * 主题及其子主题
 */
public class Theme {
	private int id;
	private String name;
	private String tip;
	private List<ChildTheme> child;

	public Theme() {
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setTip(String tip) {
		this.tip = tip;
	}

	public void setChild(List<ChildTheme> child) {
		this.child = child;
	}

	/**
	 * 子主题。调用方以 new Theme().new ChildTheme() 创建，故为非静态内部类。
	 */
	public class ChildTheme {
		private int id;
		private String name;

		public ChildTheme() {
		}

		public void setId(int id) {
			this.id = id;
		}

		public void setName(String name) {
			this.name = name;
		}
	}
}
