// Stand-in for the hotel account's GDPR activity report (the app's AccountService), at the hotel
// API's root (server.baseUrl()), answering protobuf (com.calbelor.api.proto): GET
// /account/report/latest answers "waiting" until a report is asked for, then "processed" with its
// file (the report is ready once it has been created); POST /account/report/create and
// /account/report/restart ask for a new one and answer it "processing", created now; GET
// /account/report/download?file_id= answers that report as CSV text (its file id and creation
// time). Each user's report is kept apart, under the user of the bearer JWT (HotelAuth.user); a
// request without one is refused. Kept for the life of the server.
package stubserver;

import com.calbelor.api.proto.ActivityReport;
import com.calbelor.api.proto.ActivityReportContainer;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

final class HotelAccountReport {

    private static final String PROTOBUF = "application/x-protobuf";

    private final Map<String, String> fileIdByUser = new HashMap<>();
    private final Map<String, Long> creationTimestampByUser = new HashMap<>();
    private int reports;

    HotelAccountReport(Router router) {
        router.add("GET", "/account/report/latest", this::latest);
        router.add("POST", "/account/report/create", this::create);
        router.add("POST", "/account/report/restart", this::create);
        router.add("GET", "/account/report/download", this::download);
    }

    private synchronized Reply latest(Request request) {
        String user = HotelAuth.user(request);
        if (user == null) {
            return Reply.error(401, "not signed in");
        }
        String fileId = fileIdByUser.get(user);
        if (fileId == null) {
            return answer(ActivityReport.newBuilder().setState("waiting").build());
        }
        return answer(ActivityReport.newBuilder()
            .setState("processed")
            .setCreationTimestamp(creationTimestampByUser.get(user))
            .setFileId(fileId)
            .build());
    }

    private synchronized Reply create(Request request) {
        String user = HotelAuth.user(request);
        if (user == null) {
            return Reply.error(401, "not signed in");
        }
        long creationTimestamp = System.currentTimeMillis() / 1000;
        fileIdByUser.put(user, "report-" + (++reports));
        creationTimestampByUser.put(user, creationTimestamp);
        return answer(ActivityReport.newBuilder()
            .setState("processing")
            .setCreationTimestamp(creationTimestamp)
            .build());
    }

    private synchronized Reply download(Request request) {
        String user = HotelAuth.user(request);
        String requested = request.query("file_id");
        if (user == null || requested == null || !requested.equals(fileIdByUser.get(user))) {
            return Reply.error(404, "no report " + requested);
        }
        String csv = "file_id,created\n" + requested + "," + creationTimestampByUser.get(user) + "\n";
        return Reply.bytes(200, "text/csv", csv.getBytes(StandardCharsets.UTF_8));
    }

    private static Reply answer(ActivityReport report) {
        return Reply.bytes(200, PROTOBUF, ActivityReportContainer.newBuilder().setActivityReport(report).build().toByteArray());
    }
}
