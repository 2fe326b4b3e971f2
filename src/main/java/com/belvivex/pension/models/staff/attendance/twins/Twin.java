/*
 * Represents one person and the entries listed under "matching_user", all filled by Gson from
 * JSON, with the uuid kept as a String.
 */
package com.belvivex.pension.models.staff.attendance.twins;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Twin {

    @SerializedName("first_name")
    @Expose
    private String firstName;
    @SerializedName("uuid")
    @Expose
    private String uuid;
    /**
     * Null rather than empty when the key is missing. The getter returns this list itself and the
     * setter stores the given reference, so changes made through either affect this object.
     */
    @SerializedName("matching_user")
    @Expose
    private List<Twin_uuid> matchingUser = null;

    public String getFirstName() {
        return firstName;
    }

    public List<Twin_uuid> getMatchingUser() {
        return matchingUser;
    }

    public String getUuid() {
        return uuid;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setMatchingUser(List<Twin_uuid> matchingUser) {
        this.matchingUser = matchingUser;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }


}
