/*
 * Mutable pair of an int and a String. The no-arg constructor leaves number at 0 and text null, so
 * callers set both afterwards.
 */
package com.telrotia.jinwanlicai.event;

public class IntStringPair {

	private int number;
	private String text;

	public IntStringPair(int number, String text) {
		super();
		this.number = number;
		this.text = text;
	}

	public IntStringPair() {
		super();
	}

	public int getNumber() {
		return number;
	}

	public void setNumber(int number) {
		this.number = number;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

}
