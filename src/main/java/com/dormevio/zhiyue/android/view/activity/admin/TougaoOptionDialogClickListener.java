/*
 * Dialog option handler that maps item index 0, 1 or 2 to the first, second or third handler on
 * BaseTougaoActivity. Any other index runs no handler, and the dialog is dismissed after every
 * click, whatever the index.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.content.DialogInterface;

class TougaoOptionDialogClickListener implements DialogInterface.OnClickListener {
    final BaseTougaoActivity activity;

    TougaoOptionDialogClickListener(final BaseTougaoActivity baseTougaoActivity)
    {
        this.activity=baseTougaoActivity;
    }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            switch (which) {
                case 0:
                    activity.handleFirstOption();
                    break;
                case 1:
                    activity.handleSecondOption();
                    break;
                case 2:
                    activity.handleThirdOption();
                    break;
                default:
                    break;
            }
            dialog.dismiss();
        }
    }
