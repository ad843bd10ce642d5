/*
 * Applies one artist-page reply to ArtistFragment according to the mode it was created with. The
 * reply is parsed with Gson into ArtistData; a refresh replaces the list, a load-more appends to
 * it, and a first load checks the result code before showing the list. A network failure, or any
 * exception while a success is handled, ends the matching pull animation and then either shows the
 * error view on page 1 or steps pageIndex back.
 */
package com.dorrorel.unicommusic.fragment;

import android.view.View;

import com.dorrorel.unicommusic.item.ArtistData;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.Collections;

final class ArtistRequestCallback extends RequestCallBack<String>
{
	final ArtistFragment artistFragment;
	private final int mode;
	
	ArtistRequestCallback(ArtistFragment fragment, int mode)
	{
		this.artistFragment = fragment;
		this.mode = mode;
	}
	
	@Override
	public void onFailure(HttpException error, String message)
	{
		if (mode == 1)
		{
			artistFragment.refreshView.onHeaderRefreshComplete();
		}
		else if (mode == 2)
		{
			artistFragment.refreshView.onFooterRefreshComplete();
		}
		// Only a failure on page 1 shows the error view; later pages fail quietly, keep the
		// loaded list and are asked again by the next pull.
		if (artistFragment.pageIndex == 1)
		{
			artistFragment.showLoadError();
		}
		else
		{
			// Example: a load-more for page 3 fails, pageIndex drops to 2, and the next footer
			// pull asks for page 3 again.
			artistFragment.pageIndex--;
		}
	}
	
	@Override
	public void onSuccess(ResponseInfo<String> responseInfo)
	{
		try
		{
			ArtistData data = new Gson().fromJson(responseInfo.result, ArtistData.class);
			if (mode == 1)
			{
				// The list is cleared only after the reply has parsed, so a refresh whose JSON
				// fails to parse leaves the old list on screen.
				artistFragment.artists.clear();
				artistFragment.refreshView.onHeaderRefreshComplete();
			}
			else if (mode == 2)
			{
				artistFragment.refreshView.onFooterRefreshComplete();
			}
			else
			{
				// Only mode 0 checks for a null reply and the result code "10"; the other modes
				// read data directly, and anything thrown there goes to the catch below.
				if ((data == null) || (!"10".contentEquals(data.getResult())))
				{
					artistFragment.showLoadError();
					return;
				}
				
				artistFragment.listView.setVisibility(View.VISIBLE);
			}
			
			if ((data.getData() != null) && (data.getData().size() > 0))
			{
				artistFragment.artists.addAll(data.getData());
				// The whole list is re-sorted after each merge, so the artists of an appended page
				// mix into key order instead of staying at the end.
				Collections.sort(artistFragment.artists, artistFragment);
			}
			
			artistFragment.contentView.setVisibility(View.VISIBLE);
			artistFragment.refreshView.setVisibility(View.VISIBLE);
			artistFragment.loadingLayout.setVisibility(View.GONE);
			artistFragment.emptyStub.setVisibility(View.GONE);
			
			artistFragment.adapter.notifyDataSetChanged();
		}
		catch (Exception e)
		{
			// The same cleanup as onFailure, applied to any exception thrown while the reply was
			// handled.
			if (mode == 1)
			{
				artistFragment.refreshView.onHeaderRefreshComplete();
			}
			else if (mode == 2)
			{
				artistFragment.refreshView.onFooterRefreshComplete();
			}
			if (artistFragment.pageIndex == 1)
			{
				artistFragment.showLoadError();
			}
			else
			{
				artistFragment.pageIndex--;
			}
		}
	}
}
