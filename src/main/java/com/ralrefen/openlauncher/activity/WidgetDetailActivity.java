/*
 * Collects every extra whose key starts with bg into a TreeMap, keyed by the number after the
 * prefix. The images then appear in numeric order, whatever order the bundle yields. Each URL
 * becomes a full-width ImageView with adjusted bounds, added to the list and loaded by Glide.
 */
package com.ralrefen.openlauncher.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.ralrefen.openlauncher.R;

import java.util.TreeMap;

import base.BaseActivity;
import helper.AppUtils;

/**
 * A widget's backgrounds (extras "bg0".."bgN", gaps allowed) and a button that opens its "link",
 * shown only when there is a link.
 */
public class WidgetDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_widget_detail);

        Bundle extras = getIntent().getExtras();
        TreeMap<Integer, String> backgrounds = new TreeMap<>();
        for (String key : extras.keySet()) {
            if (key.startsWith("bg")) {
                // Numeric keys sort bg10 after bg2 (10 > 2), unlike string order. bg1 and bg01
                // both map to 1, and the later one read wins. A key with no digits after bg makes
                // parseInt throw.
                backgrounds.put(Integer.parseInt(key.substring(2)), extras.getString(key));
            }
        }
        LinearLayout list = findViewById(R.id.bg_list);
        for (String url : backgrounds.values()) {
            ImageView image = new ImageView(this);
            image.setAdjustViewBounds(true);
            list.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            Glide.with(this).load(url).into(image);
        }

        String link = extras.getString("link");
        View open = findViewById(R.id.open_button);
        open.setVisibility(TextUtils.isEmpty(link) ? View.GONE : View.VISIBLE);
        // The listener is set even when the button is hidden; a gone view receives no taps.
        open.setOnClickListener(v -> AppUtils.openLink(this, link));
    }
}
