/*
 * Runs when a city is chosen in the city picker and shares the published post to a social network,
 * using the server's share data and the dialog's activity.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import android.app.Activity;

import com.dormevio.zhiyue.android.api.model.meta.TougaoActionMessage;
import com.dormevio.zhiyue.android.view.widget.CityPickerDialogHelper;

class ShareActionCallback implements CityPickerDialogHelper.OnCitySelectedListener {

    final ArticlePublishCallback owner;
    final Activity dialogActivity;
    final TougaoActionMessage.Data shareData;


    ShareActionCallback(ArticlePublishCallback owner, TougaoActionMessage.Data shareData, Activity dialogActivity) {
        this.owner = owner;
        this.shareData = shareData;
        this.dialogActivity = dialogActivity;
    }

    @Override
    public void onCitySelected() {
        boolean showDialog = false;
        // Only share types 0 to 3 lead to a share; any other value leaves showDialog false and
        // nothing happens.
        switch (owner.activity.shareType) {
            case 0:
            case 1:
            case 2:
            case 3:
                showDialog = true;
                break;
            default:
                break;

        }
        if (showDialog) {
            // The share content is the share text, the separator " >> " and the short URL.
            // Example: text "Hello" and URL u give "Hello >> u".
            String shareContent = shareData.getShareText() + " >> "
                    + shareData.getCuttURL();
            owner.activity.shareToSns(shareContent,
                    shareData, dialogActivity);
        }
    }
}
