/*
 * Lists apps with icon and label from a caller-supplied App list and passes row taps to an
 * optional AppClickListener. Each row is an AppItemBinding created in onCreateViewHolder.
 * onBindViewHolder loads the app icon and sets the label. The holder's click handler checks the
 * tap position against the list before it calls the listener. The listener can be set or replaced
 * at any time through setClickListener, and while it is null, taps do nothing.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrefen.openlauncher.model.App;

import java.util.ArrayList;

import databinding.AppItemBinding;

public class AppListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * The empty default is replaced by the constructor argument, so the adapter works on the
     * caller's own list object.
     */
    private ArrayList<App> apps = new ArrayList<>();
    private AppClickListener clickListener;

    public AppListAdapter(Context context, ArrayList<App> apps) {
        this.context = context;
        this.apps = apps;
    }

    public void setClickListener(AppClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        AppViewHolder appViewHolder = (AppViewHolder) holder;

        App app = apps.get(position);
        app.loadIconApp(appViewHolder.binding.icon);
        appViewHolder.binding.label.setText(app.getLabel());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AppViewHolder(AppItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }


    class AppViewHolder extends RecyclerView.ViewHolder {

        private AppItemBinding binding;

        public AppViewHolder(AppItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Skips taps whose position is negative, which is RecyclerView's NO_POSITION
                    // for a holder that is not bound, and taps at or past the end of the list.
                    if (getBindingAdapterPosition() >= 0 && apps.size() > getBindingAdapterPosition()) {
                        if (clickListener != null) {
                            clickListener.onClick(getBindingAdapterPosition());
                        }
                    }
                }
            });
        }
    }
}
