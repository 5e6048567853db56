/*
 * Read-only holder of a comment's id, the id of its post and its text, exposed through getters
 * only.
 */
package com.yr.privatemodule.bean;

public class CommentInfo {
    private int id;
    private int post_id;
    private String content;

    public int getId() {
        return id;
    }

    public int getPost_id() {
        return post_id;
    }

    public String getContent() {
        return content;
    }

}
