/*
 * Stand-in (not the real backend): the Yii2-REST style group endpoints of utils/ApiGroup.java
 * (http://dev.service-api.example:8080), answered from the in-memory Store of the stand-in server
 * (see StubServer). List answers carry X-Pagination-Page-Count.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import stubserver.Store.Comment;
import stubserver.Store.Group;
import stubserver.Store.Post;
import stubserver.Store.User;

import static stubserver.Http.*;

final class GroupApi {

    private final Store st;

    GroupApi(Store st) {
        this.st = st;
    }

    Res route(Req r) {
        String[] s = r.path.substring(1).split("/");
        String m = r.method;
        switch (s[0]) {
            case "groups":
                if (s.length == 1) return m.equals("POST") ? create(r) : catalogue(r);
                if (s[1].equals("categories")) return categories();
                if (s[1].equals("filter")) return filter(r);
                if (s[1].equals("invite")) return invite(r);
                if (s.length == 2) return m.equals("PUT") ? update(r, id(s[1])) : one(r, id(s[1]));
                if (s[2].equals("posts")) return posts(r, group(id(s[1])));
                if (s[2].equals("users")) return users(r, group(id(s[1])));
                break;
            case "group-request":
                if (s.length == 1) return join(r);
                if (m.equals("GET")) return requests(r, group(id(s[1])));
                if (m.equals("DELETE")) return leave(r, group(id(s[1])));
                if (m.equals("PUT")) return decideRequest(r, id(s[1]));
                break;
            case "post":
                if (s.length == 1) return createPost(r, false);
                if (s[1].equals("remove-comment")) return removeComment(r);
                if (m.equals("PUT")) return updatePost(r, post(id(s[1])));
                if (m.equals("DELETE")) return deletePost(r, post(id(s[1])));
                break;
            case "post-request":
                if (s.length == 1) return createPost(r, true);
                if (m.equals("GET")) return postRequests(r, group(id(s[1])));
                if (m.equals("PUT")) return decidePost(r, post(id(s[1])));
                break;
            case "admin":
                if (s.length == 2 && s[1].equals("status")) return ban(r);
                break;
            case "removeUser":
                return removeUser(r);
            case "addAdmin":
                return addAdmin(r);
            default:
                break;
        }
        throw err(404, "No such endpoint: " + m + " " + r.path);
    }

    private static int id(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            throw err(404, "Bad id: " + s);
        }
    }

    private Group group(int id) {
        Group g = st.groups.get(id);
        if (g == null) throw err(404, "No such group");
        return g;
    }

    private Post post(int id) {
        Post p = st.posts.get(id);
        if (p == null) throw err(404, "No such post");
        return p;
    }

    private Group groupOf(Req r) {
        return group(r.i("group_id", 0));
    }

    private User need(Req r) {
        return MainApi.need(st, r);
    }

    private int uid(Req r) {
        User me = MainApi.me(st, r);
        return me == null ? 0 : me.id;
    }

    private void needAdmin(Group g, User me) {
        if (!st.groupAdmin(g, me.id) && me.status < 9) throw err(400, "Only the group's admins can do that");
    }

    private static Res done(String message) {
        return ok("code", 200, "error", false, "message", message);
    }

    /** A page of a list, with Yii2's pagination headers. */
    private static <T> Res paged(Req r, List<T> all) {
        int per = r.i("per-page", 0) > 0 ? r.i("per-page", 0) : 20;
        int page = Math.max(1, r.i("page", 1));
        // Unlike Yii2's default Pagination, this reports a page count of 1 rather than 0 when the
        // list is empty. It also does not pull a page past the end back to the last page, as Yii2
        // does: the requested page number is echoed in X-Pagination-Current-Page and the data
        // array comes back empty.
        int pages = Math.max(1, (all.size() + per - 1) / per);
        return ok("code", 200, "error", false, "data", page(all, (page - 1) * per, per, per))
                .header("X-Pagination-Page-Count", pages).header("X-Pagination-Current-Page", page)
                .header("X-Pagination-Per-Page", per).header("X-Pagination-Total-Count", all.size());
    }

    private List<JsonObject> groupsJson(List<Group> groups, int me) {
        List<JsonObject> out = new ArrayList<>();
        for (Group g : groups) out.add(st.groupJson(g, me));
        return out;
    }

    private final Comparator<Group> BIGGEST = new Comparator<Group>() {
        @Override
        public int compare(Group a, Group b) {
            int d = Integer.compare(st.groupMembers(b), st.groupMembers(a));
            return d != 0 ? d : Integer.compare(b.id, a.id);
        }
    };

    // ---- groups ----

    private void apply(Group g, Req r) {
        for (String k : new String[]{"title", "description", "photo", "banner"}) {
            if (r.s(k) != null) g.data.addProperty(k, r.s(k).trim());
            else if (!g.data.has(k)) g.data.addProperty(k, "");
        }
        if (r.has("category")) g.data.addProperty("category", r.i("category", 0));
        if (r.has("private_group") || r.has("private")) g.data.addProperty("private", r.i("private_group", "private") != 0 ? 1 : 0);
        if (r.has("show_users")) g.data.addProperty("show_users", r.i("show_users", 0) != 0 ? 1 : 0);
        if (r.has("tags") || !g.data.has("tags")) g.data.add("tags", arr(r.strings("tags")));
        if (!g.data.has("category")) g.data.addProperty("category", 0);
        if (!g.data.has("private")) g.data.addProperty("private", 0);
    }

    private Res create(Req r) {
        User me = need(r);
        if (blank(r.s("title"))) throw err(400, "The group needs a title");
        Group g = new Group();
        g.id = st.nextId();
        g.creator = me.id;
        g.created = now();
        apply(g, r);
        g.members.put(me.id, 1);
        g.admins.add(me.id);
        st.groups.put(g.id, g);
        return json(201, obj("code", 201, "error", false, "message", "", "data", st.groupJson(g, me.id)));
    }

    private Res update(Req r, int id) {
        User me = need(r);
        Group g = group(id);
        needAdmin(g, me);
        if (r.s("title") != null && blank(r.s("title"))) throw err(400, "The group needs a title");
        apply(g, r);
        return ok("code", 200, "error", false, "message", "", "data", st.groupJson(g, me.id));
    }

    private Res one(Req r, int id) {
        return ok("code", 200, "error", false, "message", "", "data", st.groupJson(group(id), uid(r)));
    }

    private Res categories() {
        return ok("code", 200, "error", false, "data", Store.named(Store.GROUP_CATEGORIES, "name", "title"));
    }

    /** GET /groups: the biggest groups, the private ones I am in or invited to, and each category's groups. */
    private Res catalogue(Req r) {
        int me = uid(r);
        List<Group> all = new ArrayList<>(st.groups.values());
        all.sort(BIGGEST);
        List<Group> privates = new ArrayList<>();
        for (Group g : all) {
            Integer s = g.members.get(me);
            if (toInt(g.data.get("private"), 0) == 1 && ((s != null && s == 1) || g.invited.contains(me))) privates.add(g);
        }
        JsonArray categories = new JsonArray();
        for (int c = 1; c <= Store.GROUP_CATEGORIES.size(); c++) {
            List<Group> in = new ArrayList<>();
            for (Group g : all) if (toInt(g.data.get("category"), 0) == c) in.add(g);
            if (in.isEmpty()) continue;
            categories.add(obj("category", obj("id", c, "name", Store.GROUP_CATEGORIES.get(c - 1)), "groups", groupsJson(in, me)));
        }
        return ok("code", 200, "error", false, "message", "", "data", obj("recommended", groupsJson(page(all, 0, 10, 10), me),
                "private", groupsJson(privates, me), "categories", categories));
    }

    /** {title} or {tags} searches; otherwise type 3 top, 2 mine, 0 by categories (none: all). */
    private Res filter(Req r) {
        int me = uid(r);
        String title = r.s("title");
        List<String> tags = r.strings("tags");
        List<Integer> categories = r.ints("categories");
        int type = r.i("type", 0);
        List<Group> out = new ArrayList<>();
        for (Group g : st.groups.values()) {
            if (!blank(title)) {
                if (!contains(str(g.data.get("title")), title.trim())) continue;
            } else if (!tags.isEmpty()) {
                boolean any = false;
                for (String t : tags) any |= contains(str(g.data.get("tags")), t);
                if (!any) continue;
            } else if (type == 2) {
                Integer s = g.members.get(me);
                if (me == 0 || ((s == null || s != 1) && !st.groupAdmin(g, me))) continue;
            } else if (type != 3 && !categories.isEmpty() && !categories.contains(toInt(g.data.get("category"), 0))) {
                continue;
            }
            out.add(g);
        }
        out.sort(BIGGEST);
        return paged(r, groupsJson(out, me));
    }

    // ---- membership ----

    private Res join(Req r) {
        User me = need(r);
        Group g = groupOf(r);
        Integer s = g.members.get(me.id);
        if (s != null && s == 2) throw err(400, "You are banned in this group");
        boolean open = toInt(g.data.get("private"), 0) == 0 || g.invited.contains(me.id);
        if (s == null || s != 1) g.members.put(me.id, open ? 1 : 4);
        g.invited.remove(me.id);
        return ok("code", 200, "error", false, "message", open ? "Joined" : "Request sent",
                "data", obj("id", g.id, "count", st.groupMembers(g)));
    }

    private Res leave(Req r, Group g) {
        User me = need(r);
        Integer s = g.members.get(me.id);
        if (s != null && s != 2) g.members.remove(me.id);
        if (g.creator != me.id) g.admins.remove(me.id);
        g.invited.remove(me.id);
        return done("");
    }

    private List<JsonObject> usersWith(Group g, boolean requests, boolean admin) {
        List<JsonObject> out = new ArrayList<>();
        for (int id : g.members.keySet()) {
            int s = g.members.get(id);
            if (requests ? s != 4 : (s == 4 || (s == 2 && !admin))) continue;
            User u = st.users.get(id);
            if (u == null) continue;
            JsonObject o = st.userJson(u);
            o.addProperty("my_status", s);
            o.addProperty("admin", st.groupAdmin(g, id));
            out.add(o);
        }
        return out;
    }

    private Res users(Req r, Group g) {
        int me = uid(r);
        return paged(r, usersWith(g, false, me != 0 && st.groupAdmin(g, me)));
    }

    private Res requests(Req r, Group g) {
        needAdmin(g, need(r));
        return paged(r, usersWith(g, true, true));
    }

    /** PUT /group-request/{userId} {status 2 accept | 3 reject}: the app passes the user's id, so every
     *  pending request of that user in a group I administer is decided. */
    private Res decideRequest(Req r, int userId) {
        User me = need(r);
        int status = r.i("status", 0);
        int n = 0;
        for (Group g : st.groups.values()) {
            Integer s = g.members.get(userId);
            if (s == null || s != 4 || !st.groupAdmin(g, me.id)) continue;
            if (status == 2) g.members.put(userId, 1);
            else g.members.remove(userId);
            n++;
        }
        if (n == 0) throw err(404, "No such request");
        return done(status == 2 ? "Accepted" : "Rejected");
    }

    private Res invite(Req r) {
        User me = need(r);
        Group g = groupOf(r);
        int id = r.i("user_id", 0);
        Integer mine = g.members.get(me.id);
        if ((mine == null || mine != 1) && !st.groupAdmin(g, me.id)) throw err(400, "You are not in this group");
        if (!st.users.containsKey(id)) throw err(404, "No such user");
        Integer s = g.members.get(id);
        if (s != null && s == 4 && st.groupAdmin(g, me.id)) g.members.put(id, 1);
        else if (s == null) g.invited.add(id);
        return done("Invited");
    }

    /** POST /admin/status {status 2}: bans a member; banning a banned member lets them back. */
    private Res ban(Req r) {
        User me = need(r);
        Group g = groupOf(r);
        needAdmin(g, me);
        int id = r.i("user_id", 0), status = r.i("status", 2);
        if (id == g.creator) throw err(400, "The creator can't be banned");
        Integer s = g.members.get(id);
        int next = status == 2 && s != null && s == 2 ? 1 : status;
        g.members.put(id, next);
        if (next == 2) g.admins.remove(id);
        return done(next == 2 ? "Banned" : "Unbanned");
    }

    private Res removeUser(Req r) {
        User me = need(r);
        Group g = groupOf(r);
        needAdmin(g, me);
        int id = r.i("user_id", 0);
        if (id == g.creator) throw err(400, "The creator can't be removed");
        if (g.members.remove(id) == null) throw err(404, "No such member");
        g.admins.remove(id);
        return done("Removed");
    }

    /** POST /addAdmin: makes a member an admin, or an admin a plain member again. */
    private Res addAdmin(Req r) {
        User me = need(r);
        Group g = groupOf(r);
        needAdmin(g, me);
        int id = r.i("user_id", 0);
        Integer s = g.members.get(id);
        if (s == null || s != 1) throw err(404, "No such member");
        if (id == g.creator) throw err(400, "The creator is always an admin");
        if (!g.admins.remove(id)) g.admins.add(id);
        return done(g.admins.contains(id) ? "Admin added" : "Admin removed");
    }

    // ---- group posts ----

    private boolean member(Group g, int me) {
        Integer s = g.members.get(me);
        return (s != null && s == 1) || st.groupAdmin(g, me);
    }

    private List<JsonObject> postJson(List<Post> posts, int me) {
        List<JsonObject> out = new ArrayList<>();
        for (Post p : posts) out.add(st.postJson(p, me));
        return out;
    }

    private static final Comparator<Post> NEWEST = new Comparator<Post>() {
        @Override
        public int compare(Post a, Post b) {
            return Integer.compare(b.id, a.id);
        }
    };

    private Res posts(Req r, Group g) {
        int me = uid(r);
        List<Post> out = new ArrayList<>();
        if (toInt(g.data.get("private"), 0) == 0 || member(g, me)) {
            for (Post p : st.posts.values()) if (p.group == g.id && p.status == 1) out.add(p);
        }
        out.sort(NEWEST);
        return paged(r, postJson(out, me));
    }

    /** Suggested posts waiting for the admins: admins see all, others their own. */
    private Res postRequests(Req r, Group g) {
        int me = uid(r);
        boolean admin = me != 0 && st.groupAdmin(g, me);
        List<Post> out = new ArrayList<>();
        for (Post p : st.posts.values()) if (p.group == g.id && p.status == 0 && (admin || (me != 0 && p.owner == me))) out.add(p);
        out.sort(NEWEST);
        return paged(r, postJson(out, me));
    }

    /** POST /post (admins publish) and POST /post-request (members suggest). */
    private Res createPost(Req r, boolean request) {
        User me = need(r);
        Group g = groupOf(r);
        if (request ? !member(g, me.id) : !st.groupAdmin(g, me.id)) {
            throw err(400, request ? "Join the group first" : "Only the group's admins can publish");
        }
        Post p = MainApi.createPost(st, me, g.id, request ? 0 : 1, r.body);
        return json(201, obj("code", 201, "error", false, "message", "", "data", st.postJson(p, me.id)));
    }

    private boolean canEdit(User me, Post p) {
        Group g = st.groups.get(p.group);
        return p.owner == me.id || me.status >= 9 || (g != null && st.groupAdmin(g, me.id));
    }

    private Res updatePost(Req r, Post p) {
        User me = need(r);
        if (!canEdit(me, p)) throw err(400, "Not your post");
        st.applyPost(p, r.body);
        return ok("code", 200, "error", false, "message", "", "data", st.postJson(p, me.id));
    }

    private Res deletePost(Req r, Post p) {
        User me = need(r);
        if (!canEdit(me, p)) throw err(400, "Not your post");
        MainApi.removePost(st, p);
        return done("Deleted");
    }

    /** PUT /post-request/{id} {status 2 publish | 3 reject}. */
    private Res decidePost(Req r, Post p) {
        User me = need(r);
        Group g = st.groups.get(p.group);
        if (g == null || !st.groupAdmin(g, me.id)) throw err(400, "Only the group's admins can do that");
        int status = r.i("status", 0);
        if (status != 2 && status != 3) throw err(400, "Unknown status");
        p.status = status == 2 ? 1 : 2;
        if (status == 2) p.date = now();
        st.addUpdate("post", me.id, p.owner, st.postBrief(p));
        if (status == 2) MainApi.publish(st, p);
        return done(status == 2 ? "Published" : "Rejected");
    }

    private Res removeComment(Req r) {
        User me = need(r);
        Comment c = st.comments.get(r.i("comment_id", 0));
        if (c == null) throw err(404, "No such comment");
        Post p = st.posts.get(c.post);
        if (c.user != me.id && (p == null || !canEdit(me, p))) throw err(400, "Not allowed");
        st.comments.remove(c.id);
        return done("Removed");
    }
}
