/*
 * Read-only search reply: a list of matching users, each with a numeric id, nickname, avatar,
 * profession tags, signature text, online status and live record id.
 */
package com.yr.makefriend.bean;

import java.util.List;

public class GetSearchDataRespBean {

    private List<SearchData> search_lists;

    public List<SearchData> getSearch_lists() {
        return search_lists;
    }

    /**
     * One result row; its user id is an int, while ProfileNavigator takes a uid as a String, so
     * callers convert it.
     */
    public static class SearchData {

        private int user_id;
        private String nickname;
        private String avatar;
        private String profession_tags;
        private String per_sign;
        /**
         * A raw int; this class gives its values no meaning.
         */
        private int online_status;
        private String live_record_id;

        public int getUser_id() {
            return user_id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getProfession_tags() {
            return profession_tags;
        }

        public String getPer_sign() {
            return per_sign;
        }

        public int getOnline_status() {
            return online_status;
        }

        public String getLive_record_id() {
            return live_record_id;
        }
    }
}
