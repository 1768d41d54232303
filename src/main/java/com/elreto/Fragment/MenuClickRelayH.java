/*
 * Relays each menu click from the home icon adapter to the held HomeFragment's openService,
 * passing the type through untouched.
 */
package com.elreto.Fragment;

import com.elreto.adapter.AdapterHomeTopIcon;

public final class MenuClickRelayH implements AdapterHomeTopIcon.OnClickMenuListener
{
	public final HomeFragment fragment;

	public MenuClickRelayH(HomeFragment fragment)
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
