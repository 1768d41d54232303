/*
 * Adapts a HomeFragment to the home icon adapter's menu listener, passing every clicked type
 * unchanged to openService.
 */
package com.elreto.Fragment;

import com.elreto.adapter.AdapterHomeTopIcon;

public final class MenuClickRelayF implements AdapterHomeTopIcon.OnClickMenuListener
{
	public final HomeFragment fragment;

	public MenuClickRelayF(HomeFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public final void onMenuClick(String type)
	{
		HomeFragment fragment = this.fragment;

		fragment.openService(type);
	}
}
