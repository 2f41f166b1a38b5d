/*
 * Mutable bean of colour resource ids, one for each fixed entry of a navigation grid, read and
 * written through plain getters and setters. Every field starts at 0 until it is set, so a caller
 * must set each colour it will use before reading it.
 */
package com.dormevio.zhiyue.android.view.navigation.impl.model;

/**
 * Colour resource ids of the fixed items of a navigation grid.
 */
public class GridColors {
    private int home;
    private int like;
    private int discuss;
    private int chatting;
    private int postNew;
    private int order;

    public int getHome() {
        return home;
    }

    public void setHome(int home) {
        this.home = home;
    }

    public int getLike() {
        return like;
    }

    public void setLike(int like) {
        this.like = like;
    }

    public int getDiscuss() {
        return discuss;
    }

    public void setDiscuss(int discuss) {
        this.discuss = discuss;
    }

    public int getChatting() {
        return chatting;
    }

    public void setChatting(int chatting) {
        this.chatting = chatting;
    }

    public int getPostNew() {
        return postNew;
    }

    public void setPostNew(int postNew) {
        this.postNew = postNew;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }
}
