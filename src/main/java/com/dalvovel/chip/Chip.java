package com.dalvovel.chip;

/**
 * An item that a ChipView shows as one tappable chip.
 */
public interface Chip {
    String getText();
}
