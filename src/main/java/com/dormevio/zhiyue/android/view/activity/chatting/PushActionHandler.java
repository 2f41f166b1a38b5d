/*
 * Turns a push notification payload into an action and a message-type bucket for the action
 * dispatcher. Both methods parse the notice type with NoticeTypes.parseType. handleAction opens
 * the matching screen and getMessageType maps the type to one of the three ids given to the
 * constructor. Payloads that are not a PushVO, and unlisted types, do nothing and get -1.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import android.app.Activity;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.service.ContribService;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.push.PushVO;
import com.dormevio.zhiyue.android.service.NoticeTypes;
import com.dormevio.zhiyue.android.view.activity.intent.ArticleListLauncher;
import com.dormevio.zhiyue.android.view.activity.vip.VipCenterActivity;
import com.dormevio.zhiyue.android.view.order.ActionDispatcher;

public class PushActionHandler implements ActionDispatcher.ActionGateCallback {

    Activity activity;
    final int friendMessageType;
    final int chatMessageType;
    final int systemMessageType;

    public PushActionHandler(Activity activity, int friendMessageType, int chatMessageType, int systemMessageType) {
        this.activity = activity;
        this.friendMessageType = friendMessageType;
        this.chatMessageType = chatMessageType;
        this.systemMessageType = systemMessageType;
    }

    @Override
    public void handleAction(Object vo) {
        if (vo != null && vo instanceof PushVO) {
            PushVO pushVO = (PushVO) vo;
            // Type 1 is deliberately ignored. Type 4 opens the contribution list. Types 2, 3, 6
            // and 10 open the VIP centre. Types 13 and 14 go to the like and super-like screens.
            switch(NoticeTypes.parseType(pushVO.getType())) {
            case 1:
                ignore(pushVO);
                break;
            case 4:
                showContribution(pushVO);
                break;
            case 2:
            case 3:
            case 6:
            case 10:
                openVipCenter(pushVO);
                break;
            case 13:
                PushVO.toJiaoYouLike(activity, pushVO);
                break;
            case 14:
                PushVO.toJiaoYouSuperLike(activity,pushVO);
                break;
            default:
            }
        }
    }

    private void showContribution(PushVO pushVO) {
        ZhiyueModel zhiyueModel = ((ZhiyueApplication) activity.getApplication()).getModel();
        // The list title falls back to empty when the model has no app clips; the list is launched
        // for the current user id with ContribType.ALL.
        String contribTitle = zhiyueModel.getAppClips() != null ? zhiyueModel.getAppClips().getContribTitle() : "";
        ArticleListLauncher.launch(activity, contribTitle, true, true, false, zhiyueModel.getUserId(),
            ContribService.ContribType.ALL, true);
    }

    private void openVipCenter(PushVO pushVO) {
        // Always passes the chat message type, whichever of the VIP-centre notice types triggered
        // it.
        VipCenterActivity.start(activity, pushVO, chatMessageType);
    }

    private void ignore(PushVO pushVO) {

    }

    @Override
    public int getMessageType(Object vo) {
        // -1 is returned for null payloads, non-PushVO payloads and unlisted types; type 1 maps to
        // the friend type even though handleAction takes no action for it.
        int messageType = -1;
        if (vo != null && vo instanceof PushVO) {
            PushVO pushVO = (PushVO) vo;
            switch (NoticeTypes.parseType(pushVO.getType())) {
            case 1:
                messageType = friendMessageType;
                break;
            case 4:
                messageType = systemMessageType;
                break;
            case 2:
            case 3:
            case 6:
            case 10:
            case 13:
            case 14:
                messageType = chatMessageType;
                break;
            default:
            }
        }

        return messageType;
    }

}
