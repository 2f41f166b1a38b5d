/*
 * Holds one page of comments with the data around it: the total as text, a next-page marker, users
 * who liked the article and a like count, grab winners, hot comments, a region name, helper users
 * and a used comment id. Setters store the given value unchanged; only getLongNext and the list
 * constructor add behaviour. size and get read straight through to the items list.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import com.dormevio.zhiyue.android.model.meta.grab.GrabWinnerMeta;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CommentBvos implements Serializable {
    List<CommentBvo> items;
    String total;
    String next;
    List<UserInfo> users;
    int likes;

    public CommentBvos(){

    }

    /**
     * Replaces a null list with an empty one. On an object built this way, size() then returns 0
     * and get(i) throws IndexOutOfBoundsException instead of reading a null list.
     */
    public CommentBvos(List<CommentBvo> items) {
        this.items = items == null ? new ArrayList<CommentBvo>(0) : items;
    }

    public int size() {
        return items.size();
    }

    public CommentBvo get(int index) {
        return items.get(index);
    }

    /**
     * 获取
     *
     * @return items
     */
    public List<CommentBvo> getItems() {
        return this.items;
    }

    /**
     * 获取评论总数
     *
     * @return total
     */
    public String getTotal() {
        return this.total;
    }

    /**
     * 设置评论总数
     *
     * @param total
     */
    public void setTotal(String total) {
        this.total = total;
    }

    /**
     * 获取
     *
     * @return next
     */
    public String getNext() {
        return this.next;
    }

    /**
     * Parses next as a long for numeric paging, falling back to -1 when it is null, not a number
     * or out of long range, since Long.valueOf throws NumberFormatException in each case. For
     * example, "20" gives 20 and "abc" gives -1.
     */
    public long getLongNext() {
        long next = -1;
        try {
            next = Long.valueOf(this.next);
        } catch (NumberFormatException e) {
        }
        return next;
    }

    /**
     * 设置
     *
     * @param next
     */
    public void setNext(String next) {
        this.next = next;
    }

    /**
     * 赞过文章的用户
     *
     * @return
     */
    public List<UserInfo> getUsers() {
        return users;
    }


    public void setUsers(List<UserInfo> users) {
        this.users = users;
    }

    public int getLikes() {
        return likes;
    }

    public void setLikes(int likes) {
        this.likes = likes;
    }

    List<GrabWinnerMeta> winners;

    public List<GrabWinnerMeta> getWinners() {
        return winners;
    }

    public void setWinners(List<GrabWinnerMeta> winners) {
        this.winners = winners;
    }

    List<CommentBvo> hot;

    public List<CommentBvo> getHot() {
        return hot;
    }

    public void setHot(List<CommentBvo> hot) {
        this.hot = hot;
    }

    String regionName;

    public String getRegionName() {
        return regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    List<VoUserMe> helpUsers;

    public List<VoUserMe> getHelpUsers() {
        return helpUsers;
    }

    public void setHelpUsers(List<VoUserMe> helpUsers) {
        this.helpUsers = helpUsers;
    }

    String usedCommentId;

    public String getUsedCommentId() {
        return usedCommentId;
    }

    public void setUsedCommentId(String usedCommentId) {
        this.usedCommentId = usedCommentId;
    }
}
