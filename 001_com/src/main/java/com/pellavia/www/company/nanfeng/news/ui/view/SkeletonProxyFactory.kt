package com.pellavia.www.company.nanfeng.news.ui.view

import unnamed.SkeletonProxy

// Initializer that creates the skeleton proxy of the header news list
object SkeletonProxyFactory :
    () -> SkeletonProxy {
    /**
     * Every call builds a new SkeletonProxy, so callers must cache it to share one instance.
     */
    override fun invoke(): SkeletonProxy {
        return SkeletonProxy()
    }
}
