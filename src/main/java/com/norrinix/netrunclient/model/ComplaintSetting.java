package com.norrinix.netrunclient.model;

/**
 * One complaint setting: its id and its name.
 */
public class ComplaintSetting {

	private String setting_id;

	private String setting_name;

	public String getSetting_id() {
		return setting_id;
	}

	public String getSetting_name() {
		return setting_name;
	}
}
