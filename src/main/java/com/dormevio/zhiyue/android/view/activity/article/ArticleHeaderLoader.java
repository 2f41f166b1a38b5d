/*
 * Supplies a RecyclerView with up to 20 round avatar images built from avatarUrls, each a 32dp
 * square with a 5dp right margin. onCreateViewHolder builds each avatar view in code, and
 * onBindViewHolder fills it from the URL at that position. Every avatar's click opens
 * ArticleAgreeUsersActivity through AvatarClickListener with this adapter's activity and
 * articleId, so setArticleId should be called before the avatars can be tapped.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.widget.RoundImageView;

import java.util.List;

/**
 * 点赞用户头像列表
 */
public class ArticleHeaderLoader extends RecyclerView.Adapter  {

    /**
     * Read by AvatarClickListener when an avatar is tapped; it stays null until setArticleId is
     * called.
     */
    String articleId;
    /**
     * Avatar URLs indexed by adapter position; a null or empty list gives an item count of zero,
     * so nothing is bound.
     */
    List<String> avatarUrls;
    Activity activity;
    int avatarSize, avatarSpacing;
    RecyclerView.LayoutParams layoutParams;

    public ArticleHeaderLoader(Activity activity) {
        this.activity = activity;
        // Both sizes are converted from dp to pixels once, using the activity passed in, and stay
        // fixed for this adapter's lifetime.
        this.avatarSize = DisplayUtils.dp2px(activity, 32.0F);
        this.avatarSpacing = DisplayUtils.dp2px(activity, 5.0F);
        // One 32dp square LayoutParams is copied for each avatar view, so the margin set in
        // onCreateViewHolder is the same for each.
        layoutParams = new RecyclerView.LayoutParams(avatarSize , avatarSize);
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder (ViewGroup viewGroup, int viewType){
        RoundImageView view = new RoundImageView(viewGroup.getContext());
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        view.setType(0);
        RecyclerView.LayoutParams itemParams = new RecyclerView.LayoutParams(layoutParams);
        // Only a right margin is set, so the gap follows every avatar, the last one included.
        itemParams.setMargins(0, 0, avatarSpacing, 0);
        view.setLayoutParams(itemParams);
        return new AvatarViewHolder(view);
    }

    @Override
    public void onBindViewHolder (RecyclerView.ViewHolder viewHolder, int index){
        if (viewHolder != null) {
            if (avatarUrls != null && avatarUrls.size() > 0) {
                // A blank URL at this position shows the bundled default avatar instead of
                // starting a network load.
                if (StringUtils.isNotBlank(avatarUrls.get(index))) {
                    ImageLoader.getInstance().displayUrlDetailDefault(avatarUrls.get(index), (RoundImageView) viewHolder.itemView);
                } else {
                    ((RoundImageView) viewHolder.itemView).setImageResource(R.drawable.default_avatar_ios7);
                }
            }
            ((RoundImageView) viewHolder.itemView).setOnClickListener(new AvatarClickListener(this));
        }
    }

    @Override
    public int getItemCount () {
        // Caps the count at 20: 35 URLs give 20, 7 give 7, and a null or empty list gives 0.
        int count = 20;
        if (avatarUrls != null && avatarUrls.size() >= 0) {
            if (avatarUrls.size() > 0 && avatarUrls.size() <= 20) {
                count = avatarUrls.size();
            } else if (avatarUrls.size() <= 20) {
                count = 0;
            }
        } else {
            count = 0;
        }
        return count;
    }

    /**
     * Holds the item view only; onBindViewHolder reads viewHolder.itemView and casts it rather
     * than using avatarView.
     */
    class AvatarViewHolder extends RecyclerView.ViewHolder {
        View avatarView;

        public AvatarViewHolder(View itemView) {
            super(itemView);
            this.avatarView = itemView;
        }
    }
}
