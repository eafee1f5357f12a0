// Stand-in for the Alipay mobile RPC SDK: only the members this app calls.
package com.alipay.android.phone.mrpc.core;

public class RpcException extends RuntimeException {
    public RpcException(Integer code, String msg, Throwable cause) {
        super(msg, cause);
    }
}
