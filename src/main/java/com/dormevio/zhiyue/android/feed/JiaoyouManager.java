/*
 * Page controller that shows people from the dating feed one card at a time. init inflates a
 * single card, wires its three action buttons and calls refresh. FeedCallback fills people and
 * resets current when asked, and showCurrent draws people[current]. Each button sends its action
 * for that person and advances current without waiting for the reply. people and current are the
 * state all three paths share, and refresh does nothing until init has built the holder.
 */
package com.dormevio.zhiyue.android.feed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.jiaoyou.JiaoyouItemsBean;
import com.dormevio.zhiyue.android.utils.DateUtils;
import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.activity.header.NavManager;
import com.dormevio.zhiyue.android.view.activity.jiaoyou.JiaoYouInfoActivity;
import com.dormevio.zhiyue.android.view.widget.SingleLineLayout;
import com.okhttplib.a.e;
import com.okhttplib.a_2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The dating page: loads the people of the dating feed and shows them one card at a time; dislike,
 * like and super-like are sent for the card shown, and the next card follows. A user without a
 * dating profile is sent to fill one in (JiaoYouInfoActivity, with the column's clip).
 */
public class JiaoyouManager extends NavManager {

    /**
     * Views of one person's card.
     */
    public static class JiaoyouItemViewHolder {
        public final ImageView photo;
        public final View photoCountLayout;
        public final TextView photoCount;
        public final TextView name;
        public final TextView area;
        public final TextView description;
        public final TextView age;
        public final ImageView sexIcon;
        public final View likeIcon;
        public final View superLikeIcon;
        public final View pictureBackground;
        public final View itemBackground;
        public final SingleLineLayout tagsView;

        /**
         * The photo is a square of the given width; the picture frame is padded by framePadding
         * and the card by itemPadding.
         */
        public JiaoyouItemViewHolder(View view, int width, int framePadding, int itemPadding,
                boolean readonly, int position) {
            photo = (ImageView) view.findViewById(R.id.iv_ijm_photo);
            photoCountLayout = view.findViewById(R.id.ll_ijm_photo_count);
            photoCount = (TextView) view.findViewById(R.id.tv_ijm_photo_count);
            name = (TextView) view.findViewById(R.id.tv_ijm_name);
            area = (TextView) view.findViewById(R.id.tv_ijm_area);
            description = (TextView) view.findViewById(R.id.tv_ijm_description);
            age = (TextView) view.findViewById(R.id.tv_ijm_age);
            sexIcon = (ImageView) view.findViewById(R.id.iv_ijm_sex);
            likeIcon = view.findViewById(R.id.iv_ijm_like_icon);
            superLikeIcon = view.findViewById(R.id.iv_ijm_superlike_icon);
            pictureBackground = view.findViewById(R.id.fl_ijm_picture);
            itemBackground = view.findViewById(R.id.fl_ijm_item);
            tagsView = (SingleLineLayout) view.findViewById(R.id.sll_ijm_tags);
            // The params are resized only when the photo already has them; the photo is then a
            // square of width by width pixels.
            ViewGroup.LayoutParams params = photo.getLayoutParams();
            if (params != null) {
                params.width = width;
                params.height = width;
                photo.setLayoutParams(params);
            }
            pictureBackground.setPadding(framePadding, framePadding, framePadding, framePadding);
            itemBackground.setPadding(itemPadding, itemPadding, itemPadding, itemPadding);
        }
    }

    /**
     * May be null; supplies the header title on a standalone page and the clip id for the profile
     * form.
     */
    final ClipMeta clipMeta;
    /**
     * When true, init writes the column's name into the header title.
     */
    final boolean standalone;
    final ZhiyueModel zhiyueModel;
    boolean guide;
    View cardView;
    JiaoyouItemViewHolder holder;
    /**
     * Everyone loaded so far, in feed order; cleared only by a successful load with clear set.
     */
    final List<JiaoyouItemsBean> people = new ArrayList<JiaoyouItemsBean>();
    /**
     * Index of the card shown, from 0 to people.size(); a value equal to the size means no one is
     * left and the card is hidden.
     */
    int current;

    public JiaoyouManager(Activity activity, View contentView, ClipMeta clipMeta, boolean standalone) {
        super(activity, contentView);
        this.clipMeta = clipMeta;
        this.standalone = standalone;
        this.zhiyueModel = app.getModel();
    }

    public void setGuide(boolean guide) {
        this.guide = guide;
    }

    public void init(Bundle savedInstanceState, Object data) {
        inflateViewStub(savedInstanceState, data);
        // its own page is titled with the column's name
        if (standalone && clipMeta != null) {
            ((TextView) activity.findViewById(R.id.header_title)).setText(clipMeta.getName());
        }
        // One card view is inflated and reused, and each person is drawn into it in turn.
        cardView = View.inflate(activity, R.layout.item_jiaoyou_main_copy, null);
        ((ViewGroup) contentView).addView(cardView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The photo width is the screen width less 16 dp on each side; if dp2px(16) gives 48 px, a
        // 1080 px screen gives 1080 - 96 = 984, so the photo is 984 by 984.
        int width = activity.getResources().getDisplayMetrics().widthPixels
                - DisplayUtils.dp2px(activity, 16.0F) * 2;
        holder = new JiaoyouItemViewHolder(cardView, width, DisplayUtils.dp2px(activity, 10.0F),
                DisplayUtils.dp2px(activity, 13.0F), false, 0);
        // The close button is hidden on this page.
        cardView.findViewById(R.id.iv_ijm_close).setVisibility(View.GONE);
        // Each button gets its own listener with a fixed code, which is sent unchanged to
        // setIsLike.
        cardView.findViewById(R.id.iv_ijm_dislike).setOnClickListener(new ActionClickListener("2"));
        cardView.findViewById(R.id.iv_ijm_like).setOnClickListener(new ActionClickListener("1"));
        cardView.findViewById(R.id.iv_ijm_superlike).setOnClickListener(new ActionClickListener("3"));
        // The holder is set just above, so this refresh passes its guard; clear makes the cards
        // start from the first person.
        refresh(data, true);
        // A signed-in user without a dating profile is asked to fill one in first.
        if (!zhiyueModel.isUserAnonymous() && zhiyueModel.getUser() != null
                && zhiyueModel.getUser().getIsDatingUser() != 1) {
            // The clip id is null when there is no clipMeta; this screen starts after the feed
            // request has been sent, not in place of it.
            JiaoYouInfoActivity.startWithClipId(activity, clipMeta != null ? clipMeta.getId() : null, 1);
        }
    }

    /**
     * Loads the dating feed again; with clear set the cards start from the first person.
     */
    public void refresh(Object data, boolean clear) {
        // Before init has built the holder, showCurrent could not draw, so no request is sent.
        if (holder == null) {
            return;
        }
        // The data argument is not used; the feed is requested for the current user id, and
        // FeedCallback carries the clear flag.
        zhiyueModel.datingFeed(activity, zhiyueModel.getUserId(), new FeedCallback(clear));
    }

    void showCurrent() {
        // any is false when the list is empty or when every person has been acted on.
        boolean any = current < people.size();
        // INVISIBLE keeps the card's space in the layout while nothing is shown.
        cardView.setVisibility(any ? View.VISIBLE : View.INVISIBLE);
        if (!any) {
            return;
        }
        JiaoyouItemsBean item = people.get(current);
        String imageId = item.getImageId();
        // imageId is a comma-separated list: "a,b,c" gives three images, the first is shown and
        // the count reads 3; split drops trailing empty parts, so "a,b," gives two.
        String[] images = TextUtils.isEmpty(imageId) ? new String[0] : imageId.split(",");
        if (images.length > 0) {
            ImageLoader.getInstance().displayUrlGallery(images[0], holder.photo, null);
        } else {
            // With no image the photo shows the white color resource, so the previous person's
            // picture does not stay.
            holder.photo.setImageResource(R.color.bg_white);
        }
        // The count badge appears only for two or more images.
        if (images.length > 1) {
            holder.photoCount.setText(String.valueOf(images.length));
            holder.photoCountLayout.setVisibility(View.VISIBLE);
        } else {
            holder.photoCountLayout.setVisibility(View.GONE);
        }
        holder.name.setText(item.getName());
        holder.area.setText(item.getArea());
        holder.area.setVisibility(TextUtils.isEmpty(item.getArea()) ? View.GONE : View.VISIBLE);
        // The description falls back to the join time when that is positive, and is cleared
        // otherwise, so the previous person's text does not stay.
        if (!TextUtils.isEmpty(item.getDescription())) {
            holder.description.setText(item.getDescription());
        } else if (item.getJoinAppTime() > 0) {
            holder.description.setText("已加入生活圈：" + DateUtils.formatDate(item.getJoinAppTime()));
        } else {
            holder.description.setText("");
        }
        // An age of 25 reads "25岁".
        holder.age.setText(item.getAge() + "岁");
        // Sex 2 picks the woman icon; any other value picks the man icon.
        holder.sexIcon.setImageResource(item.getSex() == 2 ? R.drawable.icon_user_info_woman
                : R.drawable.icon_user_info_man);
        // Relations 1 and 3 are the codes the like and super-like buttons send; any other value
        // hides both icons.
        holder.likeIcon.setVisibility(item.getRelations() == 1 ? View.VISIBLE : View.GONE);
        holder.superLikeIcon.setVisibility(item.getRelations() == 3 ? View.VISIBLE : View.GONE);
        holder.tagsView.setData(item.getTags());
    }

    class FeedCallback extends e<JiaoyouItemsBean> {
        final boolean clear;

        FeedCallback(boolean clear) {
            this.clear = clear;
        }

        /**
         * onResponse looks in getData for a List whose elements are JiaoyouItemsBean, which
         * matches these two classes.
         */
        @Override
        public Class<JiaoyouItemsBean> parserResultBean() {
            return JiaoyouItemsBean.class;
        }

        @Override
        public Class parserResultListOrMap() {
            return List.class;
        }

        @Override
        public void onResponse(a_2 response) throws IOException {
            // On failure a toast is shown, and people and current stay as they were, even for a
            // load with clear.
            if (!response.alW()) {
                ToastUtils.show(activity, "加载失败");
                return;
            }
            // With clear the list restarts at index 0; without it, new people are appended and
            // current keeps its place.
            if (clear) {
                people.clear();
                current = 0;
            }
            Object data = response.getData();
            // Data that is not a List, and elements that are not JiaoyouItemsBean, are skipped; a
            // cleared load with no usable items hides the card.
            if (data instanceof List) {
                for (Object item : (List) data) {
                    if (item instanceof JiaoyouItemsBean) {
                        people.add((JiaoyouItemsBean) item);
                    }
                }
            }
            // The card is drawn after every successful response, whether or not anything was
            // added.
            showCurrent();
        }
    }

    /**
     * Sends dislike ("2"), like ("1") or super-like ("3") for the card shown, then shows the next.
     */
    class ActionClickListener implements View.OnClickListener {
        final String action;

        ActionClickListener(String action) {
            this.action = action;
        }

        @Override
        public void onClick(View v) {
            // No card is shown once current has reached the end, so there is no one to act on.
            if (current >= people.size()) {
                return;
            }
            // A new callback is passed and its reply is not read here; the card advances at once,
            // whatever the request returns.
            zhiyueModel.setIsLike(activity, action, people.get(current).getId(), new e());
            // With three people and current at 2, this makes it 3, and showCurrent then hides the
            // card.
            current++;
            showCurrent();
        }
    }

    @Override
    public boolean handleBack() {
        return false;
    }

    @Override
    public void setLoading(Object view, boolean set) {
        // The header progress view may be absent from the activity, so it is looked up and
        // checked; the view argument is ignored.
        View progress = activity.findViewById(R.id.header_progress);
        if (progress != null) {
            progress.setVisibility(set ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void finish() {
        activity.finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any RESULT_OK, whatever the request code, reloads the feed from the first person.
        if (resultCode == Activity.RESULT_OK) {
            refresh(null, true);
        }
    }

    @Override
    public void onDestroy() {
        unregisterListeners();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }
}
