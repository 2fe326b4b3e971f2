package com.belvivex.pension.models.staff.dashboard.syllabuscovered;

import unnamed.jb0;
import unnamed.uh;

/**
 * All fields default to null, and the setters store values unchecked.
 */
public class SubjectCoverage {

    @jb0("content_text")
    @uh
    private String contentText;
    @jb0("heading_text")
    @uh
    private String headingText;
    @jb0("percentage")
    @uh
    private Integer percentage;

    public String getContentText() {
        return contentText;
    }

    public String getHeadingText() {
        return headingText;
    }

    /**
     * This is an Integer, unlike the String percentage elsewhere, and a null value throws on
     * unboxing to int.
     */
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
