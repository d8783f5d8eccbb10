/*
 * Lists the user's shipping addresses, and each row can set the default, open the edit screen, or
 * delete the address after a confirm dialog. uid and token are read from CacheUtil once at
 * construction and sent with every request. Set-default and delete each post the address id and,
 * on success, post a second request for the address list. After set-default, the adapter's list is
 * replaced by the parsed reply. After delete, the tapped position is dropped from the held list.
 * Edit starts the detail activity through the host Activity and records the tap in isClickEdit for
 * the caller to read.
 */
package com.lz.lswbuyer.adapter;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.http.RequestParams;
import com.lz.lswbuyer.R;
import com.lz.lswbuyer.entity.ShippingAddressEntity;
import com.lz.lswbuyer.http.HttpListeners;
import com.lz.lswbuyer.http.XUtilsHttp;
import com.lz.lswbuyer.ui.my.manager.ReceiveAddressDetailActivity;
import com.lz.lswbuyer.utils.CacheUtil;
import com.lz.lswbuyer.utils.DialogUtil;
import com.lz.lswbuyer.utils.ToastUtil;
import com.lz.lswbuyer.utils.ViewHolder;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

/**
 * @desc 收货地址的列表适配器
 */
public class ReceiveAddressAdapter extends BaseAdapter {
    /**
     * Initially the caller's list; replaced by a freshly parsed list after a successful
     * set-default reload.
     */
    private List<ShippingAddressEntity> addressEntitie;
    /**
     * Held as an Activity, not a plain Context, because the adapter calls startActivityForResult
     * and findViewById on it.
     */
    private Activity context;
    private LayoutInflater mInflater;
    /**
     * Becomes true the first time any row's edit button is tapped; the code shown never resets it.
     */
    private boolean isClickEdit;
    /**
     * Per-position flags, all false after clearData, and rewritten on each default-button tap.
     */
    private HashMap<Integer, Boolean> isSelectd = new HashMap();
    /**
     * Address id of the latest set-default or delete request, shared by both handlers.
     */
    private String id;
    /**
     * Captured once in the constructor, so a later change in CacheUtil is not seen by this
     * adapter.
     */
    private String uid;
    private String token;

    public ReceiveAddressAdapter(Activity context, List<ShippingAddressEntity> addressEntitie) {
        this.context = context;
        this.addressEntitie = addressEntitie;
        mInflater = LayoutInflater.from(context);
        clearData();//初始化数据_方法
        uid = CacheUtil.getUserId();
        token = CacheUtil.getUserToken();
    }

    public int getCount() {
        return addressEntitie.size();
    }

