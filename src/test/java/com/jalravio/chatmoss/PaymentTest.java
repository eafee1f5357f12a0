/*
 * Tests the VIP web page and the JavaScript bridge it registers as "android". The tests call the
 * bridge's methods by reflection, as page script would, and follow the Alipay and WeChat payment
 * paths against the local server. Each test fetches the profile, loads the page, and registers
 * itself on the default EventBus to count pay-success events. tearDown unregisters and resets
 * PayTask's paid flag so one test's setting does not carry into the next.
 */
package com.jalravio.chatmoss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.jalravio.chatmoss.application.ChatMossApplication;
import com.jalravio.chatmoss.shared.UserCache;
import com.jalravio.chatmoss.views.webview.GeneralWebViewActivity;
import com.sun.net.httpserver.HttpServer;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import event.PaySuccessEvent;

import java.lang.reflect.Method;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import utils.PayResult;

@RunWith(RobolectricTestRunner.class)
public class PaymentTest {
    private static final String VIP_URL = "http://localhost:18080/vip/index.html";
    private GeneralWebViewActivity page;
    /**
     * The object the WebView exposes to page script. Its class is not known here, so it is called
     * by reflection.
     */
    private Object bridge;
    /**
     * Incremented by onPaySuccess each time a PaySuccessEvent is posted on the default bus.
     */
    private int paySuccessEvents;

    @Subscribe
    public void onPaySuccess(PaySuccessEvent event) {
        paySuccessEvents++;
    }

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        // A saved profile lets the payment calls reach the server; the empty-user test covers the
        // case without one.
        assertTrue(TestServer.fetchProfile());
        page = Robolectric.buildActivity(GeneralWebViewActivity.class,
                GeneralWebViewActivity.newIntent(RuntimeEnvironment.getApplication(), "VIP", VIP_URL)).setup().get();
        bridge = shadowOf((WebView) page.findViewById(R.id.chatmoss_webview)).getJavascriptInterface("android");
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        PayTask.setPaidForTest(false);
    }

    /** Calls the bridge as the page's script would. */
    private void callPage(String method, String product) throws Exception {
        // Looked up by name on the runtime class. setAccessible allows the call even when that
        // class is not public.
        Method call = bridge.getClass().getMethod(method, String.class);
        call.setAccessible(true);
        call.invoke(bridge, product);
    }

    @Test
    public void pageLoadsWithTitleAndUrl() {
        assertEquals("VIP", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(VIP_URL, shadowOf((WebView) page.findViewById(R.id.chatmoss_webview)).getLastLoadedUrl());
    }

    @Test
    public void unpaidAlipayAnswerShowsFailure() throws Exception {
        callPage("alipayJS", "vip_month");
        // With PayTask left unpaid, the Alipay answer ends in the failure toast and the page stays
        // open.
        TestServer.waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(page.isFinishing());
    }

    @Test
    public void paidAlipayAnswerRefreshesProfileAndClosesPage() throws Exception {
        // A paid answer must post exactly one success event, show the success toast, finish the
        // page, and refetch the profile as uid 10001.
        PayTask.setPaidForTest(true);
        callPage("alipayJS", "vip_year");
        TestServer.waitFor(() -> paySuccessEvents == 1);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertTrue(page.isFinishing());
        assertEquals(10001, UserCache.getInstance().getUser().getUid());
    }

    @Test
    public void wechatOrderIsHandedToWeChatAndUnknownProductFails() throws Exception {
        // The application's WeChat API records every PayReq it is asked to send. The size is taken
        // first so requests from earlier tests don't count.
        List<PayReq> sent = ((WXAPIFactory.RecordingWXAPI) ChatMossApplication.getWxApi()).sentRequests;
        int before = sent.size();
        callPage("wechatJS", "vip_life");
        TestServer.waitFor(() -> sent.size() == before + 1);
        PayReq request = sent.get(before);
        assertEquals("wxstub", request.appId);
        assertEquals("Sign=WXPay", request.packageValue);
        // appId, package and prepay id are read from the order the server returned for vip_life.
        assertTrue(request.prepayId.startsWith("wx"));

        callPage("wechatJS", "no_such_product");
        // An unknown product only closes the loading dialog; no further request is sent.
        TestServer.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(before + 1, sent.size());
    }

    @Test
    public void noUserOrEmptySignReplyEndsTheLoading() throws Exception {
        // Without a saved user, the call returns at once with no loading dialog left showing.
        UserCache.getInstance().saveUser(null);
        callPage("alipayJS", "vip_month");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        assertTrue(TestServer.fetchProfile());
        // answerWith runs a server that answers with an empty body, so the sign reply comes back
        // empty and the loading dialog must still close. The finally block stops that server and
        // starts the normal one again.
        HttpServer plain = TestServer.answerWith("");
        try {
            callPage("alipayJS", "vip_month");
            TestServer.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        } finally {
            plain.stop(0);
            TestServer.start();
        }
        assertFalse(page.isFinishing());
    }

    @Test
    public void payResultReadsTheStatusWhateverTheOtherParts() {
        // Braces and a nested memo inside the result part must not disturb reading resultStatus.
        // An empty string leaves the status null.
        PayResult result = new PayResult("resultStatus={8000};result={{\"a\":\"x;memo={y}\"}};memo={}");
        result.parseResult();
        assertEquals("8000", result.getResultStatus());
        PayResult empty = new PayResult("");
        empty.parseResult();
        assertNull(empty.getResultStatus());
    }
}
