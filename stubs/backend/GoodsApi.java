// Part of the backend stand-in: goods and orders endpoints.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

public class GoodsApi {

    /** A goods item of a seller, with its specs (GetGoods, GetGoodsList, GetMyGoods). */
    public static class Goods {
        public int goodsId;
        public int userId;
        public String title = "";
        public String header = "";
        public String acc = "";
        public final List<Spec> specs = new ArrayList<>();
        public final Set<Integer> zans = new LinkedHashSet<>();

        public double lowestPrice() {
            double lowest = 0;
            for (Spec s : specs) {
                lowest = lowest == 0 || s.price < lowest ? s.price : lowest;
            }
            return lowest;
        }

        public Spec spec(int specId) {
            for (Spec s : specs) {
                if (s.id == specId) {
                    return s;
                }
            }
            return null;
        }
    }

    public static class Spec {
        public int id;
        public String name = "";
        public double price;
    }

    /** An order as SubmitOrders takes it; spec name and price are kept as they were when ordered. */
    public static class Order {
        public int orderId;
        public int goodsId;
        public int specId;
        public String specName = "";
        public int quantity;
        public double amount;
        public int buyerId;
        public int sellerId;
        public String name = "";
        public String phone = "";
        public String address = "";
        public String remarks = "";
    }

    public final Map<Integer, Goods> goods = new LinkedHashMap<>();
    public final Map<Integer, Order> orders = new LinkedHashMap<>();
    private int nextGoodsId = 1;
    private int nextSpecId = 1;
    private int nextOrderId = 1;
    private static final String[] RELATIONS = {"", "朋友", "同事", "朋友的同事", "同事的朋友", "关注的人"};
    private final Store store;
    private final DynamicApi dynamicApi;

