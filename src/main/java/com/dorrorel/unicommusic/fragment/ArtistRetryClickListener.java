/*
 * Retry button handler: it shows the loading view, hides the error view and loads again in mode 0
 * with the current pageIndex.
 */
package com.dorrorel.unicommusic.fragment;

import android.view.View;

final class ArtistRetryClickListener implements View.OnClickListener
{
	final ArtistFragment fragment;
	
	ArtistRetryClickListener(ArtistFragment fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v)
	{
		this.fragment.loadingLayout.setVisibility(View.VISIBLE);
		this.fragment.emptyStub.setVisibility(View.GONE);
		this.fragment.loadArtists(0);
	}
}
