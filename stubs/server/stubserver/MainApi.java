/*
 * Stand-in (not the real backend): the endpoints of utils/Api.java (http://dev.service-api.example:3000)
 * plus the few group-chat calls the missing RetrofitApi needs (/v2/messages/...), answered from the
 * in-memory Store of the stand-in server (see StubServer).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import stubserver.Store.Chat;
import stubserver.Store.Comment;
import stubserver.Store.Msg;
import stubserver.Store.Post;
import stubserver.Store.Update;
import stubserver.Store.User;

import static stubserver.Http.*;

/**
 * Routes each request path to a handler that reads and changes the shared in-memory Store and
 * answers with a JSON body carrying code, error, message and data fields. Most handlers first find
 * the caller through me, where sign-in is optional and the call updates last-seen and country, or
 * through need, which throws 401 without a user. Some failures throw err with an HTTP status,
 * while others return a normal response whose body carries the error code. Lists are cut by page
 * using offset, count and a per-endpoint limit. Likes, comments, posts and messages also push
 * socket frames through st.hub, and several record updates with addUpdate.
 */
final class MainApi {

    private final Store st;

    MainApi(Store st) {
        this.st = st;
    }

    Res route(Req r) {
        switch (r.path) {
            // accounts and profiles
            case "/users/login2": return login(r);
            case "/users/add": return register(r);
            case "/users/getById": return usersById(r);
            case "/users/profile/getById": return profile(r);
            case "/users/profile/set": return editProfile(r);
            case "/users/changePassword": return changePassword(r);
            case "/users/setStatus": return setStatus(r);
            case "/users/complaine": return complain(r);
            case "/users/gcm": return gcm(r);
            case "/users/update": return updates(r);
            case "/users/get":
            case "/users/find":
            case "/users/getByName":
            case "/users/recent":
            case "/users/recommend": return users(r);
            // dictionaries
            case "/users/countries": return list(Store.named(Store.COUNTRIES, "name", "title"));
            case "/users/targets": return list(Store.named(Store.TARGETS, "title", "name"));
            case "/users/interests": return list(selectable(Store.named(Store.INTERESTS, "interest_id", "name", "title", "text")));
            case "/posts/getCategories": return list(selectable(Store.named(Store.CATEGORIES, "category_id", "text", "name", "title")));
            // posts
            case "/posts/get": return posts(r);
            case "/posts/groupPosts": return groupPosts(r);
            case "/posts/getByUserId": return postsByUser(r);
            case "/posts/getById": return postsById(r);
            case "/posts/add": return addPost(r);
            case "/posts/hidePost": return hidePost(r);
            case "/posts/removePost": return removePost(r);
            case "/posts/detach": return detachPost(r);
            case "/posts/likeAdd": return react(r, true, true);
            case "/posts/likeDelete": return react(r, true, false);
            case "/posts/dislikeAdd": return react(r, false, true);
            case "/posts/dislikeDelete": return react(r, false, false);
            case "/posts/viewAdd": return view(r);
            case "/posts/repost": return repost(r);
            // comments
            case "/posts/getComments": return comments(r);
            case "/posts/commentAdd": return addComment(r);
            case "/posts/editComment": return editComment(r);
            case "/posts/removeComment": return removeComment(r);
            case "/posts/likeCommentAdd": return reactComment(r, true, true);
            case "/posts/likeCommentDelete": return reactComment(r, true, false);
            case "/posts/dislikeCommentAdd": return reactComment(r, false, true);
            case "/posts/dislikeCommentDelete": return reactComment(r, false, false);
            // dialogs and messages
            case "/messages/getDialogs": return dialogs(r, false);
            case "/messages/search": return dialogs(r, true);
            case "/messages/getById": return dialog(r);
            case "/messages/send": return send(r);
            case "/v2/messages/get": return messages(r);
            case "/messages/sync": return sync(r);
            case "/messages/read":
            case "/v2/messages/read": return read(r);
            case "/messages/delete": return removeMessage(r);
            case "/messages/remove": return removeDialog(r);
            case "/messages/blockUser": return block(r, true, true);
            case "/messages/unblockUser": return block(r, false, true);
            case "/v2/messages/block": return block(r, true, false);
            case "/v2/messages/unblock": return block(r, false, false);
            // group chats
            case "/v2/messages/setChatUserStatus": return chatUserStatus(r);
            case "/messages/leaveChat": return leaveChat(r);
            case "/v2/messages/createChat": return createChat(r);
            case "/v2/messages/updateChat": return updateChat(r);
            case "/v2/messages/getUsers": return chatUsers(r);
            case "/v2/messages/invite": return inviteToChat(r);
            case "/v2/messages/join": return joinChat(r);
            case "/v2/messages/mute": return mute(r);
            default: throw err(404, "No such endpoint: " + r.method + " " + r.path);
        }
    }

