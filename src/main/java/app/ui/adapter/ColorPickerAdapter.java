/*
 * Offers a palette of colors whose last cell acts as an add action, with the selection taken from
 * the saved color in AppPreferences. The constructor builds the palette and preselects the entry
 * whose color equals the saved one. onBindViewHolder marks that cell. The click handler calls
 * onAddClick for the last cell or onSelect for any other, then moves the selection and redraws
 * every cell.
 */
package app.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrefen.openlauncher.model.SettingsColorItem;

import java.util.ArrayList;

import databinding.ColorItemBinding;
import preferences.AppPreferences;

public class ColorPickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<SettingsColorItem> colors = new ArrayList<>();
    public int selectedPosition = -1;
    private ColorPickerListener listener;
    private Context context;

    public ColorPickerAdapter(Context context) {
        this.context = context;
        // Black, white, twelve parsed colors and transparent give 15 entries. Transparent is last,
        // at index 14, which is the cell the click handler treats as the add action.
        colors.add(new SettingsColorItem(Color.BLACK));
        colors.add(new SettingsColorItem(Color.WHITE));
        colors.add(new SettingsColorItem(Color.parseColor("#a4e2fb")));
        colors.add(new SettingsColorItem(Color.parseColor("#bbcdfb")));
        colors.add(new SettingsColorItem(Color.parseColor("#d9ccfa")));
        colors.add(new SettingsColorItem(Color.parseColor("#d79af9")));
        colors.add(new SettingsColorItem(Color.parseColor("#e9aec4")));
        colors.add(new SettingsColorItem(Color.parseColor("#f6c9c3")));
        colors.add(new SettingsColorItem(Color.parseColor("#f7d2bf")));
        colors.add(new SettingsColorItem(Color.parseColor("#fae2be")));
        colors.add(new SettingsColorItem(Color.parseColor("#fcebbd")));
        colors.add(new SettingsColorItem(Color.parseColor("#fffbd8")));

        colors.add(new SettingsColorItem(Color.parseColor("#f5f8cd")));
        colors.add(new SettingsColorItem(Color.parseColor("#d5eabf")));

        colors.add(new SettingsColorItem(Color.TRANSPARENT));

        // Compares raw color ints, so if the saved color equals Color.TRANSPARENT, the add cell is
        // preselected. With no match, selectedPosition stays -1 and no cell is marked.
        for (SettingsColorItem settingsColorItem : colors) {
            if (settingsColorItem.getColor() == AppPreferences.getInstance().getSavedColor()) {
                selectedPosition = colors.indexOf(settingsColorItem);
            }
        }
    }

    @NonNull
    @Override
    public ColorPickerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ColorPickerViewHolder(ColorItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    public void setListener(ColorPickerListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return colors.size();
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ColorPickerViewHolder viewHolder = (ColorPickerViewHolder) holder;
        // Set in both branches because a recycled view carries over the previous flag.
        if (position == selectedPosition) {
            viewHolder.binding.colorView.selected = true;
        } else {
            viewHolder.binding.colorView.selected = false;
        }

        viewHolder.binding.colorView.setSettingsColorItem(colors.get(position));
    }

    class ColorPickerViewHolder extends RecyclerView.ViewHolder {

        private ColorItemBinding binding;

        public ColorPickerViewHolder(ColorItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getBindingAdapterPosition() >= 0 && getBindingAdapterPosition() < colors.size()) {
                        // The last index is the add action. It is chosen by position, not by
                        // color, so adding entries after transparent moves the action to the new
                        // last entry.
                        if (getBindingAdapterPosition() == colors.size() - 1) {
                            if (listener != null) {
                                listener.onAddClick();
                            }
                        } else {
                            if (listener != null) {
                                listener.onSelect(colors.get(getBindingAdapterPosition()));
                            }
                        }

                        // The selection moves even for the add cell, so after a tap on it the last
                        // cell shows as selected.
                        if (selectedPosition != getBindingAdapterPosition()) {
                            selectedPosition = getBindingAdapterPosition();
                            notifyDataSetChanged();
                        }
                    }
                }
            });
        }
    }

    /**
     * Implemented by the owner: onSelect receives the picked palette entry, and onAddClick signals
     * a tap on the last cell.
     */
    public interface ColorPickerListener {
        public void onSelect(SettingsColorItem color);

        public void onAddClick();
    }
}
