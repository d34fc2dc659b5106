// Stand-in for the Banner library (com.youth.banner), which no registry serves: a small working
// replacement written from this app's calls. A FrameLayout around a looping ViewPager that pages
// the given images through the ImageLoader, with an optional dot or number indicator and autoplay.
//
// Positions: with n > 1 images the pager holds n + 2 pages, the real pages are 1..n and pages 0 and
// n + 1 are wrap pages showing image n and image 1. The page-change listener receives these raw
// pager positions (a wrap page is reported when it is reached, then the pager jumps to the real
// page it shows and reports that too). The click listener receives 1-based image positions. With a
// single image there is one page (position 1 for clicks), no looping and no autoplay.
//
// Setters may be called in any order, before or after start(); start() (re)builds the pages.
package com.youth.banner;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.youth.banner.listener.OnBannerClickListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class Banner extends FrameLayout {

    /** setBannerStyle values. */
    public static final int NOT_INDICATOR = 0;
    public static final int CIRCLE_INDICATOR = 1;
    public static final int NUM_INDICATOR = 2;
    /** setIndicatorGravity values. */
    public static final int LEFT = 5;
    public static final int CENTER = 6;
    public static final int RIGHT = 7;

    private final ViewPager viewPager;
    private final LinearLayout dotBar;
    private final TextView numberView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final float density;

    private final List<Object> images = new ArrayList<>();
    private ImageLoader imageLoader;
    private int bannerStyle = CIRCLE_INDICATOR;
    private int indicatorGravity = CENTER;
    private boolean autoPlay = true;
    private int delayTime = 2000;
    private OnBannerClickListener bannerClickListener;
    private ViewPager.OnPageChangeListener pageChangeListener;

    private final List<View> pages = new ArrayList<>();
    private boolean started;
    private boolean touching;

    private final Runnable autoPlayTask = new Runnable() {
        @Override
        public void run() {
            int count = images.size();
            if (!started || count <= 1) {
                return;
            }
            int current = viewPager.getCurrentItem();
            if (current == 0 || current >= count + 1) {
                // A wrap page the pager has not left yet: move to the real page it shows first.
                current = (current == 0) ? count : 1;
                viewPager.setCurrentItem(current, false);
            }
            viewPager.setCurrentItem(current + 1, true);
            scheduleAutoPlay();
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The XML attributes reach only FrameLayout, so the banner attributes the library reads, such
     * as delay time or indicator size, have no effect in this stub.
     */
    public Banner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = context.getResources().getDisplayMetrics().density;

        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        dotBar = new LinearLayout(context);
        dotBar.setOrientation(LinearLayout.HORIZONTAL);
        int pad = dp(10);
        dotBar.setPadding(pad, pad, pad, pad);
        addView(dotBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        numberView = new TextView(context);
        numberView.setTextColor(0xFFFFFFFF);
        numberView.setTextSize(12);
        numberView.setPadding(dp(8), dp(2), dp(8), dp(2));
        GradientDrawable numberBg = new GradientDrawable();
        numberBg.setColor(0x66000000);
        numberBg.setCornerRadius(dp(10));
        numberView.setBackground(numberBg);
        LayoutParams numberLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.RIGHT);
        numberLp.setMargins(0, 0, dp(10), dp(10));
        addView(numberView, numberLp);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (pageChangeListener != null) {
                    pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                updateIndicator(position);
                if (pageChangeListener != null) {
                    pageChangeListener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    jumpOffWrapPage();
                }
                if (pageChangeListener != null) {
                    pageChangeListener.onPageScrollStateChanged(state);
                }
            }
        });
        updateIndicatorVisibility();
    }

    public Banner setImages(List<?> imageUrls) {
        images.clear();
        if (imageUrls != null) {
            images.addAll(imageUrls);
        }
        return this;
    }

    public Banner setImageLoader(ImageLoader loader) {
        this.imageLoader = loader;
        return this;
    }

    public Banner setBannerStyle(int style) {
        this.bannerStyle = style;
        updateIndicatorVisibility();
        return this;
    }

    public Banner setIndicatorGravity(int gravity) {
        this.indicatorGravity = gravity;
        applyIndicatorGravity();
        return this;
    }

    public Banner isAutoPlay(boolean isAutoPlay) {
        this.autoPlay = isAutoPlay;
        if (isAutoPlay) {
            scheduleAutoPlay();
        } else {
            handler.removeCallbacks(autoPlayTask);
        }
        return this;
    }

    public Banner setDelayTime(int delayTime) {
        this.delayTime = delayTime;
        if (autoPlay && started) {
            scheduleAutoPlay();
        }
        return this;
    }

    public void startAutoPlay() {
        autoPlay = true;
        scheduleAutoPlay();
    }

    public void stopAutoPlay() {
        autoPlay = false;
        handler.removeCallbacks(autoPlayTask);
    }

    public Banner setOnBannerClickListener(OnBannerClickListener listener) {
        this.bannerClickListener = listener;
        return this;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.pageChangeListener = listener;
    }

    /**
     * Builds the pages from the images set so far and shows the first image.
     */
    public Banner start() {
        started = true;
        handler.removeCallbacks(autoPlayTask);
        buildPages();
        viewPager.setAdapter(new BannerPagerAdapter());
        buildDots();
        int first = images.size() > 1 ? 1 : 0;
        viewPager.setCurrentItem(first, false);
        updateIndicator(first);
        scheduleAutoPlay();
        return this;
    }

    private void buildPages() {
        pages.clear();
        int count = images.size();
        if (count == 0) {
            return;
        }
        if (count == 1) {
            pages.add(makePage(0));
            return;
        }
        pages.add(makePage(count - 1));
        for (int i = 0; i < count; i++) {
            pages.add(makePage(i));
        }
        pages.add(makePage(0));
    }

    private View makePage(final int imageIndex) {
        Context context = getContext();
        ImageView imageView = imageLoader != null ? imageLoader.createImageView(context) : null;
        if (imageView == null) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        }
        if (imageLoader != null) {
            imageLoader.displayImage(context, images.get(imageIndex), imageView);
        }
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bannerClickListener != null) {
                    bannerClickListener.OnBannerClick(imageIndex + 1);
                }
            }
        });
        return imageView;
    }

    private void jumpOffWrapPage() {
        int count = images.size();
        if (count <= 1) {
            return;
        }
        int current = viewPager.getCurrentItem();
        if (current == 0) {
            viewPager.setCurrentItem(count, false);
        } else if (current == count + 1) {
            viewPager.setCurrentItem(1, false);
        }
    }

    private void scheduleAutoPlay() {
        handler.removeCallbacks(autoPlayTask);
        if (autoPlay && started && !touching && images.size() > 1) {
            handler.postDelayed(autoPlayTask, delayTime);
        }
    }

    /** The 0-based image shown on a raw pager position. */
    private int toImageIndex(int position) {
        int count = images.size();
        if (count <= 1) {
            return 0;
        }
        int index = (position - 1) % count;
        return index < 0 ? index + count : index;
    }

    private void buildDots() {
        dotBar.removeAllViews();
        int count = images.size();
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(7), dp(7));
            lp.setMargins(dp(3), 0, dp(3), 0);
            dotBar.addView(dot, lp);
        }
        applyIndicatorGravity();
        updateIndicatorVisibility();
    }

    private void updateIndicator(int position) {
        int count = images.size();
        int current = toImageIndex(position);
        for (int i = 0; i < dotBar.getChildCount(); i++) {
            GradientDrawable d = new GradientDrawable();
            d.setShape(GradientDrawable.OVAL);
            d.setColor(i == current ? 0xFFFFFFFF : 0x88FFFFFF);
            dotBar.getChildAt(i).setBackground(d);
        }
        numberView.setText(count == 0 ? "" : (current + 1) + "/" + count);
    }

    private void updateIndicatorVisibility() {
        int count = images.size();
        // Only the dot and number styles show an indicator here; the library's title styles, and
        // any other value, leave both indicators hidden.
        dotBar.setVisibility(bannerStyle == CIRCLE_INDICATOR && count > 1 ? VISIBLE : GONE);
        numberView.setVisibility(bannerStyle == NUM_INDICATOR && count > 0 ? VISIBLE : GONE);
    }

    private void applyIndicatorGravity() {
        int g;
        switch (indicatorGravity) {
            case LEFT:
                g = Gravity.LEFT | Gravity.CENTER_VERTICAL;
                break;
            case RIGHT:
                g = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
                break;
            default:
                g = Gravity.CENTER;
                break;
        }
        dotBar.setGravity(g);
    }

    private int dp(float value) {
        return (int) (value * density + 0.5f);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            touching = true;
            handler.removeCallbacks(autoPlayTask);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            touching = false;
            scheduleAutoPlay();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        scheduleAutoPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(autoPlayTask);
        super.onDetachedFromWindow();
    }

    private class BannerPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View page = pages.get(position);
            if (page.getParent() != null) {
                ((ViewGroup) page.getParent()).removeView(page);
            }
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
