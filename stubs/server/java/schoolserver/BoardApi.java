// Stands in for the school service's communication methods: notifications (GetNotificationwithlimit,
// UpdateNotificationStatus), the notice board (GetCommunicationData, UpdateVoicecallStatus), SMS messages
// (GetCurrentDateMessages[withlimit]), circulars (ViewCircularnew), flash news (ImportantMessage), school documents
// (ViewStudentDetails), the ID card (DownloadIDCard), school events (GetSchoolEvents), the gallery (GetGallery,
// GetGalleryImages), online classes (GetVideoMeetDetails), grievances (GetGrievance) and the push to staff
// (SendPushNotificationByStaff). Read flags live in table "reads" (StudentId + SENTID).
package schoolserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static schoolserver.Store.*;

final class BoardApi {

    static void register(Map<String, SchoolServer.Api> m, Store s) {
        m.put("GetNotificationwithlimit", q -> {
            String sid = q.p("StudentID");
            JsonArray list = new JsonArray();
            for (JsonObject r : window(newest(s, "notifications", "day", "time", q.p("ClassId"), sid), q.p("Limit"))) {
                LocalDate d = day(r, "day");
                list.add(o("PERSONID", sid, "NOTIFICATIONTEXT", s(r, "text"), "NOTIFICATIONDATE", iso(d), "NOTIFICATIONTIME", s(r, "time"),
                        "SENTID", s(r, "SENTID"), "Year", s.acYear(s.ayOf(d)), "NOTIFICATIONSTATUS", read(s, sid, s(r, "SENTID")) ? "1" : "0",
                        "CONTENT", s(r, "CONTENT")));
            }
            return answer("CurrentDateNotification", list, "No more notifications");
        });
        m.put("UpdateNotificationStatus", q -> {
            if (s.student(q.p("Studentid")) == null) return o("Status Code", "02", "Status", arr(o("Status", "Invalid student")));
            if (q.p("Type").equals("1") && !q.p("Sentid").isEmpty()) markRead(s, q.p("Studentid"), q.p("Sentid"));
            // A tapped push (Type 0) names its notification by Notificationid (the item's SENTID).
            if (q.p("Type").equals("0") && !q.p("Notificationid").isEmpty()) markRead(s, q.p("Studentid"), q.p("Notificationid"));
            return o("Status Code", "01", "Status", arr(o("Status", "Success")));
        });
        m.put("GetCommunicationData", q -> board(s, q));
        m.put("UpdateVoicecallStatus", q -> {
            JsonObject item = s.first("board", "SENTID", q.p("SentId"));
            if (item == null || s.student(q.p("PersonId")) == null)
                return o("Status Code", "02", "Table1", arr(o("Status", "0", "Message", "Voice message not found")));
            if (q.p("RequestType").equals("1")) markRead(s, q.p("PersonId"), q.p("SentId"));
            return o("Status Code", "01", "Table1", arr(o("Status", "1", "Message", "Voice message status updated")));
        });
        m.put("GetCurrentDateMessages", q -> {
            LocalDate d = parseDate(q.p("PrevSyncDate"));
            LocalDate on = d == null ? today() : d;
            JsonArray list = new JsonArray();
            for (JsonObject r : newest(s, "messages", "day", "ENDTIME", q.p("ClassId"), q.p("StudentID")))
                if (day(r, "day").equals(on))
                    list.add(o("ID", s(r, "ID"), "CONTENT", s(r, "CONTENT"), "SMSSENTDATE", iso(on), "ENDTIME", s(r, "ENDTIME")));
            return answer("CurrentDateMessages", list, "No messages");
        });
        m.put("GetCurrentDateMessageswithlimit", q -> {
            JsonArray list = new JsonArray();
            for (JsonObject r : window(newest(s, "messages", "day", "ENDTIME", q.p("ClassId"), q.p("StudentID")), q.p("Limit")))
                list.add(o("PERSONID", q.p("StudentID"), "TEMPLATE", s(r, "TEMPLATE"), "SMSSENTDATE", iso(day(r, "day")),
                        "ENDTIME", s(r, "ENDTIME"), "CONTENT", s(r, "CONTENT")));
            return answer("CurrentDateMessages", list, "No more messages");
        });
        m.put("ViewCircularnew", q -> {
            LocalDate d = parseDate(q.p("CircularDate"));
            LocalDate on = d == null ? today() : d;
            JsonArray list = new JsonArray();
            for (JsonObject r : s.rows("circulars", r -> visible(r, q.p("ClassId"), q.p("StudentId")) && on.equals(day(r, "day"))))
                list.add(o("DATE", dmy(on), "CIRCULAR", s(r, "CIRCULAR"), "FILENAME", url(q.base, s(r, "FILENAME"))));
            return answer("Circular", list, "No circulars");
        });
        m.put("ImportantMessage", q -> {
            JsonArray list = new JsonArray();
            for (JsonObject r : s.rows("flash", r -> visible(r, q.p("ClassId"), "") && !day(r, "day").isAfter(today())
                    && !day(r, "day").isBefore(today().minusDays(7))))
                list.add(o("MESSAGE", s(r, "MESSAGE"), "DATE", dmy(day(r, "day"))));
            return answer("ImportantMessage", list, "No flash news");
        });
        m.put("ViewStudentDetails", q -> {
            JsonObject sc = s.school(q.p("SchoolCode"));
            return o("Status Code", "01", "SchoolDetails", arr(o("Rules", url(q.base, s(sc, "Rules")), "Team", url(q.base, s(sc, "Team")),
                    "Time", url(q.base, s(sc, "Time")))));
        });
        m.put("DownloadIDCard", q -> {
            JsonObject st = s.student(q.p("Studentid"));
            if (st == null || !s(st, "State").equals("active")) return o("Status Code", "02", "Message", "No ID card");
            return o("Status Code", "01", "StudentID", arr(o("Status", "1", "FilePath", q.base + "/files/idcard_" + s(st, "UserId") + ".html")));
        });
        m.put("GetSchoolEvents", q -> {
            JsonArray list = new JsonArray();
            List<JsonObject> events = s.rows("events", r -> true);
            events.sort(Comparator.comparing((JsonObject r) -> day(r, "from")));
            for (JsonObject r : events) {
                LocalDate f = day(r, "from");
                list.add(o("FROMDATE", dmy(f), "TODATE", dmy(day(r, "to")), "MONTH",
                        f.getMonth().getDisplayName(java.time.format.TextStyle.FULL, java.util.Locale.US), "EVENT", s(r, "EVENT"), "TYPE", s(r, "TYPE")));
            }
            return answer("Events", list, null);
        });
        m.put("GetGallery", q -> {
            JsonArray years = new JsonArray();
            for (int ay = 0; ay >= -5; ay--) {
                JsonArray gallery = new JsonArray();
                for (JsonObject a : s.where("albums", "ay", String.valueOf(ay))) {
                    List<String> images = strings(a, "images");
                    gallery.add(o("Child Id", s(a, "AlbumId"), "Album Name", images.isEmpty() ? "" : url(q.base, images.get(0)),
                            "Title", s(a, "name"), "Count", images.size()));
                }
                if (gallery.size() > 0) years.add(o("Year", s.acYear(ay), "Gallery", gallery));
            }
            return o("status", years.size() == 0 ? "2" : "1", "Album", years);
        });
        m.put("GetGalleryImages", q -> {
            JsonObject a = s.first("albums", "AlbumId", q.p("AlbumId"));
            JsonArray info = new JsonArray();
            if (a != null) for (String img : strings(a, "images")) info.add(o("Image Name", img));
            return o("status", info.size() == 0 ? "2" : "1", "info", info);
        });
        m.put("GetVideoMeetDetails", q -> {
            LocalDate d = parseDate(q.p("Date"));
            LocalDate on = d == null ? today() : d;
            JsonArray list = new JsonArray();
            for (JsonObject r : s.rows("meets", r -> visible(r, q.p("ClassId"), "") && on.equals(day(r, "day"))))
                list.add(o("MEETID", s(r, "MEETID"), "DATE", dmy(on), "SUBJECT", s(r, "SUBJECT"), "TOPIC", s(r, "TOPIC"),
                        "STAFFNAME", s(r, "STAFFNAME"), "TIMEFROM", s(r, "TIMEFROM"), "TIMETO", s(r, "TIMETO"),
                        "MEETINGLINK", q.base + "/files/meet_" + s(r, "MEETID") + ".html"));
            return answer("VideoMeet", list, "No online classes");
        });
        m.put("GetGrievance", q -> {
            JsonArray list = new JsonArray();
            List<JsonObject> rows = s.rows("grievances", r -> s(r, "StudentId").equals(q.p("StudentId"))
                    && (q.p("Type").matches("0?") || s(r, "TYPE").equals(q.p("Type"))));
            rows.sort(Comparator.comparing((JsonObject r) -> day(r, "day")).reversed());
            for (JsonObject r : rows) {
                JsonObject g = pick(r, "GRIEVANCEID", "CATEGORYID", "DESCRIPTION", "PRIORITY", "STATUS", "RESPONSE", "RATING", "COMMENT", "TYPE");
                g.addProperty("CATEGORY", s(s.first("grievanceCategories", "CATEGORYID", s(r, "CATEGORYID")), "CATEGORY"));
                g.addProperty("DATE", dmy(day(r, "day")));
                g.addProperty("FILEPATH", url(q.base, s(r, "FILEPATH")));
                list.add(g);
            }
            return answer("Grievance", list, "No grievances");
        });
        m.put("SendPushNotificationByStaff", q -> {
            if (s.first("staff", "USERID", q.p("StaffId")) == null) return o("Status Code", "02", "STATUS", arr(o("Status", "0")));
            s.add("pushes", o("StaffId", q.p("StaffId"), "Message", q.p("Message"), "UserId", q.p("UserId"), "PageId", q.p("PageId"),
                    "at", dmy(today()) + " " + now12()));
            return o("Status Code", "01", "STATUS", arr(o("Status", "1")));
        });
    }

