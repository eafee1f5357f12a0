// Stand-in for the WeChat open SDK billing service: WeChat is never installed, nothing is ever paid.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;

import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class WXAPIFactory {
    public static IWXAPI createWXAPI(Context context, String appId) {
        return new RecordingWXAPI(appId);
    }

    /** Keeps every request it is handed (for tests to inspect) and answers that WeChat is not there. */
    public static class RecordingWXAPI implements IWXAPI {
        public final String appId;
        public final List<PayReq> sentRequests = Collections.synchronizedList(new ArrayList<PayReq>());

        RecordingWXAPI(String appId) {
            this.appId = appId;
        }

        @Override
        public boolean sendReq(PayReq req) {
            sentRequests.add(req);
            return false;
        }
    }
}