    // ---- auth ----

    /** The signed-in user, or null when the token is empty or unknown. A blocked account gets 403. */
    User me(Req r) {
        return me(st, r);
    }

    static User me(Store st, Req r) {
        User u = st.auth(r.token());
        if (u == null) return null;
        if (u.status == 2) throw err(403, "Your account is blocked");
        u.lastSeen = now();
        int country = toInt(el(r.header("country")), 0);
        if (country > 0) u.profile.addProperty("country", country);
        return u;
    }

    User need(Req r) {
        return need(st, r);
    }

    static User need(Store st, Req r) {
        User u = me(st, r);
        if (u == null) throw err(401, "Sign in first");
        return u;
    }

    private static Res list(List<?> data) {
        return ok("code", 200, "error", false, "message", "", "data", data);
    }

    private static List<JsonObject> selectable(List<JsonObject> items) {
        for (JsonObject o : items) o.addProperty("selected", 0);
        return items;
    }

    private Res login(Req r) {
        String login = r.s("login"), password = r.s("password");
        User u = blank(login) ? null : st.byLogin(login);
        if (u == null || password == null || !password.equals(u.password)) throw err(401, "Wrong login or password");
        if (u.status == 2) throw err(403, "Your account is blocked");
        u.lastSeen = now();
        if (!blank(r.s("device_id"))) u.deviceId = r.s("device_id");
        JsonObject data = st.userJson(u);
        data.addProperty("token", st.newToken(u));
        return ok("code", 200, "error", false, "message", "", "data", data);
    }

    private Res register(Req r) {
        String login = r.s("login"), password = r.s("password");
        if (blank(login) || blank(password)) throw err(400, "Login and password are required");
        if (st.byLogin(login) != null) {
            return ok("code", 400, "error", false, "message", "This login is already taken", "data", null);
        }
        User u = st.register(login, r.s("name"), password, r.s("device_id"));
        JsonObject data = st.userJson(u);
        data.addProperty("token", st.newToken(u));
        return json(201, obj("code", 201, "error", false, "message", "", "data", data));
    }

    // ---- users ----

    private Res usersById(Req r) {
        me(r);
        List<Integer> ids = r.ints("user_id");
        ids.addAll(r.ints("id"));
        List<JsonObject> out = new ArrayList<>();
        for (int id : ids) if (st.users.containsKey(id)) out.add(st.userJson(st.users.get(id)));
        return list(out);
    }

    private Res profile(Req r) {
        User me = me(r);
        int id = r.i("id", "user_id");
        User u = st.users.get(id == 0 && me != null ? me.id : id);
        List<JsonObject> out = new ArrayList<>();
        if (u != null) out.add(st.userJson(u));
        return list(out);
    }

    private Res editProfile(Req r) {
        User me = need(r);
        boolean changed = st.editProfile(me, r.body);
        JsonObject profile = st.userJson(me);
        profile.addProperty("token", r.token());
        return ok("code", 200, "error", false, "message", changed ? "Profile updated" : "Nothing to change",
                "data", obj("isProfileUpdated", changed, "profile", profile));
    }

    private Res changePassword(Req r) {
        User me = need(r);
        String old = r.s("oldPassword"), fresh = r.s("newPassword");
        if (old == null || !old.equals(me.password)) return ok("code", 400, "error", true, "message", "Wrong current password");
        if (blank(fresh)) return ok("code", 400, "error", true, "message", "The new password is empty");
        me.password = fresh;
        return ok("code", 200, "error", false, "message", "Password changed");
    }

    /** Moderators (status >= 9) set another user's status: 1 active, 2 blocked, 9 moderator. */
    private Res setStatus(Req r) {
        User me = need(r);
        User u = st.users.get(r.i("user_id", 0));
        int status = r.i("user_status", "status");
        if (me.status < 9) return ok("code", 400, "error", true, "message", "Only moderators can do that");
        if (u == null) return ok("code", 404, "error", true, "message", "No such user");
        if (status != 1 && status != 2 && status != 9) return ok("code", 400, "error", true, "message", "Unknown status");
        if (u.status == 10 && me.status != 10) return ok("code", 400, "error", true, "message", "Not allowed");
        u.status = status;
        return ok("code", 200, "error", false, "message", "Status changed");
    }

