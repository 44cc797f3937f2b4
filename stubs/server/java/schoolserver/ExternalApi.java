// Stands in for the outside services the app calls besides the school service: the WordPress content pages
// (/api/get_page/?id=N, /api/get_category_posts/?id=N), Moodle's web service (/login/token.php and
// /webservice/rest/server.php: core_user_get_users_by_field, core_enrol_get_users_courses, core_course_get_contents),
// the Google Sheets values read (/v4/spreadsheets/{id}/values/{range}), the document viewer (/gview?url=) and the payment
// gateways' REST calls (Razorpay /v1/orders, /v1/payments/{id}/transfers; the OnePay return page). Plain
// answers: an order is created, nothing is ever captured or paid here; the 1Pay return page collects a payment the
// gateway (a test's paid answer) reports as a success.
package schoolserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.UUID;

import static schoolserver.Store.*;

final class ExternalApi {

    private static final java.util.Map<String, String> PLURALS = java.util.Map.of("resource", "Files", "url", "URLs", "quiz", "Quizzes",
            "assign", "Assignments", "forum", "Forums");

    /** The answer for an outside-service path, or null when the path is not one. */
    static Object route(Store s, SchoolServer.Req q) {
        String p = q.path;
        if (p.startsWith("/api/get_page")) return page(s, q);
        if (p.startsWith("/api/get_category_posts")) return category(s, q);
        if (p.endsWith("/login/token.php")) return token(s, q);
        if (p.endsWith("/webservice/rest/server.php")) return moodle(s, q);
        if (p.startsWith("/v4/spreadsheets/")) return sheet(s, p);
        if (p.startsWith("/v1/")) return razorpay(s, q);
        // This stub embeds the document as given, while Google's viewer converts the file into its
        // own viewing page.
        if (p.endsWith("/gview")) {
            String doc = q.p("url").replace("\"", "%22").replace("<", "%3C");
            String name = doc.substring(doc.lastIndexOf('/') + 1);
            return new SchoolServer.Reply(200, "text/html; charset=utf-8", ("<html><head><title>" + name + "</title></head><body><h3>" + name
                    + "</h3><embed src=\"" + doc + "\" width=\"100%\" height=\"90%\"/><p><a href=\"" + doc + "\">Open</a></p></body></html>")
                    .getBytes(java.nio.charset.StandardCharsets.UTF_8));
        }
        if (p.endsWith("/PaymentSuccess/Default.aspx")) return q.p("udf5").isEmpty()
                ? o("status", "cancelled", "f_code", "C", "message", "Transaction not completed", "received", GSON.toJsonTree(q.params))
                : onePayReturn(s, q);
        return null;
    }

    /**
     * The school's 1Pay return page, where the gateway posts its answer: a "success" is collected as the fee payment
     * the request's udf5 names (academic year id$frequency ids$school$student$gateway$amount$class).
     */
    private static JsonObject onePayReturn(Store s, SchoolServer.Req q) {
        String[] u = q.p("udf5").split("\\$");
        if (!q.p("status").equals("success") || u.length < 7)
            return o("status", q.p("status"), "message", "Transaction not completed");
        q.params.put("Acyear", u[0]);
        q.params.put("FrequencyId", u[1]);
        q.params.put("SchoolCode", u[2]);
        q.params.put("StudentId", u[3]);
        q.params.put("StudentClassId", u[6]);
        q.params.put("TotalCollection", q.p("amount"));
        q.params.put("Orderid", q.p("txnId"));
        q.params.put("PayuMoneyId", q.p("paymentId"));
        return o("TransactionResult", arr(FeeApi.collect(s, q)));
    }

    private static JsonArray attachments(SchoolServer.Req q, JsonObject row) {
        JsonArray out = new JsonArray();
        int n = 0;
        for (JsonElement e : row.getAsJsonArray("attachments")) {
            JsonObject a = e.getAsJsonObject();
            String url = url(q.base, s(a, "url"));
            out.add(o("id", s(row, "id") + (++n), "url", url, "title", s(a, "title"), "description", s(a, "description"),
                    "mime_type", url.endsWith(".pdf") ? "application/pdf" : "image/png"));
        }
        return out;
    }

    private static JsonObject page(Store s, SchoolServer.Req q) {
        JsonObject row = s.first("pages", "id", q.p("id"));
        if (row == null) return o("status", "error", "error", "Not found.");
        return o("status", "ok", "page", o("id", s(row, "id"), "type", "page", "title", s(row, "title"), "attachments", attachments(q, row)));
    }

