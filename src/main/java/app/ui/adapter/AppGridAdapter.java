/*
 * Shows a grid of app shortcuts from a list that callers fill through getApps(), capped at four
 * cells or at eight when expanded. Tapping a cell launches the app, records the package in the
 * database with "2" and tells the listener. A long press closes any Home popups and opens the item
 * menu, and Home's app list is refreshed after a menu action. The expanded flag is flipped by
 * toggleExpanded and reloaded from preferences whenever setListener runs. The first cell gets a
 * translucent oval only while firstItemHighlighted is false.
 */
package app.ui.adapter;

import databinding.AppGridItemBinding;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrefen.openlauncher.Application;
import com.ralrefen.openlauncher.R;
import com.ralrefen.openlauncher.activity.Home;
import com.ralrefen.openlauncher.model.App;
import com.ralrefen.openlauncher.model.Item;

import java.util.ArrayList;

import preferences.AppPreferences;
import util.WallpaperStorage;
import util.ItemMenuHelper;

public class AppGridAdapter extends RecyclerView.Adapter {
    /**
     * Public and read by getItemCount to pick the four- or eight-cell cap; setListener overwrites
     * it from preferences.
     */
    public boolean expanded = false;
    private Context context;
    private ArrayList<App> apps = new ArrayList<>();
    private AppGridListener listener;
    private boolean firstItemHighlighted;

    public AppGridAdapter(Context context) {
        this.context = context;
    }

    /**
     * Rebinds everything because the item count can change between 4 and 8; the new state is
     * returned so the caller can update its own controls.
     */
    public boolean toggleExpanded() {
        expanded = !expanded;
        notifyDataSetChanged();
        return expanded;
    }

    /**
     * Returns the live backing list; the adapter is not notified of changes made through it.
     */
    public ArrayList getApps() {
        return apps;
    }

    public void setFirstItemHighlighted(boolean highlighted) {
        this.firstItemHighlighted = highlighted;
        notifyDataSetChanged();
    }

    @Override
    public AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AppViewHolder(AppGridItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public int getItemCount() {
        // Example: 10 apps give 8 cells expanded and 4 collapsed, while 3 apps give 3 either way.
        if (expanded) {
            return Math.min(apps.size(), 8);
        }
        return Math.min(apps.size(), 4);
    }

    /**
     * Also loads the expanded state from preferences without notifying, so a call after
     * toggleExpanded discards the toggled value.
     */
    public void setListener(AppGridListener listener) {
        this.listener = listener;
        this.expanded = AppPreferences.getInstance().isSuggestionExpanded();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AppViewHolder appViewHolder = (AppViewHolder) holder;
        App app = apps.get(position);
        appViewHolder.binding.appView.setApp(app);
        appViewHolder.binding.label.setText(app.getLabel());

        // Every other cell is cleared explicitly so a recycled holder that last showed position 0
        // does not keep the oval.
        if (!firstItemHighlighted && position == 0) {
            if (Application.getInstance().isDarkMode()) {
                appViewHolder.binding.background.setBackgroundResource(R.drawable.oval_black_transparent);
            } else {
                appViewHolder.binding.background.setBackgroundResource(R.drawable.oval_white_transparent);
            }
        } else {
            appViewHolder.binding.background.setBackground(null);
        }
    }

    class AppViewHolder extends RecyclerView.ViewHolder {
        private AppGridItemBinding binding;

        public AppViewHolder(AppGridItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Position is -1 while an update is pending or the holder was removed, and can
                    // be past the end if the list shrank without a notify.
                    if (apps.size() <= getBindingAdapterPosition() || getBindingAdapterPosition() < 0) {
                        return;
                    }
                    App app = apps.get(getBindingAdapterPosition());
                    WallpaperStorage.launchApp(context, app);
                    Application.getInstance().getDatabase().updateAppRecord(app.getPackageName(), "2");
                    if (listener != null) {
                        listener.onAppClicked();
                    }
                }
            });
            binding.getRoot().setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (apps.size() <= getBindingAdapterPosition() || getBindingAdapterPosition() < 0) {
                        return false;
                    }
                    // Home.instance is static and may be null when the home screen is not alive.
                    Home home = Home.instance;
                    if (home != null) {
                        home.dismissPopups();
                    }
                    App app = apps.get(getBindingAdapterPosition());
                    // The constructor's context must be an Activity for this cast to succeed.
                    ItemMenuHelper.show((Activity) context, v, Item.newAppItem(app), new ItemMenuHelper.OnItemActionListener() {
                        @Override
                        public void onItemAction(Item item) {
                            Home home = Home.instance;
                            if (home != null) {
                                home.refreshApps(true);
                            }
                        }
                    }, true, false);
                    // Consumed, so that releasing the press does not also launch the app.
                    return true;
                }
            });
            // The label color is read once per holder, so a later preference change reaches only
            // newly created holders.
            binding.label.setTextColor(AppPreferences.getInstance().getLabelColor());
        }
    }
}
