/*
 * Shows a one-time score reward dialog for a user action. The action type picks a key into the
 * score rules held by the model, and per-user flags in UserSettings record which actions were
 * already rewarded. showPrompt shows the dialog only when a rule with a positive score exists and
 * the flag is not yet set. It sets the flag before showing, so each user gets the reward prompt
 * for each action at most once.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ScoreRuleItem;
import com.dormevio.zhiyue.android.api.model.meta.ScoreRules;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.UserSettings;

public class ScoreRewardPrompt extends DialogEvents {

    ZhiyueModel zhiyueModel;
    UserSettings userSettings;
    ScoreRuleType actionType;

    /**
     * Maps the action type to its rule key and looks it up in the rule map; returns null while the
     * rules or the map are not loaded.
     */
    private ScoreRuleItem getScoreRule() {
        String actionBey = "";
        switch (actionType) {
            case BIND_PHONE:
                actionBey = "phone";
                break;
            case COMPLETE_VIP_INFO:
                actionBey = "profile";
                break;
            case POST:
                actionBey = "post";
                break;
            case SHARE_ARTICLE:
                actionBey = "shareArticle";
                break;
            case SHARE_COUPON:
                actionBey = "shareCoupon";
                break;
            case SHARE_APP:
                actionBey = "shareApp";
                break;
            case SHARE_SHOP:
                actionBey = "shareShop";
                break;
            // SHARE_GRAB and SHARE_USER land here with no key; hasRewarded returns true for them,
            // so showPrompt never shows a dialog for these types.
            default:
                break;
        }
        ScoreRules scoreRules = zhiyueModel.getScoreRulesManager().getScoreRules();
        if (scoreRules != null && scoreRules.getScoreRuleItemMap() != null)
            return scoreRules.getScoreRuleItemMap().get(actionBey);
        return null;
    }

    public static enum ScoreRuleType {
        BIND_PHONE, // 绑定手机
        COMPLETE_VIP_INFO, // 完善个人资料
        SHARE_ARTICLE,
        SHARE_COUPON,
        SHARE_APP,
        SHARE_SHOP,
        POST,
        SHARE_GRAB,
        SHARE_USER
    }

    /**
     * Reads the per-user flag for the action, keyed by the model's current user id; types without
     * a flag count as already rewarded.
     */
    private boolean hasRewarded() {
        switch (actionType) {
            case BIND_PHONE:
                return userSettings.isBindPhoneRewarded(zhiyueModel.getUserId());
            case COMPLETE_VIP_INFO:
                return userSettings.isCompleteInfoRewarded(zhiyueModel.getUserId());
            case POST:
                return userSettings.isPostRewarded(zhiyueModel.getUserId());
            case SHARE_ARTICLE:
                return userSettings.isShareArticleRewarded(zhiyueModel.getUserId());
            case SHARE_COUPON:
                return userSettings.isShareCouponRewarded(zhiyueModel.getUserId());
            case SHARE_APP:
                return userSettings.isShareAppRewarded(zhiyueModel.getUserId());
            case SHARE_SHOP:
                return userSettings.isShareShopRewarded(zhiyueModel.getUserId());
            default:
                return true;
        }
    }

    /**
     * Sets the same per-user flag that hasRewarded reads, so the two switches must cover the same
     * cases.
     */
    private void markRewarded() {
        switch (actionType) {
            case BIND_PHONE:
                userSettings.setBindPhoneRewarded(zhiyueModel.getUserId());
                break;
            case COMPLETE_VIP_INFO:
                userSettings.setCompleteInfoRewarded(zhiyueModel.getUserId());

                break;
            case POST:
                userSettings.setPostRewarded(zhiyueModel.getUserId());
                break;
            case SHARE_ARTICLE:
                userSettings.setShareArticleRewarded(zhiyueModel.getUserId());
                break;
            case SHARE_COUPON:
                userSettings.setShareCouponRewarded(zhiyueModel.getUserId());
                break;
            case SHARE_APP:
                userSettings.setShareAppRewarded(zhiyueModel.getUserId());
                break;
            case SHARE_SHOP:
                userSettings.setShareShopRewarded(zhiyueModel.getUserId());
                break;
            default:
                break;
        }
    }

    /**
     * The activity's application must be a ZhiyueApplication, since the model and settings are
     * taken from it by cast.
     */
    public ScoreRewardPrompt(Activity activity, ScoreRuleType actionType, DialogEvents.DialogEventListener callback) {
        super(activity, callback);
        this.actionType = actionType;
        zhiyueModel = ((ZhiyueApplication) activity.getApplication()).getModel();
        userSettings = ((ZhiyueApplication) activity.getApplication()).getUserSettings();
    }

    /**
     * The title and sub arguments are ignored: the dialog shows the rule's message and its score
     * as text. For BIND_PHONE with a "phone" rule of score 5, the first call sets the flag and
     * shows the message with "5"; later calls for that user return false.
     */
    @Override
    public boolean showPrompt(String title, String sub) {
        ScoreRuleItem scoreRuleItem = getScoreRule();
        if (scoreRuleItem == null || scoreRuleItem.getScore() <= 0)
            return false;
        if (hasRewarded())
            return false;

        markRewarded();
        return super.showPrompt(scoreRuleItem.getMessage(), Integer.toString(scoreRuleItem.getScore()));
    }
}
