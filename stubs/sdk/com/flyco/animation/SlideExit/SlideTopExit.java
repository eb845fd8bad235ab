// Stand-in for the FlycoAnimation library (not served here): only the members this app calls.
package com.flyco.animation.SlideExit;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import com.flyco.animation.BaseAnimatorSet;

/**
 * Slides the view up out of sight while fading it.
 */
public class SlideTopExit extends BaseAnimatorSet {

    @Override
    public void setAnimation(AnimatorSet set, View view) {
        float h = view.getResources().getDisplayMetrics().density * 250;
        set.playTogether(
                ObjectAnimator.ofFloat(view, "translationY", 0, -h),
                ObjectAnimator.ofFloat(view, "alpha", 1, 0));
    }
}
