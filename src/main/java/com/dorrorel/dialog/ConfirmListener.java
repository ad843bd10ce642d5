/*
 * Callback that ConfirmDialog calls when its yes button is clicked, just before the dialog
 * dismisses itself.
 */
package com.dorrorel.dialog;

public interface ConfirmListener {
	/**
	 * 点击确认时回调
	 */
	void onConfirm();
}
