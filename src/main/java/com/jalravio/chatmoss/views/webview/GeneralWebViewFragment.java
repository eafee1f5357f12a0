/*
 * Hosts a WebView that loads a given url with JavaScript on and exposes a bridge object named
 * android, through which the page starts Alipay or WeChat payments. Each bridge call shows a
 * loading indicator, needs a logged-in user with a nonzero uid, and asks ChatMossBizService for a
 * signed Alipay order or a WeChat prepay order. An Alipay order is paid on a new thread and its
 * result returns as a handler message; a WeChat order goes out through the app's WeChat API and
 * success arrives as a WeChatPaySuccessEvent. Both success paths end in onPaySuccess.
 */
package com.jalravio.chatmoss.views.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jalravio.chatmoss.R;
import com.jalravio.chatmoss.application.ChatMossApplication;
import com.jalravio.chatmoss.model.pay.wxpay.WxPrepayRspModel;
import com.jalravio.chatmoss.shared.ChatMossBizService;
import com.jalravio.chatmoss.shared.LoginedUserModel;
import com.jalravio.chatmoss.shared.UserCache;
import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;

import callback.AlipayCallback;
import callback.ProfileCallback;
import callback.WxPayCallback;

import utils.LoadingManager;
import utils.PayResult;
import util.ToastUtils;

import event.PaySuccessEvent;
import event.WeChatPaySuccessEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import fragment.BaseFragment;

@SuppressLint("JavascriptInterface")
public class GeneralWebViewFragment extends BaseFragment {
    // Message id carrying the Alipay result string back to the handler
    private static final int SDK_PAY_FLAG = 12000;

    private String title;
    private String url;

    @BindView(R.id.chatmoss_webview)
    ChatMossWebView chatMossWebview;

    private Unbinder unbinder;

