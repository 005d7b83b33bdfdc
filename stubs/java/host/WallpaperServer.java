// Stand-in for the wallpaper host, which can't be had here: a plain HTTP server on localhost, at the
// port that res/raw/pubg_wallpapers_hash names, serving the image files in stubs/wallpapers (a
// thumbnail and a full image per record). The JDK's HTTP server does the serving.
package host;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public final class WallpaperServer {
    public static final int PORT = 18080;
    private static HttpServer server;

    /** Starts the server once; files are looked up under stubs/wallpapers of the working folder. */
    public static synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        File root = new File("stubs/wallpapers");
        server = HttpServer.create(new InetSocketAddress("localhost", PORT), 0);
        server.createContext("/", exchange -> {
            File file = new File(root, exchange.getRequestURI().getPath());
            if (file.isFile()) {
                byte[] body = Files.readAllBytes(file.toPath());
                exchange.getResponseHeaders().set("Content-Type", "image/png");
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            } else {
                exchange.sendResponseHeaders(404, -1);
            }
            exchange.close();
        });
        server.start();
    }
}
