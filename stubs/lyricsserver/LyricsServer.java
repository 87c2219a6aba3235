// Stand-in for the lyrics API server and the two cover-image hosts, which can't be had here.
// It serves every endpoint of com.garrara.services.LyricsApi from lyrics-data.json beside this
// file, and the cover files that the data names from files/. The app's addresses stay as written:
// clients reach this server as their HTTP proxy (http.proxyHost / http.proxyPort), and it routes
// each request by its path, whatever the host.
package lyricsserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LyricsServer {
    /** Albums per page of App_get_album. */
    static final int PAGE_SIZE = 4;

    static class Album {
        String id;
        String album_name;
        String album_image;
        boolean old;
    }

    static class Actor {
        String id;
        String actore_name;
    }

    static class Song {
        String song_id;
        String song_name;
        String album_id;
        List<String> actor_ids;
        String singer_name;
        String lyrics_by;
        String composed_by;
        String lyrics_description;
    }

    static class Data {
        List<Album> albums;
        List<Actor> actors;
        List<Song> songs;
    }

    private final Gson gson = new Gson();
    private final Path dir;
    private final Data data;
    private final HttpServer server;
    /** Every request served, as "host/path", in order. */
    public final List<String> requests = Collections.synchronizedList(new ArrayList<String>());

    public LyricsServer(Path dir, int port) throws IOException {
        this.dir = dir;
        this.data = gson.fromJson(new String(Files.readAllBytes(dir.resolve("lyrics-data.json")),
                StandardCharsets.UTF_8), Data.class);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /**
     * Starts a server on a free port with the data in stubs/lyricsserver, and points this JVM's
     * HTTP proxy at it.
     */
    public static LyricsServer startAsProxy() throws IOException {
        LyricsServer server = new LyricsServer(Paths.get("stubs", "lyricsserver"), 0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        return server;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        URI uri = exchange.getRequestURI();
        String host = uri.getHost() != null ? uri.getHost() : exchange.getRequestHeaders().getFirst("Host");
        String path = uri.getPath();
        requests.add(host + path);
        Map<String, String> form = readForm(exchange);
        String route = exchange.getRequestMethod() + " " + path;
        if (route.startsWith("GET /files/")) {
            sendCover(exchange, path.substring("/files/".length()));
            return;
        }
        JsonObject answer = new JsonObject();
        switch (route) {
            case "POST /TamilLyrics/AlbumMaster/App_get_album":
                albumPage(answer, form.get("page"));
                break;
            case "GET /TamilLyrics/AlbumMaster/App_get_album_a_to_z": {
                List<Album> sorted = new ArrayList<>(data.albums);
                sorted.sort(Comparator.comparing((Album a) -> a.album_name, String.CASE_INSENSITIVE_ORDER));
                answer.add("data", albums(sorted));
                break;
            }
            case "GET /TamilLyrics/LyricsMaster/App_Get_Old_Movie": {
                List<Album> old = new ArrayList<>();
                for (Album album : data.albums) {
                    if (album.old) {
                        old.add(album);
                    }
                }
                answer.add("data", albums(old));
                answer.addProperty("total_page", 1);
                break;
            }
            case "GET /TamilLyrics/LyricsMaster/App_Get_ActoreList": {
                JsonArray list = new JsonArray();
                for (Actor actor : data.actors) {
                    list.add(gson.toJsonTree(actor));
                }
                answer.add("data", list);
                break;
            }
            case "POST /TamilLyrics/LyricsMaster/App_Get_SongList":
                answer.add("data", songItems(form.get("album_id"), null));
                break;
            case "POST /TamilLyrics/LyricsMaster/App_SearchData":
                answer.add("data", songItems(null, form.get("filtername")));
                break;
            case "POST /TamilLyrics/LyricsMaster/App_Get_SongList_By_Actore": {
                JsonArray list = new JsonArray();
                for (Song song : data.songs) {
                    if (song.actor_ids.contains(form.get("actore_id"))) {
                        JsonObject movie = new JsonObject();
                        movie.addProperty("id", song.song_id);
                        movie.addProperty("song_name", song.song_name);
                        list.add(movie);
                    }
                }
                answer.add("data", list);
                break;
            }
            case "POST /TamilLyrics/LyricsMaster/App_Get_Lyrics_By_Song":
                answer.add("data", lyrics(form.get("song_id")));
                break;
            default:
                send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
                return;
        }
        send(exchange, 200, "application/json", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    /** Page numbers start at 1; a page past the end, or no number, has no albums. */
    private void albumPage(JsonObject answer, String pageValue) {
        int page;
        try {
            page = Integer.parseInt(pageValue);
        } catch (NumberFormatException e) {
            page = 0;
        }
        int from = (page - 1) * PAGE_SIZE;
        List<Album> albums = page < 1 || from >= data.albums.size() ? new ArrayList<Album>()
                : data.albums.subList(from, Math.min(from + PAGE_SIZE, data.albums.size()));
        answer.add("data", albums(albums));
        answer.addProperty("page", page);
        answer.addProperty("total_page", (data.albums.size() + PAGE_SIZE - 1) / PAGE_SIZE);
    }

    private JsonArray albums(List<Album> albums) {
        JsonArray list = new JsonArray();
        for (Album album : albums) {
            JsonObject item = new JsonObject();
            item.addProperty("id", album.id);
            item.addProperty("album_name", album.album_name);
            item.addProperty("album_image", album.album_image);
            list.add(item);
        }
        return list;
    }

    private Album album(String id) {
        for (Album album : data.albums) {
            if (album.id.equals(id)) {
                return album;
            }
        }
        return null;
    }

    /** Songs of the album with albumId, or else songs whose name holds filter, in any case. */
    private JsonArray songItems(String albumId, String filter) {
        JsonArray list = new JsonArray();
        for (Song song : data.songs) {
            boolean match = albumId != null ? song.album_id.equals(albumId)
                    : filter != null && song.song_name.toLowerCase().contains(filter.toLowerCase());
            if (match) {
                Album album = album(song.album_id);
                JsonObject item = new JsonObject();
                item.addProperty("song_id", song.song_id);
                item.addProperty("song_name", song.song_name);
                item.addProperty("album_name", album.album_name);
                item.addProperty("image", album.album_image);
                list.add(item);
            }
        }
        return list;
    }

    private JsonArray lyrics(String songId) {
        JsonArray list = new JsonArray();
        for (Song song : data.songs) {
            if (song.song_id.equals(songId)) {
                JsonObject item = new JsonObject();
                item.addProperty("album_name", album(song.album_id).album_name);
                item.addProperty("song_name", song.song_name);
                item.addProperty("lyrics_description", song.lyrics_description);
                JsonArray cast = new JsonArray();
                for (Actor actor : data.actors) {
                    if (song.actor_ids.contains(actor.id)) {
                        JsonObject name = new JsonObject();
                        name.addProperty("name", actor.actore_name);
                        JsonObject member = new JsonObject();
                        member.add("Actore", name);
                        cast.add(member);
                    }
                }
                item.add("actore_name", cast);
                item.addProperty("singer_name", song.singer_name);
                item.addProperty("lyrics_by", song.lyrics_by);
                item.addProperty("composed_by", song.composed_by);
                list.add(item);
            }
        }
        return list;
    }

    /** Only covers that the data names are served. */
    private void sendCover(HttpExchange exchange, String name) throws IOException {
        for (Album album : data.albums) {
            if (album.album_image.equals(name)) {
                send(exchange, 200, "image/png", Files.readAllBytes(dir.resolve("files").resolve(name)));
                return;
            }
        }
        send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
    }

    private static Map<String, String> readForm(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        String body;
        try (InputStream in = exchange.getRequestBody()) {
            body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                        URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
