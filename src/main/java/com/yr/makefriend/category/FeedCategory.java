/*
 * Lists five feed categories, each pairing a type code with a display name. The lookup methods
 * scan values() in declaration order and return null when nothing matches.
 */
package com.yr.makefriend.category;

public enum FeedCategory {

    RECOMMEND("RECOMMEND", "推荐"),
    NEW("NEW", "新人"),
    LIVE("LIVE", "直播"),
    FOCUS("FOCUS", "关注"),
    PICK("PICK", "心选");

    private String type;
    private String name;

    FeedCategory(final String type, final String name) {
        this.type = type;
        this.name = name;
    }


    /**
     * Matches on the display name with equals. A null or unknown name matches nothing and yields
     * null.
     */
    public static FeedCategory getInstanceByName(final String name) {
        for (final FeedCategory feedCategory: values()) {
            if (feedCategory.getName().equals(name)) {
                return feedCategory;
            }
        }
        return null;
    }

    /**
     * Type codes equal the constant names, so "LIVE" returns LIVE. Any other string, including
     * lower case, yields null.
     */
    public static FeedCategory getInstanceByType(final String type) {
        for (final FeedCategory feedCategory: values()) {
            if (feedCategory.getType().equals(type)) {
                return feedCategory;
            }
        }
        return null;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }
}
