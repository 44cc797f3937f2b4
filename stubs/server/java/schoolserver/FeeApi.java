// Stands in for the school service's fee methods: years and class per year (GetFeeDueAcyear, GetSelectedYearClassId),
// dues (GetAcademicyearFeeDetailsOnlinePayment1), gateway settings (GetClassPaymentdetails), activity heads
// (GetActivityHeads, SaveFeeStructure), head-wise structure and per-account split (GetHeadWiseFeeStructure,
// GetAtomMultiHeadFeeDetails[New], GetAtomMultiHeadPartialFeeDetails), transactions and logs (UpdateonlineTranaction,
// UpdatePartialonlineTranaction, UpdateRequestandResponseLog), the collection that turns paid heads into a receipt
// (CollectFeeOnlinePayment), the father's e-mail and phone (UpdateEmailandPhone) and receipts (GetStudentFeePaidACYear,
// GetReceiptWiseStudentFeePaidDetails, DownloadFeeReceipt: a PDF).
// What is paid is never stored on a fee row: it is the sum of the receipts' items (FREQUENCYID + HEADID).
package schoolserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import static schoolserver.Store.*;

final class FeeApi {

    /** One fee row of a student and year, with what is paid and due worked out from the receipts. */
    static final class Fee {
        String freq, name, head, kind;
        LocalDate dueDate;
        final Map<String, Double> split = new LinkedHashMap<>(), paidBy = new LinkedHashMap<>(), remaining = new LinkedHashMap<>();
        double total, discount, scholarship, fine, lateFine, paid, yet;
    }

