// Stands in for the school service's sign-in methods: the master lookup GetSchoolMobileServiceURL, UserRegister
// (and UserRegisterWithSiblings), GetStudentdetails (children by parent mobile), SendOTPSMS, ForgotPassword,
// ValidateOTP, ChangePassword, SaveUserName, GetLastLoginDate and UpdateOnesignalPlayerId.
// OTPs are 6 random digits kept in table "otps" and "sent" by adding a row to table "sms" (the outbox).
package schoolserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;
import java.util.Random;

import static schoolserver.Store.*;

final class LoginApi {

    private static final Random RANDOM = new Random();
    private static final long OTP_LIFE_MS = 10 * 60 * 1000;
    /** UserRegister keys copied from the student row as they are. */
    private static final String[] USER_KEYS = {"UserId", "Username", "Password", "AdmissionNo", "Name", "Gender", "FatherName",
            "MotherName", "FatherMobileNumber", "MotherMobileNumber", "RollNo", "Address", "ClassId", "AllowOnlinePayment",
            "FatherEmailID", "EPASSWORD", "AllowPartialOnlinePayment", "OnlinePaymentProvider", "HasMultiHeadPayment", "ROLEID",
            "ISACTIVATED", "MOBILEPCOUNT", "MoodlePassword", "ShowFeeInPortal"};

    static void register(Map<String, SchoolServer.Api> m, Store s) {
        m.put("GetSchoolMobileServiceURL", q -> {
            JsonObject school = s.school(q.p("SchoolCode"));
            if (school == null) return o("Status Code", "02", "MOBILESERVICE", arr());
            return o("Status Code", "01", "MOBILESERVICE", arr(o("MOBILESERVICEURL", q.base + "/webservice/sspmobileservice.asmx",
                    "WEBSITEURL", q.base, "DBNAME", s(school, "DBNAME"))));
        });
        m.put("UserRegister", q -> login(s, q, false));
        m.put("UserRegisterWithSiblings", q -> login(s, q, true));
        m.put("GetStudentdetails", q -> studentsByMobile(s, q));
        m.put("SendOTPSMS", q -> sendOtpSms(s, q));
        m.put("ForgotPassword", q -> forgotPassword(s, q));
        m.put("ValidateOTP", q -> {
            JsonObject st = s.student(q.p("StudentID"));
            String code = st == null ? "02" : checkOtp(s, st, q.p("OTPValue"));
            return status(code.equals("01") ? "1" : "0", q.p("StudentID"), code.equals("01") ? "OTP verified"
                    : code.equals("03") ? "The OTP has expired, please ask for a new one" : "Please enter the correct OTP");
        });
        m.put("ChangePassword", q -> {
            JsonObject st = s.student(q.p("UserId"));
            if (st == null) return o("Status Code", "02", "STATUS", arr(o("Status", "0", "Message", "Invalid user")));
            if (q.p("Password").isEmpty()) return o("Status Code", "03", "STATUS", arr(o("Status", "0", "Message", "Password is empty")));
            st.addProperty("Password", q.p("Password"));
            st.addProperty("MOBILEPCOUNT", String.valueOf(i(st, "MOBILEPCOUNT") + 1));
            return o("Status Code", "01", "STATUS", arr(o("Status", "1", "Message", "Password changed successfully")));
        });
        m.put("SaveUserName", q -> {
            JsonObject st = s.student(q.p("Studentid"));
            String user = q.p("Username");
            if (st == null) return o("Status Code", "02", "STATUS", arr(o("Status", "0", "Message", "Invalid student")));
            if (user.isEmpty()) user = s(st, "Username");
            if (user.isEmpty() || q.p("Password").isEmpty())
                return o("Status Code", "01", "STATUS", arr(o("Status", "0", "Message", "User name and password are required")));
            JsonObject other = s.first("students", "SchoolCode", s(st, "SchoolCode"), "Username", user);
            if (other != null && other != st)
                return o("Status Code", "01", "STATUS", arr(o("Status", "2", "Message", "User name already exists")));
            st.addProperty("Username", user);
            st.addProperty("Password", q.p("Password"));
            return o("Status Code", "01", "STATUS", arr(o("Status", "1", "Message", "User name and password saved")));
        });
        m.put("GetLastLoginDate", q -> {
            JsonObject st = s.student(q.p("StudentId"));
            if (st == null) return o("Status Code", "02", "Status", arr(o("Status", "Invalid student")));
            String last = s(st, "LastLogin");
            st.addProperty("LastLogin", dmy(today()) + " " + now12());
            return o("Status Code", "01", "Status", arr(o("Status", "Success", "LastLoginDate", last)));
        });
        m.put("UpdateOnesignalPlayerId", q -> {
            JsonObject st = s.student(q.p("Subuserid"));
            if (st == null) return o("Status Code", "02", "Status", arr(o("Status", "Invalid student")));
            String id = s(st, "UserId"), player = q.p("Playerid");
            s.remove("players", r -> s(r, "StudentId").equals(id) && (player.isEmpty() || s(r, "Playerid").equals(player)));
            if (!q.p("IsUpdate").equals("1") && !player.isEmpty())
                s.add("players", o("StudentId", id, "Playerid", player, "Role", q.p("Role")));
            return o("Status Code", "01", "Status", arr(o("Status", "Success")));
        });
    }

