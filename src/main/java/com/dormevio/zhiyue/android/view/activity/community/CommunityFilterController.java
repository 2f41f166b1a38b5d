/*
 * Drives the community post filter: a tappable anchor view opens a dialog of filter labels, a
 * rotating arrow animates with it, and picking an item maps its position to a ContribType and
 * reports it to a listener. The dialog, its item adapter and the listener classes all share this
 * controller's state: the dialog, the two animations and the previous and current selected
 * indices. Those indices are what the show listener reads to highlight the chosen item.
 */
package com.dormevio.zhiyue.android.view.activity.community;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.service.ContribService.ContribType;
import com.dormevio.zhiyue.android.system.SystemManagers;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.user.User;

public class CommunityFilterController {

	/**
	 * The order is significant: filterTypeOf and getFilterLabel map types by these positions. The
	 * adapter shows only the first three labels to anonymous users.
	 */
	private static String[] filterLabels = new String[] { "活跃讨论", "全部帖子",
			"只看精华", "我发布的", "我参与的", "全部动态", "黑名单" };

	public interface OnFilterChangedListener {
		void onFilterChanged(ContribType type, boolean performDelay);
	}

	final Context context;
	final ZhiyueModel zhiyueModel;

	final Animation openAnimation;
	final Animation closeAnimation;

	final FilterItemAdapter filterAdapter;
	final CommunityFilterDialog filterDialog;

	/** 分类tag的label **/
	final View anchorView;

	/**
	 * May stay null; notifications are then skipped silently.
	 */
	OnFilterChangedListener filterListener;

	/**
	 * Index that was selected before the last selectFilter call. The show listener resets its
	 * background.
	 */
	int previousFilterIndex;

	/**
	 * Index of the active filter. Both indices start at 1, which maps to ContribType.ALL.
	 */
	int currentFilterIndex;

	public CommunityFilterController(Context context, View anchorView,
			ZhiyueModel zhiyueModel) {
		this.context = context;
		this.zhiyueModel = zhiyueModel;
		openAnimation = AnimationUtils.loadAnimation(context,
				R.anim.comment_filter_open);
		closeAnimation = AnimationUtils.loadAnimation(context,
				R.anim.comment_filter_close);
		// One listener serves both animations, and it needs the anchor view to find the arrow.
		ArrowAnimationListener listener = new ArrowAnimationListener(this,
				anchorView);
		openAnimation.setAnimationListener(listener);
		closeAnimation.setAnimationListener(listener);

		filterAdapter = new FilterItemAdapter();
		// The dialog is positioned vertically at the banner height, so it opens just below that
		// banner.
		filterDialog = new CommunityFilterDialog.Builder()
				.setProvider(filterAdapter)
				.setY(SystemManagers.getDimensionPixelSize(context, R.dimen.banner_height))
				.build(context);
		filterDialog.setOnDismissListener(new FilterDismissListener(this));
		filterDialog.setOnShowListener(new FilterShowListener(this));
		filterDialog.setCanceledOnTouchOutside(true);

		this.anchorView = anchorView;
		this.anchorView.setOnClickListener(new AnchorClickListener(this));

		filterListener = null;
		previousFilterIndex = 1;
		currentFilterIndex = 1;
	}

	/**
	 * Removes both the click handler and the arrow, so the filter can no longer be opened from the
	 * anchor.
	 */
	public void disableAnchor() {
		anchorView.setClickable(false);
		anchorView.setOnClickListener(null);
		anchorView.findViewById(R.id.filter_arrow)
				.setVisibility(View.GONE);
	}

	public void setFilterListener(OnFilterChangedListener filterListener) {
		this.filterListener = filterListener;
	}

	public void notifyFilterListener(ContribType type, boolean performDelay) {
		if (filterListener != null) {
			filterListener.onFilterChanged(type, performDelay);
		}
	}

