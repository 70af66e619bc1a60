// Stand-in for androidx.databinding.DataBindingUtil (the data binding runtime is not served):
// inflates a layout or sets it as an activity's content and returns its binding, which the
// app's generated mapper, com.garlero.mydoc.DataBinderMapperImpl, and its dependencies make.
package androidx.databinding;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the library's DataBindingUtil, this stub has no bind(View), getBinding, findBinding or
 * setDefaultComponent, and its public entry points always hand the mappers a null component.
 */
public class DataBindingUtil {
    /** The app's mapper; this module is built before the app, so it is looked up by name. */
    private static final String APP_MAPPER = "com.garlero.mydoc.DataBinderMapperImpl";
    private static List<DataBinderMapper> mappers;

    private DataBindingUtil() {
    }

    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId,
            ViewGroup parent, boolean attachToParent) {
        int childrenBefore = attachToParent && parent != null ? parent.getChildCount() : 0;
        View view = inflater.inflate(layoutId, parent, attachToParent);
        if (attachToParent && parent != null) {
            return (T) bindAddedViews(parent, childrenBefore, layoutId);
        }
        return (T) bind(null, view, layoutId);
    }

    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        ViewGroup content = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        return (T) bindAddedViews(content, 0, layoutId);
    }

    private static ViewDataBinding bindAddedViews(ViewGroup parent, int firstChild, int layoutId) {
        int count = parent.getChildCount() - firstChild;
        if (count == 1) {
            return bind(null, parent.getChildAt(firstChild), layoutId);
        }
        View[] views = new View[count];
        for (int i = 0; i < count; i++) {
            views[i] = parent.getChildAt(firstChild + i);
        }
        for (DataBinderMapper mapper : mappers()) {
            ViewDataBinding binding = mapper.getDataBinder(null, views, layoutId);
            if (binding != null) {
                return binding;
            }
        }
        return null;
    }

    static ViewDataBinding bind(DataBindingComponent bindingComponent, View root, int layoutId) {
        for (DataBinderMapper mapper : mappers()) {
            ViewDataBinding binding = mapper.getDataBinder(bindingComponent, root, layoutId);
            if (binding != null) {
                return binding;
            }
        }
        return null;
    }

    /**
     * The library creates its merged mapper in a static field, while this stub loads the app's
     * mapper by reflection on first use and throws IllegalStateException if that class cannot be
     * instantiated.
     */
    private static synchronized List<DataBinderMapper> mappers() {
        if (mappers == null) {
            List<DataBinderMapper> found = new ArrayList<>();
            try {
                addWithDependencies(found, (DataBinderMapper) Class.forName(APP_MAPPER)
                        .getDeclaredConstructor().newInstance());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("No data binder mapper " + APP_MAPPER, e);
            }
            mappers = found;
        }
        return mappers;
    }

    private static void addWithDependencies(List<DataBinderMapper> found, DataBinderMapper mapper) {
        for (DataBinderMapper known : found) {
            if (known.getClass() == mapper.getClass()) {
                return;
            }
        }
        found.add(mapper);
        for (DataBinderMapper dependency : mapper.collectDependencies()) {
            addWithDependencies(found, dependency);
        }
    }
}
