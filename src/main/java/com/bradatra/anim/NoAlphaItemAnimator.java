package com.bradatra.anim;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;

/**
 * Item animator without the alpha fades: changed items are rebound in place instead of
 * cross-faded, and added items appear at once. Removes and moves still animate.
 */
public class NoAlphaItemAnimator extends DefaultItemAnimator {

    public NoAlphaItemAnimator(RecyclerView recyclerView) {
        setSupportsChangeAnimations(false);
    }

    @Override
    public boolean animateAdd(RecyclerView.ViewHolder holder) {
        holder.itemView.setAlpha(1f);
        dispatchAddFinished(holder);
        return false;
    }
}