    private Res complain(Req r) {
        User me = need(r);
        int id = r.i("object_id", "id");
        // ids come from one sequence, so any kind of thing can be looked up by its id alone
        if (!st.users.containsKey(id) && !st.posts.containsKey(id) && !st.comments.containsKey(id) && !st.groups.containsKey(id)
                && st.chat(id) == null && !st.messages.containsKey(id)) throw err(404, "Nothing to complain about");
        st.complaints.add(obj("user_id", me.id, "type", r.s("type"), "object_id", id, "date", now()));
        return ok("code", 200, "error", false, "message", "Complaint sent", "data", obj("id", st.complaints.size(), "count", st.complaints.size()));
    }

    private Res gcm(Req r) {
        User me = need(r);
        if (blank(r.s("gcm"))) throw err(400, "No push token");
        me.gcm = r.s("gcm");
        return list(new ArrayList<Object>());
    }

    /** Users, newest first (recent: last seen first; recommend: shared target and interests first), filtered. */
    private Res users(Req r) {
        User me = me(r);
        String q = null;
        for (String k : new String[]{"name", "search", "query", "login", "text"}) if (q == null && !blank(r.s(k))) q = r.s(k).trim();
        String city = r.s("city"), interest = r.s("interest");
        List<Integer> ages = r.ints("ages");
        int sex = r.i("sex", 0), country = r.i("country", 0), target = r.i("target", 0), online = r.i("online", 0);
        final List<User> out = new ArrayList<>();
        for (User u : st.users.values()) {
            if (me != null && u.id == me.id) continue;
            if (q != null && !contains(st.name(u.id), q) && !contains(u.login, q)) continue;
            if (!blank(city) && !contains(u.profile.get("city").getAsString(), city.trim())) continue;
            int age = u.profile.get("age").getAsInt();
            if (ages.size() >= 1 && age < ages.get(0)) continue;
            if (ages.size() >= 2 && age > ages.get(1)) continue;
            if (sex > 0 && u.profile.get("sex").getAsInt() != sex) continue;
            if (country > 0 && u.profile.get("country").getAsInt() != country) continue;
            if (target > 0 && u.profile.get("target").getAsInt() != target) continue;
            if (!blank(interest) && !interestMatch(u, interest.trim())) continue;
            if (online == 1 && !st.online(u)) continue;
            out.add(u);
        }
        final User self = me;
        Comparator<User> order;
        if (r.path.equals("/users/recent")) {
            order = new Comparator<User>() {
                @Override
                public int compare(User a, User b) {
                    return a.lastSeen != b.lastSeen ? Long.compare(b.lastSeen, a.lastSeen) : Integer.compare(b.id, a.id);
                }
            };
        } else if (r.path.equals("/users/recommend")) {
            order = new Comparator<User>() {
                @Override
                public int compare(User a, User b) {
                    int d = Integer.compare(score(self, b), score(self, a));
                    return d != 0 ? d : Integer.compare(b.id, a.id);
                }
            };
        } else {
            order = new Comparator<User>() {
                @Override
                public int compare(User a, User b) {
                    return Integer.compare(b.id, a.id);
                }
            };
        }
        out.sort(order);
        List<JsonObject> data = new ArrayList<>();
        for (User u : page(out, r.i("offset", 0), r.i("count", 0), 50)) data.add(st.userJson(u));
        return list(data);
    }

    private boolean interestMatch(User u, String interest) {
        String mine = u.profile.get("interestsS").getAsString();
        int id = toInt(el(interest), 0);
        if (id > 0 && id <= Store.INTERESTS.size()) return contains(mine, Store.INTERESTS.get(id - 1)) || contains(mine, interest);
        return contains(mine, interest);
    }

    private int score(User me, User u) {
        int s = st.online(u) ? 1 : 0;
        if (me == null) return s;
        int target = me.profile.get("target").getAsInt();
        if (target > 0 && target == u.profile.get("target").getAsInt()) s += 2;
        for (String w : me.profile.get("interestsS").getAsString().split("[,;]")) {
            if (!blank(w) && contains(u.profile.get("interestsS").getAsString(), w.trim())) s++;
        }
        return s;
    }

    private Res updates(Req r) {
        User me = need(r);
        int type = r.i("type", 1);
        List<JsonObject> out = new ArrayList<>();
        for (int i = st.updates.size() - 1; i >= 0; i--) {
            Update u = st.updates.get(i);
            boolean mine = u.actor == me.id;
            if (type == 1 ? (u.owner != me.id && !mine) : !mine) continue;
            out.add(obj("type", u.type, "date", u.date, u.type, u.payload.deepCopy()));
        }
        return list(page(out, r.i("offset", 0), r.i("count", 0), 50));
    }

    // ---- posts ----

    private Post post(Req r) {
        Post p = st.posts.get(r.i("post_id", "id"));
        if (p == null) throw err(404, "No such post");
        return p;
    }

