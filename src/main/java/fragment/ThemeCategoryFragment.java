/*
 * Shows one page of a pager as a three-column grid. The grid uses either an adapter handed in by a
 * factory or a ThemeChildAdapter filled with one category's themes. Factory fields and setListener
 * must all be set before the system calls onCreateView, which reads them once to build the page.
 */
package fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrefen.openlauncher.activity.ThemeActivity;
import com.ralrefen.openlauncher.theme.ThemeCategoryItem;
import com.ralrefen.openlauncher.util.WrapContentGridLayoutManager;

import app.ui.adapter.ThemeChildAdapter;
import app.ui.adapter.ThemeChildListener;

/**
 * A page of the store's pager: a grid of one category's items.
 */
public class ThemeCategoryFragment extends Fragment {
    /**
     * Set only by the category factory. Null here gives an empty grid.
     */
    private ThemeCategoryItem category;
    private ThemeChildListener listener;
    private RecyclerView.Adapter adapter;

    public static ThemeCategoryFragment newInstance(ThemeCategoryItem category) {
        ThemeCategoryFragment fragment = new ThemeCategoryFragment();
        fragment.category = category;
        return fragment;
    }

    /**
     * A page that shows the given adapter's items, for the widget and wallpaper pagers.
     */
    public static ThemeCategoryFragment newInstance(RecyclerView.Adapter adapter) {
        ThemeCategoryFragment fragment = new ThemeCategoryFragment();
        fragment.adapter = adapter;
        return fragment;
    }

    /**
     * Read only in onCreateView. A listener set after the view is built never reaches the adapter
     * there.
     */
    public void setListener(ThemeChildListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView recyclerView = new RecyclerView(inflater.getContext());
        // Three columns, so for example seven items fill two full rows and leave one item on a
        // third.
        recyclerView.setLayoutManager(new WrapContentGridLayoutManager(inflater.getContext(), 3));
        // A supplied adapter takes priority, and any category or listener is then ignored.
        if (adapter != null) {
            recyclerView.setAdapter(adapter);
        } else {
            // The host activity must be a ThemeActivity, or this cast throws ClassCastException.
            ThemeChildAdapter themeChildAdapter = new ThemeChildAdapter((ThemeActivity) getActivity());
            if (category != null) {
                themeChildAdapter.getList().addAll(category.getList_themes());
            }
            themeChildAdapter.setListener(listener);
            recyclerView.setAdapter(themeChildAdapter);
        }
        return recyclerView;
    }
}
