// Stand-in for androidx.databinding.adapters.Converters (the data binding runtime is not served):
// the one conversion of it that the bindings call.
package androidx.databinding.adapters;

import android.graphics.drawable.ColorDrawable;

public class Converters {
    private Converters() {
    }

    public static ColorDrawable convertColorToDrawable(int color) {
        return new ColorDrawable(color);
    }
}
