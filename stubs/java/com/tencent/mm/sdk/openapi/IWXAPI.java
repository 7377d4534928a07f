// Billing stand-in for the WeChat SDK (no registry serves it), written from the app's calls:
// the handle on WeChat that registers the app and sends requests.
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseReq;

public interface IWXAPI {
	boolean registerApp(String appId);

	boolean sendReq(BaseReq req);
}
