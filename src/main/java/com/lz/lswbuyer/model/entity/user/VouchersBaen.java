package com.lz.lswbuyer.model.entity.user;

/**
 * One voucher of the user's voucher list. The list screen binds no field of it.
 */
public class VouchersBaen {
}
