/*
 * Supplies ViewPager pages from a list of image URLs. When a video URL is given, page 0 becomes a
 * video player with the first image as its cover. Image pages open PhotoActivity on tap, and the
 * video page toggles play and pause on tap. The adapter keeps the last built video view and pause
 * icon in fields, so pause() and start() can control playback from outside.
 */
package com.melvozo.zl.details;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.melvozo.zl.R;
import com.melvozo.zl.utils.rwf.ClickFilter;
import com.melvozo.zl.utils.rwf.PhotoActivity;

import java.util.ArrayList;

public class VideoBannerAdapter extends PagerAdapter {

    private Context context;
    private String videoUrl;
    private ArrayList<String> imgs;
    /**
     * Set only when page 0 is built as the video page; it stays null otherwise.
     */
    private VideoView videoView;
    private ImageView ivPause;

    public VideoBannerAdapter(Context act_details, ArrayList<String> imgs, String videoUrl) {
        this.context = act_details;
        this.imgs = imgs;
        this.videoUrl = videoUrl;
    }

    @Override
    public int getCount() {
        // The video replaces the first image rather than adding a page, so with an empty image
        // list no page is shown, the video included.
        return imgs.size();
    }

    @SuppressLint("ClickableViewAccessibility")
    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        // The video layout is used only for page 0, and only when videoUrl is neither null nor
        // empty.
        if (position == 0 && !TextUtils.isEmpty(videoUrl)) {
            // Inflated with no parent, so the root's XML layout params are not applied before
            // addView.
            View rootView = LayoutInflater.from(context).inflate(R.layout.layout_video_play, null);
            videoView = rootView.findViewById(R.id.video_view);
            ivPause = rootView.findViewById(R.id.iv_pause);
            ImageView ivCover = rootView.findViewById(R.id.iv_cover);
            if (imgs.size() != 0) {
                Glide.with(context).load(imgs.get(0)).into(ivCover);
            }

            //获取视频的路径
            videoView.setVideoURI(Uri.parse(videoUrl));
            videoView.canPause();

            // The pause icon reappears at the end of the video; a later tap restarts playback
            // through the click listener below.
            videoView.setOnCompletionListener(mp -> ivPause.setVisibility(View.VISIBLE));

            videoView.setOnClickListener(v -> {
                if (videoView.isPlaying()) {
                    // 暂停
                    videoView.pause();
                    ivPause.setVisibility(View.VISIBLE);

                } else {
                    // 播放
                    videoView.start();
                    ivPause.setVisibility(View.GONE);
                    // The cover is hidden on first play and is never shown again for this page.
                    ivCover.setVisibility(View.GONE);
                }
            });
            container.addView(rootView);
            return rootView;

        } else {
            ImageView photoView = new ImageView(context);
            photoView.setScaleType(ImageView.ScaleType.FIT_XY);
            Glide.with(context).load(imgs.get(position))
                    .placeholder(R.mipmap.img_placeholder_banner_home)
                    .error(R.mipmap.img_placeholder_banner_home)
                    .into(photoView);
            photoView.setOnClickListener((view) -> {
                // Taps are ignored whenever ClickFilter.filter() returns false.
                if (!ClickFilter.filter()) {
                    return;
                }
                PhotoActivity.intentStart(context, 1003, imgs, position);
            });
            container.addView(photoView);
            return photoView;
        }
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page view itself, so an identity comparison is enough.
        return view == object;
    }

    public void pause() {
        // Valid only after the video page has been built; otherwise videoView and ivPause are
        // null.
        videoView.pause();
        ivPause.setVisibility(View.VISIBLE);
    }

    public void start() {
        videoView.start();
        ivPause.setVisibility(View.GONE);
    }
}
