/*
 * Inflates action_item and keeps its name text, check image and divider as fields, so a row's
 * views are found once when the binding is built.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrefen.openlauncher.R;

/**
 * View binding for res/layout/action_item.xml.
 */
public final class ActionItemBinding {
    private final View rootView;
    public final TextView name;
    public final ImageView check;
    public final View divider;

    private ActionItemBinding(View rootView) {
        this.rootView = rootView;
        this.name = rootView.findViewById(R.id.name);
        this.check = rootView.findViewById(R.id.check);
        this.divider = rootView.findViewById(R.id.divider);
    }

    public View getRoot() {
        return rootView;
    }

    public static ActionItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActionItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only supplies layout params here; the root is added to it by
        // hand when attachToParent is true, which therefore needs a non-null parent.
        View root = inflater.inflate(R.layout.action_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ActionItemBinding(root);
    }
}
