// Part of the backend stand-in: themes, feeds, dynamics, replies, likes, publishing and search endpoints.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

public class DynamicApi {

    /** A theme of GetThemes; children are the sub-themes of 自产自销. */
    public static class Theme {
        public int id;
        public String name = "";
        public String tip = "";
        public final Map<Integer, String> children = new LinkedHashMap<>();
    }

    /** A dynamic (post) as the feeds describe it; per-viewer flags are worked out when it is sent. */
    public static class Dynamic {
        public int dynamicId;
        public int userId;
        public int type;
        /** Type of the original, for a spread (type 3). */
        public int sType;
        /** The spread original (type 3), or 0. */
        public int conObjectId;
        /** Goods id (types 1 and 5) or page id (type 4). */
        public int objectId;
        public int themeId;
        public int areaId;
        public int companyId;
        public int isAnonymous;
        public String content = "";
        public String createTime = "";
        public int lastTimeStamp;
        public boolean deleted;
        public final List<String> images = new ArrayList<>();
        public String repUrl = "";
        public String repContent = "";
        /** A payload another area gives (singles): sent as the Extra, its Images included. */
        public JsonObject extra;
        public final Set<Integer> zans = new LinkedHashSet<>();
        public final Set<Integer> spreads = new LinkedHashSet<>();
        public final Set<Integer> thanks = new LinkedHashSet<>();
        /** Votes on the anonymous board: user id to 1 (like) or 2 (dislike). */
        public final Map<Integer, Integer> votes = new HashMap<>();
        public final List<Reply> replies = new ArrayList<>();
    }

    public static class Reply {
        public int id;
        public int userId;
        public int replyUserId;
        public String content = "";
        public final Set<Integer> thanks = new LinkedHashSet<>();
    }

    public final Map<Integer, Theme> themes = new LinkedHashMap<>();
    public final Map<Integer, Dynamic> dynamics = new LinkedHashMap<>();
    private int nextDynamicId = 1;
    private int nextReplyId = 1;
    private int clock = (int) (System.currentTimeMillis() / 1000);
    private final Backend backend;
    private final Store store;

