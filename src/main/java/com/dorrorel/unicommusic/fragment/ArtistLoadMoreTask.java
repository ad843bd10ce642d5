/*
 * Runnable posted by the footer pull; it moves pageIndex on to the next page before loading in
 * mode 2, so the reply is appended.
 */
package com.dorrorel.unicommusic.fragment;

final class ArtistLoadMoreTask implements Runnable
{
	final ArtistFragment fragment;
	
	ArtistLoadMoreTask(ArtistFragment fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
	public void run()
	{
		fragment.pageIndex = fragment.pageIndex + 1;
		
		fragment.loadArtists(2);
	}
}
