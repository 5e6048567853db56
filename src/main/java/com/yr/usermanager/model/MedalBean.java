/*
 * Read-only holder of one medal's id, name, image and is_use value; with no setters, its fields
 * get values only by reflection, such as a JSON mapper.
 */
package com.yr.usermanager.model;

/**
 * One medal of /v1/medal/series-lists and /v1/medal/check-lists.
 */
public class MedalBean {
    private int id;
    private String name;
    private String image;
    private int is_use;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public int getIs_use() {
        return is_use;
    }
}
