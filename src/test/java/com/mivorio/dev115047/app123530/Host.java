package com.mivorio.dev115047.app123530;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import org.robolectric.Robolectric;

/** What the tests run the app against: files served on this machine, and waiting for threads. */
final class Host {
    /**
     * Paths served, e.g. /feed.xml. The map is concurrent because the server thread reads it while
     * tests write.
     */
    static final Map<String, byte[]> FILES = new ConcurrentHashMap<>();
    private static HttpServer web;

    static synchronized String url(String path) throws IOException {
        if (web == null) {
            // Port 0 lets the system pick a free port. The server is created once and shared by
            // every test.
            web = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            web.createContext("/", exchange -> {
                byte[] body = FILES.get(exchange.getRequestURI().getPath());
                // Images go as a stream: on the JVM, URL.getContent() gives no InputStream for image/*.
                exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
                // -1 tells HttpServer there is no body. Otherwise the exact length is sent.
                exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body == null ? new byte[0] : body);
                }
            });
            web.start();
        }
        return "http://127.0.0.1:" + web.getAddress().getPort() + path;
    }

    /**
     * An all-black PNG of the given size, since TYPE_INT_RGB pixels start at zero.
     */
    static byte[] png(int width, int height) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", out);
        return out.toByteArray();
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    static void until(BooleanSupplier condition) throws InterruptedException {
        // 200 rounds of 50 ms make the ten seconds.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            // Work posted to the main thread, such as the service's toasts and results, runs only
            // when the looper is idled.
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Runs RssService as Android would for this intent, with its feed URL replaced. */
    static RssService runService(Intent intent, String url) throws InterruptedException {
        RssService service = Robolectric.buildService(RssService.class, intent.putExtra(RssService.EXTRA_URL, url))
                .create().startCommand(0, 1).get();
        // IntentService stops itself once its worker has handled the intent.
        until(() -> shadowOf(service).isStoppedBySelf());
        // Long enough for the next frame, which lays out the rows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return service;
    }
}
