/*
 * Holds one feedback entry as Gson reads it from JSON, mapping the "feedback" and
 * "feedback_type_id" keys onto two fields behind plain getters and setters.
 */
package com.belvivex.pension.models.staff;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FeedbackListModel {

    @SerializedName("feedback")
    @Expose
    private String feedback;
    /**
     * Boxed Integer, so it stays null when the key is absent instead of defaulting to zero.
     */
    @SerializedName("feedback_type_id")
    @Expose
    private Integer feedbackTypeId;

    public String getFeedback() {
        return feedback;
    }

    public Integer getFeedbackTypeId() {
        return feedbackTypeId;
    }

    public void setFeedback(String feedback) {
        this.feedback = feedback;
    }

    public void setFeedbackTypeId(Integer feedbackTypeId) {
        this.feedbackTypeId = feedbackTypeId;
    }
}
