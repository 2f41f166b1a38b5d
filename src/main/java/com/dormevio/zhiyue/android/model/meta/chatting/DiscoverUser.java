/*
 * Adds read-only title and content texts to VoUserMe, so a discovery entry can go anywhere a
 * VoUserMe is expected.
 */
package com.dormevio.zhiyue.android.model.meta.chatting;

import com.dormevio.zhiyue.android.api.model.meta.VoUserMe;

/**
 * A user shown in discovery lists; the screens that open a profile read it as a VoUserMe.
 */
public class DiscoverUser extends VoUserMe {

	String title;
	String content;

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}
}
