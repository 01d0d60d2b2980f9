/*
 * Inflates activity_theme and resolves the theme screen's views once into public fields: the retry
 * and loading views, the four tab images, the category and pet lists, the view pager, the pet
 * layout, the empty message text and the ads container. Each field holds what findViewById returns
 * for its id, which is null when the layout lacks that id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ralrefen.openlauncher.R;

/**
 * View binding for res/layout/activity_theme.xml.
 */
public final class ActivityThemeBinding {
    private final View rootView;
    public final View retry;
    public final ImageView tabTheme;
    public final ImageView tabWidget;
    public final ImageView tabWallpaper;
    public final ImageView tabPet;
    public final RecyclerView categoryList;
    public final RecyclerView petList;
    public final ViewPager viewPager;
    public final View petLayout;
    public final View loading;
    public final TextView emptyMessage;
    public final View layoutAds;

    private ActivityThemeBinding(View rootView) {
        this.rootView = rootView;
        this.retry = rootView.findViewById(R.id.retry);
        this.tabTheme = rootView.findViewById(R.id.tab_theme);
        this.tabWidget = rootView.findViewById(R.id.tab_widget);
        this.tabWallpaper = rootView.findViewById(R.id.tab_wallpaper);
        this.tabPet = rootView.findViewById(R.id.tab_pet);
        this.categoryList = rootView.findViewById(R.id.category_list);
        this.petList = rootView.findViewById(R.id.pet_list);
        this.viewPager = rootView.findViewById(R.id.view_pager);
        this.petLayout = rootView.findViewById(R.id.pet_layout);
        this.loading = rootView.findViewById(R.id.loading);
        this.emptyMessage = rootView.findViewById(R.id.empty_message);
        this.layoutAds = rootView.findViewById(R.id.layout_ads);
    }

    public View getRoot() {
        return rootView;
    }

    public static ActivityThemeBinding inflate(LayoutInflater inflater) {
        // With no parent, the root's layout attributes from XML are not turned into layout params
        // until some parent adds it.
        return inflate(inflater, null, false);
    }

    public static ActivityThemeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates against parent without attaching, so parent supplies layout params, then adds
        // the root itself only when attachToParent is set; that case needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_theme, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ActivityThemeBinding(root);
    }
}
