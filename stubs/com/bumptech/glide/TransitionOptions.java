/*
 * Stand-in for Glide's TransitionOptions (see Glide): a cross-fade duration for one resource type.
 */
package com.bumptech.glide;

public abstract class TransitionOptions<CHILD extends TransitionOptions<CHILD, TranscodeType>, TranscodeType> {
    private int crossFadeDuration;

    @SuppressWarnings("unchecked")
    protected CHILD crossFade(int duration) {
        crossFadeDuration = duration;
        return (CHILD) this;
    }

    public int getCrossFadeDuration() {
        return crossFadeDuration;
    }
}
