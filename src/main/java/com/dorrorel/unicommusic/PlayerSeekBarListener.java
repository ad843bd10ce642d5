package com.dorrorel.unicommusic;

import android.widget.SeekBar;

final class PlayerSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final PlayerActivity activity;

    PlayerSeekBarListener(PlayerActivity playeractivity) {
        activity = playeractivity;
    }

    /**
     * Only user drags (flag true) seek, and only once the player is prepared and ready. Progress
     * set in code never triggers a seek.
     */
    public final void onProgressChanged(SeekBar seekbar, int i, boolean flag) {
        try {
            if (flag && UnicomeApplication.getInstance().getMusicService().isPlayerPrepared() && UnicomeApplication.getInstance().getMusicService().isReady())
                UnicomeApplication.getInstance().getMusicService().seek((long) seekbar.getProgress());
        } catch (Exception exception) {
        }
    }

    public final void onStartTrackingTouch(SeekBar seekbar) {
    }

    public final void onStopTrackingTouch(SeekBar seekbar) {
    }
}
