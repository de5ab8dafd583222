/*
 * One newspaper page. A presenter built from the arguments loads it and then calls showImage and
 * setHandler. setHandler lays a transparent overlay over the image that draws the picked area, and
 * it records where each touch began. On click it looks for the first area that contains that point
 * after scaling, then opens the matching section's article. Areas and sections are matched by
 * index, so the presenter's area list must line up with the page's sections.
 */
package com.pellavia.www.company.nanfeng.comm.view.paper;

import android.graphics.Canvas;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.request.RequestOptions;
import com.pellavia.www.company.nanfeng.R;
import com.pellavia.www.company.nanfeng.api.entity.PaperEntity;
import com.pellavia.www.company.nanfeng.base.BaseFragment;
import com.pellavia.www.company.nanfeng.comm.contract.paper.PageContract;
import com.pellavia.www.company.nanfeng.comm.presenter.paper.PagePresenter;
import com.pellavia.www.company.nanfeng.image.ImageLoader;
import com.pellavia.www.company.nanfeng.weight.paper.MapArea;

import java.util.List;

/**
 * One newspaper page: its image, where a tap on an article's area shades the area and opens the
 * article. Arguments "DATA" the page, "url".
 */
public class PageFragment extends BaseFragment<PagePresenter> implements PageContract.IView {
    private ImageView page_img;
    /**
     * Last tapped area, drawn by the overlay; null until a tap hits an area.
     */
    private MapArea picked;
    /**
     * Set on touch-down in view coordinates and read later by the click listener.
     */
    private float downX, downY;

    public static Fragment getInstance(String url, PaperEntity.DataBean.NewsBBean page) {
        PageFragment fragment = new PageFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putParcelable("DATA", page);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_page, null, false);
        page_img = view.findViewById(R.id.page_img);
        return view;
    }

    @Override
    protected void initData() {
        mPresenter = new PagePresenter(this, getArguments());
        mPresenter.loadData(getContext());
    }

    @Override
    public void showImage(String url) {
        // Not cropped: the areas are placed on the whole page.
        ImageLoader.displayImage(getContext(), new RequestOptions(), url, page_img, R.drawable.ic_news_empty);
    }

    @Override
    public void setHandler() {
        // The overlay covers page_fy and draws only the picked area, scaled to the current width.
        View shade = new View(getContext()) {
            @Override
            protected void onDraw(Canvas canvas) {
                if (picked != null) picked.draw(canvas, scale(picked));
            }
        };
        ((FrameLayout) mRootView.findViewById(R.id.page_fy)).addView(shade, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Returning false lets the click fire; this listener only remembers where the press began.
        page_img.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                downX = event.getX();
                downY = event.getY();
            }
            return false;
        });
        // The loop stops at the first area that contains the point; a tap outside every area does
        // nothing.
        page_img.setOnClickListener(v -> {
            List<MapArea> areas = mPresenter.getMapArea();
            List<PaperEntity.DataBean.NewsBBean.SectionBean> sections =
                    ((PaperEntity.DataBean.NewsBBean) getArguments().getParcelable("DATA")).getSection();
            for (int i = 0; i < areas.size(); i++) {
                // Index i picks both the area and the section to open.
                if (areas.get(i).contains(downX, downY, scale(areas.get(i)))) {
                    picked = areas.get(i);
                    shade.invalidate();
                    PaperDetailActivity.startActivity(getContext(), sections.get(i).getContentid(), sections.get(i).getPaper_id());
                    return;
                }
            }
        });
    }

    /**
     * An area's points are in the width its "base" names (the width the page was asked for); the
     * image is shown at the view's width.
     */
    private float scale(MapArea area) {
        // Used when the area has no base or its base does not parse.
        float base = PaperFragment.screenW;
        if (!TextUtils.isEmpty(area.getBase())) {
            try {
                // A non-number keeps the fallback.
                base = Float.parseFloat(area.getBase());
            } catch (NumberFormatException ignored) {
            }
        }
        // E.g. base 1080 and a 720 px wide image give about 0.667; a base of 0 or less gives 1,
        // and before layout a width of 0 gives 0.
        return base > 0 ? page_img.getWidth() / base : 1f;
    }
}
