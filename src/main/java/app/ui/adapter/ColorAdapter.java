/*
 * Offers a fixed palette of colors as selectable cells and tracks one selected index. The
 * constructor fills the palette once. onBindViewHolder marks the cell at selectedPosition and
 * hands its SettingsColorItem to the color view. The click handler reports the tapped color to the
 * optional ColorSelectListener, then moves the selection and redraws all cells. selectedPosition
 * is public, so an owner can preselect a cell by setting it before the list is shown.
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

public class ColorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<SettingsColorItem> colors = new ArrayList<>();
    /**
     * -1 means no cell is selected. Any value outside 0 to the palette size minus one matches no
     * cell, so nothing is marked.
     */
    public int selectedPosition = -1;
    private ColorSelectListener listener;
    private Context context;

    public ColorAdapter(Context context) {
        this.context = context;
        // Sixteen parsed colors followed by white and black give 18 entries. This order is both
        // the display order and the index that selectedPosition refers to.
        colors.add(new SettingsColorItem(Color.parseColor("#58d7fa")));
        colors.add(new SettingsColorItem(Color.parseColor("#76a8fd")));
        colors.add(new SettingsColorItem(Color.parseColor("#b18dfc")));
        colors.add(new SettingsColorItem(Color.parseColor("#d158fc")));
        colors.add(new SettingsColorItem(Color.parseColor("#ed719e")));
        colors.add(new SettingsColorItem(Color.parseColor("#fc8d84")));
        colors.add(new SettingsColorItem(Color.parseColor("#fca480")));
        colors.add(new SettingsColorItem(Color.parseColor("#fdc57d")));
        colors.add(new SettingsColorItem(Color.parseColor("#fdd77c")));
        colors.add(new SettingsColorItem(Color.parseColor("#fef998")));
        colors.add(new SettingsColorItem(Color.parseColor("#eaf293")));
        colors.add(new SettingsColorItem(Color.parseColor("#b3dd8e")));
        colors.add(new SettingsColorItem(Color.parseColor("#b0c2ab")));
        colors.add(new SettingsColorItem(Color.parseColor("#9fb7bc")));
        colors.add(new SettingsColorItem(Color.parseColor("#b8a7b7")));
        colors.add(new SettingsColorItem(Color.parseColor("#b9b0a7")));

        colors.add(new SettingsColorItem(Color.WHITE));
        colors.add(new SettingsColorItem(Color.BLACK));
    }

    @NonNull
    @Override
    public ColorViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ColorViewHolder(ColorItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    public void setListener(ColorSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return colors.size();
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ColorViewHolder viewHolder = (ColorViewHolder) holder;
        // The flag is set in both cases because a recycled view keeps the flag from its previous
        // position.
        if (position == selectedPosition) {
            viewHolder.binding.colorView.selected = true;
        } else {
            viewHolder.binding.colorView.selected = false;
        }

        viewHolder.binding.colorView.setSettingsColorItem(colors.get(position));
    }

    class ColorViewHolder extends RecyclerView.ViewHolder {

        private ColorItemBinding binding;

        public ColorViewHolder(ColorItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getBindingAdapterPosition() >= 0 && getBindingAdapterPosition() < colors.size()) {
                        if (listener != null) {
                            // The listener is called on every valid tap, even when the tapped cell
                            // is already selected.
                            listener.onSelect(colors.get(getBindingAdapterPosition()));
                        }

                        if (selectedPosition != getBindingAdapterPosition()) {
                            selectedPosition = getBindingAdapterPosition();
                            // A full rebind is used because both the previously selected cell and
                            // the new one must redraw. Example: selecting 5 after 2 clears the
                            // mark at 2 and sets it at 5.
                            notifyDataSetChanged();
                        }
                    }
                }
            });
        }
    }

    public interface ColorSelectListener {
        public void onSelect(SettingsColorItem color);
    }
}
