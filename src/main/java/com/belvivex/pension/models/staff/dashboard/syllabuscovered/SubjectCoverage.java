/*
 * Maps one coverage entry of heading text, content text and a whole-number percentage. Gson fills
 * these fields by their snake_case keys, and the getters return them as stored.
 */
package com.belvivex.pension.models.staff.dashboard.syllabuscovered;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

public class SubjectCoverage {

    @SerializedName("content_text")
    @Expose
    private String contentText;
    @SerializedName("heading_text")
    @Expose
    private String headingText;
    /**
     * Boxed Integer: a JSON string such as "60" still parses to 60, but non-numeric text or a
     * fraction makes Gson throw, and a missing key leaves null.
     */
    @SerializedName("percentage")
    @Expose
    private Integer percentage;

    public String getContentText() {
        return contentText;
    }

    public String getHeadingText() {
        return headingText;
    }

    public Integer getPercentage() {
        return percentage;
    }

    public void setContentText(String contentText) {
        this.contentText = contentText;
    }

    public void setHeadingText(String headingText) {
        this.headingText = headingText;
    }

    public void setPercentage(Integer percentage) {
        this.percentage = percentage;
    }
}
