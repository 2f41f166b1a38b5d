/*
 * Holds the child views of one comment row and fills them from an ArticleComment in bind, which
 * also installs the avatar and like click listeners. The holder keeps per-row like state: liked
 * mirrors the comment's liked flag, and submitting blocks new like requests while one is pending.
 * LikeCallback handles the like response. An unlike is applied at once, while a like starts an
 * animation whose end, in LikeAnimationListener, applies the change. The same holder is rebound as
 * rows are recycled, and each bind replaces the comment and listeners.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.dormevio.zhiyue.android.model.meta.article.LikeCommentMeta;
import com.dormevio.zhiyue.android.utils.DateUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.utils.emoticon.meta.EmoticonTextView;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

public class ProductMessageViewHolder
{
	ImageView avatarView;
    TextView userNameView;
    TextView timeView;
    EmoticonTextView textView;
    TextView likeView;
    TextView likeChangingView;
    Context context;
    /**
     * True from a like request's onBegin until its result is handled or, for a like, until its
     * animation ends.
     */
    boolean submitting;
    /**
     * The like state the row shows, set in bind and flipped on a successful request.
     */
    boolean liked;
    /**
     * The comment bound last; like changes are written back into it.
     */
    ArticleComment comment;
    ZhiyueModel zhiyueModel;
    View lineView;
    
    ProductMessageViewHolder(Context context, View view, ZhiyueModel zhiyueModel)
    {
      this.context = context;
      this.zhiyueModel = zhiyueModel;
      
      lineView = view.findViewById(R.id.item_line);
      avatarView = (ImageView) view.findViewById(R.id.avatar_user);
      userNameView = (TextView) view.findViewById(R.id.user_name);
      timeView = (TextView) view.findViewById(R.id.message_time);
      textView = (EmoticonTextView) view.findViewById(R.id.product_message_text);
      likeView = (TextView) view.findViewById(R.id.zan);
      likeChangingView = (TextView) view.findViewById(R.id.zan_changing);
      // Makes the like count itself the tap target for liking.
      likeView.setClickable(true);
    }
    
    public void setLineVisible(boolean show) {
    	lineView.setVisibility(show?View.VISIBLE:View.GONE);
	}
    
  public void bind(final ArticleComment newMessage)
  {
    this.comment = newMessage;
    userNameView.setText(newMessage.getUserName());
    timeView.setText(DateUtils.formatTime(newMessage.getCreateTime()));
    String text;
    // With a quote whose name is not blank, the first occurrence of that name in the text is
    // emphasised; otherwise the text is shown as is.
    if(newMessage.getQuote()!=null){
    	if(StringUtils.isNotBlank(newMessage.getQuote().getName())){
    		text=newMessage.getText();
       // highlight the quoted user's name inside the reply text
       int start=text.indexOf(newMessage.getQuote().getName());
       // If the name is not in the text, the text is shown unstyled.
       if(start==-1){
    	   textView.setText(text);
       }else{
       // The span covers the name plus one following character, if any. For example, "Tom" at index 3
       // gives the span 3 to 7.
       int end=Math.min(start+newMessage.getQuote().getName().length()+1, text.length());
       // The min keeps end in range when the name ends the text. For example, a 10-character text
       // with a 3-character name at 7 gives an end of 10, not 11.
       SpannableStringBuilder spb = new SpannableStringBuilder(text);
   	   // The color span is exclusive-inclusive, so text inserted at its end takes the color; the
   	   // bold span is exclusive at both ends.
   	   spb.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.text)), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
   	   spb.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); 
    	textView.setText(spb);
       }
      
    	}else{
    		textView.setText(newMessage.getText());
    	}
    }else{
    	textView.setText(newMessage.getText());
    }
    // The count is stored as text and later parsed back by the like handlers, so it has to stay a
    // plain number.
    likeView.setText(""+newMessage.getLikes());
    // Only the values 0 and 1 are handled; any other value leaves liked and the icon as the
    // previous bind set them.
    switch(newMessage.getLiked())
    {
      case 0:
        liked = false;
        likeView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.product_message_unuseful, 0, 0, 0);
        break;
      case 1:
        liked = true;
        likeView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.product_message_useful, 0, 0, 0);
        break;
    }
    
    String url = newMessage.getUserImageId();
    // A blank image id falls back to the bundled default avatar.
    if(StringUtils.isNotBlank(url)) {
    	ImageLoader.getInstance().displayUrlAvatar(url, avatarView, ImageLoader.getDefaultAvatarStyle());
    } else {
    	avatarView.setImageResource(R.drawable.default_avatar_v1);
    }
    
    // New listeners capture this comment and replace those from a previous bind.
    avatarView.setOnClickListener(new AvatarClickListener(this, newMessage));
    
    likeView.setOnClickListener(new LikeClickListener(this, newMessage));
  }

  /**
   * An inner class, so it reads and writes the holder's fields directly.
   */
  class LikeCallback implements AsyncQueryTask.QueryCallback
  {
    // outer holder, used by the animation listener
    final ProductMessageViewHolder holder = ProductMessageViewHolder.this;

    @Override
    public void onBegin()
    {
      // Set when the request starts. Each path below clears it, except a successful like, where
      // the animation end clears it.
      submitting = true;
    }
    
    public void onLikeResult(Exception e, LikeCommentMeta response, int rc)
    {
      // A failure or a missing response shows a generic toast and accepts taps again.
      if(e != null || response == null)
      {
        ToastUtils.show(context, "操作失败");
        submitting = false;
        return;
      }
      switch(response.getCode())
      {
        // Code -1 shows the server's message and opens the VIP login screen.
        case -1:
          ToastUtils.show(context, response.getMessage());
          VipLoginActivity.start(context);
          submitting = false;
          break;
        // Code 0 is success. liked flips first, so its new value tells which way the change went.
        case 0:
          liked = !liked;
          if (liked)
          {
        	  Animation animation = AnimationUtils.loadAnimation(context, R.anim.zan_changing);
        	  if (animation != null)
        	  {
            	animation.setAnimationListener(new LikeAnimationListener(this));
          	  }
        	  	// The overlay view is shown and animated; the count and icon change only when the
        	  	// animation ends.
        	  	likeChangingView.setVisibility(View.VISIBLE);
        	  	likeChangingView.setAnimation(animation);
          }else{
        	  likeView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.product_message_unuseful, 0, 0, 0);
              // An unlike is applied directly: a shown count of 8 becomes 7 and is written back to
              // the comment.
              likeView.setText(String.valueOf(Integer.valueOf(likeView.getText().toString()) - 1));
              comment.setLiked(0);
              comment.setLikes(Integer.valueOf(likeView.getText().toString()));
              submitting = false;
          }
          return;
        // Any other code leaves the switch, then shows the server's message and clears submitting.
        default:
          break;
      }
      ToastUtils.show(context, response.getMessage());
      submitting = false;
    }
	 @Override
	public void handle(Exception e, Object data, int rc) {
		// The generic callback's data is cast to LikeCommentMeta, and other data types fail the
		// cast.
		onLikeResult(e, (LikeCommentMeta)data, rc);
		
	}
  }
}
