/*
 * Adapter for the category list, reading its rows straight from CategoryFragment.itemList. Items
 * with itemType 0 get the full row with name, album count and cover image; any other itemType,
 * such as the 2 used for category headers, gets a title row. Rows are recycled, with a
 * CategoryViewHolder stored as each row's tag.
 */
package com.dorrorel.unicommusic.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dorrorel.View.AlmasTextView;
import com.dorrorel.unicommusic.R;
import com.dorrorel.unicommusic.item.CatigoryData.Item;

final class CategoryAdapter extends BaseAdapter
{
	final CategoryFragment fragment;
	
	CategoryAdapter(CategoryFragment fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
	public int getCount()
	{
		return this.fragment.itemList.size();
	}
	
	@Override
	public Object getItem(int position)
	{
		return this.fragment.itemList.get(position);
	}
	
	@Override
	public long getItemId(int position)
	{
		return position;
	}
	
	@Override
	public int getViewTypeCount()
	{
		// With two view types the list reuses a row only at a position of the same type, so the
		// holder found on a reused row has the views that type fills.
		return 2;
	}
	
	@Override
	public int getItemViewType(int position)
	{
		Item item = this.fragment.itemList.get(position);
		// Example: itemType 0 maps to view type 1 (full row), and itemType 2 maps to view type 0
		// (title).
		return item.getItemType() == 0 ? 1 : 0;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		int type = getItemViewType(position);
		View row = convertView;
		Item item = this.fragment.itemList.get(position);
		CategoryViewHolder holder;
		if (row == null)
		{
			holder = new CategoryViewHolder();
			switch (type)
			{
			case 0:
				// Inflated with no parent, so the root layout parameters of the row layout are not
				// applied against the list.
				row = this.fragment.inflater.inflate(R.layout.listitem_category_title, null);
				holder.titleView = ((AlmasTextView) row.findViewById(R.id.txtTitle));
				break;
			case 1:
				row = this.fragment.inflater.inflate(R.layout.listitem_category_row, null);
				holder.nameView = ((AlmasTextView) row.findViewById(R.id.txtName));
				holder.countView = ((AlmasTextView) row.findViewById(R.id.txtCount));
				holder.coverView = ((ImageView) row.findViewById(R.id.imgCover));
			}
			
			row.setTag(holder);
		}
		else
		{
			holder = (CategoryViewHolder) row.getTag();
		}
		
		switch (type)
		{
		case 0:
			holder.titleView.setText(item.getName());
			break;
		case 1:
			holder.nameView.setText(item.getName());
			// count__format is filled with the album count as its only argument.
			holder.countView.setText(this.fragment.getString(R.string.count__format, new Object[] { item.getAlbum_Count() }));
			// The cover loads asynchronously with the fragment's shared options and listener; a
			// recycled image view is simply rebound to the new URL.
			this.fragment.imageLoader.displayImage(item.getImg_url(), holder.coverView, this.fragment.imageOptions, this.fragment.loadingListener);
			break;
		default:
			break;
		}
		
		return row;
	}
}
