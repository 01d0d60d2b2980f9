/*
 * Inflates the gift screen: a back button and two cards, each with a linear layout that a caller
 * fills with rows, for example views built from MoreAppItemBinding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import com.ralrefen.openlauncher.R;

/**
 * View binding for res/layout/theme_gift.xml.
 */
public final class ThemeGiftBinding {
    private final View rootView;
    public final ImageView backButton;
    public final CardView moreAppsCard;
    public final CardView moreToolsCard;
    /**
     * An empty container for code to add rows to at run time. The binding only finds it by id, and
     * it holds whatever the layout file puts in it.
     */
    public final LinearLayout moreAppsContainer;
    public final LinearLayout moreToolsContainer;

    private ThemeGiftBinding(View rootView) {
        this.rootView = rootView;
        this.backButton = rootView.findViewById(R.id.back_button);
        this.moreAppsCard = rootView.findViewById(R.id.more_apps_card);
        this.moreToolsCard = rootView.findViewById(R.id.more_tools_card);
        this.moreAppsContainer = rootView.findViewById(R.id.more_apps_container);
        this.moreToolsContainer = rootView.findViewById(R.id.more_tools_container);
    }

    public View getRoot() {
        return rootView;
    }

    public static ThemeGiftBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ThemeGiftBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent gives layout parameters only. Attaching depends on the flag, and a true flag
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.theme_gift, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ThemeGiftBinding(root);
    }
}
