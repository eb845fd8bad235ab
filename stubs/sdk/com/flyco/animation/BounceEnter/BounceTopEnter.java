// Stand-in for the FlycoAnimation library (not served here): only the members this app calls.
package com.flyco.animation.BounceEnter;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import com.flyco.animation.BaseAnimatorSet;

/**
 * Drops the view in from above with a small bounce.
 */
public class BounceTopEnter extends BaseAnimatorSet {

    public BounceTopEnter() {
        duration = 700;
    }

    @Override
    public void setAnimation(AnimatorSet set, View view) {
        float h = view.getResources().getDisplayMetrics().density * 250;
        set.playTogether(
                ObjectAnimator.ofFloat(view, "alpha", 0, 1, 1, 1),
                ObjectAnimator.ofFloat(view, "translationY", -h, 30, -10, 0));
    }
}
