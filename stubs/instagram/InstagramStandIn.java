// Stand-in for Instagram's server, which can't be had here: a local HTTP server that plays the
// post endpoint for the files in a folder. GET /p/<code>?__a=1 answers the post JSON built from
// the files in <folder>/<code>/ (several files make a post of several items), and
// GET /media/<code>/<file> serves a file, with byte ranges. Run by hand:
// java -cp target/classes instagram.InstagramStandIn <folder> <port>
package instagram;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public class InstagramStandIn {
    private final File folder;
    private final HttpServer server;
    /**
     * Pause between 64 KB chunks of a served file, so a download can be watched or stopped.
     */
    public volatile int chunkDelayMillis;
    /**
     * When above 0, each served file's connection is closed, as a dropped one, once the 64 KB chunks
     * sent reach this many bytes.
     */
    public volatile long cutAfterBytes;

    public InstagramStandIn(File folder, int port) throws IOException {
        this.folder = folder;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/p/", this::post);
        server.createContext("/media/", this::media);
        server.start();
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void post(HttpExchange exchange) throws IOException {
        String code = exchange.getRequestURI().getPath().substring("/p/".length()).replace("/", "");
        File[] files = new File(folder, code).listFiles(File::isFile);
        if (code.isEmpty() || files == null || files.length == 0) {
            send(exchange, 404, "{}");
            return;
        }
        Arrays.sort(files);
        StringBuilder media = new StringBuilder(node(code, files[0]));
        if (files.length > 1) {
            media.setLength(media.length() - 1);
            media.append(",\"edge_sidecar_to_children\":{\"edges\":[");
            for (int i = 0; i < files.length; i++) {
                media.append(i > 0 ? "," : "").append("{\"node\":").append(node(code, files[i])).append('}');
            }
            media.append("]}}");
        }
        send(exchange, 200, "{\"graphql\":{\"shortcode_media\":" + media + "}}");
    }

    private String node(String code, File file) {
        String url = getBaseUrl() + "/media/" + code + "/" + file.getName();
        boolean video = file.getName().endsWith(".mp4");
        return "{\"is_video\":" + video + ",\"" + (video ? "video_url" : "display_url") + "\":\"" + url
                + "\",\"display_resources\":[{\"src\":\"" + url + "\"}]}";
    }

    private void media(HttpExchange exchange) throws IOException {
        File file = new File(folder, exchange.getRequestURI().getPath().substring("/media/".length()));
        if (!file.isFile() || !file.getCanonicalPath().startsWith(folder.getCanonicalPath())) {
            send(exchange, 404, "");
            return;
        }
        long length = file.length();
        long start = 0;
        String range = exchange.getRequestHeaders().getFirst("Range");
        if (range != null && range.startsWith("bytes=")) {
            start = Long.parseLong(range.substring(6, range.indexOf('-')));
            if (start >= length) {
                exchange.getResponseHeaders().set("Content-Range", "bytes */" + length);
                exchange.sendResponseHeaders(416, -1);
                exchange.close();
                return;
            }
            exchange.getResponseHeaders().set("Content-Range", "bytes " + start + "-" + (length - 1) + "/" + length);
        }
        exchange.getResponseHeaders().set("Accept-Ranges", "bytes");
        exchange.sendResponseHeaders(range != null ? 206 : 200, length - start);
        try (RandomAccessFile in = new RandomAccessFile(file, "r"); OutputStream out = exchange.getResponseBody()) {
            in.seek(start);
            byte[] buffer = new byte[64 * 1024];
            int read;
            long sent = 0;
            while ((read = in.read(buffer)) != -1) {
                if (cutAfterBytes > 0 && sent >= cutAfterBytes) {
                    throw new IllegalStateException("dropped after " + sent + " bytes"); // the server closes the connection
                }
                sent += read;
                out.write(buffer, 0, read);
                out.flush();
                if (chunkDelayMillis > 0) {
                    Thread.sleep(chunkDelayMillis);
                }
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } catch (IOException e) {
            // the client went away, e.g. a paused download
        }
        exchange.close();
    }

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    public static void main(String[] args) throws IOException {
        InstagramStandIn standIn = new InstagramStandIn(new File(args[0]), Integer.parseInt(args[1]));
        System.out.println("Serving " + args[0] + " at " + standIn.getBaseUrl());
    }
}
