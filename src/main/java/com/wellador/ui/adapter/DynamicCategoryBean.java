/*
 * Holds a category's display name, URL name and thumbnail URL as three plain mutable fields. They
 * are filled either through the three-argument constructor or through the setters, and they stay
 * null until set.
 */
package com.wellador.ui.adapter;

public class DynamicCategoryBean {
	
	 String sCategoryName=null;
	 String sUrlName=null;
	 String sThumbUrl=null;
	 
	 public DynamicCategoryBean() {
	}
	 
	 public DynamicCategoryBean(String sCategoryName,String sUrlName,String sThumbUrl) {
		 this.sCategoryName=sCategoryName;
		 this.sUrlName=sUrlName;
		 this.sThumbUrl=sThumbUrl;
	}

	public String getsCategoryName() {
		return sCategoryName;
	}

	public void setsCategoryName(String sCategoryName) {
		this.sCategoryName = sCategoryName;
	}

	public String getsUrlName() {
		return sUrlName;
	}

	public void setsUrlName(String sUrlName) {
		this.sUrlName = sUrlName;
	}

	public String getsThumbUrl() {
		return sThumbUrl;
	}

	public void setsThumbUrl(String sThumbUrl) {
		this.sThumbUrl = sThumbUrl;
	}

	@Override
	public String toString() {
		// Puts the name on one line, then the URL name and the thumbnail URL joined by a hyphen on
		// the next; a null field prints as the text null.
		return sCategoryName+"\n"+sUrlName+"-"+sThumbUrl;
	}

}
