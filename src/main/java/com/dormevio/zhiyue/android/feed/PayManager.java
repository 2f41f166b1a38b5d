/*
 * Pays one order through a fixed sequence of background tasks, each showing progress before it
 * starts and hiding it when it ends. Construction starts LoadTask at once; it fetches the amounts
 * only when none were preloaded, and always fetches the pay methods. It hands both to the
 * listeners on the UI thread. pay() runs PayTask, which asks the server for pay parameters and
 * then reports success, reports failure, or hands the parameters to the WeChat SDK. The
 * waitingForWx flag joins sendToWx to onResume: only a request the SDK accepted makes the next
 * onResume run ReportTask, which asks the server for the outcome.
 */
package com.dormevio.zhiyue.android.feed;

import android.app.Activity;
import android.os.AsyncTask;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.cache.ApiCachePolicy.FetchPolicy;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.app.AppPayItem;
import com.dormevio.zhiyue.android.model.meta.order.OrderPayParams;
import com.dormevio.zhiyue.android.model.meta.pay.PayInfoMeta;
import com.dormevio.zhiyue.android.model.meta.pay.PayReportRespMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;

/**
 * Pays one order: loads its amounts (unless they were handed in) and the pay methods, then asks
 * the server for a payment. What the account balance covers is paid at once; the rest goes to
 * WeChat, and its outcome is asked from the server when the screen comes back.
 */
public class PayManager {

    /**
     * The amounts of an order, as the pay screen shows them.
     */
    public interface PayAmount {
        float getOrderAmount();

        float getAccountAmount();

        /**
         * This class reads only getPayAmount and getAccountAmount; the pay amount decides whether
         * a method is required and whether WeChat is opened, and both values are sent to the
         * server.
         */
        float getPayAmount();

        float getAccountRemain();

        float getBaseAmount();

        float getTransportFee();

        float getBalancePayDailyRest();
    }

    /**
     * onSuccess always receives the order id. onFailed receives a message plus the exception's
     * message or an empty string.
     */
    public interface PayResultListener {
        void onSuccess(String result);

        void onFailed(String msg, String result);

        void onNotice(String msg, String result);
    }

    public interface ProgressListener {
        void showProgress();

        void hideProgress();
    }

    public interface AmountListener {
        void onPayAmount(PayAmount amount);
    }

    public interface PayItemsListener {
        void onPayItems(List<AppPayItem> items);
    }

    final Activity activity;
    final String orderId;
    final String orderType;
    final PayResultListener resultListener;
    final ProgressListener progressListener;
    final ZhiyueModel model;
    /**
     * Either preloaded or set by LoadTask on the UI thread; while it is null, pay() refuses to
     * start.
     */
    PayAmount amount;
    /**
     * Listeners set in the same UI-thread call as the constructor are in place before LoadTask's
     * onPostExecute runs, because that result is posted later. A listener set after that point
     * misses the result.
     */
    AmountListener amountListener;
    PayItemsListener payItemsListener;
    /**
     * App id of the last pay parameters given to WeChat; ReportTask sends it with the outcome
     * query.
     */
    String wxAppId;
    /**
     * True only while a request accepted by WeChat awaits its outcome; onResume clears it.
     */
    boolean waitingForWx;

    public PayManager(Activity activity, String orderId, String orderType, PayAmount preloadAmount,
            PayResultListener resultListener, ProgressListener progressListener) {
        this.activity = activity;
        this.orderId = orderId;
        this.orderType = orderType;
        this.amount = preloadAmount;
        this.resultListener = resultListener;
        this.progressListener = progressListener;
        this.model = ((ZhiyueApplication) activity.getApplication()).getModel();
        // execute() runs onPreExecute on the calling thread, so showProgress has already been
        // called when the constructor returns.
        new LoadTask().execute();
    }

    public void setAmountListener(AmountListener amountListener) {
        this.amountListener = amountListener;
    }

    public void setPayItemsListener(PayItemsListener payItemsListener) {
        this.payItemsListener = payItemsListener;
    }

    public boolean isWXAppInstalled() {
        // A null app id is enough here, because the API object is only used to check whether
        // WeChat is installed.
        return WXAPIFactory.createWXAPI(activity, null).isWXAppInstalled();
    }

    /**
     * The pay screens read the notice as the order id and the chosen method ("101", "102").
     */
    public void pay(String methodId) {
        // For example, a pay amount of 0 with a blank method passes, because the balance covers
        // everything; 12.5 with a blank method shows the "choose a method" toast instead.
        if (amount == null) {
            ToastUtils.show(activity, "订单金额尚未获取");
        } else if (amount.getPayAmount() > 0 && StringUtils.isBlank(methodId)) {
            ToastUtils.show(activity, "请选择支付方式");
        } else {
            // The notice fires before the request starts, so it comes even when PayTask later
            // fails.
            resultListener.onNotice(orderId, methodId);
            new PayTask(methodId).execute();
        }
    }

