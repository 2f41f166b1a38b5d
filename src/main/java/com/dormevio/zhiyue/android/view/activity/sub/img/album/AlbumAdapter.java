/*
 * List adapter that draws one row per scanned album: a cover thumbnail, the album name and an
 * image count. Rows are recycled through an AlbumItemViewHolder kept as the view tag. Each bind
 * first clears the old image and text, then loads the new cover and attaches a click listener.
 * That listener opens the album's photo screen with the selection and limits held here. Albums
 * arrive later through setAlbumList, so the adapter reports zero rows until the scan finishes.
 */
package com.dormevio.zhiyue.android.view.activity.sub.img.album;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapDecoder;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler;
import com.dormevio.zhiyue.android.view.activity.header.ImageSize;

import java.io.File;
import java.util.List;

class AlbumAdapter extends BaseAdapter {
    /**
     * These fields are package-private because AlbumItemClickListener reads them when a row is
     * tapped.
     */
    final Activity activity;
    final int selectMode;
    final int needMax;
    final int needMinHeight;
    final int needMinWidth;
    List<ImageDraftImpl> selectedImages;
    private final ImageSize imageSize;
    private List<AlbumInfo> albumList;

    public AlbumAdapter(Activity activity, ImageSize imageSize, List<ImageDraftImpl> selectedImages,
                        int selectMode, int needMax, int needMinHeight, int needMinWidth) {
        this.activity = activity;
        this.imageSize = imageSize;
        this.selectedImages = selectedImages;
        this.selectMode = selectMode;
        this.needMax = needMax;
        this.needMinHeight = needMinHeight;
        this.needMinWidth = needMinWidth;
    }

    /**
     * Called from AlbumDisplayRunnable on the handler's thread. notifyDataSetChanged makes the
     * list view rebind every visible row.
     */
    public void setAlbumList(List<AlbumInfo> albumList) {
        this.albumList = albumList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The list is null before the first scan result, so the list view shows no rows.
        return albumList == null ? 0 : albumList.size();
    }

    @Override
    public Object getItem(int position) {
        return albumList == null ? null : albumList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the id, so ids change whenever the album list is replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AlbumInfo albumInfo = (AlbumInfo) getItem(position);
        View albumView =
                (convertView == null) ? (convertView = createItemView()) : convertView;
        // Clears the row before binding so a recycled row does not keep the previous album's image
        // or name.
        resetItemView(albumView);
        AlbumItemViewHolder holder = (AlbumItemViewHolder) albumView.getTag();
        // Covers ending in .mp4 go through Glide, which draws a frame from the local video file.
        // The signature uses the current time, so every bind is a fresh cache key and Glide does
        // not reuse an earlier result.
        if (!TextUtils.isEmpty(albumInfo.getCoverPath()) && albumInfo.getCoverPath().endsWith(".mp4")) {
            com.bumptech.glide.Glide.with(albumView.getContext()).load(Uri.fromFile(new File(albumInfo.getCoverPath()))).signature(new com.bumptech.glide.signature.StringSignature(System.currentTimeMillis() + "")).into(holder.getImage());
        } else {
            // Other covers are decoded on the calling thread, sampled down to the adapter's
            // imageSize.
            holder.getImage().setImageBitmap(
                    BitmapDecoder.decodeSampledBitmap(albumInfo.getCoverPath(), imageSize.getWidth(), imageSize.getHeight()));
        }

        holder.getText().setText(albumInfo.getName());
        // Formats count_show with the album's image count; for example, an album of 12 images
        // formats it with 12.
        holder.getNameText().setText(String.format(activity.getString(R.string.count_show), albumInfo.getImages().size()));
        // The holder keeps the AlbumInfo so the click listener can read the album's images later.
        holder.setInfo(albumInfo);
        // A new listener is set on each bind. It looks up the holder from the tag at click time,
        // so it always sees the album bound most recently.
        bindClickListener(albumView);
        return albumView;
    }

    private View createItemView() {
        // Inflating with a null parent means the root's layout_ attributes from the XML are not
        // applied.
        View itemView = activity.getLayoutInflater().inflate(R.layout.album_item, null);
        AlbumItemViewHolder holder = new AlbumItemViewHolder();
        holder.setImage((ImageView) itemView.findViewById(R.id.img));
        holder.setText((TextView) itemView.findViewById(R.id.text));
        holder.setNameText((TextView) itemView.findViewById(R.id.count_pic));
        itemView.setTag(holder);
        return itemView;
    }

    private void resetItemView(View itemView) {
        BitmapRecycler.recycleViews(itemView);
        BitmapRecycler.hasRecycledBitmap(itemView);
        AlbumItemViewHolder holder = (AlbumItemViewHolder) itemView.getTag();
        // setImageResource(0) removes any drawable, so the row is blank until the new cover is
        // set.
        holder.getText().setText("");
        holder.getImage().setImageResource(0);
    }

    private void bindClickListener(View albumView) {
        albumView.setOnClickListener(new AlbumItemClickListener(this));
    }
}
