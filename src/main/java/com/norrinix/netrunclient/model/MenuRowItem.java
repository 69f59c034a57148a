package com.norrinix.netrunclient.model;

/**
 * One drawer entry, known by its label.
 */
public class MenuRowItem {

	private String menuName;

	public String getMenuName() {
		return menuName;
	}

	public void setMenuName(String menuName) {
		this.menuName = menuName;
	}
}
