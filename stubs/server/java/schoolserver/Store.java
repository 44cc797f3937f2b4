// The data of the school web service stand-in: the tables of stubs/server/seed.json (arrays of objects) held in
// memory, changed by the write methods. Seed dates are whole numbers of days from today ("day": -2) and are
// rendered per request, so the seed never goes stale; rows written at run time hold real dates (dd/MM/yyyy).
// Academic years run from the school's "ayStartMonth"; rows name them as offsets ("ay": 0 this year, -1 last).
package schoolserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.function.Predicate;

public final class Store {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final DateTimeFormatter DMY = DateTimeFormatter.ofPattern("dd/MM/yyyy");
    static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    static final DateTimeFormatter TIME12 = DateTimeFormatter.ofPattern("hh:mm a", Locale.US);

    private final JsonObject mData;

    private Store(JsonObject data) {
        mData = data;
    }

    /** The seed: stubs/server/seed.json under the working directory or a parent. */
    static Path findSeed() {
        for (Path dir = Paths.get("").toAbsolutePath(); dir != null; dir = dir.getParent()) {
            Path p = dir.resolve("stubs/server/seed.json");
            if (java.nio.file.Files.exists(p)) return p;
        }
        throw new IllegalStateException("No stubs/server/seed.json in " + Paths.get("").toAbsolutePath() + " or a parent");
    }

    static Store load(Path seed) {
        try (Reader r = java.nio.file.Files.newBufferedReader(seed, StandardCharsets.UTF_8)) {
            return new Store(GSON.fromJson(r, JsonObject.class));
        } catch (Exception e) {
            throw new IllegalStateException("Cannot read seed " + seed, e);
        }
    }

    // ---- tables

    /** A table (created empty when the seed has none). */
    public JsonArray table(String name) {
        JsonArray a = mData.getAsJsonArray(name);
        if (a == null) mData.add(name, a = new JsonArray());
        return a;
    }

