/*
 * Gson maps status and data from the reply and turns each array element into a Role.
 */
package com.belvivex.pension.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of volunteer/volunteertype: the roles a volunteer can sign up with.
 */
public class RolesModel {
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("data")
    @Expose
    private List<Role> data;

    public String getStatus() {
        return status;
    }

    /**
     * Null when the reply has no data key, because Gson leaves absent fields unset.
     */
    public List<Role> getData() {
        return data;
    }

    public static class Role {
        @SerializedName("type")
        @Expose
        private String type;
        /**
         * Held as a String; Gson also accepts a JSON number here and stores its text.
         */
        @SerializedName("type_id")
        @Expose
        private String type_id;

        public String getType() {
            return type;
        }

        public String getType_id() {
            return type_id;
        }
    }
}
