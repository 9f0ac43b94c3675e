/*
 * Abstract list entry whose subclasses report one of four type codes, 0 to 3.
 */
package com.telrotia.jinwanlicai.bean;

public abstract class ManageBean {

	public abstract int getTypes();

	public static final int ITEM = 0;
	public static final int ITEM2 = 1;
	public static final int SECTION = 2;
	public static final int TQ = 3;
}
