/*
 * Builds the item managers first because the category and liked managers take them in their
 * constructors, then hands out all three. clear only clears the liked list.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.api.ApiFacade;

public class SpManagers {
	SpLikedManager		spLikedManager;
	SpCatsManager		spCatsManager;
	SpItemManagers		spItemsManagers;

	public SpManagers(AppClipManager clipMetaManager, ApiFacade api) {
		spItemsManagers = new SpItemManagers(api);
		spCatsManager = new SpCatsManager(api, spItemsManagers, clipMetaManager);
		spLikedManager = new SpLikedManager(api, spItemsManagers);
	}
	
	public void clear() {
		spLikedManager.clear();
	}

	public SpCatsManager getSpCatsManager() {
		return spCatsManager;
	}

	public SpItemManagers getSpItemsManagers() {
		return spItemsManagers;
	}

	public SpLikedManager getSpLikedManager() {
		return spLikedManager;
	}
}
