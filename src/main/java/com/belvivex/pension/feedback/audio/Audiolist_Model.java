/*
 * Gson model for one entry of the feedback list response. Each field is filled from the JSON key
 * named in its annotation and exposed through plain getters and setters. A key absent from the
 * JSON leaves its field null.
 */
package com.belvivex.pension.feedback.audio;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Feedbacklist_Activity passes beneficiaryName, feedtype_options, coordinatorName, attachment,
 * createdDate and duration, in that order, to JcAudio.createFromURL.
 */
public class Audiolist_Model {
    @SerializedName("attachment")
    @Expose
    private String attachment;
    @SerializedName("audio_type")
    @Expose
    private String audioType;
    @SerializedName("beneficiary_name")
    @Expose
    private String beneficiaryName;
    @SerializedName("coordinator_name")
    @Expose
    private String coordinatorName;
    @SerializedName("created_date")
    @Expose
    private String createdDate;
    /**
     * Duration is kept as the string received. Nothing here parses it into a number.
     */
    @SerializedName("duration")
    @Expose
    private String duration;
    /**
     * pensionFeedbackId and audioType are read from the JSON, but the list screen does not pass
     * them to the player.
     */
    @SerializedName("pension_feedback_id")
    @Expose
    private String pensionFeedbackId;
    @SerializedName("feedtype_options")
    @Expose
    private String feedtype_options;

    public String getAttachment() {
        return attachment;
    }

    public void setAttachment(String attachment) {
        this.attachment = attachment;
    }

    public String getAudioType() {
        return audioType;
    }

    public void setAudioType(String audioType) {
        this.audioType = audioType;
    }

    public String getBeneficiaryName() {
        return beneficiaryName;
    }

    public void setBeneficiaryName(String beneficiaryName) {
        this.beneficiaryName = beneficiaryName;
    }

    public String getCoordinatorName() {
        return coordinatorName;
    }

    public void setCoordinatorName(String coordinatorName) {
        this.coordinatorName = coordinatorName;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getPensionFeedbackId() {
        return pensionFeedbackId;
    }

    public void setPensionFeedbackId(String pensionFeedbackId) {
        this.pensionFeedbackId = pensionFeedbackId;
    }

    public String getFeedtype_options() {
        return feedtype_options;
    }

    public void setFeedtype_options(String feedtype_options) {
        this.feedtype_options = feedtype_options;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }
}
