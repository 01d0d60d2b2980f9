/*
 * Builds a page listing the "more apps" and "more tools" entries from the application config, one
 * MoreAppItemView per entry, each group in its own card. A card is hidden when its list is empty,
 * and within each shown list the last item's divider is hidden. updateTheme layers extra colouring
 * on top of the base class theming, and the result depends on the dark-theme preference.
 */
package com.ralrefen.openlauncher.activity;

import databinding.ThemeGiftBinding;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.ralrefen.openlauncher.Application;
import com.huyanh.base.dao.BaseConfig;

import theming.BaseThemeActivity;

import preferences.AppPreferences;

import widget.MoreAppItemView;

public class ThemeGiftActivity extends BaseThemeActivity {
    private ThemeGiftBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ThemeGiftBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.backButton.setOnClickListener(this::onGiftBackClick);
        // The config list is read afresh on each iteration. With 3 entries, items 0 to 2 are added
        // and only item 2 loses its divider.
        if (Application.getInstance().getConfig().getMore_apps().size() > 0) {
            binding.moreAppsCard.setVisibility(View.VISIBLE);
            for (int i = 0; i < Application.getInstance().getConfig().getMore_apps().size(); i++) {
                final BaseConfig.more_apps item = Application.getInstance().getConfig().getMore_apps().get(i);
                MoreAppItemView itemView = new MoreAppItemView(ThemeGiftActivity.this);
                itemView.setItem(item);
                binding.moreAppsContainer.addView(itemView);
                if (i == Application.getInstance().getConfig().getMore_apps().size() - 1) {
                    itemView.binding.divider.setVisibility(View.GONE);
                }
            }
        } else {
            binding.moreAppsCard.setVisibility(View.GONE);
        }
        // Same pattern for the tools list, which uses the same item type as the apps list.
        if (Application.getInstance().getConfig().getMore_tool().size() > 0) {
            binding.moreToolsCard.setVisibility(View.VISIBLE);
            for (int i = 0; i < Application.getInstance().getConfig().getMore_tool().size(); i++) {
                final BaseConfig.more_apps item = Application.getInstance().getConfig().getMore_tool().get(i);
                MoreAppItemView itemView = new MoreAppItemView(ThemeGiftActivity.this);
                itemView.setItem(item);
                binding.moreToolsContainer.addView(itemView);
                if (i == Application.getInstance().getConfig().getMore_tool().size() - 1) {
                    itemView.binding.divider.setVisibility(View.GONE);
                }
            }
        } else {
            binding.moreToolsCard.setVisibility(View.GONE);
        }

    }

    private void onGiftBackClick(View view) {
        onBackPressed();
    }

    @Override
    public void updateTheme() {
        super.updateTheme();
        // In light mode only the status bar gets a fixed colour. In dark mode only the two cards
        // are recoloured, and the status bar is left as the base class set it.
        if(!AppPreferences.getInstance().isDarkTheme()){
            getWindow().setStatusBarColor(Color.parseColor("#28a8ea"));
        } else {
            binding.moreToolsCard.setCardBackgroundColor(getCardBackgroundColor());
            binding.moreAppsCard.setCardBackgroundColor(getCardBackgroundColor());
        }
    }
}
