/*
 * Handles taps on the follow screen, with one listener instance per control and the int given at
 * construction choosing the reaction. The reactions are opening the drawer, navigating up, going
 * to the send or receive screens, or sliding the info panel in or out. The slide keeps its state
 * in the panel's view tag, which FollowObserver also writes, so both classes rely on "1" meaning
 * slid out and "0" meaning shown.
 */
package app.callbacks;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.branotec.movecoin2.MainActivity;
import com.branotec.movecoin2.R;
import com.branotec.movecoin2.ui.FollowNewFragment;

public final class FollowClickListener implements View.OnClickListener {

    public final int action;
    public final FollowNewFragment fragment;

    public FollowClickListener(FollowNewFragment targetFragment, int clickType) {
        this.action = clickType;
        this.fragment = targetFragment;
    }

    @Override
    public final void onClick(View view) {
        // Codes 0 to 4 select the reactions below; any other value falls back to navigating up,
        // the same as code 1.
        switch (action) {
            case 0:
                ((MainActivity) fragment.getActivity()).toggleDrawer();
                break;
            case 1:
                fragment.bindingHelper.navigateUp();
                break;
            case 2:
                fragment.bindingHelper.navigate(R.id.action_navigation_follow_to_navigation_send, null);
                break;
            case 3:
                fragment.bindingHelper.navigate(R.id.action_navigation_follow_to_navigation_receive, null);
                break;
            case 4:
                // Tag "1" marks the panel as slid out of view
                if (fragment.binding.infoPanel.panel.getTag().equals("1")) {
                    // Slide the panel back into view
                    View vvi = fragment.binding.infoPanel.panel;
                    int[] location = new int[2];
                    vvi.getLocationOnScreen(location);
                    // A single target value animates translationX from wherever the panel is now
                    // back to 0 over 1000 ms; SlideAnimatorListener receives the animator and 1
                    // for this direction.
                    ObjectAnimator mAnimator = ObjectAnimator.ofFloat(vvi, "translationX", 0);
                    mAnimator.setDuration(1000);
                    mAnimator.setRepeatMode(ValueAnimator.REVERSE);
                    mAnimator.addListener(new SlideAnimatorListener(mAnimator,1));
                    mAnimator.start();
                    // The tag flips as the animation starts, not when it ends, so a second tap
                    // during the slide already sees the new state and animates back from the
                    // current position.
                    fragment.binding.infoPanel.panel.setTag("0");
                } else {
                    // Slide the panel out to the left by the container's width
                    ConstraintLayout cltm = fragment.binding.container;
                    // The container width sets how far the panel moves: with a width of 1080 px
                    // the panel ends at translationX -1080. A width of 0, read before layout,
                    // would leave the panel where it is.
                    int w = cltm.getWidth();
                    ConstraintLayout clsett = fragment.binding.infoPanel.panel;
                    int[] locatio = new int[2];
                    clsett.getLocationOnScreen(locatio);
                    // Same animation the other way; the listener receives 0 for the slide-out.
                    ObjectAnimator mAnimator = ObjectAnimator.ofFloat(clsett, "translationX", -w);
                    mAnimator.setDuration(1000);
                    mAnimator.setRepeatMode(ValueAnimator.REVERSE);
                    mAnimator.addListener(new SlideAnimatorListener(mAnimator,0));
                    mAnimator.start();
                    fragment.binding.infoPanel.panel.setTag("1");
                }
                break;
            default:
                fragment.bindingHelper.navigateUp();
                break;
        }
    }
}
