package com.garlero.mydoc;

/**
 * Names for the R.styleable arrays that the custom views read their attributes from.
 */
public final class StyleableIds {
    public static final int[] radioCheckListAttributes = R.styleable.my_docs_radio_check_list_attributes;
}
