package widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.bumptech.glide.Glide;
import com.huyanh.base.dao.BaseConfig;

import databinding.MoreAppItemBinding;
import helper.AppUtils;

/**
 * One row of the gift screen: an app's icon and name; a tap opens its store page.
 */
public class MoreAppItemView extends FrameLayout {
    public MoreAppItemBinding binding;

    public MoreAppItemView(Context context) {
        super(context);
        // Inflating with attach set to true makes the layout this frame's child, so the bound
        // views are ready before setItem.
        binding = MoreAppItemBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public void setItem(BaseConfig.more_apps item) {
        binding.name.setText(item.getName());
        Glide.with(getContext()).load(item.getIcon()).into(binding.icon);
        // Each call replaces the previous listener, so a reused view opens only the last item's
        // page.
        setOnClickListener(v -> AppUtils.openStore(getContext(), item.getPackage_name()));
    }
}
