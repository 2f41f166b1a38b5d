/*
 * Read-only reply with an int status, three separate ClipBasic lists named all, clips and
 * approved, and a long applyTime. Any of the lists may be null.
 */
package com.dormevio.zhiyue.android.model.meta.order;

import com.dormevio.zhiyue.android.api.model.meta.ClipBasic;
import java.util.List;
import java.io.Serializable;

public class ProductListClipsMeta implements Serializable {

	int status;
	List<ClipBasic> all;
	List<ClipBasic> clips;
	List<ClipBasic> approved;
	long applyTime;

	public int getStatus() {
		return status;
	}

	public List<ClipBasic> getAll() {
		return all;
	}

	public List<ClipBasic> getClips() {
		return clips;
	}

	public List<ClipBasic> getApproved() {
		return approved;
	}

	public long getApplyTime() {
		return applyTime;
	}
}