    private static boolean hidden(Post p) {
        return toInt(p.data.get("hidden"), 0) == 1;
    }

    private Res query(List<Post> posts, User me) {
        List<JsonObject> out = new ArrayList<>();
        for (Post p : posts) out.add(st.postJson(p, me == null ? 0 : me.id));
        return list(out);
    }

    private static final Comparator<Post> NEWEST = new Comparator<Post>() {
        @Override
        public int compare(Post a, Post b) {
            return Integer.compare(b.id, a.id);
        }
    };

    private int popularity(Post p) {
        return 3 * p.likes.size() - p.dislikes.size() + 2 * st.commentCount(p.id) + 2 * p.reposts.size()
                + p.viewers.size() + p.anonViews;
    }

    /** type 1 new, 2 popular, 3 the ones I liked, 4 mine (hidden ones too), 5 from my groups. */
    private Res posts(Req r) {
        User me = me(r);
        int mid = me == null ? 0 : me.id;
        int type = r.i("type", 1);
        if (type == 5) return groupPosts(r);
        List<Integer> filter = r.ints("filter");
        String search = blank(r.s("search")) ? null : r.s("search").trim();
        List<Post> out = new ArrayList<>();
        for (Post p : st.posts.values()) {
            if (p.group != 0) continue;
            if (type == 4) {
                if (mid == 0 || p.owner != mid) continue;
            } else {
                if (p.status != 1 || hidden(p)) continue;
                if (type == 3 && !p.likes.contains(mid)) continue;
            }
            if (!filter.isEmpty() && !filter.contains(toInt(p.data.get("category"), 0))) continue;
            if (search != null && !contains(str(p.data.get("text")), search) && !contains(str(p.data.get("post_title")), search)
                    && !contains(str(p.data.get("tags")), search)) continue;
            out.add(p);
        }
        if (type == 2) {
            out.sort(new Comparator<Post>() {
                @Override
                public int compare(Post a, Post b) {
                    int d = Integer.compare(popularity(b), popularity(a));
                    return d != 0 ? d : Integer.compare(b.id, a.id);
                }
            });
        } else {
            out.sort(NEWEST);
        }
        return query(page(out, r.i("offset", 0), r.i("count", 0), 20), me);
    }

    /** Published posts of the groups I belong to. */
    private Res groupPosts(Req r) {
        User me = me(r);
        List<Post> out = new ArrayList<>();
        if (me != null) {
            for (Post p : st.posts.values()) {
                Store.Group g = st.groups.get(p.group);
                Integer s = g == null ? null : g.members.get(me.id);
                if (s != null && s == 1 && p.status == 1 && !hidden(p)) out.add(p);
            }
        }
        out.sort(NEWEST);
        return query(page(out, r.i("offset", 0), r.i("count", 0), 20), me);
    }

    private Res postsByUser(Req r) {
        User me = me(r);
        int uid = r.i("user_id", "id");
        List<Post> out = new ArrayList<>();
        for (Post p : st.posts.values()) {
            if (p.owner == uid && p.group == 0 && p.status == 1 && (!hidden(p) || (me != null && me.id == uid))) out.add(p);
        }
        out.sort(NEWEST);
        return query(page(out, r.i("offset", 0), r.i("count", 0), 100), me);
    }

    private Res postsById(Req r) {
        User me = me(r);
        List<Integer> ids = r.ints("post_ids");
        ids.addAll(r.ints("post_id"));
        List<Post> out = new ArrayList<>();
        for (int id : ids) {
            Post p = st.posts.get(id);
            if (p == null) continue;
            boolean own = me != null && (p.owner == me.id || me.status >= 9
                    || (st.groups.containsKey(p.group) && st.groupAdmin(st.groups.get(p.group), me.id)));
            if (own || (p.status == 1 && !hidden(p))) out.add(p);
        }
        return query(out, me);
    }

    private Res addPost(Req r) {
        User me = need(r);
        Post p = createPost(st, me, 0, 1, r.body);
        return json(201, obj("code", 201, "error", false, "message", "Post created", "data", obj("id", p.id, "count", 0)));
    }

    /** Shared with the group API: validates, stores, records the update and tells the author when published. */
    static Post createPost(Store st, User me, int group, int status, JsonObject body) {
        String text = str(body.get("text"));
        Post p = st.newPost(me.id, group, status, body);
        if (blank(text) && p.data.getAsJsonArray("attachments").size() == 0) {
            st.posts.remove(p.id);
            throw err(400, "The post is empty");
        }
        st.addUpdate("post", me.id, me.id, st.postBrief(p));
        if (status == 1) publish(st, p);
        return p;
    }

