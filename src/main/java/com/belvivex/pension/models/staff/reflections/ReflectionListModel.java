/*
 * Maps one reflection entry: activity name, creator, class name, creation date and description as
 * text, plus a list of FilePaths items from the files array. Gson fills every field by its JSON
 * key. Callers then read them through getters whose names follow the field spellings.
 */
package com.belvivex.pension.models.staff.reflections;

import java.util.List;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

public class ReflectionListModel {

    @SerializedName("activity_name")
    @Expose
    private String activityName;
    @SerializedName("created_date")
    @Expose
    private String createdDate;
    @SerializedName("description")
    @Expose
    private String description;
    /**
     * Stays null when the files key is missing, so check it before iterating or counting.
     */
    @SerializedName("files")
    @Expose
    private List<FilePaths> files = null;

    @SerializedName("class_name")
    @Expose
    private String class_name;

    @SerializedName("created_by")
    @Expose
    private String created_by;

    public String getActivityName() {
        return activityName;
    }

    public String getClass_name() {
        return class_name;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getCreated_by() {
        return created_by;
    }

    public String getDescription() {
        return description;
    }

    public List<FilePaths> getFiles() {
        return files;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public void setClass_name(String class_name) {
        this.class_name = class_name;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setCreated_by(String created_by) {
        this.created_by = created_by;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFiles(List<FilePaths> files) {
        this.files = files;
    }
}
