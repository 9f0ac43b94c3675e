/*
 * Empty Serializable class; instances carry no data and can go wherever Serializable is required.
 */
package com.telrotia.jinwanlicai.bean;

import java.io.Serializable;

public class UserHongbaoViews implements Serializable{
}
