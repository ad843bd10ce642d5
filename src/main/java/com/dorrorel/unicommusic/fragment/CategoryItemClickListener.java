/*
 * Opens AlbumGrimActivity for a tapped category item, passing the "CATIGORT" type tag, the item's
 * type as catid, its id, and its name as the title.
 */
package com.dorrorel.unicommusic.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dorrorel.unicommusic.AlbumGrimActivity;
import com.dorrorel.unicommusic.item.CatigoryData.Item;

final class CategoryItemClickListener implements AdapterView.OnItemClickListener
{
	final CategoryFragment fragment;
	
	CategoryItemClickListener(CategoryFragment fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// Positions past the list are ignored, and header rows, marked with itemType 2, open
		// nothing.
		if (position < fragment.itemList.size())
		{
			Item item = fragment.itemList.get(position);
			if (item.getItemType() != 2)
			{
				Intent intent = new Intent(fragment.getActivity(), AlbumGrimActivity.class);
				intent.putExtra("type", "CATIGORT");
				intent.putExtra("catid", item.getType());
				intent.putExtra("id", item.getId());
				intent.putExtra("title", item.getName());
				fragment.startActivity(intent);
			}
		}
	}
}
