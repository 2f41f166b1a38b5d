/*
 * Immutable key made of an image id and a size string. A null size is replaced by "0", so a
 * missing size and "0" give equal keys.
 */
package com.dormevio.zhiyue.android.model.meta.image;

public class ImageMeta {
    final String id;
    final String imgSize;

    public ImageMeta(String id, String imgSize) {
        this.id = id;
        this.imgSize = (null == imgSize ? "0" : imgSize);
    }

    public String getId() {
        return id;
    }

    public String getImgSize() {
        return imgSize;
    }

    @Override
    public boolean equals(Object o) {
        // Requires non-null ids and sizes on both sides and matches when both strings are equal.
        // For example, ("a","100") equals ("a","100") but not ("a","200").
        ImageMeta meta = (ImageMeta) o;
        return (null != meta) && (null != meta.getId()) && (null != getId())
                && (null != meta.getImgSize()) && (null != getImgSize())
                && (meta.getId().equals(getId())) && (meta.getImgSize().equals(getImgSize()));
    }

    @Override
    public int hashCode() {
        // Combines the id and size hashes with the usual 31 multiplier, so metas that are equal
        // also share a hash.
        int i = 0;
        i = 31 * i + (id != null ? id.hashCode() : 0);
        i = 31 * i + (imgSize != null ? imgSize.hashCode() : 0);
        return i;
    }
}
