/*
 * Holds a target array and a type code, and writes a supplied value into the array's first slot.
 */
package com.elreto.Fragment;

public final class OptionSetter
{
	public final int type;
	public final String[] values;

	public OptionSetter(String[] values, int type)
	{
		this.type = type;
		this.values = values;
	}

	public final void setValue(String value)
	{
		// Every case, default included, does the same write to values[0], so the type code never
		// changes the outcome; an empty array throws ArrayIndexOutOfBoundsException.
		switch (type)
		{
			case 0: {
				String[] values = this.values;

				values[0] = value;
				return;
			}

			case 1: {
				String[] values = this.values;

				values[0] = value;
				return;
			}

			case 2: {
				String[] values = this.values;

				values[0] = value;
				return;
			}

			case 3: {
				String[] values = this.values;

				values[0] = value;
				return;
			}

			case 4: {
				String[] values = this.values;

				values[0] = value;
				return;
			}

			case 5: {
				String[] values = this.values;

				values[0] = value;
				return;
			}

			default: {
				String[] values = this.values;

				values[0] = value;
				return;
			}
		}
	}
}
