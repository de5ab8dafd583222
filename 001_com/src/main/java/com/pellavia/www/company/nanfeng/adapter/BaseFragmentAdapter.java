/*
 * Backs a ViewPager with the caller's fragment list. Each position returns the fragment stored
 * there, and the count is the list's size.
 */
package com.pellavia.www.company.nanfeng.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages over a fixed list of fragments, all kept in memory.
 */
public class BaseFragmentAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments;

    public BaseFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
        // BEHAVIOR_SET_USER_VISIBLE_HINT keeps the setUserVisibleHint calls on page changes
        // instead of limiting pages' lifecycle to the current one.
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
        // The list is held, not copied, so the caller's later changes show through.
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