    /** UserRegister: the status is inside the first UserInfo element; the array is always there. */
    private static JsonObject login(Store s, SchoolServer.Req q, boolean siblings) {
        JsonObject school = s.school(q.p("SchoolCode"));
        if (school == null) return o("UserInfo", arr(o("Status Code", "04")));
        String user = q.p("sUsername");
        JsonObject st = user.isEmpty() ? null : s.first("students", "SchoolCode", s(school, "SchoolCode"), "Username", user);
        if (st == null) return o("UserInfo", arr(o("Status Code", "02")));
        if (!s(st, "Password").equals(q.p("sPassword"))) return o("UserInfo", arr(o("Status Code", "03")));
        if (s(st, "State").equals("left")) return o("UserInfo", arr(o("Status Code", "05")));
        if (!s(st, "State").equals("active")) return o("UserInfo", arr(o("Status Code", "06")));
        JsonArray info = arr(userInfo(s, q.base, st, school));
        if (siblings) {
            for (JsonObject other : s.where("students", "SchoolCode", s(school, "SchoolCode"), "State", "active"))
                if (other != st && !s(other, "Username").isEmpty() && !s(st, "FatherMobileNumber").isEmpty()
                        && s(other, "FatherMobileNumber").equals(s(st, "FatherMobileNumber")))
                    info.add(userInfo(s, q.base, other, school));
        }
        return o("UserInfo", info);
    }

    static JsonObject userInfo(Store s, String base, JsonObject st, JsonObject school) {
        JsonObject u = o("Status Code", "01", "Role", "Student");
        for (String k : USER_KEYS) u.addProperty(k, s(st, k));
        JsonObject cls = s.cls(s(st, "ClassId"));
        u.addProperty("UserImage", url(base, s(st, "image")));
        u.addProperty("Class", s(cls, "Class"));
        u.addProperty("GradeCategory", s(cls, "GradeCategory"));
        u.addProperty("SchoolWebsiteURL", base);
        u.addProperty("SchoolName", s(school, "SchoolName"));
        u.addProperty("PHOTOPATH", url(base, s(school, "logo")));
        u.addProperty("HasPendingAmount", FeeApi.hasDue(s, st) ? "1" : "0");
        return u;
    }

    private static boolean sameMobile(String a, String b) {
        a = a.replaceAll("\\D", "");
        b = b.replaceAll("\\D", "");
        return a.length() >= 10 && b.length() >= 10 && a.endsWith(b.substring(b.length() - 10));
    }

    private static List<JsonObject> byMobile(Store s, String school, String mobile) {
        return s.rows("students", r -> s(r, "SchoolCode").equalsIgnoreCase(school) && !s(r, "State").equals("left")
                && (sameMobile(s(r, "FatherMobileNumber"), mobile) || sameMobile(s(r, "MotherMobileNumber"), mobile)));
    }

    /**
     * GetStudentdetails: the children registered under a parent's mobile number (for the OTP screen's list).
     * PASSWORDMODE is the student's "PasswordMode": 0 (default) verify by SMS OTP, 1 by date of birth.
     */
    private static JsonObject studentsByMobile(Store s, SchoolServer.Req q) {
        JsonObject school = s.school(q.p("SchoolCode"));
        if (school == null) return o("Status Code", "04", "StudentDetails", arr());
        JsonArray list = new JsonArray();
        for (JsonObject st : byMobile(s, s(school, "SchoolCode"), q.p("MobileNo"))) {
            JsonObject cls = s.cls(s(st, "ClassId"));
            list.add(o("STUDENTID", s(st, "UserId"), "NAME", s(st, "Name"), "CLASS", s(cls, "Class"), "CLASSID", s(st, "ClassId"),
                    "ADMISSIONNO", s(st, "AdmissionNo"), "DOB", s(st, "DOB"), "USERNAME", s(st, "Username"), "PASSWORD", "",
                    "MOBILENO", q.p("MobileNo"), "PHOTOPATH", url(q.base, s(st, "image")),
                    "PASSWORDMODE", s(st, "PasswordMode").isEmpty() ? "0" : s(st, "PasswordMode")));
        }
        return answer("StudentDetails", list, null);
    }

