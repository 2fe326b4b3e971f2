/*
 * Describes one person's attendance record as Gson builds it from JSON, with each @SerializedName
 * naming the exact key that fills a field. Values are stored as received. Presence and enrollment
 * flags are Strings, and times are unparsed Strings. Only the enrollment number, school id and
 * uuid are numeric. Accessors expose every field without conversion or validation, so callers must
 * interpret the text values themselves.
 */
package com.belvivex.pension.models.staff.attendance;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SudentsAttendanceListModel {

    @SerializedName("camera_config")
    @Expose
    private String cameraConfig;
    /**
     * The JSON key is camelCase "enrollmentNo", unlike the snake_case keys around it. The
     * annotation must match the server's spelling exactly, or the field silently stays null.
     */
    @SerializedName("enrollmentNo")
    @Expose
    private Integer enrollmentNo;
    @SerializedName("gender")
    @Expose
    private String gender;
    @SerializedName("image")
    @Expose
    private String image;
    /**
     * Kept as raw text with no time parsing here, so comparing in_time and out_time needs the
     * caller to parse both.
     */
    @SerializedName("in_time")
    @Expose
    private String in_time;
    /**
     * A String, not a boolean, so callers compare its text, and whatever values the server sends
     * pass through unchecked.
     */
    @SerializedName("is_enrolled")
    @Expose
    private String isEnrolled;
    @SerializedName("is_present")
    @Expose
    private String isPresent;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("out_time")
    @Expose
    private String out_time;
    @SerializedName("roll_number")
    @Expose
    private String roll_number;
    @SerializedName("school_class_section_id")
    @Expose
    private String schoolClassSectionId;
    @SerializedName("school_id")
    @Expose
    private Integer schoolId;
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Declared as Integer, so Gson parsing fails on a JSON uuid that is not a number, and an
     * absent key leaves it null.
     */
    @SerializedName("uuid")
    @Expose
    private Integer uuid;

    public String getCameraConfig() {
        return cameraConfig;
    }

    public Integer getEnrollmentNo() {
        return enrollmentNo;
    }

    public String getGender() {
        return gender;
    }

    public String getImage() {
        return image;
    }

    public String getIn_time() {
        return in_time;
    }

    public String getIsEnrolled() {
        return isEnrolled;
    }

    public String getIsPresent() {
        return isPresent;
    }

    public String getName() {
        return name;
    }

    public String getOut_time() {
        return out_time;
    }

    public String getRoll_number() {
        return roll_number;
    }

    public String getSchoolClassSectionId() {
        return schoolClassSectionId;
    }

    public Integer getSchoolId() {
        return schoolId;
    }

    public String getStatus() {
        return status;
    }

    public Integer getUuid() {
        return uuid;
    }

    public void setCameraConfig(String cameraConfig) {
        this.cameraConfig = cameraConfig;
    }

    public void setEnrollmentNo(Integer enrollmentNo) {
        this.enrollmentNo = enrollmentNo;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setIn_time(String in_time) {
        this.in_time = in_time;
    }

    public void setIsEnrolled(String isEnrolled) {
        this.isEnrolled = isEnrolled;
    }

    public void setIsPresent(String isPresent) {
        this.isPresent = isPresent;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOut_time(String out_time) {
        this.out_time = out_time;
    }

    public void setRoll_number(String roll_number) {
        this.roll_number = roll_number;
    }

    public void setSchoolClassSectionId(String schoolClassSectionId) {
        this.schoolClassSectionId = schoolClassSectionId;
    }

    public void setSchoolId(Integer schoolId) {
        this.schoolId = schoolId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUuid(Integer uuid) {
        this.uuid = uuid;
    }


}
