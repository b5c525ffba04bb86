// Part of the backend stand-in: cards endpoints (the anonymous card game) and what the server sends through the chat service.
package backend;

import com.google.gson.JsonObject;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

public class CardApi {

    /** Draws a user has each day; every card the user writes that day adds one. */
    public static final int DRAWS_PER_DAY = 3;
    /** The chat service's system sender of card notifications. */
    public static final String CARD_SYSTEM = "7";
    /** The chat service's system sender of the other notifications. */
    public static final String SYSTEM = "6";

    /** A card someone wrote (AddCard), with the replies to it (AddReplyCard). */
    public static class Card {
        public int cardId;
        public int userId;
        public String content = "";
        public LocalDate day;
        public final List<String> replies = new ArrayList<>();
        /** Users who drew it. */
        public final Set<Integer> drawnBy = new HashSet<>();
    }

    /**
     * A message the server sends a user through the chat service: the sender is a system id, the content
     * {"type":n} and the extra the notification's content JSON. The chat service carries it to the user's phone.
     */
    public static class Push {
        public final int to;
        public final String from;
        public final String content;
        public final String extra;

        Push(int to, String from, String content, String extra) {
            this.to = to;
            this.from = from;
            this.content = content;
            this.extra = extra;
        }
    }

    public final List<Card> cards = new ArrayList<>();
    /** Draws made, one "userId@day" each. */
    public final List<String> draws = new ArrayList<>();
    /** Identity exchange requests, "from>to"; a request both ways makes the two public to each other. */
    public final Set<String> asked = new HashSet<>();
    public final List<Push> pushes = new ArrayList<>();
    private final Random random = new Random();
    private int nextCardId = 1;
    private final Store store;

    CardApi(Backend b) {
        store = b.store;

        b.on("GetCard", req -> {
            Store.User me = store.users.get(req.sessionUser);
            if (me == null) {
                return Backend.answer(-10);
            }
            if (drawsLeft(me.userId) <= 0) {
                return Backend.answer(-1);
            }
            List<Card> open = new ArrayList<>();
            for (Card c : cards) {
                if (c.userId != me.userId && !c.drawnBy.contains(me.userId)) {
                    open.add(c);
                }
            }
            if (open.isEmpty()) {
                return Backend.answer(-3);
            }
            Card c = open.get(random.nextInt(open.size()));
            c.drawnBy.add(me.userId);
            draws.add(me.userId + "@" + LocalDate.now());
            JsonObject result = cardUser(me.userId, store.users.get(c.userId));
            result.addProperty("cardid", String.valueOf(c.cardId));
            result.addProperty("content", Backend.encode(c.content));
            return Backend.answer(1, result);
        });

        b.on("GetCardUser", req -> {
            if (req.sessionUser == 0) {
                return Backend.answer(-10);
            }
            Store.User u = store.users.get(req.getInt("uid"));
            return u == null ? Backend.answer(0) : Backend.answer(1, cardUser(req.sessionUser, u));
        });

        // Asks the other to make both public; asking back someone who asked you makes it mutual.
        b.on("ExchangeCardUser", req -> {
            Store.User me = store.users.get(req.sessionUser);
            if (me == null) {
                return Backend.answer(-10);
            }
            Store.User other = store.users.get(req.getInt("uid"));
            if (other == null || other == me) {
                return Backend.answer(0);
            }
            JsonObject result = new JsonObject();
            result.addProperty("pubstatus", exchange(me, other));
            return Backend.answer(1, result);
        });

        // c arrives URL-encoded by the app.
        b.on("AddCard", req -> {
            if (req.sessionUser == 0) {
                return Backend.answer(-10);
            }
            String text = decode(req.get("c"));
            if (text.trim().isEmpty()) {
                return Backend.answer(0);
            }
            Card c = add(req.sessionUser, text);
            JsonObject result = new JsonObject();
            result.addProperty("cardid", c.cardId);
            return Backend.answer(1, result);
        });

        b.on("AddReplyCard", req -> {
            if (req.sessionUser == 0) {
                return Backend.answer(-10);
            }
            Card card = card(req.getInt("cid"));
            if (card == null || req.get("c").trim().isEmpty()) {
                return Backend.answer(0);
            }
            card.replies.add(req.sessionUser + ":" + decode(req.get("c")));
            return Backend.answer(1);
        });

        // gender 0/1; img the base64 face, "" keeps the current one. The face is kept as an uploaded image.
        b.on("UpdateCardGameBasic", req -> {
            Store.User me = store.users.get(req.sessionUser);
            if (me == null) {
                return Backend.answer(-10);
            }
            String gender = req.get("gender").trim();
            if (!gender.equals("0") && !gender.equals("1")) {
                return Backend.answer(-1);
            }
            me.genderId = Integer.parseInt(gender);
            if (!req.get("img").trim().isEmpty()) {
                me.cardPortrait = store.keep("http://app-backend.example/cardface/" + me.userId + "_", req.get("img"));
            }
            JsonObject result = new JsonObject();
            result.addProperty("gender", me.genderId);
            result.addProperty("portrait", Backend.encode(me.cardPortrait));
            return Backend.answer(1, result);
        });
    }

