/*
 * Contract for models that can give the id of a clip to open.
 */
package com.dormevio.zhiyue.android.model.meta.personal;

public interface ClipJumpable {
	public String getJumpingClipId();
}
