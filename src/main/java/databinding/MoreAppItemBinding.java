/*
 * Inflates one row listing another app and keeps its icon, name text and divider view, each found
 * once by id, for the caller to fill.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrefen.openlauncher.R;

/**
 * View binding for res/layout/more_app_item.xml.
 */
public final class MoreAppItemBinding {
    private final View rootView;
    public final ImageView icon;
    public final TextView name;
    /**
     * Typed as a plain View, so the layout's divider may be any view class. A missing id leaves
     * this field null.
     */
    public final View divider;

    private MoreAppItemBinding(View rootView) {
        this.rootView = rootView;
        this.icon = rootView.findViewById(R.id.icon);
        this.name = rootView.findViewById(R.id.name);
        this.divider = rootView.findViewById(R.id.divider);
    }

    public View getRoot() {
        return rootView;
    }

    public static MoreAppItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MoreAppItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent gives the row its layout parameters. The flag alone decides attaching, and it
        // needs a non-null parent when true.
        View root = inflater.inflate(R.layout.more_app_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new MoreAppItemBinding(root);
    }
}
