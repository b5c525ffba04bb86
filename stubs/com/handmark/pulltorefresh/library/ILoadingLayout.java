// Stand-in for the pull-to-refresh library's com.handmark.pulltorefresh.library.ILoadingLayout: the labels of a loading indicator.
package com.handmark.pulltorefresh.library;

/**
 * Only the label setters; the library's interface also sets drawables and typefaces.
 */
public interface ILoadingLayout {
	void setPullLabel(CharSequence pullLabel);

	void setRefreshingLabel(CharSequence refreshingLabel);

	void setReleaseLabel(CharSequence releaseLabel);
}
