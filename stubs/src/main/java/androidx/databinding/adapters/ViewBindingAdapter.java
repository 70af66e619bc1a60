// Stand-in for androidx.databinding.adapters.ViewBindingAdapter (the data binding runtime is not
// served): the one adapter of it that the bindings call.
package androidx.databinding.adapters;

import android.graphics.drawable.Drawable;
import android.view.View;

public class ViewBindingAdapter {
    private ViewBindingAdapter() {
    }

    public static void setBackground(View view, Drawable drawable) {
        view.setBackground(drawable);
    }
}
