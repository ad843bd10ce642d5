/*
 * Toggles a MusicInfo between its panel and its info view on each click. When the panel is hidden,
 * the panel replaces the info view. Otherwise the info view returns and refreshControls is called.
 * Any exception thrown while toggling is caught and ignored.
 */
package com.dorrorel.unicommusic.fragment;

import android.view.View;

final class MusicInfoToggleListener implements View.OnClickListener {
    final MusicInfo musicInfo;
    MusicInfoToggleListener(MusicInfo musicInfo) {
        this.musicInfo = musicInfo;
    }

    @Override
    public void onClick(View v) {
        try {
            if (musicInfo.panelView.getVisibility() == View.GONE) {
                musicInfo.infoView.setVisibility(View.GONE);
                musicInfo.panelView.setVisibility(View.VISIBLE);
            } else {
                musicInfo.panelView.setVisibility(View.GONE);
                musicInfo.infoView.setVisibility(View.VISIBLE);
                musicInfo.refreshControls();
            }
        } catch (Exception e) {
        }

    }
}
