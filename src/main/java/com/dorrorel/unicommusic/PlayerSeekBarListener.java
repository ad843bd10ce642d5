package com.dorrorel.unicommusic;

import android.widget.SeekBar;

final class PlayerSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final PlayerActivity activity;

    PlayerSeekBarListener(PlayerActivity playerActivity) {
        activity = playerActivity;
    }

    /**
     * Only user drags (fromUser true) seek, and only once the player is prepared and ready. Progress
     * set in code never triggers a seek.
     */
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        try {
            if (fromUser && UnicomeApplication.getInstance().getMusicService().isPlayerPrepared() && UnicomeApplication.getInstance().getMusicService().isReady())
                UnicomeApplication.getInstance().getMusicService().seek(seekBar.getProgress());
        } catch (Exception exception) {
        }
    }

    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
