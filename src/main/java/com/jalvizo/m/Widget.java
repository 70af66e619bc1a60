package com.jalvizo.m;

import java.io.Serializable;

/**
 * What a caller shows on the rating screen: passed to JalviZoActivity as the "widget" extra, so
 * it and its texts are Serializable. Colours are hex strings in any form that
 * ColorUtils.parseHexColor reads.
 */
public class Widget implements Serializable {
    public String widgetId;
    /** Shown in the title through texts.titleFormat; when empty, texts.defaultTitle is shown. */
    public String name;
    public String backgroundColor;
    public String textColor;
    public String accentColor;
    public boolean showPoweredBy;
    /** Symbols instead of numbers on the rating bar. */
    public boolean symbolicRating;
    public Texts texts = new Texts();

    public static class Texts implements Serializable {
        public String defaultTitle;
        /** A String.format pattern with one %s for the widget's name. */
        public String titleFormat;
        public String subtitle;
        public String header;
        public String description;
        public String submitLabel;
        public String footerLabel;
    }
}
