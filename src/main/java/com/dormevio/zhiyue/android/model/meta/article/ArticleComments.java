/*
 * Holds one page of an article's comments along with the commenting users, hot comments, grab
 * winners and a like count, and links each comment to its author. The setters for users and hot
 * comments build a TreeMap from user ID to UserInfo and attach the matching UserInfo to comments.
 * Call order matters: set items before setUsers or setGrabUsers, and set users before setHot, or
 * nothing gets linked.
 */
package com.dormevio.zhiyue.android.model.meta.article;

import com.dormevio.zhiyue.android.api.model.meta.UserInfo;
import com.dormevio.zhiyue.android.model.meta.grab.GrabWinnerMeta;
import com.dormevio.zhiyue.android.model.meta.region.PortalRegion;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class ArticleComments {

    List<ArticleComment> items;

    String total;

    /**
     * Paging cursor for the next page, stored as text; getLongNext gives its numeric form.
     */
    String next;

    List<UserInfo> users;

    int likes;

    List<GrabWinnerMeta> winners;

    List<ArticleComment> hot;

    public ArticleComments() {
    }

    /**
     * A null list becomes an empty one so size and get work; the no-argument constructor leaves
     * items null until setItems is called.
     */
    public ArticleComments(List<ArticleComment> parentItems) {
        this.items = (parentItems == null ? new ArrayList<ArticleComment>(0) : parentItems);
    }

    /**
     * Requires items to be non-null, which only the list constructor guarantees.
     */
    public int size() {
        return items.size();
    }

    public ArticleComment get(int idx) {
        return items.get(idx);
    }

    public List<ArticleComment> getItems() {
        return items;
    }

    public void setItems(List<ArticleComment> items) {
        this.items = items;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getNext() {
        return next;
    }

    public long getLongNext() {
        // -1 is the fallback when next is null or not a decimal long, because Long.valueOf throws
        // NumberFormatException in both cases; for example "1024" gives 1024 and "abc" gives -1.
        long result = -1;
        try {
            result = Long.valueOf(next);
        } catch (NumberFormatException e) {
        }
        return result;
    }

    public void setNext(String next) {
        this.next = next;
    }

    public List<UserInfo> getUsers() {
        return users;
    }

    public void setUsers(List<UserInfo> users) {
        this.users = users;

        // Users with a blank ID are skipped, and if two users share an ID the later one in the
        // list takes the map slot.
        Map<String, UserInfo> uids = new TreeMap<>();
        if (users != null) {
            for (UserInfo user : users) {
                if (StringUtils.isNotBlank(user.getUserId())) {
                    uids.put(user.getUserId(), user);
                }
            }
        }

        if (items != null) {
            // 评论和操作者封装成一个对象
            for (ArticleComment c : items) {
                // Only comments with a non-blank image ID are linked, but the lookup key is the
                // creator field; a creator with no matching user leaves the comment unchanged.
                if (StringUtils.isNotBlank(c.getUserImageId())) {
                    UserInfo user = uids.get(c.getCreater());
                    if (user != null) {
                        c.setUser(user);
                    }
                }
            }
        }
    }

    /**
     * <p>
     * 设置中奖用户
     *
     * @param users 用户列表
     * @param regionName 地域
     */
    public void setGrabUsers(List<UserInfo> users, String regionName) {
        // Unlike setUsers, this filters on a non-blank creator, and each matched comment also gets
        // the user's name and avatar copied onto it.
        this.users = users;

        Map<String, UserInfo> uids = new TreeMap<>();
        if (users != null) {
            for (UserInfo user : users) {
                if (StringUtils.isNotBlank(user.getUserId())) {
                    uids.put(user.getUserId(), user);
                }
            }
        }

        if (items != null) {
            // 评论和操作者封装成一个对象
            for (ArticleComment c : items) {
                if (StringUtils.isNotBlank(c.getCreater())) {
                    UserInfo user = uids.get(c.getCreater());
                    if (user != null) {
                        // The region is set on the UserInfo object itself, so every comment by the
                        // same creator sees it; a blank regionName leaves any existing region in
                        // place.
                        if(StringUtils.isNotBlank(regionName)) {
                            // 地域
                            PortalRegion portalRegion = new PortalRegion();
                            portalRegion.setName(regionName);

                            user.setRegion(portalRegion);
                        }

                        c.setUser(user);
                        c.setUserName(user.getName());
                        c.setUserImageId(user.getAvatar());
                    }
                }
            }
        }
    }

    public int getLikes() {
        return likes;
    }

    public void setLikes(int likes) {
        this.likes = likes;
    }

    public List<GrabWinnerMeta> getWinners() {
        return winners;
    }

    public void setWinners(List<GrabWinnerMeta> winners) {
        this.winners = winners;
    }

    public List<ArticleComment> getHot() {
        return hot;
    }

    public void setHot(List<ArticleComment> hot) {
        this.hot = hot;

        // The map is rebuilt from the users field as it is now, so hot comments find authors only
        // if setUsers or setGrabUsers ran first.
        Map<String, UserInfo> uids = new TreeMap<>();
        if (users != null) {
            for (UserInfo user : users) {
                if (StringUtils.isNotBlank(user.getUserId())) {
                    uids.put(user.getUserId(), user);
                }
            }
        }

        if (hot != null) {
            // 评论和操作者封装成一个对象
            for (ArticleComment c : hot) {
                if (StringUtils.isNotBlank(c.getUserImageId())) {
                    UserInfo user = uids.get(c.getCreater());
                    if (user != null) {
                        c.setUser(user);
                    }
                }
            }
        }
    }
}
