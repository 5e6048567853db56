/*
 * The outer class holds nothing. Its nested CallListsItem carries one call record as four strings,
 * which CallListAdapter shows unchanged, including created_at and duration.
 */
package com.yr.userinfo.bean;

public class GetCallListsItemResp {

    public static class CallListsItem {

        private String nickname;
        private String avatar;
        private String created_at;
        private String duration;

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getDuration() {
            return duration;
        }
    }
}
