/*
 * A two-level lookup: a section index selects a page, and a position selects a clip within it.
 */
package com.dormevio.zhiyue.android.view.navigation.section;

import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;

/**
 * Clips split into sections (pages), read by section index and position.
 */
public interface ClipSectionSource {
    ClipMeta getClip(int section, int position);

    int getClipCount(int section);
}
