/*
 * Passes RongCloud push notifications for private and group conversations to the app's push
 * notifier as PushVO JSON. When the application's active count is below one, each message is
 * stored with its context. A single ApplyManager callback replays the stored messages through this
 * same method when its doEnd runs. It then clears the list and unregisters itself. Pushed messages
 * are declined on Xiaomi or Huawei devices that have vendor push configured while the client id is
 * not yet committed. Clicks are always declined.
 */
package com.dormevio.zhiyue.android.utils.im;

import android.content.Context;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.AppParams;
import com.dormevio.zhiyue.android.api.json.exception.JsonSerializeException;
import com.dormevio.zhiyue.android.model.meta.push.PushVO;
import com.dormevio.zhiyue.android.service.PushNotifier;
import com.dormevio.zhiyue.android.utils.ApplyManager;
import com.dormevio.zhiyue.android.utils.DeviceUtils;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.NumberUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.JsonSerializer;

import io.rong.push.RongPushClient;
import io.rong.push.notification.PushMessageReceiver;
import io.rong.push.notification.PushNotificationMessage;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public class RongCloudMessageBroadcastReceiver extends PushMessageReceiver
{
  static final String TAG = RongCloudMessageBroadcastReceiver.class.getSimpleName();
  /**
   * Created lazily by the first early message; the null check keeps a second callback from being
   * registered while the first one is still in place.
   */
  ApplyManager.SimpleApplyCallback messAppInitImp;
  /**
   * Copy-on-write, so the iterator in doEnd walks a snapshot and messages added while replaying do
   * not disturb the loop.
   */
  CopyOnWriteArrayList<ReceiverMeta> messList;

  @Override
  public boolean onNotificationMessageArrived(Context context, final PushNotificationMessage message)
  {
    // Other conversation types skip all handling and fall through to return true.
    if ((message.getConversationType() == RongPushClient.ConversationType.PRIVATE) || (message.getConversationType() == RongPushClient.ConversationType.GROUP))
    {
      // The application is not ready yet: keep the message and replay it once initialization ends
      if (ZhiyueApplication.getInstance().activeCount.get() < 1)
      {
        Logger.d(TAG, "rongCloundReceiver onNotificationMessageArrived < 1 ");
        if (this.messList == null)
          this.messList = new CopyOnWriteArrayList<ReceiverMeta>();
        if (this.messAppInitImp == null)
        {
          this.messAppInitImp = new ApplyManager.SimpleApplyCallback()
          {
            @Override
            public void doEnd()
            {
              Logger.d(TAG, "rongCloundReceiver onNotificationMessageArrived doEnd ");
              super.doEnd();
              // Each stored message goes through the full method again, so the push-flag and
              // vendor checks still apply on replay.
              Iterator<ReceiverMeta> iterator = RongCloudMessageBroadcastReceiver.this.messList.iterator();
              while (iterator.hasNext())
              {
                ReceiverMeta receiverMeta = iterator.next();
                if (receiverMeta != null)
                  RongCloudMessageBroadcastReceiver.this.onNotificationMessageArrived(receiverMeta.getContext(), receiverMeta.getPushNotificationMessage());
              }
              RongCloudMessageBroadcastReceiver.this.messList.clear();
              // The field keeps its reference after removal, so it stays non-null.
              ApplyManager.getInstance().removeCallback(RongCloudMessageBroadcastReceiver.this.messAppInitImp);
            }
          };
          ApplyManager.getInstance().addCallback(this.messAppInitImp);
        }
        this.messList.add(new ReceiverMeta(context, message));
        return true;
      }
      if (StringUtils.equals(message.getPushFlag(), "true"))
      {
        Logger.i(TAG, "rong push message received");
        AppParams appParams = ZhiyueApplication.sharedApp.getAppConfig();
        // Empty defaults make every blank check fail when there is no app config, so the vendor
        // branch cannot be taken.
        String miPushAppId = "";
        String miPushAppKey = "";
        String huaweiPushAppId = "";
        if (appParams != null)
        {
          miPushAppId = appParams.getMiPushAppId();
          miPushAppKey = appParams.getMiPushAppKey();
          huaweiPushAppId = appParams.getHuaweiPushAppId();
        }
        // Let the vendor push channel show the notification instead
        if ((((DeviceUtils.isXiaomi()) && (StringUtils.isNotBlank(miPushAppId)) && (StringUtils.isNotBlank(miPushAppKey))) || ((DeviceUtils.isHuawei()) && (StringUtils.isNotBlank(huaweiPushAppId))))
            && (!ZhiyueApplication.getInstance().isClientIdCommitted()))
        {
          // This is the only path that returns false for a private or group message. Xiaomi needs
          // both an id and a key, while Huawei needs only an id.
          Logger.i(TAG, "xiaoMi or huawei push return false");
          return false;
        }
      }
      // Held in a final local so the anonymous push source can pass it to the converter.
      final ZhiyueApplication application = ZhiyueApplication.getInstance();
      application.getPushNotifier().handlePush(new PushNotifier.DefaultPushSource()
      {
        @Override
        public boolean isFromRongyun()
        {
          return true;
        }

        @Override
        public String prepare()
        {
          // The conversion runs only when the notifier calls prepare. A serialization failure is
          // swallowed and null is returned.
          PushVO pushVO = pushNotificationMessageToPushV0(application, message);
          String json = null;
          try
          {
            json = JsonSerializer.toJson(pushVO);
          }
          catch (JsonSerializeException serializeException)
          {
          }
          return json;
        }
      });
    }
    return true;
  }

  @Override
  public boolean onNotificationMessageClicked(Context context, PushNotificationMessage message)
  {
    return false;
  }

  /**
   * The context is cast to ZhiyueApplication, so callers must pass the application. For a group
   * message from sender "A" with content "hi", msg becomes "A:hi", taskid becomes the group target
   * id, and articleContent becomes "group". A private message keeps the sender id and an empty
   * articleContent. The qmid is fixed at 1005, aid at 0 and type at 1, and ct is the received time
   * written as a decimal string.
   */
  final PushVO pushNotificationMessageToPushV0(Context context, PushNotificationMessage message)
  {
    int pid = NumberUtils.parseInt(((ZhiyueApplication)context).getAppId());
    long qmid = NumberUtils.parseLong("1005");
    String msg = message.getSenderName() + ":" + message.getPushContent();
    String taskId = message.getSenderId();
    String articleContent = "";
    if (message.getConversationType() == RongPushClient.ConversationType.GROUP)
    {
      articleContent = "group";
      taskId = message.getTargetId();
    }
    String receivedTime = String.valueOf(message.getReceivedTime());
    PushVO pushVO = new PushVO();
    pushVO.setPid(pid);
    pushVO.setAid(0L);
    pushVO.setQmid(qmid);
    pushVO.setMsg(msg);
    pushVO.setType(1);
    pushVO.setTaskid(taskId);
    pushVO.setArticleContent(articleContent);
    pushVO.setCt(receivedTime);
    return pushVO;
  }

  /**
   * Pairs the context with its message so the deferred replay can call
   * onNotificationMessageArrived with the original arguments.
   */
  class ReceiverMeta
  {
    Context context;
    PushNotificationMessage pushNotificationMessage;

    public ReceiverMeta(Context context, PushNotificationMessage pushNotificationMessage)
    {
      this.context = context;
      this.pushNotificationMessage = pushNotificationMessage;
    }

    public Context getContext()
    {
      return this.context;
    }

    public PushNotificationMessage getPushNotificationMessage()
    {
      return this.pushNotificationMessage;
    }

    public void setContext(Context context)
    {
      this.context = context;
    }

    public void setPushNotificationMessage(PushNotificationMessage pushNotificationMessage)
    {
      this.pushNotificationMessage = pushNotificationMessage;
    }
  }
}
