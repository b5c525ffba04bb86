// Stand-in for the Umeng share SDK's com.umeng.socialize.bean.SocializeConfig: which platforms the share offers, in order.
package com.umeng.socialize.bean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SocializeConfig {

	private final List<SHARE_MEDIA> platforms = new ArrayList<SHARE_MEDIA>(Arrays.asList(SHARE_MEDIA.values()));

	/** 给出的平台排在最前，其余照旧 */
	public void setPlatformOrder(SHARE_MEDIA... order) {
		List<SHARE_MEDIA> first = Arrays.asList(order);
		platforms.removeAll(first);
		platforms.addAll(0, first);
	}

	public void removePlatform(SHARE_MEDIA... removed) {
		platforms.removeAll(Arrays.asList(removed));
	}

	public List<SHARE_MEDIA> getPlatforms() {
		return platforms;
	}
}
