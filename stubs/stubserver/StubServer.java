// Stand-in for the app's servers (news API, comment service, version and feedback servers, and the
// Facebook graph): one small HTTP server on 127.0.0.1:80 that answers from the data files in
// stubs/data. stubs/hosts maps the servers' names to this machine.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

public class StubServer {
    private static final File DATA = new File("stubs/data");

    /** Every request's path and query, in the order they came. */
    public static final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
    /** Feedback messages kept, as their form fields. */
    public static final List<Map<String, String>> messages = Collections.synchronizedList(new ArrayList<Map<String, String>>());
    private static final Map<String, JSONArray> comments = new HashMap<String, JSONArray>();
    private static HttpServer server;

    public static synchronized void start() throws IOException {
        if (server != null) return;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        server.createContext("/", StubServer::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
    }

    /** Stops answering, as a server that cannot be reached does; start() brings it back. */
    public static synchronized void stop() {
        server.stop(0);
        server = null;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        requests.add(exchange.getRequestURI().toString());
        Map<String, String> form = form(exchange.getRequestURI().getRawQuery());
        form.putAll(form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        String url = form.get("url");
        byte[] body;
        try {
            if (path.equals("/ahSite/getSitesV3") || path.equals("/ahSite/getSitesByIds")) {
                JSONArray all = new JSONArray(read("sites.json")), found = new JSONArray();
                for (int i = 0; i < all.length(); i++) {
                    JSONObject site = all.getJSONObject(i);
                    if (path.endsWith("V3") ? site.getString("cat").equals(form.get("cat"))
                            : form.get("ids").contains("_" + site.getInt("id") + "_")) found.put(site);
                }
                body = bytes(found.toString());
            } else if (path.equals("/ahSite/getCommentsByUrl")) {
                body = bytes(commentsOf(url).toString());
            } else if (path.equals("/ahSite/getCommentCountByUrl")) {
                body = bytes("{\"rec\":{\"count\":" + commentsOf(url).length() + "}}");
            } else if (path.equals("/ahSite/saveComment")) {
                commentsOf(url).put(new JSONObject(form));
                body = bytes("{\"result\":1}");
            } else if (path.equals("/ahMessage/send")) {
                messages.add(form);
                System.out.println("Feedback: " + form);
                body = bytes("1");
            } else if (path.equals("/appVersion/getVersion")) {
                body = bytes(read("version.json"));
            } else if (path.equals("/me")) {
                body = bytes(read("me.json"));
            } else {
                body = Files.readAllBytes(new File(DATA, path.endsWith("/picture") ? "picture.png" : path).toPath());
            }
            exchange.sendResponseHeaders(200, body.length);
        } catch (Exception e) {
            body = bytes(e.toString());
            exchange.sendResponseHeaders(404, body.length);
        }
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        } catch (IOException e) {
            // the reader went away, as a stopped radio stream does
        }
    }

    private static synchronized JSONArray commentsOf(String url) {
        if (!comments.containsKey(url)) comments.put(url, new JSONArray());
        return comments.get(url);
    }

    private static Map<String, String> form(String encoded) {
        Map<String, String> fields = new HashMap<String, String>();
        if (encoded == null || encoded.isEmpty()) return fields;
        for (String pair : encoded.split("&")) {
            String[] kv = pair.split("=", 2);
            fields.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                    kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return fields;
    }

    private static String read(String name) throws IOException {
        return new String(Files.readAllBytes(new File(DATA, name).toPath()), StandardCharsets.UTF_8);
    }

    private static byte[] bytes(String text) {
        return text.getBytes(StandardCharsets.UTF_8);
    }
}
