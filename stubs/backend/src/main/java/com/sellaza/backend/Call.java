/* Stand-in for the app's backend: one request, with its query, form and multipart fields. */
package com.sellaza.backend;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

public class Call {

    public final BackendServer server;
    public final HttpExchange exchange;
    public final String path;
    public final Map<String, String> params = new HashMap<>();
    /** Uploaded files of a multipart body, by field name. */
    public final Map<String, byte[]> files = new HashMap<>();
    /** Every uploaded file in order, by field name (several may share one name, e.g. "media[]"). */
    public final List<Map.Entry<String, byte[]>> fileParts = new ArrayList<>();
    public final byte[] body;

    Call(BackendServer server, HttpExchange ex) throws IOException {
        this.server = server;
        this.exchange = ex;
        this.path = ex.getRequestURI().getPath();
        parseForm(ex.getRequestURI().getRawQuery());
        String encoding = ex.getRequestHeaders().getFirst("Content-Encoding");
        body = readAll("gzip".equalsIgnoreCase(encoding)
                ? new GZIPInputStream(ex.getRequestBody()) : ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            parseMultipart(type.substring(type.indexOf("boundary=") + 9));
        } else if (type == null || type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8));
        }
    }

    public String param(String name) {
        return params.get(name);
    }

    public String param(String name, String otherwise) {
        String v = params.get(name);
        return v == null || v.isEmpty() ? otherwise : v;
    }

    public int intParam(String name, int otherwise) {
        try {
            return Integer.parseInt(params.get(name).trim());
        } catch (RuntimeException e) {
            return otherwise;
        }
    }

    public String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    private void parseForm(String raw) throws IOException {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    private void parseMultipart(String boundary) {
        byte[] sep = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split(new String(sep, StandardCharsets.ISO_8859_1))) {
            int headEnd = part.indexOf("\r\n\r\n");
            if (headEnd < 0) {
                continue;
            }
            String head = part.substring(0, headEnd);
            String content = part.substring(headEnd + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            String name = attr(head, "name");
            if (name == null) {
                continue;
            }
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (attr(head, "filename") != null) {
                files.put(name, bytes);
                fileParts.add(new AbstractMap.SimpleEntry<>(name, bytes));
            } else {
                params.put(name, new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    private static String attr(String head, String key) {
        int i = head.indexOf(key + "=\"");
        if (i < 0) {
            return null;
        }
        int start = i + key.length() + 2;
        return head.substring(start, head.indexOf('"', start));
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
