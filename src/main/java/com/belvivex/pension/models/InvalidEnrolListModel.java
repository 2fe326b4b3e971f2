/*
 * Gson model for a response that wraps a status, a msg and a data list of pensioner records. Each
 * InvalidEnrollData row holds a pensioner id, a name, a created date and an image value, all as
 * strings.
 */
package com.belvivex.pension.models;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InvalidEnrolListModel {
    /**
     * When the key is absent from the JSON, Gson leaves this list null rather than empty, so
     * callers must check it before iterating.
     */
    @SerializedName("data")
    @Expose
    private List<InvalidEnrollData> data;
    @SerializedName("msg")
    @Expose
    private String msg;
    /**
     * The status arrives as text, so callers compare strings rather than reading a flag.
     */
    @SerializedName("status")
    @Expose
    private String status;

    public List<InvalidEnrollData> getData() {
        return data;
    }

    public void setData(List<InvalidEnrollData> data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
    /**
     * This is a non-static inner class, so creating one in code requires an InvalidEnrolListModel
     * instance to hold it.
     */
    public class InvalidEnrollData {
        @SerializedName("created_date")
        @Expose
        private String created_date;
        @SerializedName("pensioner_id")
        @Expose
        private String pensioner_id;
        @SerializedName("pensioner_name")
        @Expose
        private String pensioner_name;
        @SerializedName("user_image")
        @Expose
        private String user_image;

        public String getCreated_date() {
            return created_date;
        }

        public void setCreated_date(String created_date) {
            this.created_date = created_date;
        }

        public String getPensioner_id() {
            return pensioner_id;
        }

        public void setPensioner_id(String pensioner_id) {
            this.pensioner_id = pensioner_id;
        }

        public String getPensioner_name() {
            return pensioner_name;
        }

        public void setPensioner_name(String pensioner_name) {
            this.pensioner_name = pensioner_name;
        }

        public String getUser_image() {
            return user_image;
        }

        public void setUser_image(String user_image) {
            this.user_image = user_image;
        }
    }
}
