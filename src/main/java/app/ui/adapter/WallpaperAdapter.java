/*
 * Lists saved wallpapers from the database followed by one extra "add" card. reloadWallpapers
 * rebuilds the list, always keeping id 1 and keeping any other id only if its 0.jpg exists.
 * Binding marks status 1 as selected with a green shadow on API 28 and above, labels each card by
 * its lock-screen style, and shows the delete button only in editable mode for non-DEVICE styles.
 * Card taps select a wallpaper or ask to add one, and the delete button reports the wallpaper to
 * delete through WallpaperListener.
 */
package app.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrefen.openlauncher.Application;
import com.ralrefen.openlauncher.R;
import com.ralrefen.openlauncher.model.WallpaperDBItem;

import java.io.File;
import java.util.ArrayList;

import databinding.WallpaperItemBinding;
import util.WallpaperStorage;

public class WallpaperAdapter extends RecyclerView.Adapter {
    /**
     * Read at bind time and in the delete handler, so the caller must rebind after changing it for
     * buttons to appear or disappear.
     */
    public boolean editable = false;
    private ArrayList<WallpaperDBItem> items = new ArrayList<>();
    private Context context;
    private WallpaperListener listener;

    /**
     * Loads the list immediately, which reads the database and checks files on the calling thread.
     */
    public WallpaperAdapter(Context context) {
        this.context = context;
        reloadWallpapers();
    }

    @Override
    public WallpaperViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new WallpaperViewHolder(WallpaperItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    /**
     * Sends no notify, so a call made after construction must be followed by one from the caller.
     */
    public void reloadWallpapers() {
        items.clear();
        for (WallpaperDBItem item : Application.getInstance().getDatabase().getWallpapers()) {
            // The item with id 1 is kept without checking its file
            if (item.getId() == 1) {
                items.add(item);
                continue;
            }
            // Check if the file exists, if not, skip the item
            File file = new File(context.getFilesDir() + "/wallpaper/" + item.getId() + "/0.jpg");
            if (!file.exists()) {
                continue;
            }
            items.add(item);
        }
    }

    public void setListener(WallpaperListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // Example: 3 wallpapers give 4 items, and position 3 is the add card.
        return items.size() + 1;
    }

    public ArrayList getList() {
        return items;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        WallpaperViewHolder wallpaperViewHolder = (WallpaperViewHolder) holder;
        // Every view is reset for the add card because the holder may have shown a wallpaper
        // before.
        if (position == items.size()) {
            wallpaperViewHolder.binding.thumbnail.setImageBitmap(null);
            wallpaperViewHolder.binding.addIcon.setVisibility(View.VISIBLE);
            wallpaperViewHolder.binding.selectedMark.setVisibility(View.GONE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                wallpaperViewHolder.binding.card.setOutlineAmbientShadowColor(ContextCompat.getColor(context, R.color.colorWhite));
                wallpaperViewHolder.binding.card.setOutlineSpotShadowColor(ContextCompat.getColor(context, R.color.colorWhite));
            }
            wallpaperViewHolder.binding.styleLabel.setText(R.string.add_wallpaper);
            wallpaperViewHolder.binding.deleteButton.setVisibility(View.GONE);
        } else {
            WallpaperDBItem item = items.get(position);
            wallpaperViewHolder.binding.thumbnail.setImageBitmap(WallpaperStorage.loadThumbnail(context, item));
            wallpaperViewHolder.binding.addIcon.setVisibility(View.GONE);

            if (item.getStatus() == 1) {
                wallpaperViewHolder.binding.selectedMark.setVisibility(View.VISIBLE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    wallpaperViewHolder.binding.card.setOutlineAmbientShadowColor(Color.parseColor("#00FF00"));
                    wallpaperViewHolder.binding.card.setOutlineSpotShadowColor(Color.parseColor("#00FF00"));
                }
            } else {
                wallpaperViewHolder.binding.selectedMark.setVisibility(View.GONE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    wallpaperViewHolder.binding.card.setOutlineAmbientShadowColor(ContextCompat.getColor(context, R.color.colorWhite));
                    wallpaperViewHolder.binding.card.setOutlineSpotShadowColor(ContextCompat.getColor(context, R.color.colorWhite));
                }
            }
            // DEVICE always hides the delete button, and the other two styles follow editable.
            switch (item.getLsWallpaperStyle()) {
                case DEVICE:
                    wallpaperViewHolder.binding.styleLabel.setText(R.string.device);
                    wallpaperViewHolder.binding.deleteButton.setVisibility(View.GONE);
                    break;
                case SHUFFLE:
                    wallpaperViewHolder.binding.styleLabel.setText(R.string.shuffle);
                    wallpaperViewHolder.binding.deleteButton.setVisibility(editable ? View.VISIBLE : View.GONE);
                    break;
                case SINGLE:
                    wallpaperViewHolder.binding.styleLabel.setText(R.string.single);
                    wallpaperViewHolder.binding.deleteButton.setVisibility(editable ? View.VISIBLE : View.GONE);
                    break;
            }
        }
    }

    public interface WallpaperListener {
        void onWallpaperSelected(WallpaperDBItem item);

        void onAddClicked();

        void onWallpaperDelete(WallpaperDBItem item);
    }

    class WallpaperViewHolder extends RecyclerView.ViewHolder {
        private WallpaperItemBinding binding;

        public WallpaperViewHolder(WallpaperItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A position equal to items.size() is the add card, so only larger positions
                    // are rejected.
                    if (getBindingAdapterPosition() < 0 || getBindingAdapterPosition() > items.size()) {
                        return;
                    }
                    if (getBindingAdapterPosition() == items.size()) {
                        if (listener != null) listener.onAddClicked();
                        return;
                    }
                    if (listener != null) listener.onWallpaperSelected(items.get(getBindingAdapterPosition()));
                }
            });
            binding.deleteButton.setOnClickListener(view -> {
                if (!editable) {
                    return;
                }
                // Rejects position 0 and the add card, so the first wallpaper in the list never
                // reaches onWallpaperDelete from this button.
                if (getBindingAdapterPosition() <= 0 || getBindingAdapterPosition() >= items.size()) {
                    return;
                }
                if (listener != null) listener.onWallpaperDelete(items.get(getBindingAdapterPosition()));
            });
            // Each card is the screen size divided by 3.2, e.g. 1080 px wide gives 337 px.
            binding.card.getLayoutParams().width = (int) (Application.getInstance().getScreenWidth() / 3.2f);
            // Example: a screen 2340 px high gives a card 731 px high.
            binding.card.getLayoutParams().height = (int) (Application.getInstance().getScreenHeight() / 3.2f);
        }
    }
}
