// Stands in for the files the school service links to (attachments, images, voice messages, PDFs, the ID card,
// receipts and report cards, bus tracking and online-class pages): made by code on request under /files/NAME.
// A PDF carries the text of the seed rows that link to it; a PNG is a solid square in a colour taken from the name;
// a WAV is a one-second tone.
package schoolserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static schoolserver.Store.*;

final class Files {

    static SchoolServer.Reply serve(Store s, SchoolServer.Req q, String name) throws Exception {
        String ext = name.contains(".") ? name.substring(name.lastIndexOf('.') + 1).toLowerCase() : "";
        String stem = name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name;
        String[] part = stem.split("_");
        switch (ext) {
            case "pdf": {
                List<String> lines = null;
                if (part[0].equals("idcard")) lines = part.length == 2 ? idCard(s, part[1]) : null;
                else lines = linked(s, "files/" + name, stem);
                return lines == null ? SchoolServer.Reply.text(404, "No such file") : pdfReply(lines);
            }
            case "png":
            case "jpg":
            case "jpeg":
                return new SchoolServer.Reply(200, "image/png", png(name));
            case "wav":
                return new SchoolServer.Reply(200, "audio/wav", wav());
            case "html": {
                List<String> lines = part[0].equals("meet") ? meet(s, part[part.length - 1]) : part[0].equals("idcard") && part.length == 2
                        ? idCard(s, part[1]) : stem.startsWith("bus_track_")
                        ? bus(s, part[part.length - 1]) : linked(s, "files/" + name, stem);
                if (lines == null) return SchoolServer.Reply.text(404, "No such page");
                return new SchoolServer.Reply(200, "text/html; charset=utf-8", ("<html><head><title>" + lines.get(0) + "</title></head><body><h2>" + lines.get(0) + "</h2><p>"
                        + String.join("</p><p>", lines.subList(1, lines.size())) + "</p><p>" + dmy(today()) + " " + now12() + "</p></body></html>").getBytes(StandardCharsets.UTF_8));
            }
            default:
                return SchoolServer.Reply.text(404, "No such file");
        }
    }

    private static String title(String stem) {
        StringBuilder b = new StringBuilder();
        for (String w : stem.split("[_-]")) if (!w.isEmpty()) b.append(b.length() == 0 ? "" : " ").append(Character.toUpperCase(w.charAt(0))).append(w.substring(1));
        return b.toString();
    }

    /** A title plus the texts of every seed row that names this file. */
    private static List<String> linked(Store s, String rel, String stem) {
        List<String> lines = new ArrayList<>();
        lines.add(title(stem));
        JsonObject school = s.table("schools").get(0).getAsJsonObject();
        lines.add(s(school, "SchoolName"));
        collect(s, rel, lines);
        return lines;
    }

    private static void collect(Store s, String rel, List<String> lines) {
        for (String table : new String[]{"circulars", "board", "homework", "plans", "pages", "categories", "courses", "vehicles", "meets", "albums"})
            for (JsonElement e : s.table(table)) scan(e, rel, lines);
    }

