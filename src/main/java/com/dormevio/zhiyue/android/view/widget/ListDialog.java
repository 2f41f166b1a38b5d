/*
 * Builds an AlertDialog with a title and a list of choices in one call; the inflater parameter is
 * not read.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;

/**
 * A dialog with a title and a list of choices; the listener gets the index of the tapped choice.
 */
public class ListDialog {

    public static Dialog create(Context context, LayoutInflater inflater, String title, CharSequence[] items,
                                DialogInterface.OnClickListener listener) {
        // With setItems, a tap on a choice passes its index to the listener as the "which"
        // argument and dismisses the dialog.
        return new AlertDialog.Builder(context).setTitle(title).setItems(items, listener).create();
    }
}
