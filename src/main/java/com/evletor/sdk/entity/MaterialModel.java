/*
 * Material with an id, a title and a cover.
 */
package com.evletor.sdk.entity;

public class MaterialModel {
    private String id;
    private String title;
    private String cover;
}
