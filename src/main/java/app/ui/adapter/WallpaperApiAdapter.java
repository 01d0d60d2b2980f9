/*
 * Displays the small version of each image in one category list, loaded by Glide with the
 * application context from AppContextHolder and a placeholder until it loads. The list handed to
 * the constructor is stored as given, and its size drives getItemCount. Each holder sets its click
 * handler once, when it is created. On a tap it hands the listener the whole ListImages object at
 * the holder's current position, not the index.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ralrefen.openlauncher.R;
import com.ralrefen.openlauncher.model.WallpaperApiItem;

import java.util.ArrayList;

import databinding.PetItemBinding;
import resources.AppContextHolder;

/**
 * The images of one wallpaper category; a tap reports the tapped image.
 */
public class WallpaperApiAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final ArrayList<WallpaperApiItem.ListImages> images;
    private final OnWallpaperClickListener listener;

    public WallpaperApiAdapter(ArrayList<WallpaperApiItem.ListImages> images, OnWallpaperClickListener listener) {
        this.images = images;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new WallpaperViewHolder(PetItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The application context ties the load to the application's lifecycle, not to the
        // fragment that hosts the list.
        Glide.with(AppContextHolder.getContext()).load(images.get(position).getSmall())
                .apply(new RequestOptions().placeholder(R.drawable.theme_placeholder)).into(((WallpaperViewHolder) holder).binding.image);
    }

    class WallpaperViewHolder extends RecyclerView.ViewHolder {
        private final PetItemBinding binding;

        WallpaperViewHolder(PetItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.getRoot().setOnClickListener(v -> {
                // Drops taps while the position is -1 or past the end of the list. Also drops them
                // when no listener was given, because the stored listener may be null.
                if (getBindingAdapterPosition() >= 0 && getBindingAdapterPosition() < images.size() && listener != null) {
                    listener.onClick(images.get(getBindingAdapterPosition()));
                }
            });
        }
    }

    public interface OnWallpaperClickListener {
        void onClick(WallpaperApiItem.ListImages listImages);
    }
}
