/*
 * Response body holding a list of live-room entries, on top of the fields inherited from
 * BaseRespBean. Each entry is a plain holder of display data, identifiers, an online count and
 * integer status codes, exposed through getters and mostly setters.
 */
package com.yr.livemodule.bean;

import com.yr.usermanager.model.BaseRespBean;

import java.util.List;

public class GetLiveRoomInfoRespBean extends BaseRespBean {

    /**
     * Null until setData is called or the field is filled directly; it is not defaulted to an
     * empty list, so check it before iterating.
     */
    private List<LiveRoomInfoBean> data;

    public List<LiveRoomInfoBean> getData() {
        return data;
    }

    public void setData(List<LiveRoomInfoBean> data) {
        this.data = data;
    }

    /**
     * Static nested class, so entries can be created without an enclosing response instance.
     */
    public static class LiveRoomInfoBean {

        private String avatar;
        private int goddess_status;
        private String live_cover;
        /**
         * mark_url has a getter but no setter, so it can only be filled by direct field access,
         * such as reflection-based deserialization.
         */
        private String mark_url;
        private String nickname;
        /**
         * online_num is a String rather than a number, so any arithmetic on it needs parsing
         * first.
         */
        private String online_num;
        private int online_status;
        /**
         * record_id is an int while room_id and user_id are Strings; compare them with the
         * matching equality.
         */
        private int record_id;
        private String room_id;
        private String user_id;
        /**
         * pk_status, like mark_url, has no setter and cannot be changed through this class's
         * methods.
         */
        private int pk_status;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public int getGoddess_status() {
            return goddess_status;
        }

        public void setGoddess_status(int goddess_status) {
            this.goddess_status = goddess_status;
        }

        public String getLive_cover() {
            return live_cover;
        }

        public void setLive_cover(String live_cover) {
            this.live_cover = live_cover;
        }

        public String getMark_url() {
            return mark_url;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getOnline_num() {
            return online_num;
        }

        public void setOnline_num(String online_num) {
            this.online_num = online_num;
        }

        public int getOnline_status() {
            return online_status;
        }

        public void setOnline_status(int online_status) {
            this.online_status = online_status;
        }

        public int getRecord_id() {
            return record_id;
        }

        public void setRecord_id(int record_id) {
            this.record_id = record_id;
        }

        public String getRoom_id() {
            return room_id;
        }

        public void setRoom_id(String room_id) {
            this.room_id = room_id;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public int getPk_status() {
            return pk_status;
        }
    }
}
