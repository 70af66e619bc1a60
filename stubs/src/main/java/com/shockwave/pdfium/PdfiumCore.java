/*
 * Stand-in for the PDF viewer's native renderer (pdfium, com.shockwave.pdfium.PdfiumCore), whose
 * native library can't load on the JVM. A renderer isn't rebuilt: it opens the file, refuses what is
 * not a PDF, reads its pages and their sizes (MediaBox, in points) from the file's page objects, and
 * draws each page as a plain white sheet. It has no outline, links or text.
 */
package com.shockwave.pdfium;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.ParcelFileDescriptor;

import com.shockwave.pdfium.util.Size;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PdfiumCore {
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![a-zA-Z])");
    private static final Pattern MEDIA_BOX = Pattern.compile(
            "/MediaBox\\s*\\[\\s*([-\\d.]+)\\s+([-\\d.]+)\\s+([-\\d.]+)\\s+([-\\d.]+)\\s*\\]");
    private static final Pattern TITLE = Pattern.compile("/Title\\s*\\(([^)]*)\\)");

    private final int dpi;

    public PdfiumCore(Context context) {
        dpi = context.getResources().getDisplayMetrics().densityDpi;
    }

    public PdfDocument newDocument(ParcelFileDescriptor fd, String password) throws IOException {
        PdfDocument document = newDocument(read(new FileInputStream(fd.getFileDescriptor())), password);
        document.parcelFileDescriptor = fd;
        return document;
    }

    /**
     * The password is never checked, so an encrypted PDF is read here, whereas pdfium needs the
     * right password to open it.
     */
    public PdfDocument newDocument(byte[] data, String password) throws IOException {
        String text = new String(data, StandardCharsets.ISO_8859_1);
        if (!text.startsWith("%PDF-")) {
            throw new IOException("File is not a PDF");
        }
        PdfDocument document = new PdfDocument();
        Matcher inherited = MEDIA_BOX.matcher(text);
        float[] fallback = inherited.find() ? box(inherited) : new float[] {612, 792};
        Matcher page = PAGE.matcher(text);
        while (page.find()) {
            int end = text.indexOf("endobj", page.end());
            Matcher box = MEDIA_BOX.matcher(text.substring(text.lastIndexOf("obj", page.start()) + 1, end < 0 ? text.length() : end));
            document.pageSizes.add(box.find() ? box(box) : fallback);
        }
        if (document.pageSizes.isEmpty()) {
            throw new IOException("The PDF has no pages");
        }
        Matcher title = TITLE.matcher(text);
        document.meta.title = title.find() ? title.group(1) : "";
        return document;
    }

    private static float[] box(Matcher m) {
        return new float[] {
                Math.abs(Float.parseFloat(m.group(3)) - Float.parseFloat(m.group(1))),
                Math.abs(Float.parseFloat(m.group(4)) - Float.parseFloat(m.group(2)))};
    }

    private static byte[] read(InputStream in) throws IOException {
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = stream.read(buffer)) > 0; ) out.write(buffer, 0, n);
            return out.toByteArray();
        }
    }

    public int getPageCount(PdfDocument doc) {
        return doc.pageSizes.size();
    }

    public long openPage(PdfDocument doc, int pageIndex) {
        doc.mNativePagesPtr.put(pageIndex, (long) pageIndex);
        return pageIndex;
    }

    /** The page's size in pixels at the screen's density. */
    public Size getPageSize(PdfDocument doc, int index) {
        float[] points = doc.pageSizes.get(index);
        return new Size(Math.round(points[0] * dpi / 72f), Math.round(points[1] * dpi / 72f));
    }

    public void renderPageBitmap(PdfDocument doc, Bitmap bitmap, int pageIndex, int startX, int startY,
                                 int drawSizeX, int drawSizeY, boolean renderAnnot) {
        // Fills the whole bitmap white, ignoring the page, offsets, draw size and annotations,
        // where pdfium draws the page's content into the given area.
        bitmap.eraseColor(Color.WHITE);
    }

    /**
     * Leaves the file descriptor open, unlike pdfium, whose closeDocument also closes it.
     */
    public void closeDocument(PdfDocument doc) {
        doc.mNativePagesPtr.clear();
        doc.pageSizes.clear();
    }

    public PdfDocument.Meta getDocumentMeta(PdfDocument doc) {
        return doc.meta;
    }

    public List<PdfDocument.Bookmark> getTableOfContents(PdfDocument doc) {
        return new ArrayList<>();
    }

    public List<PdfDocument.Link> getPageLinks(PdfDocument doc, int pageIndex) {
        return Collections.emptyList();
    }

    /** Page coordinates (points, origin bottom-left) to the drawn page's pixels (origin top-left). */
    public RectF mapRectToDevice(PdfDocument doc, int pageIndex, int startX, int startY, int sizeX, int sizeY,
                                 int rotate, RectF coords) {
        // The rotate argument is ignored, so a rotated page maps as if upright, whereas pdfium
        // applies the rotation.
        float[] points = doc.pageSizes.get(pageIndex);
        float sx = sizeX / points[0];
        float sy = sizeY / points[1];
        return new RectF(startX + coords.left * sx, startY + (points[1] - coords.top) * sy,
                startX + coords.right * sx, startY + (points[1] - coords.bottom) * sy);
    }
}
