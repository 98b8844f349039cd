/*
 * Each constructor chains into the three-argument one, which makes the frame clickable and
 * focusable and sets the theme's selectableItemBackground drawable as its foreground, so the
 * ripple is drawn over the children.
 */
package com.dalvovel.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A clickable container that shows the theme's ripple over its children when touched.
 */
public class LayoutRipple extends FrameLayout {

    public LayoutRipple(Context context) {
        this(context, null);
    }

    public LayoutRipple(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LayoutRipple(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
        setFocusable(true);
        // The styled-attribute array is read before it is recycled, because its values are no
        // longer usable after recycle.
        TypedArray ta = context.obtainStyledAttributes(new int[]{android.R.attr.selectableItemBackground});
        setForeground(ta.getDrawable(0));
        ta.recycle();
    }
}
