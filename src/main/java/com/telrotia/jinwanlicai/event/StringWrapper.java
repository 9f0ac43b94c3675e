/*
 * Mutable String box; a null passed to the constructor or setter is stored and returned unchanged.
 */
package com.telrotia.jinwanlicai.event;

public class StringWrapper {

	private String value;

	public StringWrapper() {
		super();
	}

	public StringWrapper(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

}
