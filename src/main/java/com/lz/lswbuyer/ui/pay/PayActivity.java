package com.lz.lswbuyer.ui.pay;
public class PayActivity extends android.app.Activity {}
