/*
 * Binds each AddressBean into an address card showing the name, a phone number, the province,
 * city, area and street joined together, and the postcode. The card also has a default-address
 * toggle. Taps on the toggle, edit and delete forward the address id, and for toggle and delete
 * also the bind-time position, to the SetAddressOperationListener passed to the constructor. While
 * binding, the adapter remembers the last bound default address, which getDefaultObj returns.
 */
package com.lz.lswbuyer.adapter.address;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lz.lswbuyer.R;
import com.lz.lswbuyer.adapter.AbsBaseAdapter;
import com.lz.lswbuyer.adapter.ViewHolder;
import com.lz.lswbuyer.model.entity.address.AddressBean;

import java.util.List;

public class AddressListAdapter extends AbsBaseAdapter<AddressBean> {
    private SetAddressOperationListener operationListener;

    public AddressListAdapter(Context context, List datas, int layoutID, SetAddressOperationListener operationListener) {
        super(context, datas, layoutID);
        this.operationListener = operationListener;
    }

    /**
     * Starts as an empty AddressBean, so getDefaultObj does not return null before any default row
     * is bound. It changes only when a row with isDefault == 1 is bound, so it reflects the last
     * such row drawn, not a scan of the data.
     */
    private AddressBean defaultObj = new AddressBean();

    @Override
    public void onBindViewHolder(ViewHolder vh, final AddressBean data, final int position) {
        // With null data nothing is set, so a recycled view keeps the previous row's texts and
        // listeners.
        if (data != null) {
            // The id is copied to a final local so the click callbacks below can capture it.
            final long ids = data.id;
            // The phone shown is mobile when isHasMobile() is true, otherwise tel. The address is
            // plain concatenation with no separators.
            vh.setText(R.id.tvConsignerName, data.name)
                    .setText(R.id.tvTelephoneNum, data.isHasMobile() ? data.mobile : data.tel)
                    .setText(R.id.tvDetailedAddress, data.provinceName + data.cityName + data.areaName + data.address)
                    .setText(R.id.ZipCode, data.postCode);
            final TextView cb_child = vh.getView(R.id.cb_child);
            // Only the value 1 counts as default. Both branches set the selected state and the
            // label, so a recycled view never keeps another row's look.
            if (data.isDefault == 1) {//说明是默认地址
                defaultObj = data;
                cb_child.setSelected(true);
                cb_child.setText("默认地址");
            } else {
                cb_child.setSelected(false);
                cb_child.setText("设为默认");
            }
            cb_child.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    operationListener.OnSetDefaultAddress(position, ids);
                }
            });
            //编辑地址操作
            vh.getView(R.id.tvEditAddress).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    operationListener.OnEditAddress(ids);
                }
            });
            vh.getView(R.id.tvDeleteAddress).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    operationListener.OnDelAddress(position, ids);
                }
            });
        }
    }

    public AddressBean getDefaultObj() {
        return defaultObj;
    }

    public interface SetAddressOperationListener {
        void OnSetDefaultAddress(int position, long id);

        void OnEditAddress(long id);

        void OnDelAddress(int position, long id);

    }
}
