/*
 * Builds one clickable TextView per chip, in list order, in a horizontal row; each setChipList
 * call rebuilds all of the views. A tap calls whatever listener is held at tap time, passing the
 * chip behind that view.
 */
package com.dalvovel.chip;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows each chip of its list as a tappable text in a row; a tap is passed to the
 * OnChipClickListener with the chip that was tapped.
 */
public class ChipView extends LinearLayout {

    private List<Chip> chipList = new ArrayList<Chip>();
    private OnChipClickListener onChipClickListener;

    public ChipView(Context context) {
        this(context, null);
    }

    public ChipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * Replaces the chips shown with those of the list.
     */
    public void setChipList(List<Chip> chips) {
        // A null list is treated as empty, so the row is cleared and shows nothing.
        chipList = chips != null ? chips : new ArrayList<Chip>();
        removeAllViews();
        // 4 dp converted to pixels for the current density, e.g. 8 px at density 2.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4,
                getResources().getDisplayMetrics());
        // The theme's selectable-item background, read once and given to every chip.
        TypedArray ta = getContext().obtainStyledAttributes(new int[]{android.R.attr.selectableItemBackground});
        for (final Chip chip : chipList) {
            TextView textView = new TextView(getContext());
            textView.setText(chip.getText());
            textView.setTextColor(textView.getLinkTextColors());
            textView.setPadding(padding, padding, padding, padding);
            textView.setBackground(ta.getDrawable(0));
            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The field is read at tap time, so a listener set after setChipList still
                    // receives taps; with none set, a tap does nothing.
                    if (onChipClickListener != null) {
                        onChipClickListener.onChipClick(chip);
                    }
                }
            });
            addView(textView);
        }
        // Recycled only after the loop, since getDrawable cannot be called on a recycled array.
        ta.recycle();
    }

    public void setOnChipClickListener(OnChipClickListener listener) {
        onChipClickListener = listener;
    }
}
