package com.dormevio.zhiyue.android.model.meta.order;

import java.util.List;
import java.io.Serializable;

public class ProductListClipsMeta implements Serializable {

	int status;
	String all;
	List<Object> clips;
	String approved;
	long applyTime;

	public int getStatus() {
		return status;
	}

	public String getAll() {
		return all;
	}

	public List<Object> getClips() {
		return clips;
	}

	public String getApproved() {
		return approved;
	}

	public long getApplyTime() {
		return applyTime;
	}
}
