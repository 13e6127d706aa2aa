/*
 * A full-screen image viewer built in code: a ViewPager of image URLs on a black background, with
 * an "n/total" counter near the bottom. intentStart packs the list and the starting index into the
 * intent. onCreate reads them back and builds one ImageView per page. Glide loads each image, and
 * a tap on any image finishes the activity. A page listener keeps the counter in step with the
 * selected page.
 */
package com.melvozo.zl.utils.rwf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.melvozo.zl.R;

import java.util.ArrayList;

/**
 * 全屏看图：左右滑动切换，点图片关闭
 */
public class PhotoActivity extends AppCompatActivity {

    private static final String EXTRA_URLS = "urls";
    private static final String EXTRA_POSITION = "position";

    private ArrayList<String> urls;
    private TextView tvIndex;

    /**
     * From an activity, the viewer starts for a result under requestCode. From any other context
     * there is no task to join, so it starts in a new task and requestCode is not passed on.
     */
    public static void intentStart(Context context, int requestCode, ArrayList<String> urls, int position) {
        Intent intent = new Intent(context, PhotoActivity.class);
        intent.putStringArrayListExtra(EXTRA_URLS, urls);
        intent.putExtra(EXTRA_POSITION, position);
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        urls = getIntent().getStringArrayListExtra(EXTRA_URLS);
        // A missing list becomes an empty one, so the pager shows no pages and the counter stays
        // blank.
        if (urls == null) {
            urls = new ArrayList<>();
        }
        // A missing index defaults to the first page.
        int position = getIntent().getIntExtra(EXTRA_POSITION, 0);

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        ViewPager pager = new ViewPager(this);
        root.addView(pager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        tvIndex = new TextView(this);
        tvIndex.setTextColor(Color.WHITE);
        tvIndex.setTextSize(16);
        // The counter is laid over the pager, centered at the bottom and raised 30dp.
        FrameLayout.LayoutParams indexParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        indexParams.bottomMargin = UIhelper.dp2px(30);
        root.addView(tvIndex, indexParams);
        setContentView(root);

        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // Each page's key object is its ImageView itself, because instantiateItem returns
                // the view it adds.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int pos) {
                ImageView imageView = new ImageView(PhotoActivity.this);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // Tapping the picture on any page closes the viewer.
                imageView.setOnClickListener(v -> finish());
                // The same placeholder image shows while loading and when loading fails.
                Glide.with(PhotoActivity.this).load(urls.get(pos))
                        .placeholder(R.mipmap.img_placeholder_banner_home)
                        .error(R.mipmap.img_placeholder_banner_home)
                        .into(imageView);
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int pos, @NonNull Object object) {
                // Removes a page's view when the pager drops it, so only the pages the pager keeps
                // near the current one stay in memory.
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int pos) {
                showIndex(pos);
            }
        });
        // An index outside the list is ignored and the pager stays on the first page. For example,
        // with 5 URLs, position 7 leaves page 0.
        if (position >= 0 && position < urls.size()) {
            pager.setCurrentItem(position, false);
        }
        // Sets the counter for the starting page directly. For example, position 2 of 5 shows 3/5;
        // an ignored index shows 1/5.
        showIndex(pager.getCurrentItem());
    }

    private void showIndex(int pos) {
        // Turns the zero-based page into a one-based label; with an empty list the text is blank.
        tvIndex.setText(urls.isEmpty() ? "" : (pos + 1) + "/" + urls.size());
    }
}
