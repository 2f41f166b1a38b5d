/*
 * Routes commands from a WebView page to native actions and routes activity results back to them.
 * The constructor derives eight request codes from one base code, builds every MenuAction and
 * files each under its api name. dispatch splits a command URL on "/", picks the action by the
 * first segment, and runs it only if it accepts the arguments. onActivityResult sends each result
 * to the action that owns its request code. setDialog, notifyView and onDestroy forward host
 * events to the actions that need them.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;

import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.transform.ArticleContentTransform;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.bitmap.TrackingImageLoader;

import java.util.HashMap;

public class JsBridgeHost {

    /**
     * Request codes run from baseCode to baseCode + 7. With a base of 100, the article action uses
     * 100 to 102, pay uses 103, image uses 104 and 105, comment uses 106 and login uses 107. Any
     * other request the host starts with these codes is routed to these actions.
     */
    private int baseCode;
    private int initCode;
    private int dataCode;

    private int payCode;
    private int imageCodeA;
    private int imageCodeB;
    private int commentCode;
    private int loginCode;

    /**
     * Maps each api name to its action. Null actions and blank names are skipped, and a later
     * action with the same name replaces the earlier one.
     */
    class HandlerRegistry extends HashMap<String, MenuAction> {
        public void register(MenuAction menuAction) {
            if (menuAction != null) {
                String apiName = menuAction.getApiName();
                if (!TextUtils.isEmpty(apiName)) {
                    put(apiName, menuAction);
                }
            }
        }
    }

    private HandlerRegistry handlers;
    private NewPageAction newPageHandler;
    private SwipeAction swipeHandler;
    private DialogAction dialogHandler;
    /**
     * Kept in a field, along with dialogHandler and newPageHandler, so that setDialog can reach
     * it.
     */
    ToIndexMenuItem dialogAwareHandler;
    ArticleContentAction articleHandler;
    // 支付相关操作
    PayAction payHandler;
    RegisterMenuItem commentHandler;
    // 登录
    LoginAction loginHandler;
    // 选择图片
    private final SelectImageAction imageHandler;

    private final PluginAction pluginHandler;

    /**
     * Url 组成 apiName + 分割符 + 参数
     */
    public JsBridgeHost(Activity activity, WebView wv, TrackingImageLoader imageLoader, ZhiyueModel zhiyueModel,
            ArticleContentTransform layoutTransformer, LayoutInflater inflater, int code) {

        this.baseCode = code;
        this.initCode = baseCode + 1;
        this.dataCode = baseCode + 2;
        this.payCode = baseCode + 3;
        this.imageCodeA = baseCode + 4;
        this.imageCodeB = baseCode + 5;
        this.commentCode = baseCode + 6;
        this.loginCode = baseCode + 7;

        // Registration order matters only for duplicate api names, where the later registration
        // wins.
        handlers = new HandlerRegistry();

        // Gets three request codes because its results come back under baseCode, initCode and
        // dataCode.
        articleHandler = new ArticleContentAction(activity, imageLoader, zhiyueModel, layoutTransformer, inflater,
                baseCode, initCode, dataCode);
        handlers.register(articleHandler);
        handlers.register(new SpDetailEntry(activity));
        handlers.register(new ArticleDetailMenuItem(activity));
        handlers.register(new OrderDetailAction(activity));
        handlers.register(new ProductDetailMenuItem(activity));
        handlers.register(new ScanAction(activity));
        handlers.register(new WebNavAction(activity, wv));
        handlers.register(new Sp2DetailEntry(activity));
        handlers.register(new MyAccountAction(activity));
        handlers.register(new ProfileMenuItem(activity));
        commentHandler = new RegisterMenuItem(activity, commentCode, wv);
        handlers.register(commentHandler);
        loginHandler = new LoginAction(activity, loginCode, wv);
        handlers.register(loginHandler);
        payHandler = new PayAction(activity, wv, payCode);
        handlers.register(payHandler);
        handlers.register(new RefreshAction(activity));
        imageHandler = new SelectImageAction(activity, wv, imageCodeA, imageCodeB);
        handlers.register(imageHandler);
        handlers.register(new AlbumAction(activity));
        handlers.register(new ReplyAction(activity));
        handlers.register(new ProfileAction(activity));
        handlers.register(new ActivityAction(activity));
        handlers.register(new PostAction(activity));
        handlers.register(new SettingsAction(activity));
        handlers.register(new UserMessageMenuItem(activity));
        handlers.register(new FollowAction(activity));
        handlers.register(new LikeAction(activity));
        handlers.register(new CollectAction(activity));
        handlers.register(new OpenGpsAction(activity));
        newPageHandler = new NewPageAction(activity);
        handlers.register(newPageHandler);
        swipeHandler = new SwipeAction(activity);
        handlers.register(swipeHandler);
        dialogHandler = new DialogAction(activity);
        handlers.register(dialogHandler);
        dialogAwareHandler = new ToIndexMenuItem(activity);
        handlers.register(dialogAwareHandler);
        handlers.register(new TimerAction(activity));
        handlers.register(new SkillDetailEntry(activity));

        // Results for this action arrive through the fixed code range checked last in
        // onActivityResult, not through baseCode.
        pluginHandler = new PluginAction(activity);
        handlers.register(pluginHandler);
    }

    /**
     * The first element of the split picks the action, and the whole array goes to parseArgs,
     * which needs exactly argCount + 1 elements. For "orderDetail/123/2" that selects
     * OrderDetailAction with order id "123" and type "2". An unknown name or a wrong segment count
     * does nothing.
     */
    public void dispatch(String url) {
        String[] params = StringUtils.split(url, "/");
        if (params == null || handlers == null) {
            return;
        }
        MenuAction menuAction = handlers.get(params[0]);
        if (menuAction != null) {
            // 如果解析参数成功
            if (menuAction.parseArgs(params)) {
                // 执行函数体
                menuAction.execute();
            }
        }
    }

    /**
     * The same dialog is shared with three actions. Until this is called their dialog is null, and
     * NewPageAction then opens pages without dismissing anything.
     */
    public void setDialog(Dialog dialog) {
        dialogHandler.setDialog(dialog);
        dialogAwareHandler.setDialog(dialog);
        newPageHandler.setDialog(dialog);
    }

    public void notifyView(View view) {
        if (swipeHandler != null) {
            swipeHandler.bindView(view);
        }

    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Article codes are accepted only after articleHandler has parsed arguments at least once.
        // Before that they fall through, match none of the other distinct codes, and the result is
        // ignored unless it lies in the fixed range below.
        if ((requestCode == baseCode || requestCode == initCode || requestCode == dataCode)
                && articleHandler.isInited()) {
            articleHandler.onActivityResult(requestCode, resultCode, data);
        } else if (requestCode == payCode) {
            payHandler.onActivityResult(requestCode, resultCode, data);
        } else if (requestCode == imageCodeA || requestCode == imageCodeB) {
            imageHandler.onActivityResult(requestCode, resultCode, data);
        } else if (requestCode == commentCode) {
            commentHandler.onActivityResult(requestCode, resultCode, data);
        } else if (requestCode == loginCode) {
            loginHandler.onActivityResult(requestCode, resultCode, data);
        } else if (requestCode >= 10100
                && requestCode <= 10107) {
            pluginHandler.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Calls onDestroy on every action still in the map. An action replaced by a duplicate api name
     * is no longer there and is skipped.
     */
    public void onDestroy() {
        if (handlers != null) {
            for (String key : handlers.keySet()) {
                MenuAction handler = handlers.get(key);
                if (handler != null) {
                    handler.onDestroy();
                }
            }
        }
    }
}
