// Stand-in for the app's servers, for tests and the start command: one small HTTP server on
// 127.0.0.1 (a free port) that answers the endpoints the app calls, computing each answer from the
// request and the small data set in stubs/server/data (on the test class path). Every request is
// recorded, answered or not. Endpoints live in one class per service, which adds its routes to
// the router (see MobileTracking, MinPrices, Currencies).
package stubserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class StandInServer {

    private final HttpServer http;
    private final Router router = new Router();
    private final List<Request> requests = new CopyOnWriteArrayList<>();
    private final MobileTracking mobileTracking;
    private final History history;
    private final Places places;
    private final MinPrices minPrices;
    private final Currencies currencies;
    private final MobileInfo mobileInfo;
    private final Buy buy;
    private final BuyReview buyReview;
    private final Subscriptions subscriptions;

    private StandInServer(HttpServer http) {
        this.http = http;
        this.mobileTracking = new MobileTracking(router);
        this.history = new History(router);
        this.places = new Places(router);
        this.minPrices = new MinPrices(router);
        this.currencies = new Currencies(router);
        this.mobileInfo = new MobileInfo(router);
        new Regula(router);
        new Auth(router);
        this.buy = new Buy(router, new Search(router, minPrices));
        new Bookings(router, buy);
        this.buyReview = new BuyReview(router);
        this.subscriptions = new Subscriptions(router, minPrices);
        BestPrices bestPrices = new BestPrices(router, minPrices, places);
        new PriceMap(router, bestPrices);
        new Recommendations(router, bestPrices);
        new Hotels(router);
        new HotelFavorites(router);
        new HotelAuth(router);
        new HotelAccountSettings(router);
        new HotelAccountReport(router);
        new Shortener(router);
    }

    public static StandInServer start() {
        return start(0);
    }

    /** Stops this server and starts a new one on its port, which knows nothing of the old one's sign-ins. */
    public StandInServer restart() {
        stop();
        return start(http.getAddress().getPort());
    }

    private static StandInServer start(int port) {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            StandInServer server = new StandInServer(http);
            http.createContext("/", server::handle);
            http.start();
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("stand-in server did not start", e);
        }
    }

    public void stop() {
        http.stop(0);
    }

    /** E.g. "http://127.0.0.1:PORT/". */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** baseUrl() followed by path, a leading slash dropped. */
    public String url(String path) {
        return baseUrl() + (path.startsWith("/") ? path.substring(1) : path);
    }

    /** Every request received so far, in order. */
    public List<Request> requests() {
        return new ArrayList<>(requests);
    }

    public MobileTracking mobileTracking() {
        return mobileTracking;
    }

    public History history() {
        return history;
    }

    public Places places() {
        return places;
    }

    public MinPrices minPrices() {
        return minPrices;
    }

    public Currencies currencies() {
        return currencies;
    }

    public Subscriptions subscriptions() {
        return subscriptions;
    }

    public BuyReview buyReview() {
        return buyReview;
    }

    public MobileInfo mobileInfo() {
        return mobileInfo;
    }

    public Buy buy() {
        return buy;
    }

    /** The lines of a data file from stubs/server/data (read from the class path), blanks dropped. */
    static List<String> dataLines(String name) {
        InputStream in = StandInServer.class.getResourceAsStream("/" + name);
        if (in == null) {
            throw new IllegalStateException("stand-in data file not on the class path: " + name);
        }
        List<String> lines = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            for (String line; (line = reader.readLine()) != null; ) {
                if (!line.trim().isEmpty()) {
                    lines.add(line.trim());
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return lines;
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, List<String>> headers = new HashMap<>(exchange.getRequestHeaders());
        Request request = new Request(exchange.getRequestMethod(), exchange.getRequestURI().getRawPath(),
                exchange.getRequestURI().getRawQuery(), headers, readBody(exchange.getRequestBody()));
        requests.add(request);
        Reply reply;
        try {
            reply = router.dispatch(request);
        } catch (RuntimeException e) {
            reply = Reply.error(500, String.valueOf(e));
        }
        request.status = reply.status;
        byte[] body = reply.body == null ? new byte[0] : new Gson().toJson(reply.body).getBytes(StandardCharsets.UTF_8);
        reply.headers.forEach((name, value) -> exchange.getResponseHeaders().set(name, value));
        if (reply.body != null) {
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        } else if (reply.html != null) {
            body = reply.html.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        } else if (reply.bytes != null) {
            body = reply.bytes;
            exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        }
        exchange.sendResponseHeaders(reply.status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static byte[] readBody(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
