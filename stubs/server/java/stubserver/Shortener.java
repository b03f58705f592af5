// Stand-in for the URL shortener (YOURLS, com.ixdelia.core.shortener.data.ShortUrlService), for
// tests and the start command. The app reaches it with AppBuildInfo.SHORTENER_SERVICE_URL =
// server.baseUrl(). GET /yourls-api.php?action=shorturl&format=json&url=... stores the URL under a
// short code (the same URL keeps its code) and answers {"shorturl": "http://<host>/s/<code>"}, the
// host being the one the request named; GET /s/<code> redirects (301) to the stored URL.
package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public final class Shortener {

    private final List<String> urls = new ArrayList<>();

    Shortener(Router router) {
        router.add("GET", "/yourls-api.php", this::shorten);
        router.add("GET", "/s/{code}", this::expand);
    }

    private synchronized Reply shorten(Request request) {
        String url = request.query("url");
        if (!"shorturl".equals(request.query("action")) || !"json".equals(request.query("format"))
                || url == null || url.isEmpty()) {
            return Reply.error(400, "action=shorturl, format=json and url are required");
        }
        if (!urls.contains(url)) {
            urls.add(url);
        }
        JsonObject answer = new JsonObject();
        // The reply holds only shorturl, while the JSON answer of the YOURLS shorturl action also
        // carries fields such as status, message and url.
        answer.addProperty("shorturl", "http://" + request.header("Host") + "/s/" + code(urls.indexOf(url)));
        return Reply.json(200, answer);
    }

    private synchronized Reply expand(Request request) {
        int index = index(request.param("code"));
        if (index < 0 || index >= urls.size()) {
            return Reply.error(404, "no such short url");
        }
        return Reply.empty(301).header("Location", urls.get(index));
    }

    /** The code of the n-th stored URL: n + 1 in base 36. */
    private static String code(int n) {
        return Integer.toString(n + 1, 36);
    }

    private static int index(String code) {
        try {
            return Integer.parseInt(code, 36) - 1;
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