	/**
	 * The arrow view is looked up inside the anchor each time rather than cached.
	 */
	final void animateArrow(boolean opening) {
		Animation a;
		if (opening) {
			a = openAnimation;
			anchorView.findViewById(R.id.filter_arrow).startAnimation(a);
		} else {
			a = closeAnimation;
			anchorView.findViewById(R.id.filter_arrow).startAnimation(a);
		}
	}

	private final String[] getFilterLabels() {
		return filterLabels;
	}

	private final boolean isUserAnonymous() {
		User user = zhiyueModel.getUser();
		return user == null || user.isAnonymous();
	}

	/**
	 * Records the old index before overwriting it, so the show listener can un-highlight it later.
	 * For example, going from index 1 (ALL) to 2 (ESSENCE) notifies the listener, but picking
	 * index 1 again while on 1 does not.
	 */
	final void selectFilter(int index, boolean performDelay) {
		final ContribType oldType = filterTypeOf(currentFilterIndex);
		previousFilterIndex = currentFilterIndex;
		currentFilterIndex = index;
		if (filterListener != null) {
			final ContribType newType = filterTypeOf(index);
			// ALL_MESSAGE and BLACK_LIST notify even when reselected; every other type notifies
			// only when the type actually changes.
			switch (newType) {
			case ALL_MESSAGE:
			case BLACK_LIST:
				filterListener.onFilterChanged(newType, performDelay);
				break;
			default:
				if (newType != oldType) {
					filterListener.onFilterChanged(newType, performDelay);
				}
			}
		}
	}

	/**
	 * Indices 0 to 6 map to types in the same order as filterLabels.
	 */
	private static ContribType filterTypeOf(int index) {
		ContribType type = null;
		switch (index) {
		case 0:
			type = ContribType.ACTIVE;
			break;
		case 1:
			type = ContribType.ALL;
			break;
		case 2:
			type = ContribType.ESSENCE;
			break;
		case 3:
			type = ContribType.MYPOST;
			break;
		case 4:
			type = ContribType.MYPARTAKE;
			break;
		case 5:
			type = ContribType.ALL_MESSAGE;
			break;
		case 6:
			type = ContribType.BLACK_LIST;
			break;
		}
		return type;
	}

	/**
	 * ALL has no case, so for it the caller's label comes back unchanged. For example,
	 * getFilterLabel(ALL, "x") returns "x", while ESSENCE returns filterLabels[2].
	 */
	public static String getFilterLabel(ContribType type, String label) {

		switch (type) {
		case ACTIVE:
			label = filterLabels[0];
			break;
		case ALL_MESSAGE:
			label = filterLabels[5];
			break;
		case BLACK_LIST:
			label = filterLabels[6];
			break;
		case ESSENCE:
			label = filterLabels[2];
			break;
		case MYPARTAKE:
			label = filterLabels[4];
			break;
		case MYPOST:
			label = filterLabels[3];
			break;
		}
		return label;
	}

	/**
	 * Supplies one button per filter label to the dialog. Each button's click listener carries its
	 * own position.
	 */
	class FilterItemAdapter implements
			CommunityFilterDialog.Builder.FilterItemProvider {

		/** The owning controller, for use by the item click listeners. */
		final CommunityFilterController controller = CommunityFilterController.this;

		@Override
		public View getFilterView(int position) {
			// Each call inflates a fresh item with no parent view.
			final View view = ((LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
					.inflate(R.layout.dialog_community_filter_item, null);
			Button btnItem = (Button) view.findViewById(R.id.btn_item);
			btnItem.setText(filterLabels[position]);
			btnItem.setBackgroundResource(R.drawable.btn_comment_filter_dialog);
			btnItem.setOnClickListener(new FilterItemClickListener(this,
					position));
			return view;
		}

		@Override
		public int getCount() {
			// Anonymous or missing users get 3 items (ACTIVE, ALL, ESSENCE); signed-in users get
			// all 7.
			return isUserAnonymous() ? 3 : getFilterLabels().length;
		}

	}

}
