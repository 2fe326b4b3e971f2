package com.belvivex.pension.models.staff.reflections;

import java.util.List;

import unnamed.jb0;
import unnamed.uh;

/**
 * Mixes camelCase and underscore accessors (getClass_name, getCreated_by), and renaming either
 * breaks callers that use the current names.
 */
public class ReflectionListModel {

    @jb0("activity_name")
    @uh
    private String activityName;
    @jb0("created_date")
    @uh
    private String createdDate;
    @jb0("description")
    @uh
    private String description;
    /**
     * files starts null, not empty, so check it before iterating or counting attachments.
     */
    @jb0("files")
    @uh
    private List<FilePaths> files = null;

    @jb0("class_name")
    @uh
    private String class_name;

    @jb0("created_by")
    @uh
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

    /**
     * Returns the stored list, so changes made through it alter this model.
     */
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
