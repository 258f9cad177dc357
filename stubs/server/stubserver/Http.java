/*
 * Stand-in (not the real backend): request/response plumbing and JSON helpers shared by the
 * in-memory stand-in server in this package (see StubServer).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Http {

    private Http() {
    }

    /** An error answer: HTTP status plus {code, error:true, message}. */
    static final class ApiError extends RuntimeException {
        final int status;

        ApiError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    static ApiError err(int status, String message) {
        return new ApiError(status, message);
    }

    /** Seconds since the epoch (real time, also under Robolectric's fake clock). */
    static long now() {
        return Instant.now().getEpochSecond();
    }

    // ---- requests ----

    static final class Part {
        String name, filename, type;
        byte[] data;
    }

    static final class Req {
        String method, path, type = "";
        Headers headers;
        byte[] raw = new byte[0];
        final Map<String, String> query = new HashMap<>();
        JsonObject body = new JsonObject();
        final Map<String, Part> parts = new LinkedHashMap<>();

        String header(String name) {
            return headers == null ? null : headers.getFirst(name);
        }

        /** The raw token from the Authorization header ("" when anonymous). */
        String token() {
            String t = header("Authorization");
            if (t == null) return "";
            t = t.trim();
            return t.startsWith("Bearer ") ? t.substring(7).trim() : t;
        }

        JsonElement get(String key) {
            JsonElement e = body.get(key);
            if (e == null || e.isJsonNull()) {
                String q = query.get(key);
                return q == null ? null : new JsonPrimitive(q);
            }
            return e;
        }

        boolean has(String key) {
            return get(key) != null;
        }

        int i(String key, int def) {
            return toInt(get(key), def);
        }

        /** The first non-zero of several candidate keys. */
        int i(String... keys) {
            for (String k : keys) {
                int v = i(k, 0);
                if (v != 0) return v;
            }
            return 0;
        }

        String s(String key) {
            return str(get(key));
        }

        List<Integer> ints(String key) {
            List<Integer> out = new ArrayList<>();
            JsonElement e = get(key);
            if (e == null) return out;
            if (e.isJsonArray()) {
                for (JsonElement x : e.getAsJsonArray()) {
                    int v = toInt(x, 0);
                    if (v != 0) out.add(v);
                }
            } else {
                int v = toInt(e, 0);
                if (v != 0) out.add(v);
            }
            return out;
        }

        List<String> strings(String key) {
            List<String> out = new ArrayList<>();
            JsonElement e = get(key);
            if (e == null) return out;
            if (e.isJsonArray()) {
                for (JsonElement x : e.getAsJsonArray()) {
                    String v = str(x);
                    if (v != null && !v.trim().isEmpty()) out.add(v.trim());
                }
            } else if (str(e) != null && !str(e).trim().isEmpty()) {
                out.add(str(e).trim());
            }
            return out;
        }

        boolean multipart() {
            return type.startsWith("multipart/");
        }
    }

    static Req read(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.method = ex.getRequestMethod().toUpperCase();
        r.headers = ex.getRequestHeaders();
        String ct = r.header("Content-Type");
        r.type = ct == null ? "" : ct.toLowerCase();
        // OkHttp trims the odd spaces Retrofit paths carry; be lenient with %20 and doubled slashes all the same.
        String path = URLDecoder.decode(ex.getRequestURI().getRawPath(), "UTF-8").trim().replaceAll("/+", "/");
        while (path.length() > 1 && (path.endsWith("/") || path.endsWith(" "))) path = path.substring(0, path.length() - 1).trim();
        r.path = path.isEmpty() ? "/" : path;
        parseForm(ex.getRequestURI().getRawQuery(), r.query);
        r.raw = readAll(ex.getRequestBody());
        if (r.multipart()) {
            parseMultipart(r);
        } else if (r.type.contains("x-www-form-urlencoded")) {
            Map<String, String> form = new HashMap<>();
            parseForm(new String(r.raw, StandardCharsets.UTF_8), form);
            for (Map.Entry<String, String> e : form.entrySet()) r.body.addProperty(e.getKey(), e.getValue());
        } else if (r.raw.length > 0) {
            try {
                JsonElement e = new JsonParser().parse(new String(r.raw, StandardCharsets.UTF_8));
                if (e.isJsonObject()) r.body = e.getAsJsonObject();
            } catch (RuntimeException bad) {
                throw err(400, "Malformed JSON body");
            }
        }
        return r;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void parseForm(String s, Map<String, String> into) throws IOException {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            into.put(k, v);
        }
    }

    /** multipart/form-data: file parts go to parts, text parts (JSON-quoted by Retrofit's Gson converter or not) to body. */
    private static void parseMultipart(Req r) {
        int b = r.type.indexOf("boundary=");
        if (b < 0) throw err(400, "Multipart body without boundary");
        String boundary = r.header("Content-Type").substring(b + 9).split(";")[0].trim();
        if (boundary.startsWith("\"")) boundary = boundary.substring(1, boundary.length() - 1);
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] raw = r.raw;
        int pos = indexOf(raw, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < raw.length && raw[start] == '-' && raw[start + 1] == '-') break;
            start += 2; // CRLF after the delimiter
            int next = indexOf(raw, delim, start);
            if (next < 0) break;
            int headEnd = indexOf(raw, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0 || headEnd > next) break;
            String head = new String(raw, start, headEnd - start, StandardCharsets.UTF_8);
            int dataStart = headEnd + 4;
            int dataEnd = Math.max(dataStart, next - 2); // CRLF before the next delimiter
            Part p = new Part();
            p.data = new byte[dataEnd - dataStart];
            System.arraycopy(raw, dataStart, p.data, 0, p.data.length);
            for (String line : head.split("\r\n")) {
                String lower = line.toLowerCase();
                if (lower.startsWith("content-disposition:")) {
                    p.name = param(line, "name");
                    p.filename = param(line, "filename");
                } else if (lower.startsWith("content-type:")) {
                    p.type = line.substring(13).trim();
                }
            }
            if (p.name != null) {
                if (p.filename != null) {
                    r.parts.put(p.name, p);
                } else {
                    String v = new String(p.data, StandardCharsets.UTF_8).trim();
                    if (v.length() > 1 && v.startsWith("\"") && v.endsWith("\"")) v = v.substring(1, v.length() - 1);
                    r.body.addProperty(p.name, v);
                }
            }
            pos = next;
        }
    }

    private static String param(String header, String name) {
        for (String piece : header.split(";")) {
            String t = piece.trim();
            if (t.startsWith(name + "=")) {
                String v = t.substring(name.length() + 1).trim();
                return v.startsWith("\"") && v.endsWith("\"") && v.length() > 1 ? v.substring(1, v.length() - 1) : v;
            }
        }
        return null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    // ---- responses ----

    static final class Res {
        int status = 200;
        JsonElement json;
        byte[] bytes;
        String type = "application/json; charset=UTF-8";
        final Map<String, String> headers = new LinkedHashMap<>();

        Res header(String k, Object v) {
            headers.put(k, String.valueOf(v));
            return this;
        }
    }

    static Res json(int status, JsonElement body) {
        Res r = new Res();
        r.status = status;
        r.json = body;
        return r;
    }

    static Res ok(Object... kv) {
        return json(200, obj(kv));
    }

    static Res bytes(String type, byte[] data) {
        Res r = new Res();
        r.type = type;
        r.bytes = data;
        return r;
    }

    static Res error(int status, String message) {
        return json(status, obj("code", status, "error", true, "message", message, "data", null));
    }

    static void write(HttpExchange ex, Res r) throws IOException {
        byte[] out = r.bytes != null ? r.bytes
                : (r.json == null ? JsonNull.INSTANCE : r.json).toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", r.type);
        for (Map.Entry<String, String> h : r.headers.entrySet()) ex.getResponseHeaders().set(h.getKey(), h.getValue());
        boolean head = "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(r.status, head ? -1 : out.length);
        if (!head) {
            OutputStream os = ex.getResponseBody();
            os.write(out);
            os.close();
        }
        ex.close();
    }

    // ---- JSON helpers ----

    static JsonElement el(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof Collection) return arr((Collection<?>) v);
        return new JsonPrimitive(String.valueOf(v));
    }

    /** obj("a", 1, "b", "x") → {"a":1,"b":"x"} */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) o.add((String) kv[i], el(kv[i + 1]));
        return o;
    }

    static JsonArray arr(Collection<?> items) {
        JsonArray a = new JsonArray();
        for (Object o : items) a.add(el(o));
        return a;
    }

    static int toInt(JsonElement e, int def) {
        if (e == null || e.isJsonNull() || !e.isJsonPrimitive()) return def;
        JsonPrimitive p = e.getAsJsonPrimitive();
        if (p.isBoolean()) return p.getAsBoolean() ? 1 : 0;
        try {
            return (int) Double.parseDouble(p.getAsString().trim());
        } catch (NumberFormatException ex) {
            return def;
        }
    }

    static String str(JsonElement e) {
        if (e == null || e.isJsonNull()) return null;
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    static boolean contains(String hay, String needle) {
        return needle == null || (hay != null && hay.toLowerCase().contains(needle.toLowerCase()));
    }

    /** count/offset paging; count 0 means "the default". */
    static <T> List<T> page(List<T> all, int offset, int count, int def) {
        int c = count > 0 ? count : def;
        int from = Math.max(0, Math.min(offset, all.size()));
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + c)));
    }
}
