/*
 * A Keyboard whose keys are built as KeyboardKey, with KeyIconDrawable and KeyPreviewDrawable
 * filling in for keys that have no icon in the XML. While parsing, a key whose first code is
 * KEYCODE_CANCEL becomes the action key. applyKeyStyle and setIconFromText then restyle that key,
 * from the editor's imeOptions or from text drawn into a bitmap.
 */
package com.dorrorel.keyboard;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.inputmethodservice.Keyboard;
import android.view.inputmethod.EditorInfo;

import com.dorrorel.text.TextBitmapFactory;
import com.dorrorel.weghit.R;

public final class UyghurKeyboard extends Keyboard {
	private KeyboardKey actionKey;
	private Context context;

	public UyghurKeyboard(Context context, int xmlLayoutResId) {
		super(context, xmlLayoutResId);
		this.context = context;
	}

	/**
	 * Set action key's image according to the value of imeOptions.
	 */
	final void applyKeyStyle(Resources resources, int imeOpts) {

		// With no cancel-code key in the layout, nothing is restyled.
		if (actionKey != null) {
			// The mask keeps the action bits and the no-enter flag. If that flag is set, the value
			// matches no case, so the return icon is used; for example, IME_ACTION_SEARCH with
			// IME_FLAG_NO_ENTER_ACTION falls to default, and so does IME_ACTION_DONE.
			switch ((EditorInfo.IME_MASK_ACTION | EditorInfo.IME_FLAG_NO_ENTER_ACTION) & imeOpts) {
			case EditorInfo.IME_ACTION_NEXT:
				// NEXT, GO and SEND clear the icon and preview but leave the label as it was.
				actionKey.iconPreview = null;
				actionKey.icon = null;
				break;
			case EditorInfo.IME_ACTION_SEARCH:
				actionKey.label = "\u0645\u06d5\u0646";
				break;
			case EditorInfo.IME_ACTION_GO:
				actionKey.iconPreview = null;
				actionKey.icon = null;
				break;
			case EditorInfo.IME_ACTION_SEND:
				actionKey.iconPreview = null;
				actionKey.icon = null;
				break;
			default:
				// The label is cleared so the return icon is what the key shows.
				actionKey.icon = resources
						.getDrawable(R.drawable.sym_keyboard_return);
				actionKey.label = null;
				break;
			}

		}
	}

	/**
	 * Set action key's image
	 */
	public final void setIconFromText(String iconText) {
		// Requires that the layout produced an action key, since actionKey is used without a
		// check; the same drawable serves as icon and preview.
		Bitmap resultBitmap = TextBitmapFactory.renderText(context, iconText);
		BitmapDrawable drawable = new BitmapDrawable(context.getResources(),
				resultBitmap);
		actionKey.icon = drawable;
		actionKey.iconPreview = drawable;
	}

	@Override
	protected final Keyboard.Key createKeyFromXml(Resources resources,
			Keyboard.Row keyboardRow, int x, int y, XmlResourceParser parser) {
		KeyboardKey key = new KeyboardKey(resources, keyboardRow, x, y, parser);

		// Only keys without an XML icon get the generated drawables, so icons from the layout are
		// kept.
		if (key.icon == null) {
			key.icon = new KeyIconDrawable(key);
			key.iconPreview = new KeyPreviewDrawable(key);
		}

		// If several keys carry KEYCODE_CANCEL, the last one parsed becomes the action key.
		if (key.codes[0] == KEYCODE_CANCEL) {
			actionKey = key;
		}

		return key;
	}

}
