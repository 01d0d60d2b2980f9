/*
 * Inflates the theme detail screen and keeps every view it needs, found once by id: the header
 * with its back button and title, a card with icon, name, subtitle and description, an apply
 * button with its text and icon, the thumbnail list, and a loading view. A screen inflates this
 * with the one-argument method and passes getRoot to setContentView or returns it as a fragment
 * view. The fields are final, so a binding always points at the views of the one inflation that
 * built it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrefen.openlauncher.R;

/**
 * View binding for res/layout/theme_detail.xml.
 */
public final class ThemeDetailBinding {
    private final View rootView;
    /**
     * Looked up by id, separate from rootView. findViewById also checks the view it is called on,
     * so this matches rootView itself when the layout's top view carries this id.
     */
    public final View rootLayout;
    public final View headerLayout;
    public final ImageView backButton;
    public final TextView titleText;
    public final CardView cardView;
    public final ImageView iconImage;
    public final TextView nameText;
    public final TextView subtitleText;
    public final TextView descText;
    /**
     * Held as a plain View, so the layout may use any clickable container here. actionText and
     * actionIcon are looked up on their own.
     */
    public final View applyButton;
    public final TextView actionText;
    public final ImageView actionIcon;
    /**
     * Only found here. Its layout manager and adapter are left to the caller.
     */
    public final RecyclerView thumbnailList;
    public final View loadingView;

    private ThemeDetailBinding(View rootView) {
        this.rootView = rootView;
        this.rootLayout = rootView.findViewById(R.id.root_layout);
        this.headerLayout = rootView.findViewById(R.id.header_layout);
        this.backButton = rootView.findViewById(R.id.back_button);
        this.titleText = rootView.findViewById(R.id.title_text);
        this.cardView = rootView.findViewById(R.id.card_view);
        this.iconImage = rootView.findViewById(R.id.icon_image);
        this.nameText = rootView.findViewById(R.id.name_text);
        this.subtitleText = rootView.findViewById(R.id.subtitle_text);
        this.descText = rootView.findViewById(R.id.desc_text);
        this.applyButton = rootView.findViewById(R.id.apply_button);
        this.actionText = rootView.findViewById(R.id.action_text);
        this.actionIcon = rootView.findViewById(R.id.action_icon);
        this.thumbnailList = rootView.findViewById(R.id.thumbnail_list);
        this.loadingView = rootView.findViewById(R.id.loading_view);
    }

    public View getRoot() {
        return rootView;
    }

    public static ThemeDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ThemeDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false returns the screen's root, not the parent. The flag then attaches it, and
        // a null parent with a true flag fails at addView.
        View root = inflater.inflate(R.layout.theme_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ThemeDetailBinding(root);
    }
}
