/*
 * Holds a server response parsed by Gson: the dat_url array becomes a list of DatUrl objects, and
 * the other keys become String fields behind plain getters and setters. Gson maps JSON keys
 * through SerializedName, so field names may differ from the keys.
 */
package com.belvivex.pension.models.datfile;

import java.util.List;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

public class ClassDatfile {



    /**
     * The explicit null matches the field default, so a missing dat_url key yields null rather
     * than an empty list; check for null before iterating.
     */
    @SerializedName("dat_url")
    @Expose
    private List<DatUrl> datUrl = null;

    @SerializedName("sync_status")
    @Expose
    private String sync_status;

    public String getSync_status() {
        return sync_status;
    }

    public void setSync_status(String sync_status) {
        this.sync_status = sync_status;
    }

    /**
     * Flag-like keys such as is_duplicates_exist stay text, so callers compare strings rather than
     * booleans and must allow for null.
     */
    @SerializedName("is_duplicates_exist")
    @Expose
    private String is_duplicates_exist;

    /**
     * The field is camel-case while its key is is_download_dat.
     */
    @SerializedName("is_download_dat")
    @Expose
    private String isDownloadDat;
    @SerializedName("face_not_found")
    @Expose
    private String face_not_found;

    @SerializedName("is_proceed")
    @Expose
    private String is_proceed;

    public String getIs_duplicates_exist() {
        return is_duplicates_exist;
    }

    public void setIs_duplicates_exist(String is_duplicates_exist) {
        this.is_duplicates_exist = is_duplicates_exist;
    }

    public String getFace_not_found() {
        return face_not_found;
    }

    public void setFace_not_found(String face_not_found) {
        this.face_not_found = face_not_found;
    }


    public String getIsDownloadDat() {
        return isDownloadDat;
    }

    public void setIsDownloadDat(String isDownloadDat) {
        this.isDownloadDat = isDownloadDat;
    }

    public String getIs_proceed() {
        return is_proceed;
    }

    public void setIs_proceed(String is_proceed) {
        this.is_proceed = is_proceed;
    }

    public List<DatUrl> getDatUrl() {
        return datUrl;
    }

    public void setDatUrl(List<DatUrl> datUrl) {
        this.datUrl = datUrl;
    }
}
