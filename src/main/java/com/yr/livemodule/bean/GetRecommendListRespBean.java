/*
 * Recommend-list response that also serves as a row in a multi-type list adapter: it implements
 * MultiItemEntity, and getItemType reports the public itemType field. One instance holds three
 * lists, banners, recommended rooms and the general room list, and whatever code builds the rows
 * sets itemType to choose the view type. BannerBean describes a banner with image, title, jump
 * target and URL; LiveInfoBean carries the same live-room fields as the room-info response.
 */
package com.yr.livemodule.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class GetRecommendListRespBean implements MultiItemEntity {

    /**
     * Candidate values for itemType; nothing in this class assigns them, so the code that builds
     * rows must.
     */
    public static final int  ITEM_TYPE_1 = 1;
    public static final int ITEM_TYPE_2 = 2;
    public static final int  ITEM_TYPE_3 = 3;

    private List<BannerBean> banner;
    private List<LiveInfoBean> recommend;
    private List<LiveInfoBean> list;

    /**
     * No method here sets it, so it stays at the int default 0, which matches none of the
     * ITEM_TYPE constants, until assigned.
     */
    public int itemType;


    public List<BannerBean> getBanner() {
        return banner;
    }

    public void setBanner(List<BannerBean> banner) {
        this.banner = banner;
    }

    public List<LiveInfoBean> getRecommend() {
        return recommend;
    }

    public void setRecommend(List<LiveInfoBean> recommend) {
        this.recommend = recommend;
    }

    public List<LiveInfoBean> getList() {
        return list;
    }

    public void setList(List<LiveInfoBean> list) {
        this.list = list;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    /**
     * Inner (non-static) class, so creating a BannerBean needs an enclosing
     * GetRecommendListRespBean instance, unlike the static LiveInfoBean.
     */
    public class BannerBean {

        /**
         * images is a single String, not a list.
         */
        private String images;
        private String jump_id;
        /**
         * jump_type and type are int codes whose meanings are not defined in this class; jump_id
         * is kept as a String beside them.
         */
        private int jump_type;
        private String title;
        private int type;
        private String url;

        public String getImages() {
            return images;
        }

        public void setImages(String images) {
            this.images = images;
        }

        public String getJump_id() {
            return jump_id;
        }

        public void setJump_id(String jump_id) {
            this.jump_id = jump_id;
        }

        public int getJump_type() {
            return jump_type;
        }

        public void setJump_type(int jump_type) {
            this.jump_type = jump_type;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * Has the same field names and types as GetLiveRoomInfoRespBean.LiveRoomInfoBean but is a
     * separate type, so converting between the two means copying field by field.
     */
    public static class LiveInfoBean {

        private String avatar;
        private int goddess_status;
        private String live_cover;
        /**
         * mark_url and pk_status have getters only, so outside code cannot set them through
         * methods.
         */
        private String mark_url;
        private String nickname;
        private String online_num;
        private int online_status;
        private int pk_status;
        private int record_id;
        private String room_id;
        private String user_id;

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

        public int getPk_status() {
            return pk_status;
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
    }
}
