// Stand-in for the Alipay mobile RPC SDK: only the members this app calls.
package com.alipay.android.phone.mrpc.core;

public class RpcException extends RuntimeException {
    private final int code;

    public RpcException(Integer code, String msg, Throwable cause) {
        super(msg, cause);
        this.code = code == null ? 0 : code;
    }

    public int getCode() {
        return code;
    }
}
