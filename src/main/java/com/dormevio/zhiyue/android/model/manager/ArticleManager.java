/*
 * Holds articles in an ArticleMap created with a size argument of 100 and read back by id string.
 * It also offers static helpers that change an article's per-user like, star and agree state. The
 * like and agree helpers also adjust the matching count in the article's stat, while the star
 * helper only flips its flag. The helpers act on the article passed in, not on the stored map, and
 * each returns false without any change when the article, its user stat or its stat is missing.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.api.model.meta.AgreeUser;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.model.meta.article.ArticleMap;
import com.dormevio.zhiyue.android.model.meta.article.ArticleStat;
import com.dormevio.zhiyue.android.model.meta.article.UserStat;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ArticleManager {
    ArticleMap articles;

    public ArticleManager() {
        articles = new ArticleMap(100);
    }

    public Article get(String id) {
        return articles.get(id);
    }

    public Article put(Article article) {
        return articles.put(article);
    }

    /**
     * 设置Like状态，同时修改相应的Stat
     * 
     * @return 是否已经取消喜欢
     */
    public static boolean setUserLikedOnly(Article article, int liked) {
        // The like count rises by 1 when the new value is 1 and falls by 1 when the old value was
        // 1. So 0 to 1 adds one, 1 to 0 removes one, and 1 to 1 leaves the count unchanged.
        // Returns true only for a change from 1 to 0.
        if (article == null)
            return false;

        UserStat userStat = article.getUserStat();
        ArticleStat stat = article.getStat();
        if (stat == null || userStat == null)
            return false;

        boolean isUnlike = false;
        int oldLiked = userStat.getLiked();
        userStat.setLiked(liked);
        int likeCnt = stat.getLikeCount();
        if (liked == 1) {
            likeCnt++;// 如果当前未喜欢，则点一次就会变成喜欢
        }
        if (oldLiked == 1) {
            likeCnt--; // 如果当前为喜欢，则点一次就会变成不喜欢
            if (liked == 0) {
                isUnlike = true;
            }
        }

        stat.setLikeCount(likeCnt);

        return isUnlike;
    }

    /**
     * 设置是否收藏，同时修改相应的Stat
     */
    public static boolean setUserStar(Article article, boolean stared) {
        // Sets the starred flag to the opposite of stared and returns that new value; the stat is
        // only checked for presence and no count changes. For example, stared true leaves the
        // article unstarred and returns false.
        if (article == null)
            return false;

        UserStat userStat = article.getUserStat();
        ArticleStat stat = article.getStat();
        if (stat == null || userStat == null)
            return false;

        userStat.setStarred(!stared);

        return !stared;
    }

    /**
     * 设置认同者，同时修改stat中的统计数量
     */
    public static boolean setUserAgree(Article article, boolean agreed, User currUser) {
        // The agreed argument is the state before the toggle. When it is true, the count drops by
        // one, every entry with the current user's id is removed from the agree list, and the
        // method returns true. When it is false, the count rises by one and the user is put at the
        // front of the list (or a new list holding only the user is set on the article), and the
        // method returns false. currUser must be non-null.
        if (article == null)
            return false;
        boolean result;

        List<AgreeUser> agreeUsers = article.getAgreeUsers();
        String userId = currUser.getId();
        String userImageId = currUser.getAvatar();

        AgreeUser agreeUser = new AgreeUser();
        agreeUser.setUserId(userId);
        agreeUser.setAvatar(userImageId);

        UserStat userStat = article.getUserStat();
        ArticleStat stat = article.getStat();
        if (stat == null || userStat == null)
            return false;

        userStat.setAgreed(!agreed);
        int agreeCnt = stat.getAgrees();
        if (agreed) {
            agreeCnt--;
            if (agreeUsers != null && agreeUsers.size() > 0) {
                List<AgreeUser> deleteList = new ArrayList<AgreeUser>();
                for (AgreeUser agree : agreeUsers) {
                    if (StringUtils.equals(agree.getUserId(), agreeUser.getUserId())) {
                        deleteList.add(agree);
                    }
                }
                agreeUsers.removeAll(deleteList);
            }
            result = true;
        } else {
            agreeCnt++;
            if (agreeUsers == null) {
                agreeUsers = new ArrayList<AgreeUser>();
                agreeUsers.add(agreeUser);
                article.setAgreeUsers(agreeUsers);
            } else {
                agreeUsers.add(0, agreeUser);
            }
            result = false;
        }
        stat.setAgrees(agreeCnt);
        return result;
    }
}
