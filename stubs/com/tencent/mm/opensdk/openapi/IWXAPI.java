// Stand-in for the WeChat open SDK billing service: only the members this app calls.
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelpay.PayReq;

/** The real SDK takes a base request type; this app only ever sends a PayReq. */
public interface IWXAPI {
    boolean sendReq(PayReq req);
}
