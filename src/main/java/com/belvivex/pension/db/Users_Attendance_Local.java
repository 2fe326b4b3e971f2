/*
 * Holds one attendance record as a DBFlow BaseModel, so saving and loading come from the library.
 * A record is filled through the setters. The user id, time, signal strength and position are read
 * back through the getters.
 */
package com.belvivex.pension.db;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * One attendance taken on this device, kept offline in the `Users_Attendance_Local` table
 * (Users_Attendance_Local_Table). user_id is the key, so saving again for the same user_id
 * updates that row. The fields are package-private because the table class reads and writes them
 * directly.
 */
public class Users_Attendance_Local extends BaseModel {
    String user_id;
    /**
     * id and user_id are separate columns; setId does not touch user_id.
     */
    String id;
    String date_time;
    String date;
    String coordinator_id;
    /**
     * present is the only non-String column and has a setter but no getter.
     */
    int present;
    String signalstrength;
    /**
     * latitude and longitude are kept as text, so no rounding or range check happens here.
     */
    String latitude;
    String longitude;

    public String getUser_id() {
        return user_id;
    }

    public String getDate_time() {
        return date_time;
    }

    public String getSignalstrength() {
        return signalstrength;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDate_time(String date_time) {
        this.date_time = date_time;
    }

    public void setSignalstrength(String signalstrength) {
        this.signalstrength = signalstrength;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setPresent(int present) {
        this.present = present;
    }

    public void setCoordinator_id(String coordinator_id) {
        this.coordinator_id = coordinator_id;
    }
}
