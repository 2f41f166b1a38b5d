/*
 * Fills a Spinner from the tag list of one clip looked up in appClips, and maps spinner positions
 * back to tags. Position 0 is always the title, so tag i sits at position i + 1. selectTag may run
 * before or after loadTags: the wanted id is kept in pendingTagId and re-applied on every load,
 * and clear() drops it.
 */
package com.dormevio.zhiyue.android.utils;

import android.app.Activity;
import android.widget.Spinner;

import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;
import com.dormevio.zhiyue.android.view.activity.admin.PostSpinnerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The tag (sub column) spinner of the post screens: the tags of the chosen clip, after a first
 * title item that stands for no choice.
 */
public class TagSelector {

    static final String TITLE = "请选择分类";

    final Activity activity;
    final Spinner spinner;
    final ClipMetaList appClips;
    /**
     * Tags in spinner order, one behind each position past 0; every loadTags rebuilds the list.
     */
    final List<ClipMeta.Tag> tags = new ArrayList<ClipMeta.Tag>();
    /**
     * Last id given to selectTag, kept even when no tag matched so that a later load can still
     * select it.
     */
    String pendingTagId;

    public TagSelector(Activity activity, Spinner spinner, ClipMetaList appClips) {
        this.activity = activity;
        this.spinner = spinner;
        this.appClips = appClips;
    }

    /**
     * Shows the tags of the clip when it has any, else the title alone; clickable tells whether
     * the user may change the choice.
     */
    public void loadTags(String clipId, boolean clickable, boolean hasTags) {
        tags.clear();
        ClipMeta clip = (appClips == null || clipId == null) ? null : appClips.getClip(clipId);
        if (hasTags && clip != null && clip.getTags() != null) {
            tags.addAll(clip.getTags());
        }
        String[] names = new String[tags.size() + 1];
        names[0] = TITLE;
        for (int i = 0; i < tags.size(); i++) {
            names[i + 1] = tags.get(i).getName();
        }
        spinner.setAdapter(new PostSpinnerAdapter(activity, android.R.layout.simple_spinner_item,
                names, activity.getLayoutInflater(), activity.getResources(), spinner, true));
        // With no tags the title is the only item, so the spinner is not clickable then, whatever
        // the caller asked.
        setClickable(clickable && !tags.isEmpty());
        // Re-applies a choice made before these tags were loaded.
        if (pendingTagId != null) {
            selectTag(pendingTagId);
        }
    }

    public void selectTag(String tagId) {
        pendingTagId = tagId;
        for (int i = 0; i < tags.size(); i++) {
            if (StringUtils.equals(tags.get(i).getId(), tagId)) {
                spinner.setSelection(i + 1);
                return;
            }
        }
        // No match falls back to the title, meaning no tag.
        spinner.setSelection(0);
    }

    private ClipMeta.Tag getTag() {
        int position = spinner.getSelectedItemPosition();
        // Position 0 (the title) and -1 (nothing selected, AdapterView.INVALID_POSITION) give no
        // tag.
        if (position <= 0 || position > tags.size()) {
            return null;
        }
        return tags.get(position - 1);
    }

    public String getTagId() {
        ClipMeta.Tag tag = getTag();
        return tag == null ? null : tag.getId();
    }

    public String getTagName() {
        ClipMeta.Tag tag = getTag();
        return tag == null ? null : tag.getName();
    }

    public boolean hasTags() {
        return !tags.isEmpty();
    }

    /** Whether a tag is chosen. */
    public boolean hasTagInfo() {
        return getTag() != null;
    }

    public void setClickable(boolean clickable) {
        spinner.setClickable(clickable);
    }

    public void load(String clipId, boolean clickable, ClipMeta clip) {
        // The passed clip only decides whether tags are shown; the tags themselves still come from
        // appClips by clipId.
        loadTags(clipId, clickable, clip != null && clip.getTags() != null && !clip.getTags().isEmpty());
    }

    /** Leaves the title alone: no clip, no tags. */
    public void clear() {
        pendingTagId = null;
        loadTags(null, false, false);
    }
}
