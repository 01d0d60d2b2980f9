/*
 * Turns the public categories list into pager pages, one page per category. Each page is a
 * ThemeCategoryFragment built around a fresh WallpaperApiAdapter over that category's images, and
 * its title is the category name.
 */
package app.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.ralrefen.openlauncher.model.WallpaperApiItem;

import java.util.ArrayList;

import fragment.ThemeCategoryFragment;

/**
 * Pages one wallpaper category per page, each through a WallpaperApiAdapter.
 */
public class WallpaperPagerAdapter extends FragmentStatePagerAdapter {
    public ArrayList<WallpaperApiItem> categories = new ArrayList<>();
    /**
     * Read when a page's fragment is built, so setListener must be called before the pages are
     * created. Pages built earlier keep the listener that was current then, which may be null.
     */
    private WallpaperApiAdapter.OnWallpaperClickListener listener;

    public WallpaperPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setListener(WallpaperApiAdapter.OnWallpaperClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public Fragment getItem(int position) {
        return ThemeCategoryFragment.newInstance(new WallpaperApiAdapter(categories.get(position).getImages(), listener));
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return categories.get(position).getName();
    }
}
