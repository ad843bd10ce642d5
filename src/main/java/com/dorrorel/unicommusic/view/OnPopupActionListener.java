/*
 * Callback that PopupCloseListener runs after it dismisses a BottomPopupWindow.
 */
package com.dorrorel.unicommusic.view;

public interface OnPopupActionListener {

	/**
	 * 点击按钮关闭弹窗后回调
	 */
	void onAction();

}
