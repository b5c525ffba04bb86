// Part of the backend stand-in: profiles, people, relations, companies and parks endpoints.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PeopleApi {

    /** A park (园区): GetCArea lists them; an office address id (addrid) belongs to one park. */
    public static class Area {
        public int id;
        public int addrid;
        public String name = "";
    }

    public final List<Area> areas = new ArrayList<>();
    /** Companies each user follows (Attention typ 1); the users each one follows are Store.follows. */
    public final Map<Integer, Set<Integer>> companyFollows = new LinkedHashMap<>();
    private final Store store;
    private final Backend backend;

    PeopleApi(Backend b) {
        store = b.store;
        backend = b;

        b.on("UpdateUser", req -> {
            Store.User u = store.users.get(req.sessionUser);
            if (u == null) {
                return Backend.answer(req.sessionUser == 0 ? -10 : 0);
            }
            JsonObject in;
            try {
                in = JsonParser.parseString(req.get("u")).getAsJsonObject();
            } catch (RuntimeException e) {
                return Backend.answer(-1);
            }
            u.position = text(in, "position", u.position);
            u.signature = text(in, "signature", u.signature);
            u.userName = text(in, "name", u.userName);
            u.contact1 = text(in, "contact1", u.contact1);
            u.contact2 = text(in, "contact2", u.contact2);
            u.contact3 = text(in, "contact3", u.contact3);
            if (in.has("gender")) {
                u.genderId = Integer.parseInt(in.get("gender").getAsString());
            }
            Area area = in.has("addrid") ? areaByAddr(Integer.parseInt(in.get("addrid").getAsString())) : null;
            if (area != null) {
                moveTo(u, area);
            }
            if (!req.get("img1").trim().isEmpty()) {
                u.portrait = keep("portrait", u.userId, req.get("img1"));
            }
            return Backend.answer(1);
        });

        b.on("UpdateAPPBackground", req -> {
            Store.User u = store.users.get(req.sessionUser);
            if (u == null) {
                return Backend.answer(-10);
            }
            if (req.get("img1").trim().isEmpty()) {
                return Backend.answer(0);
            }
            u.appBackground = keep("cover", u.userId, req.get("img1"));
            return Backend.answer(1);
        });

        b.on("UpdateUserAddress", req -> {
            Store.User u = store.users.get(req.sessionUser);
            Area area = areaByAddr(req.getInt("addrid"));
            if (u == null || area == null) {
                return Backend.answer(u == null ? -10 : 0);
            }
            moveTo(u, area);
            return Backend.answer(1);
        });

        b.on("GetCArea", req -> {
            JsonArray list = new JsonArray();
            for (Area a : areas) {
                JsonObject jo = new JsonObject();
                jo.addProperty("id", a.id);
                jo.addProperty("addrid", a.addrid);
                jo.addProperty("name", Backend.encode(a.name));
                list.add(jo);
            }
            JsonObject result = new JsonObject();
            result.add("areas", list);
            return Backend.answer(1, result);
        });

        b.on("GetUserAuthInfo", req -> {
            Store.User u = store.users.get(req.getInt("uid"));
            return u == null ? Backend.answer(0) : Backend.answer(1, u.info().get("auth"));
        });

        // 帮同事验证：uid 为邀请我的人，action 2 通过 / 3 拒绝；只有待处理（1）的邀请可以回答
        b.on("InviteUserAction", req -> {
            Map<Integer, Integer> sent = store.invites.get(req.getInt("uid"));
            int action = req.getInt("action");
            if (sent == null || !Integer.valueOf(1).equals(sent.get(req.sessionUser)) || (action != 2 && action != 3)) {
                return Backend.answer(0);
            }
            sent.put(req.sessionUser, action);
            if (action == 2) {
                Store.User inviter = store.users.get(req.getInt("uid"));
                inviter.authed = 1;
                inviter.state = 20;
            }
            return Backend.answer(1);
        });

        b.on("Logout", req -> {
            store.sessions.values().removeIf(uid -> uid == req.sessionUser);
            return Backend.answer(1);
        });

        b.on("UserFilter", req -> {
            if (req.sessionUser == 0) {
                return Backend.answer(-10);
            }
            List<JsonObject> rows = people(req.sessionUser, req.getInt("oid"), req.getInt("filter"));
            JsonArray users = new JsonArray();
            for (JsonObject row : page(rows, req.getInt("pindex"), req.getInt("psize"))) {
                users.add(row);
            }
            JsonObject result = new JsonObject();
            result.add("users", users);
            return Backend.answer(1, result);
        });

        b.on("Attention", req -> {
            Store.Company c = store.companies.get(req.getInt("obj"));
            if (req.sessionUser == 0 || c == null || req.getInt("typ") != 1) {
                return Backend.answer(0);
            }
            Set<Integer> mine = companyFollows.computeIfAbsent(req.sessionUser, k -> new LinkedHashSet<>());
            boolean changed = "at".equals(req.get("action")) ? mine.add(c.companyId)
                    : "dis".equals(req.get("action")) && mine.remove(c.companyId);
            return Backend.answer(changed ? 1 : 0);
        });

        b.on("GetCompanyList", req -> {
            JsonArray list = new JsonArray();
            for (Store.Company c : page(new ArrayList<>(store.companies.values()), req.getInt("pindex"), req.getInt("psize"))) {
                JsonObject jo = new JsonObject();
                jo.addProperty("companyid", c.companyId);
                jo.addProperty("company", Backend.encode(c.name));
                jo.addProperty("logo", c.logo);
                jo.addProperty("employeecount", staff(c.companyId).size());
                jo.addProperty("industry", Backend.encode(c.industry));
                jo.addProperty("parIndustry", Backend.encode(c.parIndustry));
                list.add(jo);
            }
            JsonObject result = new JsonObject();
            result.add("companys", list);
            return Backend.answer(1, result);
        });

        b.on("GetCompanyInfo", req -> {
            Store.Company c = store.companies.get(req.getInt("cid"));
            if (c == null) {
                return Backend.answer(0);
            }
            JsonObject jo = new JsonObject();
            jo.addProperty("company", Backend.encode(c.name));
            jo.addProperty("logo", c.logo);
            jo.addProperty("intro", Backend.encode(c.intro));
            jo.addProperty("industry", Backend.encode(c.industry));
            jo.addProperty("parIndustry", Backend.encode(c.parIndustry));
            jo.addProperty("companyid", c.companyId);
            jo.addProperty("fanscount", fans(c.companyId).size());
            jo.addProperty("employeecount", staff(c.companyId).size());
            jo.addProperty("chatcount", chatCount(c.companyId));
            jo.addProperty("isattention", companyFollows.getOrDefault(req.sessionUser, Collections.emptySet()).contains(c.companyId) ? 1 : 0);
            return Backend.answer(1, jo);
        });

        // 园区里的其他公司（不含我的公司）
        b.on("GetCompanyListByAreaId", req -> {
            Store.User me = store.users.get(req.sessionUser);
            List<Store.Company> inArea = new ArrayList<>();
            for (Store.Company c : store.companies.values()) {
                if (c.areaId == req.getInt("id") && (me == null || c.companyId != me.companyId)) {
                    inArea.add(c);
                }
            }
            List<Store.Company> shown = page(inArea, req.getInt("pindex"), req.getInt("psize"));
            if (shown.isEmpty()) {
                return Backend.answer(-1);
            }
            JsonArray list = new JsonArray();
            for (Store.Company c : shown) {
                JsonObject jo = new JsonObject();
                jo.addProperty("companyid", c.companyId);
                jo.addProperty("logo", c.logo);
                jo.addProperty("name", Backend.encode(c.name));
                jo.addProperty("employeecount", staff(c.companyId).size());
                jo.addProperty("industry", Backend.encode(c.industry));
                list.add(jo);
            }
            JsonObject result = new JsonObject();
            result.add("companys", list);
            return Backend.answer(1, result);
        });
    }

    public Area addArea(String name) {
        Area a = new Area();
        a.id = areas.size() + 1;
        a.addrid = 100 + a.id;
        a.name = name;
        areas.add(a);
        return a;
    }

    private Area areaByAddr(int addrid) {
        for (Area a : areas) {
            if (a.addrid == addrid) {
                return a;
            }
        }
        return null;
    }

    private static void moveTo(Store.User u, Area area) {
        u.companyAddressId = area.addrid;
        u.companyAddress = area.name;
        u.areaId = area.id;
        u.areaName = area.name;
    }

    /** The value of an UpdateUser field, URL-decoded; the old value when the field is absent. */
    private static String text(JsonObject in, String key, String old) {
        if (!in.has(key)) {
            return old;
        }
        try {
            return URLDecoder.decode(in.get(key).getAsString(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Keeps an uploaded base64 image and returns the URL it is known by. */
    private String keep(String kind, int userId, String base64) {
        return store.keep("http://media.example/upload/" + kind + "-" + userId + "-", base64);
    }

    private List<Store.User> staff(int companyId) {
        List<Store.User> list = new ArrayList<>();
        for (Store.User u : store.users.values()) {
            if (companyId > 0 && u.companyId == companyId) {
                list.add(u);
            }
        }
        return list;
    }

    /** What the company's "say anything" list (GetDynamicList typ 3) shows: its staff's named speak-freely posts. */
    private int chatCount(int companyId) {
        int n = 0;
        for (DynamicApi.Dynamic d : backend.dynamics.dynamics.values()) {
            if (!d.deleted && d.isAnonymous == 0 && d.companyId == companyId && d.type == 6) {
                n++;
            }
        }
        return n;
    }

    private List<Store.User> fans(int companyId) {
        List<Store.User> list = new ArrayList<>();
        for (Map.Entry<Integer, Set<Integer>> e : companyFollows.entrySet()) {
            if (e.getValue().contains(companyId) && store.users.containsKey(e.getKey())) {
                list.add(store.users.get(e.getKey()));
            }
        }
        return list;
    }

    private Map<String, String> book(int userId) {
        return store.contacts.getOrDefault(userId, Collections.emptyMap());
    }

    /** RelationshipOrder as the app names it (InviteUser): 1 通讯录里的同事，2 通讯录联系人，3 同事，0 其他 */
    int relation(int me, Store.User other) {
        Store.User mine = store.users.get(me);
        boolean contact = book(me).containsKey(other.phone)
                || store.friends.getOrDefault(me, Collections.emptySet()).contains(other.userId);
        boolean colleague = mine != null && mine.companyId > 0 && mine.companyId == other.companyId;
        return contact && colleague ? 1 : contact ? 2 : colleague ? 3 : 0;
    }

    /** The rows of a UserFilter list; filters 10 and 11 are about the company oid, the others about me. */
    private List<JsonObject> people(int me, int oid, int filter) {
        List<JsonObject> rows = new ArrayList<>();
        Store.User mine = store.users.get(me);
        switch (filter) {
        case 1:
            for (Map.Entry<String, String> c : book(me).entrySet()) {
                Store.User u = store.byPhone(c.getKey());
                rows.add(u == null ? unregistered(c.getValue()) : row(me, u));
            }
            break;
        case 2:
            for (Store.User u : staff(mine == null ? 0 : mine.companyId)) {
                if (u.userId != me) {
                    rows.add(row(me, u));
                }
            }
            break;
        case 3:
            for (int id : store.follows.getOrDefault(me, Collections.emptySet())) {
                rows.add(row(me, store.users.get(id)));
            }
            break;
        case 4:
            for (Map.Entry<Integer, Set<Integer>> e : store.follows.entrySet()) {
                if (e.getValue().contains(me)) {
                    rows.add(row(me, store.users.get(e.getKey())));
                }
            }
            break;
        case 5:
            for (Map.Entry<Integer, Map<Integer, Integer>> e : store.invites.entrySet()) {
                if (Integer.valueOf(1).equals(e.getValue().get(me))) {
                    rows.add(row(me, store.users.get(e.getKey())));
                }
            }
            break;
        case 10:
            for (Store.User u : staff(oid)) {
                rows.add(row(me, u));
            }
            break;
        case 11:
            for (Store.User u : fans(oid)) {
                rows.add(row(me, u));
            }
            break;
        }
        return rows;
    }

    private JsonObject row(int me, Store.User u) {
        JsonObject jo = new JsonObject();
        jo.addProperty("UserId", u.userId);
        jo.addProperty("NickName", Backend.encode(u.nickName));
        jo.addProperty("Portrait", u.portrait);
        jo.addProperty("CompanyName", Backend.encode(u.companyName));
        jo.addProperty("Position", Backend.encode(u.position));
        jo.addProperty("MembershipNumber", u.basic().get("membershipNumber").getAsString());
        jo.addProperty("ObjectName", Backend.encode(book(me).getOrDefault(u.phone, "")));
        jo.addProperty("RelationshipOrder", relation(me, u));
        jo.addProperty("Authed", u.authed);
        return jo;
    }

    /** An address-book entry with no account: only the name the user saved it under. */
    private static JsonObject unregistered(String name) {
        JsonObject jo = new JsonObject();
        jo.addProperty("UserId", 0);
        jo.addProperty("NickName", "");
        jo.addProperty("Portrait", "");
        jo.addProperty("CompanyName", "");
        jo.addProperty("Position", "");
        jo.addProperty("MembershipNumber", "");
        jo.addProperty("ObjectName", Backend.encode(name));
        jo.addProperty("RelationshipOrder", 0);
        jo.addProperty("Authed", 0);
        return jo;
    }

    private static <T> List<T> page(List<T> all, int pindex, int psize) {
        int from = Math.max(0, (Math.max(pindex, 1) - 1) * Math.max(psize, 1));
        int to = Math.min(all.size(), from + Math.max(psize, 1));
        return from >= to ? new ArrayList<>() : new ArrayList<>(all.subList(from, to));
    }
}