    /** The "post" socket frame; the app only reads attachments[0].photo from it. */
    static void publish(Store st, Post p) {
        JsonObject frame = st.postBrief(p);
        frame.addProperty("type", "post");
        frame.addProperty("group_id", p.group);
        frame.add("attachments", p.data.getAsJsonArray("attachments").deepCopy());
        st.hub.push(p.owner, frame);
    }

    private boolean canEdit(User me, Post p) {
        return p.owner == me.id || me.status >= 9
                || (st.groups.containsKey(p.group) && st.groupAdmin(st.groups.get(p.group), me.id));
    }

    private Res hidePost(Req r) {
        User me = need(r);
        Post p = post(r);
        if (!canEdit(me, p)) throw err(400, "Not your post");
        p.data.addProperty("hidden", r.i("hidden", 0) != 0 ? 1 : 0);
        return ok("code", 200, "error", false, "message", "");
    }

    private Res removePost(Req r) {
        User me = need(r);
        Post p = post(r);
        if (!canEdit(me, p)) throw err(400, "Not your post");
        removePost(st, p);
        return ok("code", 200, "error", false, "message", "");
    }

    static void removePost(Store st, Post p) {
        st.posts.remove(p.id);
        Iterator<Comment> it = st.comments.values().iterator();
        while (it.hasNext()) if (it.next().post == p.id) it.remove();
    }

    /** Detaches the author from the post: it stays, shown without its author. */
    private Res detachPost(Req r) {
        User me = need(r);
        Post p = post(r);
        if (p.owner != me.id) throw err(400, "Not your post");
        p.data.addProperty("author_watch", 2);
        return ok("code", 200, "error", false, "message", "");
    }

    private Res react(Req r, boolean like, boolean add) {
        User me = need(r);
        Post p = post(r);
        Set<Integer> set = like ? p.likes : p.dislikes;
        boolean changed = add ? set.add(me.id) : set.remove(me.id);
        if (like && add && changed) {
            JsonObject payload = obj("post_id", p.id, "date", now(), "text", p.likes.size(), "user_id", p.owner,
                    "user", st.userJson(me), "posts_photo", Store.postPhoto(p));
            st.addUpdate("like", me.id, p.owner, payload);
            if (p.owner != me.id) {
                JsonObject frame = payload.deepCopy();
                frame.addProperty("type", "like");
                st.hub.push(p.owner, frame);
            }
        }
        return ok("code", 200, "error", false, "message", "", "data", obj("id", p.id, "count", set.size()));
    }

    private Res view(Req r) {
        User me = me(r);
        Post p = post(r);
        if (me == null) p.anonViews++;
        else p.viewers.add(me.id);
        return ok("code", 200, "error", false, "message", "", "data", obj("id", p.id, "count", p.viewers.size() + p.anonViews));
    }

    private Res repost(Req r) {
        User me = need(r);
        Post p = post(r);
        p.reposts.add(me.id);
        return ok("code", 200, "error", false, "message", "", "data", obj("id", p.id, "count", p.reposts.size()));
    }

    // ---- comments ----

    private Comment comment(Req r) {
        Comment c = st.comments.get(r.i("comment_id", "id"));
        if (c == null) throw err(404, "No such comment");
        return c;
    }

    private Res comments(Req r) {
        User me = me(r);
        Post p = post(r);
        List<JsonObject> out = new ArrayList<>();
        for (Comment c : st.comments.values()) if (c.post == p.id) out.add(st.commentJson(c, me == null ? 0 : me.id));
        return list(page(out, r.i("offset", 0), r.i("count", 0), 20));
    }

    private Res addComment(Req r) {
        User me = need(r);
        Post p = post(r);
        String text = r.s("text");
        if (blank(text)) throw err(400, "The comment is empty");
        Comment c = new Comment();
        c.id = st.nextId();
        c.post = p.id;
        c.user = me.id;
        c.text = text.trim();
        c.anonim = r.i("anonim", 0);
        c.date = now();
        Comment answered = st.comments.get(r.i("comment_id", 0));
        c.answer = answered == null ? 0 : answered.id;
        st.comments.put(c.id, c);
        st.addUpdate("comment", me.id, p.owner, st.commentJson(c, 0));
        if (answered != null && answered.user != p.owner && answered.user != me.id) {
            st.addUpdate("comment", me.id, answered.user, st.commentJson(c, 0));
        }
        Set<Integer> tell = new LinkedHashSet<>();
        tell.add(p.owner);
        if (answered != null) tell.add(answered.user);
        tell.remove(me.id);
        for (int u : tell) {
            JsonObject frame = st.commentJson(c, u);
            frame.addProperty("type", "comment");
            st.hub.push(u, frame);
        }
        return json(201, obj("code", 201, "error", false, "message", "", "data", obj("id", c.id, "count", st.commentCount(p.id))));
    }

