/*
 * Presents the fragment's treeNodes as an expandable list in which every group has exactly one
 * child, a grid of that group's albums. Group rows show the node title. The child's grid is tagged
 * with its group position, so onItemClick can map a tapped cell back to its album and open the
 * album detail activity. The list lives on the fragment rather than here and is replaced through
 * setTreeNodes.
 */
package com.dorrorel.unicommusic.fragment;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.dorrorel.View.MyGridView;
import com.dorrorel.unicommusic.MusicListDetailActivity;
import com.dorrorel.unicommusic.R;
import com.dorrorel.unicommusic.item.Album;
import com.dorrorel.unicommusic.item.TreeNode;

import java.util.ArrayList;

final class TreeNodeAdapter extends BaseExpandableListAdapter implements
		AdapterView.OnItemClickListener {

	final ExpandableHomeFragment	fragment;

	public TreeNodeAdapter(ExpandableHomeFragment fragment) {
		this.fragment = fragment;
		// The fragment starts with an empty list, so group counts are 0 until setTreeNodes
		// supplies data.
		fragment.treeNodes = new ArrayList<TreeNode.Node>();
	}

	public final void setTreeNodes(ArrayList<TreeNode.Node> treeNodes) {
		fragment.treeNodes = treeNodes;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// With one child per group, childPosition is always 0, so every child id is 0.
		// hasStableIds returns false, so the list does not rely on these ids.
		return groupPosition * childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		GridHolder holder;
		if (convertView == null) {
			holder = new GridHolder(this);
			convertView = fragment.inflater.inflate(R.layout.expandablelist_item, null);
			holder.gridView = (MyGridView) convertView
					.findViewById(R.id.grid_album);
			convertView.setTag(holder);
			holder.gridView.setGravity(Gravity.CENTER);
			holder.gridView.setHorizontalSpacing(10);
		} else {
			holder = (GridHolder) convertView.getTag();
		}
		// A new AlbumAdapter is set on every bind, so a recycled grid always shows the current
		// group's albums.
		holder.gridView.setAdapter(new AlbumAdapter(fragment, 
				fragment.treeNodes.get(groupPosition).getItems()));
		// onItemClick receives this grid as its parent and reads this tag to find the node.
		holder.gridView.setTag(groupPosition);
		holder.gridView.setOnItemClickListener(this);
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// One child per group: the whole album grid.
		return 1;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groupPosition;
	}

	@Override
	public int getGroupCount() {
		return fragment.treeNodes == null ? 0 : fragment.treeNodes.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = fragment.inflater.inflate(R.layout.expandablelist_group, null);
			GroupViewHolder holder = new GroupViewHolder(this);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.expandable_group_title);
			convertView.setTag(holder);
		}
		// A position past the end of the list hides the row instead of throwing.
		if (groupPosition >= fragment.treeNodes.size()) {
			convertView.setVisibility(View.GONE);
		} else {
			convertView.setVisibility(View.VISIBLE);
			GroupViewHolder holder = (GroupViewHolder) convertView.getTag();
			holder.titleView.setText(fragment.treeNodes.get(groupPosition).getTitle());
		}
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return false;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		try {
			// The tag is the group position set in getChildView, and position is the cell index in
			// that group's items. Any failure, such as a missing tag or an index out of range, is
			// swallowed and the tap does nothing.
			int groupId = (Integer) parent.getTag();
			TreeNode.Node treeNode = fragment.treeNodes.get(groupId);
			final Album album = treeNode.getItems().get(position);
			if (treeNode != null) {
				Intent intent = new Intent(fragment.getActivity(),
						MusicListDetailActivity.class);
				intent.putExtra("keyalbumid",
						album.getAlbum_id());
				fragment.startActivity(intent);
			}
		} catch (Exception e) {
		}
	}

}
