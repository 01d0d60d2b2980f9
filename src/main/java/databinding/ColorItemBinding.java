/*
 * Inflates one colour swatch row and keeps its custom ColorView, so a list can set the colour
 * shown.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralrefen.openlauncher.R;

import widget.ColorView;

/**
 * View binding for res/layout/color_item.xml.
 */
public final class ColorItemBinding {
    private final View rootView;
    public final ColorView colorView;

    private ColorItemBinding(View rootView) {
        this.rootView = rootView;
        // The field's type picks the type findViewById casts to. The view with this id must be a
        // ColorView or a subclass, or this line throws ClassCastException.
        this.colorView = rootView.findViewById(R.id.color_view);
    }

    public View getRoot() {
        return rootView;
    }

    public static ColorItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ColorItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.color_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ColorItemBinding(root);
    }
}