    private Res editComment(Req r) {
        User me = need(r);
        Comment c = comment(r);
        String text = r.s("text");
        if (c.user != me.id) throw err(400, "Not your comment");
        if (blank(text)) throw err(400, "The comment is empty");
        c.text = text.trim();
        return ok("code", 200, "error", false, "message", "", "data", obj("id", c.id, "count", 0));
    }

    private Res removeComment(Req r) {
        User me = need(r);
        Comment c = comment(r);
        Post p = st.posts.get(c.post);
        if (c.user != me.id && me.status < 9 && (p == null || !canEdit(me, p))) throw err(400, "Not your comment");
        st.comments.remove(c.id);
        return ok("code", 200, "error", false, "message", "", "data", obj("id", c.id, "count", p == null ? 0 : st.commentCount(p.id)));
    }

    private Res reactComment(Req r, boolean like, boolean add) {
        User me = need(r);
        Comment c = comment(r);
        Set<Integer> set = like ? c.likes : c.dislikes;
        if (add) set.add(me.id);
        else set.remove(me.id);
        return ok("code", 200, "error", false, "message", "", "data", obj("id", c.id, "count", set.size()));
    }

    // ---- dialogs and messages ----

    /** A chat when the id names one (or the caller says type 2 / passes a negative id), else null. */
    private Chat chatOf(int id, int type) {
        if (type == 2 || id < 0 || !st.users.containsKey(id)) return st.chat(id);
        return null;
    }

    private Res dialogs(Req r, boolean search) {
        User me = need(r);
        String q = search && !blank(r.s("search")) ? r.s("search").trim() : null;
        List<JsonObject> all = st.dialogs(me, r.i("type", search ? 0 : 1), q);
        return list(page(all, r.i("offset", 0), r.i("count", 0), 50));
    }

    private Res dialog(Req r) {
        User me = need(r);
        int id = r.i("user_id", "id", "owner_id", "chat_id");
        Chat c = chatOf(id, r.i("type", 0));
        if (c != null) return ok("code", 200, "error", false, "data", st.dialogJson(me, c));
        User u = st.users.get(id);
        if (u == null) throw err(404, "No such dialog");
        return ok("code", 200, "error", false, "data", st.dialogJson(me, u));
    }

    private Res send(Req r) {
        User me = need(r);
        int owner = r.i("owner_id", "user_id", "chat_id");
        String text = r.s("text") == null ? "" : r.s("text");
        JsonArray atts = new JsonArray();
        JsonElement given = r.body.get("attachments");
        if (given != null && given.isJsonArray()) {
            for (JsonElement a : given.getAsJsonArray()) {
                if (!a.isJsonObject()) continue;
                JsonObject att = a.getAsJsonObject();
                if (att.has("photo") && att.get("photo").isJsonObject()) {
                    if (!att.has("type") || att.get("type").isJsonNull()) att.addProperty("type", "photo");
                    atts.add(att);
                } else if (att.has("link") && att.get("link").isJsonObject()) {
                    atts.add(att);
                }
            }
        }
        if (blank(text) && atts.size() == 0) throw err(400, "The message is empty");
        Msg m = new Msg();
        Chat c = chatOf(owner, r.i("type", 0));
        if (c != null) {
            Integer s = c.members.get(me.id);
            if (s == null) throw err(400, "You are not in this chat");
            if (s == 2) throw err(403, "You are blocked in this chat");
            m.chat = c.id;
        } else {
            User to = st.users.get(owner);
            if (to == null) throw err(404, "No such user");
            if (to.blocked.contains(me.id)) throw err(403, "The user has blocked you");
            m.to = to.id;
        }
        m.id = st.nextId();
        m.from = me.id;
        m.randomId = r.i("random_id", 0);
        m.text = text;
        m.attachments = atts;
        m.date = now();
        st.messages.put(m.id, m);
        deliver(m);
        JsonArray mine = new JsonArray();
        mine.add(st.msgJson(m, me.id));
        return json(201, obj("code", 201, "error", false, "message", "", "data", obj("id", m.id, "random_id", m.randomId,
                "dialog_id", r.i("dialog_id", 0), "messages", mine, "blocked", 0)));
    }

