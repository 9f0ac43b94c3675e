/*
 * Section list entry holding district and more strings, a flag, a key, an area number, a guide
 * image and a privilege switch. getTypes always reports ManageBean.SECTION, so any code switching
 * on that value treats every instance as a section.
 */
package com.telrotia.jinwanlicai.bean;

public class DistrictBean extends ManageBean {
	private String district;
	private String more;
	private int flag;

	public void setKey(String key) {
		this.key = key;
	}

	public String getKey() {
		return key;
	}

	private String key;

	public void setBorrowArea(int borrowArea) {
		this.borrowArea = borrowArea;
	}

	public int getBorrowArea() {
		return borrowArea;
	}

	private int borrowArea;

	public void setGuideImage(String guideImage) {
		this.guideImage = guideImage;
	}

	public String getGuideImage() {
		return guideImage;
	}

	private String guideImage;

	public void setPrivilege(boolean isPrivilege) {
		this.isPrivilege = isPrivilege;
	}

	public boolean isPrivilege() {
		return isPrivilege;
	}

	private boolean isPrivilege;

	/**
	 * The no-arg constructor leaves all strings null and the ints and the boolean at their zero
	 * values.
	 */
	public DistrictBean() {
	}

	public DistrictBean(String district, String more) {
		super();
		this.district = district;
		this.more = more;
	}

	public void setDistrict(String district) {
		this.district = district;
	}

	public void setMore(String more) {
		this.more = more;
	}

	public String getDistrict() {
		return district;
	}

	public String getMore() {
		return more;
	}

	public int getFlag() {
		return flag;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}

	/**
	 * Always 2, whatever the fields hold.
	 */
	@Override
	public int getTypes() {
		return ManageBean.SECTION;
	}

}
