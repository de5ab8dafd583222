/*
 * Feeds a ViewPager2 from the caller's fragment list, handing back the instance stored at each
 * position.
 */
package com.pellavia.www.company.nanfeng.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

/**
 * The video pager's pages: one given fragment per position.
 */
public class VideoPageAdapter extends FragmentStateAdapter {

    private final List<Fragment> fragments;

    public VideoPageAdapter(@NonNull FragmentActivity activity, List<Fragment> fragments) {
        super(activity);
        // Held, not copied; the count follows the caller's list.
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Returns the stored instance, not a new fragment, each time ViewPager2 asks for this
        // position.
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }
}
