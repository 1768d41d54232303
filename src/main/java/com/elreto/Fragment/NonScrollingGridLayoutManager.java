/*
 * A grid layout manager whose canScrollVertically always returns false, so the grid itself never
 * scrolls vertically.
 */
package com.elreto.Fragment;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

public final class NonScrollingGridLayoutManager extends GridLayoutManager
{
	public NonScrollingGridLayoutManager(Context context, int spanCount)
	{
		super(context, spanCount);
	}

	@Override
	public final boolean canScrollVertically()
	{
		return false;
	}
}
