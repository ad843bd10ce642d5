/*
 * Feeds the fragment's artist list into a list view with alphabetical section headers. A section
 * is the upper-cased first character of an artist's order key, used as an int.
 * getSectionForPosition and getPositionForSection together decide which rows show a header, and
 * rows are recycled through ArtistRowHolder tags.
 */
package com.dorrorel.unicommusic.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.dorrorel.unicommusic.R;
import com.dorrorel.unicommusic.item.Artist;

final class ArtistListAdapter extends BaseAdapter implements SectionIndexer {

	ArtistListAdapter(ArtistFragment artistFragment) {
		this.fragment = artistFragment;
	}

	final ArtistFragment fragment;

	@Override
	public int getCount() {
		// Reads the fragment's list on every call, so the adapter keeps no copy and sees changes
		// once it is notified.
		return fragment.artists.size();
	}

	@Override
	public Object getItem(int position) {
		return fragment.artists.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getPositionForSection(int section) {
		// Scans linearly for the first artist whose order key starts with the section character.
		// For example, section 'B' (66) returns the index of the first "b..." or "B..." key, and
		// -1 if none matches. An empty order key throws from charAt(0).
		for (int i = 0; i < getCount(); i++) {
			String orderKey = fragment.artists.get(i).getOrder_key();
			char firstChar = orderKey.toUpperCase().charAt(0);
			if (firstChar == section) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public int getSectionForPosition(int position) {
		// The char is widened to int, the same value getPositionForSection compares against.
		return fragment.artists.get(position).getOrder_key().toUpperCase().charAt(0);
	}

	@Override
	public Object[] getSections() {
		return null;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ArtistRowHolder holder;
		Artist artist = fragment.artists.get(position);
		// The holder is built once per inflated row and stored as the view's tag, so recycled rows
		// skip the findViewById lookups.
		if (convertView == null) {
			holder = new ArtistRowHolder();
			convertView = fragment.inflater
					.inflate(R.layout.artist_list_row, null);
			holder.headerLayout = (RelativeLayout) convertView
					.findViewById(R.id.list_row_header_layout);
			holder.sectionHeader = (TextView) convertView
					.findViewById(R.id.list_row_header);
			holder.singerName = (TextView) convertView
					.findViewById(R.id.list_row_singer_name);
			holder.albumCount = (TextView) convertView
					.findViewById(R.id.list_row_musicnum);
			holder.cover = (ImageView) convertView.findViewById(R.id.cover);
			convertView.setTag(holder);
		} else {
			holder = (ArtistRowHolder) convertView.getTag();
		}
		// Only the first row of each section shows the section header
		if (position == getPositionForSection(getSectionForPosition(position))) {
			holder.sectionHeader.setVisibility(View.VISIBLE);
			// The header shows the row's full order key, not just its first character.
			holder.sectionHeader.setText(artist.getOrder_key());
		} else {
			holder.sectionHeader.setVisibility(View.GONE);
		}
		holder.singerName.setText(artist.getSinger_name());
		holder.albumCount.setText(fragment.getString(R.string.ulb_count,
				artist.getAlbum_count()));
		// Every row loads its cover with the same shared options and listener from the fragment.
		fragment.imageLoader.displayImage(artist.getImg_url(), holder.cover,
				fragment.displayOptions, fragment.imageLoadingListener);
		return convertView;
	}
}
