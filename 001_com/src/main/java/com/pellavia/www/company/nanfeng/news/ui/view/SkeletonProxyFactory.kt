package com.pellavia.www.company.nanfeng.news.ui.view

import unnamed.bj1

// Initializer that creates the skeleton proxy of the header news list
object `HeaderNewsListFragment$mSkeletonProxy$2`:
    () -> bj1 {
    /**
     * Every call builds a new bj1, so callers must cache it to share one instance.
     */
    override fun invoke(): bj1 {
        return bj1()
    }
}