    /** "messages" to the addressee of a dialog message, "chatMessage" to the rest of a chat (and anyone who joined its room). */
    private void deliver(Msg m) {
        if (m.chat == 0) {
            st.hub.push(m.to, obj("type", "messages", "messages", st.msgJson(m, m.to), "user_id", m.from, "chat_id", 0));
            return;
        }
        Chat c = st.chats.get(m.chat);
        Set<Integer> to = new LinkedHashSet<>(c.members.keySet());
        to.addAll(st.hub.roomUsers(c.id));
        to.remove(m.from);
        for (int u : to) st.hub.push(u, obj("type", "chatMessage", "messages", st.msgJson(m, u), "user_id", c.id, "chat_id", c.id));
    }

    private Res messages(Req r) {
        User me = need(r);
        int owner = r.i("owner_id", "user_id", "chat_id");
        int offset = r.i("offset", 0), count = r.i("count", 0);
        Chat c = chatOf(owner, r.i("type", 1));
        JsonObject data;
        List<JsonObject> msgs = new ArrayList<>();
        if (c != null) {
            for (Msg m : page(st.chatMessages(c, me.id), offset, count, 50)) msgs.add(st.msgJson(m, me.id));
            Integer s = c.members.get(me.id);
            data = obj("id", c.id, "type", 2, "messages", msgs, "blocked", s != null && s == 2 ? 1 : 0,
                    "users_count", c.members.size(), "image", c.photo, "title", c.title, "online", 0, "last_online", 0,
                    "description", blank(c.description) ? c.title : c.description, "mute", c.muted.contains(me.id) ? 1 : 0,
                    "member", c.creator == me.id ? 2 : s != null ? 1 : 0);
        } else {
            User p = st.users.get(owner);
            if (p == null) throw err(404, "No such dialog");
            for (Msg m : page(st.conversation(me.id, p.id), offset, count, 50)) msgs.add(st.msgJson(m, me.id));
            data = obj("id", p.id, "type", 1, "messages", msgs, "blocked", me.blocked.contains(p.id) ? 1 : 0,
                    "users_count", 2, "image", st.photo(p.id), "title", st.name(p.id), "online", st.online(p) ? 1 : 0,
                    "last_online", p.lastSeen, "description", "", "mute", 0, "member", 1);
        }
        return ok("code", 200, "error", false, "data", data, "blocked", data.get("blocked"), "users_count", data.get("users_count"));
    }

    private Res sync(Req r) {
        User me = need(r);
        int last = r.i("last_message", 0);
        List<JsonObject> out = new ArrayList<>();
        List<Msg> all = new ArrayList<>(st.messages.values());
        all.sort(Store.NEWEST_MSG);
        for (Msg m : all) if (m.id > last && st.visible(m, me.id)) out.add(st.msgJson(m, me.id));
        return list(out);
    }

    /** Marks what the partner (or the rest of a chat) sent me as read and tells them over the socket. */
    private Res read(Req r) {
        User me = need(r);
        int id = r.i("owner_id", "dialog_id", "peer_id", "user_id", "chat_id");
        Chat c = chatOf(id, r.i("type", 0));
        int n = 0;
        if (c != null) {
            for (Msg m : st.chatMessages(c, me.id)) if (m.from != me.id && m.readBy.add(me.id)) n++;
            if (n > 0) {
                for (int u : c.members.keySet()) {
                    if (u != me.id) st.hub.push(u, obj("type", "read", "user_id", c.id, "dialog_id", c.id, "owner_id", me.id));
                }
            }
        } else if (st.users.containsKey(id)) {
            for (Msg m : st.conversation(me.id, id)) if (m.from == id && m.readBy.add(me.id)) n++;
            if (n > 0) st.hub.push(id, obj("type", "read", "user_id", me.id, "dialog_id", me.id, "owner_id", me.id));
        }
        return ok("code", 200, "error", false, "data", n);
    }

    private Res removeMessage(Req r) {
        User me = need(r);
        Msg m = st.messages.get(r.i("message_id", "id"));
        if (m == null || !st.visible(m, me.id)) throw err(404, "No such message");
        if (m.from == me.id) st.messages.remove(m.id);
        else m.deletedFor.add(me.id);
        return ok("code", 200, "error", false, "data", obj("count", 1));
    }

    /** Clears a dialog for me (a group chat: leaves it). */
    private Res removeDialog(Req r) {
        User me = need(r);
        int id = r.i("user_id", "id", "owner_id");
        Chat c = chatOf(id, r.i("type", 0));
        int n = 0;
        if (c != null) {
            if (c.members.remove(me.id) != null) n = 1;
            c.muted.remove(me.id);
        } else {
            if (!st.users.containsKey(id)) throw err(404, "No such dialog");
            for (Msg m : st.conversation(me.id, id)) if (m.deletedFor.add(me.id)) n++;
        }
        return ok("code", 200, "error", false, "data", obj("count", n));
    }

