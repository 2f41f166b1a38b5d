/*
 * Abstract contract for an image picker: the owning activity forwards its activity results into
 * onActivityResult, and callers read the chosen drafts through getImageInfos, with isEmpty,
 * refreshImages and setCanceled alongside.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.content.Intent;

import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;

import java.util.List;

/**
 * Picks images for a post and keeps the chosen ones.
 */
public abstract class ImageSelector {

    public abstract void setCanceled(boolean canceled);

    public abstract void onActivityResult(int requestCode, int resultCode, Intent data);

    public abstract void refreshImages();

    public abstract List<ImageDraftImpl> getImageInfos();

    public abstract boolean isEmpty();
}
