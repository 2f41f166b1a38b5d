/*
 * Contract for listing component names and setting a component's enabled state within a context,
 * where setting the state may fail with ComponentException.
 */
package com.dormevio.zhiyue.android.utils.component;

import android.content.ComponentName;
import android.content.Context;

import java.util.List;

public interface ComponentOperator {

	List<String> getComponentNames();

	void setEnabledState(Context context, ComponentName componentName,
			int newState) throws ComponentException;
}
