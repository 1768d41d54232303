/*
 * On click, opens the image picker for one of five image views in a ScrollFormBinding, passing an
 * OptionSetter whose setValue writes into options[0].
 */
package com.elreto.Fragment;

import android.view.View;

import com.elreto.HomePage;
import com.elreto.databinding.ScrollFormBinding;

public final class OptionClickListener implements View.OnClickListener
{
	public final int type;
	public final ScrollFormBinding binding;
	public final String[] options;

	public OptionClickListener(ScrollFormBinding binding, String[] options, int type)
	{
		this.type = type;
		this.binding = binding;
		this.options = options;
	}

	@Override
	public final void onClick(View v)
	{
		// Types 0 to 3 pick image1 to image4 with setter types 3, 5, 0 and 4; any other type picks
		// image5 with setter type 6.
		switch (type)
		{
			case 0: {
				HomePage.asyncTask.pickImage(binding.image1, new OptionSetter(options, 3));
				return;
			}

			case 1: {
				HomePage.asyncTask.pickImage(binding.image2, new OptionSetter(options, 5));
				return;
			}

			case 2: {
				HomePage.asyncTask.pickImage(binding.image3, new OptionSetter(options, 0));
				return;
			}

			case 3: {
				HomePage.asyncTask.pickImage(binding.image4, new OptionSetter(options, 4));
				return;
			}

			default: {
				HomePage.asyncTask.pickImage(binding.image5, new OptionSetter(options, 6));
				return;
			}
		}
	}
}
