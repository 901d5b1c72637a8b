/*
 * Stand-in for the app's config backend (the server behind ApiConfig.baseUrl + "api.php"), which
 * can't be had here. A small local HTTP server: it answers POST /api.php with the entry that its JSON
 * file (api.json beside this class by default) keeps for the posted form field "package", in the shape
 * SplashActivity reads ({"appdetail": {...}, "adsdetail": [...]}); an unknown package gets 404.
 * The file is read on every request, so editing it changes the next answer; "{base}" in it stands for
 * this server's own address. Any other GET is answered with the PNG or HTML file of that path in the
 * JSON file's folder (the More Apps icons and the privacy page that the entries name), or 404.
 * Start: AppDetailsServer.start(port, file) from a run or test (port 0 picks a free one), or main.
 */
package appdetails;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class AppDetailsServer {
    public static final String DEFAULT_FILE = "stubs/appdetails/api.json";

    private final HttpServer server;
    private final File file;

    private AppDetailsServer(HttpServer server, File file) {
        this.server = server;
        this.file = file;
    }

    public static AppDetailsServer start(int port, File file) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        AppDetailsServer s = new AppDetailsServer(http, file);
        http.createContext("/api.php", s::answer);
        http.createContext("/", s::serveFile);
        http.start();
        return s;
    }

    /** The base URL to give ApiConfig (through the "api.base.url" setting). */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        try {
            if (!"POST".equals(exchange.getRequestMethod())) {
                reply(exchange, 405, "{}");
                return;
            }
            String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String pkg = null;
            for (String pair : form.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0 && URLDecoder.decode(pair.substring(0, eq), "UTF-8").equals("package")) {
                    pkg = URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                }
            }
            JsonObject apps = JsonParser.parseString(
                    new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
            JsonElement entry = pkg == null ? null : apps.get(pkg);
            if (entry == null) {
                reply(exchange, 404, "{}");
            } else {
                reply(exchange, 200, entry.toString().replace("{base}", baseUrl()));
            }
        } catch (RuntimeException e) {
            reply(exchange, 500, "{}");
        }
    }

    private void serveFile(HttpExchange exchange) throws IOException {
        File folder = file.getAbsoluteFile().getParentFile();
        File served = new File(folder, exchange.getRequestURI().getPath()).getCanonicalFile();
        boolean png = served.getName().endsWith(".png");
        if (!"GET".equals(exchange.getRequestMethod()) || !served.isFile() || !(png || served.getName().endsWith(".html"))
                || !served.toPath().startsWith(folder.getCanonicalFile().toPath())) {
            reply(exchange, 404, "{}");
            return;
        }
        String type = png ? "image/png" : "text/html; charset=utf-8";
        reply(exchange, 200, type, Files.readAllBytes(served.toPath()));
    }

    private static void reply(HttpExchange exchange, int code, String body) throws IOException {
        reply(exchange, code, "application/json; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }

    private static void reply(HttpExchange exchange, int code, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** java appdetails.AppDetailsServer [port] [file]: serves until stopped. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        File file = new File(args.length > 1 ? args[1] : DEFAULT_FILE);
        AppDetailsServer s = start(port, file);
        System.out.println("app-details stand-in on " + s.baseUrl() + "api.php, answers from " + file);
    }
}
