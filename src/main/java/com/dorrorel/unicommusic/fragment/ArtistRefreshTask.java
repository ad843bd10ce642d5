/*
 * Runnable posted by the header pull; it resets pageIndex to 1 and loads in mode 1, so the reply
 * replaces the list.
 */
package com.dorrorel.unicommusic.fragment;

final class ArtistRefreshTask implements Runnable
{
	final ArtistFragment fragment;
	
	ArtistRefreshTask(ArtistFragment fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
	public void run()
	{
		fragment.pageIndex = 1;
		
		fragment.loadArtists(1);
	}
}