    static boolean read(Store s, String student, String sentId) {
        return s.first("reads", "StudentId", student, "SENTID", sentId) != null;
    }

    private static void markRead(Store s, String student, String sentId) {
        if (!read(s, student, sentId)) s.add("reads", o("StudentId", student, "SENTID", sentId));
    }

    /** Rows meant for the class/student, not in the future, newest first. */
    static List<JsonObject> newest(Store s, String table, String dayKey, String timeKey, String classId, String studentId) {
        List<JsonObject> l = s.rows(table, r -> visible(r, classId, studentId) && !day(r, dayKey).isAfter(today()));
        l.sort(Comparator.comparing((JsonObject r) -> stamp(day(r, dayKey), s(r, timeKey))).reversed());
        return l;
    }

    /** The notice board: messages, circulars and voice messages (TYPE 3). */
    private static JsonObject board(Store s, SchoolServer.Req q) {
        String sid = q.p("StudentID");
        JsonArray list = new JsonArray();
        for (JsonObject r : window(newest(s, "board", "day", "time", q.p("ClassId"), sid), q.p("Limit"))) {
            LocalDate d = day(r, "day");
            list.add(o("TYPE", s(r, "TYPE"), "SENTDATE", dmy(d), "SENTTIME", s(r, "time"), "CONTENT", s(r, "CONTENT"),
                    "FILEPATH", url(q.base, s(r, "FILEPATH")), "SENTID", s(r, "SENTID"), "STATUS", read(s, sid, s(r, "SENTID")) ? "1" : "0",
                    "ACADEMICYEAR", s.acYear(s.ayOf(d)), "FILTER", s(r, "FILTER")));
        }
        return answer("BoardData", list, "No data found");
    }

    static List<String> strings(JsonObject row, String key) {
        List<String> out = new ArrayList<>();
        if (row.has(key)) for (com.google.gson.JsonElement e : row.getAsJsonArray(key)) out.add(e.getAsString());
        return out;
    }
}
