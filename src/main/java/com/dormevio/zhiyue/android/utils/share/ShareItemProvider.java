/*
 * Builds the ordered lists of share options that a share menu shows, choosing entries from the
 * vendor ids on the current user held by the application-wide model. Each entry is a ListItemData
 * carrying an icon, a label and a type code as its last constructor argument, and that code
 * follows the class comment's table. The instance methods build their list once and keep it in a
 * field, so later calls return the same list object. The static contribute variant reads the model
 * directly and builds a new list on each call.
 */
package com.dormevio.zhiyue.android.utils.share;

import android.content.Context;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.model.meta.user.Vender;
import com.dormevio.zhiyue.android.model.meta.user.Vendors;

import java.util.ArrayList;
import java.util.List;

/**
 * 文章分享项用列表形式表示
 * 例如：
 * 类型0：微信好友
 * 类型1：朋友圈
 * 类型2：qq好友
 * 类型3：qq空间
 * 类型4：微博分享
 * 类型6：二维码分享
 * 类型7：抄送分享连接到剪贴板上
 * 类型8：用浏览器分享
 */
public class ShareItemProvider {
    Context context;
    /**
     * Cache shared by getShareItems and getShareItemsWithQr; whichever of the two runs first fills
     * it, and the other then returns that same content.
     */
    List<ListItemData> shareItems = new ArrayList<>();
    /**
     * Separate cache for getShareItemsCompact, so the compact list never mixes with the full one.
     */
    List<ListItemData> shareItemsCompact = new ArrayList<>();
    private ZhiyueModel zhiyueModel;

    /**
     * The model is fetched from the application singleton once here, so the instance methods
     * always read users through this same model object.
     */
    public ShareItemProvider(Context context) {
        this.context = context;
        zhiyueModel = ZhiyueApplication.getInstance().getModel();
    }

    /**
     * Gives vendor items in the order the user's vendors list them, then clipboard (7) and browser
     * (8); for vendors WEIXIN and SINA_WEIBO the type codes come out as 0, 1, 4, 7, 8.
     */
    public List<ListItemData> getShareItems() {
        // Once filled, the list is returned as is, so vendor changes after the first call are not
        // reflected, and callers who change the returned list change what later calls get.
        if (shareItems != null && shareItems.size() > 0) {
            return shareItems;
        }
        final User user = zhiyueModel.getUser();
        if (user != null && user.getVendors() != null) {
            final Vendors vendors = user.getVendors();
            if (vendors != null && vendors.size() > 0) {
                // Vendor ids that match none of the three tags add nothing, and an id that appears
                // twice adds its items twice.
                for (int i = 0, count = vendors.size(); i < count; i++) {
                    final Vender vender = vendors.get(i);
                    // One WeChat vendor yields two entries, friend chat (0) and moments (1), just
                    // as one QQ vendor yields QQ (2) and Qzone (3).
                    if (Vender.WEIXIN_TAG.equals(vender.getId())) {
                        ListItemData wxItem = new ListItemData(context, R.drawable.ico_share_article_wx, context.getString(R.string.text_share_to_wx_friend), 40, 40, 8, 0);
                        ListItemData wxPyItem = new ListItemData(context, R.drawable.ico_share_article_wxpy, context.getString(R.string.article_share_to_pengyou), 40, 40, 8, 1);
                        shareItems.add(wxItem);
                        shareItems.add(wxPyItem);
                    } else if (Vender.QQ_TAG.equals(vender.getId())) {
                        ListItemData qqItem = new ListItemData(context, R.drawable.ico_share_article_qq, context.getString(R.string.article_share_to_qq), 40, 40, 8, 2);
                        ListItemData qzoneItem = new ListItemData(context, R.drawable.ico_share_article_qz, context.getString(R.string.article_share_to_qzone_text), 40, 40, 8, 3);
                        shareItems.add(qqItem);
                        shareItems.add(qzoneItem);
                    } else if (Vender.SINA_WEIBO_TAG.equals(vender.getId())) {
                        ListItemData weiboItem = new ListItemData(context, R.drawable.ico_share_article_wb, context.getString(R.string.article_share_to_weibo), 40, 40, 8, 4);
                        shareItems.add(weiboItem);
                    }
                }
            }
        }
        // These two are added even with no user or no vendors, so after the first call the list
        // holds at least two items and the cache check above always returns early.
        ListItemData clipboardItem = new ListItemData(context, R.drawable.ico_share_article_clipboard, context.getString(R.string.article_share_to_clipboard), 40, 40, 8, 7);
        ListItemData browserItem = new ListItemData(context, R.drawable.ico_share_article_browser, context.getString(R.string.article_share_to_browser), 40, 40, 8, 8);
        shareItems.add(clipboardItem);
        shareItems.add(browserItem);
        return shareItems;
    }

