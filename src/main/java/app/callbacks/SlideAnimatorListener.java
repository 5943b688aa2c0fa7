package app.callbacks;

import android.animation.Animator;
import android.animation.ObjectAnimator;

/**
 * Listener of the info panel slide on the follow screen. Direction 1 slides the panel back in,
 * 0 slides it out; the tag is already set when the slide starts, so nothing is left to do here.
 */
public final class SlideAnimatorListener implements Animator.AnimatorListener {
    public final ObjectAnimator animator;
    public final int direction;

    public SlideAnimatorListener(ObjectAnimator animator, int direction) {
        this.animator = animator;
        this.direction = direction;
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animation) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animation) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationCancel(Animator animation) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationRepeat(Animator animation) {
    }
}
