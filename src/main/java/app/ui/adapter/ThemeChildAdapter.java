/*
 * Shows the theme entries of one category as a label and a thumbnail loaded by Glide. Callers fill
 * the list through getList(). Tapping an entry sends that entry's id, not its position, to the
 * ThemeChildListener.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ralrefen.openlauncher.activity.ThemeActivity;
import com.ralrefen.openlauncher.theme.ThemeCategoryItem;
import com.ralrefen.openlauncher.R;

import java.util.ArrayList;

import databinding.PetItemBinding;
import resources.AppContextHolder;

public class ThemeChildAdapter extends RecyclerView.Adapter {
    private ArrayList<ThemeCategoryItem.ThemeChildItem> items = new ArrayList<>();
    private ThemeActivity activity;
    private ThemeChildListener listener;

    public ThemeChildAdapter(ThemeActivity activity) {
        this.activity = activity;
    }

    public void setListener(ThemeChildListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public ArrayList getList() {
        return items;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ThemeChildViewHolder themeChildViewHolder = (ThemeChildViewHolder) holder;
        ThemeCategoryItem.ThemeChildItem item = items.get(position);
        themeChildViewHolder.binding.label.setText(item.getName());
        // The placeholder shows until the thumbnail loads, so a recycled holder does not keep the
        // previous entry's image while the new one is fetched.
        Glide.with(AppContextHolder.getContext()).load(item.getThumb_v2()).apply(new RequestOptions().placeholder(R.drawable.theme_placeholder)).into(themeChildViewHolder.binding.image);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ThemeChildViewHolder(PetItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    class ThemeChildViewHolder extends RecyclerView.ViewHolder {
        private PetItemBinding binding;

        public ThemeChildViewHolder(PetItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Ignores taps with no position or with a stale position past the current
                    // list.
                    if (items.size() <= getBindingAdapterPosition() || getBindingAdapterPosition() < 0) {
                        return;
                    }
                    if (listener != null) {
                        listener.onClick(items.get(getBindingAdapterPosition()).getId());
                    }
                }
            });
        }
    }
}
