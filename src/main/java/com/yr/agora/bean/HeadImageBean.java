/*
 * Set once through the constructor and never changed, since no field has a setter, so its hash
 * stays stable inside sets and maps.
 */
package com.yr.agora.bean;

/**
 * One audience avatar in the room's head list. Two beans are the same user when their uids match.
 */
public class HeadImageBean {

    private String avatar;
    private String uid;
    private int live_status;
    private int grade;

    public HeadImageBean(String avatar, String uid, int live_status, int grade) {
        this.avatar = avatar;
        this.uid = uid;
        this.live_status = live_status;
        this.grade = grade;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getUid() {
        return uid;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof HeadImageBean)) {
            return false;
        }
        String other = ((HeadImageBean) o).uid;
        // Two null uids count as equal, but a null and a non-null uid do not. For example, beans
        // with uid "7" and different avatars are equal, so a HashSet keeps only the first one
        // added.
        return uid == null ? other == null : uid.equals(other);
    }

    @Override
    public int hashCode() {
        // Returns 0 for a null uid, which keeps the hash consistent with equals.
        return uid == null ? 0 : uid.hashCode();
    }
}