    DynamicApi(Backend b) {
        backend = b;
        store = b.store;
        theme(1, "自产自销", "自己种的、自己做的，拿出来晒晒", 101, "水果", 102, "蔬菜", 103, "粮油");
        theme(5, "单身", "给身边的单身朋友找个伴");
        theme(20, "闲置二手", "");
        theme(25, "租房合租", "");
        theme(30, "福利", "");
        theme(35, "破冰", "");
        theme(40, "活动", "");
        theme(45, "简历共享", "");
        theme(50, "周末去哪", "");
        theme(55, "大杂烩", "");

        b.on("GetThemes", req -> {
            JsonArray arr = new JsonArray();
            for (Theme t : themes.values()) {
                JsonObject jo = new JsonObject();
                jo.addProperty("id", t.id);
                jo.addProperty("name", Backend.encode(t.name));
                jo.addProperty("tip", Backend.encode(t.tip));
                JsonArray child = new JsonArray();
                for (Map.Entry<Integer, String> c : t.children.entrySet()) {
                    JsonObject co = new JsonObject();
                    co.addProperty("id", c.getKey());
                    co.addProperty("name", Backend.encode(c.getValue()));
                    child.add(co);
                }
                jo.add("child", child);
                arr.add(jo);
            }
            JsonObject result = new JsonObject();
            result.add("themes", arr);
            return Backend.answer(1, result);
        });

        b.on("GetDynamicList", req -> {
            if (req.sessionUser == 0) {
                return Backend.answer(-10);
            }
            return feed(req, feedFilter(req.sessionUser, req.getInt("typ"), req.getInt("tid")));
        });

        b.on("GetDynamicAnonymous", req -> {
            if (req.sessionUser == 0) {
                return Backend.answer(-10);
            }
            int area = req.getInt("tid");
            List<Dynamic> list = page(select(d -> !d.deleted && d.isAnonymous == 1 && d.areaId == area), req);
            if (list.isEmpty() && req.getInt("pindex") > 1) {
                return Backend.answer(-1);
            }
            JsonArray arr = new JsonArray();
            for (Dynamic d : list) {
                Store.User author = user(d.userId);
                JsonObject jo = new JsonObject();
                jo.addProperty("UserId", d.userId == req.sessionUser ? d.userId : 0);
                jo.addProperty("DynamicId", d.dynamicId);
                jo.addProperty("Type", d.type);
                jo.addProperty("Content", Backend.encode(d.content));
                jo.addProperty("CreateTime", Backend.encode(d.createTime));
                jo.addProperty("MessageCount", d.replies.size());
                jo.addProperty("ZanCount", count(d.votes, 1));
                jo.addProperty("CaiCount", count(d.votes, 2));
                jo.addProperty("CompanyId", d.companyId);
                jo.addProperty("CompanyName", Backend.encode(author.companyName));
                Integer vote = d.votes.get(req.sessionUser);
                jo.addProperty("ActionType", vote == null ? 0 : vote);
                jo.addProperty("Extra", extra(d));
                arr.add(jo);
            }
            JsonObject result = new JsonObject();
            result.add("dynamics", arr);
            return Backend.answer(1, result);
        });

        b.on("GetDynamicMessageList", req -> {
            Dynamic d = dynamics.get(req.getInt("id"));
            if (d == null || d.deleted) {
                return Backend.answer(0);
            }
            JsonObject jo = item(d, req.sessionUser, false);
            JsonArray replies = new JsonArray();
            for (Reply r : page(d.replies, req)) {
                replies.add(reply(r, req.sessionUser, true));
            }
            jo.add("JSONReply", replies);
            JsonArray arr = new JsonArray();
            arr.add(jo);
            JsonObject result = new JsonObject();
            result.add("dynamics", arr);
            return Backend.answer(1, result);
        });

        b.on("AddDynamicMessage", req -> {
            Dynamic d = dynamics.get(req.getInt("id"));
            String text = decode(req.get("c"));
            if (req.sessionUser == 0) {
                return Backend.answer(-10);
            }
            if (d == null || d.deleted || text.trim().isEmpty()) {
                return Backend.answer(0);
            }
            Reply r = new Reply();
            r.id = nextReplyId++;
            r.userId = req.sessionUser;
            r.replyUserId = req.getInt("ruserid");
            r.content = text;
            d.replies.add(r);
            touch(d);
            backend.cards.notice(r.replyUserId, user(r.userId), 2, d.dynamicId, "回复了你", text);
            if (d.userId != r.replyUserId) {
                backend.cards.notice(d.userId, user(r.userId), 1, d.dynamicId, "回复了你的动态", text);
            }
            JsonObject result = new JsonObject();
            result.addProperty("id", r.id);
            return Backend.answer(1, result);
        });

        b.on("AddDynamic", req -> {
            if (req.sessionUser == 0) {
                return Backend.answer(-10);
            }
            JsonObject data;
            try {
                data = JsonParser.parseString(decode(req.get("d"))).getAsJsonObject();
            } catch (RuntimeException e) {
                return Backend.answer(0);
            }
            JsonObject dyn = data.getAsJsonObject("dynamic");
            int type = intOf(dyn, "type");
            if (type == 3) {
                return spread(req.sessionUser, intOf(dyn, "dynid"));
            }
            String content = str(dyn, "content");
            Dynamic d = newDynamic(req.sessionUser, type, content);
            d.themeId = intOf(dyn, "theme");
            if (type == 1 || type == 5) {
                d.objectId = data.has("goods") ? intOf(data.getAsJsonObject("goods"), "id") : 0;
            }
            if (type == 2) {
                if (d.themeId <= 0) {
                    return Backend.answer(0);
                }
                d.repUrl = str(dyn, "repurl");
                d.repContent = str(dyn, "repcontent");
            } else if (content.trim().isEmpty() && !hasImages(req)) {
                return Backend.answer(0);
            }
            addImages(d, req);
            GoodsApi.Goods evaluated = type == 5 ? backend.goods.goods.get(d.objectId) : null;
            if (evaluated != null) {
                backend.cards.notice(evaluated.userId, user(d.userId), 8, evaluated.goodsId, "评价了你的商品", content);
            }
            return added(d);
        });

        b.on("AddSpeekFreely", req -> {
            if (req.sessionUser == 0) {
                return Backend.answer(-10);
            }
            int ctyp = req.getInt("ctyp");
            String content = decode(req.get("content"));
            if ((ctyp != 1 && ctyp != 2) || (content.trim().isEmpty() && !hasImages(req))) {
                return Backend.answer(0);
            }
            Dynamic d = newDynamic(req.sessionUser, ctyp == 2 ? 7 : 6, content);
            addImages(d, req);
            return added(d);
        });

        b.on("DelDynamic", req -> {
            Dynamic d = dynamics.get(req.getInt("dyid"));
            if (d == null || d.deleted || d.userId != req.sessionUser) {
                return Backend.answer(0);
            }
            d.deleted = true;
            touch(d);
            return Backend.answer(1);
        });

        b.on("UpdateZan", req -> {
            int user = req.sessionUser;
            int oid = req.getInt("oid");
            if (user == 0) {
                return Backend.answer(-10);
            }
            if (req.getInt("typ") == 5) {
                GoodsApi.Goods g = backend.goods.goods.get(oid);
                return Backend.answer(g != null && g.zans.add(user) ? 1 : 0);
            }
            Dynamic d = dynamics.get(oid);
            if (d == null || d.deleted) {
                return Backend.answer(0);
            }
            int styp = req.getInt("styp");
            boolean changed;
            if (styp == 3 || styp == 4) {
                changed = d.votes.putIfAbsent(user, styp == 4 ? 1 : 2) == null;
            } else {
                changed = d.zans.add(user);
                if (changed) {
                    backend.cards.notice(d.userId, user(user), 9, d.dynamicId, "赞了你的动态", "");
                }
            }
            if (changed) {
                touch(d);
            }
            return Backend.answer(changed ? 1 : 0);
        });

        b.on("UpdateThank", req -> {
            int user = req.sessionUser;
            int oid = req.getInt("oid");
            if (user == 0) {
                return Backend.answer(-10);
            }
            for (Dynamic d : dynamics.values()) {
                if (req.getInt("typ") == 40 && d.dynamicId == oid && d.userId != user && d.thanks.add(user)) {
                    touch(d);
                    backend.cards.notice(d.userId, user(user), 10, d.dynamicId, "有人感谢了你的动态", "");
                    return Backend.answer(1);
                }
                for (Reply r : d.replies) {
                    if (req.getInt("typ") == 41 && r.id == oid && r.userId != user && r.thanks.add(user)) {
                        touch(d);
                        backend.cards.notice(r.userId, user(user), 10, d.dynamicId, "有人感谢了你的回复", "");
                        return Backend.answer(1);
                    }
                }
            }
            return Backend.answer(0);
        });

        b.on("NTSearch", req -> search(req));
    }

