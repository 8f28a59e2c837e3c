/*
 * Adds no behaviour to TextView; it only gives layouts a separate type for message text.
 */
package com.solberix.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView for message texts (emoji are plain unicode text).
 */
public class EmojiTextView extends TextView {

    public EmojiTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
