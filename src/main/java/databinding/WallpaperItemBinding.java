/*
 * Inflates one wallpaper grid cell: a card with a thumbnail, an add icon, a selected mark, a style
 * label and a delete button, each found once by id. The adapter decides which of them to show for
 * each cell, such as an add cell or a saved wallpaper.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.ralrefen.openlauncher.R;

/**
 * View binding for res/layout/wallpaper_item.xml.
 */
public final class WallpaperItemBinding {
    private final View rootView;
    /**
     * The card is the cell's frame, while rootView is whatever the layout's top view is. They are
     * the same object only if that top view carries this id.
     */
    public final CardView card;
    public final ImageView thumbnail;
    public final ImageView addIcon;
    public final ImageView selectedMark;
    public final TextView styleLabel;
    public final ImageView deleteButton;

    private WallpaperItemBinding(View rootView) {
        this.rootView = rootView;
        this.card = rootView.findViewById(R.id.card);
        this.thumbnail = rootView.findViewById(R.id.thumbnail);
        this.addIcon = rootView.findViewById(R.id.add_icon);
        this.selectedMark = rootView.findViewById(R.id.selected_mark);
        this.styleLabel = rootView.findViewById(R.id.style_label);
        this.deleteButton = rootView.findViewById(R.id.delete_button);
    }

    public View getRoot() {
        return rootView;
    }

    public static WallpaperItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static WallpaperItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false returns the cell's root with layout parameters from the parent. addView
        // runs only for a true flag, which needs a non-null parent.
        View root = inflater.inflate(R.layout.wallpaper_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new WallpaperItemBinding(root);
    }
}
