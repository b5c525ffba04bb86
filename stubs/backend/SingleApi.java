// Part of the backend stand-in: singles endpoints (a single's profile, the partner requirements, posts about a
// single, impressions and blessings, claiming).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SingleApi {

    /** A single someone introduces (AddFullSingle); gender 0 male, 1 female. */
    public static class Single {
        public int id;
        public int userId;
        public int type;
        public int singleUserId;
        public String phone = "";
        public String name = "";
        public int gender;
        public String birth = "";
        public int height;
        public int nativeAddrId;
        public int liveAddrId;
        public int educationId;
        public String position = "";
        public String desc = "";
        public int objectId;
        public int dynamicId;
        public int renLing;
        public int impressions;
        public int blessings;
        /** photo URLs, the portrait first */
        public final List<String> images = new ArrayList<>();
    }

    /** Partner requirements (AddFullSingleObject); gender 0 any, 1 male, 2 female; 0 means no bound. */
    public static class Demand {
        public int id;
        public int fullSingleId;
        public int gender;
        public int minAge;
        public int maxAge;
        public int minHeight;
        public int maxHeight;
        public int educationId;
        public String income = "";
        public int nativeAddrId;
        public int liveAddrId;
        public String desc = "";
    }

    public final Map<Integer, Single> singles = new LinkedHashMap<>();
    public final Map<Integer, Demand> demands = new LinkedHashMap<>();
    /** address names by id, from the same table the app ships */
    private final Map<Integer, String[]> addresses = new HashMap<>();
    private int nextSingleId = 1;
    private int nextDemandId = 1;
    private final Backend backend;

    SingleApi(Backend b) {
        backend = b;
        loadAddresses();

        b.on("AddFullSingle", req -> {
            if (req.sessionUser == 0) {
                return Backend.answer(-10);
            }
            Single s = req.getInt("singleid") > 0 ? singles.get(req.getInt("singleid")) : new Single();
            String portrait = req.get("portrait");
            if (s == null || (s.id > 0 && s.userId != req.sessionUser)
                    || portrait.isEmpty() || req.get("name").trim().isEmpty()) {
                return Backend.answer(0);
            }
            if (s.id == 0) {
                s.userId = req.sessionUser;
                add(s);
            }
            s.type = req.getInt("type");
            s.singleUserId = req.getInt("singleuserid");
            s.phone = req.get("phone");
            s.name = req.get("name");
            s.gender = req.getInt("gender");
            s.birth = req.get("birth");
            s.height = req.getInt("height");
            s.nativeAddrId = req.getInt("nativeaddrid");
            s.liveAddrId = req.getInt("liveaddrid");
            s.educationId = req.getInt("educationid");
            s.position = req.get("position");
            s.desc = req.get("desc");
            String url = upload(portrait);
            if (s.images.isEmpty()) {
                s.images.add(url);
            } else {
                s.images.set(0, url);
            }
            Demand d = demands.get(req.getInt("objectid"));
            if (d != null) {
                s.objectId = d.id;
                d.fullSingleId = s.id;
            }
            JsonObject result = new JsonObject();
            result.addProperty("fullsingleid", s.id);
            return Backend.answer(1, result);
        });

        b.on("AddFullSingleObject", req -> {
            if (req.sessionUser == 0) {
                return Backend.answer(-10);
            }
            Demand d = req.getInt("id") > 0 ? demands.get(req.getInt("id")) : new Demand();
            Single s = singles.get(req.getInt("fullsingleid"));
            if (d == null || (req.getInt("fullsingleid") > 0 && (s == null || s.userId != req.sessionUser))) {
                return Backend.answer(0);
            }
            if (d.id == 0) {
                add(d);
            }
            if (s != null) {
                d.fullSingleId = s.id;
                s.objectId = d.id;
            }
            d.gender = req.getInt("gender");
            d.minAge = req.getInt("minage");
            d.maxAge = req.getInt("maxage");
            d.minHeight = req.getInt("minheight");
            d.maxHeight = req.getInt("maxheight");
            d.educationId = req.getInt("educationid");
            d.income = req.get("income");
            d.nativeAddrId = req.getInt("nativeaddrid");
            d.liveAddrId = req.getInt("liveaddrid");
            d.desc = req.get("desc");
            JsonObject result = new JsonObject();
            result.addProperty("fullsingleobjectid", d.id);
            return Backend.answer(1, result);
        });

        b.on("GetFullSingle", req -> {
            if (req.sessionUser == 0) {
                return Backend.answer(-10);
            }
            Single s = singles.get(req.getInt("fullsingleid"));
            if (s == null) {
                return Backend.answer(-1);
            }
            JsonObject result = new JsonObject();
            result.add("singleinfo", detail(s, req.sessionUser));
            return Backend.answer(1, result);
        });

        // typ: 1 men, 2 women, 3 all; newest first
        b.on("GetFullSingleList", req -> {
            if (req.sessionUser == 0) {
                return Backend.answer(-10);
            }
            int typ = req.getInt("typ");
            List<Single> found = new ArrayList<>();
            for (Single s : singles.values()) {
                if (typ == 3 || (typ == 1 && s.gender == 0) || (typ == 2 && s.gender == 1)) {
                    found.add(0, s);
                }
            }
            int size = Math.max(1, req.getInt("psize"));
            int from = Math.max(0, (req.getInt("pindex") - 1) * size);
            JsonArray items = new JsonArray();
            for (Single s : found.subList(Math.min(from, found.size()), Math.min(from + size, found.size()))) {
                items.add(listItem(s));
            }
            JsonObject result = new JsonObject();
            result.addProperty("pages", String.valueOf((found.size() + size - 1) / size));
            result.add("singles", items);
            return Backend.answer(1, result);
        });

        b.on("AddFullSingleDynamic", req -> {
            if (req.sessionUser == 0) {
                return Backend.answer(-10);
            }
            Single s = singles.get(req.getInt("fullsingleid"));
            if (s == null || s.userId != req.sessionUser) {
                return Backend.answer(0);
            }
            JsonObject result = new JsonObject();
            result.addProperty("dynamicid", publish(s, decodeText(req.get("content")), images(req)));
            return Backend.answer(1, result);
        });

        // type 11 impression, 12 blessing
        b.on("AddFullSingleEvaluate", req -> {
            if (req.sessionUser == 0) {
                return Backend.answer(-10);
            }
            Single s = singles.get(req.getInt("fullsingleid"));
            int type = req.getInt("type");
            if (s == null || (type != 11 && type != 12)) {
                return Backend.answer(0);
            }
            JsonObject extra = new JsonObject();
            extra.add("Images", images(req));
            extra.addProperty("FullSingleId", s.id);
            extra.addProperty("SingleName", Backend.encode(s.name));
            extra.addProperty("EvaluateType", 0);
            int dynamicId = post(req.sessionUser, type, decodeText(req.get("content")), extra);
            if (type == 11) {
                s.impressions++;
            } else {
                s.blessings++;
            }
            JsonObject result = new JsonObject();
            result.addProperty("dynamicid", dynamicId);
            return Backend.answer(1, result);
        });

        b.on("RenLingFullSingle", req -> {
            if (req.sessionUser == 0) {
                return Backend.answer(-10);
            }
            Single s = singles.get(req.getInt("fullsingleid"));
            if (s == null || s.renLing == 1) {
                return Backend.answer(0);
            }
            s.renLing = 1;
            s.singleUserId = req.sessionUser;
            post(req.sessionUser, 14, "", singleFields(s));
            return Backend.answer(1);
        });
    }

    /** Keeps a new single under the next id. */
    public Single add(Single s) {
        s.id = nextSingleId++;
        singles.put(s.id, s);
        return s;
    }

    /** Keeps new partner requirements under the next id. */
    public Demand add(Demand d) {
        d.id = nextDemandId++;
        demands.put(d.id, d);
        return d;
    }

    /** Posts about the single in its recommender's name (a Type 10 dynamic); the single then leads to it. */
    public int publish(Single s, String content, JsonArray images) {
        JsonObject extra = singleFields(s);
        extra.addProperty("SingleType", s.type);
        extra.add("Images", images);
        s.dynamicId = post(s.userId, 10, content, extra);
        return s.dynamicId;
    }

    private JsonObject detail(Single s, int me) {
        Store.User u = backend.store.users.get(s.userId);
        Demand d = demands.get(s.objectId);
        JsonObject o = new JsonObject();
        o.addProperty("fullsingleid", String.valueOf(s.id));
        o.addProperty("userId", String.valueOf(s.userId));
        o.addProperty("singleuserid", s.singleUserId);
        o.addProperty("nickname", Backend.encode(u == null ? "" : u.nickName));
        o.addProperty("companyname", Backend.encode(u == null ? "" : u.companyName));
        o.addProperty("position", Backend.encode(u == null ? "" : u.position));
        o.addProperty("singlename", Backend.encode(s.name));
        o.addProperty("singlegender", String.valueOf(s.gender));
        o.addProperty("singlebirth", Backend.encode(s.birth));
        o.addProperty("singleheight", s.height > 0 ? String.valueOf(s.height) : "");
        o.addProperty("singlenativeaddrid", String.valueOf(s.nativeAddrId));
        o.addProperty("singlenativeaddr", Backend.encode(addressName(s.nativeAddrId)));
        o.addProperty("singleliveaddrid", String.valueOf(s.liveAddrId));
        o.addProperty("singleliveaddr", Backend.encode(addressName(s.liveAddrId)));
        o.addProperty("singleeducationid", String.valueOf(s.educationId));
        o.addProperty("singleposition", Backend.encode(s.position));
        o.addProperty("singledesc", Backend.encode(s.desc));
        o.addProperty("objectgender", d == null ? "0" : String.valueOf(d.gender));
        o.addProperty("objectminage", d == null ? "" : String.valueOf(d.minAge));
        o.addProperty("objectmaxage", d == null ? "" : String.valueOf(d.maxAge));
        o.addProperty("objectminheight", d == null ? "" : String.valueOf(d.minHeight));
        o.addProperty("objectmaxheight", d == null ? "" : String.valueOf(d.maxHeight));
        o.addProperty("objectincome", Backend.encode(d == null ? "" : d.income));
        o.addProperty("objecteducationid", d == null ? "0" : String.valueOf(d.educationId));
        o.addProperty("objectnativeaddrid", d == null ? "-1" : String.valueOf(d.nativeAddrId));
        o.addProperty("objectnativeaddr", "");
        o.addProperty("objectliveaddrId", d == null ? "-1" : String.valueOf(d.liveAddrId));
        o.addProperty("objectliveaddr", "");
        o.addProperty("objectdesc", Backend.encode(d == null ? "" : d.desc));
        o.addProperty("impressioncount", String.valueOf(s.impressions));
        o.addProperty("blessingcount", String.valueOf(s.blessings));
        o.addProperty("dynamicid", s.dynamicId);
        o.addProperty("isshare", backend.dynamics.hasSpread(me, s.dynamicId) ? 1 : 0);
        o.addProperty("isrenling", s.renLing);
        JsonArray images = new JsonArray();
        for (int i = 0; i < s.images.size(); i++) {
            JsonObject image = new JsonObject();
            image.addProperty("path", s.images.get(i));
            image.addProperty("order", i + 1);
            images.add(image);
        }
        o.add("images", images);
        return o;
    }

    private JsonObject listItem(Single s) {
        Store.User u = backend.store.users.get(s.userId);
        JsonObject o = new JsonObject();
        o.addProperty("fullsingleid", s.id);
        o.addProperty("userId", s.userId);
        o.addProperty("portrait", u == null ? "" : u.portrait);
        o.addProperty("singleuserid", s.singleUserId);
        o.addProperty("singleportrait", s.images.isEmpty() ? "" : s.images.get(0));
        o.addProperty("singlename", Backend.encode(s.name));
        o.addProperty("singlegender", String.valueOf(s.gender));
        o.addProperty("singlebirth", Backend.encode(s.birth));
        o.addProperty("singleliveaddrid", s.liveAddrId);
        o.addProperty("singleliveaddr", Backend.encode(addressName(s.liveAddrId)));
        o.addProperty("impressioncount", s.impressions);
        return o;
    }

    /** The single's fields as the feed's single payloads carry them. */
    private JsonObject singleFields(Single s) {
        JsonObject o = new JsonObject();
        o.addProperty("FullSingleId", s.id);
        o.addProperty("SingleUserId", s.singleUserId);
        o.addProperty("SinglePortrait", s.images.isEmpty() ? "" : s.images.get(0));
        o.addProperty("SingleName", Backend.encode(s.name));
        o.addProperty("SingleGender", s.gender);
        o.addProperty("SingleBirth", s.birth);
        o.addProperty("SingleLiveAddrId", s.liveAddrId);
        o.addProperty("SingleLiveAddr", Backend.encode(addressName(s.liveAddrId)));
        o.addProperty("ImagesCount", s.images.size());
        o.addProperty("ImpressionCount", s.impressions);
        return o;
    }

    /** Posts a dynamic in the singles theme (5) to the feed that DynamicApi serves. */
    private int post(int userId, int type, String content, JsonObject extra) {
        return backend.dynamics.post(userId, type, 5, content, extra);
    }

    /** img1..img6 of the request, kept as uploads, as the payload's Images. */
    private JsonArray images(Backend.Request req) {
        JsonArray images = new JsonArray();
        for (int i = 1; i <= 6; i++) {
            String data = req.get("img" + i);
            if (!data.isEmpty()) {
                JsonObject image = new JsonObject();
                image.addProperty("path", upload(data));
                image.addProperty("order", String.valueOf(images.size() + 1));
                images.add(image);
            }
        }
        return images;
    }

    private String upload(String base64) {
        return backend.store.keep("http://" + System.getProperty("nt.backend.host", "app-backend.example")
                + "/upload/single", base64);
    }

    /** The app URL-encodes post text before it goes into the form. */
    private static String decodeText(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return text;
        }
    }

    /** "province city" as the app's district picker shows it, e.g. 江苏南京; a province alone as is. */
    private String addressName(int id) {
        String[] a = addresses.get(id);
        if (a == null) {
            return "";
        }
        String[] parent = addresses.get(Integer.parseInt(a[1]));
        return parent == null ? a[0] : parent[0] + a[0];
    }

    private void loadAddresses() {
        try {
            String json = new String(Files.readAllBytes(Paths.get("src/main/assets/address json.txt")), StandardCharsets.UTF_8);
            for (JsonElement e : JsonParser.parseString(json).getAsJsonArray()) {
                JsonObject a = e.getAsJsonObject();
                addresses.put(a.get("AddressId").getAsInt(),
                        new String[] { a.get("AddressName").getAsString(), a.get("ParentAddressId").getAsString() });
            }
        } catch (IOException e) {
            // without the table, addresses are answered without names
        }
    }
}
