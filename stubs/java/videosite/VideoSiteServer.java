/*
 * Working replacement for the video site's API server (not reachable from here). It serves the
 * files of its media folder: GET /video?url=<link> answers, for a link ending in /v/<id> whose
 * <id>.mp4 is in the folder, the video's page with its state embedded as JSON; 404 for an unknown
 * id; the site's plain home page (no state) for a link to no video. GET /media/<name> serves a
 * file with its length.
 *
 * Run: java -cp target/classes videosite.VideoSiteServer [port] [media folder]
 */
package videosite;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class VideoSiteServer {
    private static final Pattern VIDEO_LINK = Pattern.compile("/v/([A-Za-z0-9_-]+)/?(\\?.*)?$");

    public static HttpServer start(int port, final File mediaDir) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/video", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String query = exchange.getRequestURI().getRawQuery();
                String link = query != null && query.startsWith("url=")
                        ? URLDecoder.decode(query.substring(4), "UTF-8") : "";
                Matcher matcher = VIDEO_LINK.matcher(link);
                if (!matcher.find()) {
                    send(exchange, 200, "text/html", "<html><body><h1>Video site</h1></body></html>".getBytes(StandardCharsets.UTF_8));
                    return;
                }
                String id = matcher.group(1);
                if (!new File(mediaDir, id + ".mp4").isFile()) {
                    send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
                    return;
                }
                String media = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/media/" + id;
                String state = "{\"entities\":{\"" + id + "\":{\"thumbnail\":\"" + media + ".jpg\","
                        + "\"content_url\":\"" + media + ".mp4\",\"audio\":{\"url\":\"" + media + ".mp3\"}}}}";
                String page = "<html><head><title>Video " + id + "</title></head><body>\n"
                        + "<script id=\"__STATE__\" type=\"application/json\">" + state + "</script>\n"
                        + "</body></html>";
                send(exchange, 200, "text/html", page.getBytes(StandardCharsets.UTF_8));
            }
        });
        server.createContext("/media/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                File file = new File(mediaDir, new File(exchange.getRequestURI().getPath()).getName());
                if (!file.isFile()) {
                    send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
                    return;
                }
                send(exchange, 200, "application/octet-stream", Files.readAllBytes(file.toPath()));
            }
        });
        server.start();
        return server;
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8931;
        File media = new File(args.length > 1 ? args[1] : "stubs/videosite/media");
        start(port, media);
        System.out.println("Video site stand-in on http://127.0.0.1:" + port + "/ serving " + media.getAbsolutePath());
    }
}
