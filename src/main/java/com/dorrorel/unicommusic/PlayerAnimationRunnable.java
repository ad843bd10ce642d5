/*
 * Wraps an AnimationDrawable so that starting it can be queued as a Runnable. run calls start on
 * the animation and does not use the stored activity.
 */
package com.dorrorel.unicommusic;

import android.graphics.drawable.AnimationDrawable;

final class PlayerAnimationRunnable implements Runnable {
    final PlayerActivity activity;
    private final AnimationDrawable animation;

    PlayerAnimationRunnable(PlayerActivity playerActivity, AnimationDrawable frameAnimation) {
        activity = playerActivity;
        animation = frameAnimation;
    }

    public final void run() {
        animation.start();
    }
}
