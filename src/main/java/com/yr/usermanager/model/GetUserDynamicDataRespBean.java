/*
 * The outer class declares no members. Its nested UserDynamicData carries one post's author, text,
 * media, counters and the author's states. Only the praise flag, the praise count and
 * follow_status have setters, so those are the only fields a screen can change on its copy;
 * everything else stays as parsed.
 */
package com.yr.usermanager.model;

import java.io.Serializable;

/** A user's dynamics (posts with a video or pictures); each one travels between screens whole. */
public class GetUserDynamicDataRespBean {

    /**
     * Once serialized and passed on, the receiving screen holds a separate copy, so changes made
     * there do not reach the sender's object.
     */
    public static class UserDynamicData implements Serializable {
        private int dynamic_id;
        private int user_id;
        private String nickname;
        private String avatar;
        private String yunxin_accid;
        private String describe;
        private String video;
        private int is_praise;
        /**
         * Both counts are Strings, so a caller of setPraise_num must supply the formatted text
         * itself, for example "13" after "12".
         */
        private String praise_num;
        private String comment_num;
        /** 1 idle, 2 offline, 3 busy, 4 live */
        private int online_status;
        private int audio_status;
        private int video_status;
        private int live_status;
        private String live_record_id;
        /** 1 followed, 2 not followed */
        private int follow_status;

        public int getDynamic_id() {
            return dynamic_id;
        }

        public int getUser_id() {
            return user_id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getYunxin_accid() {
            return yunxin_accid;
        }

        public String getDescribe() {
            return describe;
        }

        public String getVideo() {
            return video;
        }

        public int getIs_praise() {
            return is_praise;
        }

        /**
         * Changes only this object; nothing here sends the new value anywhere.
         */
        public void setIs_praise(int is_praise) {
            this.is_praise = is_praise;
        }

        public String getPraise_num() {
            return praise_num;
        }

        public void setPraise_num(String praise_num) {
            this.praise_num = praise_num;
        }

        public String getComment_num() {
            return comment_num;
        }

        public int getOnline_status() {
            return online_status;
        }

        public int getAudio_status() {
            return audio_status;
        }

        public int getVideo_status() {
            return video_status;
        }

        public int getLive_status() {
            return live_status;
        }

        public String getLive_record_id() {
            return live_record_id;
        }

        public int getFollow_status() {
            return follow_status;
        }

        /**
         * Takes the 1 and 2 codes noted on the field. An int that was never set reads as 0, which
         * matches neither code.
         */
        public void setFollow_status(int follow_status) {
            this.follow_status = follow_status;
        }
    }
}
