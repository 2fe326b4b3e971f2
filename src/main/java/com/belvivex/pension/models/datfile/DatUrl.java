package com.belvivex.pension.models.datfile;

import unnamed.jb0;
import unnamed.uh;

/**
 * Wraps a single url, which stays null until setUrl is called.
 */
public class DatUrl {

    @jb0("url")
    @uh
    private String url;


    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
