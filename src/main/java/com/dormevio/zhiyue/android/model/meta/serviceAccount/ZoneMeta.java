/*
 * Read-only pair of a zone id and its name; neither field has a setter.
 */
package com.dormevio.zhiyue.android.model.meta.serviceAccount;

import java.io.Serializable;

public class ZoneMeta implements Serializable {

	String zone_id;
	String name;

	public String getZone_id() {
		return zone_id;
	}

	public String getName() {
		return name;
	}
}
