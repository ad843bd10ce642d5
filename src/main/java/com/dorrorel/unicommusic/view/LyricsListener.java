/*
 * Empty interface; LrcView keeps a field of this type.
 */
package com.dorrorel.unicommusic.view;

public interface LyricsListener {
}
