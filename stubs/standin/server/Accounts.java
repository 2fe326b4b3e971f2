/*
 * Stand-in for the app's REST server (not the real server): configuration, sign-up (roles,
 * registered mobile, OTP, coordinator info, ID proof), login, logout, PIN and the checks before a
 * list is fetched.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.ZoneId;

final class Accounts {
    /** An OTP is good for this long after it is made; a resend within it repeats the same OTP. */
    static final int OTP_MINUTES = 10;
    static final String MOBILE = "^[6789]\\d{9}$";

    private final State s;
    private final SecureRandom random = new SecureRandom();

    Accounts(State s) {
        this.s = s;
    }

    static JsonObject success(String msg) {
        return reply("Success", msg);
    }

    static JsonObject failed(String msg) {
        return reply("Failed", msg);
    }

    private static JsonObject reply(String status, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("msg", msg);
        o.addProperty("message", msg);
        return o;
    }

    /** volunteer/get_frkey: the app's settings; no licence key is served. */
    Object frKey(Request r) {
        JsonObject c = s.config.deepCopy();
        c.addProperty("server_base_url", s.baseUrl);
        c.addProperty("fr_key", "");
        return c;
    }

    /** volunteer/volunteertype */
    Object roles(Request r) {
        JsonObject o = success("");
        JsonArray data = new JsonArray();
        for (State.Role role : s.roles) {
            JsonObject item = new JsonObject();
            item.addProperty("type", role.type);
            item.addProperty("type_id", role.type_id);
            data.add(item);
        }
        o.add("data", data);
        return o;
    }

    /** volunteer/getvolunteermobile: the mobile number registered for an id and role. */
    Object volunteerMobile(Request r) {
        State.Volunteer v = s.volunteer(r.get("volunteer_cfms_id"), r.get("role_id"));
        if (v == null || r.get("role_id").isEmpty()) {
            return failed("No user found with this ID and role.");
        }
        JsonObject o = success("");
        o.addProperty("mobile", v.mobile);
        o.addProperty("volunteer_id", v.volunteer_id);
        o.addProperty("role_id", v.role_id);
        return o;
    }

    /**
     * volunteer/userverification: makes an OTP for a volunteer who is not registered yet and whose
     * mobile number matches. A resend names only the mobile number.
     */
    Object userVerification(Request r) {
        String mobile = r.get("mobile");
        State.Volunteer v = null;
        if (r.get("volunteer_id").isEmpty()) {
            for (State.Volunteer each : s.volunteers) {
                if (each.otp != null && each.mobile.equals(mobile)) {
                    v = each;
                }
            }
        } else {
            String role = s.roleId(r.get("login_type"));
            v = role == null ? null : s.volunteer(r.get("volunteer_id"), role);
        }
        if (v == null || !v.mobile.equals(mobile)) {
            JsonObject o = failed(v == null ? "No volunteer found with this ID and role."
                    : "The mobile number does not match the registered number.");
            o.addProperty("volunteer_id", "");
            o.addProperty("role_id", "");
            return o;
        }
        if (v.registered) {
            JsonObject o = failed("You are already registered. Please login.");
            o.addProperty("volunteer_id", v.volunteer_id);
            o.addProperty("role_id", v.role_id);
            return o;
        }
        LocalDateTime now = LocalDateTime.now();
        if (v.otp == null || v.otpAt.plusMinutes(OTP_MINUTES).isBefore(now)) {
            v.otp = String.format("%06d", random.nextInt(1000000));
            v.otpAt = now;
        }
        JsonObject o = success("OTP sent to your registered mobile number.");
        o.addProperty("otp", v.otp);
        o.addProperty("mobile", v.mobile);
        o.addProperty("mobile_number_id", s.nextId());
        o.addProperty("volunteer_id", v.volunteer_id);
        o.addProperty("role_id", v.role_id);
        return o;
    }

    /** volunteer/otpverification: a right OTP in time registers the volunteer. */
    Object otpVerification(Request r) {
        State.Volunteer v = s.volunteer(r.get("volunteer_id"), r.get("role_id"));
        if (v == null) {
            return failed("No volunteer found with this ID and role.");
        }
        if (v.otp == null || v.otpAt.plusMinutes(OTP_MINUTES).isBefore(LocalDateTime.now())) {
            v.otp = null;
            return failed("The OTP has expired. Please resend the OTP.");
        }
        if (!v.otp.equals(r.get("otp"))) {
            return failed("Invalid OTP.");
        }
        v.otp = null;
        v.registered = true;
        JsonObject o = success("OTP verified.");
        o.addProperty("volunteer_id", v.volunteer_id);
        o.addProperty("coordinator_id", v.coordinator_id);
        o.addProperty("role_id", v.role_id);
        return o;
    }

    /** volunteer/getcoordinatorinfo: the details the volunteer confirms during sign-up. */
    Object coordinatorInfo(Request r) {
        State.Volunteer v = s.volunteer(r.get("volunteer_id"), r.get("role_id"));
        JsonObject o = new JsonObject();
        JsonArray info = new JsonArray();
        if (v != null) {
            State.Place village = s.place(s.villages, v.village_id);
            State.Place mandal = s.place(s.mandals, village.parent);
            State.Volunteer coordinator = s.volunteer(v.coordinator_id);
            info(info, "Name", v.name);
            info(info, "ID", v.volunteer_id);
            info(info, "Role", s.roleName(v.role_id));
            info(info, "Mobile", v.mobile);
            info(info, "Village", village.name);
            info(info, "Mandal", mandal.name);
            info(info, "District", s.place(s.districts, mandal.parent).name);
            info(info, "Secretariat", coordinator == null ? "" : coordinator.name);
            o.addProperty("coordinator_id", v.coordinator_id);
        }
        o.addProperty("volunteer_id", v == null ? r.get("volunteer_id") : v.volunteer_id);
        o.add("info", info);
        return o;
    }

    private static void info(JsonArray info, String name, String value) {
        JsonObject o = new JsonObject();
        o.addProperty("name", name);
        o.addProperty("value", value);
        info.add(o);
    }

    /** volunteer/upload_voluneeraadhar_consent: stores the volunteer's ID proof picture. */
    Object volunteerConsent(Request r) throws IOException {
        State.Volunteer v = s.volunteer(r.get("volunteer_id"), r.get("role_id"));
        Request.Upload image = r.file("image");
        if (v == null) {
            return failed("No volunteer found with this ID and role.");
        }
        if (image == null || image.data.length == 0) {
            return failed("Please capture the ID proof.");
        }
        v.consentFile = "uploads/id_proofs/" + v.volunteer_id + "_" + s.nextId() + "_" + safe(image.filename);
        s.store(v.consentFile, image.data);
        return success("ID proof uploaded.");
    }

    static String safe(String filename) {
        String name = filename.replaceAll("[^A-Za-z0-9._-]", "_");
        return name.startsWith(".") ? "_" + name : name;
    }

    /** volunteer/login: a registered volunteer with this id and role; a PIN login checks the PIN. */
    Object login(Request r) {
        State.Volunteer v = s.volunteer(r.get("volunteer_id"), r.get("role_id"));
        if (v == null || r.get("role_id").isEmpty()) {
            return failed("Invalid ID or role.");
        }
        if (!v.registered) {
            return failed("You are not registered yet. Please sign up.");
        }
        if ("1".equals(s.config.get("disable_login").getAsString())) {
            return failed(s.config.get("disable_login_message").getAsString());
        }
        if ("pin".equalsIgnoreCase(r.get("type")) && (v.pin == null || !v.pin.equals(r.get("pin")))) {
            return failed("Invalid PIN.");
        }
        v.loggedIn = true;
        v.lastLogin = LocalDateTime.now();
        v.mac = r.get("mac_address");
        State.Place village = s.place(s.villages, v.village_id);
        State.Place mandal = s.place(s.mandals, village.parent);
        JsonObject data = new JsonObject();
        data.addProperty("volunteer_id", v.volunteer_id);
        data.addProperty("coordinator_id", v.coordinator_id);
        data.addProperty("name", v.name);
        data.addProperty("role_id", v.role_id);
        data.addProperty("role", s.roleName(v.role_id));
        data.addProperty("address", v.address);
        data.addProperty("image", s.url("volunteers/" + v.volunteer_id + ".jpeg"));
        data.addProperty("district_id", mandal.parent);
        data.addProperty("mandal_id", mandal.id);
        data.addProperty("village_id", v.village_id);
        data.addProperty("version_date", s.today());
        data.addProperty("dat_name", v.volunteer_id + ".dat");
        data.addProperty("state_dat", "");
        data.addProperty("get_benificiary_status", YearMonth.now().equals(v.listFetched) ? "1" : "0");
        JsonArray list = new JsonArray();
        for (State.Pensioner p : s.scope(v)) {
            if (p.is_enrolled == 1) {
                JsonObject item = new JsonObject();
                item.addProperty("pensioner_unique_id", Long.parseLong(p.uuid));
                item.addProperty("request_time", p.enrolledAt.format(State.DMY));
                item.addProperty("image_path", s.url("photos/" + p.uuid + ".jpeg"));
                item.addProperty("dat_path", s.url("dat/" + p.uuid + ".dat"));
                item.addProperty("enrolledtimestamp", p.enrolledAt.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli());
                list.add(item);
            }
        }
        data.add("pensioners_list", list);
        JsonObject o = success("Login successful.");
        o.add("data", data);
        return o;
    }

    /** volunteer/logoutuser */
    Object logout(Request r) {
        State.Volunteer v = s.volunteer(r.get("volunteer_id"), r.get("role_id"));
        if (v == null) {
            return failed("Invalid ID or role.");
        }
        v.loggedIn = false;
        return success("Logged out.");
    }

    /** coordinator/pin_update */
    Object pinUpdate(Request r) {
        State.Volunteer v = s.volunteer(r.get("coordinator_id"));
        if (v == null) {
            return failed("Invalid ID.");
        }
        if (!r.get("pin").matches("\\d{4,6}")) {
            return failed("The PIN must have 4 to 6 digits.");
        }
        v.pin = r.get("pin");
        return success("PIN saved. Please login.");
    }

    /** volunteer/getfailedattemptscontactdetails: the number to call back after failed face checks. */
    Object failedAttemptsContact(Request r) {
        State.Volunteer v = s.volunteer(r.get("volunteer_id"), r.get("role_id"));
        String type = r.get("type");
        if (v == null) {
            return failed("Invalid ID or role.");
        }
        if (!r.get("phone_number").matches(MOBILE)) {
            return failed("Enter a valid 10 digit mobile number.");
        }
        if (!type.equals("login") && !type.equals("payment")) {
            return failed("Unknown type.");
        }
        if (type.equals("payment") && !s.serves(v, s.pensioner(r.get("pensioner_unique_id")))) {
            return failed("The pensioner is not mapped to you.");
        }
        JsonObject record = new JsonObject();
        for (String name : new String[]{"volunteer_id", "role_id", "phone_number", "type", "pensioner_unique_id"}) {
            record.addProperty(name, r.get(name));
        }
        s.records.add(new State.Record("failed_attempts_contact", record));
        return success("Thank you. We will call you on this number.");
    }

    /** volunteer/authenticatetcsinfo and paymentauthenticatetcsinfo: checked before a list is fetched. */
    Object authenticate(Request r) {
        State.Volunteer v = s.volunteer(r.get("volunteer_id"), r.get("role_id"));
        if (v == null || r.get("role_id").isEmpty()) {
            return failed("Invalid ID or role.");
        }
        if (!v.registered) {
            return failed("You are not registered yet. Please sign up.");
        }
        return success("Authenticated.");
    }
}
