/*
 * Abstract callbacks a caller extends to hear of an error, a success or failure for a named
 * target, or a cancel.
 */
package com.lorvirex.share.listener;

import com.lorvirex.share.ShareError;

/**
 *  @ClassName: ShareEventListener
 *  @Description: 分享事件监听
 *   
 */
public abstract  class ShareEventListener {

    public abstract void onError(ShareError error);

    public abstract void onSuccess(String shareToWhere);

    public abstract void onFailure(String shareToWhere);

    public abstract void onCancel();

}
