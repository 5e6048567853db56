/*
 * Read-only match card: the profile fields shown for one user, a tag list and the yunxin_accid
 * account id.
 */
package com.yr.makefriend.bean;

import java.util.List;

public class MatchDataRespBean {
    private int id;
    private String nickname;
    private String avatar;
    /**
     * Age is kept as text, not as a number.
     */
    private String age;
    private String profession_tags;
    private String city;
    /**
     * A list of tags, kept apart from the single profession_tags string.
     */
    private List<String> tags;
    private String yunxin_accid;

    public int getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getAge() {
        return age;
    }

    public String getProfession_tags() {
        return profession_tags;
    }

    public String getCity() {
        return city;
    }

    public List<String> getTags() {
        return tags;
    }

    public String getYunxin_accid() {
        return yunxin_accid;
    }

}
