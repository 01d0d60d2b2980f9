/*
 * Inflates app_grid_item and keeps its background frame, the AppView and the label text as fields,
 * so a grid cell can be filled without searching the view tree again.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ralrefen.openlauncher.R;

import widget.AppView;

/**
 * View binding for res/layout/app_grid_item.xml.
 */
public final class AppGridItemBinding {
    private final View rootView;
    public final FrameLayout background;
    public final AppView appView;
    public final TextView label;

    private AppGridItemBinding(View rootView) {
        this.rootView = rootView;
        this.background = rootView.findViewById(R.id.background);
        this.appView = rootView.findViewById(R.id.app_view);
        this.label = rootView.findViewById(R.id.label);
    }

    public View getRoot() {
        return rootView;
    }

    public static AppGridItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static AppGridItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Layout params come from parent even though it is not attached here; attachToParent true
        // requires parent to be non-null.
        View root = inflater.inflate(R.layout.app_grid_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new AppGridItemBinding(root);
    }
}
