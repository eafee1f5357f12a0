/*
 * Holds five device security strings (tid, utdid, clientKey, apdidToken, rsaPublicKey) with plain
 * setters, and getters that pass each stored value through TextUtil.normalize, so a getter may
 * return something other than what was set.
 */
package com.alipay.apmobilesecuritysdk.device;

import textutil.TextUtil;

public final class DeviceSecurityInfo {
	private String tid;
	private String utdid;
	private String clientKey;
	private String apdidToken;
	private String rsaPublicKey;

	/**
	 * Every field starts as an empty string, so a getter only sees null if one is set later.
	 */
	public DeviceSecurityInfo() {
		tid = "";
		utdid = "";
		clientKey = "";
		apdidToken = "";
		rsaPublicKey = "";
	}

	/**
	 * Arguments are stored as given, with no null check; normalizing happens only on read.
	 */
	public DeviceSecurityInfo(String tid, String utdid, String clientKey, String apdidToken, String rsaPublicKey) {
		this.tid = tid;
		this.utdid = utdid;
		this.clientKey = clientKey;
		this.apdidToken = apdidToken;
		this.rsaPublicKey = rsaPublicKey;
	}

	public final String getTid() {
		return TextUtil.normalize(tid);
	}

	public final void setTid(String tid) {
		this.tid = tid;
	}

	public final String getUtdid() {
		return TextUtil.normalize(utdid);
	}

	public final void setUtdid(String utdid) {
		this.utdid = utdid;
	}

	public final String getClientKey() {
		return TextUtil.normalize(clientKey);
	}

	public final void setClientKey(String clientKey) {
		this.clientKey = clientKey;
	}

	public final String getApdidToken() {
		return TextUtil.normalize(apdidToken);
	}

	public final void setApdidToken(String apdidToken) {
		this.apdidToken = apdidToken;
	}

	public final String getRsaPublicKey() {
		return TextUtil.normalize(rsaPublicKey);
	}

	public final void setRsaPublicKey(String rsaPublicKey) {
		this.rsaPublicKey = rsaPublicKey;
	}
}
