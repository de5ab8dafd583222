/*
 * Feeds a ViewPager from its own copy of a fragment list. setData swaps the contents and notifies.
 * Because getItemPosition answers POSITION_NONE, the pager then drops each existing page and asks
 * getItem again.
 */
package com.pellavia.www.company.nanfeng.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages over a list of fragments that setData can replace; pages out of sight keep only their
 * state.
 */
public class BaseFragmentStateAdapter extends FragmentStatePagerAdapter {

    /**
     * Its own list: the constructor and setData copy into it, so the caller's list can change
     * later without touching what the pager shows.
     */
    private final List<Fragment> fragments = new ArrayList<>();

    public BaseFragmentStateAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
        this.fragments.addAll(fragments);
    }

    public void setData(List<Fragment> fragments) {
        this.fragments.clear();
        this.fragments.addAll(fragments);
        // Needed after the swap. Without it the pager keeps its old count and pages, and may ask
        // for a position past the new size.
        notifyDataSetChanged();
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

    /**
     * Every page is rebuilt after setData, since the fragments behind positions change.
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
}
