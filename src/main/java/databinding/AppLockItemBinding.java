/*
 * Inflates the app lock row layout and finds its child views once, so callers read them through
 * final fields instead of calling findViewById again. Both static inflate methods build the
 * binding from the new root. getRoot hands that root to the list or container that shows it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrefen.openlauncher.R;

/**
 * View binding for res/layout/app_lock_item.xml.
 */
public final class AppLockItemBinding {
    private final View rootView;
    public final LinearLayout background;
    public final ImageView icon;
    public final TextView label;
    public final TextView message;
    public final FrameLayout toggle;
    public final ImageView status;

    private AppLockItemBinding(View rootView) {
        this.rootView = rootView;
        this.background = rootView.findViewById(R.id.background);
        this.icon = rootView.findViewById(R.id.icon);
        this.label = rootView.findViewById(R.id.label);
        this.message = rootView.findViewById(R.id.message);
        this.toggle = rootView.findViewById(R.id.toggle);
        this.status = rootView.findViewById(R.id.status);
    }

    public View getRoot() {
        return rootView;
    }

    public static AppLockItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static AppLockItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the row's layout parameters are built against it. False
        // keeps inflate from attaching, so the call returns the row's own root, not the parent.
        View root = inflater.inflate(R.layout.app_lock_item, parent, false);
        // When this flag is true, parent must be non-null. The one-argument inflate passes false
        // and never reaches addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return new AppLockItemBinding(root);
    }
}
