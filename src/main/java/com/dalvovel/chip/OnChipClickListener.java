/*
 * Receives the chip whose view was tapped in a ChipView.
 */
package com.dalvovel.chip;

public interface OnChipClickListener {
    void onChipClick(Chip chip);
}
