/*
 * Outcome: onSuccess gives the parsed prepay data; onFailure gives no details.
 */
package callback;

import com.jalravio.chatmoss.model.pay.wxpay.WxPrepayRspModel;

public interface WxPayCallback {
    void onSuccess(WxPrepayRspModel wxPrepayRspModel);

    void onFailure();
}
