/*
 * Holds one row shown in the app's lists: a contact name and number, plus optional blocked, active
 * and count values. Each constructor sets only its own arguments, so left-out Boolean fields stay
 * null and count stays 0. Name and number have no setters and are fixed once built.
 */
package com.drarerio.callblockerfree;

public class BlockedEntry {

	private String name;
	private String number;
	/**
	 * Boxed Boolean, null unless a constructor or setter gave it a value, so callers that unbox it
	 * must expect null.
	 */
	Boolean blocked;
	Boolean active;
	int count;

	public BlockedEntry() {
	}

	public BlockedEntry(String name, String number) {

		this.name = name;
		this.number = number;
	}

	public BlockedEntry(String name, String number, int count) {

		this.name = name;
		this.number = number;
		this.count = count;
	}

	public BlockedEntry(String name, String number, Boolean blocked) {

		this.name = name;
		this.number = number;
		this.blocked = blocked;

	}

	public BlockedEntry(String name, String number, Boolean blocked, Boolean active) {

		this.name = name;
		this.number = number;
		this.blocked = blocked;
		this.active = active;

	}

	public BlockedEntry(String name, String number, Boolean blocked, Boolean active, int count) {

		this.name = name;
		this.number = number;
		this.blocked = blocked;
		this.active = active;
		this.count = count;
	}

	public Boolean getBlocked() {
		return blocked;
	}

	public void setBlocked(Boolean blocked) {
		this.blocked = blocked;
	}

	public int getCount() {
		return count;
	}

	public void setActive(Boolean active) {
		this.active = active;
	}

	public Boolean getActive() {
		return active;
	}

	public String getName() {

		return this.name;
	}

	public String getNumber() {

		return this.number;
	}

}
