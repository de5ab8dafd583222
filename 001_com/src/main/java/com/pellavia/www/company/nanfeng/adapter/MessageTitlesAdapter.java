/*
 * Builds text tabs for a MagicIndicator navigator from a list of strings, one tab per entry. Each
 * tab reports its text bounds to the navigator and blends its text color between the normal and
 * selected skin colors as the pager scrolls. Clicks are forwarded with the tab index through a
 * MainMenuAdapter.OnItemClickListener. The indicator is a short rounded line in colorPrimary.
 * setData replaces the list and calls notifyDataSetChanged so the navigator refreshes from it.
 */
package com.pellavia.www.company.nanfeng.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.pellavia.www.company.nanfeng.R;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.ArgbEvaluatorHolder;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

import skin.support.content.res.SkinCompatResources;

public class MessageTitlesAdapter extends CommonNavigatorAdapter {

    private List<String> entities = new ArrayList<>();

    public void setData(List<String> entities) {
        // The given list is stored as is, and getAll returns that same list. It must not be null,
        // because getCount calls size() on it.
        this.entities = entities;
        notifyDataSetChanged();
    }

    public List<String> getAll() {
        return entities;
    }

    @Override
    public int getCount() {
        return entities.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        // Both colors are read once when the tab is built and captured as ints for the callbacks
        // below.
        final int mSelectedColor = SkinCompatResources.getColor(context, R.color.tab_text_selected_color);
        final int mNormalColor = SkinCompatResources.getColor(context, R.color.tab_text_color);
        final CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
        commonPagerTitleView.setContentView(R.layout.news_tab_title);
        final TextView title = commonPagerTitleView.findViewById(R.id.title);
        title.setText(entities.get(index));
        // 16 is in sp, since setTextSize(float) uses scaled pixels.
        title.setTextSize(16);
        commonPagerTitleView.setContentPositionDataProvider(new CommonPagerTitleView.ContentPositionDataProvider() {
            @Override
            public int getContentLeft() {
                // Content left and right are the tab's horizontal center minus and plus half the
                // text's pixel width. For example, a tab at left 100 with width 80 and text 40
                // wide gives 120 and 160.
                Rect rect = new Rect();
                title.getPaint().getTextBounds(title.getText().toString(), 0, title.getText().length(), rect);
                int width = rect.width();
                return commonPagerTitleView.getLeft() + commonPagerTitleView.getWidth() / 2 - width / 2;
            }

            @Override
            public int getContentTop() {
                // Top and bottom are half the tab height minus and plus half the font height,
                // taken as bottom minus top. A 48px tab with 20px text gives 14 and 34.
                Paint.FontMetrics fm = title.getPaint().getFontMetrics();
                float textHeight = fm.bottom - fm.top;
                return (int) (commonPagerTitleView.getHeight() / 2 - textHeight / 2);
            }

            @Override
            public int getContentRight() {
                Rect rect = new Rect();
                title.getPaint().getTextBounds(title.getText().toString(), 0, title.getText().length(), rect);
                int width = rect.width();
                return commonPagerTitleView.getLeft() + commonPagerTitleView.getWidth() / 2 + width / 2;
            }

            @Override
            public int getContentBottom() {
                Paint.FontMetrics fm = title.getPaint().getFontMetrics();
                float textHeight = fm.bottom - fm.top;
                return (int) (commonPagerTitleView.getHeight() / 2 + textHeight / 2);
            }
        });
        commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {

            // Selection itself changes nothing, because the color comes only from onLeave and
            // onEnter. Until either of them fires, the text keeps whatever color news_tab_title
            // sets.
            @Override
            public void onSelected(int index, int totalCount) {
            }

            @Override
            public void onDeselected(int index, int totalCount) {
            }

            @Override
            public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
                // A fraction of 0 keeps the selected color and 1 gives the normal color, so at 0.5
                // the text is halfway between them; onEnter runs the same blend the other way.
                int color = ArgbEvaluatorHolder.eval(leavePercent, mSelectedColor, mNormalColor);
                title.setTextColor(color);
            }

            @Override
            public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
                int color = ArgbEvaluatorHolder.eval(enterPercent, mNormalColor, mSelectedColor);
                title.setTextColor(color);
            }
        });
        commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a click does nothing.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(index);
                }
            }
        });

        return commonPagerTitleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // MODE_EXACTLY draws the line at the fixed 16dp width set below, not at the tab or text
        // width.
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        // The start and end edges of the line follow different interpolators during a scroll: one
        // accelerating, the other decelerating with factor 1.6.
        indicator.setStartInterpolator(new AccelerateInterpolator());
        indicator.setEndInterpolator(new DecelerateInterpolator(1.6f));
        // The line sits 4dp up from the bottom, is 1.8dp thick and has 2dp rounded corners.
        indicator.setYOffset(UIUtil.dip2px(context, 4));
        indicator.setLineHeight(UIUtil.dip2px(context, 1.8));
        indicator.setLineWidth(UIUtil.dip2px(context, 16));
        indicator.setRoundRadius(UIUtil.dip2px(context, 2));
        // This color comes from ContextCompat, not from SkinCompatResources like the text colors.
        indicator.setColors(ContextCompat.getColor(context, R.color.colorPrimary));
        return indicator;
    }

    /**
     * Reuses MainMenuAdapter's click interface, so one listener type serves both tab strips.
     */
    private MainMenuAdapter.OnItemClickListener mOnItemClickListener;

    public MainMenuAdapter.OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setOnItemClickListener(MainMenuAdapter.OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

}
