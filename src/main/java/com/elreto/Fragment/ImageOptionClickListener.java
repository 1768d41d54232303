/*
 * On click, opens the image picker for one of two image views held by a TopupRequests object,
 * passing an OptionSetter whose setValue writes into options[0].
 */
package com.elreto.Fragment;

import android.view.View;
import android.widget.ImageView;

import com.norvalia.AsyncLib.TopupRequests;
import com.elreto.HomePage;

public final class ImageOptionClickListener implements View.OnClickListener
{
	public final int type;
	public final TopupRequests view;
	public final String[] options;

	public ImageOptionClickListener(TopupRequests view, String[] options, int type)
	{
		this.type = type;
		this.view = view;
		this.options = options;
	}

	@Override
	public final void onClick(View v)
	{
		// Type 0 uses basePage with setter type 1; every other type uses spareObjectD with setter
		// type 2, cast to ImageView in both cases.
		switch (type)
		{
			case 0: {
				HomePage.asyncTask.pickImage((ImageView) view.basePage, new OptionSetter(options, 1));
				return;
			}

			default: {
				HomePage.asyncTask.pickImage((ImageView) view.spareObjectD, new OptionSetter(options, 2));
				return;
			}
		}
	}
}
