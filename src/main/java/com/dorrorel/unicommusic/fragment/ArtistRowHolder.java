/*
 * Caches one artist row's child views so ArtistListAdapter looks them up only once per inflated
 * row.
 */
package com.dorrorel.unicommusic.fragment;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class ArtistRowHolder {
	RelativeLayout	headerLayout;
	TextView		sectionHeader;
	ImageView		cover;
	TextView		singerName;
	TextView		albumCount;
}
