/*
 * Mutable String holder whose two constructors differ only in whether value starts null.
 */
package com.telrotia.jinwanlicai.event;

public class StringValue {

	private String value;

	public StringValue() {
		super();
	}

	public StringValue(String value) {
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
