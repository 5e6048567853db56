package com.yr.agora.constant;

/**
 * Kinds of beauty adjustment. getType() names the level for the preprocessor and the saved value.
 */
public enum BeautyType {
    SMOOTH("smooth"),
    WHITEN("whiten"),
    RUDDY("ruddy"),
    EYE_ENLARGE("eye_enlarge"),
    CHEEK_THIN("cheek_thin");

    private final String type;

    BeautyType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
