/*
 * Shows the names list as TextViews built in code, the row whose position equals currentPosition
 * in blue bold and the rest in grey. Callers fill the list through getList() and set
 * currentPosition directly; neither step notifies the adapter, so callers must call a notify
 * method to redraw. Clicks go through CategoryViewHolder to the listener with the row's position.
 */
package com.ralrefen.openlauncher.theme;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * The category strip: one name per category, the one at currentPosition highlighted.
 */
public class AdapterThemeCategory extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Unchecked; a value outside 0..size-1 highlights no row.
     */
    public int currentPosition = 0;
    private final Context context;
    private final ArrayList<String> names = new ArrayList<>();
    private AdapterThemeCategoryListener listener;

    public AdapterThemeCategory(Context context) {
        this.context = context;
    }

    public ArrayList<String> getList() {
        return names;
    }

    public void setAdapterThemeCategoryListener(AdapterThemeCategoryListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return names.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView textView = new TextView(context);
        // 12 dp on each side; at density 3.0 that is 36 pixels.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        return new CategoryViewHolder(textView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextView textView = (TextView) holder.itemView;
        textView.setText(names.get(position));
        boolean selected = position == currentPosition;
        textView.setTextColor(selected ? Color.parseColor("#1E88E5") : Color.GRAY);
        textView.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
    }

    class CategoryViewHolder extends RecyclerView.ViewHolder {

        CategoryViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(v -> {
                // getBindingAdapterPosition() is -1 while the holder is not bound to current data;
                // such clicks, and clicks before a listener is set, are ignored.
                if (getBindingAdapterPosition() >= 0 && listener != null) {
                    listener.onClick(getBindingAdapterPosition());
                }
            });
        }
    }

    /**
     * The adapter never moves currentPosition itself; the listener must.
     */
    public interface AdapterThemeCategoryListener {
        void onClick(int position);
    }
}
