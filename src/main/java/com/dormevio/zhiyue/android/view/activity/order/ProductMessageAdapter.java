/*
 * Supplies rows for a product comment list. Row 0 is a header built from the full message list,
 * and each later row shows one message whose hot flag is not 1. getCount rebuilds the visible list
 * on every call, and getView and ItemClickListener index into it with position minus one, so the
 * two have to stay in step. Item views are recycled through a ProductMessageViewHolder stored as
 * the view tag.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler;
import com.dormevio.zhiyue.android.utils.bitmap.TrackingImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ProductMessageAdapter extends BaseAdapter
{
  List<ArticleComment> messages;
  LayoutInflater       inflater;
  Context              context;
  ProductCommentsHeader headerView;
  OnItemClickListener  itemListener;
  TrackingImageLoader         imageLoader;
  ZhiyueModel          zhiyueModel;
  
  /**
   * A filtered copy of messages, rebuilt by getCount and read by getView and ItemClickListener.
   */
  List<ArticleComment> visibleMessages;
  
  ProductMessageAdapter(Context context, List<ArticleComment> messages, TrackingImageLoader imageLoader, ZhiyueModel zhiyueModel)
  {
    this.zhiyueModel = zhiyueModel;
    this.context = context;
    inflater = LayoutInflater.from(context);
    this.messages = messages;
    this.imageLoader = imageLoader;
  }

  @Override
  public Object getItem(int position)
  {
    return null;
  }
  
  @Override
  public int getCount()
  {
	  // one extra row for the header
	  visibleMessages=getNonHourMessages();
	  // An empty message list gives zero rows, with no header. For example, 5 messages of which 2
	  // are hot give 4 rows.
	  return messages.size()>0?visibleMessages.size()+1:0;
  }
  
  @Override
	public View getView(final int position, View view, ViewGroup parent)
	{
	  	// Bitmaps held by the recycled view are released before it is reused or replaced.
	  	BitmapRecycler.recycleViews(view);
	  	
	    if (position==0)
	    {
	    	// The header is created once and kept; later calls only refresh its comments and reset
	    	// its click forwarder.
	    	if (headerView == null)
	    	{
	    	    headerView = new ProductCommentsHeader(context, this.messages, this.zhiyueModel, this.imageLoader);
	        }
	        headerView.refreshComments();
	        headerView.setCommentClickListener(new ItemClickForwarder(this, position));
	        view=headerView.getHeaderView();
	      } else
	      {
	        // Only a view tagged with a ProductMessageViewHolder is reused; any other view is
	        // replaced by a newly inflated item.
	        if (view == null || view.getTag() == null||!(view.getTag() instanceof ProductMessageViewHolder))
	        {
	         view = createItemView();
	        }
	        ((ProductMessageViewHolder)view.getTag()).bind(visibleMessages.get(position-1));
	        // Listeners are replaced on every bind, so a recycled view reports its current
	        // position.
	        view.setOnClickListener(new ItemClickListener(this, position));
	        view.setOnTouchListener(new ItemTouchListener(this));
	      }
	      return view;
	}

  @Override
  public long getItemId(int position)
  {
    return position;
  }
  
  private View createItemView()
  {
    // The view is inflated without a parent, and the holder is attached as the tag that getView
    // checks.
    View view = inflater.inflate(R.layout.product_message_list_item, null);
    view.setTag(new ProductMessageViewHolder(context, view, this.zhiyueModel));
    return view;
  }
  
  public void setData(List<ArticleComment> messages)
  {
    this.messages = messages;
    // Only the list reference is replaced; the visible list follows on the next getCount.
    this.notifyDataSetChanged();
  }
  
  public void appendMessages(List<ArticleComment> comments)
  {
    // Appending is ignored while the list is null or empty, so the first page has to arrive
    // through setData.
    if(this.messages!= null && this.messages.size() > 0)
    {
      this.messages.addAll(comments);
      this.notifyDataSetChanged();
    }
  }
  
  private List<ArticleComment> getNonHourMessages()
  {
      List<ArticleComment> newComments = new ArrayList<ArticleComment>();
      for(ArticleComment comment : this.messages)
      {
          // Comments with hot equal to 1 are left out of the item rows.
          if(comment.getHot() != 1)
          {
              newComments.add(comment);
          }
      }
      return newComments;
  }
  
  /**
   * Returns the live list, including hot entries, not a copy.
   */
  public List<ArticleComment> getMessages()
  {
      return this.messages;
  }
  
  public void setOnItemClickListener(OnItemClickListener listener)
  {
    this.itemListener = listener;
  }
  
  public static interface OnItemClickListener
  {
    /**
     * position is the adapter row, so a click from the header gives 0.
     */
    void onItemClick(View view, ArticleComment message, int position);
  }
}
