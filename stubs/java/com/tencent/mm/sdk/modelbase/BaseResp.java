// Billing stand-in for the WeChat SDK (no registry serves it), written from the app's calls:
// the base type of a response delivered to IWXAPIEventHandler.onResp.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {
}
