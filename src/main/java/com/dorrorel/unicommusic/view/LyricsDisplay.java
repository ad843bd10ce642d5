/*
 * Marker interface with no methods, implemented by LrcView.
 */
package com.dorrorel.unicommusic.view;

public interface LyricsDisplay {
}
