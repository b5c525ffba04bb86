package com.cyvelix.nt.single.core;

import android.content.Context;

import com.cyvelix.nt.clicklis.ContentActionLis;

/**
 * 长按内容弹出“复制”，同 ContentActionLis
 */
public class ContentActionLisListener extends ContentActionLis {

	public ContentActionLisListener(Context context, String content) {
		super(context, content);
	}
}
