/*
 * Inflates one pet item cell and keeps its two image views, icon and image, and its two text
 * views, name and label, for an adapter to bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrefen.openlauncher.R;

/**
 * View binding for res/layout/pet_item.xml.
 */
public final class PetItemBinding {
    private final View rootView;
    public final ImageView icon;
    /**
     * A separate image view from icon. The two are looked up by different ids, so each can be set
     * on its own.
     */
    public final ImageView image;
    public final TextView name;
    public final TextView label;

    private PetItemBinding(View rootView) {
        this.rootView = rootView;
        this.icon = rootView.findViewById(R.id.icon);
        this.image = rootView.findViewById(R.id.image);
        this.name = rootView.findViewById(R.id.name);
        this.label = rootView.findViewById(R.id.label);
    }

    public View getRoot() {
        return rootView;
    }

    public static PetItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PetItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with the parent but false returns the cell's own root with layout parameters
        // from the parent. addView runs only when the flag is true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.pet_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new PetItemBinding(root);
    }
}
