/*
 * Routes an incoming push message to a screen by its parsed numeric type. Article, message, order,
 * product, red packet and the two PushVO like types open directly. Reply, comment and follow
 * pushes first require a signed-in user and are then handed to the listener. Screens open from the
 * stored activity, and the application supplies the model and the navigation flags.
 */
package com.dormevio.zhiyue.android.view.activity.main;

import android.app.Activity;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.parser.ArticleApiClient;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.push.PushVO;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.service.NoticeTypes;
import com.dormevio.zhiyue.android.utils.ArticleOpener;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.order.OrderPlacedDetailActivity;
import com.dormevio.zhiyue.android.view.activity.order.OrderProductDetailInfoActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipMessageCenterActivity;
import com.dormevio.zhiyue.android.view.activity.vip.account.promotion.RedPacketReceiveDetailActivity;
import com.dormevio.zhiyue.android.view.order.ActionDispatcher;

/**
 * Push 消息处理程序
 */
public abstract class PushActionHandler {
    ArticleApiClient apiCallback;
    Activity activity;
    ZhiyueApplication application;
    ActionDispatcher.ActionGateCallback listener;

    public PushActionHandler(ArticleApiClient apiCallback,
            Activity fragmentActivity, ZhiyueApplication zhiyueApplication,
            ActionDispatcher.ActionGateCallback listener) {
        super();

        this.apiCallback = apiCallback;
        this.application = zhiyueApplication;
        this.activity = fragmentActivity;
        this.listener = listener;
    }

    public void dispatch(PushVO push) {
        // A null push is ignored.
        if (push == null)
            return;

        int type;
        // Types without a case below fall to default and do nothing.
        type = NoticeTypes.parseType(push.getType());

        switch (type) {
        case 0:// 查看文章
            // With a tiid, the article is opened by link and name, with the aid as the second
            // argument; otherwise only the aid is used, with the mode arguments false and 1.
            if (StringUtils.isNotBlank(push.getTiid())) {
                new ArticleOpener(activity).openLinkWithName(push.getTiid(),
                        String.valueOf(push.getAid()));
            } else {
                new ArticleOpener(activity).openLinkWithMode(
                        String.valueOf(push.getAid()), false, 1);
            }

            break;

        case 1:
            handleReply(push);
            break;

        case 2: // 消息
            VipMessageCenterActivity.start(activity);
            break;

        // These three types share the comment path, which requires login.
        case 3:
        case 6:
        case 10:
            handleComment(push);
            break;

        case 4:
            handleFollow(push);
            break;

        case 7:
            // Types 7 and 8 open the same placed-order screen and differ only in the status
            // string.
            openOrderDetail(push, "1");
            break;

        case 8:
            openOrderDetail(push, "0");
            break;

        case 9:// 商品
            openOrderProduct(push);
            break;

        case 11: // 红包
            openRedPacket(push);
            break;

        case 13:
            PushVO.toJiaoYouLike(activity, push);
            break;
        case 14:
            PushVO.toJiaoYouSuperLike(activity, push);
            break;
        default:
            break;
        }
    }

    private void handleFollow(PushVO push) {
        handleAuthenticated(push);
    }

    private void handleComment(PushVO push) {
        handleAuthenticated(push);
    }

    private void handleReply(PushVO push) {
        handleAuthenticated(push);
    }

    private void openOrderDetail(PushVO push,String status) {
        // The aid is a long, so it is turned into a string for the screen's start call.
        String aid = Long.toString(push.getAid());
        if (StringUtils.isNotBlank(aid)) {
            OrderPlacedDetailActivity.start(activity, aid, status);
        }
    }

    private void openOrderProduct(PushVO push) {
        String aid = Long.toString(push.getAid());
        if (StringUtils.isNotBlank(aid)) {
            OrderProductDetailInfoActivity.start(activity, aid, false, false);
        }
    }

    /**
     * 红包推送
     */
    private void openRedPacket(PushVO push) {
        // An aid of zero or below opens nothing.
        if (push.getAid() > 0) {
            RedPacketReceiveDetailActivity.start(activity, push.getAid());
        }
    }

    /**
     * Shared by reply, comment and follow pushes. A null or anonymous user gets a login request
     * that carries the listener and the application's navigation flags; otherwise the push goes
     * straight to listener.handleAction.
     */
    private void handleAuthenticated(PushVO push) {
        ZhiyueModel model = application.getModel();

        User user = model.getUser();
        if (user == null || user.isAnonymous()) {
            ActionDispatcher.requestLogin(model, activity, listener, null,
                    application.isHnavEnabled(), application.isNaviStyleOne());
        } else {
            listener.handleAction(push);
        }
    }
}
