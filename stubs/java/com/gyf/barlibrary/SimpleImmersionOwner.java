// Stand-in for ImmersionBar 2 (com.gyf.barlibrary): a fragment that sets up its bars when it becomes visible.
package com.gyf.barlibrary;

public interface SimpleImmersionOwner {
    void initImmersionBar();

    boolean immersionBarEnabled();
}
