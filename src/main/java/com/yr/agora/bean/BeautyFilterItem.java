package com.yr.agora.bean;

/**
 * A colour filter; model names the filter for the preprocessor.
 */
public class BeautyFilterItem {
    private String model;

    public BeautyFilterItem(String model) {
        this.model = model;
    }

    public String getModel() {
        return model;
    }
}
