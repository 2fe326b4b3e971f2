/*
 * Gson model that pairs a feedback type label with its id, both kept as strings from the keys
 * named in the annotations.
 */
package com.belvivex.pension.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FeedbackTypesModel {
    /**
     * Same JSON key that Audiolist_Model uses for the type label of each clip.
     */
    @SerializedName("feedtype_options")
    @Expose
    private String feedtype_options;
    @SerializedName("feedtype_options_id")
    @Expose
    private String feedtype_options_id;

    public String getFeedtype_options() {
        return feedtype_options;
    }

    public void setFeedtype_options(String feedtype_options) {
        this.feedtype_options = feedtype_options;
    }

    public String getFeedtype_options_id() {
        return feedtype_options_id;
    }

    public void setFeedtype_options_id(String feedtype_options_id) {
        this.feedtype_options_id = feedtype_options_id;
    }
}
