/*
 * Backs a horizontal list with an append-only list of saved thumbnails. addItem is called as
 * frames arrive, and each row is a fixed-width image filling the list's height. Rows load their
 * picture from the saved file whenever they are bound.
 */
package com.dormevio.zhiyue.android.qncamera.edit;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * The editor's strip of frame thumbnails, each thumbWidth wide, added as they are extracted.
 */
public class ThumbnailAdapter extends RecyclerView.Adapter<ThumbnailAdapter.ThumbnailHolder> {
    private final Context context;
    private final int thumbWidth;
    private final List<ThumbnailItem> items = new ArrayList<ThumbnailItem>();

    public ThumbnailAdapter(Context context, int thumbWidth) {
        this.context = context;
        this.thumbWidth = thumbWidth;
    }

    public void addItem(ThumbnailItem item) {
        items.add(item);
        // Signals only the appended position, so rows already on screen are not rebound.
        notifyItemInserted(items.size() - 1);
    }

    @Override
    public ThumbnailHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The fixed width lets the strip be measured against the range bar; CENTER_CROP fills that
        // width without distortion.
        imageView.setLayoutParams(new RecyclerView.LayoutParams(thumbWidth,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return new ThumbnailHolder(imageView);
    }

    @Override
    public void onBindViewHolder(ThumbnailHolder holder, int position) {
        // The file is decoded on every bind. A file that cannot be decoded yields null, which
        // leaves the row empty.
        holder.imageView.setImageBitmap(BitmapFactory.decodeFile(items.get(position).path));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ThumbnailHolder extends RecyclerView.ViewHolder {
        final ImageView imageView;

        ThumbnailHolder(ImageView imageView) {
            super(imageView);
            this.imageView = imageView;
        }
    }
}
