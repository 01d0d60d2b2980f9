/*
 * Shows PetApiItem entries with a name and a remotely loaded icon and reports the tapped item. The
 * adapter starts with an empty list that it owns. Callers fill that list through getList and must
 * then call a notify method. onBindViewHolder loads each icon with Glide into the row's ImageView.
 * The click handler passes the item at the tapped position to the optional PetSelectListener.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrefen.openlauncher.theme.PetApiItem;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ralrefen.openlauncher.R;

import resources.AppContextHolder;

import java.util.ArrayList;

import databinding.PetItemBinding;

public class PetApiAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<PetApiItem> pets = new ArrayList<>();
    private PetSelectListener listener;

    /**
     * The context argument is ignored. Image loading uses the context from AppContextHolder
     * instead.
     */
    public PetApiAdapter(Context context) {

    }

    public void setListener(PetSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return pets.size();
    }

    /**
     * Returns the live list, not a copy, so additions made through it change what the adapter
     * shows once the adapter is notified.
     */
    public ArrayList<PetApiItem> getList() {
        return pets;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PetViewHolder viewHolder = (PetViewHolder) holder;

        PetApiItem pet = pets.get(position);

        viewHolder.binding.name.setText(pet.getName());

        // The placeholder drawable shows while the icon loads. Glide replaces any earlier request
        // on the same ImageView, so a recycled row does not keep showing a previous pet's image.
        Glide.with(AppContextHolder.getInstance()).load(pet.getIcon()).apply(new RequestOptions()
                .placeholder(R.drawable.pet_placeholder)).into(viewHolder.binding.icon);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PetViewHolder(PetItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }


    class PetViewHolder extends RecyclerView.ViewHolder {

        private PetItemBinding binding;

        public PetViewHolder(PetItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (pets.size() > getBindingAdapterPosition() && getBindingAdapterPosition() >= 0) {
                        if (listener != null) {
                            listener.onSelect(pets.get(getBindingAdapterPosition()));
                        }
                    }
                }
            });
        }
    }


    public interface PetSelectListener {

        public void onSelect(PetApiItem petApiItem);
    }
}
