package lexika_api;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.Collator;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the lexika web API, which can't be reached from here. It serves the three calls of
 * LexikaApiService on a free loopback port from stubs/api/lexika-api-data.json:
 * GET 155540 (keyword previews of the lexika asked for, optionally matching lsuchwort), GET 155541
 * with a numeric nid (one entry, 404 if unknown) and GET 155541?nid=stichwortdestages (an entry
 * picked by the date). The app is pointed at it with the system property lexika.baseUrl.
 */
public final class LexikaApiStandIn {

    private static final String DATA_FILE = "stubs/api/lexika-api-data.json";
    private static final Gson GSON = new Gson();

    private static HttpServer server;
    private static int port;
    private static List<Entry> entries;

    private LexikaApiStandIn() {
    }

    /**
     * Starts the server, on the port it had before if it was stopped, and returns its base URL.
     */
    public static synchronized String start() throws IOException {
        if (server == null) {
            try (Reader reader = Files.newBufferedReader(Paths.get(DATA_FILE), StandardCharsets.UTF_8)) {
                entries = GSON.fromJson(reader, Data.class).entries;
            }
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            port = server.getAddress().getPort();
            server.createContext("/155540", exchange -> respond(exchange, stichworte(query(exchange))));
            server.createContext("/155541", exchange -> respond(exchange, eintrag(query(exchange))));
            server.start();
        }
        return baseUrl();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private static String baseUrl() {
        return "http://127.0.0.1:" + port + "/";
    }

    private static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> query = new HashMap<>();
        String rawQuery = exchange.getRequestURI().getRawQuery();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                String[] keyValue = pair.split("=", 2);
                query.put(decode(keyValue[0]), keyValue.length > 1 ? decode(keyValue[1]) : "");
            }
        }
        return query;
    }

    private static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Previews of the entries of every lexikon with "lexika-typ[N]=1" whose title contains lsuchwort,
     * sorted by title from its first letter or digit, ignoring case and accents.
     */
    private static Object stichworte(Map<String, String> query) {
        Set<Integer> lexikonIds = new HashSet<>();
        for (Map.Entry<String, String> parameter : query.entrySet()) {
            if (parameter.getKey().matches("lexika-typ\\[\\d+]") && parameter.getValue().equals("1")) {
                lexikonIds.add(Integer.parseInt(parameter.getKey().replaceAll("\\D", "")));
            }
        }
        String suchwort = query.getOrDefault("lsuchwort", "").toLowerCase(Locale.GERMAN);
        List<Entry> found = new ArrayList<>();
        for (Entry entry : entries) {
            if (lexikonIds.contains(entry.lex_id) && entry.title.toLowerCase(Locale.GERMAN).contains(suchwort)) {
                found.add(entry);
            }
        }
        Collator collator = Collator.getInstance(Locale.GERMAN);
        collator.setStrength(Collator.PRIMARY);
        found.sort((a, b) -> collator.compare(fromFirstLetterOrDigit(a.title), fromFirstLetterOrDigit(b.title)));

        List<Map<String, Object>> previews = new ArrayList<>();
        for (Entry entry : found) {
            Map<String, Object> preview = new LinkedHashMap<>();
            preview.put("nid", entry.nid);
            preview.put("lex_id", entry.lex_id);
            preview.put("title", entry.title);
            previews.add(preview);
        }
        return previews;
    }

    private static String fromFirstLetterOrDigit(String text) {
        return text.replaceFirst("^[^\\p{L}\\p{Nd}]+", "");
    }

    /**
     * The entry of the nid, its "see also" nids turned into titles and links; the keyword of the day
     * is the entry that the date picks, with its content as plain text. Null for an unknown nid.
     */
    private static Object eintrag(Map<String, String> query) {
        String nid = query.getOrDefault("nid", "");
        if (nid.equals("stichwortdestages")) {
            Entry entry = entries.get((int) (LocalDate.now().toEpochDay() % entries.size()));
            Map<String, Object> model = fields(entry);
            model.put("content", entry.content.replaceAll("<[^>]+>", ""));
            return model;
        }
        Entry entry = find(nid);
        if (entry == null) {
            return null;
        }
        Map<String, Object> model = fields(entry);
        List<Map<String, String>> sieheAuch = new ArrayList<>();
        for (int sieheAuchNid : entry.sieheAuch) {
            Map<String, String> link = new LinkedHashMap<>();
            link.put("title", find(String.valueOf(sieheAuchNid)).title);
            link.put("url-ajax", baseUrl() + "155541?nid=" + sieheAuchNid);
            sieheAuch.add(link);
        }
        model.put("siehe-auch", sieheAuch);
        return model;
    }

    private static Entry find(String nid) {
        for (Entry entry : entries) {
            if (String.valueOf(entry.nid).equals(nid)) {
                return entry;
            }
        }
        return null;
    }

    private static Map<String, Object> fields(Entry entry) {
        Map<String, Object> model = new LinkedHashMap<>();
        model.put("nid", entry.nid);
        model.put("lex_id", entry.lex_id);
        model.put("title", entry.title);
        model.put("dachzeile", entry.dachzeile);
        model.put("content", entry.content);
        model.put("footer", entry.footer);
        model.put("url-www", entry.urlWww);
        return model;
    }

    private static void respond(HttpExchange exchange, Object answer) throws IOException {
        byte[] body = (answer == null ? "{\"error\":\"not found\"}" : GSON.toJson(answer)).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(answer == null ? 404 : 200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static class Data {
        List<Entry> entries;
    }

    private static class Entry {
        int nid;
        int lex_id;
        String title;
        String dachzeile;
        String content;
        @SerializedName("siehe-auch")
        List<Integer> sieheAuch = new ArrayList<>();
        String footer;
        @SerializedName("url-www")
        String urlWww;
    }
}
