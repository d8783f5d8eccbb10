package com.lz.lswbuyer.ui.pay;
public class PaySuccessActivity extends android.app.Activity {}
