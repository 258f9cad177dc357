/*
 * Stand-in (not the real backend): the in-memory state of the stand-in server (see StubServer) and
 * the JSON views the app reads. Only countries, targets, interests, post and group categories and
 * the library photos are seeded; everything else comes from what clients send.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.imageio.ImageIO;

import static stubserver.Http.*;

final class Store {

    static final String PHOTO_HOST = "http://photo-service.example";
    static final String LIBRARY_HOST = "http://service-api.example";

    static final List<String> COUNTRIES = Arrays.asList("Russia", "Ukraine", "Belarus", "Kazakhstan", "Germany");
    static final List<String> TARGETS = Arrays.asList("Friendship", "Communication", "Love", "Nothing serious");
    static final List<String> INTERESTS = Arrays.asList("Music", "Films", "Books", "Sport", "Travel", "Games");
    static final List<String> CATEGORIES = Arrays.asList("Love", "Friends", "Family", "Work", "Humor");
    static final List<String> GROUP_CATEGORIES = Arrays.asList("Hobbies", "Music", "Games", "Study");
    static final int LIBRARY_SIZE = 4, LIBRARY_W = 600, LIBRARY_H = 400;

    static final String[] PROFILE_TEXT = {"name", "photo", "avatar", "banner", "city", "think", "about", "attitude",
            "dream", "fbooks", "ffilms", "fmusic", "hvalues", "interestsS", "tempo"};
    static final String[] PROFILE_INT = {"sex", "age", "target", "country"};
    static final String[] POST_KEYS = {"type", "text", "post_title", "tags", "category", "filter", "adult", "hidden",
            "author_watch", "open_comments", "attachments"};

    static final class User {
        int id, status = 1;
        String login, password, deviceId, gcm;
        long created, lastSeen;
        final JsonObject profile = new JsonObject();
        final Set<Integer> blocked = new HashSet<>();
    }

    static final class Post {
        int id, owner, group, status = 1, anonViews;
        long date;
        JsonObject data = new JsonObject();
        final Set<Integer> likes = new LinkedHashSet<>(), dislikes = new LinkedHashSet<>(),
                reposts = new LinkedHashSet<>(), viewers = new LinkedHashSet<>();
    }

    static final class Comment {
        int id, post, user, answer, anonim;
        String text;
        long date;
        final Set<Integer> likes = new LinkedHashSet<>(), dislikes = new LinkedHashSet<>();
    }

    /** A message: to a user (chat == 0) or into a group chat. */
    static final class Msg {
        int id, from, to, chat, randomId;
        String text;
        JsonArray attachments;
        long date;
        final Set<Integer> readBy = new HashSet<>(), deletedFor = new HashSet<>();
    }

    static final class Chat {
        int id, creator;
        String title, photo, description;
        long created;
        final Map<Integer, Integer> members = new LinkedHashMap<>(); // 1 member, 2 blocked in this chat
        final Set<Integer> muted = new HashSet<>();
    }

    static final class Group {
        int id, creator;
        long created;
        JsonObject data = new JsonObject();
        final Map<Integer, Integer> members = new LinkedHashMap<>(); // 1 member, 2 banned, 4 request pending
        final Set<Integer> admins = new HashSet<>(), invited = new HashSet<>();
    }

    static final class Update {
        String type;
        int actor, owner;
        long date;
        JsonObject payload;
    }

    SocketHub hub;
    private int nextId = 1;
    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<String, Integer> tokens = new HashMap<>();
    final Map<Integer, Post> posts = new LinkedHashMap<>();
    final Map<Integer, Comment> comments = new LinkedHashMap<>();
    final Map<Integer, Msg> messages = new LinkedHashMap<>();
    final Map<Integer, Chat> chats = new LinkedHashMap<>();
    final Map<Integer, Group> groups = new LinkedHashMap<>();
    final List<Update> updates = new ArrayList<>();
    final List<JsonObject> complaints = new ArrayList<>();
    final Map<String, byte[]> files = new HashMap<>();

    /** One id sequence for every kind of thing, so user ids and chat ids never collide. */
    int nextId() {
        return nextId++;
    }

    void clear() {
        nextId = 1;
        users.clear();
        tokens.clear();
        posts.clear();
        comments.clear();
        messages.clear();
        chats.clear();
        groups.clear();
        updates.clear();
        complaints.clear();
        files.clear();
    }

    // ---- users ----

    User auth(String token) {
        Integer id = token == null || token.isEmpty() ? null : tokens.get(token);
        return id == null ? null : users.get(id);
    }

    User byLogin(String login) {
        for (User u : users.values()) if (u.login.equalsIgnoreCase(login.trim())) return u;
        return null;
    }

    User register(String login, String name, String password, String device) {
        User u = new User();
        u.id = nextId();
        u.login = login.trim();
        u.password = password;
        u.deviceId = device;
        u.created = u.lastSeen = now();
        for (String k : PROFILE_TEXT) u.profile.addProperty(k, "");
        for (String k : PROFILE_INT) u.profile.addProperty(k, 0);
        u.profile.addProperty("name", blank(name) ? u.login : name.trim());
        users.put(u.id, u);
        return u;
    }

    String newToken(User u) {
        String t = UUID.randomUUID().toString().replace("-", "");
        tokens.put(t, u.id);
        return t;
    }

    /** Applies the profile fields present in body; true when something changed. */
    boolean editProfile(User u, JsonObject body) {
        boolean changed = false;
        if (body.has("interests_string") && !body.has("interestsS")) body.add("interestsS", body.get("interests_string"));
        for (String k : PROFILE_TEXT) {
            JsonElement v = body.get(k);
            if (v == null || v.isJsonNull() || !v.isJsonPrimitive()) continue;
            if (k.equals("name") && blank(v.getAsString())) continue;
            if (!v.getAsString().equals(u.profile.get(k).getAsString())) {
                u.profile.addProperty(k, v.getAsString());
                changed = true;
            }
        }
        for (String k : PROFILE_INT) {
            JsonElement v = body.get(k);
            if (v == null || v.isJsonNull()) continue;
            int n = toInt(v, u.profile.get(k).getAsInt());
            if (n != u.profile.get(k).getAsInt()) {
                u.profile.addProperty(k, n);
                changed = true;
            }
        }
        return changed;
    }

    boolean online(User u) {
        return u != null && ((hub != null && hub.connected(u.id)) || now() - u.lastSeen < 300);
    }

    JsonObject userJson(User u) {
        if (u == null) return obj("id", 0, "user_id", 0, "name", "", "photo", "", "avatar", "", "online", 0);
        JsonObject o = u.profile.deepCopy();
        o.addProperty("id", u.id);
        o.addProperty("user_id", u.id);
        o.addProperty("login", u.login);
        o.addProperty("status", u.status);
        o.addProperty("online", online(u) ? 1 : 0);
        o.addProperty("last_online", u.lastSeen);
        o.addProperty("interests_string", u.profile.get("interestsS").getAsString());
        if (blank(o.get("avatar").getAsString())) o.addProperty("avatar", o.get("photo").getAsString());
        return o;
    }

    String name(int userId) {
        User u = users.get(userId);
        return u == null ? "" : u.profile.get("name").getAsString();
    }

    String photo(int userId) {
        User u = users.get(userId);
        return u == null ? "" : u.profile.get("photo").getAsString();
    }

    // ---- posts and comments ----

    Post newPost(int owner, int group, int status, JsonObject body) {
        Post p = new Post();
        p.id = nextId();
        p.owner = owner;
        p.group = group;
        p.status = status;
        p.date = now();
        applyPost(p, body);
        posts.put(p.id, p);
        return p;
    }

    void applyPost(Post p, JsonObject body) {
        for (String k : POST_KEYS) {
            JsonElement v = body.get(k);
            if (v != null && !v.isJsonNull()) p.data.add(k, v.deepCopy());
        }
        // keep only attachments that carry a photo: the app dereferences attachments[0].photo
        JsonArray clean = new JsonArray();
        JsonElement atts = p.data.get("attachments");
        if (atts != null && atts.isJsonArray()) {
            for (JsonElement a : atts.getAsJsonArray()) {
                if (a.isJsonObject() && a.getAsJsonObject().has("photo") && a.getAsJsonObject().get("photo").isJsonObject()) {
                    JsonObject att = a.getAsJsonObject();
                    if (!att.has("type") || att.get("type").isJsonNull()) att.addProperty("type", "photo");
                    clean.add(att);
                }
            }
        }
        p.data.add("attachments", clean);
    }

    static String postPhoto(Post p) {
        JsonArray a = p.data.getAsJsonArray("attachments");
        if (a == null || a.size() == 0) return "";
        JsonObject ph = a.get(0).getAsJsonObject().getAsJsonObject("photo");
        for (String k : new String[]{"photo_medium", "photo_small", "photo_big"}) {
            String v = str(ph.get(k));
            if (!blank(v)) return v;
        }
        return "";
    }

    int commentCount(int postId) {
        int n = 0;
        for (Comment c : comments.values()) if (c.post == postId) n++;
        return n;
    }

    static JsonObject counter(Set<Integer> set, int me) {
        return obj("count", set.size(), "my", set.contains(me) ? 1 : 0);
    }

    JsonObject postJson(Post p, int me) {
        JsonObject o = obj("type", 1, "text", "", "post_title", "", "tags", new JsonArray(), "category", 0, "filter", 0,
                "adult", 0, "hidden", 0, "author_watch", 1, "open_comments", 1);
        for (Map.Entry<String, JsonElement> e : p.data.entrySet()) o.add(e.getKey(), e.getValue().deepCopy());
        int cat = toInt(o.get("category"), 0);
        o.addProperty("id", p.id);
        o.addProperty("owner_id", p.owner);
        o.addProperty("user_id", p.owner);
        o.addProperty("owner_name", name(p.owner));
        o.addProperty("owner_photo", photo(p.owner));
        o.add("user", userJson(users.get(p.owner)));
        o.addProperty("date", p.date);
        o.addProperty("status", p.status);
        o.addProperty("group_id", p.group);
        o.addProperty("posts_photo", postPhoto(p));
        o.addProperty("category_string", cat > 0 && cat <= CATEGORIES.size() ? CATEGORIES.get(cat - 1) : "");
        o.add("likes", counter(p.likes, me));
        o.add("dislikes", counter(p.dislikes, me));
        o.add("comments", obj("count", commentCount(p.id), "my", 0));
        o.add("postviews", obj("count", p.viewers.size() + p.anonViews, "my", p.viewers.contains(me) ? 1 : 0));
        o.addProperty("reposts", p.reposts.size());
        return o;
    }

    /** The short post shape of updates and the "post" socket frame's banner. */
    JsonObject postBrief(Post p) {
        return obj("id", p.id, "owner_id", p.owner, "date", p.date, "posts_photo", postPhoto(p), "status", p.status,
                "text", str(p.data.get("text")));
    }

    JsonObject commentJson(Comment c, int me) {
        Post p = posts.get(c.post);
        return obj("id", c.id, "text", c.text, "content", c.text, "date", c.date, "anonim", c.anonim,
                "answer_id", c.answer, "comment_id", c.answer, "post_id", c.post,
                "posts_photo", p == null ? "" : postPhoto(p), "user", userJson(users.get(c.user)),
                "likes", counter(c.likes, me), "dislikes", counter(c.dislikes, me));
    }

    void addUpdate(String type, int actor, int owner, JsonObject payload) {
        Update u = new Update();
        u.type = type;
        u.actor = actor;
        u.owner = owner;
        u.date = now();
        u.payload = payload;
        updates.add(u);
    }

    // ---- messages, dialogs, chats ----

    Chat chat(int id) {
        return chats.get(Math.abs(id));
    }

    boolean visible(Msg m, int viewer) {
        if (m.deletedFor.contains(viewer)) return false;
        if (m.chat != 0) {
            Chat c = chats.get(m.chat);
            return c != null && c.members.containsKey(viewer);
        }
        return m.from == viewer || m.to == viewer;
    }

    /** Newest first. */
    List<Msg> conversation(int me, int partner) {
        List<Msg> out = new ArrayList<>();
        for (Msg m : messages.values()) {
            if (m.chat == 0 && visible(m, me) && ((m.from == me && m.to == partner) || (m.from == partner && m.to == me))) out.add(m);
        }
        out.sort(NEWEST_MSG);
        return out;
    }

    /** Newest first; a non-member sees the chat's messages too (public read). */
    List<Msg> chatMessages(Chat c, int me) {
        List<Msg> out = new ArrayList<>();
        for (Msg m : messages.values()) if (m.chat == c.id && !m.deletedFor.contains(me)) out.add(m);
        out.sort(NEWEST_MSG);
        return out;
    }

    static final Comparator<Msg> NEWEST_MSG = new Comparator<Msg>() {
        @Override
        public int compare(Msg a, Msg b) {
            return Integer.compare(b.id, a.id);
        }
    };

    JsonObject userBrief(int id) {
        User u = users.get(id);
        JsonObject o = obj("id", id, "user_id", id, "name", name(id), "photo", photo(id), "avatar", photo(id),
                "online", online(u) ? 1 : 0);
        if (u != null) o.addProperty("last_online", u.lastSeen);
        return o;
    }

    JsonObject msgJson(Msg m, int viewer) {
        boolean read = m.chat != 0 ? !m.readBy.isEmpty() : m.readBy.contains(m.to);
        int dialog = m.chat != 0 ? m.chat : (m.from == viewer ? m.to : m.from);
        return obj("id", m.id, "status", 0, "dialog_id", dialog, "read", read ? 1 : 0, "out", m.from == viewer ? 1 : 0,
                "random_id", m.randomId, "type", m.chat != 0 ? 2 : 1, "owner_id", m.from,
                "target_id", m.chat != 0 ? m.chat : m.to, "chat_id", m.chat, "date", m.date, "text", m.text,
                "user", userBrief(m.from), "user_id", dialog, "attachments", m.attachments.deepCopy());
    }

    /** Stands in for the last message of a dialog that has none yet (the app reads dialog.messages.*). */
    JsonObject noMessage(int dialog, int type, int userId, long date) {
        return obj("id", 0, "status", 0, "dialog_id", dialog, "read", 1, "out", 0, "random_id", 0, "type", type,
                "owner_id", userId, "target_id", dialog, "chat_id", type == 2 ? dialog : 0, "date", date, "text", "",
                "user", userBrief(userId), "user_id", userId, "attachments", new JsonArray());
    }

    JsonObject dialogJson(User me, User partner) {
        List<Msg> msgs = conversation(me.id, partner.id);
        int unread = 0;
        for (Msg m : msgs) if (m.from == partner.id && !m.readBy.contains(me.id)) unread++;
        JsonObject last = msgs.isEmpty() ? noMessage(partner.id, 1, partner.id, partner.created) : msgJson(msgs.get(0), me.id);
        return obj("id", partner.id, "user_id", partner.id, "type", 1, "title", name(partner.id), "image", photo(partner.id),
                "count_not_read", unread, "could_not_read", unread, "blocked", me.blocked.contains(partner.id) ? 1 : 0,
                "online", online(partner) ? 1 : 0, "messages", last, "message", last);
    }

    JsonObject dialogJson(User me, Chat c) {
        List<Msg> msgs = chatMessages(c, me.id);
        int unread = 0;
        for (Msg m : msgs) if (m.from != me.id && !m.readBy.contains(me.id)) unread++;
        JsonObject last = msgs.isEmpty() ? noMessage(c.id, 2, c.creator, c.created) : msgJson(msgs.get(0), me.id);
        Integer st = c.members.get(me.id);
        return obj("id", c.id, "user_id", c.id, "type", 2, "title", c.title, "image", c.photo, "description", c.description,
                "count_not_read", unread, "could_not_read", unread, "blocked", st != null && st == 2 ? 1 : 0,
                "users_count", c.members.size(), "mute", c.muted.contains(me.id) ? 1 : 0,
                "member", c.creator == me.id ? 2 : st != null ? 1 : 0, "messages", last, "message", last);
    }

    /** type 1 dialogs, 2 group chats, 0 both; newest activity first; search matches the title. */
    List<JsonObject> dialogs(User me, int type, String search) {
        final Map<JsonObject, Integer> order = new IdentityHashMap<>();
        List<JsonObject> out = new ArrayList<>();
        if (type != 2) {
            Map<Integer, Integer> partners = new LinkedHashMap<>();
            for (Msg m : messages.values()) {
                if (m.chat != 0 || !visible(m, me.id)) continue;
                partners.put(m.from == me.id ? m.to : m.from, m.id);
            }
            for (Map.Entry<Integer, Integer> e : partners.entrySet()) {
                User p = users.get(e.getKey());
                if (p == null || !contains(name(p.id), search)) continue;
                JsonObject d = dialogJson(me, p);
                order.put(d, e.getValue());
                out.add(d);
            }
        }
        if (type != 1) {
            for (Chat c : chats.values()) {
                if (!c.members.containsKey(me.id) || !contains(c.title, search)) continue;
                List<Msg> msgs = chatMessages(c, me.id);
                JsonObject d = dialogJson(me, c);
                order.put(d, msgs.isEmpty() ? c.id : Math.max(c.id, msgs.get(0).id));
                out.add(d);
            }
        }
        out.sort(new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Integer.compare(order.get(b), order.get(a));
            }
        });
        return out;
    }

    // ---- groups ----

    boolean groupAdmin(Group g, int userId) {
        return g.admins.contains(userId) || g.creator == userId;
    }

    int groupMembers(Group g) {
        int n = 0;
        for (int s : g.members.values()) if (s == 1) n++;
        return n;
    }

    JsonObject groupJson(Group g, int me) {
        JsonObject o = g.data.deepCopy();
        int cat = toInt(o.get("category"), 0);
        Integer st = g.members.get(me);
        int count = groupMembers(g);
        o.addProperty("id", g.id);
        o.addProperty("owner_id", g.creator);
        o.addProperty("private_group", toInt(o.get("private"), 0));
        o.addProperty("show_users", toInt(o.get("show_users"), 1));
        o.addProperty("admin", groupAdmin(g, me));
        o.addProperty("joined", st != null && st == 1);
        o.addProperty("my_status", st == null ? 0 : st);
        o.addProperty("count_users", count);
        o.addProperty("rating", Math.min(5, count));
        o.addProperty("category", cat);
        o.addProperty("category_name", cat > 0 && cat <= GROUP_CATEGORIES.size() ? GROUP_CATEGORIES.get(cat - 1) : "");
        return o;
    }

    // ---- photos ----

    static JsonObject photoJson(String url, int w, int h) {
        JsonObject size = obj("width", String.valueOf(w), "height", String.valueOf(h));
        return obj("photo_small", url, "photo_medium", url, "photo_big", url,
                "size", obj("photo_small", size, "photo_medium", size.deepCopy()));
    }

    JsonObject saveUpload(String filename, byte[] data, String kind) {
        String ext = "jpg";
        if (filename != null && filename.lastIndexOf('.') >= 0) ext = filename.substring(filename.lastIndexOf('.') + 1).toLowerCase();
        if (!ext.matches("[a-z0-9]{1,5}")) ext = "jpg";
        String name = (blank(kind) ? "" : kind.replaceAll("[^A-Za-z0-9]", "") + "-") + nextId() + "." + ext;
        files.put(name, data);
        int w = 0, h = 0;
        try {
            BufferedImage img = ImageIO.read(new ByteArrayInputStream(data));
            if (img != null) {
                w = img.getWidth();
                h = img.getHeight();
            }
        } catch (Exception ignored) {
            // not an image the JDK can read: sizes stay 0
        }
        return photoJson(PHOTO_HOST + "/uploads/" + name, w, h);
    }

    static JsonArray library() {
        JsonArray a = new JsonArray();
        for (int i = 1; i <= LIBRARY_SIZE; i++) a.add(photoJson(LIBRARY_HOST + "/library/" + i + ".png", LIBRARY_W, LIBRARY_H));
        return a;
    }

    static List<JsonObject> named(List<String> names, String... keys) {
        List<JsonObject> out = new ArrayList<>();
        for (int i = 0; i < names.size(); i++) {
            JsonObject o = obj("id", i + 1);
            for (String k : keys) {
                if (k.endsWith("_id")) o.addProperty(k, i + 1);
                else o.addProperty(k, names.get(i));
            }
            out.add(o);
        }
        return out;
    }
}
