/*
 * Plain data holder for one album: a display name, a cover image path and the list of image drafts
 * it contains. All three fields are null until set.
 */
package com.dormevio.zhiyue.android.view.activity.sub.img.album;

import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;

import java.util.ArrayList;

public class AlbumInfo {

    private String name;
    private String coverPath;
    /**
     * The list is handed out and stored by reference, so a caller that changes the list it got
     * changes this album's contents.
     */
    private ArrayList<ImageDraftImpl> images;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public ArrayList<ImageDraftImpl> getImages() {
        return images;
    }

    public void setImages(ArrayList<ImageDraftImpl> images) {
        this.images = images;
    }
}
