/*
 * Shows app icons in a RecyclerView, one cell per entry of a caller-supplied App list, and reports
 * taps back by position. onCreateViewHolder inflates the app_icon item layout into an
 * IconViewHolder. onBindViewHolder puts each app's default icon into that cell. The holder's click
 * handler passes the current binding position to the IconPickListener given at construction.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrefen.openlauncher.R;
import com.ralrefen.openlauncher.model.App;

import java.util.ArrayList;

public class AppIconAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Held by reference, not copied, so when the caller changes this list it must also call a
     * notify method on this adapter.
     */
    private ArrayList<App> apps ;
    private IconPickListener listener;

    public AppIconAdapter(Context context, ArrayList<App> apps, IconPickListener listener) {
        this.context = context;
        this.apps = apps;
        this.listener = listener;
    }


    @Override
    public int getItemCount() {
        return apps.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only IconViewHolder instances.
        IconViewHolder iconViewHolder = (IconViewHolder) holder;
        App app = apps.get(position);
        iconViewHolder.icon.setImageDrawable(app.getIconDefault());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new IconViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.app_icon_item, parent, false));
    }


    class IconViewHolder extends RecyclerView.ViewHolder {

        private ImageView icon;

        public IconViewHolder(View itemView) {
            super(itemView);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The position is read at tap time rather than at bind time, so it
                        // reflects any moves made since the holder was bound.
                        listener.onClick(getBindingAdapterPosition());
                    }
                }
            });


            icon = itemView.findViewById(R.id.app_icon);
        }
    }
}
