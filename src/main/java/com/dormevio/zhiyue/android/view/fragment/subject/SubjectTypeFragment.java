/*
 * Shows service categories in two lists. The left list is a menu of top-level categories, and in
 * the right list each category row holds a grid of its subcategories. onViewCreated reads the
 * click type from the arguments, builds both adapters and starts an AuthTask category load with a
 * CategoryLoadCallback. updateCategories gives one loaded list to both adapters at once. The
 * highlighted left row is kept in the fragment's selectedView field, which the left adapter reads
 * and moves. Each grid cell carries its category as a view tag for CategoryItemClickListener.
 */
package com.dormevio.zhiyue.android.view.fragment.subject;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ServiceCategoryMeta;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ServiceCategoryMetas;
import com.dormevio.zhiyue.android.view.order.AuthTask;

import java.util.ArrayList;
import java.util.List;

public class SubjectTypeFragment extends ServiceBaseFragment {
    public static int modeOne = 1;
    public static int modeTwo = 2;
    public static int modeThree = 3;
    public static String selectedCategoryIdKey = "SELECTED_CATEGORY_ID";
    public static String selectedCategoryNameKey = "SELECTED_CATEGORY_NAME";
    /**
     * Argument key under which newInstance stores the click type and onViewCreated reads it back.
     */
    static String clickTypeKey = "ItemClickType";
    ListView mainListView;
    ListView subListView;
    int clickType;
    private View feedLayout;
    private ImageView feedImage;
    private CategoryAdapter rightAdapter;
    CategoryListAdapter leftAdapter;
    /**
     * When false, grid cells skip image loading, so a recycled cell keeps whatever image it showed
     * before.
     */
    private boolean showImages = true;
    /**
     * The left-menu row that is currently highlighted. Building row 0 sets it, and selectItem
     * moves it.
     */
    View selectedView;
    long clickTime;

