/*
 * Animation callback that starts the zoom-out animation on the dialog text view whenever the
 * animation it listens to ends. ZoomOutAnimationListener does the reverse, so the two can keep
 * alternating.
 */
package app.ui.listener;

import android.view.animation.Animation;

import com.sydano.nature.photo.editor.SplashExit.activity.SplashActivity;

/**
 * When the dialog text's zoom-in ends, starts its zoom-out.
 */
public class SplashAnimationListener implements Animation.AnimationListener {
    public final SplashActivity activity;

    public SplashAnimationListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Both the view and the animation are fetched from the activity through static accessors
        // at the moment the animation ends.
        SplashActivity.getDialogTextView(activity).startAnimation(SplashActivity.getZoomOutAnimation(activity));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
