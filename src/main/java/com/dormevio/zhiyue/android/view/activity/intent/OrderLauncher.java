/*
 * Builds intents for the shop's order screens, namely a list preview, a place preview and a
 * product preview, and reads their extras back on the receiving side. Each launch is paired with a
 * push-right-in and fade-out transition. Keys are plain strings shared between the builders,
 * putOrderExtras and the getters, with mixed casing ("ImageDraft", "ClipId" next to "orderTitle"),
 * so a key changed in one place must change in its getter too. Item metadata and extra images
 * travel as JSON strings, and the cover draft is read back with getSerializableExtra.
 */
package com.dormevio.zhiyue.android.view.activity.intent;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.model.meta.order.OrderItemMeta;
import com.dormevio.zhiyue.android.utils.JsonUtils.JsonParser;
import com.dormevio.zhiyue.android.utils.JsonUtils.JsonSerializer;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.activity.order.OrderListPreviewActivity;
import com.dormevio.zhiyue.android.view.activity.order.OrderPlacePreviewActivity;
import com.dormevio.zhiyue.android.view.activity.order.OrderProductPreviewActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 集中管理所有 打开 购物车(OrderListPreviewActivity or OrderProductPreveiwActivity)时 的 Intent
 * <p>
 * 注意：不处理结果
 */
public class OrderLauncher {

    public static void openOrderList(Activity activity, String orderItemId, int requestId) {
        Intent intent = new Intent(activity, OrderListPreviewActivity.class);
        intent.putExtra("orderItemId", orderItemId);
        // The result comes back under the caller's requestId; only the item id is passed.
        activity.startActivityForResult(intent, requestId);
        activity.overridePendingTransition(R.anim.push_right_in, R.anim.fade_out);
    }

