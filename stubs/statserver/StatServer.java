// Stand-in for the statistics server behind the stat_url of am_analytics_config.txt, which can't be
// had here: a small receiver on the JDK's HTTP server, on this machine. It takes each POSTed batch of
// a session's events, answers 200, prints the batch with its session id and keeps it for whoever
// started it. The README's start example and the tests that need it start it.
package statserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class StatServer {

    private final HttpServer server;
    private final BlockingQueue<JSONObject> batches = new LinkedBlockingQueue<>();

    private StatServer(URI statUrl) throws IOException {
        server = HttpServer.create(new InetSocketAddress(statUrl.getHost(), statUrl.getPort()), 0);
        server.createContext(statUrl.getPath(), new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                receive(exchange);
            }
        });
    }

    /**
     * Starts a receiver at the stat URL's host, port and path.
     */
    public static StatServer start(String statUrl) throws IOException {
        StatServer statServer = new StatServer(URI.create(statUrl));
        statServer.server.start();
        System.out.println("stat server: listening at " + statUrl);
        return statServer;
    }

    private void receive(HttpExchange exchange) throws IOException {
        int code = 200;
        try (InputStream in = exchange.getRequestBody()) {
            JSONObject batch = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            System.out.println("stat server: session " + batch.getString("session_id") + ", "
                    + batch.getJSONArray("events").length() + " events: " + batch.getJSONArray("events"));
            batches.add(batch);
        } catch (JSONException e) {
            System.out.println("stat server: refused a batch: " + e.getMessage());
            code = 400;
        }
        exchange.sendResponseHeaders(code, -1);
        exchange.close();
    }

    /**
     * The next batch received, waiting up to the given time; null if none came.
     */
    public JSONObject nextBatch(long timeoutMillis) throws InterruptedException {
        return batches.poll(timeoutMillis, TimeUnit.MILLISECONDS);
    }

    public void stop() {
        server.stop(0);
    }
}
