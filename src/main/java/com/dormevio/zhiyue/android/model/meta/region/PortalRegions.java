package com.dormevio.zhiyue.android.model.meta.region;

import java.util.ArrayList;
import java.io.Serializable;

public class PortalRegions implements Serializable {

	ArrayList<PortalRegion> items;
	String next;
	Integer total;
	String longNext;

	public ArrayList<PortalRegion> getItems() {
		return items;
	}

	public void setItems(ArrayList<PortalRegion> items) {
		this.items = items;
	}

	public String getNext() {
		return next;
	}

	public void setNext(String next) {
		this.next = next;
	}

	public Integer getTotal() {
		return total;
	}

	public void setTotal(Integer total) {
		this.total = total;
	}

	public String getLongNext() {
		return longNext;
	}

	public int size() {
		return items == null ? 0 : items.size();
	}
}