    /**
     * Arguments use the same keys as the activity's intent extras; initArgs reads them back.
     */
    public static GeneralWebViewFragment newInstance(String title, String url) {
        GeneralWebViewFragment fragment = new GeneralWebViewFragment();
        Bundle args = new Bundle();
        args.putSerializable("web_view_title", title);
        args.putSerializable("web_view_url", url);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * PayTask.pay returns its result only when the payment flow ends, so it runs on its own thread
     * and reports back through the handler instead of a return value.
     */
    private void startPayThread(String orderInfo) {
        Runnable payRunnable = () -> doPay(orderInfo);
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    private void doPay(String payInfo) {
        PayTask alipay = new PayTask(getActivity());
        String result = alipay.pay(payInfo, true);

        Message msg = new Message();
        msg.what = SDK_PAY_FLAG;
        msg.obj = result;
        // The raw result string travels in obj; handleMessage recognizes it by SDK_PAY_FLAG.
        getHandler().sendMessage(msg);
    }

    private void onBackClick(View view) {
        getActivity().finish();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_webview;
    }

    @Override
    protected boolean handleMessage(Message msg) {
        // Example: a result whose status parses to 9000 shows success and calls onPaySuccess, 8000
        // shows the confirming message, and any other status, null included, shows failure.
        if (msg != null && msg.what == SDK_PAY_FLAG) {
            PayResult payResult = new PayResult((String) msg.obj);
            payResult.parseResult();
            String resultStatus = payResult.getResultStatus();
            // 判断resultStatus 为9000则代表支付成功
            if (TextUtils.equals(resultStatus, "9000")) {
                ToastUtils.show(getContext(), "支付成功");
                onPaySuccess();
            } else {
                // 判断resultStatus 为非“9000”则代表可能支付失败
                if (TextUtils.equals(resultStatus, "8000")) {
                    ToastUtils.show(getContext(), "支付结果确认中");
                } else {
                    ToastUtils.show(getContext(), "支付失败");
                }
            }
        }
        return super.handleMessage(msg);
    }

    @Override
    public boolean initTitleBar() {
        setTitle(title);
        // The back icon finishes the whole activity instead of going back in the page history.
        setLeftIcon(R.mipmap.back_light, (View v) -> onBackClick(v));
        return true;
    }

    @Override
    protected void initArgs() {
        super.initArgs();
        // Values come from the bundle built by newInstance; a missing key gives a null title or
        // url.
        Bundle bundle = getArguments();
        title = (String) bundle.get("web_view_title");
        url = (String) bundle.get("web_view_url");
    }

    @Override
    protected void initView(View root) {
        super.initView(root);
        unbinder = ButterKnife.bind(this, root);
        // Registering here lets updateWeChatPaySuccessEvent receive events until onDestroyView
        // unregisters.
        EventBus.getDefault().register(this);

        LoadingManager.getInstance().show(getActivity());

        WebSettings webSettings = chatMossWebview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Added before loadUrl so the first page load already sees the object as window.android;
        // only methods marked @JavascriptInterface are callable from JavaScript.
        chatMossWebview.addJavascriptInterface(new PayJsBridge(getActivity()), "android");
        chatMossWebview.loadUrl(url);

        // The loading indicator is dismissed after a fixed 500 ms, not when the page finishes
        // loading.
        Handler handler = new Handler();
        handler.postDelayed(() -> dismissLoading(), 500);
    }

    private static void dismissLoading() {
        LoadingManager.getInstance().dismiss();
    }

    /**
     * Copies the seven prepay fields into a PayReq and hands it to the WeChat API; the payment
     * outcome is not returned here but handled when a WeChatPaySuccessEvent arrives.
     */
    public void sendWeChatPay(WxPrepayRspModel wxPrepayRspModel) {
        PayReq request = new PayReq();

        request.appId = wxPrepayRspModel.getAppid();
        request.prepayId = wxPrepayRspModel.getPrepayid();
        request.partnerId = wxPrepayRspModel.getPartnerid();
        request.nonceStr = wxPrepayRspModel.getNoncestr();
        request.timeStamp = wxPrepayRspModel.getTimestamp();
        request.packageValue = wxPrepayRspModel.getPackage_();
        request.sign = wxPrepayRspModel.getSign();

        ChatMossApplication.getWxApi().sendReq(request);
    }

    public void onPaySuccess() {
        // The profile callback refers only to EventBus, not this fragment, so it can still post
        // PaySuccessEvent after the activity is finished; a failed fetch posts nothing.
        queryPayStatus();
        getActivity().finish();
    }

    public void queryPayStatus() {
        ChatMossBizService.getInstance().fetchProfile(new ProfileCallback() {
            @Override
            public void onSuccess() {
                EventBus.getDefault().post(new PaySuccessEvent());
            }

            @Override
            public void onFail(int code, String msg) {
            }
        });
    }

    /**
     * Delivered on the main thread, so onPaySuccess can finish the activity from here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateWeChatPaySuccessEvent(WeChatPaySuccessEvent weChatPaySuccessEvent) {
        onPaySuccess();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register in initView; unbind then clears the bound WebView field.
        EventBus.getDefault().unregister(this);
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Object the page calls as android; both methods follow the same steps and differ only in the
     * order request made and what is done with its result.
     */
    class PayJsBridge {

        private Context context;

        public PayJsBridge(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public void alipayJS(String orderInfo) {
            LoadingManager.getInstance().show(getActivity());

            LoginedUserModel user = UserCache.getInstance().getUser();
            // A missing user maps to uid 0, which counts as not logged in: the indicator is hidden
            // and nothing else happens, with no reply to the page.
            long uid = user == null ? 0 : user.getUid();
            if (uid != 0) {
                String userID = String.valueOf(uid);
                ChatMossBizService.getInstance().signAlipay(userID, orderInfo, new AlipayCallback() {
                    @Override
                    public void onSuccess(String result) {
                        startPayThread(result);

                        // Callbacks dismiss the indicator through runOnUiThread rather than on the
                        // thread they were called on.
                        getActivity().runOnUiThread(() -> hideLoading());
                    }

                    @Override
                    public void onFailure() {
                        getActivity().runOnUiThread(() -> hideLoading());
                    }

                    private void hideLoading() {
                        LoadingManager.getInstance().dismiss();
                    }
                });
            } else {
                LoadingManager.getInstance().dismiss();
            }
        }

        @JavascriptInterface
        public void wechatJS(String orderInfo) {
            LoadingManager.getInstance().show(getActivity());

            LoginedUserModel user = UserCache.getInstance().getUser();
            long uid = user == null ? 0 : user.getUid();
            if (uid != 0) {
                String userID = String.valueOf(uid);
                ChatMossBizService.getInstance().createWxOrder(userID, orderInfo, new WxPayCallback() {
                    @Override
                    public void onSuccess(WxPrepayRspModel wxPrepayRspModel) {
                        sendWeChatPay(wxPrepayRspModel);
                        getActivity().runOnUiThread(() -> hideLoading());
                    }

                    @Override
                    public void onFailure() {
                        getActivity().runOnUiThread(() -> hideLoading());
                    }

                    private void hideLoading() {
                        LoadingManager.getInstance().dismiss();
                    }
                });
            } else {
                LoadingManager.getInstance().dismiss();
            }
        }
    }
}
