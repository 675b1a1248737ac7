/*
 * Shows a message as a long-duration toast in the given context.
 */
package com.fenvorix.xiuyan.utils;

import android.content.Context;
import android.widget.Toast;

/** Long toasts. */
public class ToastUtil {

    public static void showLong(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }
}
