/*
 * Routes a back press from a fragment down to its child fragments, so the one now showing can
 * consume it before the host does.
 */
package com.pellavia.www.company.nanfeng.utils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.pellavia.www.company.nanfeng.base.HandleBackInterface;

import java.util.List;

/**
 * Offers a back press to the visible child fragments, newest first.
 */
public class HandleBackUtil {

    /**
     * @return true when a child fragment handled the back press
     */
    public static boolean handleBackPress(Fragment fragment) {
        return handleBackPress(fragment.getChildFragmentManager());
    }

    private static boolean handleBackPress(FragmentManager fragmentManager) {
        List<Fragment> fragments = fragmentManager.getFragments();
        // Walks the list from its end, so the most recently added child is asked first.
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment child = fragments.get(i);
            // A child is asked only when it is visible, has the user-visible hint and implements
            // HandleBackInterface; the first one returning true stops the search.
            if (child != null && child.isVisible() && child.getUserVisibleHint()
                    && child instanceof HandleBackInterface
                    && ((HandleBackInterface) child).onBackPressed()) {
                return true;
            }
        }
        return false;
    }
}
