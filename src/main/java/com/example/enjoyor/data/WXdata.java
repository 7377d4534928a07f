package com.example.enjoyor.data;

/**
 * 微信支付签名应答的占位对象：Pay_success 只创建它，不读取任何字段。
 */
public class WXdata {
}
