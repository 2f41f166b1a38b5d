/*
 * A plain ArrayList of PortalAllItem entries with no added behavior; each constructor passes
 * straight to ArrayList.
 */
package com.dormevio.zhiyue.android.model.meta.app;

import java.util.ArrayList;
import java.util.Collection;

@SuppressWarnings("serial")
public class PortalAll extends ArrayList<PortalAllItem> {

	public PortalAll(int capacity) {
		super(capacity);
	}

	public PortalAll() {
		super();
	}

	public PortalAll(Collection<? extends PortalAllItem> collection) {
		super(collection);
	}

}
