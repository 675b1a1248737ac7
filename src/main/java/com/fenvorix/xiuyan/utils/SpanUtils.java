/*
 * Collects text pieces in one SpannableStringBuilder; start remembers where the last piece began,
 * so each style call covers just that piece.
 */
package com.fenvorix.xiuyan.utils;

import android.graphics.Typeface;
import android.text.Spanned;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;

/** Builds styled text; each style applies to the piece appended last. */
public class SpanUtils {
    private final SpannableStringBuilder builder = new SpannableStringBuilder();
    private int start;

    public SpanUtils append(CharSequence text) {
        start = builder.length();
        // A null piece adds nothing, so a style applied after it covers an empty range.
        builder.append(text == null ? "" : text);
        return this;
    }

    public SpanUtils setFontSize(int size, boolean isDp) {
        return span(new AbsoluteSizeSpan(size, isDp));
    }

    public SpanUtils setBold() {
        return span(new StyleSpan(Typeface.BOLD));
    }

    private SpanUtils span(Object what) {
        // Exclusive bounds keep later appends outside the span, so
        // append("¥").append("9.90").setBold() bolds only the digits.
        builder.setSpan(what, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public SpannableStringBuilder create() {
        return builder;
    }
}
