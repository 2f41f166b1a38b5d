/*
 * Holds an image ratio and dimension shared with subclasses, plus an attached note and the user
 * who wrote it.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;

public class EntityBvo implements Serializable {
    protected String imgDim;
    protected String imgRatio;

    private UserInfo noteUser;
    private String note;

    public UserInfo getNoteUser() {
        return noteUser;
    }

    public void setNoteUser(UserInfo noteUser) {
        this.noteUser = noteUser;
    }

    public String getImgDim() {
        return imgDim;
    }

    public void setImgDim(String imgDim) {
        this.imgDim = imgDim;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    /**
     * Splits a value like "4_3" at its first underscore, so imgRatio becomes "4" and imgDim "3".
     * With no underscore, or one at index 0, the whole string goes to imgRatio and imgDim keeps
     * its old value. A null argument changes neither field.
     */
    public void setImgRatio(String imgRatio) {
        if (imgRatio != null) {
            this.imgRatio = imgRatio;
            int i = imgRatio.indexOf('_');
            if (i > 0) {
                if (imgRatio.length() > i)
                    imgDim = imgRatio.substring(i + 1);
                this.imgRatio = imgRatio.substring(0, i);
            }
        }
    }
}
