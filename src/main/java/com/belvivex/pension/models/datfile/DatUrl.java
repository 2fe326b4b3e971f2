/*
 * Gson target for one entry of ClassDatfile's dat_url array, holding that entry's url key as text.
 */
package com.belvivex.pension.models.datfile;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

public class DatUrl {

    @SerializedName("url")
    @Expose
    private String url;


    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
