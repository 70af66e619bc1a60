/*
 * Styles the attribution label from a string resource. Characters from index 11 to the end become
 * a bold, accent-colored, clickable span that opens a fixed web address in a browser. The rest of
 * the label uses the subtle text color over a divider-colored background. The ClickableSpan only
 * receives taps because LinkMovementMethod is installed on the view.
 */
package com.jalvizo;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import com.jalvizo.m.Widget;

public class LinkTextStyler {
    static void styleLinkText(TextView view, Widget widget) {
        WidgetColors colors = new WidgetColors(widget);

        String textString = view.getContext().getString(Strings.poweredByText);

        // A Spannable copy is needed because a plain String cannot carry spans.
        Spannable spanString = Spannable.Factory.getInstance().newSpannable(textString);

        ForegroundColorSpan foregroundSpan = new ForegroundColorSpan(ColorUtils.parseHexColor(widget.accentColor));
        StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.jalvizo.com/"));
                widget.getContext().startActivity(browserIntent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Keeps the default link styling except for the underline.
                ds.setUnderlineText(false);
            }
        };

        // All three spans cover index 11 to the end, and INCLUSIVE_INCLUSIVE lets text inserted at
        // either edge join the span.
        spanString.setSpan(clickableSpan, 11, textString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spanString.setSpan(foregroundSpan, 11, textString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spanString.setSpan(boldSpan, 11, textString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        // Applies to the whole label, and the foreground span overrides it for the linked part.
        view.setTextColor(colors.getSubtleTextColor());
        view.setText(spanString);
        // Without LinkMovementMethod, taps on the ClickableSpan are not delivered.
        view.setMovementMethod(LinkMovementMethod.getInstance());
        view.setBackgroundColor(colors.getDividerColor());
    }

}