    private void theme(int id, String name, String tip, Object... children) {
        Theme t = new Theme();
        t.id = id;
        t.name = name;
        t.tip = tip;
        for (int i = 0; i + 1 < children.length; i += 2) {
            t.children.put((Integer) children[i], (String) children[i + 1]);
        }
        themes.put(id, t);
    }

    /** Posts a named dynamic of the user in a theme, with the payload its type sends as Extra (or null); returns its id. */
    public int post(int userId, int type, int themeId, String content, JsonObject extra) {
        Dynamic d = newDynamic(userId, type, content);
        d.themeId = themeId;
        d.extra = extra;
        added(d);
        return d.dynamicId;
    }

    /** Whether the user spread that dynamic into his circle. */
    public boolean hasSpread(int userId, int dynamicId) {
        Dynamic d = dynamics.get(dynamicId);
        return d != null && d.spreads.contains(userId);
    }

    private Dynamic newDynamic(int userId, int type, String content) {
        Store.User u = user(userId);
        Dynamic d = new Dynamic();
        d.userId = userId;
        d.type = type;
        d.content = content;
        d.isAnonymous = type == 7 ? 1 : 0;
        d.areaId = u.areaId;
        d.companyId = u.companyId;
        d.createTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
        d.lastTimeStamp = ++clock;
        return d;
    }

    private JsonObject added(Dynamic d) {
        d.dynamicId = nextDynamicId++;
        dynamics.put(d.dynamicId, d);
        JsonObject result = new JsonObject();
        result.addProperty("dynamicid", d.dynamicId);
        return Backend.answer(1, result);
    }

