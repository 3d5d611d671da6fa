// Stand-in for the app's server at https://univ-list.example/, which can't be had here. It serves
// selectUniv.php?Spe=<id> on 127.0.0.1 from universities.tsv beside it: the universities that
// offer that speciality, as {"allpic":[{"id_Univ":<id>,"Univ":"<name>"},…]}.
package univlist;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public class UnivListServer {

    private final HttpServer server;

    // Listens on 127.0.0.1 at the given port (0: any free one).
    public UnivListServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/selectUniv.php", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                byte[] body = selectUniv(param(exchange.getRequestURI().getRawQuery(), "Spe")).getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
        });
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private static String param(String query, String name) {
        for (String pair : query == null ? new String[0] : query.split("&")) {
            if (pair.startsWith(name + "=")) {
                return URLDecoder.decode(pair.substring(name.length() + 1), StandardCharsets.UTF_8);
            }
        }
        return "";
    }

    private static String selectUniv(String spe) throws IOException {
        JSONArray allpic = new JSONArray();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                UnivListServer.class.getResourceAsStream("universities.tsv"), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                String[] columns = line.split("\t");
                if (line.startsWith("#") || columns.length < 3) {
                    continue;
                }
                if (Arrays.asList(columns[2].split(",")).contains(spe.trim())) {
                    allpic.put(new JSONObject().put("id_Univ", Integer.parseInt(columns[0])).put("Univ", columns[1]));
                }
            }
            return new JSONObject().put("allpic", allpic).toString();
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }
}
