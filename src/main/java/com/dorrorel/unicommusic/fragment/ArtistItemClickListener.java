/*
 * Opens AlbumGrimActivity for a tapped artist, passing the type tag "SINGGER", the singer id, and
 * the singer name as the screen title.
 */
package com.dorrorel.unicommusic.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dorrorel.unicommusic.AlbumGrimActivity;
import com.dorrorel.unicommusic.item.Artist;

final class ArtistItemClickListener implements AdapterView.OnItemClickListener
{
	final ArtistFragment fragment;
	
	ArtistItemClickListener(ArtistFragment fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// Positions at or past the artist count are ignored, so only rows that map to an artist
		// open a screen.
		if (position < fragment.artists.size())
		{
			Artist artist = fragment.artists.get(position);
			Intent intent = new Intent(this.fragment.getActivity(), AlbumGrimActivity.class);
			intent.putExtra("type", "SINGGER");
			intent.putExtra("id", artist.getSinger_id());
			intent.putExtra("title", artist.getSinger_name());
			this.fragment.startActivity(intent);
		}
	}
}
