/*
 * Single layout contract that takes a context and the root view to work on.
 */
package com.cyvelix.nt.titlebar;

import android.content.Context;
import android.view.View;

public interface ITitleBar {
	void layout(Context mContext, View rootView);

}
