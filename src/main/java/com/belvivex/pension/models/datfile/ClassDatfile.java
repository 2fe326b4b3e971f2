package com.belvivex.pension.models.datfile;

import java.util.List;

import unnamed.jb0;
import unnamed.uh;

/**
 * Holds the flags and file links for one dat-file result. Every flag is a String, so callers
 * compare text rather than booleans. Any field left unset stays null.
 */
public class ClassDatfile {



    /**
     * This starts as null, not empty, so check for null before iterating what getDatUrl returns.
     */
    @jb0("dat_url")
    @uh
    private List<DatUrl> datUrl = null;

    @jb0("sync_status")
    @uh
    private String sync_status;

    public String getSync_status() {
        return sync_status;
    }

    public void setSync_status(String sync_status) {
        this.sync_status = sync_status;
    }

    @jb0("is_duplicates_exist")
    @uh
    private String is_duplicates_exist;

    @jb0("is_download_dat")
    @uh
    private String isDownloadDat;
    @jb0("face_not_found")
    @uh
    private String face_not_found;

    @jb0("is_proceed")
    @uh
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

    /**
     * Returns the stored list itself, so changes made through it change this object.
     */
    public List<DatUrl> getDatUrl() {
        return datUrl;
    }

    public void setDatUrl(List<DatUrl> datUrl) {
        this.datUrl = datUrl;
    }
}