    /** Block or unblock a user for dialogs; the Api form answers with my dialogs, the RetrofitApi form with 1/0. */
    private Res block(Req r, boolean block, boolean withDialogs) {
        User me = need(r);
        int id = r.i("user_id", "id", "owner_id");
        if (!st.users.containsKey(id) || id == me.id) throw err(404, "No such user");
        if (block) me.blocked.add(id);
        else me.blocked.remove(id);
        if (withDialogs) return list(st.dialogs(me, 1, null));
        return ok("code", 200, "error", false, "data", block ? 1 : 0);
    }

    // ---- group chats ----

    private Chat chat(Req r) {
        Chat c = st.chat(r.i("chat_id", "id", "owner_id"));
        if (c == null) throw err(404, "No such chat");
        return c;
    }

    private Res chatUserStatus(Req r) {
        User me = need(r);
        Chat c = chat(r);
        int uid = r.i("user_id", 0);
        if (c.creator != me.id && me.status <= 6) throw err(400, "Only the chat's creator or a moderator can do that");
        if (!c.members.containsKey(uid) || uid == c.creator) throw err(404, "No such member");
        c.members.put(uid, r.i("status", 2) == 2 ? 2 : 1);
        return ok("code", 200, "error", false, "message", "");
    }

    private Res leaveChat(Req r) {
        User me = need(r);
        Chat c = chat(r);
        c.members.remove(me.id);
        c.muted.remove(me.id);
        return ok("code", 200, "error", false, "message", "");
    }

    private Res createChat(Req r) {
        User me = need(r);
        String title = r.s("title");
        if (blank(title)) throw err(400, "The chat needs a title");
        Chat c = new Chat();
        c.id = st.nextId();
        c.creator = me.id;
        c.title = title.trim();
        c.photo = firstText(r, "photo", "image");
        c.description = firstText(r, "description");
        c.created = now();
        c.members.put(me.id, 1);
        for (int uid : r.ints("user_id")) if (st.users.containsKey(uid)) c.members.put(uid, 1);
        st.chats.put(c.id, c);
        return json(201, obj("code", 201, "error", false, "message", "", "data", obj("id", String.valueOf(c.id), "chat_id", c.id)));
    }

    private static String firstText(Req r, String... keys) {
        for (String k : keys) if (!blank(r.s(k))) return r.s(k).trim();
        return "";
    }

    private Res updateChat(Req r) {
        User me = need(r);
        Chat c = chat(r);
        if (c.creator != me.id && me.status <= 6) throw err(400, "Only the chat's creator can change it");
        String title = firstText(r, "title", "name"), photo = firstText(r, "photo", "image"), about = firstText(r, "description");
        if (!title.isEmpty()) c.title = title;
        if (!photo.isEmpty()) c.photo = photo;
        if (!about.isEmpty()) c.description = about;
        return ok("code", 200, "error", false, "message", "", "data", obj("id", String.valueOf(c.id), "chat_id", c.id));
    }

    private List<JsonObject> members(Chat c) {
        List<JsonObject> out = new ArrayList<>();
        for (int uid : c.members.keySet()) {
            JsonObject u = st.userBrief(uid);
            u.addProperty("my_status", c.members.get(uid));
            u.addProperty("member", uid == c.creator ? 2 : 1);
            u.addProperty("select", 0);
            out.add(u);
        }
        return out;
    }

    private Res chatUsers(Req r) {
        need(r);
        return list(members(chat(r)));
    }

    private Res inviteToChat(Req r) {
        User me = need(r);
        Chat c = chat(r);
        if (!c.members.containsKey(me.id)) throw err(400, "You are not in this chat");
        List<Integer> ids = r.ints("user_id");
        ids.addAll(r.ints("user_ids"));
        for (int uid : ids) if (st.users.containsKey(uid) && !c.members.containsKey(uid)) c.members.put(uid, 1);
        return list(members(c));
    }

    private Res joinChat(Req r) {
        User me = need(r);
        Chat c = chat(r);
        Integer s = c.members.get(me.id);
        if (s != null && s == 2) throw err(400, "You are blocked in this chat");
        if (s == null) c.members.put(me.id, 1);
        return ok("code", 200, "error", false, "message", "", "data", obj("chat_id", c.id, "users_count", c.members.size()));
    }

    private Res mute(Req r) {
        User me = need(r);
        Chat c = chat(r);
        if (!c.members.containsKey(me.id)) throw err(400, "You are not in this chat");
        if (!c.muted.remove(me.id)) c.muted.add(me.id);
        return ok("code", 200, "error", false, "data", c.muted.contains(me.id) ? 1 : 0);
    }
}
