/*
 * Label and icon for one dashboard shortcut; image holds an int reference, not an image object.
 */
package com.norrinix.netrunclient.model;

/**
 * One dashboard shortcut: its label and icon.
 */
public class GridViewModel {

	private String optionName;

	private int image;

	public String getOptionName() {
		return optionName;
	}

	public void setOptionName(String optionName) {
		this.optionName = optionName;
	}

	public int getImage() {
		return image;
	}

	public void setImage(int image) {
		this.image = image;
	}
}
