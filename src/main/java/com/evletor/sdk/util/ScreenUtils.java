package com.evletor.sdk.util;

import android.content.res.Resources;

/** Screen unit conversions. */
public class ScreenUtils {
    public static int dp2px(float dp) {
        // Adding 0.5 before truncation rounds the result: 10 dp at density 2.75 is 27.5, which
        // gives 28 px.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