    private static boolean scan(JsonElement e, String rel, List<String> lines) {
        if (e.isJsonPrimitive()) return e.getAsString().equals(rel) || e.getAsString().equals(rel.substring(6));
        boolean hit = false;
        if (e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) hit |= scan(x, rel, lines);
        if (e.isJsonObject()) {
            boolean here = false;
            for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) here |= x.getValue().isJsonPrimitive() && scan(x.getValue(), rel, lines);
            for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) if (!x.getValue().isJsonPrimitive()) hit |= scan(x.getValue(), rel, lines);
            if (here) for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) {
                String v = x.getValue().isJsonPrimitive() ? x.getValue().getAsString() : "";
                if (v.length() > 3 && !v.contains("files/") && !v.matches("[\\d\\-.]+") && !lines.contains(v)) lines.add(v);
            }
            hit |= here;
        }
        return hit;
    }

    private static List<String> bus(Store s, String vehicleId) {
        JsonObject v = s.first("vehicles", "VEHICLEID", vehicleId);
        if (v == null) return null;
        List<String> lines = new ArrayList<>(Arrays.asList("Live tracking: " + s(v, "VEHICLENAME") + " (" + s(v, "VEHICLENO") + ")",
                s(s.first("routes", "ROUTENAMEID", s(v, "ROUTENAMEID")), "ROUTENAME")));
        for (JsonObject b : s.where("boardings", "ROUTENAMEID", s(v, "ROUTENAMEID"))) lines.add("Stop: " + s(b, "BOARDINGPLACE"));
        return lines;
    }

    private static List<String> meet(Store s, String meetId) {
        JsonObject m = s.first("meets", "MEETID", meetId);
        return m == null ? null : Arrays.asList("Online class: " + s(m, "SUBJECT"), s(m, "TOPIC"), s(m, "STAFFNAME"),
                dmy(day(m, "day")) + " " + s(m, "TIMEFROM") + " - " + s(m, "TIMETO"));
    }

    private static List<String> idCard(Store s, String id) {
        JsonObject st = s.student(id);
        if (st == null) return null;
        return Arrays.asList(s(s.school(s(st, "SchoolCode")), "SchoolName"), "STUDENT IDENTITY CARD " + s.acYear(0), "", "Name: " + s(st, "Name"),
                "Admission No: " + s(st, "AdmissionNo"), "Class: " + s.className(s(st, "ClassId")) + "   Roll No: " + s(st, "RollNo"),
                "Date of birth: " + s(st, "DOB"), "Father: " + s(st, "FatherName") + "   Mobile: " + s(st, "FatherMobileNumber"),
                "Address: " + s(st, "Address"), "Valid till " + dmy(s.ayLast(0)));
    }

    static List<String> reportCard(Store s, String sid, String group, String ayId) {
        JsonObject st = s.student(sid);
        int ay = s.ayOff(ayId);
        JsonObject g = s.first("marks", "StudentId", sid, "GROUPID", group, "ay", String.valueOf(ay));
        if (st == null || g == null) return null;
        List<String> lines = new ArrayList<>(Arrays.asList(s(s.school(s(st, "SchoolCode")), "SchoolName"), "REPORT CARD - " + s(g, "GROUPNAME"),
                "Academic year " + s.acYear(ay), "Name: " + s(st, "Name") + "   Class: " + s.className(s.classOf(st, ay)), ""));
        for (JsonObject m : s.where("marks", "StudentId", sid, "ay", String.valueOf(ay)))
            for (JsonElement e : m.getAsJsonArray("subjects"))
                lines.add(e.getAsJsonArray().get(0).getAsString() + ": " + e.getAsJsonArray().get(1).getAsString() + " / "
                        + e.getAsJsonArray().get(3).getAsString() + "  (" + e.getAsJsonArray().get(2).getAsString() + ")");
        return lines;
    }

    static SchoolServer.Reply pdfReply(List<String> lines) {
        return new SchoolServer.Reply(200, "application/pdf", pdf(lines));
    }

    /** A one-page PDF with the lines in Helvetica. */
    static byte[] pdf(List<String> lines) {
        StringBuilder text = new StringBuilder("BT /F1 12 Tf 50 790 Td 18 TL\n");
        for (String l : lines) text.append('(').append(l.replaceAll("[^\\x20-\\x7E]", "?").replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") Tj T*\n");
        text.append("ET");
        String[] objs = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objs.length];
        for (int k = 0; k < objs.length; k++) {
            offsets[k] = pdf.length();
            pdf.append(k + 1).append(" 0 obj\n").append(objs[k]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objs.length + 1).append("\n0000000000 65535 f \n");
        for (int off : offsets) pdf.append(String.format("%010d 00000 n \n", off));
        pdf.append("trailer\n<< /Size ").append(objs.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    /** A 96x96 PNG: one solid square, its colour from the name. */
    static byte[] png(String name) throws Exception {
        System.setProperty("java.awt.headless", "true");
        BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.getHSBColor((name.hashCode() & 0xffff) / 65535f, 0.45f, 0.85f));
        g.fillRect(0, 0, 96, 96);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        javax.imageio.ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** One second of a 440 Hz tone, 8 kHz 8-bit mono PCM. */
    static byte[] wav() {
        int rate = 8000, n = rate;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes("RIFF".getBytes(StandardCharsets.US_ASCII));
        le(out, 36 + n, 4);
        out.writeBytes("WAVEfmt ".getBytes(StandardCharsets.US_ASCII));
        le(out, 16, 4);
        le(out, 1, 2);
        le(out, 1, 2);
        le(out, rate, 4);
        le(out, rate, 4);
        le(out, 1, 2);
        le(out, 8, 2);
        out.writeBytes("data".getBytes(StandardCharsets.US_ASCII));
        le(out, n, 4);
        for (int k = 0; k < n; k++) out.write((int) (128 + 60 * Math.sin(2 * Math.PI * 440 * k / rate)));
        return out.toByteArray();
    }

    private static void le(ByteArrayOutputStream out, int v, int bytes) {
        for (int k = 0; k < bytes; k++) out.write((v >> (8 * k)) & 0xff);
    }
}
