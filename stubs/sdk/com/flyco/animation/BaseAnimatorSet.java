// Stand-in for the FlycoAnimation library (not served here): only the members this app calls.
package com.flyco.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.view.View;

/**
 * An enter or exit animation played on a popup's view.
 */
public abstract class BaseAnimatorSet {

    protected long duration = 500;

    /** Fills the set with the animators for the view. */
    public abstract void setAnimation(AnimatorSet set, View view);

    /** Plays the animation on the view, then runs the end action (may be null). */
    public void playOn(View view, final Runnable onEnd) {
        AnimatorSet set = new AnimatorSet();
        setAnimation(set, view);
        set.setDuration(duration);
        if (onEnd != null) {
            set.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    onEnd.run();
                }
            });
        }
        set.start();
    }
}
