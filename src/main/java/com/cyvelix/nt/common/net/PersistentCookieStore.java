/*
 * java.net.CookieStore backed by SharedPreferences: one preference per cookie, keyed
 * name|domain|path, holding the cookie as JSON. Each instance loads all unexpired entries in its
 * constructor and writes every change through with commit. All access locks on the class, so
 * instances sharing the file do not interleave. Expiry is stored as an absolute millisecond time;
 * get and getCookies purge expired entries from memory and file before returning, and fromJson
 * turns the stored time back into a max-age.
 */
package com.cyvelix.nt.common.net;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONObject;

import java.net.HttpCookie;
import java.net.URI;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 保存到 SharedPreferences 的 Cookie，应用重启后会话仍在。
 * 每次请求都会 new 一个实例，所以每个实例都从文件读入，每次修改都写回文件。
 */
public class PersistentCookieStore implements java.net.CookieStore {
	private static final String COOKIE_PREFS = "CookiePrefsFile";
	/** 键为 name|domain|path */
	private final Map<String, Entry> sCookies = new LinkedHashMap<String, Entry>();
	private final SharedPreferences sPrefs;

	private static class Entry {
		HttpCookie cookie;
		/** 过期的绝对时间（毫秒），-1 为会话 Cookie，不过期 */
		long expiry;
	}

	public PersistentCookieStore(Context context) {
		sPrefs = context.getApplicationContext().getSharedPreferences(
				COOKIE_PREFS, Context.MODE_PRIVATE);
		synchronized (PersistentCookieStore.class) {
			for (Map.Entry<String, ?> it : sPrefs.getAll().entrySet()) {
				Entry e = fromJson(String.valueOf(it.getValue()));
				// Expired entries are skipped here but stay in the file until removeExpired runs
				// or the key is overwritten.
				if (e != null && !isExpired(e)) {
					sCookies.put(it.getKey(), e);
				}
			}
		}
	}

	@Override
	public void add(URI uri, HttpCookie cookie) {
		// A cookie without a domain takes the request host, and one without a path takes "/",
		// before the key is built.
		if (cookie.getDomain() == null && uri != null) {
			cookie.setDomain(uri.getHost());
		}
		if (cookie.getPath() == null) {
			cookie.setPath("/");
		}
		String key = cookie.getName() + "|" + cookie.getDomain() + "|" + cookie.getPath();
		synchronized (PersistentCookieStore.class) {
			// Max-age 0 deletes the cookie from memory and file and stores nothing.
			if (cookie.getMaxAge() == 0) {
				sCookies.remove(key);
				sPrefs.edit().remove(key).commit();
				return;
			}
			Entry e = new Entry();
			e.cookie = cookie;
			// Example: max-age 3600 added at time T ms stores T + 3,600,000. A negative max-age
			// stores -1, a session cookie that is persisted and never expired by this store.
			e.expiry = cookie.getMaxAge() < 0 ? -1 : System.currentTimeMillis()
					+ cookie.getMaxAge() * 1000L;
			sCookies.put(key, e);
			sPrefs.edit().putString(key, toJson(e)).commit();
		}
	}

	@Override
	public List<HttpCookie> get(URI uri) {
		List<HttpCookie> list = new ArrayList<HttpCookie>();
		// Only the host is compared; a cookie's path and secure flag play no part in choosing what
		// is returned.
		String host = uri.getHost();
		if (host == null) {
			return list;
		}
		synchronized (PersistentCookieStore.class) {
			removeExpired();
			for (Entry e : sCookies.values()) {
				if (domainMatches(e.cookie.getDomain(), host)) {
					list.add(e.cookie);
				}
			}
		}
		return list;
	}

	@Override
	public List<HttpCookie> getCookies() {
		List<HttpCookie> list = new ArrayList<HttpCookie>();
		synchronized (PersistentCookieStore.class) {
			removeExpired();
			for (Entry e : sCookies.values()) {
				list.add(e.cookie);
			}
		}
		return list;
	}

