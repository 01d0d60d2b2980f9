/*
 * Inflates a one-text row for a typeface list and keeps that text view, so a caller can set its
 * text and typeface.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralrefen.openlauncher.R;

/**
 * View binding for res/layout/typeface_item.xml.
 */
public final class TypefaceItemBinding {
    private final View rootView;
    public final TextView text;

    private TypefaceItemBinding(View rootView) {
        this.rootView = rootView;
        // The only child this binding keeps. A layout without this id leaves it null.
        this.text = rootView.findViewById(R.id.text);
    }

    public View getRoot() {
        return rootView;
    }

    public static TypefaceItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static TypefaceItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.typeface_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new TypefaceItemBinding(root);
    }
}
