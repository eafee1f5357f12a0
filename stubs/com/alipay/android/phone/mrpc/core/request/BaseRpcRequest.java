// Stand-in for the Alipay mobile RPC SDK: only the members this app calls.
package com.alipay.android.phone.mrpc.core.request;

public abstract class BaseRpcRequest {
    protected String operationType;
    protected Object requestData;

    public BaseRpcRequest(String operationType, Object requestData) {
        this.operationType = operationType;
        this.requestData = requestData;
    }

    public abstract void setExtParam(Object extParam);

    public abstract byte[] getRequestBody();
}
