/*
 * Turns the category reply into the flat row list that CategoryAdapter draws. A network failure, a
 * reply that parses to null, or a result other than "10" shows the error view. On success each
 * category adds a header row and then its items to itemList, keeps its numeric type in
 * categoryTypes, and the list is shown.
 */
package com.dorrorel.unicommusic.fragment;

import android.view.View;

import com.dorrorel.unicommusic.item.CatigoryData;
import com.dorrorel.unicommusic.item.CatigoryData.Category;
import com.dorrorel.unicommusic.item.CatigoryData.Item;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.ArrayList;

final class CategoryRequestCallback extends RequestCallBack<String>
{
	final CategoryFragment fragment;
	
	CategoryRequestCallback(CategoryFragment fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
	public void onFailure(HttpException error, String message)
	{
		CategoryFragment.showLoadError(fragment);
	}
	
	@Override
	public void onSuccess(ResponseInfo<String> responseInfo)
	{
		CatigoryData data = new Gson().fromJson(responseInfo.result, CatigoryData.class);
		if ((data == null) || (!"10".contentEquals(data.getResult())))
		{
			CategoryFragment.showLoadError(this.fragment);
			return;
		}
		
		int size = data.getData().size();
		// categoryTypes is rebuilt on each success, with one type per category in response
		// order.
		fragment.categoryTypes = new ArrayList();
		for (int i = 0; i < size; i++)
		{
			Category category = data.getData().get(i);
			// Header row for the category, followed by its items
			Item item = data.getItem();
			// Type 2 marks the row as a header: the adapter draws it as a title and the click
			// listener ignores it.
			item.setItemType(2);
			item.setName(category.getName());
			fragment.itemList.add(item);
			// Example: two categories with 3 and 2 items append 7 rows (header, 3 items, header, 2
			// items), and categoryTypes gets 2 entries.
			fragment.itemList.addAll(category.getItems());
			fragment.categoryTypes.add(Integer.parseInt(category.getType()));
		}
		
		fragment.emptyStub.setVisibility(View.GONE);
		fragment.loadingLayout.setVisibility(View.GONE);
		fragment.listView.setVisibility(View.VISIBLE);
		
		fragment.adapter.notifyDataSetChanged();
	}
}
