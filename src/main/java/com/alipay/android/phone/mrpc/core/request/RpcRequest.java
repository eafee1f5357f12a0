/*
 * Builds the form-encoded body of an RPC call: the optional extParam, the operation type, the
 * numeric request id and the request data become name/value pairs, object values are serialized
 * with JsonSerializer, and the list is URL-encoded as UTF-8.
 */
package com.alipay.android.phone.mrpc.core.request;

import com.alipay.android.phone.mrpc.core.RpcException;

import java.util.ArrayList;
import java.util.List;

import json.JsonSerializer;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;

public final class RpcRequest extends BaseRpcRequest {
	private int requestId;

	private Object extParam;

	public RpcRequest(int id, String operatinType, Object requestData) {
		super(operatinType, requestData);
		requestId = id;
	}

	@Override
	final public void setExtParam(Object extParam_) {
		extParam = extParam_;
	}

	@Override
	final public byte[] getRequestBody() {
		try {
			List<NameValuePair> formparams = new ArrayList<NameValuePair>();
			if (extParam != null)
				formparams.add(new BasicNameValuePair("extParam", JsonSerializer.serialize(extParam)));
			// After the optional extParam the pairs keep this order; with id 7, type a.b and no
			// data or extParam the body is operationType=a.b&id=7&requestData=%5B%5D.
			formparams.add(new BasicNameValuePair("operationType", operationType));
			formparams.add(new BasicNameValuePair("id", requestId + ""));
			// A missing payload is sent as an empty array
			formparams.add(new BasicNameValuePair("requestData", requestData == null ? "[]" : JsonSerializer.serialize(requestData)));
			return URLEncodedUtils.format(formparams, "utf-8").getBytes();
		} catch (Exception e) {
			// Any failure while serializing or encoding becomes an RpcException with code 9, the
			// request data and the cause's message.
			throw new RpcException(9, "request  =" + requestData + ":"
					+ (e == null ? "" : e.getMessage()), e);
		}

	}
}
