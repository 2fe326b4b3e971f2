/*
 * Holds one camp participant's enrollment number, names and uuid, which Gson maps from the
 * camelCase JSON keys "enrollmentNo", "firstName", "lastName" and "uuid".
 */
package com.belvivex.pension.models.staff.camps;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CampStudentsListModel {

    @SerializedName("enrollmentNo")
    @Expose
    private Integer enrollmentNo;
    @SerializedName("firstName")
    @Expose
    private String firstName;
    @SerializedName("lastName")
    @Expose
    private String lastName;
    /**
     * As an Integer, a missing key yields null and a non-numeric value makes Gson parsing fail.
     * Unboxing a null uuid throws.
     */
    @SerializedName("uuid")
    @Expose
    private Integer uuid;

    public Integer getEnrollmentNo() {
        return enrollmentNo;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public Integer getUuid() {
        return uuid;
    }

    public void setEnrollmentNo(Integer enrollmentNo) {
        this.enrollmentNo = enrollmentNo;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setUuid(Integer uuid) {
        this.uuid = uuid;
    }

}