    private static JsonObject category(Store s, SchoolServer.Req q) {
        JsonObject cat = s.first("categories", "id", q.p("id"));
        if (cat == null) return o("status", "error", "error", "Not found.");
        JsonArray posts = new JsonArray();
        for (JsonElement e : cat.getAsJsonArray("posts")) {
            JsonObject post = e.getAsJsonObject();
            posts.add(o("id", s(post, "id"), "type", "post", "title", s(post, "title"), "date", iso(day(post, "day")) + " 09:00:00",
                    "attachments", attachments(q, post)));
        }
        return o("status", "ok", "count", posts.size(), "pages", "1", "category", o("id", s(cat, "id"), "title", s(cat, "title")), "posts", posts);
    }

    // ---- Moodle

    private static String moodleName(JsonObject st) {
        String code = s(st, "SchoolCode");
        return (code.equals("OLNSTN") ? s(st, "Username") : code + "." + s(st, "Username")).toLowerCase();
    }

    private static JsonObject moodleUser(Store s, String name) {
        for (JsonObject st : s.where("students", "State", "active"))
            if (!s(st, "Username").isEmpty() && moodleName(st).equalsIgnoreCase(name)) return st;
        return null;
    }

    private static JsonObject token(Store s, SchoolServer.Req q) {
        JsonObject st = moodleUser(s, q.p("username"));
        if (st == null || s(st, "MoodlePassword").isEmpty() || !s(st, "MoodlePassword").equals(q.p("password")))
            return o("error", "Invalid login, please try again", "errorcode", "invalidlogin");
        JsonObject t = s.first("moodleTokens", "StudentId", s(st, "UserId"));
        if (t == null) s.add("moodleTokens", t = o("StudentId", s(st, "UserId"), "token", UUID.randomUUID().toString().replace("-", "")));
        return o("token", s(t, "token"), "privatetoken", null);
    }

    private static JsonElement moodle(Store s, SchoolServer.Req q) {
        JsonObject t = s.first("moodleTokens", "token", q.p("wstoken"));
        JsonObject me = t == null ? null : s.student(s(t, "StudentId"));
        if (me == null) return o("exception", "moodle_exception", "errorcode", "invalidtoken", "message", "Invalid token - token not found");
        JsonArray out = new JsonArray();
        switch (q.p("wsfunction")) {
            case "core_user_get_users_by_field":
                // The field parameter is ignored here, and every values[...] entry is looked up as
                // a username, while Moodle matches on the field the request names, such as id or
                // email.
                for (String key : q.params.keySet()) {
                    if (!key.startsWith("values[")) continue;
                    JsonObject st = moodleUser(s, q.p(key));
                    if (st == null) continue;
                    String[] n = s(st, "Name").split(" ", 2);
                    out.add(o("id", s(st, "UserId"), "username", moodleName(st), "firstname", n[0], "lastname", n.length > 1 ? n[1] : "",
                            "fullname", s(st, "Name"), "email", s(st, "FatherEmailID"), "profileimageurlsmall", url(q.base, s(st, "image")),
                            "profileimageurl", url(q.base, s(st, "image"))));
                }
                return out;
            case "core_enrol_get_users_courses": {
                JsonObject st = s.student(q.p("userid"));
                if (st != null) for (JsonObject c : s.where("courses", "ClassId", s(st, "ClassId")))
                    out.add(o("id", s(c, "id"), "shortname", s(c, "shortname"), "fullname", s(c, "fullname"), "displayname", s(c, "fullname"),
                            "summary", s(c, "summary"), "visible", "1"));
                return out;
            }
            case "core_course_get_contents": {
                JsonObject c = s.first("courses", "id", q.p("courseid"));
                if (c == null || !s(c, "ClassId").equals(s(me, "ClassId")))
                    return o("exception", "moodle_exception", "errorcode", "invalidrecord", "message", "Can't find data record in database table course.");
                for (JsonElement e : c.getAsJsonArray("sections")) {
                    JsonObject sec = e.getAsJsonObject();
                    JsonArray modules = new JsonArray();
                    for (JsonElement me2 : sec.getAsJsonArray("modules")) {
                        JsonObject mod = me2.getAsJsonObject();
                        String file = url(q.base, s(mod, "file"));
                        JsonObject m = o("id", s(mod, "id"), "name", s(mod, "name"), "modname", s(mod, "modname"),
                                "modplural", PLURALS.getOrDefault(s(mod, "modname"), "Activities"), "url", file.isEmpty()
                                ? q.base + "/mod/" + s(mod, "modname") + "/view.php?id=" + s(mod, "id") : file, "visible", "1");
                        if (!file.isEmpty()) m.add("contents", arr(o("type", "file", "filename", file.substring(file.lastIndexOf('/') + 1), "fileurl", file)));
                        modules.add(m);
                    }
                    out.add(o("id", s(sec, "id"), "name", s(sec, "name"), "visible", "1", "summary", "", "modules", modules));
                }
                return out;
            }
            default:
                return o("exception", "webservice_access_exception", "errorcode", "accessexception", "message", "Access control exception");
        }
    }