    GoodsApi(Backend b) {
        store = b.store;
        dynamicApi = b.dynamics;

        b.on("GetGoodsList", req -> {
            if (req.sessionUser == 0) {
                return Backend.answer(-10);
            }
            int tid = req.getInt("tid");
            List<Goods> listed = new ArrayList<>();
            for (Goods g : goods.values()) {
                if (tid == 1 || !dynamicsOf(g.goodsId, d -> d.type == 1 && d.themeId == tid).isEmpty()) {
                    listed.add(0, g);
                }
            }
            JsonArray arr = new JsonArray();
            for (Goods g : page(listed, req)) {
                Store.User u = user(g.userId);
                JsonObject jo = new JsonObject();
                jo.addProperty("NickName", Backend.encode(u.nickName));
                jo.addProperty("Portrait", u.portrait);
                jo.addProperty("Position", Backend.encode(u.position));
                jo.addProperty("CompanyName", Backend.encode(u.companyName));
                jo.addProperty("Title", Backend.encode(g.title));
                jo.addProperty("Header", g.header);
                jo.addProperty("AlipayAccount", Backend.encode(g.acc));
                jo.addProperty("UserId", g.userId);
                jo.addProperty("CompanyId", u.companyId);
                jo.addProperty("Authed", u.authed);
                jo.addProperty("GoodsId", g.goodsId);
                jo.addProperty("MessageCount", messageCount(g));
                jo.addProperty("ZanCount", g.zans.size());
                jo.addProperty("LowestPrice", g.lowestPrice());
                jo.add("JSONSpec", specs(g, true));
                arr.add(jo);
            }
            JsonObject result = new JsonObject();
            result.add("goods", arr);
            return Backend.answer(1, result);
        });

        b.on("GetGoods", req -> {
            if (req.sessionUser == 0) {
                return Backend.answer(-10);
            }
            Goods g = goods.get(req.getInt("id"));
            if (g == null) {
                return Backend.answer(0);
            }
            JsonObject result = new JsonObject();
            result.addProperty("userid", g.userId);
            result.addProperty("id", g.goodsId);
            result.addProperty("name", Backend.encode(g.title));
            result.addProperty("header", g.header);
            result.addProperty("lowestprice", g.lowestPrice());
            result.addProperty("acc", Backend.encode(g.acc));
            result.addProperty("messagecount", messageCount(g));
            result.addProperty("zancount", g.zans.size());
            result.add("spec", specs(g, true));
            return Backend.answer(1, result);
        });

        b.on("GetMyGoods", req -> {
            if (req.sessionUser == 0) {
                return Backend.answer(-10);
            }
            int uid = req.getInt("uid") > 0 ? req.getInt("uid") : req.sessionUser;
            JsonArray arr = new JsonArray();
            for (Goods g : goods.values()) {
                if (g.userId == uid) {
                    JsonObject jo = new JsonObject();
                    jo.addProperty("GoodsId", g.goodsId);
                    jo.addProperty("Title", Backend.encode(g.title));
                    jo.addProperty("Header", g.header);
                    jo.addProperty("AlipayAcc", Backend.encode(g.acc));
                    jo.add("Specs", specs(g, false));
                    arr.add(jo);
                }
            }
            JsonObject result = new JsonObject();
            result.add("goods", arr);
            return Backend.answer(1, result);
        });

        // DynamicPublish_4: g is the URL-encoded {"id","title","acc","spec":[{"na","price"}]}; img1 a new cover or "".
        b.on("AddGoods", req -> {
            if (req.sessionUser == 0) {
                return Backend.answer(-10);
            }
            JsonObject g;
            try {
                g = JsonParser.parseString(URLDecoder.decode(req.get("g"), "UTF-8")).getAsJsonObject();
            } catch (UnsupportedEncodingException | RuntimeException e) {
                return Backend.answer(0);
            }
            int id = g.has("id") ? g.get("id").getAsInt() : 0;
            Goods item = id > 0 ? goods.get(id) : new Goods();
            if (item == null || (id > 0 && item.userId != req.sessionUser)) {
                return Backend.answer(0);
            }
            item.userId = req.sessionUser;
            item.title = g.get("title").getAsString();
            item.acc = g.has("acc") ? g.get("acc").getAsString() : "";
            item.specs.clear();
            for (com.google.gson.JsonElement s : g.getAsJsonArray("spec")) {
                addSpec(item, s.getAsJsonObject().get("na").getAsString(), s.getAsJsonObject().get("price").getAsDouble());
            }
            if (id == 0) {
                item.goodsId = nextGoodsId++;
                goods.put(item.goodsId, item);
            }
            if (!req.get("img1").trim().isEmpty()) {
                item.header = store.keep("http://app-backend.example/goods/" + item.goodsId + "_", req.get("img1"));
            }
            JsonObject result = new JsonObject();
            result.addProperty("goodsid", item.goodsId);
            return Backend.answer(1, result);
        });

        // o is plain JSON: {"oid","gid","name","phone","address","sid","quantity","amouunt","remarks"}
        b.on("SubmitOrders", req -> {
            if (req.sessionUser == 0) {
                return Backend.answer(-10);
            }
            JsonObject o;
            try {
                o = JsonParser.parseString(req.get("o")).getAsJsonObject();
            } catch (RuntimeException e) {
                return Backend.answer(0);
            }
            Goods g = goods.get(o.get("gid").getAsInt());
            Spec s = g == null ? null : g.spec(o.get("sid").getAsInt());
            int quantity = o.get("quantity").getAsInt();
            if (s == null || quantity <= 0) {
                return Backend.answer(0);
            }
            Order order = buy(req.sessionUser, g, s, quantity, o.get("name").getAsString(), o.get("phone").getAsString(),
                    o.get("address").getAsString(), o.get("remarks").getAsString());
            b.cards.notice(g.userId, user(order.buyerId), 4, order.orderId, "购买了你的商品", g.title);
            // SubmitOrder hands alipay and saler on to the pay page as they come
            JsonObject result = new JsonObject();
            result.addProperty("orderid", order.orderId);
            result.addProperty("alipay", g.acc);
            result.addProperty("saler", user(g.userId).nickName);
            return Backend.answer(1, result);
        });

        // LifeCircleChildPager reads each dynamic into entity.Dynamic as it comes: its text is not decoded
        b.on("GetDynamicListByGoodsId", req -> {
            List<DynamicApi.Dynamic> list = dynamicsOf(req.getInt("id"), d -> true);
            JsonArray arr = new JsonArray();
            for (DynamicApi.Dynamic d : page(list, req)) {
                Store.User u = user(d.userId);
                int relation = dynamicApi.relation(req.sessionUser, d.userId);
                JsonObject jo = new JsonObject();
                jo.addProperty("dynamicId", d.dynamicId);
                jo.addProperty("UserId", d.userId);
                jo.addProperty("NickName", u.nickName);
                jo.addProperty("Portrait", u.portrait);
                jo.addProperty("Position", u.position);
                jo.addProperty("CompanyId", u.companyId);
                jo.addProperty("CompanyName", u.companyName);
                jo.addProperty("Authed", u.authed);
                jo.addProperty("RelationTypeId", relation);
                jo.addProperty("RelationType", RELATIONS[relation]);
                jo.addProperty("Type", d.type);
                jo.addProperty("ObjectId", d.objectId);
                jo.addProperty("Content", d.content);
                jo.addProperty("ThemeId", d.themeId);
                jo.addProperty("ThemeTitle", "");
                jo.addProperty("ZanCount", d.zans.size());
                jo.addProperty("ShareCount", d.spreads.size());
                jo.addProperty("MessageCount", d.replies.size());
                JsonArray photos = new JsonArray();
                d.images.forEach(photos::add);
                jo.add("Photos", photos);
                jo.addProperty("IsZan", d.zans.contains(req.sessionUser) ? 1 : 0);
                jo.addProperty("IsShare", d.spreads.contains(req.sessionUser) ? 1 : 0);
                jo.add("zans", users(d.zans));
                jo.add("shares", users(d.spreads));
                jo.addProperty("createTime", d.createTime);
                JsonArray replies = new JsonArray();
                for (DynamicApi.Reply r : d.replies) {
                    Store.User ru = user(r.userId);
                    JsonObject ro = new JsonObject();
                    ro.addProperty("Id", r.id);
                    ro.addProperty("UserId", r.userId);
                    ro.addProperty("NickName", ru.nickName);
                    ro.addProperty("Content", r.content);
                    ro.addProperty("ReplyId", 0);
                    ro.addProperty("ReplyUserId", r.replyUserId);
                    ro.addProperty("ReplyNickName", r.replyUserId > 0 ? user(r.replyUserId).nickName : "");
                    replies.add(ro);
                }
                jo.add("messages", replies);
                arr.add(jo);
            }
            JsonObject result = new JsonObject();
            result.add("dynamics", arr);
            return Backend.answer(1, result);
        });

        b.on("PurchasedList", req -> orderList(req, true));
        b.on("SalesList", req -> orderList(req, false));
    }

