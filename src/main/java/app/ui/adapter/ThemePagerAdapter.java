/*
 * Pages one ThemeCategoryFragment per category in the public categories list, titled with the
 * category name. A fragment is created on the first request for a position, given the current
 * listener, and then reused from a cache for that position.
 */
package app.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.ralrefen.openlauncher.theme.ThemeCategoryItem;

import java.util.ArrayList;
import java.util.HashMap;

import fragment.ThemeCategoryFragment;

public class ThemePagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Keyed by position, so after categories changes a cached fragment still holds the category it
     * was built with.
     */
    private HashMap<Integer, ThemeCategoryFragment> fragmentCache = new HashMap<>();
    private ThemeChildListener listener;
    public ArrayList<ThemeCategoryItem> categories = new ArrayList<>();

    public ThemePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Applied only to fragments created afterwards, so it must be set before pages are first
     * requested.
     */
    public void setListener(ThemeChildListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public Fragment getItem(int position) {
        ThemeCategoryFragment fragment;
        if (fragmentCache.containsKey(position)) {
            fragment = fragmentCache.get(position);
        } else {
            fragment = ThemeCategoryFragment.newInstance(categories.get(position));
            fragment.setListener(listener);
            fragmentCache.put(position, fragment);
        }
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return categories.get(position).getName();
    }
}
