/*
 * The one- and two-argument constructors chain into the three-argument one, which makes the frame
 * clickable and focusable and puts a ripple drawable in its foreground, drawn over the children.
 */
package com.dalvovel.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.RippleDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A clickable container with a white ripple, for use on dark or coloured backgrounds.
 */
public class RippleViewWhite extends FrameLayout {

    public RippleViewWhite(Context context) {
        this(context, null);
    }

    public RippleViewWhite(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RippleViewWhite(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
        setFocusable(true);
        // The ripple is white at alpha 102 of 255, which is 40% opaque. With a null content layer
        // nothing is drawn while idle, and the opaque white ColorDrawable only acts as the mask
        // that keeps the ripple within the view's bounds.
        setForeground(new RippleDrawable(ColorStateList.valueOf(Color.argb(102, 255, 255, 255)),
                null, new ColorDrawable(Color.WHITE)));
    }
}
