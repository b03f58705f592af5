// Stand-in for the app's servers, for tests and the start command: maps a method and a path
// pattern to a handler. A pattern is a path whose segments may be {name} placeholders, e.g.
// "/mobile-tracking/api/v1/android/{app}/tokens_relations.json"; the handler reads them with
// Request.param(name).
package stubserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Router {

    public interface Handler {
        Reply handle(Request request);
    }

    private static final class Route {
        final String method;
        final String pattern;
        final String[] segments;
        final Handler handler;

        Route(String method, String pattern, Handler handler) {
            this.method = method;
            this.pattern = pattern;
            this.segments = pattern.split("/", -1);
            this.handler = handler;
        }
    }

    private final List<Route> routes = new ArrayList<>();

    public Router add(String method, String pattern, Handler handler) {
        routes.add(new Route(method, pattern, handler));
        return this;
    }

    /** Replies 404 when no route matches; the path params of the route go into the request. */
    Reply dispatch(Request request) {
        for (Route route : routes) {
            Map<String, String> params = match(route, request);
            if (params != null) {
                request.params = params;
                return route.handler.handle(request);
            }
        }
        return Reply.error(404, "no such endpoint: " + request.method() + " " + request.path());
    }

    private static Map<String, String> match(Route route, Request request) {
        List<String> segments = request.segments();
        if (!route.method.equals(request.method()) || route.segments.length != segments.size()) {
            return null;
        }
        Map<String, String> params = new HashMap<>();
        for (int i = 0; i < segments.size(); i++) {
            String p = route.segments[i];
            if (p.startsWith("{") && p.endsWith("}")) {
                params.put(p.substring(1, p.length() - 1), segments.get(i));
            } else if (!p.equals(segments.get(i))) {
                return null;
            }
        }
        return params;
    }
}
