/*
 * Template data. Being Serializable, it can travel in Intent extras such as "data" in the meij
 * activities, and fileFront is its only field with a setter.
 */
package com.evletor.sdk.entity;

import java.io.Serializable;

public class TemplateModel implements Serializable {
    private String id;
    private String title;
    private String coverHd;
    private String fileFront;

    public String getCoverHd() {
        return coverHd;
    }

    public String getFileFront() {
        return fileFront;
    }

    public void setFileFront(String fileFront) {
        this.fileFront = fileFront;
    }
}
