/*
 * Shows one lock row per AppLockItem and flips an item's status when its toggle is tapped.
 * onBindViewHolder paints each row from the item's status. Locked rows get the on icon, a fixed
 * tinted background and black text. Unlocked rows get the off icon, a transparent background and a
 * label color chosen by the dark-mode preference. The toggle handler changes the item in the
 * caller's list, asks RecyclerView to rebind that row, and then calls the optional
 * AppLockChangeListener so the owner can react to the new state.
 */
package app.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrefen.openlauncher.model.AppLockItem;
import com.ralrefen.openlauncher.R;

import java.util.ArrayList;

import databinding.AppLockItemBinding;
import preferences.AppPreferences;

public class AppLockAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Replaced by the constructor argument. Toggles write into this same list object, so the
     * caller sees the changed statuses.
     */
    private ArrayList<AppLockItem> apps = new ArrayList<>();
    private AppLockChangeListener listener;

    public AppLockAdapter(Context context, ArrayList<AppLockItem> apps) {
        this.context = context;
        this.apps = apps;
    }

    public void setListener(AppLockChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        AppLockViewHolder lockViewHolder = (AppLockViewHolder) holder;
        AppLockItem appLockItem = apps.get(position);

        lockViewHolder.binding.label.setText(appLockItem.getApp().getLabel());
        // Every visual property is set in both branches because a recycled holder keeps whatever
        // the previous item left in it.
        if (appLockItem.isStatus()) {
            lockViewHolder.binding.status.setImageResource(R.drawable.lock_status_on);
            lockViewHolder.binding.background.setBackgroundColor(Color.parseColor("#D7FAFF"));
            lockViewHolder.binding.label.setTextColor(Color.BLACK);
        } else {
            lockViewHolder.binding.status.setImageResource(R.drawable.lock_status_off);
            lockViewHolder.binding.background.setBackgroundColor(Color.TRANSPARENT);

            if(AppPreferences.getInstance().isDarkMode()) {
                lockViewHolder.binding.label.setTextColor(ContextCompat.getColor(context, R.color.label_dark_mode));
            } else {
                lockViewHolder.binding.label.setTextColor(ContextCompat.getColor(context, R.color.label_light_mode));
            }
        }

        lockViewHolder.binding.message.setText(appLockItem.getMsg());

        appLockItem.getApp().loadIconApp(lockViewHolder.binding.icon);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AppLockViewHolder(AppLockItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }


    class AppLockViewHolder extends RecyclerView.ViewHolder {

        private AppLockItemBinding binding;

        public AppLockViewHolder(AppLockItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            binding.toggle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getBindingAdapterPosition() >= 0 && apps.size() > getBindingAdapterPosition()) {
                        AppLockItem item = apps.get(getBindingAdapterPosition());
                        // The status is flipped before notifyItemChanged so that the rebind reads
                        // the new value. The listener runs last, after the row is already
                        // refreshed.
                        item.setStatus(!item.isStatus());
                        notifyItemChanged(getBindingAdapterPosition());
                        if (listener != null) {
                            listener.onChange();
                        }
                    }
                }
            });
        }
    }
}
