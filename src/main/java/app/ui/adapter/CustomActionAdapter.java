/*
 * Lists named custom actions from a caller-supplied list, puts a check mark on the one stored in
 * preferences, and reports row taps by position. The constructor's selectedPosition is not a row
 * index. It is a key passed to AppPreferences.getCustomActionIndex, whose result decides which row
 * gets the check mark. Every row except the last draws a divider, and taps go to an optional
 * ActionClickListener after a bounds check.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrefen.openlauncher.model.CustomActionItem;
import com.ralrefen.openlauncher.R;

import java.util.ArrayList;

import databinding.ActionItemBinding;
import preferences.AppPreferences;

public class CustomActionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private ArrayList<CustomActionItem> actions = new ArrayList<>();
    private ActionClickListener listener;
    /**
     * Used only as the argument of getCustomActionIndex, and it never changes after construction.
     */
    private int selectedPosition;

    public CustomActionAdapter(Context context, ArrayList<CustomActionItem> actions, int selectedPosition) {
        this.context = context;
        this.actions = actions;
        this.selectedPosition = selectedPosition;
    }

    public void setListener(ActionClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return actions.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CustomActionViewHolder viewHolder = (CustomActionViewHolder) holder;
        CustomActionItem item = actions.get(position);

        viewHolder.binding.name.setText(item.getName());
        // The stored index is read on every bind, so a row shows a new preference once the owner
        // calls a notify method. Example: if the lookup returns 2, only row 2 shows the check and
        // every other row clears it.
        if (AppPreferences.getInstance().getCustomActionIndex(selectedPosition) == position) {
            viewHolder.binding.check.setImageResource(R.drawable.ic_check_mark);
        } else {
            viewHolder.binding.check.setImageDrawable(null);
        }


        // Hides the divider under the last row only. With one action, row 0 has no divider.
        if (position == actions.size() - 1) {
            viewHolder.binding.divider.setVisibility(View.GONE);
        } else {
            viewHolder.binding.divider.setVisibility(View.VISIBLE);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CustomActionViewHolder(ActionItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }


    class CustomActionViewHolder extends RecyclerView.ViewHolder {

        private ActionItemBinding binding;

        public CustomActionViewHolder(ActionItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getBindingAdapterPosition() >= 0 && actions.size() > getBindingAdapterPosition()) {
                        if (listener != null) {
                            listener.onClick(getBindingAdapterPosition());
                        }
                    }
                }
            });
            // The dark divider color is applied once per holder. In light mode the layout's own
            // divider color is left as it is.
            if (AppPreferences.getInstance().isDarkMode()) {
                binding.divider.setBackgroundColor(ContextCompat.getColor(context, R.color.divider_dark));
            }
        }
    }
}
