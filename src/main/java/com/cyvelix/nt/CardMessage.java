/*
 * Carries a card chat message as two strings. encode() writes them into a UTF-8 JSON object, and
 * the byte[] constructor reads them back, so both must use the same keys, content and extra. A
 * malformed payload leaves both fields null instead of throwing.
 */
package com.cyvelix.nt;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

import io.rong.imlib.MessageTag;
import io.rong.imlib.RongIMClient;

/**
 * 牌子聊天的自定义 IM 消息：content 为文字，extra 为 MessageExtra 的 JSON。
 * encode() 得到 UTF-8 的 {"content":…,"extra":…}。
 */
@MessageTag(value = "NT:CardMsg", flag = MessageTag.ISCOUNTED)
public class CardMessage extends RongIMClient.MessageContent {

	private String content;
	private String extra;

	public CardMessage() {
	}

	public CardMessage(byte[] data) {
		try {
			JSONObject json = new JSONObject(new String(data, StandardCharsets.UTF_8));
			content = json.optString("content", null);
			// A missing key yields null rather than an empty string. This matches encode, because
			// org.json drops a key when its value is null.
			extra = json.optString("extra", null);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getExtra() {
		return extra;
	}

	public void setExtra(String extra) {
		this.extra = extra;
	}

	@Override
	public byte[] encode() {
		JSONObject json = new JSONObject();
		try {
			json.put("content", content);
			json.put("extra", extra);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json.toString().getBytes(StandardCharsets.UTF_8);
	}
}
