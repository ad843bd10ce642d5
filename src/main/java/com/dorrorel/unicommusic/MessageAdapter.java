/*
 * Shows SelfInfo.UserInfo messages in XinXi_Activity as rows with a date, a title and a
 * description. The list passed to the constructor is kept by reference, so changes to it appear
 * after notifyDataSetChanged, and a null list makes getCount throw. Reused rows keep their three
 * text views in keyed tags, while the unkeyed tag holds the item bound to the row.
 */
package com.dorrorel.unicommusic;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dorrorel.View.AlmasTextView;
import com.dorrorel.unicommusic.item.SelfInfo;

import java.util.ArrayList;

final class MessageAdapter extends BaseAdapter {
	final XinXi_Activity activity;
	private ArrayList<SelfInfo.UserInfo> messages;

	public MessageAdapter(XinXi_Activity activity,
			ArrayList<SelfInfo.UserInfo> items) {
		this.activity = activity;
		this.messages = items;
	}

	public final int getCount() {
		return this.messages.size();
	}

	public final Object getItem(int position) {
		return this.messages.get(position);
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		SelfInfo.UserInfo info = this.messages.get(position);

		View view = convertView;
		AlmasTextView date;
		AlmasTextView detail;
		AlmasTextView title;

		if (view == null) {
			view = LayoutInflater.from(this.activity).inflate(
					R.layout.activity_xinxi_item, null);

			date = (AlmasTextView) view.findViewById(R.id.date);
			detail = (AlmasTextView) view.findViewById(R.id.detail);
			title = (AlmasTextView) view.findViewById(R.id.title);

			// Keyed tags hold the text views and leave the unkeyed tag free for the item. setTag
			// with a key needs a resource id, which the R.id values are.
			view.setTag(R.id.date, date);
			view.setTag(R.id.detail, detail);
			view.setTag(R.id.title, title);
		} else {
			date = ((AlmasTextView) view.getTag(R.id.date));
			detail = ((AlmasTextView) view.getTag(R.id.detail));
			title = ((AlmasTextView) view.getTag(R.id.title));
		}

		// Overwritten on every bind, so getTag on a recycled row returns the item it shows now,
		// not an earlier one.
		view.setTag(info);

		date.setText(info.getLocalTime());
		title.setText(info.getMsg_title());
		detail.setText(info.getMsg_des());

		return view;
	}
}
