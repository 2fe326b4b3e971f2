/*
 * Stand-in for the app's REST server (not the real server): its state, loaded from seed.json at
 * each start, kept in memory, with a writable folder of its own for the files it serves.
 */
package standin.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.YearMonth;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;

/** The server's data: what seed.json holds, plus what requests add to it. */
final class State {
    static final DateTimeFormatter DMY = DateTimeFormatter.ofPattern("dd-MM-yyyy HH:mm:ss");
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd-MM-yyyy");

    static final class Role { String type, type_id; }
    static final class Place { String id, name, parent; }
    static final class PensionType { String pension_type_id, pension_type; }
    static final class Month { String month_id, month; }
    static final class Option { String feedtype_options_id, feedtype_options; }
    static final class Reason { int id; String REMARKS; }

    static final class Volunteer {
        String volunteer_id, role_id, name, mobile, village_id, coordinator_id, address, pin;
        boolean registered;
        transient String otp, consentFile, mac;
        transient LocalDateTime otpAt, lastLogin;
        transient boolean loggedIn, datDownloadPending = true;
        transient YearMonth listFetched;
    }

    static final class Pensioner {
        String uuid, beneficiary_id, pension_id, name, gaurdian, dob, age, gender, pension_type_id, amount,
                village_id, volunteer_id, mobile, camera_config = "back", blink_percentage = "40";
        int is_enrolled;
        boolean active;
        Integer enrolled_days_ago;
        transient LocalDateTime enrolledAt;
        transient String consentFile;
    }

    static final class Identification {
        String uuid, by, remarks, time;
        int months_ago, day;
        transient LocalDateTime at;
        transient String glogId;
        transient List<String> images = new ArrayList<>();
    }

    static final class Payment {
        String uuid, status, amount;
        int months_ago;
        transient YearMonth month;
        transient LocalDateTime at;
    }

    static final class Comment {
        String type, beneficiary_id, volunteer_id, feedtype_options_id, others, attachment = "", duration = "";
        int days_ago;
        transient LocalDateTime at;
        transient String id;
    }

    /** A stored report or contact request: what was sent, and when. */
    static final class Record {
        final String kind;
        final JsonObject data;
        final LocalDateTime at = LocalDateTime.now();
        Record(String kind, JsonObject data) { this.kind = kind; this.data = data; }
    }

    JsonObject config;
    List<Role> roles;
    List<Place> districts, mandals, villages;
    List<PensionType> pension_types;
    List<Month> months;
    int years_from;
    List<Volunteer> volunteers;
    List<Pensioner> pensioners;
    List<Identification> identifications;
    List<Payment> payments;
    List<Option> feedback_options;
    List<Comment> comments;
    List<Reason> reasons;
    List<String> help_numbers;
    transient List<Record> records = new ArrayList<>();
    transient Path files;
    transient String baseUrl;
    private transient int seq = 70000;

