/*
 * Carries one home-menu entry parsed by Gson. The "icon", "menu_id" and "name" JSON keys fill
 * three fields, which callers read and overwrite through getters and setters with no checks.
 */
package com.belvivex.pension.models.staff;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HomeListModel {

    @SerializedName("icon")
    @Expose
    private String icon;
    /**
     * Integer rather than int, so a missing "menu_id" leaves null, and unboxing that null throws.
     */
    @SerializedName("menu_id")
    @Expose
    private Integer menu_id;
    @SerializedName("name")
    @Expose
    private String name;



    public String getIcon() {
        return icon;
    }

    public Integer getMenu_id() {
        return menu_id;
    }

    public String getName() {
        return name;
    }



    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setMenu_id(Integer menu_id) {
        this.menu_id = menu_id;
    }

    public void setName(String name) {
        this.name = name;
    }



}
