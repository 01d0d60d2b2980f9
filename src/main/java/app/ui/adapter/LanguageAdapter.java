/*
 * Lists locales that the caller puts into getList(), each named in its own language. The one equal
 * to AppConfig's locale gets a check mark, and the divider is hidden under the last row. A tap
 * only hands the locale to the listener; the adapter changes no selection itself, so the check
 * moves only after the caller updates the config and rebinds.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrefen.openlauncher.R;

import java.util.ArrayList;
import java.util.Locale;

import core.AppConfig;
import databinding.LanguageItemBinding;
import resources.AppContextHolder;
import preferences.AppPreferences;

public class LanguageAdapter extends RecyclerView.Adapter {
    private ArrayList<Locale> languages = new ArrayList<>();
    private LanguageListener listener;

    public LanguageAdapter() {

    }

    public void setListener(LanguageListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return languages.size();
    }

    public ArrayList getList() {
        return languages;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LanguageViewHolder languageViewHolder = (LanguageViewHolder) holder;
        Locale item = languages.get(position);
        // Passing the locale to getDisplayLanguage names the language in itself, for example
        // French appears as "français".
        languageViewHolder.binding.name.setText(item.getDisplayLanguage(item));
        // Locale.equals compares country and variant as well, so "fr" and "fr_FR" do not match and
        // neither gets the mark.
        if (item.equals(AppConfig.getInstance().getLocale())) {
            languageViewHolder.binding.checkMark.setVisibility(View.VISIBLE);
        } else {
            languageViewHolder.binding.checkMark.setVisibility(View.GONE);
        }
        // The last row hides its divider; the else branch restores it, which matters when a
        // recycled holder moves off the last position.
        if (position == languages.size() - 1) {
            languageViewHolder.binding.divider.setVisibility(View.GONE);
        } else {
            languageViewHolder.binding.divider.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LanguageViewHolder(LanguageItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    public interface LanguageListener {
        void onLanguageSelected(Locale locale);
    }

    class LanguageViewHolder extends RecyclerView.ViewHolder {
        private LanguageItemBinding binding;

        public LanguageViewHolder(LanguageItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.getRoot().setOnClickListener(this::onItemClicked);
            // Only dark theme recolors the divider; otherwise the layout's own color stays.
            if (AppPreferences.getInstance().isDarkTheme()) {
                binding.divider.setBackgroundColor(ContextCompat.getColor(AppContextHolder.getContext(), R.color.colorWhiteTransparent30));
            }
        }

        private void onItemClicked(View v) {
            // Ignores taps with no position or with a position past a list that shrank without a
            // notify.
            if (getBindingAdapterPosition() < 0 || languages.size() <= getBindingAdapterPosition()) {
                return;
            }
            if (listener != null) {
                listener.onLanguageSelected(languages.get(getBindingAdapterPosition()));
            }
        }
    }
}
