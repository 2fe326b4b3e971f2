/*
 * Stand-in for the app's REST server (not the real server): the requests that change the stored
 * state (identification, enrolment, consent, comments, feedback clips, mobile numbers, reports),
 * and keep the files they upload.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

final class Changes {
    private final State s;

    Changes(State s) {
        this.s = s;
    }

    private static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e != null && e.isJsonPrimitive() ? e.getAsString() : "";
    }

    private String message(String key) {
        return s.config.get(key).getAsString();
    }

    private static JsonObject attendance(String status, String msg, boolean captureRemarks, JsonArray reasons) {
        JsonObject o = Accounts.failed(msg);
        o.addProperty("status", status);
        o.addProperty("is_capture_remarks", captureRemarks);
        o.add("remarks_list", reasons);
        o.add("details", new JsonArray());
        return o;
    }

    /**
     * volunteer/save_offline_verification: identifies each pensioner of "users" for the month of
     * its date. Refused for a pensioner the user doesn't serve, an inactive or not enrolled one,
     * while payments are disabled, or one already identified that month. A user who is not the
     * pensioner's mapped volunteer (the secretariat) must give one of the listed reasons
     * (remarks). The reply is the first refusal, else the last receipt.
     */
    Object saveVerification(Request r) {
        State.Volunteer v = s.volunteer(r.get("volunteer_id"), r.get("role_id"));
        JsonElement users = r.json.get("users");
        if (v == null) {
            return attendance("Failed", "Invalid ID or role.", false, new JsonArray());
        }
        if (users == null || !users.isJsonArray() || users.getAsJsonArray().size() == 0) {
            return attendance("Failed", "No identification received.", false, new JsonArray());
        }
        JsonObject reply = null;
        for (JsonElement user : users.getAsJsonArray()) {
            reply = identify(v, user.getAsJsonObject());
            if (!"Success".equals(reply.get("status").getAsString())) {
                return reply;
            }
        }
        return reply;
    }

    private JsonObject identify(State.Volunteer v, JsonObject user) {
        State.Pensioner p = s.pensioner(str(user, "uuid"));
        LocalDateTime at;
        try {
            at = LocalDateTime.parse(str(user, "date"), DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        } catch (RuntimeException e) {
            at = LocalDateTime.now().withNano(0);
        }
        YearMonth month = YearMonth.from(at);
        if (!s.serves(v, p)) {
            return attendance("Failed", "The pensioner is not mapped to you.", false, new JsonArray());
        }
        if (!p.active) {
            return attendance("Failed", message("inactivepensioners_message"), false, new JsonArray());
        }
        if (p.is_enrolled != 1) {
            return attendance("Failed", message("not_enrolled_message"), false, new JsonArray());
        }
        if ("1".equals(message("disable_payment"))) {
            return attendance("Failed", message("disbursement_closed_message"), false, new JsonArray());
        }
        State.Identification done = s.identified(p, month);
        if (done != null) {
            return attendance("Failed", p.name + " has already been identified by " + s.volunteer(done.by).name
                    + " at " + done.at.format(State.DMY) + ".", false, new JsonArray());
        }
        String remarks = str(user, "remarks");
        if (!v.volunteer_id.equals(p.volunteer_id) && s.reason(remarks) == null) {
            JsonArray reasons = new JsonArray();
            for (State.Reason reason : s.reasons) {
                JsonObject o = new JsonObject();
                o.addProperty("id", reason.id);
                o.addProperty("REMARKS", reason.REMARKS);
                reasons.add(o);
            }
            return attendance("Failed", "The pensioner is mapped to volunteer " + s.volunteer(p.volunteer_id).name
                    + ". Select why you identify the pensioner.", true, reasons);
        }
        State.Identification i = new State.Identification();
        i.uuid = p.uuid;
        i.by = v.volunteer_id;
        i.remarks = remarks;
        i.at = at;
        i.glogId = s.nextId();
        s.identifications.add(i);
        State.Payment pay = s.payment(p, month);
        if (pay == null) {
            pay = new State.Payment();
            pay.uuid = p.uuid;
            pay.month = month;
            s.payments.add(pay);
        }
        pay.status = "Success";
        pay.amount = p.amount;
        pay.at = at;

        JsonArray details = new JsonArray();
        detail(details, "Name", p.name);
        detail(details, "Pension ID", p.pension_id);
        detail(details, "Pension Type", s.typeName(p.pension_type_id));
        detail(details, "Amount", p.amount);
        detail(details, "Month", month.getMonth().getDisplayName(java.time.format.TextStyle.FULL, java.util.Locale.ENGLISH) + " " + month.getYear());
        detail(details, "Identified By", v.name);
        detail(details, "Date", at.format(State.DMY));
        detail(details, "Receipt No", i.glogId);
        JsonObject o = attendance("Success", "Identification successful.", false, new JsonArray());
        o.addProperty("glog_id", i.glogId);
        o.add("details", details);
        return o;
    }

    private static void detail(JsonArray details, String label, String value) {
        JsonObject o = new JsonObject();
        o.addProperty("label", label);
        o.addProperty("value", value);
        details.add(o);
    }

    /** volunteer/offlinelineenrollmentidentifyimage: the pictures taken at an identification (glog_id). */
    Object identifyImages(Request r) throws IOException {
        State.Identification i = s.byGlogId(r.get("glog_id"));
        if (i == null) {
            return Accounts.failed("No identification with this glog_id.");
        }
        List<String> images = new ArrayList<>();
        if (!r.get("base64_face_login_image").isEmpty()) {
            images.add(r.get("base64_face_login_image"));
        }
        JsonElement list = r.json.get("Images");
        if (list != null && list.isJsonArray()) {
            for (JsonElement e : list.getAsJsonArray()) {
                String image = str(e.getAsJsonObject(), "base_64_identified_image");
                if (!image.isEmpty()) {
                    images.add(image);
                }
            }
        }
        if (images.isEmpty()) {
            return Accounts.failed("No images received.");
        }
        for (String image : images) {
            String rel = "uploads/identifications/" + i.glogId + "_" + (i.images.size() + 1) + ".jpg";
            s.store(rel, Base64.getMimeDecoder().decode(image));
            i.images.add(rel);
        }
        JsonObject o = Accounts.success("Images uploaded.");
        o.addProperty("foldername", r.get("foldername"));
        return o;
    }

    /**
     * volunteer/upload_aadhar_consent: the pensioner's consent form before enrolment (status 0), or
     * a new ID proof after it was rejected (8), which sends the enrolment back to verification (2).
     */
    Object pensionerConsent(Request r) throws IOException {
        State.Volunteer v = s.volunteer(r.get("volunteer_id"), r.get("role_id"));
        State.Pensioner p = s.byBeneficiaryId(r.get("beneficiary_id"));
        Request.Upload image = r.file("image");
        if (v == null || !s.serves(v, p)) {
            return Accounts.failed("The pensioner is not mapped to you.");
        }
        if (image == null || image.data.length == 0) {
            return Accounts.failed("Please capture the consent form.");
        }
        if (p.is_enrolled != 0 && p.is_enrolled != 8) {
            return Accounts.failed(p.is_enrolled == 1 ? "The pensioner is already enrolled." : "The pensioner's enrolment is being processed.");
        }
        p.consentFile = "uploads/consent/" + p.uuid + "_" + s.nextId() + "_" + Accounts.safe(image.filename);
        s.store(p.consentFile, image.data);
        if (p.is_enrolled == 8) {
            p.is_enrolled = 2;
            return Accounts.success("ID proof submitted for verification.");
        }
        return Accounts.success("Consent form uploaded. Please enrol the face.");
    }

    /** Enrols one pensioner: stores template and photo where the lists serve them. Null, or why not. */
    private String enrol(State.Volunteer v, State.Pensioner p, byte[] template, byte[] photo, String cameraConfig) throws IOException {
        if (!s.serves(v, p)) {
            return "The pensioner is not mapped to you.";
        }
        if ("1".equals(message("disable_enrollment"))) {
            return message("disable_enrollment_message");
        }
        if (!p.active) {
            return message("inactivepensioners_message");
        }
        if (p.is_enrolled != 0) {
            return p.name + " is already enrolled or being processed.";
        }
        if (template == null || template.length == 0 || photo == null || photo.length == 0) {
            return "The face template or the photo is missing.";
        }
        s.store("dat/" + p.uuid + ".dat", template);
        s.store("photos/" + p.uuid + ".jpeg", photo);
        p.is_enrolled = 1;
        p.enrolledAt = LocalDateTime.now().withNano(0);
        if (!cameraConfig.isEmpty()) {
            p.camera_config = cameraConfig;
        }
        for (State.Volunteer each : s.volunteers) {
            if (s.serves(each, p)) {
                each.datDownloadPending = true;
            }
        }
        return null;
    }

    private static byte[] data(Request.Upload upload) {
        return upload == null ? null : upload.data;
    }

    /** volunteer/statedatfileenroll: one pensioner's face template ("file"), photo ("image") and the user's picture ("login_image"). */
    Object enrolOne(Request r) throws IOException {
        State.Volunteer v = s.volunteer(r.get("volunteer_id"), r.get("role_id"));
        State.Pensioner p = s.byBeneficiaryId(r.get("beneficiary_id"));
        String why = v == null || p == null ? "The pensioner is not mapped to you."
                : enrol(v, p, data(r.file("file")), data(r.file("image")), r.get("camera_config"));
        Request.Upload template = r.file("file");
        String datName = p != null ? p.uuid + ".dat" : template != null ? Accounts.safe(template.filename) : "";
        if (why != null) {
            JsonObject o = Accounts.failed(why);
            o.addProperty("dat_file_name", datName);
            return o;
        }
        Request.Upload login = r.file("login_image");
        if (login != null) {
            s.store("uploads/login_images/" + p.uuid + "_" + s.nextId() + "_" + Accounts.safe(login.filename), login.data);
        }
        JsonObject o = Accounts.success(p.name + " enrolled.");
        o.addProperty("dat_file_name", datName);
        o.addProperty("pensioner_unique_id", p.uuid);
        return o;
    }

    /**
     * coordinator/offlinelineenrollment: enrolments made offline; "content" lists them
     * (coordinator_id, data[{uuid, camera_config}]), the files are "dat_files[]" (named
     * uuid.dat) and "images[]" (named from the uuid).
     */
    Object enrolOffline(Request r) throws IOException {
        JsonObject content;
        try {
            content = JsonParser.parseString(r.get("content")).getAsJsonObject();
        } catch (RuntimeException e) {
            return Accounts.failed("No enrolments received.");
        }
        State.Volunteer v = s.volunteer(str(content, "coordinator_id"));
        JsonElement data = content.get("data");
        if (v == null || data == null || !data.isJsonArray()) {
            return Accounts.failed(v == null ? "Invalid ID." : "No enrolments received.");
        }
        List<String> enrolled = new ArrayList<>();
        List<String> refused = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray()) {
            String uuid = str(e.getAsJsonObject(), "uuid");
            State.Pensioner p = s.pensioner(uuid);
            String why = p == null ? "unknown pensioner"
                    : enrol(v, p, named(r.fileList("dat_files[]"), uuid), named(r.fileList("images[]"), uuid), str(e.getAsJsonObject(), "camera_config"));
            if (why == null) {
                enrolled.add(p.name);
            } else {
                refused.add(uuid + ": " + why);
            }
        }
        if (enrolled.isEmpty()) {
            return Accounts.failed("No pensioner enrolled. " + String.join(" ", refused));
        }
        return Accounts.success(enrolled.size() + " pensioner(s) enrolled." + (refused.isEmpty() ? "" : " Not enrolled: " + String.join(" ", refused)));
    }

    /** The file whose name is the uuid, up to its first "." or "_". */
    private static byte[] named(List<Request.Upload> uploads, String uuid) {
        for (Request.Upload u : uploads) {
            if (u.filename.split("[._]")[0].equals(uuid)) {
                return u.data;
            }
        }
        return null;
    }

    /** volunteer/enrollmentcomments: the user's comment on a pensioner, one per pensioner. */
    Object comment(Request r) {
        State.Volunteer v = s.volunteer(r.get("volunteer_id"), r.get("role_id"));
        State.Pensioner p = s.byBeneficiaryId(r.get("beneficiary_id"));
        State.Option option = s.option(r.get("feedtype_options_id"));
        if (v == null || !s.serves(v, p)) {
            return Accounts.failed("The pensioner is not mapped to you.");
        }
        if (option == null) {
            return Accounts.failed("Please select a comment.");
        }
        if (option.feedtype_options.equalsIgnoreCase("Others") && r.get("feedback_others").trim().isEmpty()) {
            return Accounts.failed("Please enter the reason for others.");
        }
        if (s.comment(p) != null) {
            return Accounts.failed("Comments on this pensioner are already registered.");
        }
        State.Comment c = new State.Comment();
        c.type = "volunteer";
        c.beneficiary_id = p.beneficiary_id;
        c.volunteer_id = v.volunteer_id;
        c.feedtype_options_id = option.feedtype_options_id;
        c.others = r.get("feedback_others");
        c.at = LocalDateTime.now().withNano(0);
        c.id = s.nextId();
        s.comments.add(c);
        return Accounts.success("Comments submitted.");
    }

    /**
     * coordinator/pensionfeedback: a clip recorded on a pensioner ("file"), listed by feedback_list
     * under its type with the length its MP4 movie header gives.
     */
    Object feedback(Request r) throws IOException {
        State.Volunteer v = s.volunteer(r.get("coordinator_id"));
        State.Pensioner p = s.byBeneficiaryId(r.get("beneficiary_id"));
        Request.Upload clip = r.file("file");
        if (v == null || !s.serves(v, p) || !s.inArea(p, r.get("district_id"), r.get("manda_id"), r.get("village_id"))) {
            return Accounts.failed("The pensioner is not mapped to you.");
        }
        if (!r.get("type").equals("volunteer") && !r.get("type").equals("beneficiary")) {
            return Accounts.failed("Unknown feedback type.");
        }
        if (clip == null || clip.data.length == 0) {
            return Accounts.failed("Please record the feedback.");
        }
        State.Comment c = new State.Comment();
        c.type = r.get("type");
        c.beneficiary_id = p.beneficiary_id;
        c.volunteer_id = v.volunteer_id;
        c.at = LocalDateTime.now().withNano(0);
        c.id = s.nextId();
        c.attachment = "audio/" + c.id + "_" + Accounts.safe(clip.filename);
        c.duration = duration(clip.data);
        s.store(c.attachment, clip.data);
        s.comments.add(c);
        return Accounts.success("Feedback submitted.");
    }

    /** "mm:ss" from the mvhd box inside moov (version 0 or 1); "" when the clip has none. */
    static String duration(byte[] clip) {
        ByteBuffer b = ByteBuffer.wrap(clip);
        int pos = 0;
        int end = clip.length;
        try {
            while (pos + 8 <= end) {
                long size = b.getInt(pos) & 0xffffffffL;
                String type = new String(clip, pos + 4, 4, StandardCharsets.ISO_8859_1);
                if (type.equals("moov")) {
                    end = (int) Math.min(end, pos + size);
                    pos += 8;
                } else if (type.equals("mvhd")) {
                    boolean v1 = clip[pos + 8] == 1;
                    long scale = b.getInt(pos + (v1 ? 28 : 20)) & 0xffffffffL;
                    long length = v1 ? b.getLong(pos + 32) : b.getInt(pos + 24) & 0xffffffffL;
                    long seconds = scale == 0 ? 0 : length / scale;
                    return String.format("%02d:%02d", seconds / 60, seconds % 60);
                } else if (size < 8) {
                    break;
                } else {
                    pos += size;
                }
            }
        } catch (IndexOutOfBoundsException e) {
            // cut short: no length to give
        }
        return "";
    }

    /** volunteer/updatepensionermobile */
    Object pensionerMobile(Request r) {
        State.Volunteer v = s.volunteer(r.get("volunteer_id"), r.get("role_id"));
        State.Pensioner p = s.pensioner(r.get("pensioner_unique_id"));
        if (v == null || !s.serves(v, p)) {
            return Accounts.failed("The pensioner is not mapped to you.");
        }
        if (!r.get("phone_number").matches(Accounts.MOBILE)) {
            return Accounts.failed("Enter a valid 10 digit mobile number.");
        }
        p.mobile = r.get("phone_number");
        return Accounts.success("Mobile number updated.");
    }

    /** coordinator/report_identification: a report on a pensioner's identification, with an optional picture ("file"). */
    Object report(Request r) throws IOException {
        State.Volunteer v = s.volunteer(r.get("coordinator_id"));
        State.Pensioner p = s.byBeneficiaryId(r.get("beneficiary_id"));
        if (v == null || !s.serves(v, p)) {
            return Accounts.failed("The pensioner is not mapped to you.");
        }
        if (r.get("comments").trim().isEmpty()) {
            return Accounts.failed("Please enter comments.");
        }
        JsonObject record = new JsonObject();
        record.addProperty("beneficiary_id", p.beneficiary_id);
        record.addProperty("coordinator_id", v.volunteer_id);
        record.addProperty("comments", r.get("comments"));
        Request.Upload file = r.file("file");
        if (file != null) {
            String rel = "uploads/reports/" + p.uuid + "_" + s.nextId() + "_" + Accounts.safe(file.filename);
            s.store(rel, file.data);
            record.addProperty("file", rel);
        }
        s.records.add(new State.Record("report_identification", record));
        return Accounts.success("Report submitted.");
    }
}