    /** A goods item of the user with specs given as name, price, name, price... */
    public Goods add(int userId, String title, String acc, Object... specs) {
        Goods g = new Goods();
        g.goodsId = nextGoodsId++;
        g.userId = userId;
        g.title = title;
        g.acc = acc;
        for (int i = 0; i + 1 < specs.length; i += 2) {
            addSpec(g, (String) specs[i], ((Number) specs[i + 1]).doubleValue());
        }
        goods.put(g.goodsId, g);
        return g;
    }

    /** An order of the buyer for quantity of the spec; the amount is the spec's price times quantity. */
    public Order buy(int buyerId, Goods g, Spec s, int quantity, String name, String phone, String address, String remarks) {
        Order order = new Order();
        order.orderId = nextOrderId++;
        order.goodsId = g.goodsId;
        order.specId = s.id;
        order.specName = s.name;
        order.quantity = quantity;
        order.amount = s.price * quantity;
        order.buyerId = buyerId;
        order.sellerId = g.userId;
        order.name = name;
        order.phone = phone;
        order.address = address;
        order.remarks = remarks;
        orders.put(order.orderId, order);
        return order;
    }

    private void addSpec(Goods g, String name, double price) {
        Spec s = new Spec();
        s.id = nextSpecId++;
        s.name = name;
        s.price = price;
        g.specs.add(s);
    }

