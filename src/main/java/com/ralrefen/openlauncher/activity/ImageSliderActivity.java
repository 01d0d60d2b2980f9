/*
 * Hosts a ViewPager whose adapter creates a bare ImageView for each URL of the list extra when the
 * page is needed. It loads the image with Glide and removes the view when the pager destroys that
 * page. The view itself is the page key, which is why isViewFromObject compares by identity. After
 * the adapter is set, the pager jumps to the position extra without animation.
 */
package com.ralrefen.openlauncher.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.ralrefen.openlauncher.R;

import base.BaseActivity;

/**
 * Pages through the images of the "list" extra, starting at "position".
 */
public class ImageSliderActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_slider);

        // The extra must be present, because the adapter reads its length for the page count.
        String[] list = getIntent().getStringArrayExtra("list");
        ViewPager pager = findViewById(R.id.view_pager);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return list.length;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView image = new ImageView(container.getContext());
                container.addView(image);
                Glide.with(ImageSliderActivity.this).load(list[position]).into(image);
                return image;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        // Defaults to the first page; ViewPager clamps a position past the last page to the last
        // page.
        pager.setCurrentItem(getIntent().getIntExtra("position", 0), false);
    }
}