    /** Spreads an original into the user's circle: a type 3 dynamic that carries the original. */
    private JsonObject spread(int user, int originalId) {
        Dynamic o = dynamics.get(originalId);
        if (o == null || o.deleted || o.userId == user || o.isAnonymous == 1 || !o.spreads.add(user)) {
            return Backend.answer(0);
        }
        touch(o);
        backend.cards.notice(o.userId, user(user), 11, o.dynamicId, "扩散了你的动态", "");
        Dynamic d = newDynamic(user, 3, "");
        d.sType = o.type;
        d.conObjectId = o.dynamicId;
        d.themeId = o.themeId;
        d.images.addAll(o.images);
        d.repUrl = o.repUrl;
        d.repContent = o.repContent;
        return added(d);
    }

    private void touch(Dynamic d) {
        d.lastTimeStamp = ++clock;
    }

    private boolean hasImages(Backend.Request req) {
        for (int i = 1; i <= 6; i++) {
            if (!req.get("img" + i).trim().isEmpty()) {
                return true;
            }
        }
        return false;
    }

    /** Keeps img1..img6 (base64, line breaks allowed) and gives each an absolute URL on this server. */
    private void addImages(Dynamic d, Backend.Request req) {
        for (int i = 1; i <= 6; i++) {
            if (!req.get("img" + i).trim().isEmpty()) {
                d.images.add(store.keep("http://media.example/upload/", req.get("img" + i)));
            }
        }
    }

    /** Which dynamics a feed (typ, tid) shows to the viewer. */
    private Predicate<Dynamic> feedFilter(int viewer, int typ, int tid) {
        switch (typ) {
        case 1:
            return d -> d.isAnonymous == 1;
        case 2:
            return d -> d.isAnonymous == 0 && d.companyId == tid;
        case 3:
            return d -> d.isAnonymous == 0 && d.companyId == tid && d.type == 6;
        case 4:
            return d -> d.isAnonymous == 0 && d.companyId == tid;
        case 14:
            return d -> {
                int rel = relation(viewer, d.userId);
                return d.isAnonymous == 0 && (tid == 3 ? rel == 1 : tid == 4 ? rel == 3 : tid == 5 ? rel == 5 : rel >= 1);
            };
        case 15:
        case 16:
            return d -> d.isAnonymous == 0 && d.areaId == tid;
        case 17:
        case 18:
            return d -> d.isAnonymous == 1 && d.areaId == tid;
        case 20:
            return d -> d.isAnonymous == 0;
        case 21:
            return d -> d.isAnonymous == 0 && (d.type == tid || d.themeId == tid || (tid == 5 && d.type == 10)
                    || (themes.containsKey(tid) && themes.get(tid).children.containsKey(d.themeId)));
        case 8:
        case 9:
            // the singles theme tid by the single's gender (SinglePager: 8 men, 9 women)
            return d -> d.themeId == tid && d.extra != null && d.extra.has("SingleGender")
                    && d.extra.get("SingleGender").getAsInt() == (typ == 8 ? 0 : 1);
        case 11:
        case 12:
            // the impressions (11) or blessings (12) of the single tid (BlessActivity)
            return d -> d.type == typ && d.extra != null && d.extra.get("FullSingleId").getAsInt() == tid;
        default:
            return d -> d.isAnonymous == 0 && d.userId == tid;
        }
    }

    /**
     * One page of a feed, synced against the client's cache (dys): cached items that did not change are left
     * out, changed ones are sent again and listed in update, cached items deleted since are listed in delete.
     */
    private JsonObject feed(Backend.Request req, Predicate<Dynamic> filter) {
        Map<Integer, Integer> cached = new HashMap<>();
        if (!req.get("dys").trim().isEmpty()) {
            for (JsonElement e : JsonParser.parseString(req.get("dys")).getAsJsonObject().getAsJsonArray("dys")) {
                cached.put(e.getAsJsonObject().get("id").getAsInt(), e.getAsJsonObject().get("time").getAsInt());
            }
        }
        List<Dynamic> page = page(select(d -> !d.deleted && filter.test(d)), req);
        if (page.isEmpty() && req.getInt("pindex") > 1) {
            return Backend.answer(-1);
        }
        JsonArray items = new JsonArray();
        JsonArray update = new JsonArray();
        JsonArray delete = new JsonArray();
        for (Dynamic d : page) {
            Integer time = cached.get(d.dynamicId);
            if (time == null || time != d.lastTimeStamp) {
                items.add(item(d, req.sessionUser, true));
                if (time != null) {
                    update.add(d.dynamicId);
                }
            }
        }
        for (Integer id : cached.keySet()) {
            Dynamic d = dynamics.get(id);
            if (d == null || d.deleted) {
                delete.add(id);
            }
        }
        JsonObject result = new JsonObject();
        result.add("dynamics", items);
        result.add("update", update);
        result.add("delete", delete);
        return Backend.answer(1, result);
    }

