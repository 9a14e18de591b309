/*
 * Stand-in for the app's back end (pharmacie.php, garde.php, blog.php), which can't be had here: a
 * small HTTP server on 127.0.0.1 that computes each answer from a data file, read again at each
 * request, and the query. The file holds "pharmacies" (each with the date it last changed,
 * "updated"), "blogs" and "gardes" (a weekly roster: "day" 1 is Monday, 7 Sunday).
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;

public class BackEnd {

    private final File data;
    private final HttpServer server;

    /** Serves data on 127.0.0.1 at port (0: any free port). */
    public BackEnd(File data, int port) throws IOException {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::answer);
        server.start();
    }

    /** The API's base URL. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        JsonObject all;
        try (Reader reader = Files.newBufferedReader(data.toPath(), StandardCharsets.UTF_8)) {
            all = new Gson().fromJson(reader, JsonObject.class);
        } catch (JsonParseException e) {
            // a data file that can't be read is the server's own error
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
            return;
        }
        String date = "";
        String query = exchange.getRequestURI().getRawQuery();
        for (String parameter : query == null ? new String[0] : query.split("&")) {
            if (parameter.startsWith("date=")) date = URLDecoder.decode(parameter.substring(5), "UTF-8");
        }
        JsonArray answer = new JsonArray();
        int status = 200;
        switch (exchange.getRequestURI().getPath()) {
            case "/pharmacie.php":
                // yyyy-MM-dd dates compare as strings
                for (JsonElement pharmacy : all.getAsJsonArray("pharmacies")) {
                    if (pharmacy.getAsJsonObject().get("updated").getAsString().compareTo(date) >= 0) answer.add(pharmacy);
                }
                break;
            case "/garde.php":
                try {
                    int day = LocalDate.parse(date).getDayOfWeek().getValue();
                    for (JsonElement garde : all.getAsJsonArray("gardes")) {
                        if (garde.getAsJsonObject().get("day").getAsInt() == day) answer.add(garde);
                    }
                } catch (DateTimeParseException e) {
                    status = 400;
                }
                break;
            case "/blog.php":
                answer = all.getAsJsonArray("blogs");
                break;
            default:
                status = 404;
        }
        byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
