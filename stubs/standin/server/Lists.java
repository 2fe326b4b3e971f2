/*
 * Stand-in for the app's REST server (not the real server): the lists, filtered by their query
 * and computed from the stored state, and the face-template download flags.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.YearMonth;
import java.util.ArrayList;
import java.util.List;

final class Lists {
    private final State s;

    Lists(State s) {
        this.s = s;
    }

    /**
     * volunteer/beneficiaries_list: the pensioners the user serves, in the area named. Type
     * "verified" keeps those identified in the month, "notverified" the active enrolled ones not
     * identified yet; other types keep all. action "refresh" records that the user fetched the
     * list this month (login's get_benificiary_status).
     */
    Object beneficiaries(Request r) {
        JsonArray list = new JsonArray();
        State.Volunteer v = s.volunteer(r.get("volunteer_id"), r.get("role_id"));
        if (v == null) {
            return list;
        }
        YearMonth month = s.month(r.get("year"), r.get("month"));
        String type = r.get("type");
        for (State.Pensioner p : s.scope(v)) {
            if (!s.inArea(p, r.get("district_id"), r.get("manda_id"), r.get("village_id"))
                    || !(r.get("pension_type_id").isEmpty() || r.get("pension_type_id").equals(p.pension_type_id))) {
                continue;
            }
            boolean done = s.identified(p, month) != null;
            if (type.equalsIgnoreCase("verified") && !done
                    || type.equalsIgnoreCase("notverified") && (done || !p.active || p.is_enrolled != 1)) {
                continue;
            }
            list.add(s.row(p, v, month));
        }
        if ("refresh".equals(r.get("action"))) {
            v.listFetched = YearMonth.now();
        }
        return list;
    }

    /** volunteer/payment_details: each served pensioner's latest payment, newest first. */
    Object paymentDetails(Request r) {
        JsonArray list = new JsonArray();
        State.Volunteer v = s.volunteer(r.get("volunteer_id"), r.get("role_id"));
        if (v == null) {
            return list;
        }
        List<State.Payment> latest = new ArrayList<>();
        for (State.Pensioner p : s.scope(v)) {
            List<State.Payment> payments = s.payments(p);
            if (!payments.isEmpty()) {
                latest.add(payments.get(0));
            }
        }
        latest.sort((a, b) -> b.at.compareTo(a.at));
        for (State.Payment pay : latest) {
            list.add(s.row(s.pensioner(pay.uuid), v, pay.month));
        }
        return list;
    }

    /** volunteer/pensioner_payment_details: one pensioner's payments, newest first. */
    Object pensionerPayments(Request r) {
        JsonArray list = new JsonArray();
        State.Pensioner p = s.byBeneficiaryId(r.get("beneficiary_id"));
        if (p == null) {
            return list;
        }
        State.Volunteer mapped = s.volunteer(p.volunteer_id);
        for (State.Payment pay : s.payments(p)) {
            list.add(s.row(p, mapped, pay.month));
        }
        return list;
    }

    /** volunteer/pension_type_verified: active pensioners served and those identified in the month ("M-yyyy"). */
    Object dashboard(Request r) {
        State.Volunteer v = s.volunteer(r.get("volunteer_id"), r.get("role_id"));
        String[] my = r.get("month").split("-");
        YearMonth month = s.month(my.length > 1 ? my[1] : "", my[0]);
        int total = 0;
        int verified = 0;
        JsonArray types = new JsonArray();
        for (State.PensionType t : s.pension_types) {
            int typeTotal = 0;
            int typeVerified = 0;
            for (State.Pensioner p : v == null ? new ArrayList<State.Pensioner>() : s.scope(v)) {
                if (p.active && p.pension_type_id.equals(t.pension_type_id)
                        && s.inArea(p, r.get("district_id"), r.get("manda_id"), r.get("village_id"))) {
                    typeTotal++;
                    typeVerified += s.identified(p, month) != null ? 1 : 0;
                }
            }
            if (typeTotal > 0) {
                JsonObject o = new JsonObject();
                o.addProperty("pension_type_id", t.pension_type_id);
                o.addProperty("pension_type", t.pension_type);
                o.addProperty("total", String.valueOf(typeTotal));
                o.addProperty("verified", String.valueOf(typeVerified));
                o.addProperty("icon", s.url("icons/" + t.pension_type_id + ".png"));
                types.add(o);
            }
            total += typeTotal;
            verified += typeVerified;
        }
        JsonObject o = new JsonObject();
        o.addProperty("total", String.valueOf(total));
        o.addProperty("verified", String.valueOf(verified));
        o.addProperty("not_verified", String.valueOf(total - verified));
        o.add("pension_types", types);
        return o;
    }

    /** volunteer/getinvalidenrollments: served pensioners whose enrolment was a duplicate (3), rejected (4) or had its ID proof rejected (8). */
    Object invalidEnrollments(Request r) {
        State.Volunteer v = s.volunteer(r.get("volunteer_id"), r.get("role_id"));
        if (v == null) {
            JsonObject o = Accounts.failed("Invalid ID or role.");
            o.add("data", new JsonArray());
            return o;
        }
        JsonArray data = new JsonArray();
        for (State.Pensioner p : s.scope(v)) {
            if (p.is_enrolled == 3 || p.is_enrolled == 4 || p.is_enrolled == 8) {
                String photo = "photos/" + p.uuid + ".jpeg";
                JsonObject o = new JsonObject();
                o.addProperty("created_date", p.enrolledAt == null ? "" : p.enrolledAt.format(State.DMY));
                o.addProperty("pensioner_id", p.pension_id);
                o.addProperty("pensioner_name", p.name);
                o.addProperty("user_image", s.exists(photo) ? s.url(photo) : "");
                data.add(o);
            }
        }
        JsonObject o = Accounts.success(data.size() == 0 ? "No invalid enrolments." : "");
        o.add("data", data);
        return o;
    }

    /** coordinator/getbenificiary_using_pensionid: any pensioner, found by pension id. */
    Object portability(Request r) {
        State.Pensioner p = null;
        for (State.Pensioner each : s.pensioners) {
            if (each.pension_id.equalsIgnoreCase(r.get("pension_id"))) {
                p = each;
            }
        }
        if (p == null) {
            return Accounts.failed("No pensioner found with this pension ID.");
        }
        State.Place village = s.place(s.villages, p.village_id);
        State.Place mandal = s.place(s.mandals, village.parent);
        State.Place district = s.place(s.districts, mandal.parent);
        State.Volunteer mapped = s.volunteer(p.volunteer_id);
        JsonObject row = s.row(p, mapped, YearMonth.now());
        JsonObject data = new JsonObject();
        data.addProperty("uuid", p.uuid);
        data.addProperty("beneficiary_id", p.beneficiary_id);
        data.addProperty("benname", p.name);
        data.addProperty("gender", p.gender);
        data.addProperty("address", village.name + ", " + mandal.name + ", " + district.name);
        data.addProperty("village_name", village.name);
        data.addProperty("mandal_name", mandal.name);
        data.addProperty("district_name", district.name);
        data.addProperty("volunteer_id", mapped.volunteer_id);
        data.addProperty("volunteer_name", mapped.name);
        data.addProperty("pension_type", s.typeName(p.pension_type_id));
        data.addProperty("activity_status", row.get("activity_status").getAsString());
        data.addProperty("image", row.get("image").getAsString());
        data.addProperty("dat_file", row.get("dat_file").getAsString());
        data.addProperty("is_verified", row.get("is_verified").getAsString());
        data.addProperty("is_enrolled", String.valueOf(p.is_enrolled));
        JsonObject o = Accounts.success("");
        o.add("data", data);
        return o;
    }

    /** volunteer/feedbackoptions */
    Object feedbackOptions(Request r) {
        JsonArray list = new JsonArray();
        for (State.Option option : s.feedback_options) {
            JsonObject o = new JsonObject();
            o.addProperty("feedtype_options", option.feedtype_options);
            o.addProperty("feedtype_options_id", option.feedtype_options_id);
            list.add(o);
        }
        return list;
    }

    /** volunteer/getsupportnumbers */
    Object supportNumbers(Request r) {
        JsonArray list = new JsonArray();
        for (String number : s.help_numbers) {
            JsonObject o = new JsonObject();
            o.addProperty("number", number);
            list.add(o);
        }
        return list;
    }

    /** coordinator/feedback_list: comments and clips ("volunteer") or clips ("beneficiary") on the pensioners the user serves, newest first. */
    Object feedbackList(Request r) {
        JsonArray list = new JsonArray();
        State.Volunteer v = s.volunteer(r.get("coordinator_id"));
        if (v == null) {
            return list;
        }
        List<State.Comment> found = new ArrayList<>();
        for (State.Comment c : s.comments) {
            State.Pensioner p = s.byBeneficiaryId(c.beneficiary_id);
            if (c.type.equalsIgnoreCase(r.get("type")) && s.serves(v, p)
                    && s.inArea(p, r.get("district_id"), r.get("manda_id"), r.get("village_id"))) {
                found.add(c);
            }
        }
        found.sort((a, b) -> b.at.compareTo(a.at));
        for (State.Comment c : found) {
            JsonObject o = new JsonObject();
            o.addProperty("pension_feedback_id", c.id);
            o.addProperty("audio_type", c.type);
            o.addProperty("beneficiary_name", s.byBeneficiaryId(c.beneficiary_id).name);
            o.addProperty("coordinator_name", s.volunteer(c.volunteer_id).name);
            o.addProperty("created_date", c.at.format(State.DMY));
            o.addProperty("feedtype_options", State.commentText(s, c));
            o.addProperty("attachment", c.attachment.isEmpty() ? "" : s.url(c.attachment));
            o.addProperty("duration", c.duration);
            list.add(o);
        }
        return list;
    }

    /** volunteer/download_volunteer_file: the templates to download, and whether they changed since the last download. */
    Object datFiles(Request r) {
        State.Volunteer v = s.volunteer(r.get("volunteer_id"), r.get("role_id"));
        boolean duplicates = false;
        if (v != null) {
            for (State.Pensioner p : s.scope(v)) {
                duplicates |= p.is_enrolled == 3;
            }
        }
        JsonObject o = new JsonObject();
        o.add("dat_url", v == null ? new JsonArray() : s.datUrls(v));
        o.addProperty("is_download_dat", v != null && v.datDownloadPending ? "1" : "0");
        o.addProperty("sync_status", v == null ? "0" : "1");
        o.addProperty("is_duplicates_exist", duplicates ? "1" : "0");
        o.addProperty("face_not_found", "0");
        o.addProperty("is_proceed", v == null ? "0" : "1");
        return o;
    }

    /** volunteer/update_dat_status: the user has downloaded the templates. */
    Object updateDatStatus(Request r) {
        State.Volunteer v = s.volunteer(r.get("volunteer_id"), r.get("role_id"));
        if (v == null) {
            return Accounts.failed("Invalid ID or role.");
        }
        v.datDownloadPending = false;
        v.mac = r.get("mac_address");
        return Accounts.success("Download status updated.");
    }

    /** coordinator/enabledatdownload: the user asks to download the templates again. */
    Object enableDatDownload(Request r) {
        State.Volunteer v = s.volunteer(r.get("mobile"));
        if (v == null) {
            return Accounts.failed("Invalid ID.");
        }
        v.datDownloadPending = true;
        return Accounts.success("The templates will be downloaded again.");
    }
}