    /** Newest first. */
    private List<Dynamic> select(Predicate<Dynamic> filter) {
        List<Dynamic> list = new ArrayList<>();
        for (Dynamic d : dynamics.values()) {
            if (filter.test(d)) {
                list.add(d);
            }
        }
        Collections.reverse(list);
        return list;
    }

    /** A dynamic as the viewer sees it (NtDynamicItem); list items carry their first replies. */
    private JsonObject item(Dynamic d, int viewer, boolean withReplies) {
        Store.User u = user(d.userId);
        boolean anonymous = d.isAnonymous == 1;
        Theme theme = themeOf(d.themeId);
        JsonObject jo = new JsonObject();
        jo.addProperty("UserId", anonymous && d.userId != viewer ? 0 : d.userId);
        jo.addProperty("DynamicId", d.dynamicId);
        jo.addProperty("Type", d.type);
        jo.addProperty("Content", Backend.encode(d.content));
        jo.addProperty("CreateTime", d.createTime);
        jo.addProperty("MessageCount", d.replies.size());
        jo.addProperty("ZanCount", d.zans.size());
        jo.addProperty("ShareCount", d.spreads.size());
        jo.addProperty("IsZan", d.zans.contains(viewer) ? 1 : 0);
        jo.addProperty("IsShare", d.spreads.contains(viewer) ? 1 : 0);
        jo.addProperty("IsThank", d.thanks.contains(viewer) ? 1 : 0);
        jo.addProperty("RelationType", anonymous ? 0 : relation(viewer, d.userId));
        jo.add("JSONZan", users(d.zans));
        jo.add("JSONSpread", users(d.spreads));
        jo.addProperty("CompanyId", d.companyId);
        jo.addProperty("CompanyName", Backend.encode(u.companyName));
        jo.addProperty("NickName", anonymous ? "" : Backend.encode(u.nickName));
        jo.addProperty("Portrait", anonymous ? "" : u.portrait);
        jo.addProperty("Position", anonymous ? "" : Backend.encode(u.position));
        jo.addProperty("Authed", u.authed);
        jo.addProperty("ObjectId", d.objectId);
        jo.addProperty("ThemeId", d.themeId);
        jo.addProperty("ThemeTitle", Backend.encode(theme == null ? "" : theme.name));
        jo.addProperty("AreaId", d.areaId);
        jo.addProperty("Extra", extra(d));
        jo.addProperty("LastTimeStamp", d.lastTimeStamp);
        JsonArray replies = new JsonArray();
        if (withReplies) {
            for (Reply r : d.replies.subList(0, Math.min(10, d.replies.size()))) {
                replies.add(reply(r, viewer, false));
            }
        }
        jo.add("JSONReply", replies);
        jo.addProperty("SType", d.sType);
        jo.addProperty("ConObjectId", d.conObjectId);
        jo.addProperty("IsAnonymous", d.isAnonymous);
        return jo;
    }

    /** The theme or sub-theme with that id. */
    private Theme themeOf(int id) {
        for (Theme t : themes.values()) {
            if (t.id == id) {
                return t;
            }
            if (t.children.containsKey(id)) {
                Theme c = new Theme();
                c.id = id;
                c.name = t.children.get(id);
                return c;
            }
        }
        return null;
    }