    public static void openOrderPreview(Activity activity, OrderItemMeta orderItemMeta) {
        // A null intent means serializing the metadata failed and a toast was already shown, so
        // nothing is started.
        Intent intent = buildPlaceIntentFromMeta(activity, orderItemMeta, false);
        if (intent != null) {
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.push_right_in, R.anim.fade_out);
        }
    }

    public static void openOrderPreviewForFragment(Fragment fragment, OrderItemMeta orderItemMeta) {
        Intent intent = buildPlaceIntentFromMeta(fragment.getActivity(), orderItemMeta, false);
        if (intent != null) {
            // The request code is fixed at 13, so the fragment must compare against 13 when it
            // reads the result.
            fragment.startActivityForResult(intent, 13);
            fragment.getActivity().overridePendingTransition(R.anim.push_right_in, R.anim.fade_out);
        }
    }

    public static Intent buildLikeResultIntent(String orderItemId, Boolean isLiked) {
        // A result intent with no target carries the item id and the like state back to the
        // caller.
        Intent i = new Intent();
        i.putExtra("orderItemId", orderItemId);
        i.putExtra("isLiked", isLiked);
        return i;
    }

    public static Intent buildPlaceIntent(Context activity, String orderTitle, String orderItemId) {
        // Opens the place preview by id, always with isFromLikeList false.
        return buildPlaceIntentWithLike(activity, orderTitle, orderItemId, false);
    }

    public static Intent buildPlaceIntentWithLike(Context activity, String orderTitle, String orderItemId, Boolean isFromLikeList) {
        Intent intent = new Intent(activity, OrderPlacePreviewActivity.class);
        intent.putExtra("orderTitle", orderTitle);
        intent.putExtra("orderItemId", orderItemId);
        // A null isFromLikeList is stored as null and reads back as false through isFromLikeList.
        intent.putExtra("isFromLikeList", isFromLikeList);
        return intent;
    }

    public static Intent buildPlaceIntentFromMeta(Context activity, OrderItemMeta orderItemMeta, Boolean isFromLikeList) {
        Intent intent = new Intent(activity, OrderPlacePreviewActivity.class);
        try {
            // Any exception while serializing shows a toast and returns null instead of throwing,
            // so callers must check for null.
            intent.putExtra("orderItemMeta", JsonSerializer.toJson(orderItemMeta));
        } catch (Exception e) {
            ToastUtils.show(activity, R.string.shop_json_failed);
            return null;
        }
        intent.putExtra("isFromLikeList", isFromLikeList);
        return intent;
    }

    public static boolean openProductPreview(Activity activity, String orderItemId,
                                             String orderTitle, String orderMemo,
                                             String ownerName, String ownerPhone,
                                             String ownerAddress, String ownerMemo,
                                             ArrayList<String> selectedFields,
                                             ImageDraftImpl imageDraft, List<ImageDraftImpl> extraImageDraft,
                                             String clipId, String tagId, long createTime,
                                             String openTime, String closeTime, boolean canMessage,
                                             String lat, String lng, int requestId) {
        Intent intent = new Intent(activity, OrderProductPreviewActivity.class);
        // putOrderExtras writes every field into this intent in place before it is launched for
        // requestId.
        putOrderExtras(intent, orderItemId, orderTitle, orderMemo,
                ownerName, ownerPhone, ownerAddress, ownerMemo, selectedFields,
                imageDraft, extraImageDraft, createTime, clipId, tagId, openTime,
                closeTime, canMessage, lat, lng);
        if (intent == null) {
            return false;
        } else {
            activity.startActivityForResult(intent, requestId);
            activity.overridePendingTransition(R.anim.push_right_in, R.anim.fade_out);
            return true;
        }
    }

    /* 访问OrderProductPreviewActivity时的参数获取 */
    public static boolean hasImageId(Intent intent) {
        return intent.hasExtra("ImageId");
    }

    public static String getImageId(Intent intent) {
        return intent.getStringExtra("ImageId");
    }

    public static boolean hasImageDraft(Intent intent) {
        return intent.hasExtra("ImageDraft");
    }

    /**
     * 判断所有封面之外的图片画册
     */
    public static boolean hasExtraImageDraft(Intent intent) {
        return intent.hasExtra("ExtraImageDraft");
    }

    public static List<ImageDraftImpl> getExtraImageDrafts(Intent intent) {
        String imgsJson = intent.getStringExtra("ExtraImageDraft");
        List<ImageDraftImpl> images;
        try {
            // Any exception while parsing gives an empty list instead of null.
            images = JsonParser.parseList(imgsJson, ImageDraftImpl.class);
        } catch (Exception e) {
            images = new ArrayList<ImageDraftImpl>(0);
        }
        return images;
    }

    public static ImageDraftImpl getImageDraft(Intent intent) {
        // The cast needs the stored value to be an ImageDraftImpl; null when the extra is absent.
        return (ImageDraftImpl) intent.getSerializableExtra("ImageDraft");
    }

    public static String getClipId(Intent intent) {
        return intent.getStringExtra("ClipId");
    }

    public static String getTagId(Intent intent) {
        return intent.getStringExtra("TagId");
    }

    /* 访问OrderListPreviewActivity和OrderPlacePreviewActivity时的参数获取 */
    public static String getOrderItemId(Intent intent) {
        return intent.getStringExtra("orderItemId");
    }

    public static Boolean isFromLikeList(Intent intent) {
        // Missing or null stored values read as false.
        return intent.getBooleanExtra("isFromLikeList", false);
    }

    public static String getOrderItemMeta(Intent intent) {
        return intent.getStringExtra("orderItemMeta");
    }

    public static String getOrderTitle(Intent intent) {
        return intent.getStringExtra("orderTitle");
    }

    public static String getOrderMemo(Intent intent) {
        return intent.getStringExtra("orderMemo");
    }

    public static String getOwnerName(Intent intent) {
        return intent.getStringExtra("ownerName");
    }

    public static String getOwnerPhone(Intent intent) {
        return intent.getStringExtra("ownerPhone");
    }

    public static String getOwnerAddress(Intent intent) {
        return intent.getStringExtra("ownerAddress");
    }

    public static String getOwnerMemo(Intent intent) {
        return intent.getStringExtra("ownerMemo");
    }

    public static String getOpenTime(Intent intent) {
        return intent.getStringExtra("openTime");
    }

    public static String getCloseTime(Intent intent) {
        return intent.getStringExtra("closeTime");
    }

    public static long getCreateTime(Intent intent) {
        // -1 when absent; putOrderExtras always writes the creation time, so intents built here
        // never hit the default.
        return intent.getLongExtra("CreateTime", -1l);
    }

    public static boolean isCanMessage(Intent intent) {
        // True only by default when absent, since putOrderExtras always writes canMessage.
        return intent.getBooleanExtra("canMessage", true);
    }

    public static String getLat(Intent intent) {
        return intent.getStringExtra("lat");
    }

    public static String getLng(Intent intent) {
        return intent.getStringExtra("lng");
    }

    /* 其他公用的辅助方法 */
    private static void putOrderExtras(Intent intent, String orderItemId,
                                       String orderTitle, String orderMemo,
                                       String ownerName, String ownerPhone,
                                       String ownerAddress, String ownerMemo,
                                       ArrayList<String> selectedFields,
                                       ImageDraftImpl imageDraft, List<ImageDraftImpl> extraDraft, long createTime,
                                       String clipId, String tagId,
                                       String openTime, String closeTime,
                                       boolean canMessage, String lat, String lng) {
        intent.putExtra("orderItemId", orderItemId);
        intent.putExtra("ownerPhone", ownerPhone);

        intent.putExtra("orderTitle", orderTitle);
        intent.putExtra("orderMemo", orderMemo);
        intent.putExtra("ownerName", ownerName);
        intent.putExtra("ownerPhone", ownerPhone);
        intent.putExtra("ownerAddress", ownerAddress);
        intent.putExtra("ownerMemo", ownerMemo);
        // The selected field names go in as a string ArrayList under "selectedFields".
        intent.putStringArrayListExtra("selectedFields", selectedFields);
        intent.putExtra("ImageDraft", imageDraft);
        // Extra images are stored only for a non-empty list, so hasExtraImageDraft is false for
        // null or empty input; a serialization failure also leaves the key absent.
        if (extraDraft != null && extraDraft.size() > 0) {
            try {
                intent.putExtra("ExtraImageDraft", JsonSerializer.toJson(extraDraft));
            } catch (Exception e) {
                e.getMessage();
            }
        }
        intent.putExtra("ClipId", clipId);
        intent.putExtra("TagId", tagId);
        intent.putExtra("CreateTime", createTime);
        intent.putExtra("openTime", openTime);
        intent.putExtra("closeTime", closeTime);
        intent.putExtra("canMessage", canMessage);
        intent.putExtra("lat", lat);
        intent.putExtra("lng", lng);
    }
}
