/*
 * Lists apps with their hidden state and lets each row be toggled between Gone and visible. The
 * list passed to the constructor is kept by reference, and a tap changes the state on that
 * HideAppItem in place, so the caller reads the results from its own list. After a toggle the row
 * is rebound, and binding shows the overlay and a gray circle behind the icon only for Gone. Each
 * holder sizes its icon to the preference icon size and its overlay to that size divided by 2.5.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrefen.openlauncher.R;
import com.ralrefen.openlauncher.model.HideAppItem;
import com.ralrefen.openlauncher.model.Item;

import java.util.ArrayList;

import preferences.AppPreferences;
import util.AppVisibility;
import core.ErrorLogger;
import databinding.HiddenAppItemBinding;

public class HiddenAppAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Same list object the caller passed in; tap handling mutates its elements.
     */
    private ArrayList<HideAppItem> items;

    public HiddenAppAdapter(Context context, ArrayList<HideAppItem> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public HiddenAppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HiddenAppViewHolder(HiddenAppItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HiddenAppViewHolder hiddenAppViewHolder = (HiddenAppViewHolder) holder;
        // Items whose getItem() is null get a blank row, so a recycled holder does not keep the
        // icon, label and overlay of its previous row.
        HideAppItem hideAppItem = items.get(position);
        Item item = hideAppItem.getItem();
        if (item == null) {
            hiddenAppViewHolder.binding.icon.setImageDrawable(null);
            hiddenAppViewHolder.binding.icon.setBackground(null);
            hiddenAppViewHolder.binding.label.setText("");
            hiddenAppViewHolder.binding.overlay.setVisibility(View.GONE);
            return;
        }
        hiddenAppViewHolder.binding.icon.setImageDrawable(item.getIconIT());
        hiddenAppViewHolder.binding.label.setText(item.getLabel());
        // If reading the state throws, the error is logged and the overlay and icon background
        // keep whatever a recycled holder last showed.
        try {
            if (hideAppItem.getCurrentState() == AppVisibility.State.Gone) {
                hiddenAppViewHolder.binding.overlay.setVisibility(View.VISIBLE);
                hiddenAppViewHolder.binding.icon.setBackgroundResource(R.drawable.holo_gray_light_solid_circle);
            } else {
                hiddenAppViewHolder.binding.overlay.setVisibility(View.GONE);
                hiddenAppViewHolder.binding.icon.setBackground(null);
            }
        } catch (Exception e) {
            ErrorLogger.error("onBindViewHolder", e);
        }
    }

    class HiddenAppViewHolder extends RecyclerView.ViewHolder {
        private HiddenAppItemBinding binding;

        public HiddenAppViewHolder(HiddenAppItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // -1 means the holder has no adapter position, such as during a pending update
                    // or after removal.
                    if (getBindingAdapterPosition() < 0) {
                        return;
                    }
                    if (getBindingAdapterPosition() < items.size()) {
                        HideAppItem hideAppItem = items.get(getBindingAdapterPosition());
                        try {
                            // Gone becomes visible through changeToVisible, and any other state
                            // becomes Gone, so repeated taps alternate.
                            if (hideAppItem.getCurrentState() == AppVisibility.State.Gone) {
                                hideAppItem.changeToVisible();
                            } else {
                                hideAppItem.setCurrentState(AppVisibility.State.Gone);
                            }
                        } catch (Exception e) {
                            ErrorLogger.error("AppSearchViewHolder", e);
                        }
                        // Rebinds even when the state change threw, so the row shows whatever
                        // state the item now holds.
                        notifyItemChanged(getBindingAdapterPosition());
                    }
                }
            });
            // The casts assume both views sit in a RelativeLayout; a failure is logged and the
            // layout's own sizes remain.
            try {
                //Resize the icon
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.icon.getLayoutParams();
                params.width = AppPreferences.getInstance().getIconSize();
                params.height = AppPreferences.getInstance().getIconSize();
                binding.icon.setLayoutParams(params);
                RelativeLayout.LayoutParams overlayParams = (RelativeLayout.LayoutParams) binding.overlay.getLayoutParams();
                // Example: an icon size of 100 px gives an overlay of 40 px, the float result
                // truncated to int.
                overlayParams.width = (int) (AppPreferences.getInstance().getIconSize() / 2.5f);
                overlayParams.height = (int) (AppPreferences.getInstance().getIconSize() / 2.5f);
                binding.overlay.setLayoutParams(overlayParams);
            } catch (Exception e) {
                ErrorLogger.error("AppSearchViewHolder 1", e);
            }
        }
    }
}
