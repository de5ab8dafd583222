// Stand-in for Skeleton (com.ethanhua.skeleton): the settings both skeleton builders share. No shimmer is drawn, so
// duration, color and angle (which only shape the shimmer) are taken without effect.
package com.ethanhua.skeleton;

abstract class SkeletonBuilder<B extends SkeletonBuilder<B>> {
    int mSkeletonLayoutResID;

    @SuppressWarnings("unchecked")
    public B load(int skeletonLayoutResID) {
        mSkeletonLayoutResID = skeletonLayoutResID;
        return (B) this;
    }

    @SuppressWarnings("unchecked")
    public B duration(int shimmerDuration) {
        return (B) this;
    }

    @SuppressWarnings("unchecked")
    public B color(int shimmerColor) {
        return (B) this;
    }

    @SuppressWarnings("unchecked")
    public B angle(int shimmerAngle) {
        return (B) this;
    }
}
