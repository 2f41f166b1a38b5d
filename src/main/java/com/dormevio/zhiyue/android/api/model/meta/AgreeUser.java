/*
 * User record that adds the time of the user's action, stored as a plain long.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;

public class AgreeUser extends VoUserMe implements Serializable {
	long actionTime;

	public long getActionTime() {
		return actionTime;
	}

	public void setActionTime(long actionTime) {
		this.actionTime = actionTime;
	}
}