	@Override
	public List<URI> getURIs() {
		List<URI> list = new ArrayList<URI>();
		synchronized (PersistentCookieStore.class) {
			for (Entry e : sCookies.values()) {
				String domain = e.cookie.getDomain();
				// A leading dot is dropped so a dotted domain and its bare form give the same URI,
				// which is listed once.
				if (domain.startsWith(".")) {
					domain = domain.substring(1);
				}
				URI uri = URI.create("http://" + domain);
				if (!list.contains(uri)) {
					list.add(uri);
				}
			}
		}
		return list;
	}

	@Override
	public boolean remove(URI uri, HttpCookie cookie) {
		synchronized (PersistentCookieStore.class) {
			Iterator<Map.Entry<String, Entry>> it = sCookies.entrySet().iterator();
			while (it.hasNext()) {
				Map.Entry<String, Entry> e = it.next();
				// Matches by HttpCookie.equals and removes only the first match found.
				if (e.getValue().cookie.equals(cookie)) {
					it.remove();
					sPrefs.edit().remove(e.getKey()).commit();
					return true;
				}
			}
		}
		return false;
	}

	@Override
	public boolean removeAll() {
		synchronized (PersistentCookieStore.class) {
			boolean had = !sCookies.isEmpty();
			sCookies.clear();
			// clear wipes the whole prefs file, including expired entries that were never loaded.
			sPrefs.edit().clear().commit();
			return had;
		}
	}

	/**
	 * Callers hold the class lock; one editor collects every removal so there is a single commit,
	 * or none when nothing expired.
	 */
	private void removeExpired() {
		Iterator<Map.Entry<String, Entry>> it = sCookies.entrySet().iterator();
		SharedPreferences.Editor editor = null;
		while (it.hasNext()) {
			Map.Entry<String, Entry> e = it.next();
			if (isExpired(e.getValue())) {
				it.remove();
				if (editor == null) {
					editor = sPrefs.edit();
				}
				editor.remove(e.getKey());
			}
		}
		if (editor != null) {
			editor.commit();
		}
	}

	private static boolean isExpired(Entry e) {
		// An expiry of -1 never expires; an expiry equal to the current time already counts as
		// expired.
		return e.expiry >= 0 && e.expiry <= System.currentTimeMillis();
	}

	/**
	 * host 与 Cookie 的 domain 相同，或是它的子域名。无点主机名（如 localhost）的 domain 可能带 ".local"
	 */
	private static boolean domainMatches(String domain, String host) {
		if (domain == null) {
			return false;
		}
		String d = domain.toLowerCase();
		String h = host.toLowerCase();
		if (d.startsWith(".")) {
			d = d.substring(1);
		}
		// Example: domain ".Foo.org" matches hosts "foo.org" and "a.foo.org" but not "xfoo.org",
		// because the suffix must start with a dot; host "myhost" also matches domain
		// "myhost.local".
		return h.equals(d) || h.endsWith("." + d)
				|| (h.indexOf('.') < 0 && d.equals(h + ".local"));
	}

	private static String toJson(Entry e) {
		try {
			JSONObject jo = new JSONObject();
			jo.put("name", e.cookie.getName());
			jo.put("value", e.cookie.getValue());
			jo.put("domain", e.cookie.getDomain());
			jo.put("path", e.cookie.getPath());
			jo.put("secure", e.cookie.getSecure());
			jo.put("version", e.cookie.getVersion());
			jo.put("expiry", e.expiry);
			return jo.toString();
		} catch (Exception ex) {
			return "";
		}
	}

	private static Entry fromJson(String json) {
		try {
			JSONObject jo = new JSONObject(json);
			// A missing name throws, and the whole entry is discarded as null.
			HttpCookie cookie = new HttpCookie(jo.getString("name"),
					jo.optString("value", ""));
			cookie.setDomain(jo.optString("domain", null));
			cookie.setPath(jo.optString("path", "/"));
			cookie.setSecure(jo.optBoolean("secure"));
			cookie.setVersion(jo.optInt("version", 0));
			Entry e = new Entry();
			e.expiry = jo.optLong("expiry", -1);
			// Remaining seconds are recomputed from the stored absolute time and floored at 0, so
			// a reloaded cookie reports its shrinking max-age; -1 stays a session cookie.
			cookie.setMaxAge(e.expiry < 0 ? -1 : Math.max(0,
					(e.expiry - System.currentTimeMillis()) / 1000L));
			e.cookie = cookie;
			return e;
		} catch (Exception ex) {
			return null;
		}
	}
}
