/*
 * Shows one sample text per typeface style from BaseTypeface and tracks one selected cell. The
 * constructor wraps every style returned by BaseTypeface.getAlls in a TypefaceItem with
 * Typeface.NORMAL. onBindViewHolder renders each sample in its typeface and highlights the cell at
 * selectedPosition. The click handler reports the tapped item to the optional
 * TypefaceSelectListener, then moves the selection and redraws all cells.
 */
package app.ui.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.huyanh.base.dao.BaseTypeface;
import com.ralrefen.openlauncher.R;

import java.util.ArrayList;

import databinding.TypefaceItemBinding;

public class TypefaceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<TypefaceItem> typefaces = new ArrayList<>();
    /**
     * Public, with -1 meaning no selection. An owner may preselect a cell by setting this before
     * the list is displayed.
     */
    public int selectedPosition = -1;
    private TypefaceSelectListener listener;
    private Context context;

    public TypefaceAdapter(Context context) {
        this.context = context;

        for (BaseTypeface.STYLE style : BaseTypeface.getAlls()) {
            typefaces.add(new TypefaceItem(style, Typeface.NORMAL));
        }
    }

    @NonNull
    @Override
    public TypefaceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TypefaceViewHolder(TypefaceItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    public void setListener(TypefaceSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return typefaces.size();
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TypefaceViewHolder viewHolder = (TypefaceViewHolder) holder;
        TypefaceItem item = typefaces.get(position);
        // The style is passed to getTypeface by its enum ordinal, together with the stored
        // typeface style flag.
        viewHolder.binding.text.setTypeface(BaseTypeface.getTypeface(item.getStyle().ordinal(), item.getTypefaceStyle()));

        // The background is set in both branches so that a recycled cell loses any earlier
        // highlight.
        if (position == selectedPosition) {
            viewHolder.binding.text.setBackgroundResource(R.drawable.typeface_selected);
        } else {
            viewHolder.binding.text.setBackground(null);
        }
    }

    class TypefaceViewHolder extends RecyclerView.ViewHolder {

        private TypefaceItemBinding binding;

        public TypefaceViewHolder(TypefaceItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getBindingAdapterPosition() >= 0 && getBindingAdapterPosition() < typefaces.size()) {
                        if (listener != null) {
                            listener.onSelect(typefaces.get(getBindingAdapterPosition()));
                        }

                        // Only a changed selection triggers a full rebind, which clears the old
                        // highlight and draws the new one. The listener above is called even when
                        // the cell was already selected.
                        if (selectedPosition != getBindingAdapterPosition()) {
                            selectedPosition = getBindingAdapterPosition();
                            notifyDataSetChanged();
                        }
                    }
                }
            });
        }
    }

    public interface TypefaceSelectListener {
        public void onSelect(TypefaceItem typeface);
    }

    /**
     * A non-static inner class, so instances can only be created through an adapter instance. The
     * style and flag are fixed at construction.
     */
    public class TypefaceItem {

        private BaseTypeface.STYLE style;
        private int typefaceStyle;

        public TypefaceItem(BaseTypeface.STYLE style, int typefaceStyle) {
            this.style = style;
            this.typefaceStyle = typefaceStyle;
        }

        public BaseTypeface.STYLE getStyle() {
            return style;
        }

        public int getTypefaceStyle() {
            return typefaceStyle;
        }
    }
}
