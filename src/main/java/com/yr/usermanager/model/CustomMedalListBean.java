/*
 * Serializable so the whole medal list can be put into a single extra. The nested DataListBean is
 * Serializable too, since writing the list also writes each element.
 */
package com.yr.usermanager.model;

import java.io.Serializable;
import java.util.List;

/**
 * Medals handed to the medal popup (extra "data").
 */
public class CustomMedalListBean implements Serializable {

    private List<DataListBean> data_list;

    public List<DataListBean> getData_list() {
        return data_list;
    }

    /**
     * Each medal has an int id plus a name and an image string.
     */
    public static class DataListBean implements Serializable {
        private int id;
        private String name;
        private String image;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImage() {
            return image;
        }
    }
}
