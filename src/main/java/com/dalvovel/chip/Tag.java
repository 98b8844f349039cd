package com.dalvovel.chip;

/**
 * A chip that shows a plain text.
 */
public class Tag implements Chip {

    private final String text;

    public Tag(String text) {
        this.text = text;
    }

    @Override
    public String getText() {
        return text;
    }
}
