/*
 * Executor task that takes one push from a PushSource through filtering, parsing and dispatch. It
 * prepares the raw text and drops duplicates of ordinary pushes via PushDuplicateFilter. It then
 * takes a sequence number from the notifier, parses the JSON into a PushVO, checks the notice type
 * and target app, and hands accepted pushes to PushNotifier.dispatchByType. Rejections are
 * reported through CallAction, except empty text and the dropped types 1 and 12.
 */
package com.dormevio.zhiyue.android.service;

import android.text.TextUtils;

import com.dormevio.zhiyue.android.model.meta.push.PushVO;
import com.dormevio.zhiyue.android.utils.EventTracker;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.JsonConfig;
import com.dormevio.zhiyue.android.utils.JsonParser;
import com.dormevio.zhiyue.android.view.order.CallAction;
import com.dormevio.zhiyue.android.view.order.CallAction.ReportReason;

class PushRunnable implements Runnable {
    final PushNotifier notifier;
    final PushNotifier.PushSource pushSource;
    final boolean systemPush;

    PushRunnable(PushNotifier notifier, PushNotifier.PushSource pushSource,
            boolean isSystemPush) {
        this.notifier = notifier;
        this.pushSource = pushSource;
        this.systemPush = isSystemPush;
    }

    @Override
    public void run() {
        String message = this.pushSource.prepare();
        // Null or empty text ends the run with no report; whitespace-only text passes this check
        // and is reported as a null message below.
        if (!TextUtils.isEmpty(message)) {
            Logger.debug("Receive Push", "Push SDK:" + this.pushSource.pushType() + " " + message);
            Logger.i("MessageNotifyServiceImpl", message);
            try {
                boolean isFromRongyun = this.pushSource.isFromRongyun();
                if (StringUtils.isNotBlank(message)) {
                    if (!this.systemPush && !isFromRongyun) {
                        // Only pushes that are neither system nor Rongyun are deduplicated, keyed
                        // by the String hashCode of the full text. The same text seen within a day
                        // is therefore dropped even when its pushType differs.
                        if (PushDuplicateFilter.isDuplicate("" + message.hashCode())) {
                            Logger.debug("Duplicate Push", "Push SDK:" + this.pushSource.pushType() + " " + message);
                            return;
                        }
                        Logger.debug("LSJ", " Application Name:" + this.notifier
                                .application
                        		.getApplicationInfo().processName + " MessageHashCode:"
                                + message.hashCode() + " Message:" + message);
                    }
                    // The sequence is taken after deduplication but before parsing, so duplicates
                    // use no number while unparsable or rejected messages still use one.
                    int sequence = this.notifier.pushSequence.getAndIncrement();
                    PushVO pvo = JsonParser.parse(JsonConfig.getDefault(), message,
                            PushVO.class);
                    if (pvo != null) {
                        pvo.setFromRongyun(isFromRongyun);
                        pvo.setSystemPush(this.systemPush);
                        pvo.setPushType(this.pushSource.pushType());
                        Logger.i("MessageNotifyServiceImpl", "message is changed PushVO");
                        // Type 15 from NoticeTypes.parseType is reported as a wrong type and never
                        // dispatched.
                        int noticeType = NoticeTypes.parseType(pvo.getType());
                        if (noticeType == 15) {
                            new CallAction(this.notifier.application).report(pvo.getCt() + "_unknown", message, ReportReason.IGNORED_WRONG_TYPE);
                            return;
                        }
                        String appId = pvo.getPid() + "";
                        PushAppConfig pushAppConfig = this.notifier.application.getPushAppConfig();
                        // Pushes whose pid does not match this app are reported with
                        // IGNORED_FOR_APPID.
                        if (this.notifier.application.isSameApp(appId)) {
                            Logger.i("MessageNotifyServiceImpl", "incharge" + appId);
                            // Types 12 and 1 are dispatched only for Rongyun pushes; from other
                            // sources they end here without a report.
                            if (isFromRongyun || !(noticeType == 12 || noticeType == 1)) {
                                this.notifier.dispatchByType(this.notifier
                                        .application.getCurrentApp().getContext(), noticeType, message, pvo, pushAppConfig, sequence);
                                // Push tracking is recorded only for non-system pushes, after
                                // dispatch returns.
                                if (!this.systemPush) {
                                    EventTracker.trackPush("" + pvo.getType(), "1", "" + pvo.getAid(), pvo.getPushType());
                                    return;
                                }
                                return;
                            }
                            return;
                        }
                        Logger.i("MessageNotifyServiceImpl", "not incharge" + appId);
                        new CallAction(this.notifier.application).report(pvo.getCt() + "_unknown", message, ReportReason.IGNORED_FOR_APPID);
                        return;
                    }
                    new CallAction(this.notifier.application).report("unknown", message, ReportReason.FAIL_PARSE_MESSAGE);
                    return;
                }
                new CallAction(this.notifier.application).report("unknown", message, ReportReason.IGNORED_FOR_MESSAGE_NULL);
            } catch (Exception e) {
                new CallAction(this.notifier.application).report("unknown", message, ReportReason.FAIL_PARSE_MESSAGE);
                e.printStackTrace();
            }
        }
    }
}
