// Stands in for the school service's academic and day-to-day methods: homework (GetAllHomework, GetHomework,
// ViewHomeWorkImage), lesson and weekly plans, exams (GetAllExamName, GetExamSyllabus, GetCBSEExamAllTimeTable),
// marks (GetStudentAcademicYearDetails, GetResultPublishedStudent, GetStudentAllExamMarksDetails,
// DownloadReportCard: a PDF),
// admit card (GetStudentFrequencyDetails, DownloadAdmitCard: a PDF), certificates (LoadCertificates,
// DownloadCertificates: a PDF), month-wise attendance (GetStudentMonthWiseAttendance), leave (GetAttSession,
// GetStudentAllLeaveRequest, SaveLeaveRequest), the server clock (GetServerDateandTime), remarks, clinical records, transport (getTransportDetails, GetRoutePlaces,
// GetBoardingsPlaces, InsertTrsInfo) and appointments (GetAppointmentSchedule, AppointmentRequest,
// getStudentAppointmentRequest).
package schoolserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.TextStyle;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static schoolserver.Store.*;

final class StudyApi {

    static void register(Map<String, SchoolServer.Api> m, Store s) {
        SchoolServer.Api allHomework = q -> {
            JsonArray list = new JsonArray();
            for (JsonObject r : homework(s, q.p("ClassId"), q.p("HomeworkDate"))) {
                List<String> img = BoardApi.strings(r, "images");
                list.add(o("HOMEWORKDATE", dmy(day(r, "day")), "SUBJECTNAME", s(r, "SUBJECTNAME"), "DESCRIPTION", s(r, "DESCRIPTION"),
                        "FILENAME", img.isEmpty() ? "" : url(q.base, img.get(0)), "NAME", s(r, "NAME")));
            }
            return answer("HomeWork", list, null);
        };
        m.put("GetAllHomework", allHomework);
        m.put("GetHomework", allHomework);
        m.put("ViewHomeWorkImage", q -> {
            JsonArray list = new JsonArray();
            for (JsonObject r : window(homework(s, q.p("ClassId"), q.p("HomeworkDate")), q.p("limit"))) {
                JsonArray photos = new JsonArray();
                for (String img : BoardApi.strings(r, "images")) photos.add(o("Url", url(q.base, img)));
                list.add(o("ClassName", s.className(s(r, "ClassId")), "Subject", s(r, "SUBJECTNAME"), "HomeWorkId", s(r, "id"),
                        "Description", s(r, "DESCRIPTION"), "StaffName", s(r, "NAME"), "IsClassWise", "1", "HomeWorkDate", dmy(day(r, "day")),
                        "IsImageExits", photos.size() > 0 ? "1" : "0", "PhotoPath", photos));
            }
            return answer("HomeWork", list, null);
        });
        m.put("GetLessonPlanData", q -> plan(s, q, "lesson", "LESSONPLAN", "CLASSNOTESTEXT", "CLASSNOTEFILENAME"));
        m.put("GetWeeklyPlanData", q -> plan(s, q, "weekly", "WEEKLYPLAN", "WEEKLYPLANTEXT", "WEEKLYFILENAME"));
        m.put("GetAllExamName", q -> {
            JsonArray list = new JsonArray();
            for (JsonObject r : s.where("exams", "ClassId", q.p("Classid"))) list.add(pick(r, "Exam Id", "Exam Name", "Is Active"));
            if (list.size() == 0) list.add(o("Status Code", "00"));
            return o("Status Code", "01", "Exam Name", list);
        });
        m.put("GetExamSyllabus", q -> {
            JsonObject exam = s.first("exams", "Exam Id", q.p("Groupid"), "ClassId", q.p("Classid"));
            JsonArray list = new JsonArray();
            if (exam == null) list.add(o("Status Code", s.where("exams", "ClassId", q.p("Classid")).isEmpty() ? "04" : "03"));
            else if (!s(exam, "Is Active").equals("1")) list.add(o("Status Code", "02"));
            else for (JsonObject r : syllabus(s, exam))
                    list.add(o("Class", s.className(q.p("Classid")), "Subject", s(r, "Subject"), "EXAM", s(exam, "Exam Name"),
                            "GROUPNAME", s(exam, "Exam Name"), "ACTIVITY", s(r, "ACTIVITY"), "PORTIONDATE", dmy(day(r, "day")), "PORTION", s(r, "PORTION")));
            if (list.size() == 0) list.add(o("Status Code", "00"));
            return o("Status Code", "01", "SYLLABUS", list);
        });
        m.put("GetCBSEExamAllTimeTable", q -> {
            JsonArray list = new JsonArray();
            for (JsonObject exam : s.where("exams", "ClassId", q.p("ClassId")))
                for (JsonObject r : syllabus(s, exam))
                    if (q.p("IsActivity").equals("1") || s(r, "ACTIVITY").equals("Written")) {
                        LocalDate d = day(r, "day");
                        list.add(o("EXAMID", s(exam, "Exam Id"), "EXAMNAME", s(exam, "Exam Name"), "SUBJECT", s(r, "Subject"),
                                "ACTIVITY", s(r, "ACTIVITY"), "EXAMDATE", dmy(d), "DAY", d.getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.US),
                                "TIMEFROM", s(r, "TIMEFROM"), "TIMETO", s(r, "TIMETO"), "PORTION", s(r, "PORTION")));
                    }
            return answer("ExamTimeTable", list, "No exam timetable");
        });
        m.put("GetStudentAcademicYearDetails", q -> {
            JsonArray list = new JsonArray();
            List<JsonObject> years = s.where("enrol", "StudentId", q.p("StudentId"));
            years.sort(Comparator.comparingInt(r -> -i(r, "ay")));
            for (JsonObject r : years) {
                int ay = i(r, "ay");
                list.add(o("ACTIVEYEAR", ay == 0 ? "1" : "0", "ACADEMICYEAR", s.acYear(ay), "COMBINEACYEAR", s.combine(ay)));
            }
            return o("StudentAcademicyearlist", list);
        });
        m.put("GetResultPublishedStudent", q -> {
            JsonObject r = s.first("results", "StudentId", q.p("Studentid"));
            if (r == null) r = s.first("results", "ClassId", q.p("Classid"));
            if (r == null) r = o("Status", "0", "Message", "Result not published yet");
            return o("Status Code", "01", "STATUS", arr(pick(r, "Status", "Message")));
        });
        m.put("GetStudentAllExamMarksDetails", q -> marks(s, q, s.ayOff(q.p("AcademicYear"))));
        m.put("DownloadReportCard", q -> {
            List<String> lines = Files.reportCard(s, q.p("Studentid"), q.p("GroupId"), q.p("Acyear"));
            return lines == null ? SchoolServer.Reply.text(404, "Report card not found") : Files.pdfReply(lines);
        });
        m.put("GetStudentFrequencyDetails", q -> {
            JsonArray list = new JsonArray();
            for (JsonObject r : s.where("fees", "StudentId", q.p("StudentId"), "ay", "0", "kind", "TERM"))
                list.add(o("FREQUENCYID", s(r, "FREQUENCYID"), "FREQUENCYNAME", s(r, "TERM NAME")));
            return answer("FEEFREQUENCY", list, "No frequency");
        });
        m.put("DownloadAdmitCard", q -> admitCard(s, q));
        m.put("LoadCertificates", q -> {
            JsonArray list = new JsonArray();
            for (JsonObject r : s.rows("certificates", r -> visible(r, q.p("ClassId"), ""))) list.add(pick(r, "CERNAME", "CERID"));
            return list.size() == 0 ? o("Status Code", "02") : o("CERTIFICATE", list);
        });
        m.put("DownloadCertificates", q -> {
            JsonObject st = s.student(q.p("Studentid"));
            JsonObject cer = s.first("certificates", "CERNAME", q.p("CerId"));
            if (st == null || cer == null || !visible(cer, s(st, "ClassId"), "")) return SchoolServer.Reply.text(404, "Certificate not found");
            JsonObject school = s.school(s(st, "SchoolCode"));
            return Files.pdfReply(Arrays.asList(s(school, "SchoolName"), s(cer, "CERID").toUpperCase(), "",
                    "This is to certify that " + s(st, "Name") + " (Admission No. " + s(st, "AdmissionNo") + "),",
                    (s(st, "Gender").equals("Female") ? "daughter" : "son") + " of " + s(st, "FatherName") + ", is a bonafide student of class "
                            + s.className(s(st, "ClassId")) + " in the academic year " + s.acYear(0) + ".",
                    "Date of birth as per school records: " + s(st, "DOB") + ".", "", "Issued on " + dmy(today()), "Principal"));
        });
        m.put("GetStudentMonthWiseAttendance", q -> {
            JsonObject st = s.student(q.p("StudentId"));
            if (st == null) return o("Status Code", "02", "Message", "Invalid student");
            LocalDate from = parseDate(q.p("MonthStartDate")), to = parseDate(q.p("MonthEndDate"));
            if (from == null) from = s.ayFirst(0);
            if (to == null || to.isAfter(today())) to = today();
            JsonArray list = new JsonArray();
            for (LocalDate m1 = from.withDayOfMonth(1); !m1.isAfter(to); m1 = m1.plusMonths(1)) {
                LocalDate a = m1.isBefore(from) ? from : m1, b = m1.plusMonths(1).minusDays(1);
                JsonObject row = summary(attendance(s, st, a, b.isAfter(to) ? to : b));
                row.addProperty("MONTH", m1.getMonth().getDisplayName(TextStyle.FULL, Locale.US));
                row.addProperty("MONTHNO", String.format("%02d", m1.getMonthValue()));
                row.addProperty("YEAR", String.valueOf(m1.getYear()));
                list.add(row);
            }
            return o("Status Code", "01", "MonthWiseAttendance", list);
        });
        m.put("GetAttSession", q -> {
            String pattern = s(s.cls(q.p("ClassId")), "PatternId");
            JsonArray list = new JsonArray(), reasons = new JsonArray();
            for (JsonObject r : sessions(s, pattern)) {
                JsonObject x = pick(r, "SessionOrder", "Name", "MaximumAllowedDays", "PatternId");
                x.addProperty("Status Code", "01");
                list.add(x);
            }
            if (list.size() == 0) list.add(o("Status Code", "02"));
            for (JsonObject r : s.rows("leaveReasons", r -> true)) reasons.add(pick(r, "LEAVEREASONID", "LEAVEREASON"));
            return o("Session", list, "LeaveReason", reasons);
        });
        m.put("GetStudentAllLeaveRequest", q -> {
            JsonObject st = s.student(q.p("StudentId"));
            JsonArray list = new JsonArray();
            if (st != null) {
                List<JsonObject> rows = s.where("leaves", "StudentId", s(st, "UserId"));
                rows.sort(Comparator.comparing((JsonObject r) -> day(r, "from")).thenComparing(r -> i(r, "ATTREQUESTID")).reversed());
                for (JsonObject r : rows) {
                    String pattern = s(r, "PatternId");
                    list.add(o("Status Code", "01", "ATTREQUESTID", s(r, "ATTREQUESTID"), "STUDENTID", s(st, "UserId"),
                            "CLASS", s.className(s(r, "ClassId")), "DATEFROM", dmy(day(r, "from")), "DATETO", dmy(day(r, "to")),
                            "SESSIONFROM", sessionName(s, pattern, s(r, "SESSIONFROM")), "SESSIONTO", sessionName(s, pattern, s(r, "SESSIONTO")),
                            "LEAVEREASON", s(s.first("leaveReasons", "LEAVEREASONID", s(r, "LEAVEREASONID")), "LEAVEREASON"),
                            "LEAVESTATUS", s(r, "LEAVESTATUS")));
                }
            }
            if (list.size() == 0) list.add(o("Status Code", "02"));
            return o("AllLeaveRequestedValue", list);
        });
        m.put("SaveLeaveRequest", q -> {
            JsonObject saved = saveLeave(s, q);
            return o("LeaveRequest", saved == null ? arr() : arr(saved));
        });
        m.put("GetServerDateandTime", q -> o("Table1", arr(o("Date", dmy(today()), "ServerDate", dmy(today()), "Time", now12()))));
        m.put("ViewRemark", q -> {
            JsonObject st = s.student(q.p("RStudentId"));
            LocalDate until = parseDate(q.p("RDate"));
            LocalDate last = until == null ? today() : until;
            JsonArray list = new JsonArray();
            if (st != null) {
                List<JsonObject> rows = s.rows("remarks", r -> s(r, "StudentId").equals(s(st, "UserId")) && !day(r, "day").isAfter(last));
                rows.sort(Comparator.comparing((JsonObject r) -> day(r, "day")).reversed());
                for (JsonObject r : rows) {
                    JsonObject x = pick(r, "ACTOFINDISCIPLINE", "Remark Type", "Action Taken", "Staff");
                    x.addProperty("CLASS", s.className(s(st, "ClassId")));
                    x.addProperty("NAME", s(st, "Name"));
                    x.addProperty("DATEOFACT", dmy(day(r, "day")));
                    list.add(x);
                }
            }
            return answer("RemarkView", list, "No remarks");
        });
        m.put("GetClinicalRecords", q -> {
            String v = q.p("FilterValue");
            JsonObject st = q.p("FilterBy").equals("1") ? s.first("students", "AdmissionNo", v) : s.student(v);
            if (st == null) return o("Status Code", "02", "Message", "Student not found");
            List<JsonObject> rows = s.where("clinical", "StudentId", s(st, "UserId"));
            rows.sort(Comparator.comparing((JsonObject r) -> day(r, "day")).reversed());
            JsonArray list = new JsonArray();
            for (JsonObject r : window(rows, q.p("Limit"))) {
                JsonObject x = pick(r, "HEALTH", "ACTIONTAKEN", "MEDICINEGIVEN");
                x.addProperty("NAME", s(st, "Name"));
                x.addProperty("MDATE", dmy(day(r, "day")));
                x.addProperty("CLASSNAME", s.className(s(st, "ClassId")));
                list.add(x);
            }
            return list.size() == 0 ? o("Status Code", "00", "Message", "No more records") : o("Status Code", "01", "StuClinicalData", list);
        });
        m.put("getTransportDetails", q -> {
            JsonObject st = s.first("students", "AdmissionNo", q.p("Admissno"));
            JsonObject t = st == null ? null : s.first("transport", "StudentId", s(st, "UserId"));
            if (t == null) return o("Status Code", "02", "TransportDetails", arr());
            JsonObject place = s.first("boardings", "BOARDINGID", s(t, "BOARDINGID")), bus = s.first("vehicles", "VEHICLEID", s(t, "VEHICLEID"));
            LocalDate from = t.has("from") ? day(t, "from") : s.ayFirst(0);
            return o("Status Code", "01", "TransportDetails", arr(o("Admission No", s(st, "AdmissionNo"), "Name", s(st, "Name"),
                    "Class", s.className(s(st, "ClassId")), "Date From", dmy(from), "Date To", dmy(s.ayLast(0)),
                    "BOARDINGPLACE", s(place, "BOARDINGPLACE"), "TRAVELTYPE", s(t, "TRAVELTYPE"), "VEHICLENO", s(bus, "VEHICLENO"),
                    "PHOTO_PATH", url(q.base, s(bus, "PHOTO")), "GPS Link", q.base + "/files/bus_track_" + s(bus, "VEHICLEID") + ".html")));
        });
        m.put("GetRoutePlaces", q -> {
            JsonArray list = new JsonArray();
            for (JsonObject r : s.rows("routes", r -> true)) list.add(pick(r, "ROUTENAMEID", "ROUTENAME"));
            return o("Status Code", "01", "RoutePlace", list);
        });
        m.put("GetBoardingsPlaces", q -> {
            JsonArray places = new JsonArray(), buses = new JsonArray();
            for (JsonObject r : s.where("boardings", "ROUTENAMEID", q.p("RouteId"))) places.add(pick(r, "BOARDINGID", "BOARDINGPLACE"));
            for (JsonObject r : s.where("vehicles", "ROUTENAMEID", q.p("RouteId"))) buses.add(pick(r, "VEHICLEID", "VEHICLENAME"));
            return places.size() == 0 ? o("Status Code", "02", "Message", "No boarding places") : o("Status Code", "01", "BoaringPlace", places, "dtVechicle", buses);
        });
        m.put("InsertTrsInfo", q -> {
            JsonObject st = s.student(q.p("StudentId"));
            JsonObject place = s.first("boardings", "BOARDINGID", q.p("BoardingId")), bus = s.first("vehicles", "VEHICLEID", q.p("VehicleId"));
            if (st == null || place == null || bus == null || !s(place, "ROUTENAMEID").equals(s(bus, "ROUTENAMEID")))
                return o("Status Code", "01", "STATUS", arr(o("Status", "02", "Message", "Invalid boarding place or vehicle")));
            s.remove("transport", r -> s(r, "StudentId").equals(s(st, "UserId")));
            s.add("transport", o("StudentId", s(st, "UserId"), "BOARDINGID", q.p("BoardingId"), "VEHICLEID", q.p("VehicleId"),
                    "TRAVELTYPE", q.p("Direction").equals("1") ? "One Way" : "Two Way", "from", dmy(today())));
            return o("Status Code", "01", "STATUS", arr(o("Status", "01", "Message", "Boarding place allotted Successfully")));
        });
        m.put("GetAppointmentSchedule", q -> {
            LocalDate d = parseDate(q.p("Date"));
            LocalDate on = d == null ? today() : d;
            JsonArray list = new JsonArray();
            for (JsonObject r : s.rows("slots", r -> on.equals(day(r, "day")) && (q.p("Userid").matches("0?") || s(r, "USERID").equals(q.p("Userid"))))) {
                boolean open = s(r, "enable").equals("1") && !taken(s, s(r, "APPOINTMENTID")) && !on.isBefore(today());
                list.add(o("DATE", dmy(on), "TIMEFROM", s(r, "TIMEFROM"), "TIMETO", s(r, "TIMETO"), "APPOINTMENTID", s(r, "APPOINTMENTID"),
                        "APPOINTMENTENABLE", open ? "1" : "0", "USERID", s(r, "USERID")));
            }
            return answer("APPOINTMENTSCHEDULE", list, "No appointment slots");
        });
        m.put("AppointmentRequest", q -> {
            JsonObject st = s.student(q.p("studentid"));
            JsonObject slot = s.first("slots", "APPOINTMENTID", q.p("Appointmentid"));
            if (st == null || slot == null || !s(slot, "enable").equals("1") || taken(s, s(slot, "APPOINTMENTID")) || day(slot, "day").isBefore(today()))
                return o("Status Code", "01", "STATUS", arr(o("Status", "0", "Message", "Slot not available")));
            s.add("appointments", o("REQUESTID", s.next("appointment"), "StudentId", s(st, "UserId"), "APPOINTMENTID", s(slot, "APPOINTMENTID"),
                    "DESCRIPTION", q.p("Description"), "STATUS", q.p("status").isEmpty() ? "1" : q.p("status"), "REJECTEDDESCRIPTION", ""));
            return o("Status Code", "01", "STATUS", arr(o("Status", "1", "Message", "Appointment requested")));
        });
        m.put("getStudentAppointmentRequest", q -> {
            // only the latest request whose slot is today or later: each element opens a dialog in the app
            JsonObject latest = null;
            for (JsonObject r : s.where("appointments", "StudentId", q.p("studentid"))) {
                JsonObject slot = s.first("slots", "APPOINTMENTID", s(r, "APPOINTMENTID"));
                if (slot != null && !day(slot, "day").isBefore(today()) && (latest == null || i(r, "REQUESTID") > i(latest, "REQUESTID"))) latest = r;
            }
            if (latest == null) return o("Status Code", "02", "Message", "No appointment requests");
            JsonObject slot = s.first("slots", "APPOINTMENTID", s(latest, "APPOINTMENTID"));
            return o("Status Code", "01", "STUDENTREQUEST", arr(o("DATE", dmy(day(slot, "day")), "REJECTEDDESCRIPTION", s(latest, "REJECTEDDESCRIPTION"),
                    "STUDENTID", s(latest, "StudentId"), "APPOINTMENTID", s(latest, "APPOINTMENTID"), "STATUS", s(latest, "STATUS"),
                    "DESCRIPTION", s(latest, "DESCRIPTION"), "TIMEFROM", s(slot, "TIMEFROM"), "TIMETO", s(slot, "TIMETO"))));
        });
    }

    /** Homework of a class on a date ("" = all), newest first. */
    private static List<JsonObject> homework(Store s, String classId, String date) {
        LocalDate on = parseDate(date);
        List<JsonObject> l = s.rows("homework", r -> s(r, "ClassId").equals(classId) && (on == null ? !day(r, "day").isAfter(today()) : on.equals(day(r, "day"))));
        l.sort(Comparator.comparing((JsonObject r) -> day(r, "day")).reversed());
        return l;
    }

    /** Lesson or weekly plan of a class, type and month ("01".."12"), grouped by subject. */
    private static JsonObject plan(Store s, SchoolServer.Req q, String kind, String key, String textKey, String fileKey) {
        Map<String, JsonArray> bySubject = new LinkedHashMap<>();
        int month = i(o("m", q.p("Month")), "m");
        for (JsonObject r : s.where("plans", "kind", kind, "ClassId", q.p("Classid"), "Type", q.p("Type"))) {
            if (today().plusMonths(i(r, "month")).getMonthValue() != month) continue;
            String file = s(r, "FILE");
            bySubject.computeIfAbsent(s(r, "SUBJECTNAME"), k -> new JsonArray()).add(o("CHAPTERNAME", s(r, "CHAPTERNAME"),
                    "WEEKDURATION", s(r, "WEEKDURATION"), textKey, s(r, "TEXT"), "URL", file.isEmpty() ? "" : q.base + "/files/" + file,
                    fileKey, file, "ISFILE", file.isEmpty() ? "0" : "1"));
        }
        JsonArray list = new JsonArray();
        bySubject.forEach((subject, weeks) -> list.add(o("SUBJECTNAME", subject, "WeekDetails", weeks)));
        return o("Status Code", list.size() == 0 ? "02" : "01", key, list);
    }

    private static List<JsonObject> syllabus(Store s, JsonObject exam) {
        List<JsonObject> l = s.where("syllabus", "ExamId", s(exam, "Exam Id"));
        l.sort(Comparator.comparing((JsonObject r) -> day(r, "day")));
        return l;
    }

    private static JsonObject marks(Store s, SchoolServer.Req q, int ay) {
        JsonArray groups = new JsonArray();
        String activity = q.p("IsActivity").equals("1") ? "1" : "0";
        for (JsonObject g : s.where("marks", "StudentId", q.p("StudentId"), "ay", String.valueOf(ay), "activity", activity)) {
            JsonArray subjects = new JsonArray();
            for (JsonElement e : g.getAsJsonArray("subjects")) {
                JsonArray x = e.getAsJsonArray();
                subjects.add(o("Subject", x.get(0).getAsString(), "MARK", x.get(1).getAsString(), "GRADE", x.get(2).getAsString(),
                        "MAXMARK", x.get(3).getAsString(), "ISADDITIONALSUBJECT", x.get(4).getAsString()));
            }
            JsonObject out = pick(g, "GROUPNAME", "GROUPID", "ISMOBILE", "ISMOBILEGRID");
            out.add("Subjects", subjects);
            groups.add(out);
        }
        return answer("StudentAcademicyearExamMarks", groups, null);
    }

    /** The admit card PDF of an exam, naming the chosen frequencies. */
    private static Object admitCard(Store s, SchoolServer.Req q) {
        JsonObject st = s.student(q.p("Studentid"));
        JsonObject exam = s.first("exams", "Exam Id", q.p("ExamId"));
        if (st == null || exam == null) return SchoolServer.Reply.text(404, "Admit card not found");
        List<String> names = new java.util.ArrayList<>();
        for (String f : q.p("FrequencyId").split(",")) {
            FeeApi.Fee fee = FeeApi.row(s, st, 0, f.trim());
            if (fee == null) return SchoolServer.Reply.text(404, "Unknown frequency " + f);
            names.add(fee.name);
        }
        List<String> lines = new java.util.ArrayList<>(Arrays.asList(s(s.school(s(st, "SchoolCode")), "SchoolName"), "ADMIT CARD - " + s(exam, "Exam Name"),
                "", "Name: " + s(st, "Name"), "Admission No: " + s(st, "AdmissionNo"), "Class: " + s.className(s(st, "ClassId")),
                "Roll No: " + s(st, "RollNo"), "Terms: " + String.join(", ", names), "", "Subject            Date          Time"));
        for (JsonObject r : syllabus(s, exam))
            lines.add(s(r, "Subject") + " (" + s(r, "ACTIVITY") + ")   " + dmy(day(r, "day")) + "   " + s(r, "TIMEFROM") + " - " + s(r, "TIMETO"));
        return Files.pdfReply(lines);
    }

    /** The stored request, a refusal code the app names (02-06), or null for a request that cannot be read. */
    private static JsonObject saveLeave(Store s, SchoolServer.Req q) {
        JsonObject st = s.student(q.p("StudentId"));
        LocalDate from = parseDate(q.p("DateFrom")), to = parseDate(q.p("DateTo"));
        int sf = i(o("x", q.p("SessionFrom")), "x"), stt = i(o("x", q.p("SessionTo")), "x");
        if (st == null || from == null || to == null || sf < 1 || stt < 1 || to.isBefore(from) || (from.equals(to) && stt < sf)
                || s.first("leaveReasons", "LEAVEREASONID", q.p("LeaveReason")) == null)
            return null;
        if (from.isBefore(s.ayFirst(0)) || from.isAfter(s.ayLast(0))) return o("Status Code", "02");
        if (to.isBefore(s.ayFirst(0)) || to.isAfter(s.ayLast(0))) return o("Status Code", "03");
        if (holiday(s, from) || holiday(s, to)) return o("Status Code", "04");
        long a = from.toEpochDay() * 2 + sf, b = to.toEpochDay() * 2 + stt;
        for (JsonObject r : s.where("leaves", "StudentId", s(st, "UserId"))) {
            if (s(r, "LEAVESTATUS").equals("Rejected")) continue;
            long ra = day(r, "from").toEpochDay() * 2 + i(r, "SESSIONFROM"), rb = day(r, "to").toEpochDay() * 2 + i(r, "SESSIONTO");
            if (ra == a && rb == b) return o("Status Code", "05");
            if (ra <= b && a <= rb) return o("Status Code", "06");
        }
        String id = s.next("leave");
        s.add("leaves", o("ATTREQUESTID", id, "StudentId", s(st, "UserId"), "ClassId", q.p("ClassId").isEmpty() ? s(st, "ClassId") : q.p("ClassId"),
                "from", dmy(from), "to", dmy(to), "SESSIONFROM", String.valueOf(sf), "SESSIONTO", String.valueOf(stt),
                "LEAVEREASONID", q.p("LeaveReason"), "PatternId", q.p("PatternId"), "LEAVESTATUS", "Pending"));
        return o("Status Code", "01", "ATTREQUESTID", id);
    }

    private static List<JsonObject> sessions(Store s, String pattern) {
        return s.where("sessions", "PatternId", pattern);
    }

    private static String sessionName(Store s, String pattern, String order) {
        JsonObject r = s.first("sessions", "PatternId", pattern, "SessionOrder", order);
        return r == null ? order : s(r, "Name");
    }

    static boolean holiday(Store s, LocalDate d) {
        for (JsonObject e : s.where("events", "TYPE", "Holiday"))
            if (!d.isBefore(day(e, "from")) && !d.isAfter(day(e, "to"))) return true;
        return false;
    }

    private static boolean absent(Store s, JsonObject st, LocalDate d, int session) {
        for (JsonObject a : s.where("absences", "StudentId", s(st, "UserId"))) {
            long x = d.toEpochDay() * 2 + session;
            if (day(a, "from").toEpochDay() * 2 + i(a, "SESSIONFROM") <= x && x <= day(a, "to").toEpochDay() * 2 + i(a, "SESSIONTO")) return true;
        }
        return false;
    }

    /** {working days, absent days (half a day per session)} between two dates; Sundays and holidays do not count. */
    private static double[] attendance(Store s, JsonObject st, LocalDate from, LocalDate to) {
        double working = 0, absent = 0;
        for (LocalDate d = from; !d.isAfter(to); d = d.plusDays(1)) {
            if (d.getDayOfWeek() == DayOfWeek.SUNDAY || holiday(s, d)) continue;
            working++;
            absent += (absent(s, st, d, 1) ? 0.5 : 0) + (absent(s, st, d, 2) ? 0.5 : 0);
        }
        return new double[]{working, absent};
    }

    private static JsonObject summary(double[] c) {
        double present = c[0] - c[1];
        return o("WORKINGDAYS", c[0], "PRESENTDAYS", present, "ABSENTDAYS", c[1],
                "PERCENTAGE", c[0] == 0 ? "0" : String.format(Locale.US, "%.1f", present * 100 / c[0]));
    }

    /** A slot with a pending or approved request cannot be booked again. */
    private static boolean taken(Store s, String appointmentId) {
        for (JsonObject r : s.where("appointments", "APPOINTMENTID", appointmentId))
            if (s(r, "STATUS").equals("1") || s(r, "STATUS").equals("2")) return true;
        return false;
    }
}
