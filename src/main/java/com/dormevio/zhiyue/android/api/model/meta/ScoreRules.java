/*
 * Holds a site's score rules both as the given list and as a map keyed by each item's name, which
 * the constructor builds once. getScoreRuleItem looks a rule up by name, such as one of the
 * constants, and returns null for names not present.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Model for score rules
 */
public class ScoreRules {

    /** 连续登陆30天 */
    public static final String SCORE_RULE_LOGIN_30 = "login30";
    /** 绑定手机　*/
    public static final String SCORE_RULE_PHONE = "phone";
    /** 完善资料 */
    public static final String SCORE_RULE_PROFILE = "profile";
    /** 分享App */
    public static final String SCORE_RULE_SHARE_APP = "shareApp";
    /** 分享优惠券 */
    public static final String SCORE_RULE_SHARE_COUPON = "shareCoupon";
    /** 行为是否奖励完毕 */
    public static final String SCORE_RULE_DAY_MAX = "dayMax";
    /** 分享商家主页 */
    public static final String SCORE_RULE_SHARE_SHOP = "shareShop";
    /** 分享文章 */
    public static final String SCORE_RULE_SHARE_ARTICLE = "shareArticle";
    /** 发文章 */
    public static final String SCORE_RULE_POST = "post";


    /**
     * Stores the caller's list itself, so later changes to that list show in getScoreRuleItemList
     * but not in the map. Elements must be non-null because each name is read; with duplicate
     * names the map keeps the last item while the list keeps all of them.
     */
    public ScoreRules(List<ScoreRuleItem> scoreRuleItemList) {
        if(scoreRuleItemList != null) {
            this.scoreRuleItemList = scoreRuleItemList;
            for(ScoreRuleItem item : scoreRuleItemList) {
                scoreRuleItemMap.put(item.getName(), item);
            }
        } else {
            // A null argument yields an empty list and an empty map rather than nulls.
            this.scoreRuleItemList = new ArrayList<>();
        }
    }

    ////////////////////////////////////////////////////////////////////////////////
    // 成员变量

    /** 站点的赚钱规则列表 */
    private List<ScoreRuleItem> scoreRuleItemList;
    /** 站点的赚钱规则列表的映射 */
    private Map<String, ScoreRuleItem> scoreRuleItemMap = new HashMap<>();

    ////////////////////////////////////////////////////////////////////////////////
    // get/set 方法

    /** 获取站点的Model列表 */
    public List<ScoreRuleItem> getScoreRuleItemList() {
        return scoreRuleItemList;
    }

    /** 获取站点Model的映射Map */
    public Map<String, ScoreRuleItem> getScoreRuleItemMap() {
        return scoreRuleItemMap;
    }

    /** 从站点的映射Map中获取单一的Model */
    public ScoreRuleItem getScoreRuleItem(String name) {
        return scoreRuleItemMap == null ? null : scoreRuleItemMap.get(name);
    }

}
