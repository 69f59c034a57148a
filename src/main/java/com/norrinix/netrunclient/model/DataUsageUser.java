/*
 * Holds one usage-session record as seven strings: MAC and IP address, accounting start and stop
 * times, use time, and download and upload amounts.
 */
package com.norrinix.netrunclient.model;

public class DataUsageUser {

	private String macaddress;

	/**
	 * The start and stop times are unparsed strings. An empty or null stop time is stored exactly
	 * as given.
	 */
	private String acctstarttime;

	private String usetime;

	/**
	 * Download and upload are text, not numbers, so totals or comparisons must parse them first.
	 * No unit is fixed here.
	 */
	private String download;

	private String ipaddress;

	private String acctstoptime;

	private String upload;

	public String getMacaddress() {
		return macaddress;
	}

	public void setMacaddress(String macaddress) {
		this.macaddress = macaddress;
	}

	public String getAcctstarttime() {
		return acctstarttime;
	}

	public void setAcctstarttime(String acctstarttime) {
		this.acctstarttime = acctstarttime;
	}

	public String getUsetime() {
		return usetime;
	}

	public void setUsetime(String usetime) {
		this.usetime = usetime;
	}

	public String getDownload() {
		return download;
	}

	public void setDownload(String download) {
		this.download = download;
	}

	public String getIpaddress() {
		return ipaddress;
	}

	public void setIpaddress(String ipaddress) {
		this.ipaddress = ipaddress;
	}

	public String getAcctstoptime() {
		return acctstoptime;
	}

	public void setAcctstoptime(String acctstoptime) {
		this.acctstoptime = acctstoptime;
	}

	public String getUpload() {
		return upload;
	}

	public void setUpload(String upload) {
		this.upload = upload;
	}

}
