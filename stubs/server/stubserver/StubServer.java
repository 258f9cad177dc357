/*
 * Stand-in (not the real backend): the app's servers can't be had, so this one small in-memory
 * server answers for all of them on 127.0.0.1 (stubs/hosts maps their names there):
 *   :3000  http://dev.service-api.example:3000  utils/Api (and the RetrofitApi / RetrofitApiImage calls)
 *   :8080  http://dev.service-api.example:8080  utils/ApiGroup
 *   :80    http://service-api.example (LibraryApi) and http://photo-service.example (PhotoApi, /uploads/...)
 *   :8000  ws://chat-server.example:8000        utils/sockets/SocketConnection (see SocketHub)
 * Every answer is computed from what clients sent before; only dictionaries and library photos are seeded.
 * Start with StubServer.start() (idempotent), clear between tests with reset(), or run main() for the start.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.function.BiFunction;

import javax.imageio.ImageIO;

import static stubserver.Http.*;

public final class StubServer {

    public static final int API_PORT = 3000, GROUP_PORT = 8080, PHOTO_PORT = 80, SOCKET_PORT = 8000;

    /** Set while a server runs in this JVM: its reset, shared through a JDK type so that a copy of
     *  this class in another class loader (Robolectric sandboxes) finds the running one. */
    private static final String RUNNING = "stubserver.reset", STATUS = "stubserver.setUserStatus";
    private static final String GCM = "stubserver.gcm", DROP = "stubserver.dropSockets";

    private static StubServer instance;

    private final Store store;
    private final Runnable resetter;
    private final BiFunction<String, Integer, Boolean> statusSetter;
    private final List<HttpServer> servers = new ArrayList<>();
    private SocketHub hub;

    private StubServer(Store store, Runnable resetter, BiFunction<String, Integer, Boolean> statusSetter) {
        this.store = store;
        this.resetter = resetter;
        this.statusSetter = statusSetter;
    }

    /** Binds 3000, 8080, 80 and 8000 on 127.0.0.1; a second call returns the running server. */
    public static synchronized StubServer start() {
        if (instance != null) return instance;
        Object other = System.getProperties().get(RUNNING);
        if (other instanceof Runnable) {
            @SuppressWarnings("unchecked")
            BiFunction<String, Integer, Boolean> setter = (BiFunction<String, Integer, Boolean>) System.getProperties().get(STATUS);
            instance = new StubServer(null, (Runnable) other, setter);
            return instance;
        }
        final Store store = new Store();
        final StubServer s = new StubServer(store, new Runnable() {
            @Override
            public void run() {
                synchronized (store) {
                    store.clear();
                }
                store.hub.dropAll();
            }
        }, new BiFunction<String, Integer, Boolean>() {
            @Override
            public Boolean apply(String login, Integer status) {
                synchronized (store) {
                    Store.User u = store.byLogin(login);
                    if (u != null) u.status = status;
                    return u != null;
                }
            }
        });
        // Start from a daemon thread: the servers' threads inherit it and never keep a test JVM alive.
        final Exception[] failed = new Exception[1];
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    s.bind();
                } catch (Exception e) {
                    failed[0] = e;
                }
            }
        }, "stubserver-start");
        t.setDaemon(true);
        t.start();
        try {
            t.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        if (failed[0] != null) {
            s.stopAll();
            throw new IllegalStateException("stand-in server could not start: " + failed[0], failed[0]);
        }
        System.getProperties().put(GCM, new java.util.function.Function<String, String>() {
            @Override
            public String apply(String login) {
                synchronized (store) {
                    Store.User u = store.byLogin(login);
                    return u == null ? null : u.gcm;
                }
            }
        });
        System.getProperties().put(DROP, new Runnable() {
            @Override
            public void run() {
                store.hub.dropAll();
            }
        });
        System.getProperties().put(RUNNING, s.resetter);
        System.getProperties().put(STATUS, s.statusSetter);
        instance = s;
        return s;
    }

    /** Forgets every user, token, post, comment, message, chat, group and upload. */
    public void reset() {
        resetter.run();
    }

    /** For tests: sets a user's status by login (e.g. 9 moderator, 10 super moderator, 2 blocked). */
    public boolean setUserStatus(String login, int status) {
        return statusSetter.apply(login, status);
    }

    /** For tests: the push token the server holds for a login (null if none). */
    @SuppressWarnings("unchecked")
    public String gcmOf(String login) {
        return ((java.util.function.Function<String, String>) System.getProperties().get(GCM)).apply(login);
    }

    /** For tests: closes every websocket connection, as a dropped network would. */
    public void dropSockets() {
        ((Runnable) System.getProperties().get(DROP)).run();
    }

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("stand-in server up: http :" + API_PORT + " :" + GROUP_PORT + " :" + PHOTO_PORT + ", ws :" + SOCKET_PORT);
        Thread.currentThread().join();
    }

    private void bind() throws Exception {
        final MainApi api = new MainApi(store);
        final GroupApi groups = new GroupApi(store);
        hub = new SocketHub(store, SOCKET_PORT);
        store.hub = hub;
        serve(API_PORT, new Router() {
            @Override
            public Res route(Req r) {
                return r.multipart() ? upload(r) : api.route(r);
            }
        });
        serve(GROUP_PORT, new Router() {
            @Override
            public Res route(Req r) {
                return groups.route(r);
            }
        });
        serve(PHOTO_PORT, new Router() {
            @Override
            public Res route(Req r) {
                return photos(r);
            }
        });
        hub.startAndWait();
    }

    private void stopAll() {
        for (HttpServer h : servers) h.stop(0);
        if (hub != null) {
            try {
                hub.stop();
            } catch (Exception ignored) {
                // not started
            }
        }
    }

    interface Router {
        Res route(Req r);
    }

    private void serve(int port, final Router router) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 64);
        ExecutorService pool = Executors.newCachedThreadPool(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "stubserver-http");
                t.setDaemon(true);
                return t;
            }
        });
        server.setExecutor(pool);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                Res res;
                try {
                    Req req = Http.read(ex);
                    synchronized (store) {
                        res = router.route(req);
                    }
                } catch (ApiError e) {
                    res = error(e.status, e.getMessage());
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    res = error(500, String.valueOf(e));
                }
                write(ex, res);
            }
        });
        server.start();
        servers.add(server);
    }

    /** Port 80: multipart uploads (any path), /uploads/<name>, /library/<n>.png, anything else lists the library. */
    private Res photos(Req r) {
        if (r.multipart()) return upload(r);
        if (r.path.startsWith("/uploads/")) {
            byte[] data = store.files.get(r.path.substring("/uploads/".length()));
            if (data == null) throw err(404, "No such file");
            return bytes(contentType(r.path), data);
        }
        if (r.path.startsWith("/library/")) {
            int n = toInt(el(r.path.substring("/library/".length()).replace(".png", "")), 0);
            if (n < 1 || n > Store.LIBRARY_SIZE) throw err(404, "No such picture");
            return bytes("image/png", picture(n));
        }
        // LibraryApi reads the body as Map<String, LinkedList<Photo>>: every top-level value must be a list
        return ok("data", Store.library());
    }

    /** The first file part (normally "file"); a text part "type"/"kind" (or the first text part) names the folder. */
    private Res upload(Req r) {
        Part file = r.parts.get("file");
        if (file == null && !r.parts.isEmpty()) file = r.parts.values().iterator().next();
        if (file == null || file.data.length == 0) throw err(400, "No file");
        String kind = r.s("type") != null ? r.s("type") : r.s("kind");
        if (kind == null && r.body.entrySet().size() > 0) kind = str(r.body.entrySet().iterator().next().getValue());
        return json(200, store.saveUpload(file.filename, file.data, kind));
    }

    private static String contentType(String path) {
        String p = path.toLowerCase();
        if (p.endsWith(".png")) return "image/png";
        if (p.endsWith(".gif")) return "image/gif";
        if (p.endsWith(".webp")) return "image/webp";
        return "image/jpeg";
    }

    /** A plain coloured picture for library entry n. */
    private static byte[] picture(int n) {
        BufferedImage img = new BufferedImage(Store.LIBRARY_W, Store.LIBRARY_H, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        Color[] colors = {new Color(0x3F51B5), new Color(0x009688), new Color(0xFF9800), new Color(0x9C27B0)};
        g.setColor(colors[(n - 1) % colors.length]);
        g.fillRect(0, 0, Store.LIBRARY_W, Store.LIBRARY_H);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }
}