    static void register(Map<String, SchoolServer.Api> m, Store s) {
        SchoolServer.Api dueYears = q -> {
            JsonObject st = s.student(q.p("StudentId"));
            JsonArray years = new JsonArray();
            if (st != null) for (int ay : years(s, st)) {
                boolean owes = fees(s, st, ay).stream().anyMatch(f -> f.yet > 0);
                if (ay != 0 && !owes) continue;
                years.add(o("ACADEMICYEARID", s.ayId(ay), "ACYEAR", s.acYear(ay), "STARTYEAR", years.size() == 0 && ay < 0 ? "1" : "0",
                        "COMBINEACYEAR", s.combine(ay)));
            }
            JsonObject g = gateway(s);
            return o("FeeDueAcademicyear", years, "FeeCredential", arr(pick(g, "MERCHANT_ID", "MERCHANT_KEY", "SALT")));
        };
        m.put("GetFeeDueAcyear", dueYears);
        m.put("GetFeeDueAcademicyear", dueYears);
        m.put("GetSelectedYearClassId", q -> {
            JsonObject st = s.student(q.p("StudentId"));
            String cls = st == null ? "" : s.classOf(st, s.ayOff(q.p("Acyear")));
            if (cls.isEmpty()) return o("ClassPaymentdetails", arr(o("Status Code", "02")));
            return o("ClassPaymentdetails", arr(o("Status Code", "01", "ClassId", cls, "ClassName", s(s.cls(cls), "Class"))));
        });
        m.put("GetAcademicyearFeeDetailsOnlinePayment1", q -> feeDetails(s, q));
        m.put("GetClassPaymentdetails", q -> {
            JsonObject st = s.student(q.p("StudentId"));
            if (st == null) return o("ClassPaymentdetails", arr(o("Status Code", "02")));
            JsonObject g = gateway(s).deepCopy();
            g.addProperty("Status Code", "01");
            g.addProperty("GRADECATEGORY", s(s.cls(q.p("ClassId").isEmpty() ? s(st, "ClassId") : q.p("ClassId")), "GradeCategory"));
            return o("ClassPaymentdetails", arr(g));
        });
        m.put("GetActivityHeads", q -> {
            JsonObject st = s.student(q.p("StudentId"));
            int ay = s.ayOff(q.p("Acyear"));
            JsonArray heads = new JsonArray();
            for (JsonObject h : s.where("feeHeads", "activity", "1"))
                heads.add(o("HEADID", s(h, "HEADID"), "HEAD", s(h, "HEAD"), "AMOUNT", s(h, "amount"),
                        "SELECTED", st != null && chosen(s, st, ay, s(h, "HEADID")) ? "1" : "0"));
            return o("Status Code", "01", "Heads", heads);
        });
        m.put("SaveFeeStructure", q -> saveActivities(s, q));
        m.put("GetHeadWiseFeeStructure", q -> {
            JsonObject st = s.student(q.p("StudentId"));
            List<Fee> all = st == null ? new ArrayList<>() : fees(s, st, s.ayOff(q.p("Acyear")));
            Fee f = null;
            for (Fee x : all) if (f == null && x.freq.equals(q.p("FrequencyId")) && x.head.equals(q.p("HeadId"))) f = x;
            if (f == null) return o("Status Code", "02", "HEADWISEFEESTRUCTURE", arr());
            JsonArray list = new JsonArray();
            for (Map.Entry<String, Double> e : f.split.entrySet()) list.add(o("Head", headName(s, e.getKey()), "Total Fee", e.getValue()));
            if (f.discount > 0) list.add(o("Head", "Discount", "Total Fee", -f.discount));
            if (f.scholarship > 0) list.add(o("Head", "Scholarship", "Total Fee", -f.scholarship));
            if (f.lateFine > 0) list.add(o("Head", "Late Fine", "Total Fee", f.lateFine));
            return o("Status Code", "01", "HEADWISEFEESTRUCTURE", list);
        });
        m.put("GetAtomMultiHeadFeeDetailsNew", q -> split(s, q, q.p("Head"), -1));
        m.put("GetAtomMultiHeadFeeDetails", q -> split(s, q, "", -1));
        m.put("GetAtomMultiHeadPartialFeeDetails", q -> split(s, q, q.p("HeadId"), Math.max(0, Double.parseDouble(num(q.p("Amount"))))));
        m.put("DownloadFeeReceipt", q -> {
            JsonObject r = s.first("receipts", "RECEIPTNO", q.p("ReceiptNo"), "StudentId", q.p("Studentid"));
            List<String> lines = r == null ? null : receiptLines(s, q.p("ReceiptNo"));
            return lines == null ? SchoolServer.Reply.text(404, "Receipt not found") : Files.pdfReply(lines);
        });
        m.put("UpdateonlineTranaction", q -> transaction(s, q));
        m.put("UpdatePartialonlineTranaction", q -> transaction(s, q));
        m.put("UpdateRequestandResponseLog", q -> {
            s.add("logs", o("Referenceid", q.p("Referenceid"), "Studentid", q.p("Studentid"), "Merchantid", q.p("Merchantid"),
                    "logdata", q.p("logdata"), "ISRequestLog", q.p("ISRequestLog"), "at", dmy(today()) + " " + now12()));
            return o("Status Code", "01", "Status", arr(o("Status", "Success")));
        });
        m.put("CollectFeeOnlinePayment", q -> o("TransactionResult", arr(collect(s, q))));
        m.put("UpdateEmailandPhone", q -> {
            JsonObject st = s.student(q.p("StudentId"));
            String mail = q.p("EmailId"), mobile = q.p("MobileNo").replaceAll("\\D", "");
            if (st == null) return o("STATUS", arr(o("Status", "00", "Message", "Invalid student")));
            if (!mail.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+") || mobile.length() < 10)
                return o("STATUS", arr(o("Status", "03", "Message", "Enter a valid e-mail id and a 10 digit mobile number")));
            st.addProperty("FatherEmailID", mail);
            st.addProperty("FatherMobileNumber", mobile);
            return o("STATUS", arr(o("Status", "02", "Message", "Details updated")));
        });
        m.put("GetStudentFeePaidACYear", q -> {
            Set<Integer> years = new TreeSet<>();
            for (JsonObject r : s.where("receipts", "StudentId", q.p("StudentId"))) years.add(-i(r, "ay"));
            JsonArray list = new JsonArray();
            for (int neg : years) list.add(o("ACADEMICYEARID", s.ayId(-neg), "ACADEMICYEAR", s.acYear(-neg), "COMBINEACYEAR", s.combine(-neg)));
            return o("ACADEMICYEAR", list);
        });
        m.put("GetReceiptWiseStudentFeePaidDetails", q -> {
            JsonObject st = s.student(q.p("StudentId"));
            JsonArray list = new JsonArray();
            if (st != null) {
                List<JsonObject> rows = s.where("receipts", "StudentId", s(st, "UserId"), "ay", String.valueOf(s.ayOff(q.p("Academicyear"))));
                rows.sort((x, y) -> day(y, "day").compareTo(day(x, "day")));
                for (JsonObject r : rows)
                    list.add(o("STUDENTID", s(st, "UserId"), "TRANSACTIONID", s(r, "TRANSACTIONID"), "RECEIPTNO", s(r, "RECEIPTNO"),
                            "FREQUENCYNAME", String.join(", ", receiptNames(s, st, r)), "ACADEMICYEAR", s.acYear(i(r, "ay")), "AMOUNT", receiptTotal(r),
                            "PAYMENTDATE", dmy(day(r, "day")), "PAYMENTMODE", s(r, "PAYMENTMODE")));
            }
            return o("FEEDETAILS", list);
        });
    }

    private static JsonObject gateway(Store s) {
        return s.table("schools").get(0).getAsJsonObject().getAsJsonObject("gateway");
    }

    private static String headName(Store s, String headId) {
        return s(s.first("feeHeads", "HEADID", headId), "HEAD");
    }

    private static String num(String amount) {
        return amount.isEmpty() ? "0" : amount;
    }

    /** Years (offsets) the student has fee rows or activity choices in, oldest first. */
    private static Set<Integer> years(Store s, JsonObject st) {
        Set<Integer> years = new TreeSet<>();
        for (JsonObject r : s.where("fees", "StudentId", s(st, "UserId"))) years.add(i(r, "ay"));
        for (JsonObject r : s.where("activityChoice", "StudentId", s(st, "UserId"))) years.add(i(r, "ay"));
        return years;
    }

    private static boolean chosen(Store s, JsonObject st, int ay, String head) {
        return s.first("activityChoice", "StudentId", s(st, "UserId"), "ay", String.valueOf(ay), "HEADID", head) != null;
    }

    /** The student's fee rows of a year: the seed's rows plus one per chosen activity head. */
    static List<Fee> fees(Store s, JsonObject st, int ay) {
        String sid = s(st, "UserId");
        List<Fee> out = new ArrayList<>();
        for (JsonObject r : s.where("fees", "StudentId", sid, "ay", String.valueOf(ay))) {
            Fee f = new Fee();
            f.freq = s(r, "FREQUENCYID");
            f.name = s(r, "TERM NAME");
            f.head = s(r, "HEADID");
            f.kind = s(r, "kind");
            LocalDate due = day(r, "due");
            f.dueDate = due.isBefore(s.ayFirst(ay)) ? s.ayFirst(ay) : due.isAfter(s.ayLast(ay)) ? s.ayLast(ay) : due;
            for (Map.Entry<String, JsonElement> e : r.getAsJsonObject("split").entrySet()) f.split.put(e.getKey(), e.getValue().getAsDouble());
            f.discount = i(r, "DISCOUNT");
            f.scholarship = i(r, "SCHOLARSHIP");
            f.fine = i(r, "fine");
            out.add(f);
        }
        for (JsonObject c : s.where("activityChoice", "StudentId", sid, "ay", String.valueOf(ay))) {
            JsonObject h = s.first("feeHeads", "HEADID", s(c, "HEADID"));
            Fee f = new Fee();
            f.freq = "3" + s(h, "HEADID");
            f.name = s(h, "HEAD");
            f.head = s(h, "HEADID");
            f.kind = "ACTIVITY";
            f.dueDate = s.ayFirst(ay).plusMonths(6);
            f.split.put(f.head, (double) i(h, "amount"));
            out.add(f);
        }
        for (Fee f : out) settle(s, sid, ay, f);
        return out;
    }

    /** Paid (from the receipts), late fine (when the net fee was not paid by the last date), due, and due per head. */
    private static void settle(Store s, String sid, int ay, Fee f) {
        double paidByDue = 0;
        for (JsonObject r : s.where("receipts", "StudentId", sid, "ay", String.valueOf(ay)))
            for (JsonElement e : r.getAsJsonArray("items")) {
                JsonObject it = e.getAsJsonObject();
                if (!s(it, "FREQUENCYID").equals(f.freq) || !f.split.containsKey(s(it, "HEADID"))) continue;
                double amt = it.get("amount").getAsDouble();
                f.paidBy.merge(s(it, "HEADID"), amt, Double::sum);
                f.paid += amt;
                if (!day(r, "day").isAfter(f.dueDate)) paidByDue += amt;
            }
        for (double v : f.split.values()) f.total += v;
        double net = f.total - f.discount - f.scholarship;
        f.lateFine = today().isAfter(f.dueDate) && paidByDue < net ? f.fine : 0;
        f.yet = Math.max(0, net + f.lateFine - f.paid);
        double left = f.yet;
        for (Map.Entry<String, Double> e : f.split.entrySet()) {
            double take = Math.min(left, Math.max(0, e.getValue() - f.paidBy.getOrDefault(e.getKey(), 0.0)));
            f.remaining.put(e.getKey(), take);
            left -= take;
        }
        if (left > 0) f.remaining.merge(f.head, left, Double::sum);
    }

    static Fee row(Store s, JsonObject st, int ay, String freq) {
        for (Fee f : fees(s, st, ay)) if (f.freq.equals(freq)) return f;
        return null;
    }

    static boolean hasDue(Store s, JsonObject st) {
        for (int ay : years(s, st)) if (ay <= 0 && fees(s, st, ay).stream().anyMatch(f -> f.yet > 0)) return true;
        return false;
    }

    /** PAYMENTSTATUS "1" marks a row whose payment is still in process (the app then offers no Pay): never so here, the gateways answer at once. */
    private static JsonObject feeJson(Fee f, JsonObject st) {
        String paid = f.yet == 0 ? "1" : "0";
        return o("Status Code", "01", "PARTIALALLOW", s(st, "AllowPartialOnlinePayment"), "ISPERDISC", "0", "TYPE", "0", "HEADID", f.head,
                "FREQUENCYID", f.freq, "TERM NAME", f.name, "STUDENTID", s(st, "UserId"), "TOTAL AMOUNT", f.total, "DISCOUNT", f.discount,
                "PAID", f.paid, "LATEFINE", f.lateFine, "YETTOPAY", f.yet, "PAIDSTATUS", paid, "LASTDATEOFPAYMENT", dmy(f.dueDate),
                "PAYMENTSTATUS", "0", "SCHOLARSHIP", f.scholarship);
    }

    private static JsonObject feeDetails(Store s, SchoolServer.Req q) {
        JsonObject st = s.student(q.p("StudentId"));
        JsonObject school = s.table("schools").get(0).getAsJsonObject();
        JsonArray term = new JsonArray(), transport = new JsonArray(), activity = new JsonArray();
        if (st != null) for (Fee f : fees(s, st, s.ayOff(q.p("Acyear"))))
            (f.kind.equals("TRANSPORT") ? transport : f.kind.equals("ACTIVITY") ? activity : term).add(feeJson(f, st));
        if (term.size() == 0) term.add(o("Status Code", "02"));
        JsonObject g = school.getAsJsonObject("gatewaySchedule");
        JsonObject schedule = pick(g, "ALLOWPAYMENT", "TIMEFROM", "TIMETO", "ISNOTE", "NOTE");
        schedule.addProperty("DATEFROM", dmy(day(g, "from")));
        schedule.addProperty("DATETO", dmy(day(g, "to")));
        return o("AcademicyeawisePendingStatus", arr(o("payment status", s(school, "paymentStatus"))),
                "SCHOOLFREQUENCYTYPE", arr(school.getAsJsonObject("frequencyType")), "GatewaySchedule", arr(schedule),
                "AcademicyearFeeDetails", term, "TRANSPORTFEE", transport, "ACTIVITYFEE", activity);
    }

    /** The rows a payment names: FREQUENCYIDs, paired with HEADIDs when both lists are given in step. */
    private static List<Fee> select(List<Fee> all, String freqs, String heads) {
        List<String> fl = list(freqs), hl = list(heads);
        List<Fee> out = new ArrayList<>();
        for (int k = 0; k < fl.size(); k++)
            for (Fee f : all)
                if (f.freq.equals(fl.get(k)) && !out.contains(f)
                        && (hl.isEmpty() || (hl.size() == fl.size() ? hl.get(k).equals(f.head) : hl.contains(f.head)))) out.add(f);
        return out;
    }

    private static List<String> list(String csv) {
        List<String> out = new ArrayList<>();
        for (String x : csv.split(",")) if (!x.trim().isEmpty()) out.add(x.trim());
        return out;
    }

    /** Hands an amount (all that is due when negative) to the selected rows' heads in order: row, head, amount. */
    private static List<Object[]> allocate(List<Fee> rows, double amount) {
        List<Object[]> out = new ArrayList<>();
        double left = amount < 0 ? Double.MAX_VALUE : amount;
        for (Fee f : rows)
            for (Map.Entry<String, Double> e : f.remaining.entrySet()) {
                double take = Math.min(left, e.getValue());
                if (take <= 0) continue;
                out.add(new Object[]{f, e.getKey(), take});
                left -= take;
            }
        return out;
    }

    /** Per gateway account (feeHeads PRODUCTID): what the selected rows still owe (amount < 0), or how a part payment splits. */
    private static JsonObject split(Store s, SchoolServer.Req q, String heads, double amount) {
        JsonObject st = s.student(q.p("StudentId"));
        List<Fee> rows = st == null ? new ArrayList<>() : fees(s, st, s.ayOff(q.p("Acyear")));
        if (amount < 0) rows = select(rows, q.p("FrequencyId"), heads);
        else rows.removeIf(f -> !list(heads).isEmpty() && !list(heads).contains(f.head));
        Map<String, Double> byAccount = new LinkedHashMap<>();
        for (Object[] a : allocate(rows, amount))
            byAccount.merge(s(s.first("feeHeads", "HEADID", (String) a[1]), "PRODUCTID"), (Double) a[2], Double::sum);
        if (amount < 0 && byAccount.isEmpty() && st != null) {
            // Nothing is owed any more: the app asks for the split of a payment alongside its collection, which may land
            // first; the split is then that of the latest receipt for these rows.
            List<String> freqs = list(q.p("FrequencyId"));
            JsonObject latest = null;
            for (JsonObject r : s.where("receipts", "StudentId", s(st, "UserId"), "ay", String.valueOf(s.ayOff(q.p("Acyear")))))
                for (JsonElement e : r.getAsJsonArray("items")) if (freqs.contains(s(e.getAsJsonObject(), "FREQUENCYID"))) latest = r;
            if (latest != null) for (JsonElement e : latest.getAsJsonArray("items")) {
                JsonObject it = e.getAsJsonObject();
                if (rowHeadOf(rows, it))
                    byAccount.merge(s(s.first("feeHeads", "HEADID", s(it, "HEADID")), "PRODUCTID"), it.get("amount").getAsDouble(), Double::sum);
            }
        }
        JsonArray list = new JsonArray();
        byAccount.forEach((account, amt) -> list.add(o("PRODUCTID", account, "AMOUNT", amt)));
        return answer("StudentMultiFeeDetail", list, null);
    }

    /** Whether a receipt item belongs to one of the selected rows (whose own HEADID may differ from the item's head). */
    private static boolean rowHeadOf(List<Fee> rows, JsonObject item) {
        for (Fee f : rows) if (f.freq.equals(s(item, "FREQUENCYID")) && f.split.containsKey(s(item, "HEADID"))) return true;
        return false;
    }

    /** UpdateonlineTranaction / UpdatePartialonlineTranaction: IsUpdate 2 or 3 opens a transaction, 1 sets its result. */
    private static JsonObject transaction(Store s, SchoolServer.Req q) {
        String ref = q.p("Referenceid");
        JsonObject tx = s.first("transactions", "Referenceid", ref);
        if (s.student(q.p("Studentid")) == null || ref.isEmpty()) return o("Status Code", "02", "Status", arr(o("Status", "Failed")));
        if (q.p("IsUpdate").equals("1")) {
            if (tx == null) return o("Status Code", "02", "Status", arr(o("Status", "Unknown transaction")));
            String t = q.p("TransactionStatus");
            tx.addProperty("status", t.equals("0") ? "Success" : t.equals("2") ? "Cancelled" : "Failed");
        } else {
            if (tx != null) return o("Status Code", "02", "Status", arr(o("Status", "Duplicate reference")));
            JsonObject row = new JsonObject();
            for (Map.Entry<String, String> e : q.params.entrySet()) row.addProperty(e.getKey(), e.getValue());
            row.addProperty("status", "Pending");
            s.add("transactions", row);
        }
        return o("Status Code", "01", "Status", arr(o("Status", "Success")));
    }

    /** The collection: the paid heads become a receipt (and so stop being due). Status 01 ok, 02 bad request, 03 already collected, 04 nothing due. */
    static JsonObject collect(Store s, SchoolServer.Req q) {
        JsonObject st = s.student(q.p("StudentId"));
        String order = q.p("Orderid");
        double amount;
        try {
            amount = Double.parseDouble(num(q.p("TotalCollection")));
        } catch (NumberFormatException e) {
            amount = 0;
        }
        if (st == null || amount <= 0) return o("Status", "02", "Message", "Invalid collection");
        if (!order.isEmpty() && s.first("receipts", "orderId", order) != null) return o("Status", "03", "Message", "Already collected");
        int ay = s.ayOff(q.p("Acyear"));
        JsonObject tx = order.isEmpty() ? null : s.first("transactions", "Referenceid", order);
        List<Object[]> parts = allocate(select(fees(s, st, ay), q.p("FrequencyId"), tx == null ? "" : s(tx, "sHead")), amount);
        if (parts.isEmpty()) return o("Status", "04", "Message", "Nothing due for the selected terms");
        JsonArray items = new JsonArray();
        for (Object[] a : parts) {
            JsonObject it = o("FREQUENCYID", ((Fee) a[0]).freq, "HEADID", a[1]);
            it.addProperty("amount", (Double) a[2]);
            items.add(it);
        }
        String no = "R-" + s.next("receipt");
        String txn = q.p("PayuMoneyId").isEmpty() ? order : q.p("PayuMoneyId");
        s.add("receipts", o("RECEIPTNO", no, "StudentId", s(st, "UserId"), "ay", String.valueOf(ay), "TRANSACTIONID", txn, "orderId", order,
                "day", dmy(today()), "PAYMENTMODE", "Online", "total", amount, "items", items));
        if (tx != null) tx.addProperty("status", "Success");
        return o("Status", "01", "Message", "Transaction successful", "RECEIPTNO", no);
    }

    static double receiptTotal(JsonObject r) {
        if (r.has("total")) return Double.parseDouble(s(r, "total"));
        double t = 0;
        for (JsonElement e : r.getAsJsonArray("items")) t += e.getAsJsonObject().get("amount").getAsDouble();
        return t;
    }

    private static Set<String> receiptNames(Store s, JsonObject st, JsonObject r) {
        Set<String> names = new LinkedHashSet<>();
        List<Fee> all = fees(s, st, i(r, "ay"));
        for (JsonElement e : r.getAsJsonArray("items"))
            for (Fee f : all) if (f.freq.equals(s(e.getAsJsonObject(), "FREQUENCYID"))) names.add(f.name);
        return names;
    }

    /** The lines of a receipt PDF (files/receipt_NO.pdf), null when there is no such receipt. */
    static List<String> receiptLines(Store s, String no) {
        JsonObject r = s.first("receipts", "RECEIPTNO", no);
        JsonObject st = r == null ? null : s.student(s(r, "StudentId"));
        if (st == null) return null;
        List<String> lines = new ArrayList<>(Arrays.asList(s(s.school(s(st, "SchoolCode")), "SchoolName"), "FEE RECEIPT " + no, "",
                "Name: " + s(st, "Name") + "   Admission No: " + s(st, "AdmissionNo"), "Academic year: " + s.acYear(i(r, "ay")),
                "Date: " + dmy(day(r, "day")) + "   Mode: " + s(r, "PAYMENTMODE") + "   Transaction: " + s(r, "TRANSACTIONID"), ""));
        List<Fee> all = fees(s, st, i(r, "ay"));
        for (JsonElement e : r.getAsJsonArray("items")) {
            JsonObject it = e.getAsJsonObject();
            String term = s(it, "FREQUENCYID");
            for (Fee f : all) if (f.freq.equals(term)) term = f.name;
            lines.add(term + " - " + headName(s, s(it, "HEADID")) + ": Rs. " + v(it.get("amount").getAsDouble()).getAsString());
        }
        lines.add("Total: Rs. " + v(receiptTotal(r)).getAsString());
        return lines;
    }

    /** SaveFeeStructure: the chosen activity heads of a year (heads already paid for stay). */
    private static JsonObject saveActivities(Store s, SchoolServer.Req q) {
        JsonObject st = s.student(q.p("StudentId"));
        List<String> heads = list(q.p("HeadId"));
        if (st == null || heads.isEmpty()) return o("Status Code", "01", "STATUS", arr(o("Status", "02", "Message", "Select at least one activity")));
        for (String h : heads)
            if (s.first("feeHeads", "HEADID", h, "activity", "1") == null)
                return o("Status Code", "01", "STATUS", arr(o("Status", "02", "Message", "Unknown activity " + h)));
        int ay = s.ayOff(q.p("Acyear"));
        String sid = s(st, "UserId");
        Set<String> paid = new LinkedHashSet<>();
        for (Fee f : fees(s, st, ay)) if (f.kind.equals("ACTIVITY") && f.paid > 0) paid.add(f.head);
        s.remove("activityChoice", r -> s(r, "StudentId").equals(sid) && i(r, "ay") == ay && !paid.contains(s(r, "HEADID")));
        for (String h : heads) if (!paid.contains(h)) s.add("activityChoice", o("StudentId", sid, "ay", String.valueOf(ay), "HEADID", h));
        return o("Status Code", "01", "STATUS", arr(o("Status", "01", "Message", "Activity fee heads saved")));
    }
}