    /**
     * Same building steps as getShareItems, but with a QR entry (type 6) placed first; for vendor
     * QQ alone the codes are 6, 2, 3, 7, 8.
     */
    public List<ListItemData> getShareItemsWithQr() {
        // Checks the shared shareItems field, so if getShareItems ran first this returns its list
        // with no QR entry.
        if (shareItems != null && shareItems.size() > 0) {
            return shareItems;
        }
        final User user = zhiyueModel.getUser();
        // Added before the vendor loop so the QR option always heads the list it builds.
        ListItemData qrItem = new ListItemData(context, R.drawable.img_share_qr, context.getString(R.string.app_share_to_qr), 40, 40, 8, 6);
        shareItems.add(qrItem);
        if (user != null && user.getVendors() != null) {
            final Vendors vendors = user.getVendors();
            if (vendors != null && vendors.size() > 0) {
                for (int i = 0, count = vendors.size(); i < count; i++) {
                    final Vender vender = vendors.get(i);
                    if (Vender.WEIXIN_TAG.equals(vender.getId())) {
                        ListItemData wxItem = new ListItemData(context, R.drawable.ico_share_article_wx, context.getString(R.string.text_share_to_wx_friend), 40, 40, 8, 0);
                        ListItemData wxPyItem = new ListItemData(context, R.drawable.ico_share_article_wxpy, context.getString(R.string.article_share_to_pengyou), 40, 40, 8, 1);
                        shareItems.add(wxItem);
                        shareItems.add(wxPyItem);
                    } else if (Vender.QQ_TAG.equals(vender.getId())) {
                        ListItemData qqItem = new ListItemData(context, R.drawable.ico_share_article_qq, context.getString(R.string.article_share_to_qq), 40, 40, 8, 2);
                        ListItemData qzoneItem = new ListItemData(context, R.drawable.ico_share_article_qz, context.getString(R.string.article_share_to_qzone_text), 40, 40, 8, 3);
                        shareItems.add(qqItem);
                        shareItems.add(qzoneItem);
                    } else if (Vender.SINA_WEIBO_TAG.equals(vender.getId())) {
                        ListItemData weiboItem = new ListItemData(context, R.drawable.ico_share_article_wb, context.getString(R.string.article_share_to_weibo), 40, 40, 8, 4);
                        shareItems.add(weiboItem);
                    }
                }
            }
        }
        ListItemData clipboardItem = new ListItemData(context, R.drawable.ico_share_article_clipboard, context.getString(R.string.article_share_to_clipboard), 40, 40, 8, 7);
        ListItemData browserItem = new ListItemData(context, R.drawable.ico_share_article_browser, context.getString(R.string.article_share_to_browser), 40, 40, 8, 8);
        shareItems.add(clipboardItem);
        shareItems.add(browserItem);
        return shareItems;
    }

