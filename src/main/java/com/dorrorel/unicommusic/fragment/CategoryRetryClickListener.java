/*
 * Retry button handler: it shows the loading view, hides the error view and asks for the
 * categories again through loadCategories.
 */
package com.dorrorel.unicommusic.fragment;

import android.view.View;

final class CategoryRetryClickListener implements View.OnClickListener
{
	final CategoryFragment fragment;
	
	CategoryRetryClickListener(CategoryFragment fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v)
	{
		fragment.loadingLayout.setVisibility(View.VISIBLE);
		fragment.emptyStub.setVisibility(View.GONE);
		fragment.loadCategories();
	}
}
