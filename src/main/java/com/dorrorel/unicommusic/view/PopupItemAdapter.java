/*
 * List adapter that draws the rows of a PopupListWindow. Every call reads popup.items directly
 * instead of keeping its own copy, so the count and the row contents always follow the popup's
 * current list.
 */
package com.dorrorel.unicommusic.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dorrorel.View.AlmasTextView;
import com.dorrorel.unicommusic.R;

final class PopupItemAdapter extends BaseAdapter
{
	final PopupListWindow popup;

	PopupItemAdapter(PopupListWindow popup)
	{
		this.popup = popup;
	}

	public final int getCount()
	{
		return popup.items.size();
	}

	public final Object getItem(int position)
	{
		return popup.items.get(position);
	}

	public final long getItemId(int position)
	{
		// Every row reports id 0, so row ids cannot tell rows apart.
		return 0L;
	}

	public final View getView(int position, View view, ViewGroup viewGroup)
	{
		PopupItemViewHolder holder = null;
		// A row is inflated and its views are cached in a holder tag only when no recycled view is
		// passed in; a recycled row reuses its tag and only receives a new icon and title.
		if (view == null)
		{
			holder = new PopupItemViewHolder();
			// The row is inflated with a null parent, so the layout params on the row's XML root
			// are not applied.
			view = LayoutInflater.from(popup.context).inflate(R.layout.popupitem_main, null);
			holder.icon = (ImageView) view.findViewById(R.id.popupitem_main_img);
			holder.titleText = (AlmasTextView) view.findViewById(R.id.popupitem_main_title);
			view.setTag(holder);
		} 
		else
		{
			holder = (PopupItemViewHolder) view.getTag();
		}
		holder.icon.setImageResource(popup.items.get(position).getImg());
		holder.titleText.setText(popup.items.get(position).getTitle());
		return view;
	}
}