    /** Reads seed.json from the class path, else from stubs/ under the working directory. */
    static State load(Path folder, String baseUrl) throws IOException {
        State s;
        InputStream in = State.class.getResourceAsStream("seed.json");
        if (in == null) {
            in = Files.newInputStream(Paths.get("stubs/standin/server/seed.json"));
        }
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            s = new Gson().fromJson(reader, State.class);
        }
        s.records = new ArrayList<>();
        s.files = folder;
        s.baseUrl = baseUrl;
        s.resolveDates(LocalDateTime.now());
        s.writeSeedFiles();
        return s;
    }

    /** Turns the seed's relative dates (months ago, days ago) into dates from today. */
    private void resolveDates(LocalDateTime now) {
        for (Pensioner p : pensioners) {
            if (p.enrolled_days_ago != null) {
                p.enrolledAt = now.minusDays(p.enrolled_days_ago).withNano(0);
            }
        }
        for (Identification i : identifications) {
            YearMonth m = YearMonth.from(now).minusMonths(i.months_ago);
            i.at = LocalDateTime.of(m.atDay(i.day), LocalTime.parse(i.time));
            if (i.at.isAfter(now)) {
                i.at = now.withNano(0);
            }
            i.glogId = nextId();
        }
        for (Payment p : payments) {
            p.month = YearMonth.from(now).minusMonths(p.months_ago);
            Identification i = identified(pensioner(p.uuid), p.month);
            p.at = i != null ? i.at : p.month.atDay(1).atTime(10, 0);
            p.amount = pensioner(p.uuid).amount;
        }
        for (Comment c : comments) {
            c.at = now.minusDays(c.days_ago).withNano(0);
            c.id = nextId();
        }
    }

    /** Tiny placeholder pictures, templates and recordings (no real biometric data). */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAgAAAAICAIAAABLbSncAAAAE0lEQVR4XmNIm3kGK2LAFBrMEgC83HLBWRlVkAAAAABJRU5ErkJggg==");
    private static final byte[] MP3 = {'I', 'D', '3', 3, 0, 0, 0, 0, 0, 0};

    private void writeSeedFiles() throws IOException {
        for (Pensioner p : pensioners) {
            if (p.is_enrolled != 0) {
                store("dat/" + p.uuid + ".dat", ("stand-in face template " + p.uuid + "\n").getBytes(StandardCharsets.UTF_8));
                store("photos/" + p.uuid + ".jpeg", PNG);
            }
        }
        for (Volunteer v : volunteers) {
            store("volunteers/" + v.volunteer_id + ".jpeg", PNG);
        }
        for (PensionType t : pension_types) {
            store("icons/" + t.pension_type_id + ".png", PNG);
        }
        store("help/help_reference.html", ("<html><body><h3>Help</h3><p>Sign in by face, download your"
                + " pensioners, identify each one by face every month.</p></body></html>").getBytes(StandardCharsets.UTF_8));
        for (Comment c : comments) {
            if (!c.attachment.isEmpty()) {
                store(c.attachment, MP3);
            }
        }
    }

    /** Writes a file under the server's folder; rel is its path under files/ in URLs. */
    void store(String rel, byte[] data) throws IOException {
        Path target = files.resolve(rel).normalize();
        if (!target.startsWith(files)) {
            throw new IOException("bad file name " + rel);
        }
        Files.createDirectories(target.getParent());
        Files.write(target, data);
    }

    boolean exists(String rel) {
        return Files.isRegularFile(files.resolve(rel));
    }

    String url(String rel) {
        return baseUrl + "files/" + rel;
    }

    String nextId() {
        return String.valueOf(++seq);
    }

    // ---- look-ups ----

    Volunteer volunteer(String id, String roleId) {
        for (Volunteer v : volunteers) {
            if (v.volunteer_id.equals(id) && (roleId == null || roleId.isEmpty() || v.role_id.equals(roleId))) {
                return v;
            }
        }
        return null;
    }

    Volunteer volunteer(String id) {
        return volunteer(id, null);
    }

    /** A role id from a role's name ("Volunteer") or its id ("1"). */
    String roleId(String nameOrId) {
        for (Role r : roles) {
            if (r.type.equalsIgnoreCase(nameOrId) || r.type_id.equals(nameOrId)) {
                return r.type_id;
            }
        }
        return null;
    }

    String roleName(String roleId) {
        for (Role r : roles) {
            if (r.type_id.equals(roleId)) {
                return r.type;
            }
        }
        return "";
    }

    Pensioner pensioner(String uuid) {
        for (Pensioner p : pensioners) {
            if (p.uuid.equals(uuid)) {
                return p;
            }
        }
        return null;
    }

    Pensioner byBeneficiaryId(String id) {
        for (Pensioner p : pensioners) {
            if (p.beneficiary_id.equals(id)) {
                return p;
            }
        }
        return null;
    }

    /** Whom a user serves: a volunteer their own pensioners, the secretariat its village's. */
    boolean serves(Volunteer v, Pensioner p) {
        return p != null && ("7".equals(v.role_id) ? p.village_id.equals(v.village_id) : p.volunteer_id.equals(v.volunteer_id));
    }

    List<Pensioner> scope(Volunteer v) {
        List<Pensioner> list = new ArrayList<>();
        for (Pensioner p : pensioners) {
            if (serves(v, p)) {
                list.add(p);
            }
        }
        return list;
    }

    /** Empty filters match everything. */
    boolean inArea(Pensioner p, String district, String mandal, String village) {
        Place v = place(villages, p.village_id);
        Place m = place(mandals, v.parent);
        return (village.isEmpty() || village.equals(v.id)) && (mandal.isEmpty() || mandal.equals(m.id))
                && (district.isEmpty() || district.equals(m.parent));
    }

    Place place(List<Place> list, String id) {
        for (Place p : list) {
            if (p.id.equals(id)) {
                return p;
            }
        }
        return null;
    }

    String typeName(String typeId) {
        for (PensionType t : pension_types) {
            if (t.pension_type_id.equals(typeId)) {
                return t.pension_type;
            }
        }
        return "";
    }

    /** The latest identification of the pensioner in that month, or null. */
    Identification identified(Pensioner p, YearMonth month) {
        Identification last = null;
        for (Identification i : identifications) {
            if (i.uuid.equals(p.uuid) && YearMonth.from(i.at).equals(month) && (last == null || i.at.isAfter(last.at))) {
                last = i;
            }
        }
        return last;
    }

    Identification lastIdentification(Pensioner p) {
        Identification last = null;
        for (Identification i : identifications) {
            if (i.uuid.equals(p.uuid) && (last == null || i.at.isAfter(last.at))) {
                last = i;
            }
        }
        return last;
    }

    Identification byGlogId(String glogId) {
        for (Identification i : identifications) {
            if (i.glogId.equals(glogId)) {
                return i;
            }
        }
        return null;
    }

    Payment payment(Pensioner p, YearMonth month) {
        for (Payment pay : payments) {
            if (pay.uuid.equals(p.uuid) && pay.month.equals(month)) {
                return pay;
            }
        }
        return null;
    }

    /** The pensioner's payments, newest first. */
    List<Payment> payments(Pensioner p) {
        List<Payment> list = new ArrayList<>();
        for (Payment pay : payments) {
            if (pay.uuid.equals(p.uuid)) {
                list.add(pay);
            }
        }
        list.sort(Comparator.comparing((Payment pay) -> pay.month).reversed());
        return list;
    }

    Option option(String id) {
        for (Option o : feedback_options) {
            if (o.feedtype_options_id.equals(id)) {
                return o;
            }
        }
        return null;
    }

    /** The volunteer's comment on the pensioner (one each; recorded clips aside), or null. */
    Comment comment(Pensioner p) {
        for (Comment c : comments) {
            if ("volunteer".equals(c.type) && c.attachment.isEmpty() && c.beneficiary_id.equals(p.beneficiary_id)) {
                return c;
            }
        }
        return null;
    }

    static String commentText(State s, Comment c) {
        Option o = s.option(c.feedtype_options_id);
        String text = o == null ? "" : o.feedtype_options;
        return c.others == null || c.others.isEmpty() ? text : text + ": " + c.others;
    }

    Reason reason(String remarks) {
        for (Reason r : reasons) {
            if (r.REMARKS.equals(remarks)) {
                return r;
            }
        }
        return null;
    }

    /** A month from the filters the app sends: month as "5", "05" or "May"; empty means now. */
    YearMonth month(String year, String month) {
        YearMonth now = YearMonth.now();
        int m = now.getMonthValue();
        int y = now.getYear();
        for (Month mm : months) {
            if (mm.month_id.equals(month.replaceFirst("^0", "")) || mm.month.equalsIgnoreCase(month)) {
                m = Integer.parseInt(mm.month_id);
            }
        }
        if (year.matches("\\d{4}") && Integer.parseInt(year) >= years_from && Integer.parseInt(year) <= now.getYear()) {
            y = Integer.parseInt(year);
        }
        return YearMonth.of(y, m);
    }

    /** The pensioner as the lists show it to a user, for the given month. */
    JsonObject row(Pensioner p, Volunteer viewer, YearMonth month) {
        Identification done = identified(p, month);
        Identification last = lastIdentification(p);
        Payment pay = payment(p, month);
        Comment comment = comment(p);
        String photo = "photos/" + p.uuid + ".jpeg";
        String dat = "dat/" + p.uuid + ".dat";
        JsonObject o = new JsonObject();
        o.addProperty("uuid", p.uuid);
        o.addProperty("beneficiary_id", p.beneficiary_id);
        o.addProperty("pension_id", p.pension_id);
        o.addProperty("name", p.name);
        o.addProperty("gaurdian", p.gaurdian);
        o.addProperty("dob", p.dob);
        o.addProperty("age", p.age);
        o.addProperty("pension_type_id", p.pension_type_id);
        o.addProperty("pension_type", typeName(p.pension_type_id));
        o.addProperty("pensioner_mobile", p.mobile);
        o.addProperty("image", exists(photo) ? url(photo) : "");
        o.addProperty("dat_file", exists(dat) ? url(dat) : "");
        o.addProperty("is_enrolled", p.is_enrolled);
        o.addProperty("pensioner_enrollment_timestamp", p.enrolledAt == null ? ""
                : String.valueOf(p.enrolledAt.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()));
        o.addProperty("user_status", p.active ? "active" : "inactive");
        o.addProperty("activity_status", "1");
        o.addProperty("is_verified", done != null ? "1" : "0");
        o.addProperty("is_verified_byme", done != null && done.by.equals(viewer.volunteer_id) ? "1" : "0");
        o.addProperty("verified_by", done != null ? volunteer(done.by).name : "");
        o.addProperty("last_verified_date", last != null ? last.at.format(DMY) : "--");
        o.addProperty("duplicate_verified", "0");
        o.addProperty("display_amount", "1");
        o.addProperty("transaction_amount", p.amount);
        o.addProperty("paid_amount", pay != null && "Success".equals(pay.status) ? pay.amount : "0");
        o.addProperty("pay_status", pay != null ? pay.status : "");
        o.addProperty("io_time", pay != null ? pay.at.format(DMY) : "");
        o.addProperty("feedtype_options", comment != null ? commentText(this, comment) : "");
        o.addProperty("enrollment_comments", comment != null ? commentText(this, comment) : "");
        o.addProperty("camera_config", p.camera_config);
        o.addProperty("blink_percentage", p.blink_percentage);
        o.addProperty("new_liveness_enabled", Boolean.parseBoolean(config.get("new_liveness_enabled").getAsString()));
        o.addProperty("new_liveness_threshold", config.get("new_liveness_threshold").getAsString());
        o.addProperty("old_liveness_threshold", config.get("old_liveness_threshold").getAsString());
        o.addProperty("frame_count_threshold", Integer.parseInt(config.get("frame_count_threshold").getAsString()));
        return o;
    }

    /** The dat files of the enrolled pensioners a user serves. */
    JsonArray datUrls(Volunteer v) {
        JsonArray list = new JsonArray();
        for (Pensioner p : scope(v)) {
            String dat = "dat/" + p.uuid + ".dat";
            if (p.is_enrolled == 1 && exists(dat)) {
                JsonObject o = new JsonObject();
                o.addProperty("url", url(dat));
                list.add(o);
            }
        }
        return list;
    }

    String today() {
        return LocalDate.now().format(DAY);
    }
}