    /** Extra: base64 of the type's JSON object (images; the link of a repost; the original of a spread). */
    private String extra(Dynamic d) {
        Dynamic o = d.type == 3 ? dynamics.get(d.conObjectId) : null;
        JsonObject jo = d.extra != null ? d.extra.deepCopy() : new JsonObject();
        if (o != null && o.extra != null) {
            o.extra.entrySet().forEach(e -> jo.add(e.getKey(), e.getValue().deepCopy()));
        }
        int kind = d.type == 3 ? d.sType : d.type;
        if (kind == 2) {
            jo.addProperty("RepURL", Backend.encode(d.repUrl));
            jo.addProperty("RepContent", Backend.encode(d.repContent));
        }
        if (d.type == 3) {
            jo.addProperty("SType", d.sType);
            jo.addProperty("SDynamicId", d.conObjectId);
            jo.addProperty("SObjectId", o == null ? 0 : o.objectId);
            jo.addProperty("SUserId", o == null ? 0 : o.userId);
            jo.addProperty("SNickName", Backend.encode(o == null ? "" : user(o.userId).nickName));
            jo.addProperty("SContent", Backend.encode(o == null ? "" : o.content));
        }
        JsonArray arr = new JsonArray();
        for (int i = 0; i < d.images.size(); i++) {
            JsonObject img = new JsonObject();
            img.addProperty("path", d.images.get(i));
            img.addProperty("order", String.valueOf(i + 1));
            arr.add(img);
        }
        if (!jo.has("Images")) {
            jo.add("Images", arr);
        }
        return Base64.getEncoder().encodeToString(jo.toString().getBytes(StandardCharsets.UTF_8));
    }

    private JsonObject reply(Reply r, int viewer, boolean details) {
        Store.User u = user(r.userId);
        JsonObject jo = new JsonObject();
        jo.addProperty("Id", r.id);
        jo.addProperty("UserId", r.userId);
        jo.addProperty("NickName", Backend.encode(u.nickName));
        jo.addProperty("Content", Backend.encode(r.content));
        jo.addProperty("ReplyId", 0);
        jo.addProperty("ReplyUserId", r.replyUserId);
        jo.addProperty("ReplyNickName", Backend.encode(r.replyUserId == 0 ? "" : user(r.replyUserId).nickName));
        if (details) {
            jo.addProperty("Portrait", u.portrait);
            jo.addProperty("Position", Backend.encode(u.position));
            jo.addProperty("CompanyName", Backend.encode(u.companyName));
            jo.addProperty("CompanyId", u.companyId);
            jo.addProperty("Authed", u.authed);
            jo.addProperty("ThankCount", r.thanks.size());
            jo.addProperty("IsThank", r.thanks.contains(viewer) ? 1 : 0);
        }
        return jo;
    }

    private JsonArray users(Set<Integer> ids) {
        JsonArray arr = new JsonArray();
        for (int id : ids) {
            arr.add(baseUser(user(id)));
        }
        return arr;
    }

    private static JsonObject baseUser(Store.User u) {
        JsonObject jo = new JsonObject();
        jo.addProperty("UserId", u.userId);
        jo.addProperty("NickName", Backend.encode(u.nickName));
        jo.addProperty("Portrait", u.portrait);
        return jo;
    }

    /**
     * How the author stands to the viewer: 1 朋友 (address-book friend), 2 同事, 3 朋友的同事, 4 同事的朋友,
     * 5 关注的人, 0 none (or the viewer himself).
     */
    public int relation(int viewer, int author) {
        Store.User v = user(viewer);
        Store.User a = user(author);
        if (viewer == author) {
            return 0;
        }
        if (friendsOf(viewer).contains(author)) {
            return 1;
        }
        if (v.companyId > 0 && v.companyId == a.companyId) {
            return 2;
        }
        for (int f : friendsOf(viewer)) {
            if (a.companyId > 0 && user(f).companyId == a.companyId) {
                return 3;
            }
        }
        for (int f : friendsOf(author)) {
            if (v.companyId > 0 && user(f).companyId == v.companyId) {
                return 4;
            }
        }
        Set<Integer> follows = store.follows.get(viewer);
        return follows != null && follows.contains(author) ? 5 : 0;
    }

    private Set<Integer> friendsOf(int userId) {
        Set<Integer> f = store.friends.get(userId);
        return f == null ? Collections.<Integer>emptySet() : f;
    }