    private JsonObject orderList(Backend.Request req, boolean bought) {
        if (req.sessionUser == 0) {
            return Backend.answer(-10);
        }
        List<Order> mine = new ArrayList<>();
        for (Order o : orders.values()) {
            if ((bought ? o.buyerId : o.sellerId) == req.sessionUser) {
                mine.add(0, o);
            }
        }
        JsonArray arr = new JsonArray();
        for (Order o : page(mine, req)) {
            Goods g = goods.get(o.goodsId);
            Store.User buyer = user(o.buyerId);
            Store.User seller = user(o.sellerId);
            JsonObject jo = new JsonObject();
            jo.addProperty("title", Backend.encode(g.title));
            jo.addProperty("header", g.header);
            jo.addProperty("spec", Backend.encode(o.specName));
            jo.addProperty("quantity", String.valueOf(o.quantity));
            jo.addProperty("buyerremarks", Backend.encode(o.remarks));
            jo.addProperty("buyer", Backend.encode(buyer.nickName));
            jo.addProperty("buyerrealname", Backend.encode(o.name));
            jo.addProperty("buyeraddr", Backend.encode(o.address));
            jo.addProperty("seller", Backend.encode(seller.nickName));
            jo.addProperty("buyerphone", Backend.encode(o.phone));
            jo.addProperty("alipayacc", Backend.encode(g.acc));
            jo.addProperty("orderid", o.orderId);
            jo.addProperty("goodsid", o.goodsId);
            jo.addProperty("specid", o.specId);
            jo.addProperty("amount", o.amount);
            jo.addProperty("buyerid", o.buyerId);
            jo.addProperty("sellerid", o.sellerId);
            arr.add(jo);
        }
        JsonObject result = new JsonObject();
        result.add("orders", arr);
        return Backend.answer(1, result);
    }

    /** The goods' dynamics (its posts and evaluations) that pass the filter, newest first. */
    private List<DynamicApi.Dynamic> dynamicsOf(int goodsId, Predicate<DynamicApi.Dynamic> filter) {
        List<DynamicApi.Dynamic> list = new ArrayList<>();
        for (DynamicApi.Dynamic d : dynamicApi.dynamics.values()) {
            if (!d.deleted && d.objectId == goodsId && (d.type == 1 || d.type == 5) && filter.test(d)) {
                list.add(0, d);
            }
        }
        return list;
    }

    private int messageCount(Goods g) {
        int count = 0;
        for (DynamicApi.Dynamic d : dynamicsOf(g.goodsId, d -> true)) {
            count += d.replies.size();
        }
        return count;
    }

    private JsonArray users(Set<Integer> ids) {
        JsonArray arr = new JsonArray();
        for (int id : ids) {
            Store.User u = user(id);
            JsonObject jo = new JsonObject();
            jo.addProperty("userId", u.userId);
            jo.addProperty("nickName", u.nickName);
            jo.addProperty("portrait", u.portrait);
            arr.add(jo);
        }
        return arr;
    }

    /** Spec names go out as they are: the goods list and the order screen read them undecoded. */
    private static JsonArray specs(Goods g, boolean withId) {
        JsonArray arr = new JsonArray();
        for (Spec s : g.specs) {
            JsonObject jo = new JsonObject();
            if (withId) {
                jo.addProperty("id", s.id);
            }
            jo.addProperty("na", s.name);
            jo.addProperty("price", s.price);
            arr.add(jo);
        }
        return arr;
    }

    private static <T> List<T> page(List<T> all, Backend.Request req) {
        int size = req.getInt("psize") > 0 ? req.getInt("psize") : 8;
        int from = Math.max(req.getInt("pindex") - 1, 0) * size;
        return from >= all.size() ? new ArrayList<T>() : all.subList(from, Math.min(from + size, all.size()));
    }

    private Store.User user(int userId) {
        Store.User u = store.users.get(userId);
        return u == null ? new Store.User() : u;
    }
}
