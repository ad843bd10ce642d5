/*
 * Scrolls the artist list to the section of the letter chosen on the side bar.
 */
package com.dorrorel.unicommusic.fragment;

import com.dorrorel.unicommusic.view.TextResultCallback;

final class ArtistSideBarListener implements TextResultCallback
{
	final ArtistFragment fragment;
	
	ArtistSideBarListener(ArtistFragment fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
	public void onTextEntered(String textForSection)
	{
		// Only the first character of the text is used; a result of -1 leaves the list where it
		// is.
		int pos = fragment.adapter.getPositionForSection(textForSection.charAt(0));
		if (pos != -1)
		{
			fragment.listView.setSelection(pos);
		}
	}
}
