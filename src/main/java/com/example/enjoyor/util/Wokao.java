/*
 * Implements the IWXAPIEventHandler callback interface with empty onReq and onResp bodies, so any
 * request or response delivered here is ignored.
 */
package com.example.enjoyor.util;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;

public class Wokao implements IWXAPIEventHandler{

	@Override
	public void onReq(BaseReq req) {
		
	}

	@Override
	public void onResp(BaseResp resp) {
		
	}

	

}