    // ---- Google Sheets

    private static Object sheet(Store s, String path) {
        // Only the sheet name before "!" picks the data, so the cell part of the range is ignored
        // and all stored rows come back, while the Sheets API returns only the requested cells. No
        // API key or token is checked here, and majorDimension is always ROWS whatever the request
        // asks.
        String range = path.contains("/values/") ? path.substring(path.indexOf("/values/") + 8) : "";
        String name = range.contains("!") ? range.substring(0, range.indexOf('!')) : range;
        JsonObject sheet = s.first("sheets", "name", name);
        // In this stub the error code is the string "400", while Google's error body gives it as
        // the number 400.
        if (sheet == null) return SchoolServer.Reply.json(400, o("error", o("code", "400", "message", "Unable to parse range: " + range,
                "status", "INVALID_ARGUMENT")));
        return o("range", range, "majorDimension", "ROWS", "values", sheet.getAsJsonArray("values"));
    }

    // ---- Razorpay

    private static Object razorpay(Store s, SchoolServer.Req q) {
        // Any header starting with "Basic " passes in this stub, unlike Razorpay, which checks the
        // key id and secret it carries and answers 401 when they do not match.
        if (q.auth == null || !q.auth.startsWith("Basic "))
            return SchoolServer.Reply.json(401, o("error", o("code", "BAD_REQUEST_ERROR", "description", "Authentication failed")));
        String[] seg = q.path.replaceAll("/+$", "").split("/");
        JsonObject body;
        try {
            body = q.body.trim().isEmpty() ? new JsonObject() : GSON.fromJson(q.body, JsonObject.class);
        } catch (Exception e) {
            return SchoolServer.Reply.json(400, o("error", o("code", "BAD_REQUEST_ERROR", "description", "The request body is not valid JSON")));
        }
        if (seg.length == 3 && seg[2].equals("orders") && q.method.equals("POST")) {
            long amount = body.has("amount") ? body.get("amount").getAsLong() : 0;
            if (amount < 100) return SchoolServer.Reply.json(400, o("error", o("code", "BAD_REQUEST_ERROR", "description", "Order amount less than minimum amount allowed")));
            // In this stub amount_paid, attempts and created_at are strings, while Razorpay gives
            // them as numbers; amount and amount_due are numbers in both.
            JsonObject order = o("id", "order_" + UUID.randomUUID().toString().replace("-", "").substring(0, 14), "entity", "order",
                    "amount_paid", "0", "currency", s(body, "currency"), "receipt", s(body, "receipt"), "status", "created", "attempts", "0",
                    "created_at", String.valueOf(System.currentTimeMillis() / 1000));
            order.addProperty("amount", amount);
            order.addProperty("amount_due", amount);
            s.add("razorpayOrders", order);
            return order;
        }
        if (seg.length == 5 && seg[2].equals("payments") && seg[4].equals("transfers") && q.method.equals("POST")) {
            JsonArray items = new JsonArray();
            if (body.has("transfers")) for (JsonElement e : body.getAsJsonArray("transfers")) {
                // Each transfer repeats the request's own fields plus id, entity and source, while
                // Razorpay's transfer objects carry further fields that the gateway sets.
                JsonObject t = e.getAsJsonObject().deepCopy();
                t.addProperty("id", "trf_" + UUID.randomUUID().toString().replace("-", "").substring(0, 14));
                t.addProperty("entity", "transfer");
                t.addProperty("source", seg[3]);
                s.add("razorpayTransfers", t);
                items.add(t);
            }
            return o("entity", "collection", "count", items.size(), "items", items);
        }
        return SchoolServer.Reply.json(404, o("error", o("code", "BAD_REQUEST_ERROR", "description", "The requested URL was not found on the server.")));
    }
}
