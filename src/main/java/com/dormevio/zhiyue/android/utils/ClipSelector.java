/*
 * Collects candidate clips in order, dropping nulls, clips the filter rejects and any whose id is
 * already listed, so the app's clips come first and extra clips add only new ids. Spinner position
 * 0 is the title and position i+1 is clips[i]. getClipList builds the labels in that order, so the
 * adapter given to setAdapter must match it. Every getter goes through getClip, which maps the
 * current spinner position back to a clip.
 */
package com.dormevio.zhiyue.android.utils;

import android.widget.Spinner;
import android.widget.SpinnerAdapter;

import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * The clip (column) spinner of the post screens: the app's clips that the filter accepts, after a
 * first title item that stands for no choice.
 */
public class ClipSelector {

    public interface ClipFilter {
        boolean accept(ClipMeta clipMeta);
    }

    static final String TITLE = "请选择栏目";

    final Spinner spinner;
    final ClipFilter filter;
    final List<ClipMeta> clips = new ArrayList<ClipMeta>();

    public ClipSelector(Spinner spinner, ClipMetaList appClips, ClipFilter filter) {
        this.spinner = spinner;
        this.filter = filter;
        if (appClips != null) {
            addClips(appClips);
        }
    }

    private void addClips(Collection<ClipMeta> candidates) {
        for (ClipMeta clip : candidates) {
            // The duplicate check runs against the clips kept so far: of two app clips sharing an
            // id only the first stays, and a clip dropped by the filter does not block a later one
            // with the same id.
            if (clip != null && (filter == null || filter.accept(clip)) && indexOf(clip.getId()) < 0) {
                clips.add(clip);
            }
        }
    }

    /** Adds clips that are not among the app's clips. */
    public void setExtraClips(Collection<ClipMeta> extraClips) {
        // The labels come from getClipList, so call it again, and set a new adapter, after adding
        // clips.
        if (extraClips != null) {
            addClips(extraClips);
        }
    }

    private int indexOf(String clipId) {
        for (int i = 0; i < clips.size(); i++) {
            if (StringUtils.equals(clips.get(i).getId(), clipId)) {
                return i;
            }
        }
        return -1;
    }

    /** The title followed by the clips' names, in spinner order. */
    public String[] getClipList() {
        String[] names = new String[clips.size() + 1];
        names[0] = TITLE;
        for (int i = 0; i < clips.size(); i++) {
            names[i + 1] = clips.get(i).getName();
        }
        return names;
    }

    public void setAdapter(SpinnerAdapter adapter) {
        spinner.setAdapter(adapter);
    }

    /** Selects the clip; an unknown or blank id selects the title. */
    public void selectClip(String clipId) {
        // indexOf gives -1 for no match, which becomes position 0, the title; a match at index 2
        // becomes position 3.
        spinner.setSelection(indexOf(clipId) + 1);
    }

    public ClipMeta getClip() {
        int position = spinner.getSelectedItemPosition();
        // Covers the title (0), no selection (-1) and any position past the list.
        if (position <= 0 || position > clips.size()) {
            return null;
        }
        return clips.get(position - 1);
    }

    public String getClipId() {
        ClipMeta clip = getClip();
        return clip == null ? null : clip.getId();
    }

    public String getClipName() {
        ClipMeta clip = getClip();
        return clip == null ? null : clip.getName();
    }

    /** Whether the selected clip has tags (sub columns) to choose from. */
    public boolean hasTags() {
        ClipMeta clip = getClip();
        return clip != null && clip.getTags() != null && !clip.getTags().isEmpty();
    }

    public void setClickable(boolean clickable) {
        spinner.setClickable(clickable);
    }

    /**
     * Returns the live list, so a caller's changes alter which clip each position maps to.
     */
    public List<ClipMeta> getClips() {
        return clips;
    }
}
