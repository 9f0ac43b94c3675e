/*
 * Mutable String box whose field is package-private, so same-package code can bypass its
 * accessors.
 */
package com.telrotia.jinwanlicai.event;

public class StringBox {

	String value;

	public StringBox(String value) {
		super();
		this.value = value;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

}
