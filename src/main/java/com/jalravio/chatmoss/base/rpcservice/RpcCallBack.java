/*
 * Callback pair for an RPC call: onSuccess receives the raw response bytes and onFail an error
 * code.
 */
package com.jalravio.chatmoss.base.rpcservice;

/**
 * rpc回调
 */
public interface RpcCallBack {
    int ERROR_TIMEOUT = -100;
    int ERROR_SERVER = -200;
    /**
     * 成功回调
     */
    void onSuccess(final byte[] data);

    /**
     * 失败回调
     */
    void onFail(int errorCode, String errorDescription);
}
