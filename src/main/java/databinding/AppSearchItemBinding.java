/*
 * Inflates one search result row and keeps its icon and label views, each found once by id, for
 * the caller to fill.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrefen.openlauncher.R;

/**
 * View binding for res/layout/app_search_item.xml.
 */
public final class AppSearchItemBinding {
    private final View rootView;
    public final ImageView icon;
    public final TextView label;

    private AppSearchItemBinding(View rootView) {
        this.rootView = rootView;
        // findViewById returns null when the layout has no view with that id, so each field is
        // only as reliable as the ids in app_search_item.
        this.icon = rootView.findViewById(R.id.icon);
        this.label = rootView.findViewById(R.id.label);
    }

    public View getRoot() {
        return rootView;
    }

    public static AppSearchItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static AppSearchItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.app_search_item, parent, false);
        // When attachToParent is true, parent must be non-null. The one-argument overload passes
        // false and never reaches addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return new AppSearchItemBinding(root);
    }
}
