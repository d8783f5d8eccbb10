/*
 * Adapter over VouchersBaen items whose binding step writes nothing to the views, so rows carry no
 * per-item values and only the supplied layout appears.
 */
package com.lz.lswbuyer.adapter.vouchers;

import android.content.Context;

import com.lz.lswbuyer.adapter.AbsBaseAdapter;
import com.lz.lswbuyer.adapter.ViewHolder;
import com.lz.lswbuyer.model.entity.user.VouchersBaen;

import java.util.List;

public class VouchersAdapter extends AbsBaseAdapter<VouchersBaen> {


	public VouchersAdapter(Context context, List<VouchersBaen> list, int layoutID) {
		super(context, list, layoutID);
	}

	@Override
	public void onBindViewHolder(ViewHolder vh, VouchersBaen obj, int position) {

	}
}
