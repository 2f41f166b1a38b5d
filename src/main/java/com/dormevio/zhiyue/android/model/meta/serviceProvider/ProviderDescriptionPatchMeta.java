/*
 * Mutable holder for one provider description string, which is null until setDescription is
 * called.
 */
package com.dormevio.zhiyue.android.model.meta.serviceProvider;

import java.io.Serializable;

public class ProviderDescriptionPatchMeta implements Serializable {

	String description;

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
