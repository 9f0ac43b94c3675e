/*
 * Mutable int box; the no-arg constructor leaves value at 0, the same as IntValue(0).
 */
package com.telrotia.jinwanlicai.event;

public class IntValue {

	private int value;

	public IntValue(int value) {
		super();
		this.value = value;
	}

	public IntValue() {
		super();
	}

	public int getValue() {
		return value;
	}

	public void setValue(int value) {
		this.value = value;
	}

}