    public Object getItem(int position) {
        return addressEntitie.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = mInflater.inflate(R.layout.item_consigner_address, null);
        }
        TextView tvConsignerName = (TextView) ViewHolder.get(view, R.id.tvConsignerName);
        TextView tvTelephoneNum = (TextView) ViewHolder.get(view, R.id.tvTelephoneNum);
        TextView tvDetailAddress = (TextView) ViewHolder.get(view, R.id.tvDetailedAddress);
        TextView tvZipCode = (TextView) ViewHolder.get(view, R.id.tvZipCode);
        RadioButton cbSetDefault = (RadioButton) ViewHolder.get(view, R.id.cbSetDefault);
        TextView tvDeleteAddress = (TextView) ViewHolder.get(view, R.id.tvDeleteAddress);
        TextView tvEditAddress = (TextView) ViewHolder.get(view, R.id.tvEditAddress);
        // The radio button follows the server flag: is_default must equal the string "1" to be
        // checked.
        if (((ShippingAddressEntity) this.addressEntitie.get(position)).getIs_default().equals("1")) {
            cbSetDefault.setChecked(true);
        } else {
            cbSetDefault.setChecked(false);
        }
        // The label is chosen from the checked state just set, so the default row reads as the
        // default and every other row offers to become it.
        if (cbSetDefault.isChecked()) {
            cbSetDefault.setText("默认地址");
        } else {
            cbSetDefault.setText("设为默认");
        }
        tvConsignerName.setText(((ShippingAddressEntity) this.addressEntitie.get(position)).getName());
        tvTelephoneNum.setText(((ShippingAddressEntity) this.addressEntitie.get(position)).getMobile());
        tvDetailAddress.setText(((ShippingAddressEntity) this.addressEntitie.get(position)).getFull_address());
        tvZipCode.setText(((ShippingAddressEntity) this.addressEntitie.get(position)).getZcode());
        cbSetDefault.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Clears every flag, then marks only the tapped position.
                for (int i = 0; i < ReceiveAddressAdapter.this.addressEntitie.size(); i++) {
                    ReceiveAddressAdapter.this.isSelectd.put(i, false);
                }
                ReceiveAddressAdapter.this.isSelectd.put(position, true);
                // Tapping the address that is already default sends no request.
                if (!((ShippingAddressEntity) ReceiveAddressAdapter.this.addressEntitie.get(position)).getIs_default().equals("1")) {
                    ReceiveAddressAdapter.this.id = ((ShippingAddressEntity) ReceiveAddressAdapter.this.addressEntitie.get(position)).getId();
                    RequestParams params = new RequestParams();
                    params.addBodyParameter("uid", ReceiveAddressAdapter.this.uid);
                    params.addBodyParameter("token", ReceiveAddressAdapter.this.token);
                    params.addBodyParameter("id", ReceiveAddressAdapter.this.id);
                    // On err 0, shows a success toast and reloads the list so every row's
                    // is_default comes from the server.
                    XUtilsHttp.getInstance().httpPost(ReceiveAddressAdapter.this.context, "https://app.market.example/user/address-default", params, new HttpListeners() {
                        public void onResponseJson(JSONObject response, int err) {
                            super.onResponseJson(response, err);
                            if (err == 0) {
                                ToastUtil.showToast("设置成功");
                                RequestParams params = new RequestParams();
                                params.addBodyParameter("uid", ReceiveAddressAdapter.this.uid);
                                params.addBodyParameter("token", ReceiveAddressAdapter.this.token);
                                XUtilsHttp.getInstance().httpPost(ReceiveAddressAdapter.this.context, "https://app.market.example/user/address-list", params, new HttpListeners() {
                                    public void onResponseJson(JSONObject response, int err) {
                                        super.onResponseJson(response, err);
                                        if (err == 0) {
                                            // Parses the reply's data array into a new list that
                                            // replaces the held one, then redraws.
                                            ReceiveAddressAdapter.this.addressEntitie = JSON.parseArray(response.getString("data"), ShippingAddressEntity.class);
                                            ReceiveAddressAdapter.this.notifyDataSetChanged();
                                        }
                                    }
                                }, false);
                            }
                        }
                    }, false);
                    ReceiveAddressAdapter.this.notifyDataSetChanged();
                }
            }
        });
        // Opens the detail screen in edit mode for this row.
        tvEditAddress.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ReceiveAddressAdapter.this.isClickEdit = true;
                Intent intent = new Intent(ReceiveAddressAdapter.this.context, ReceiveAddressDetailActivity.class);
                // The cast throws ClassCastException if ShippingAddressEntity is not Serializable.
                intent.putExtra("extra_data",(Serializable) ReceiveAddressAdapter.this.addressEntitie.get(position));
                intent.putExtra("is_edit_address", ((ShippingAddressEntity) ReceiveAddressAdapter.this.addressEntitie.get(position)).getId());
                // Request code 7 is what the host's onActivityResult receives when the edit screen
                // returns.
                ReceiveAddressAdapter.this.context.startActivityForResult(intent, 7);
            }
        });
        tvDeleteAddress.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // A two-button dialog: the "no" button only dismisses, and the "yes" button runs
                // the delete.
                DialogUtil.buildCommonDialog(ReceiveAddressAdapter.this.context, "是否确认删除该收获地址?   \n删除后该地址不可恢复！", "否", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }, "是", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, int which) {
                        // The id is read when the user confirms, from the position captured at
                        // bind time.
                        ReceiveAddressAdapter.this.id = ((ShippingAddressEntity) ReceiveAddressAdapter.this.addressEntitie.get(position)).getId();
                        RequestParams params = new RequestParams();
                        params.addBodyParameter("uid", ReceiveAddressAdapter.this.uid);
                        params.addBodyParameter("token", ReceiveAddressAdapter.this.token);
                        params.addBodyParameter("id", ReceiveAddressAdapter.this.id);
                        XUtilsHttp.getInstance().httpPost(ReceiveAddressAdapter.this.context, "https://app.market.example/user/address-delete", params, new HttpListeners() {
                            public void onResponseJson(JSONObject response, int err) {
                                super.onResponseJson(response, err);
                                if (err == 0) {
                                    ToastUtil.showToast(response.getString("msg"));
                                    RequestParams params = new RequestParams();
                                    params.addBodyParameter("uid", ReceiveAddressAdapter.this.uid);
                                    params.addBodyParameter("token", ReceiveAddressAdapter.this.token);
                                    XUtilsHttp.getInstance().httpPost(ReceiveAddressAdapter.this.context, "https://app.market.example/user/address-list", params, new HttpListeners() {
                                        public void onResponseJson(JSONObject response, int err) {
                                            super.onResponseJson(response, err);
                                            if (err == 0) {
                                                // The reload reply is not parsed; the local list
                                                // just drops the tapped position.
                                                ReceiveAddressAdapter.this.addressEntitie.remove(position);
                                                // Shows the host's btnRight when fewer than 10
                                                // addresses remain, e.g. deleting one of 10 leaves 9
                                                // and shows it.
                                                if (ReceiveAddressAdapter.this.addressEntitie.size() < 10) {
                                                    ReceiveAddressAdapter.this.context.findViewById(R.id.btnRight).setVisibility(View.VISIBLE);
                                                }
                                            }
                                            // Redraws whether or not the reload succeeded.
                                            ReceiveAddressAdapter.this.notifyDataSetChanged();
                                        }
                                    }, false);
                                }
                                // Only err 1 shows the failure toast; any other non-zero err shows
                                // nothing.
                                if (err == 1) {
                                    ToastUtil.showToast("删除失败");
                                }
                            }
                        }, false);
                        // The dialog closes right after the request is posted, without waiting for
                        // the reply.
                        dialog.dismiss();
                    }
                }).show();
            }
        });
        return view;
    }

    /**
     * Replaces the flag map with a new one holding false for every current index, e.g. 3 addresses
     * give keys 0, 1 and 2.
     */
    private void clearData() {
        this.isSelectd = new HashMap();
        for (int i = 0; i < this.addressEntitie.size(); i++) {
            this.isSelectd.put(i, false);
        }
    }

    public boolean isClickEdit() {
        return this.isClickEdit;
    }
}