    /** A card the user writes today. */
    public Card add(int userId, String text) {
        Card c = new Card();
        c.cardId = nextCardId++;
        c.userId = userId;
        c.content = text;
        c.day = LocalDate.now();
        cards.add(c);
        return c;
    }

    /**
     * The user asks the other to make both public. The other is told through the chat service, the first time:
     * that they are asked, or, if they had asked first, that it is now mutual. Returns the new pubstatus.
     */
    public int exchange(Store.User me, Store.User other) {
        if (asked.add(me.userId + ">" + other.userId)) {
            boolean mutual = pubStatus(me.userId, other.userId) == 3;
            notifyCard(other.userId, mutual ? 101 : 100, me, mutual ? "同意与你互相公开身份" : "申请与你互相公开身份");
        }
        return pubStatus(me.userId, other.userId);
    }

    public Card card(int cardId) {
        for (Card c : cards) {
            if (c.cardId == cardId) {
                return c;
            }
        }
        return null;
    }

    /** Today's draws left: the daily ones plus the cards written today, less the draws made today. */
    public int drawsLeft(int userId) {
        LocalDate today = LocalDate.now();
        int left = DRAWS_PER_DAY;
        for (Card c : cards) {
            if (c.userId == userId && today.equals(c.day)) {
                left++;
            }
        }
        return left - Collections.frequency(draws, userId + "@" + today);
    }

    /** 0 none, 1 I asked, 2 the other asked me, 3 public to each other. */
    public int pubStatus(int me, int other) {
        boolean mine = asked.contains(me + ">" + other);
        boolean theirs = asked.contains(other + ">" + me);
        return mine && theirs ? 3 : mine ? 1 : theirs ? 2 : 0;
    }

    /** Sends a user a notification through the chat service: {"type":type} with the content as its extra. */
    public void notify(int to, String from, int type, JsonObject content) {
        JsonObject item = new JsonObject();
        item.addProperty("type", type);
        pushes.add(new Push(to, from, item.toString(), content.toString()));
    }

    /**
     * A system notification (item type 1) to a user about what another did; the app opens it by type: 1 a reply
     * to my dynamic, 2 to my reply, 4 an order of my goods, 6 a request to help verify, 8 an evaluation of my
     * goods, 9 a like, 10 a thank (shown without who), 11 a spread. Nothing is sent to the actor himself.
     */
    public void notice(int to, Store.User from, int type, int objectId, String tip, String body) {
        if (to <= 0 || to == from.userId) {
            return;
        }
        notify(to, SYSTEM, 1, content(from, from.portrait, type, objectId, tip, body));
    }

    /** A card notification (type 50): 100 someone asks to exchange identities, 101 they agreed. */
    private void notifyCard(int to, int contentType, Store.User from, String tip) {
        notify(to, CARD_SYSTEM, 50, content(from, from.cardPortrait, contentType, 0, tip, from.areaName));
    }

    /** A notification's content: what happened, and who did it (objuser). */
    private static JsonObject content(Store.User from, String portrait, int type, int objectId, String tip, String body) {
        JsonObject objuser = new JsonObject();
        objuser.addProperty("userid", from.userId);
        objuser.addProperty("nick", Backend.encode(from.nickName));
        objuser.addProperty("portrait", Backend.encode(portrait));
        objuser.addProperty("company", Backend.encode(from.companyName));
        objuser.addProperty("position", Backend.encode(from.position));
        JsonObject content = new JsonObject();
        content.addProperty("type", type);
        content.addProperty("objectid", objectId);
        content.addProperty("tip", Backend.encode(tip));
        content.addProperty("body", Backend.encode(body));
        content.add("objuser", objuser);
        return content;
    }

    /** A card owner as the viewer sees them (GetCardUser, and the owner part of GetCard). */
    private JsonObject cardUser(int viewer, Store.User u) {
        JsonObject jo = new JsonObject();
        jo.addProperty("userid", String.valueOf(u.userId));
        jo.addProperty("nick", Backend.encode(u.nickName));
        jo.addProperty("portrait", Backend.encode(u.cardPortrait));
        jo.addProperty("area", Backend.encode(u.areaName));
        jo.addProperty("company", Backend.encode(u.companyName));
        jo.addProperty("position", Backend.encode(u.position));
        jo.addProperty("gender", u.genderId);
        jo.addProperty("pubstatus", pubStatus(viewer, u.userId));
        return jo;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }
}
