/*
 * Inflates one row of a language list and keeps its name text, check mark image and divider view
 * for an adapter to bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrefen.openlauncher.R;

/**
 * View binding for res/layout/language_item.xml.
 */
public final class LanguageItemBinding {
    private final View rootView;
    public final TextView name;
    public final ImageView checkMark;
    /**
     * The divider is typed as a plain View, so any view class in the layout may carry this id. Its
     * visibility is left to the caller.
     */
    public final View divider;

    private LanguageItemBinding(View rootView) {
        this.rootView = rootView;
        this.name = rootView.findViewById(R.id.name);
        this.checkMark = rootView.findViewById(R.id.check_mark);
        this.divider = rootView.findViewById(R.id.divider);
    }

    public View getRoot() {
        return rootView;
    }

    public static LanguageItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LanguageItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout parameters here. Attaching happens below, and only when
        // the flag is true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.language_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new LanguageItemBinding(root);
    }
}
