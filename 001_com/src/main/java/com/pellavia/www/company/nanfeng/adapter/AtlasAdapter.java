/*
 * A ViewPager adapter that builds each page as a full-size ImageView loaded by ImageLoader, with
 * its own GestureDetector. All pages share one show flag for the bars, so taps and double taps on
 * any page toggle the same state. The listener from setOnClickListener receives tap, zoom and
 * page-select events, and the page listener is attached to the ViewPager in the constructor.
 */
package com.pellavia.www.company.nanfeng.adapter;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.pellavia.www.company.nanfeng.R;
import com.pellavia.www.company.nanfeng.api.entity.AtlasDataEntity;
import com.pellavia.www.company.nanfeng.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The pictures of a photo set, one page each. A tap shows or hides the bars, a double tap zooms
 * the picture in (bars hidden) or back out, and a page change reports its index.
 */
public class AtlasAdapter extends PagerAdapter {
    private final Context context;
    /**
     * Only grows: addAll appends and nothing removes items.
     */
    private final List<AtlasDataEntity.GallerysBean> list = new ArrayList<>();
    private OnClickListener onClickListener;
    /**
     * Starts true, with the bars shown; single taps flip it, and double taps set it from the zoom.
     */
    private boolean show = true;

    public interface OnClickListener {
        void onPhotoClick(boolean show);

        void onPhotoScaleChanged(boolean show);

        void onPhotoSelect(int index, int count);
    }

    public AtlasAdapter(Context context, ViewPager viewPager) {
        this.context = context;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (onClickListener != null) {
                    // Reports a zero-based index and the current count, so the third of 10
                    // pictures gives (2, 10).
                    onClickListener.onPhotoSelect(position, getCount());
                }
            }
        });
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public void addAll(List<AtlasDataEntity.GallerysBean> gallerys) {
        // A null list adds nothing but still notifies.
        if (gallerys != null) {
            list.addAll(gallerys);
        }
        notifyDataSetChanged();
    }

    public AtlasDataEntity.GallerysBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        ImageLoader.displayImage(context, list.get(position).getUrl(), image, R.drawable.ic_news_empty);
        GestureDetector detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // The down event must be claimed for the detector to report the taps that follow.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Fires only for confirmed single taps, so the first tap of a double tap does not
                // also toggle the bars.
                show = !show;
                if (onClickListener != null) {
                    onClickListener.onPhotoClick(show);
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Any scale above 1 counts as zoomed: at 2x it goes back to 1x and show becomes
                // true; at 1x it goes to 2x and show becomes false.
                boolean zoomed = image.getScaleX() > 1f;
                image.setScaleX(zoomed ? 1f : 2f);
                image.setScaleY(zoomed ? 1f : 2f);
                show = zoomed;
                if (onClickListener != null) {
                    onClickListener.onPhotoScaleChanged(show);
                }
                return true;
            }
        });
        image.setOnTouchListener((v, event) -> detector.onTouchEvent(event));
        container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The view itself is the page's key, which is why isViewFromObject compares identity and
        // destroyItem removes it as a View.
        return image;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
