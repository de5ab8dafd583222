/*
 * Builds the bottom menu tabs for a MagicIndicator navigator, with one tab per entry of
 * AppConstant.MenuResources.MENU_TITLES. Each tab is an icon-and-text row wrapped in a badge
 * holder. Selection callbacks swap the row between its normal and selected icon and text color.
 * Under a dark theme, when the config enables menu tinting, the normal icon also gets a color
 * filter. Clicks go out through OnItemClickListener with the tab index. Badge state set with
 * setMessage is kept per index in msgs and is read only when getTitleView builds that tab, so
 * setMessage asks the navigator to refresh.
 */
package com.pellavia.www.company.nanfeng.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.gutils.GUtils;
import com.pellavia.www.company.nanfeng.R;
import com.pellavia.www.company.nanfeng.constant.AppConstant;
import com.pellavia.www.company.nanfeng.utils.ReadConfigUtils;
import com.pellavia.www.company.nanfeng.utils.ThemeUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeAnchor;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeRule;

import skin.support.content.res.SkinCompatResources;

public class MainMenuAdapter extends CommonNavigatorAdapter {

    /**
     * Holds badge state per tab index. A later setMessage for the same index replaces the earlier
     * entry, and an index with no entry gets no badge.
     */
    private Map<Integer, Message> msgs = new HashMap<>();

    private OnItemClickListener mOnItemClickListener;

    public OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    @Override
    public int getCount() {
        // MENU_ICONS and MENU_SELECT_ICONS are read with the same indexes, so they need at least
        // as many entries as MENU_TITLES.
        return AppConstant.MenuResources.MENU_TITLES.length;
    }

    @Override
    public IPagerTitleView getTitleView(final Context context, final int index) {
        final BadgePagerTitleView badgeTitleView = new BadgePagerTitleView(context);
        final CommonPagerTitleView titleView = new CommonPagerTitleView(context);
        // Inflated without a parent; setContentView below attaches it to the title view.
        View view = LayoutInflater.from(context).inflate(R.layout.item_menu, null);
        final ImageView titleImg = view.findViewById(R.id.title_img);
        final TextView titleText = view.findViewById(R.id.title_text);
        //初始状态
        titleImg.setImageDrawable(SkinCompatResources.getDrawable(context, AppConstant.MenuResources.MENU_ICONS[index]));
        // With a dark theme and is_tint_menu on, the normal icon is tinted with main_text_color.
        // onSelected clears the filter so the selected icon keeps its own colors, and onDeselected
        // puts the filter back.
        if (ThemeUtils.isDark() && ReadConfigUtils.getInstance().getConfig().isIs_tint_menu()) {
            titleImg.setColorFilter(SkinCompatResources.getColor(context, R.color.main_text_color));
        }
        titleText.setText(AppConstant.MenuResources.MENU_TITLES[index]);
        //选中状态回调监听
        titleView.setContentView(view);
        titleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {

            @Override
            public void onSelected(int index, int totalCount) {
                // The index used here is the callback's own parameter, which shadows the
                // getTitleView argument.
                titleImg.setImageDrawable(SkinCompatResources.getDrawable(context, AppConstant.MenuResources.MENU_SELECT_ICONS[index]));
                if (ThemeUtils.isDark() && ReadConfigUtils.getInstance().getConfig().isIs_tint_menu()) {
                    titleImg.clearColorFilter();
                }
                titleText.setTextColor(SkinCompatResources.getColor(context, R.color.main_text_selected_color));
            }

            @Override
            public void onDeselected(int index, int totalCount) {
                titleImg.setImageDrawable(SkinCompatResources.getDrawable(context, AppConstant.MenuResources.MENU_ICONS[index]));
                if (ThemeUtils.isDark() && ReadConfigUtils.getInstance().getConfig().isIs_tint_menu()) {
                    titleImg.setColorFilter(SkinCompatResources.getColor(context, R.color.main_text_color));
                }
                titleText.setTextColor(SkinCompatResources.getColor(context, R.color.main_text_color));
            }

            // Leave and enter progress is ignored, so a tab changes its look at once on selection
            // instead of blending during a scroll.
            @Override
            public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

            }

            @Override
            public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

            }

        });

        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only reports the tab index; the click itself does not change the page.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(index);
                }
            }
        });

        badgeTitleView.setInnerPagerTitleView(titleView);
        // The badge starts hidden, and only a stored Message with isShow true makes it visible
        // below.
        TextView badgeView = (TextView) LayoutInflater.from(context).inflate(R.layout.simple_count_badge_layout, null);
        badgeTitleView.setBadgeView(badgeView);
        badgeView.setVisibility(View.GONE);
        // setup badge
        badgeTitleView.setXBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_RIGHT, -UIUtil.dip2px(context, 30)));
        // The badge sits 30dp left of the content's right edge and 2dp below its top; both visible
        // cases below move it down to 5dp.
        badgeTitleView.setYBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_TOP, UIUtil.dip2px(context, 2)));

        final Message message = msgs.get(index);
        // There are four cases by count and isShow. A count of 0 that is shown gives an 8dp dot
        // with no text, a positive count that is shown gives a 20dp badge with the number, and
        // isShow false hides the badge. A negative count matches no branch, so the badge stays
        // hidden. For example, setMessage(1, 3, true) shows "3" on tab 1.
        if (message != null) {
            if (message.count == 0 && message.isShow) {
                badgeView.setLayoutParams(new FrameLayout.LayoutParams(GUtils.dip2px(8), GUtils.dip2px(8)));
                badgeView.setVisibility(View.VISIBLE);
                badgeTitleView.setYBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_TOP, UIUtil.dip2px(context, 5)));
            } else if (message.count == 0 && !message.isShow) {
                badgeView.setVisibility(View.GONE);
            } else if (message.count > 0 && message.isShow) {
                badgeView.setLayoutParams(new FrameLayout.LayoutParams(GUtils.dip2px(20), GUtils.dip2px(20)));
                badgeView.setVisibility(View.VISIBLE);
                badgeView.setText(message.count + "");
                badgeTitleView.setYBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_TOP, UIUtil.dip2px(context, 5)));
            } else if (message.count > 0 && !message.isShow) {
                badgeView.setVisibility(View.GONE);
            }
        }

        // Keeps the badge when its tab is selected; it goes away only after a setMessage with
        // isShow false.
        badgeTitleView.setAutoCancelBadge(false);
        return badgeTitleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        // No indicator is drawn under the menu tabs.
        return null;
    }

    /**
     * Stores a count of 0, which shows as a plain dot when isShow is true.
     */
    public void setMessage(int index, boolean isShow) {
        setMessage(index, 0, isShow);
    }

    /**
     * Each call stores a new Message. notifyDataSetChanged is needed because the badge is applied
     * only while getTitleView builds the tab.
     */
    public void setMessage(int index, int count, boolean isShow) {
        Message message = new Message();
        {
            message.count = count;
            message.isShow = isShow;
        }
        msgs.put(index, message);
        notifyDataSetChanged();
    }

    /**
     * Badge state for one tab: count is the number shown, with 0 meaning a dot, and isShow turns
     * the badge on or off.
     */
    public static class Message implements Serializable {
        private static final long serialVersionUID = 1L;
        public int count = 0;
        public boolean isShow = false;
    }

    /**
     * Receives the tab index on click; MessageTitlesAdapter uses the same interface.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

}
