/*
 * Shows a grid of columns (clips) handed over by the launcher. launch serializes the clip list to
 * JSON and puts it in the intent together with the street and group flags. onCreate reads them
 * back, parses the list and binds it to the grid through ColumnGridAdapter. Each cell shows its
 * name and image, hides its right divider at the end of every row of four, queues badge work
 * through MessageQueueUtil and opens its column through ColumnClickListener. onDestroy recycles
 * the bitmaps held by the grid's views.
 */
package com.dormevio.zhiyue.android.view.activity.order.street;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.json.exception.JsonSerializeException;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.utils.JsonUtils.JsonReader;
import com.dormevio.zhiyue.android.utils.JsonUtils.JsonWriter;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler;
import com.dormevio.zhiyue.android.utils.bitmap.TrackingImageLoader;
import com.dormevio.zhiyue.android.view.activity.FrameActivityBase;
import com.dormevio.zhiyue.android.view.badge.MessageQueueUtil;

import java.util.List;

public class ColumnSelectActivity extends FrameActivityBase {
	public static String EXTRA_CLIP_METAS = "ClipMetas";
	public static String EXTRA_IN_STREET = "InStreet";
	public static String EXTRA_IN_GROUP = "InGroup";
	TrackingImageLoader bitmapLoader;

	List<ClipMeta> clipMetas;

	boolean inStreet;

	boolean inGroup;
	public static void launch(Context context, List<ClipMeta> clips,
			boolean shopMode, boolean inGroup) {
		Intent i = new Intent(context, ColumnSelectActivity.class);
		
		// If serialization throws, the stack trace is printed and the empty string goes into the
		// intent instead of the list.
		String clipsJson = "";
		try {
			clipsJson = JsonWriter.toJson(clips);
		} catch (JsonSerializeException e) {
			e.printStackTrace();
		}

		i.putExtra(EXTRA_CLIP_METAS,clipsJson);
		i.putExtra(EXTRA_IN_STREET, shopMode);
		i.putExtra(EXTRA_IN_GROUP, inGroup);
		context.startActivity(i);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.column_select);
		initFrame(false);
		String clipsJson = getIntent().getStringExtra(EXTRA_CLIP_METAS);
		// Both flags fall back to false when the intent lacks them.
		inStreet = getIntent().getBooleanExtra(EXTRA_IN_STREET, false);
		inGroup = getIntent().getBooleanExtra(EXTRA_IN_GROUP, false);

		// A parse failure is swallowed and clipMetas stays null; the adapter then reports zero
		// items.
		try {
			clipMetas = JsonReader.parseList(clipsJson, ClipMeta.class);
		} catch (Exception e) {
		}

		ZhiyueApplication app = (ZhiyueApplication) getApplication();
		bitmapLoader = app.getImageDisplay();
		
		loadColumns();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Runs after the base teardown and releases bitmaps in the grid's item views.
		BitmapRecycler.recycleViews(this.findViewById(R.id.grid));

	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

	}

	private void loadColumns() {
		GridView grid = (GridView) findViewById(R.id.grid);
		grid.setAdapter(new ColumnGridAdapter(clipMetas,this));
	}
	
	@Override
	public void btnActionHeaderLeft(View v) {
		finish();
	}

	class ColumnViewHolder {
		ImageView columnImage;

		public ImageView getColumnImage() {
			return columnImage;
		}

		public TextView getColumnName() {
			return columnName;
		}

		TextView columnName;

		ImageView cueRound;
		
		View rightLine;

		ColumnViewHolder(View v) {
			this.columnImage = (ImageView) v.findViewById(R.id.column_img);
            this.cueRound = (ImageView) v.findViewById(R.id.cue_round);
			
			this.columnName = (TextView) v.findViewById(R.id.column_name);
			this.rightLine = v.findViewById(R.id.right_line);
		}
	}

	class ColumnGridAdapter extends BaseAdapter {
		
		/**
		 * host is the enclosing activity, while activity is the one given to the constructor;
		 * loadColumns passes the same instance for both.
		 */
		final ColumnSelectActivity host = ColumnSelectActivity.this;

		Activity activity;
		
		private final List<ClipMeta> clipMetas;

		public ColumnGridAdapter(List<ClipMeta> clipMetas,Activity activity) {

			this.clipMetas = clipMetas;
			this.activity = activity ;
		}

		public int getCount() {

			// A null list counts as empty, so the grid shows no cells.
			return clipMetas == null ? 0 : clipMetas.size();
		}

		public Object getItem(int position) {
			return clipMetas == null ? null : clipMetas.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int pos, View v, ViewGroup parent) {
			ClipMeta clipMeta = (ClipMeta) getItem(pos);
			if (clipMeta == null)
				return null;
			ColumnViewHolder holder;

			if (v == null) {
				v = inflateItemView();
				holder = new ColumnViewHolder(v);
				v.setTag(holder);
			} else {

				// A reused cell goes through BitmapRecycler first, then gets back the holder
				// stored in its tag at first inflate.
				BitmapRecycler.recycleViews(v);
				holder = (ColumnViewHolder) v.getTag();
			}

			holder.getColumnName().setText(clipMeta.getName());
			// Blank image URLs skip the loader call.
			if (StringUtils.isNotBlank(clipMeta.getImage()))
				{
				ImageLoader.getInstance().displayUrlAvatar(clipMeta.getImage(),
						holder.getColumnImage(), ImageLoader
								.getSplitMenuStyle());
			}

			// Assumes four columns: positions 3, 7, 11 and so on (pos + 1 divisible by 4) end a
			// row and lose their right divider.
			if ((pos + 1) % 4 == 0)
				holder.rightLine.setVisibility(View.GONE);
			else
				holder.rightLine.setVisibility(View.VISIBLE);
			
			GridView grid = (GridView) findViewById(R.id.grid);
			// The first eight cells (positions 0 to 7) are queued now with a final true; position
			// 8 and later go through enqueueLater with false.
			if(pos>7)
			{
				MessageQueueUtil.enqueueLater(activity,grid,pos,clipMeta,inStreet, inGroup,false);
			}
			else{
				MessageQueueUtil.enqueueNow(activity,grid,pos,clipMeta,inStreet, inGroup,true);
			}
			// A new listener is set on every bind, so a reused view opens the column it now shows.
			v.setOnClickListener(new ColumnClickListener(this, clipMeta));
			return v;
		}

		private View inflateItemView() {
			LayoutInflater li = getLayoutInflater();
			// Inflating with a null parent means the item root's layout params are not resolved
			// against the grid.
			View v = li.inflate(R.layout.column_grid_item, null);

			return v;
		}

	}

}
