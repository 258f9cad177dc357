/*
 * Stand-in (not the real backend): the websocket of ws://chat-server.example:8000 for the stand-in
 * server (see StubServer). A client names itself with its raw token, taken from the handshake's
 * Authorization header, a ?token= query, or a later {"type":"auth","token":...} frame. It then gets
 * the JSON frames utils/sockets/SocketConnection reads (messages, chatMessage, typing, read, comment,
 * post, like) and may send {"type":"join"|"leave"|"typing","data":{"owner_id":N}}.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import stubserver.Store.Chat;
import stubserver.Store.User;

import static stubserver.Http.*;

final class SocketHub extends WebSocketServer {

    private final Store st;
    private final Map<WebSocket, Integer> users = new ConcurrentHashMap<>();
    private final Map<WebSocket, Set<Integer>> rooms = new ConcurrentHashMap<>();
    private final CountDownLatch started = new CountDownLatch(1);
    private volatile Exception failure;

    SocketHub(Store st, int port) {
        super(new InetSocketAddress("127.0.0.1", port));
        this.st = st;
        setReuseAddr(true);
        setDaemon(true);
    }

    /** Starts and waits until the port is bound. */
    void startAndWait() throws Exception {
        start();
        if (!started.await(10, TimeUnit.SECONDS) || failure != null) {
            throw failure != null ? failure : new IllegalStateException("websocket server did not start");
        }
    }

    @Override
    public void onStart() {
        setConnectionLostTimeout(0);
        started.countDown();
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        rooms.put(conn, new HashSet<Integer>());
        String token = handshake.getFieldValue("Authorization");
        if (blank(token)) token = queryToken(handshake.getResourceDescriptor());
        identify(conn, token);
    }

    private static String queryToken(String resource) {
        int q = resource == null ? -1 : resource.indexOf('?');
        if (q < 0) return null;
        for (String pair : resource.substring(q + 1).split("&")) {
            if (pair.startsWith("token=")) {
                try {
                    return URLDecoder.decode(pair.substring(6), "UTF-8");
                } catch (Exception e) {
                    return pair.substring(6);
                }
            }
        }
        return null;
    }

    private void identify(WebSocket conn, String token) {
        if (blank(token)) return;
        String t = token.trim().startsWith("Bearer ") ? token.trim().substring(7).trim() : token.trim();
        synchronized (st) {
            User u = st.auth(t);
            if (u != null && u.status != 2) {
                users.put(conn, u.id);
                u.lastSeen = now();
            }
        }
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
        JsonObject frame;
        try {
            JsonElement e = new JsonParser().parse(message);
            if (!e.isJsonObject()) return;
            frame = e.getAsJsonObject();
        } catch (RuntimeException bad) {
            return;
        }
        String type = str(frame.get("type"));
        JsonObject data = frame.has("data") && frame.get("data").isJsonObject() ? frame.getAsJsonObject("data") : frame;
        int owner = toInt(data.get("owner_id"), 0);
        if ("auth".equals(type)) {
            identify(conn, str(data.has("token") ? data.get("token") : frame.get("token")));
            return;
        }
        Integer me = users.get(conn);
        if (me == null) return;
        if ("join".equals(type)) {
            rooms.get(conn).add(Math.abs(owner));
        } else if ("leave".equals(type)) {
            rooms.get(conn).remove(Math.abs(owner));
        } else if ("typing".equals(type)) {
            typing(me, owner);
        }
    }

    /** To a dialog partner: owner_id = who types. To a chat: owner_id = the chat, to its other members. */
    private void typing(int me, int owner) {
        synchronized (st) {
            Chat c = owner < 0 || !st.users.containsKey(owner) ? st.chat(owner) : null;
            if (c != null) {
                Set<Integer> to = new LinkedHashSet<>(c.members.keySet());
                to.addAll(roomUsers(c.id));
                to.remove(me);
                for (int u : to) push(u, obj("type", "typing", "owner_id", c.id, "user_id", me, "chat_id", c.id));
            } else if (st.users.containsKey(owner) && owner != me) {
                push(owner, obj("type", "typing", "owner_id", me, "user_id", me, "chat_id", 0));
            }
        }
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        users.remove(conn);
        rooms.remove(conn);
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        if (conn == null && started.getCount() > 0) {
            failure = ex;
            started.countDown();
        }
    }

    void push(int userId, JsonObject frame) {
        String text = frame.toString();
        for (Map.Entry<WebSocket, Integer> e : users.entrySet()) {
            if (e.getValue() == userId && e.getKey().isOpen()) e.getKey().send(text);
        }
    }

    boolean connected(int userId) {
        for (Map.Entry<WebSocket, Integer> e : users.entrySet()) if (e.getValue() == userId && e.getKey().isOpen()) return true;
        return false;
    }

    /** Signed-in users whose socket joined the chat's room. */
    Set<Integer> roomUsers(int chatId) {
        Set<Integer> out = new HashSet<>();
        for (Map.Entry<WebSocket, Set<Integer>> e : rooms.entrySet()) {
            Integer u = users.get(e.getKey());
            if (u != null && e.getValue().contains(chatId)) out.add(u);
        }
        return out;
    }

    /** After a reset every token is gone: drop the connections so clients reconnect and sign in again. */
    void dropAll() {
        for (WebSocket c : getConnections()) c.close(1001, "server state reset");
        users.clear();
        rooms.clear();
    }
}
