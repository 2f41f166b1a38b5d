/*
 * Holds two ReferMeta lists, owner and observer, each stored and returned as given, without
 * copying or a default for null.
 */
package com.dormevio.zhiyue.android.model.meta.order;

import java.util.List;

public class ProductReferMeta {
	
	List<ReferMeta> owner;
	List<ReferMeta> observer;
	
	public List<ReferMeta> getOwner() {
		return owner;
	}
	public void setOwner(List<ReferMeta> owner) {
		this.owner = owner;
	}
	public List<ReferMeta> getObserver() {
		return observer;
	}
	public void setObserver(List<ReferMeta> observer) {
		this.observer = observer;
	}
	
}
