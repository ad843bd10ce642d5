/*
 * Click listener that closes the owning AlbumGrimActivity whenever its view is tapped.
 */
package com.dorrorel.unicommusic;

import android.view.View;

final class AlbumGrimCloseListener implements View.OnClickListener {
	final AlbumGrimActivity activity;
	AlbumGrimCloseListener(AlbumGrimActivity albumGrimActivity) {
		activity = albumGrimActivity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
