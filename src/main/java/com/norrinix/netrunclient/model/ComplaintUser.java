package com.norrinix.netrunclient.model;

import java.util.List;

/**
 * The complaint types, subtypes and priorities a complaint can be filed with.
 */
public class ComplaintUser {

	private List<Type> type;

	private List<Subtype> subtype;

	private List<Priority> priority;

	public List<Type> getType() {
		return type;
	}

	public List<Subtype> getSubtype() {
		return subtype;
	}

	public List<Priority> getPriority() {
		return priority;
	}
}
