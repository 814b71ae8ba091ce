/*
 * Animation callback that restarts the activity's zoomInAnimation on the dialog text view when the
 * animation it listens to ends. SplashAnimationListener does the opposite step, so the two can
 * keep alternating.
 */
package app.ui.listener;

import android.view.animation.Animation;

import com.sydano.nature.photo.editor.SplashExit.activity.SplashActivity;

/**
 * When the dialog text's zoom-out ends, starts its zoom-in again.
 */
public class ZoomOutAnimationListener implements Animation.AnimationListener {
    public final SplashActivity activity;

    public ZoomOutAnimationListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Reads the zoomInAnimation field directly, while the view still comes from the static
        // accessor.
        SplashActivity.getDialogTextView(activity).startAnimation(activity.zoomInAnimation);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
