/*
 * Stand-in for the PDF viewer's native renderer (pdfium): an open document as PdfiumCore's
 * stand-in reads it, its pages' sizes in points and its meta data.
 */
package com.shockwave.pdfium;

import android.graphics.RectF;
import android.os.ParcelFileDescriptor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PdfDocument {
    ParcelFileDescriptor parcelFileDescriptor;
    /**
     * Maps each opened page index to itself rather than to a native page handle; hasPage is true
     * only after openPage.
     */
    final Map<Integer, Long> mNativePagesPtr = new HashMap<>();
    final List<float[]> pageSizes = new ArrayList<>();
    /**
     * Only the title is ever filled, so the other meta fields stay empty.
     */
    final Meta meta = new Meta();

    PdfDocument() {
    }

    public boolean hasPage(int index) {
        return mNativePagesPtr.containsKey(index);
    }

    public static class Meta {
        String title = "";
        String author = "";
        String subject = "";
        String keywords = "";
        String creator = "";
        String producer = "";
        String creationDate = "";
        String modDate = "";

        public String getTitle() { return title; }
        public String getAuthor() { return author; }
        public String getSubject() { return subject; }
        public String getKeywords() { return keywords; }
        public String getCreator() { return creator; }
        public String getProducer() { return producer; }
        public String getCreationDate() { return creationDate; }
        public String getModDate() { return modDate; }
    }

    public static class Bookmark {
        private final List<Bookmark> children = new ArrayList<>();
        String title;
        long pageIdx;

        public List<Bookmark> getChildren() { return children; }
        public boolean hasChildren() { return !children.isEmpty(); }
        public String getTitle() { return title; }
        public long getPageIdx() { return pageIdx; }
    }

    public static class Link {
        private final RectF bounds;
        private final Integer destPageIdx;
        private final String uri;

        public Link(RectF bounds, Integer destPageIdx, String uri) {
            this.bounds = bounds;
            this.destPageIdx = destPageIdx;
            this.uri = uri;
        }

        public RectF getBounds() { return bounds; }
        public Integer getDestPageIdx() { return destPageIdx; }
        public String getUri() { return uri; }
    }
}