    /**
     * Back from WeChat: the server says whether the payment went through.
     */
    public void onResume() {
        if (waitingForWx) {
            // Cleared before the report starts, so a second resume during the report does not
            // query twice.
            waitingForWx = false;
            new ReportTask().execute();
        }
    }

    class LoadTask extends AsyncTask<Void, Void, List<AppPayItem>> {
        /**
         * Held on the task and copied to amount only in onPostExecute, so amount is written only
         * on the UI thread.
         */
        PayAmount loaded;

        @Override
        protected void onPreExecute() {
            progressListener.showProgress();
        }

        @Override
        protected List<AppPayItem> doInBackground(Void... params) {
            try {
                // A preloaded amount skips this fetch; loaded then stays null, and the amount
                // listener is not called.
                if (amount == null) {
                    PayInfoMeta info = model.payPayInfo(orderType, orderId);
                    if (info != null) {
                        loaded = info.getData();
                    }
                }
                return model.getAppPay(FetchPolicy.REMOTE_FIRST);
            } catch (Exception e) {
                // If getAppPay throws after payPayInfo succeeded, loaded is still applied, but the
                // pay-items listener gets null. Any exception gives null items.
                return null;
            }
        }

        @Override
        protected void onPostExecute(List<AppPayItem> items) {
            progressListener.hideProgress();
            if (loaded != null) {
                amount = loaded;
                if (amountListener != null) {
                    amountListener.onPayAmount(loaded);
                }
            }
            if (payItemsListener != null) {
                // Receives null when loading failed, so the listener has to accept null.
                payItemsListener.onPayItems(items);
            }
        }
    }

    class PayTask extends AsyncTask<Void, Void, OrderPayParams> {
        final String methodId;
        /**
         * Set on the background thread and read in onPostExecute to build the failure text.
         */
        Exception error;

        PayTask(String methodId) {
            this.methodId = methodId;
        }

        @Override
        protected void onPreExecute() {
            progressListener.showProgress();
        }

        @Override
        protected OrderPayParams doInBackground(Void... params) {
            try {
                // the method chosen goes where the server reads it (payPay's java)
                return model.payPay(orderType, orderId, methodId,
                        amount.getPayAmount(), amount.getAccountAmount());
            } catch (Exception e) {
                error = e;
                return null;
            }
        }

        @Override
        protected void onPostExecute(OrderPayParams params) {
            progressListener.hideProgress();
            // Example: code 0 with a pay amount of 0 succeeds without WeChat. Code 0 with 8.0 to
            // pay opens WeChat, and no callback fires now; the outcome arrives through onResume
            // and ReportTask.
            if (params == null) {
                resultListener.onFailed("支付失败", error != null ? error.getMessage() : "");
            } else if (params.getCode() != 0) {
                resultListener.onFailed(params.getMessage(), "");
            } else if (amount.getPayAmount() <= 0) {
                resultListener.onSuccess(orderId);
            } else if (!sendToWx(params)) {
                resultListener.onFailed("无法打开微信支付", "");
            }
        }
    }

    boolean sendToWx(OrderPayParams params) {
        // A blank prepay id returns false, which PayTask reports as being unable to open WeChat
        // pay.
        if (StringUtils.isBlank(params.getPrepayId())) {
            return false;
        }
        IWXAPI api = WXAPIFactory.createWXAPI(activity, params.getAppId());
        // The app id is registered with the SDK before the request is sent.
        api.registerApp(params.getAppId());
        PayReq req = new PayReq();
        req.appId = params.getAppId();
        req.partnerId = params.getPartnerId();
        req.prepayId = params.getPrepayId();
        req.nonceStr = params.getNonceStr();
        req.timeStamp = params.getTimeStamp();
        req.packageValue = params.getPackageValue();
        req.sign = params.getSign();
        // sendReq's return value sets the flag, so a rejected request never triggers a report on
        // resume.
        waitingForWx = api.sendReq(req);
        wxAppId = params.getAppId();
        return waitingForWx;
    }

    class ReportTask extends AsyncTask<Void, Void, PayReportRespMeta> {

        @Override
        protected void onPreExecute() {
            progressListener.showProgress();
        }

        @Override
        protected PayReportRespMeta doInBackground(Void... params) {
            try {
                return model.payReportPayResult(wxAppId, "", orderType, orderId);
            } catch (Exception e) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(PayReportRespMeta result) {
            progressListener.hideProgress();
            // Success requires the string code "0", whereas PayTask compares a numeric code with
            // 0. A null result comes from an exception and gives the fixed failure text.
            if (result != null && StringUtils.equals(result.getCode(), "0")) {
                resultListener.onSuccess(orderId);
            } else {
                resultListener.onFailed(result != null ? result.getMessage() : "支付失败", "");
            }
        }
    }
}
