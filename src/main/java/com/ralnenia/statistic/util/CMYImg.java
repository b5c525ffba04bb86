/*
 * Data holder for one JSON entry as used by RepositoryManager.init: a description, an image URL, a
 * file hash and resource strings. Its fields are public and also reachable through getters and
 * setters.
 */
package com.ralnenia.statistic.util;

import com.ralnenia.statistic.json.FJSONObject;

/**
 * 广告点实体
 * 
 */
public class CMYImg {
	public String img_url;
	public String desc;
	public String hash;
	public String ios_resource;
	public String resource;
	public int msg_id;

	public String getImg_url() {
		return img_url;
	}

	public void setImg_url(String img_url) {
		this.img_url = img_url;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public int getMsg_id() {
		return msg_id;
	}

	public void setMsg_id(int msg_id) {
		this.msg_id = msg_id;
	}

	public String getResource() {
		return resource;
	}

	public void setResource(String resource) {
		this.resource = resource;
	}

	public String getHash() {
		return hash;
	}

	public void setHash(String hash) {
		this.hash = hash;
	}
	
	public String getIos_resource() {
		return ios_resource;
	}

	public void setIos_resource(String ios_resource) {
		this.ios_resource = ios_resource;
	}

	/**
	 * Missing keys never produce null: strings default to "" and msg_id to 1. A missing hash
	 * therefore gives the cache file name ".png".
	 */
	public CMYImg(FJSONObject data) {
		this.img_url = data.optString("img_url", "");
		this.msg_id = data.optInt("msg_id", 1);
		this.resource = data.optString("resource", "");
		this.ios_resource = data.optString("ios_resource", "");
		this.desc = data.optString("desc", "");
		this.hash = data.optString("hash", "");
	}
}
