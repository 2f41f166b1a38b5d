/*
 * Share option that is always offered and, when clicked, asks the CommunityActions it was built
 * with to share by SMS.
 */
package com.dormevio.zhiyue.android.view.activity.community;

class ShareDialogClickHandler implements CommunityActions.ShareOption {

        final CommunityActions shareDialog;

        ShareDialogClickHandler(CommunityActions shareDialog) {
            this.shareDialog = shareDialog;
        }

        @Override
        public boolean isAvailable() {
            return true;
        }

        @Override
        public void onClick() {
            shareDialog.shareBySms();
        }

    }
