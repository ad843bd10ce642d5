/*
 * Shows a two-entry popup menu for the category whose row position is stored in the clicked view's
 * tag. The popup is built on the first click and reused afterwards. selectedPosition is saved
 * before the popup shows so that GeDanPopupItemListener, which reads it through this object, acts
 * on the right category. A click while the popup is open dismisses it.
 */
package com.dorrorel.unicommusic;

import android.view.View;

import com.dorrorel.unicommusic.item.PupopItem;
import com.dorrorel.unicommusic.view.PopupListWindow;

/** 每个歌单更多按钮的点击事件 */
final class GeDanMoreClickListener implements View.OnClickListener {
	final GeDan_Activity activity;
	PopupListWindow popupMenu;
	int selectedPosition;

	GeDanMoreClickListener(GeDan_Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		// The view must carry an Integer tag, as GeDanCategoryAdapter sets, or the unboxing cast
		// throws.
		selectedPosition = (Integer) v.getTag();
		if (popupMenu == null) {
			popupMenu = new PopupListWindow(activity);
			// Entry order matters: GeDanPopupItemListener treats index 0 as play-all and index 1
			// as delete.
			popupMenu.addItem(new PupopItem("قويۇش", R.drawable.more_alphbet),
					"-1");
			popupMenu.addItem(
					new PupopItem("\u0626\u06c6\u0686\u06c7\u0631\u06c7\u0634", R.drawable.more_alphbet), "-1");
			popupMenu
					.setItemClickListener(new GeDanPopupItemListener(this));
		}
		if (popupMenu.isShowing()) {
			popupMenu.dismiss();
		} else {
			popupMenu.showAt(v);
		}
	}
}
