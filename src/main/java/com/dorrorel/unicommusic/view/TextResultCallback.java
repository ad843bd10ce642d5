/*
 * Single-method callback that hands back one entered string of text.
 */
package com.dorrorel.unicommusic.view;

public interface TextResultCallback {
     void onTextEntered(String text);
}
