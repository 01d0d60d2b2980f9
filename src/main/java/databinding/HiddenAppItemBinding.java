/*
 * Inflates a hidden-app cell and keeps its icon image, a second image view named overlay, and the
 * label, each found once by id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrefen.openlauncher.R;

/**
 * View binding for res/layout/hidden_app_item.xml.
 */
public final class HiddenAppItemBinding {
    private final View rootView;
    public final ImageView icon;
    public final ImageView overlay;
    public final TextView label;

    private HiddenAppItemBinding(View rootView) {
        this.rootView = rootView;
        this.icon = rootView.findViewById(R.id.icon);
        this.overlay = rootView.findViewById(R.id.overlay);
        this.label = rootView.findViewById(R.id.label);
    }

    public View getRoot() {
        return rootView;
    }

    public static HiddenAppItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static HiddenAppItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent gives the cell layout parameters from it, and passing false
        // stops inflate from attaching. The flag then decides whether addView runs, which needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.hidden_app_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new HiddenAppItemBinding(root);
    }
}
