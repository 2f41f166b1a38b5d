/*
 * One instance serves one group lookup: the group id comes from the constructor, not from the
 * result, and only the GroupMeta result is acted on, while the ActionMessage result and onBegin do
 * nothing.
 */
package com.dormevio.zhiyue.android.utils.im;

import android.net.Uri;

import com.dormevio.zhiyue.android.api.client.url.ImageUrlBuilder;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.meta.chatting.GroupMeta;
import com.dormevio.zhiyue.android.view.order.TaskCallbacks;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Group;

/**
 * Callback for a group metadata lookup; on success it refreshes the cached group name and avatar
 * for this group id.
 */
class GroupInfoRefreshCallback
  extends TaskCallbacks.GroupMetaCallback
{
  /**
   * Kept from the constructor; the cache update reaches the IM kit through RongIM, not through
   * this field.
   */
  final RongCloudEvent event;
  final String groupId;

  GroupInfoRefreshCallback(RongCloudEvent event, String groupId)
  {
    this.event = event;
    this.groupId = groupId;
  }

  /**
   * Left empty, so a result of this kind changes no cache.
   */
  @Override
  public void handle(Exception exception, ActionMessage actionMessage)
  {
  }

  @Override
  public void handle(Exception exception, GroupMeta groupMeta)
  {
    // A failed lookup passes null here and leaves the cache untouched; the avatar is requested at
    // 100 by 100.
    if (groupMeta != null)
      RongIM.getInstance().refreshGroupInfoCache(new Group(this.groupId, groupMeta.getName(), Uri.parse(ImageUrlBuilder.buildSizedUrl(groupMeta.getImageId(), 100, 100))));
  }

  @Override
  public void onBegin()
  {
  }
}
