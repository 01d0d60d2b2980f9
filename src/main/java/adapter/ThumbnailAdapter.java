/*
 * Shows each string in the public items list as an image in a recycled row, loaded with Glide
 * through the context given at construction, with a placeholder until the image arrives. Each
 * holder sets its click handler once, when it is created. The handler reads the holder's current
 * binding position, so a recycled view reports the row it shows now. Callers fill items directly,
 * and no method here notifies the adapter of changes.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ralrefen.openlauncher.R;

import java.util.ArrayList;
import java.util.List;

import databinding.PetItemBinding;

/**
 * A row of screenshots; a tap reports the tapped position.
 */
public class ThumbnailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Public and mutable: the count and every bind read it live, so any change must be followed by
     * a notify call before the list redraws.
     */
    public List<String> items = new ArrayList<>();
    private final Context context;
    private final OnItemClickListener listener;

    public ThumbnailAdapter(Context context, OnItemClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ThumbnailViewHolder(PetItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Glide.with(context).load(items.get(position)).apply(new RequestOptions().placeholder(R.drawable.theme_placeholder))
                .into(((ThumbnailViewHolder) holder).binding.image);
    }

    class ThumbnailViewHolder extends RecyclerView.ViewHolder {
        private final PetItemBinding binding;

        ThumbnailViewHolder(PetItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.getRoot().setOnClickListener(v -> {
                // The position is -1 while the item is being removed or before layout. The range
                // check drops such taps, and any tap on a row whose index has fallen past the end
                // of items.
                if (getBindingAdapterPosition() >= 0 && getBindingAdapterPosition() < items.size()) {
                    listener.onClick(getBindingAdapterPosition());
                }
            });
        }
    }

    public interface OnItemClickListener {
        void onClick(int position);
    }
}
