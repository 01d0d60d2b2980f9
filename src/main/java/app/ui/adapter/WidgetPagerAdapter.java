/*
 * Builds one ThemeCategoryFragment for each entry in the public categories list, each around an
 * inner WidgetAdapter that shows the category's widget backgrounds as images. WidgetAdapter is a
 * non-static inner class, so its click handlers read the pager's listener field at tap time, not
 * when the page is created. A listener set later therefore also applies to pages already built. A
 * tap passes only the widget's theme id onward.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ralrefen.openlauncher.R;
import com.ralrefen.openlauncher.theme.WidgetCategory;

import java.util.ArrayList;

import databinding.PetItemBinding;
import fragment.ThemeCategoryFragment;
import resources.AppContextHolder;

/**
 * Pages one widget category per page; a tap on a widget reports its theme id.
 */
public class WidgetPagerAdapter extends FragmentStatePagerAdapter {
    public ArrayList<WidgetCategory> categories = new ArrayList<>();
    /**
     * Null until setListener is called; taps are ignored while it is null.
     */
    private ThemeChildListener listener;

    public WidgetPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setListener(ThemeChildListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public Fragment getItem(int position) {
        // A new adapter is created each time the pager asks for a page, and it wraps the
        // category's widget list as it is.
        return ThemeCategoryFragment.newInstance(new WidgetAdapter(categories.get(position).getList_widgets()));
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return categories.get(position).getName();
    }

    class WidgetAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final ArrayList<WidgetCategory.WidgetItem> widgets;

        WidgetAdapter(ArrayList<WidgetCategory.WidgetItem> widgets) {
            this.widgets = widgets;
        }

        @Override
        public int getItemCount() {
            return widgets.size();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new WidgetViewHolder(PetItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Loads the widget's background with a placeholder. The application context keeps the
            // load independent of the page fragment's lifecycle.
            Glide.with(AppContextHolder.getContext()).load(widgets.get(position).getBg())
                    .apply(new RequestOptions().placeholder(R.drawable.theme_placeholder)).into(((WidgetViewHolder) holder).binding.image);
        }

        class WidgetViewHolder extends RecyclerView.ViewHolder {
            private final PetItemBinding binding;

            WidgetViewHolder(PetItemBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
                binding.getRoot().setOnClickListener(v -> {
                    // Position -1 means the holder is not bound to a row at that moment. Such taps
                    // are dropped, along with out-of-range taps and taps made while no listener is
                    // set.
                    if (getBindingAdapterPosition() >= 0 && getBindingAdapterPosition() < widgets.size() && listener != null) {
                        listener.onClick(widgets.get(getBindingAdapterPosition()).getId_theme());
                    }
                });
            }
        }
    }
}
