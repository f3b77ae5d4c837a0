/*
 * Shows standard alert dialogs and turns their button presses into View.OnClickListener calls,
 * passing null as the view because no view was clicked.
 */
package com.mingle.twine.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import com.mingle.dateinasia.R;

public class DialogUtils {

    /** A message with an OK button; onOk may be null. */
    public static void showMessage(Context context, String message, View.OnClickListener onOk) {
        // Pressing OK runs onOk, when one is given, and closes the dialog.
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    if (onOk != null) {
                        onOk.onClick(null);
                    }
                })
                .show();
    }

    /** A question that is retried or cancelled. */
    public static void showConfirmDialog(Context context, String title, String message,
                                         View.OnClickListener onRetry, View.OnClickListener onCancel) {
        // Not cancelable, so back or a tap outside cannot close it and one of the two buttons must
        // be pressed. Both listeners are called with no null check, so callers pass both.
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(R.string.tw_retry, (dialog, which) -> onRetry.onClick(null))
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> onCancel.onClick(null))
                .show();
    }
}
