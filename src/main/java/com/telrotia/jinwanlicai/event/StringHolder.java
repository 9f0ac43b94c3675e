/*
 * Mutable String box; the no-arg constructor leaves value null, so getValue returns null until it
 * is set.
 */
package com.telrotia.jinwanlicai.event;

public class StringHolder {

	private String value;

	public StringHolder() {
		super();
	}

	public StringHolder(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

}
