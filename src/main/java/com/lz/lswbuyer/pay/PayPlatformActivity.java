package com.lz.lswbuyer.pay;
public class PayPlatformActivity extends android.app.Activity {}
