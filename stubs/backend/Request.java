/*
 * Backend stand-in: one request as a handler sees it: the path, every query and form field
 * merged into one map, and the uploaded files of a multipart body.
 */
package backend;

import java.util.HashMap;
import java.util.Map;

public class Request {
    public final String method;
    public final String path;
    public final Map<String, String> params = new HashMap<>();
    public final Map<String, byte[]> files = new HashMap<>();
    public byte[] body = new byte[0];
    /** The server's own address, e.g. http://127.0.0.1:40123, for URLs in answers. */
    public final String base;

    Request(String method, String path, String base) {
        this.method = method;
        this.path = path;
        this.base = base;
    }

    public String get(String name) {
        return params.get(name);
    }

    public String get(String name, String fallback) {
        String v = params.get(name);
        return v == null || v.isEmpty() ? fallback : v;
    }

    public int getInt(String name, int fallback) {
        try {
            return Integer.parseInt(params.get(name).trim());
        } catch (Exception e) {
            return fallback;
        }
    }
}
