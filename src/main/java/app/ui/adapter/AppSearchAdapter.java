/*
 * Lists apps from a caller-supplied list and adds one trailing add-app entry, so the item count is
 * always one more than the list size. onBindViewHolder splits on position: indexes inside the list
 * draw an app, and the final index draws the add icon and string. The click handler compares the
 * tapped position with the list size to find that final index. Each holder also resizes its icon
 * to the icon size from AppPreferences when it is created.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrefen.openlauncher.model.App;
import com.ralrefen.openlauncher.R;

import java.util.ArrayList;

import databinding.AppSearchItemBinding;
import core.ErrorLogger;
import preferences.AppPreferences;

public class AppSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<App> apps;
    private AppSearchListener listener;
    private Context context;

    public AppSearchAdapter(Context context, ArrayList<App> apps, AppSearchListener listener) {
        this.apps = apps;
        this.context = context;
        this.listener = listener;
    }

    @NonNull
    @Override
    public AppSearchViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AppSearchViewHolder(AppSearchItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public int getItemCount() {
        // Example: with 3 apps this returns 4. Positions 0 to 2 are apps and position 3 is the add
        // entry, so an empty list still shows the add entry.
        return apps.size() + 1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        AppSearchViewHolder searchViewHolder = (AppSearchViewHolder) holder;
        if (position < apps.size()) {
            App app = apps.get(position);
            app.loadIconApp(searchViewHolder.binding.icon);
            searchViewHolder.binding.label.setText(app.getLabel());
        } else {
            // extra entry after the last app
            if (AppPreferences.getInstance().isDarkMode()) {
                searchViewHolder.binding.icon.setImageResource(R.drawable.ic_add_dark);
            } else {
                searchViewHolder.binding.icon.setImageResource(R.drawable.ic_add_light);
            }
            searchViewHolder.binding.label.setText(context.getString(R.string.add_app));
        }
    }


    class AppSearchViewHolder extends RecyclerView.ViewHolder {

        private AppSearchItemBinding binding;

        public AppSearchViewHolder(AppSearchItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // only the extra entry after the last app reacts to clicks
                    if (getBindingAdapterPosition() == apps.size()) {
                        if (listener != null) {
                            listener.onAddClick();
                        }
                    }
                }
            });

            try {
                // The cast assumes the icon sits in a RelativeLayout. If the layout params are of
                // another type, or anything else here throws, the error is logged and the icon
                // keeps its layout size.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.icon.getLayoutParams();
                // Applied once per holder, so a changed icon size only reaches holders created
                // after the change.
                layoutParams.width = AppPreferences.getInstance().getIconSize();
                layoutParams.height = AppPreferences.getInstance().getIconSize();
                binding.icon.setLayoutParams(layoutParams);
            } catch (Exception ex) {
                ErrorLogger.error("AppSearchViewHolder", ex);
            }
        }
    }
}