    /**
     * Passes the click type through the fragment arguments so it survives re-creation.
     * Bundle.getInt returns 0 when the key is absent.
     */
    public static SubjectTypeFragment newInstance(int clickType) {
        SubjectTypeFragment f = new SubjectTypeFragment();
        Bundle args = new Bundle();
        args.putInt(clickTypeKey, clickType);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the root's XML layout params are not resolved against
        // the container.
        return inflater.inflate(R.layout.fragment_layout_subject_type, (ViewGroup) null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        clickType = getArguments().getInt(clickTypeKey);

        mainListView = (ListView) view.findViewById(R.id.mlv_flst);
        subListView = (ListView) view.findViewById(R.id.lv_flst);
        feedLayout = view.findViewById(R.id.ll_flst_feed);
        feedImage = (ImageView) view.findViewById(R.id.iv_flst_feed);

        leftAdapter = new CategoryListAdapter();
        mainListView.setAdapter(leftAdapter);
        mainListView.setOnItemClickListener(new CategoryMenuItemClickListener(this));
        rightAdapter = new CategoryAdapter();
        subListView.setAdapter(rightAdapter);
        // Both lists stay empty until updateCategories receives data, since the adapters start
        // with no items.
        new AuthTask(ZhiyueApplication.getInstance())
                .loadCategories("0", 2, new CategoryLoadCallback
                        (this));
        subListView.setOnScrollListener(new CategoryScrollListener(this));
    }

    /**
     * Right-hand adapter with one row per top-level category, showing its image, its name and a
     * grid of its subcategories. getItem returns null and getItemId returns 0 for every row, so
     * row data is reached only inside getView through mList.
     */
    class CategoryAdapter extends BaseAdapter {
        final SubjectTypeFragment typeFragment = SubjectTypeFragment.this;
        private List<ServiceCategoryMeta> mList = new ArrayList<>();

        public CategoryAdapter() {
            super();
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ServiceCategoryMeta item = mList.get(position);
            ProviderItemHolder holder = null;
            if (convertView == null) {
                convertView = View.inflate(getActivity(), R.layout.item_layout_service_provider, null);
                holder = new ProviderItemHolder();
                holder.tv = (TextView) convertView.findViewById(R.id.tv_ilsp);
                holder.categoryGrid = (GridView) convertView.findViewById(R.id.ilsp_gv);
                holder.image = (ImageView) convertView.findViewById(R.id.iv_ilsp);
                convertView.setTag(holder);
            } else {
                holder = (ProviderItemHolder) convertView.getTag();
            }
            ImageLoader.getInstance().displayUrlStyledCore(item.getImage(), holder.image,
                    ImageLoader.getSplitMenuStyle());
            holder.tv.setText(item.getName());
            // Each grid keeps its subcategory adapter in a view tag keyed by a drawable id. A
            // recycled row reuses that adapter instead of creating a new one on every bind.
            CategoryItemHolder adapter = (CategoryItemHolder) holder.categoryGrid.getTag(R.drawable.key_ico);
            if (adapter == null) {
                adapter = new CategoryItemHolder(getActivity());
                holder.categoryGrid.setTag(R.drawable.key_ico, adapter);
            }
            // Rebinding swaps in this category's subcategories and reattaches the adapter, so the
            // grid redraws for the current position.
            adapter.setList(item.getCategories());
            holder.categoryGrid.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            return convertView;
        }

        public void setData(List<ServiceCategoryMeta> list) {
            // Only the reference is replaced and nothing is notified, so the caller must call
            // notifyDataSetChanged. updateCategories only passes non-empty lists.
            mList = list;
        }

        class ProviderItemHolder {
            TextView tv;
            GridView categoryGrid;
            ImageView image;
        }

        /**
         * Grid adapter for one category's subcategories. getCount treats a null list as empty.
         * getItem and getView call list.get directly, so they rely on setList having been given a
         * list.
         */
        class CategoryItemHolder extends BaseAdapter {
            final CategoryAdapter adapter = CategoryAdapter.this;
            private Context context;
            private List<ServiceCategoryMeta> list;
            private int defaultSpan = 1;
            private int spanCount = 1;
            private int imageQuality = 90;
            private int pageSize = 10;
            private int offset = 0;

            public CategoryItemHolder(Context context) {
                this.context = context;
            }

            public void setList(List<ServiceCategoryMeta> list) {
                this.list = list;
            }

            @Override
            public int getCount() {
                return list != null ? list.size() : 0;
            }

            @Override
            public Object getItem(int position) {
                return list.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ServiceCategoryMeta item = list.get(position);
                SubCategoryGridHolder holder = null;
                if (convertView == null) {
                    convertView = View.inflate(context, R.layout.item_grid_type, null);
                    holder = new SubCategoryGridHolder();
                    holder.sourceImage = (ImageView) convertView.findViewById(R.id.iv_igt_src);
                    holder.hotIcon = (ImageView) convertView.findViewById(R.id.iv_igt_hot);
                    holder.tv = (TextView) convertView.findViewById(R.id.tv_igt_title);
                    convertView.setTag(holder);
                } else {
                    holder = (SubCategoryGridHolder) convertView.getTag();
                }
                if (showImages) {
                    ImageLoader.getInstance().displayUrlStyledCore(item.getImage(), holder.sourceImage,
                            ImageLoader.getServiceTypeStyle());
                }
                holder.tv.setText(item.getName());
                // Only a font color value of exactly 1 shows the hot icon. Any other value hides
                // it, which also clears the icon left on a recycled cell.
                if (1 == item.getFont_color()) {
                    holder.hotIcon.setVisibility(View.VISIBLE);
                } else {
                    holder.hotIcon.setVisibility(View.GONE);
                }
                // The category is stored under its own tag key so it does not overwrite the
                // view-holder tag. A new click listener is attached on every bind.
                convertView.setTag(R.drawable.add_photo, item);
                convertView.setOnClickListener(new CategoryItemClickListener(this));
                return convertView;
            }

            class SubCategoryGridHolder {
                ImageView sourceImage;
                ImageView hotIcon;
                TextView tv;
            }
        }
    }

    /**
     * Left-hand menu adapter. getView inflates a new row on each call without using convertView,
     * and tags the row with its category so that item clicks can read it.
     */
    class CategoryListAdapter extends BaseAdapter {
        private List<ServiceCategoryMeta> list;

        public CategoryListAdapter() {
        }

        public void setList(List<ServiceCategoryMeta> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            return list != null ? list.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = View.inflate(getActivity(), R.layout.item_listview_type, null);
            ServiceCategoryMeta item = list.get(position);
            view.setTag(item);
            // Each time row 0 is built it becomes selectedView and is highlighted, so the first
            // category starts out selected.
            if (position == 0) {
                selectedView = view;
                highlightTitle(view);
            }
            TextView tv = (TextView) view.findViewById(R.id.tv_ilt_title);
            tv.setText(item.getName());
            return view;
        }

        /**
         * Returns early if the view is already selected. Otherwise it highlights the new row,
         * restores the old row's normal color and clears its selected state. position is not read.
         */
        public void selectItem(View view, int position) {
            if (selectedView == view) return;
            highlightTitle(view);
            if (selectedView != null) {
                TextView tv = (TextView) selectedView.findViewById(R.id.tv_ilt_title);
                tv.setTextColor(getResources().getColor(R.color
                        .iOS7_a__district));
                tv.setSelected(false);
            }
            selectedView = view;
        }

        private void highlightTitle(View view) {
            TextView tv = (TextView) view.findViewById(R.id.tv_ilt_title);
            tv.setTextColor(getResources().getColor(R.color
                    .iOS7_d__district));
            tv.setSelected(true);
        }
    }

    /**
     * Null or empty data is ignored, so an empty response leaves the current lists in place. Both
     * adapters receive the same list instance.
     */
    public void updateCategories(ServiceCategoryMetas categories) {
        if (categories != null && categories.getData() != null && categories.getData
                ().size() > 0) {
            leftAdapter.setList(categories.getData());
            rightAdapter.setData(categories.getData());
            leftAdapter.notifyDataSetChanged();
            rightAdapter.notifyDataSetChanged();
        }
    }
}
