/*
 * Static flags that ScanMusic sets once a scan is saved.
 */
package com.dorrorel.service;

public final class ScanState {
	public static boolean scanDone=false;
	public static boolean scanSaved=false;
}