    /**
     * Shorter form of the full list: WeChat still adds two entries, but QQ adds only the QQ entry
     * and no Qzone, so vendors WEIXIN and QQ give codes 0, 1, 2, 7, 8.
     */
    public List<ListItemData> getShareItemsCompact() {
        if (shareItemsCompact != null && shareItemsCompact.size() > 0) {
            return shareItemsCompact;
        }
        User user = zhiyueModel.getUser();
        if (user != null && user.getVendors() != null) {
            Vendors vendors = user.getVendors();
            if (vendors != null && vendors.size() > 0) {
                for (int i = 0, count = vendors.size(); i < count; i++) {
                    Vender vender = vendors.get(i);
                    if (Vender.WEIXIN_TAG.equals(vender.getId())) {
                        ListItemData wxItem = new ListItemData(context, R.drawable.ico_share_article_wx, context.getString(R.string.text_share_to_wx_friend), 40, 40, 8, 0);
                        ListItemData wxPyItem = new ListItemData(context, R.drawable.ico_share_article_wxpy, context.getString(R.string.article_share_to_pengyou), 40, 40, 8, 1);
                        shareItemsCompact.add(wxItem);
                        shareItemsCompact.add(wxPyItem);
                    } else if (Vender.QQ_TAG.equals(vender.getId())) {
                        ListItemData qqItem = new ListItemData(context, R.drawable.ico_share_article_qq, context.getString(R.string.article_share_to_qq), 40, 40, 8, 2);
                        shareItemsCompact.add(qqItem);
                    } else if (Vender.SINA_WEIBO_TAG.equals(vender.getId())) {
                        ListItemData weiboItem = new ListItemData(context, R.drawable.ico_share_article_wb, context.getString(R.string.article_share_to_weibo), 40, 40, 8, 4);
                        shareItemsCompact.add(weiboItem);
                    }
                }
            }
        }
        ListItemData clipboardItem = new ListItemData(context, R.drawable.ico_share_article_clipboard, context.getString(R.string.article_share_to_clipboard), 40, 40, 8, 7);
        ListItemData browserItem = new ListItemData(context, R.drawable.ico_share_article_browser, context.getString(R.string.article_share_to_browser), 40, 40, 8, 8);
        shareItemsCompact.add(clipboardItem);
        shareItemsCompact.add(browserItem);
        return shareItemsCompact;
    }

    /**
     * Builds contribution-share entries as ContributeShareItem objects stored in a ListItemData
     * list, which needs ContributeShareItem to be a subtype of ListItemData. It uses its own
     * icons, passes imgSize in both places where the other methods pass 40, and passes 4 where
     * they pass 8.
     */
    public static List<ListItemData> getContributeShareItems(Context context, int imgSize) {
        // A new local list on each call, so nothing is cached and each result reflects the user's
        // vendors at call time.
        List<ListItemData> shareItems = new ArrayList<>();
        User user = ZhiyueApplication.getInstance().getModel().getUser();
        if (user != null && user.getVendors() != null) {
            final Vendors vendors = user.getVendors();
            if (vendors != null && vendors.size() > 0) {
                for (int i = 0, count = vendors.size(); i < count; i++) {
                    final Vender vender = vendors.get(i);
                    if (Vender.WEIXIN_TAG.equals(vender.getId())) {
                        ContributeShareItem wxItem = new ContributeShareItem(context, R.drawable.ico_share_tougao_wx, context.getString(R.string.text_share_to_wx_friend), imgSize, imgSize, 4, 0);
                        ContributeShareItem wxPyItem = new ContributeShareItem(context, R.drawable.ico_share_tougao_wxpy, context.getString(R.string.article_share_to_pengyou), imgSize, imgSize, 4, 1);
                        shareItems.add(wxItem);
                        shareItems.add(wxPyItem);
                    } else if (Vender.QQ_TAG.equals(vender.getId())) {
                        ContributeShareItem qqItem = new ContributeShareItem(context, R.drawable.ico_share_tougao_qq, context.getString(R.string.article_share_to_qq), imgSize, imgSize, 4, 2);
                        ContributeShareItem qzItem = new ContributeShareItem(context, R.drawable.ico_share_tougao_qz, context.getString(R.string.article_share_to_qzone_text), imgSize, imgSize, 4, 3);
                        shareItems.add(qqItem);
                        shareItems.add(qzItem);
                    } else if (Vender.SINA_WEIBO_TAG.equals(vender.getId())) {
                        ContributeShareItem weiboItem = new ContributeShareItem(context, R.drawable.ico_share_tougao_wb, context.getString(R.string.article_share_to_weibo), imgSize, imgSize, 4, 4);
                        shareItems.add(weiboItem);
                    }
                }
            }
        }
        // No clipboard or browser entries are appended here, so the list is empty when there is no
        // user, no vendors, or no recognised vendor id.
        return shareItems;
    }
}