    private JsonObject search(Backend.Request req) {
        String k = req.get("k").trim();
        int typ = req.getInt("typ");
        List<Dynamic> dys = select(d -> !d.deleted && !k.isEmpty() && d.content.contains(k));
        List<Store.Company> companys = new ArrayList<>();
        for (Store.Company c : store.companies.values()) {
            if (!k.isEmpty() && c.name.contains(k)) {
                companys.add(c);
            }
        }
        List<Store.User> users = new ArrayList<>();
        for (Store.User u : store.users.values()) {
            if (!k.isEmpty() && u.state == 20 && u.nickName.contains(k)) {
                users.add(u);
            }
        }
        JsonObject result = new JsonObject();
        result.addProperty("UserCount", users.size());
        result.addProperty("CompanyCount", companys.size());
        result.addProperty("DyCount", dys.size());
        JsonArray dyArr = new JsonArray();
        JsonArray coArr = new JsonArray();
        JsonArray usArr = new JsonArray();
        if (typ == 1 || typ == 2) {
            for (Dynamic d : page(dys, req)) {
                JsonObject jo = new JsonObject();
                JsonArray imgs = new JsonArray();
                for (int i = 0; i < d.images.size(); i++) {
                    JsonObject img = new JsonObject();
                    img.addProperty("path", d.images.get(i));
                    img.addProperty("order", String.valueOf(i + 1));
                    imgs.add(img);
                }
                Store.User u = user(d.userId);
                Theme theme = themeOf(d.themeId);
                jo.add("Images", imgs);
                jo.addProperty("IsAnonymous", d.isAnonymous);
                jo.addProperty("DynamicId", d.dynamicId);
                jo.addProperty("ObjectId", d.objectId);
                jo.addProperty("ThemeId", d.themeId);
                jo.addProperty("ThemeTitle", theme == null ? "" : theme.name);
                jo.addProperty("Type", d.type);
                jo.addProperty("Content", Backend.encode(d.content));
                jo.addProperty("UserId", d.isAnonymous == 1 ? 0 : d.userId);
                jo.addProperty("NickName", d.isAnonymous == 1 ? "" : Backend.encode(u.nickName));
                jo.addProperty("Portrait", d.isAnonymous == 1 ? "" : u.portrait);
                jo.addProperty("CreateTime", d.createTime);
                dyArr.add(jo);
            }
        }
        if (typ == 1 || typ == 3) {
            for (Store.Company c : page(companys, req)) {
                JsonObject jo = new JsonObject();
                jo.addProperty("CompanyId", c.companyId);
                jo.addProperty("Logo", c.logo);
                jo.addProperty("Name", Backend.encode(c.name));
                coArr.add(jo);
            }
        }
        if (typ == 1 || typ == 4) {
            for (Store.User u : page(users, req)) {
                usArr.add(baseUser(u));
            }
        }
        result.add("Dynamics", dyArr);
        result.add("Companys", coArr);
        result.add("Users", usArr);
        int found = typ == 1 ? dys.size() + companys.size() + users.size() : dyArr.size() + coArr.size() + usArr.size();
        return found == 0 ? Backend.answer(typ == 1 ? 0 : -1) : Backend.answer(1, result);
    }

    private static int count(Map<Integer, Integer> votes, int kind) {
        int n = 0;
        for (int v : votes.values()) {
            n += v == kind ? 1 : 0;
        }
        return n;
    }

    private static <T> List<T> page(List<T> all, Backend.Request req) {
        int size = req.getInt("psize") > 0 ? req.getInt("psize") : 8;
        int from = Math.max(req.getInt("pindex") - 1, 0) * size;
        return from >= all.size() ? new ArrayList<T>() : all.subList(from, Math.min(from + size, all.size()));
    }

    /** The app URL-encodes these fields itself before the form encodes them again. */
    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    private static String str(JsonObject jo, String key) {
        return jo.has(key) && !jo.get(key).isJsonNull() ? jo.get(key).getAsString() : "";
    }

    private static int intOf(JsonObject jo, String key) {
        try {
            return Integer.parseInt(str(jo, key).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private Store.User user(int userId) {
        Store.User u = store.users.get(userId);
        return u == null ? new Store.User() : u;
    }
}