    public List<JsonObject> rows(String table, Predicate<JsonObject> f) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : table(table)) if (f.test(e.getAsJsonObject())) out.add(e.getAsJsonObject());
        return out;
    }

    /** Rows whose keys equal the given values (key, value, key, value...; case-insensitive). */
    public List<JsonObject> where(String table, String... kv) {
        return rows(table, r -> {
            for (int i = 0; i < kv.length; i += 2) if (!s(r, kv[i]).equalsIgnoreCase(kv[i + 1])) return false;
            return true;
        });
    }

    public JsonObject first(String table, String... kv) {
        List<JsonObject> l = where(table, kv);
        return l.isEmpty() ? null : l.get(0);
    }

    public void add(String table, JsonObject row) {
        table(table).add(row);
    }

    void remove(String table, Predicate<JsonObject> f) {
        JsonArray a = table(table);
        for (int i = a.size() - 1; i >= 0; i--) if (f.test(a.get(i).getAsJsonObject())) a.remove(i);
    }

    /** Next number of a named counter (kept in the seed's "counters"). */
    String next(String counter) {
        JsonObject c = mData.getAsJsonObject("counters");
        if (c == null) mData.add("counters", c = new JsonObject());
        int n = c.has(counter) ? c.get(counter).getAsInt() + 1 : 1;
        c.addProperty(counter, n);
        return String.valueOf(n);
    }

    // ---- entities

    JsonObject school(String code) {
        JsonObject s = first("schools", "SchoolCode", code);
        return s == null || !"1".equals(s(s, "active")) ? null : s;
    }

    JsonObject student(String id) {
        return id.isEmpty() ? null : first("students", "UserId", id);
    }

    JsonObject cls(String id) {
        JsonObject c = first("classes", "ClassId", id);
        return c == null ? new JsonObject() : c;
    }

    String className(String classId) {
        return s(cls(classId), "Class");
    }

    /** The student's class in the year at the given offset. */
    String classOf(JsonObject student, int ay) {
        JsonObject e = first("enrol", "StudentId", s(student, "UserId"), "ay", String.valueOf(ay));
        return e == null ? (ay == 0 ? s(student, "ClassId") : "") : s(e, "ClassId");
    }

    /** A row meant for this class and student: no ClassId/StudentId means everyone. */
    static boolean visible(JsonObject row, String classId, String studentId) {
        return (!row.has("ClassId") || s(row, "ClassId").equals(classId))
                && (!row.has("StudentId") || s(row, "StudentId").equals(studentId));
    }

    /** A seed path made absolute against this server; full URLs, "" and "NULL" stay as they are. */
    static String url(String base, String rel) {
        if (rel.isEmpty() || rel.equals("NULL") || rel.startsWith("http")) return rel;
        return base + "/" + rel;
    }

    // ---- dates

    static LocalDate today() {
        return LocalDate.now();
    }

    static String now12() {
        return LocalDateTime.now().format(TIME12);
    }

    /** A row's date: a number of days from today, or a written date. */
    static LocalDate day(JsonObject row, String key) {
        JsonElement e = row.get(key);
        if (e == null || e.isJsonNull()) return null;
        JsonPrimitive p = e.getAsJsonPrimitive();
        return p.isNumber() ? today().plusDays(p.getAsInt()) : parseDate(p.getAsString());
    }

    static String dmy(LocalDate d) {
        return d == null ? "" : d.format(DMY);
    }

    static String iso(LocalDate d) {
        return d == null ? "" : d.format(ISO);
    }

    /** dd/MM/yyyy, dd-MM-yyyy or yyyy-MM-dd (a time after a space is ignored); null when blank or unreadable. */
    static LocalDate parseDate(String s) {
        if (s == null) return null;
        s = s.trim();
        if (s.contains(" ")) s = s.substring(0, s.indexOf(' '));
        for (String f : new String[]{"dd/MM/yyyy", "d/M/yyyy", "dd-MM-yyyy", "yyyy-MM-dd", "yyyy/MM/dd"}) {
            try {
                return LocalDate.parse(s, DateTimeFormatter.ofPattern(f));
            } catch (Exception ignored) {
            }
        }
        return null;
    }

    /** Sort key for "newest first" of rows with a date and a time text. */
    static String stamp(LocalDate d, String time) {
        java.time.LocalTime t;
        try {
            t = java.time.LocalTime.parse(time.toUpperCase(), time.matches("(?i).*[AP]M") ? TIME12 : DateTimeFormatter.ofPattern("H:mm"));
        } catch (Exception e) {
            t = java.time.LocalTime.MIDNIGHT;
        }
        return iso(d) + " " + t;
    }

    // ---- academic years

    private int startMonth() {
        JsonElement e = table("schools").size() == 0 ? null : table("schools").get(0).getAsJsonObject().get("ayStartMonth");
        return e == null ? 4 : e.getAsInt();
    }

    /** First calendar year of the academic year at an offset from the current one. */
    int ayStart(int off) {
        LocalDate t = today();
        return (t.getMonthValue() >= startMonth() ? t.getYear() : t.getYear() - 1) + off;
    }

    LocalDate ayFirst(int off) {
        return LocalDate.of(ayStart(off), startMonth(), 1);
    }

    LocalDate ayLast(int off) {
        return ayFirst(off + 1).minusDays(1);
    }

    /** "2025-2026" */
    String acYear(int off) {
        return ayStart(off) + "-" + (ayStart(off) + 1);
    }

    /** "2025 - 2026" */
    String combine(int off) {
        return ayStart(off) + " - " + (ayStart(off) + 1);
    }

    String ayId(int off) {
        return String.valueOf(ayStart(off) - 2000);
    }

    /** Offset of a year named as "2025-2026", "2025 - 2026", "2025" or its id "25"; 0 when blank or unreadable. */
    int ayOff(String text) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("\\d+").matcher(text);
        if (!m.find()) return 0;
        int y = Integer.parseInt(m.group());
        if (y < 100) y += 2000;
        return y - ayStart(0);
    }

    /** Offset of the academic year a date falls in. */
    int ayOf(LocalDate d) {
        int off = 0;
        while (d.isBefore(ayFirst(off))) off--;
        while (d.isAfter(ayLast(off))) off++;
        return off;
    }

    // ---- JSON helpers (every scalar goes out as a string)

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int i(JsonObject o, String k) {
        try {
            return (int) Math.round(Double.parseDouble(s(o, k)));
        } catch (Exception e) {
            return 0;
        }
    }

    static JsonElement v(Object x) {
        if (x == null) return new JsonPrimitive("");
        if (x instanceof JsonElement) return (JsonElement) x;
        if (x instanceof Collection) {
            JsonArray a = new JsonArray();
            for (Object y : (Collection<?>) x) a.add(v(y));
            return a;
        }
        if (x instanceof Double || x instanceof Float) {
            double d = ((Number) x).doubleValue();
            return new JsonPrimitive(d == Math.rint(d) ? String.valueOf((long) d) : String.valueOf(d));
        }
        return new JsonPrimitive(String.valueOf(x));
    }

    /** An object from key, value pairs. */
    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) o.add((String) kv[i], v(kv[i + 1]));
        return o;
    }

    /** A list answer: "Status Code" 01 with the list, or 02 (with the message, or with the empty list when none is given). */
    static JsonObject answer(String key, JsonArray list, String none) {
        if (list.size() > 0) return o("Status Code", "01", key, list);
        return none == null ? o("Status Code", "02", key, list) : o("Status Code", "02", "Message", none);
    }

    /** The listed keys of a row, as strings ("" when absent). */
    static JsonObject pick(JsonObject row, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) o.addProperty(k, s(row, k));
        return o;
    }

    static JsonArray arr(Object... items) {
        JsonArray a = new JsonArray();
        for (Object x : items) a.add(v(x));
        return a;
    }

    /** A "start,end" window of 1-based row numbers ("0,10" = rows 1..10, "11,20" = rows 11..20); no window = all. */
    static <T> List<T> window(List<T> all, String limit) {
        String[] p = limit.split(",");
        if (p.length != 2) return all;
        try {
            int from = Math.max(1, Integer.parseInt(p[0].trim())), to = Math.min(all.size(), Integer.parseInt(p[1].trim()));
            return from > to ? new ArrayList<>() : new ArrayList<>(all.subList(from - 1, to));
        } catch (NumberFormatException e) {
            return all;
        }
    }
}
