package com.elreto.Beans;

/**
 * One menu tile or list row: an icon resource and its label.
 */
public class listview_data {
	public int photo;
	public String name;

	public listview_data(int photo, String name) {
		this.photo = photo;
		this.name = name;
	}

	public int getPhoto() {
		return photo;
	}

	public String getName() {
		return name;
	}
}
