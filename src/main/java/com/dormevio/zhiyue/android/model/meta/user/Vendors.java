/*
 * Holds a user's third-party vendor accounts as a list of Vender objects with a back-reference to
 * their User. The main constructor wraps each incoming vendor and marks the QQ_TAG and WEIXIN_TAG
 * ids as having the SNS space forbidden. The query methods walk the list in order and rely on each
 * Vender's expiry-aware isBinded.
 */
package com.dormevio.zhiyue.android.model.meta.user;

import com.dormevio.zhiyue.android.api.model.meta.VoVendor;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;

public class Vendors extends ArrayList<Vender> implements Serializable {

	User user;

	public Vendors(Collection<? extends VoVendor> c, User user) {
		super();

		// Each vendor needs a non-null id, since equalsIgnoreCase is called on it. Ids compare
		// case-insensitively here but exactly in getVendor.
		for (VoVendor vendor : c) {
			Vender vendors = new Vender(vendor);

			if (vendor.getId().equalsIgnoreCase(Vender.QQ_TAG)
					|| vendor.getId().equalsIgnoreCase(Vender.WEIXIN_TAG)) {
				vendors.setSnsSpaceForbade(true);
			}

			this.add(vendors);
		}

		this.user = user;
	}

	/**
	 * Lists ids that are both bound and supported, each followed by a comma, for example "11,12,";
	 * returns an empty string when none qualify.
	 */
	public String getTarget() {
		StringBuilder builder = new StringBuilder();
		for (Vender vendor : this) {
			if (vendor.isBinded()) {
				String id = vendor.getId();
				if (Vender.supportedVender(id)) {
					builder.append(id).append(",");
				}
			}

		}
		return builder.toString();
	}

	public Vendors(int initialCapacity) {
		super(initialCapacity);
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();

		for (Vender vendor : this) {
			builder.append((vendor.isBinded() ? "true" : "false") + "\t");
			builder.append(vendor.getId() + "\t");
		}

		return builder.toString();
	}

	public boolean hasBinded() {
		for (Vender vendor : this) {
			if (vendor.isBinded() && Vender.supportedVender(vendor.getId()))
				return true;
		}

		return false;
	}

	public User getUser() {
		return user;
	}

	public void setUser(User user) {
		this.user = user;
	}

	public Vender getVendor(String vendorId) {
		Vender target = null;
		for (Vender vender : this) {
			if (vender.getId().equals(vendorId)) {
				target = vender;
				break;
			}
		}
		return target;
	}

	/**
	 * Unlike getTarget and hasBinded, any bound vendor counts here, supported or not; returns null
	 * when none is bound.
	 */
	public String getBindedId() {
		String target = null;
		for (Vender vender : this) {
			if (vender.isBinded()) {
				target = vender.getId();
				break;
			}
		}
		return target;
	}

}
