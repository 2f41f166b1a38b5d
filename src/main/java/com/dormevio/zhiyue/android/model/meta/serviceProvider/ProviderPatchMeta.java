package com.dormevio.zhiyue.android.model.meta.serviceProvider;

import java.io.Serializable;

public class ProviderPatchMeta implements Serializable {

	String app_id;
	String description;
	String landline;
	String telephone;

	public void setApp_id(String app_id) {
		this.app_id = app_id;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setLandline(String landline) {
		this.landline = landline;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}
}