    private static String newOtp(Store s, JsonObject st, String mobile) {
        String otp = String.format("%06d", RANDOM.nextInt(1000000));
        s.remove("otps", r -> s(r, "StudentId").equals(s(st, "UserId")));
        s.add("otps", o("StudentId", s(st, "UserId"), "MobileNo", mobile, "OTP", otp, "at", System.currentTimeMillis()));
        s.add("sms", o("MobileNo", mobile, "Text", "Your OTP for the school app is " + otp + ". It is valid for 10 minutes.",
                "at", dmy(today()) + " " + now12()));
        return otp;
    }

    /** 01 matches, 02 wrong or none, 03 expired. A matched OTP is used up. */
    static String checkOtp(Store s, JsonObject st, String value) {
        JsonObject r = s.first("otps", "StudentId", s(st, "UserId"));
        if (r == null || value.isEmpty() || !s(r, "OTP").equals(value)) return "02";
        if (System.currentTimeMillis() - Long.parseLong(s(r, "at")) > OTP_LIFE_MS) return "03";
        s.remove("otps", x -> x == r);
        return "01";
    }

    /** SendOTPSMS: the app checks the OTP itself, so it comes back in the answer (STATUS[0].OTP) when Status is "0". */
    private static JsonObject sendOtpSms(Store s, SchoolServer.Req q) {
        JsonObject st = s.student(q.p("studentid"));
        String mobile = q.p("MobileNo");
        String refusal = null;
        if (st == null || !s(st, "AdmissionNo").equalsIgnoreCase(q.p("Admissionno"))) refusal = "Student details not found";
        else if (!sameMobile(s(st, "FatherMobileNumber"), mobile) && !sameMobile(s(st, "MotherMobileNumber"), mobile))
            refusal = "Mobile number is not registered for this student";
        else if (q.p("IsnNewRegister").equals("1") && !s(st, "Username").isEmpty())
            refusal = "User already registered. Please sign in with your user name";
        else if (!q.p("IsnNewRegister").equals("1") && s(st, "Username").isEmpty())
            refusal = "User is not registered yet. Please register as a new user";
        if (refusal != null) return o("Status Code", "01", "STATUS", arr(o("Status", "1", "Message", refusal)));
        return o("Status Code", "01", "STATUS", arr(o("Status", "0", "Message", "success", "OTP", newOtp(s, st, mobile))));
    }

    /** The ForgotPassword / ValidateOTP answer: STATUS[0].Status is the app's user_type. */
    private static JsonObject status(String type, String studentId, String message) {
        return o("Status Code", "01", "STATUS", arr(o("Status", type, "StudentID", studentId, "Message", message)));
    }

    /**
     * ForgotPassword (Type 1 by user name, 2 by mobile), Status: 1 OTP sent (StudentID names the student; the OTP
     * goes to the outbox only), 2 not studying this year, 3 mobile number empty, 4 not registered, 5 invalid user
     * name, 9 several children on this mobile.
     */
    private static JsonObject forgotPassword(Store s, SchoolServer.Req q) {
        String school = q.p("SchoolCode");
        JsonObject st;
        if (q.p("Type").equals("1")) {
            st = q.p("sUsername").isEmpty() ? null : s.first("students", "SchoolCode", school, "Username", q.p("sUsername"));
            if (st == null) return status("5", "", "Invalid UserId");
        } else {
            if (q.p("MobileNumber").isEmpty()) return status("3", "", "Mobile Number is empty");
            List<JsonObject> list = byMobile(s, school, q.p("MobileNumber"));
            list.removeIf(r -> s(r, "Username").isEmpty());
            if (list.isEmpty()) return status("4", "", "User or Mobile Number Not Registered");
            if (list.size() > 1) return status("9", "", "More than one child is registered with this mobile number");
            st = list.get(0);
        }
        if (!s(st, "State").equals("active")) return status("2", s(st, "UserId"), "Student is not studying this academic year");
        String mobile = s(st, "FatherMobileNumber").isEmpty() ? s(st, "MotherMobileNumber") : s(st, "FatherMobileNumber");
        if (mobile.isEmpty()) return status("3", s(st, "UserId"), "Mobile Number is empty");
        newOtp(s, st, mobile);
        return status("1", s(st, "UserId"), "OTP sent to the registered mobile number");
    }
}
