/*
 * Shows the user's saved delivery addresses in a recycler list with a footer add button, and lets
 * each row be deleted, edited or made the default. Loading starts in initializeData through the
 * presenter. List results arrive in onGetUserAddressList or onResponseDataIsNull, and delete or
 * default results arrive in onDelUserAddress or onDefaultAddress. A row click stores the row index
 * in clickPosition before asking the presenter, and the matching callback reuses that index to
 * change the adapter's list in place. Adding or editing opens UserAddressDetailsActivity for a
 * result, with a request code chosen from the type extra.
 */
package lsw.app.buyer.user.address;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import lsw.app.buyer.user.R;
import lsw.basic.core.app.AppActivity;
import lsw.basic.core.listener.AppOnClickListener;
import lsw.data.model.AddressItemBean;

import ui.view.CompatRecyclerView;
import ui.view.CompatViewHolder;
import ui.view.RecyclerAdapter;

public class UserAddressListActivity extends AppActivity<Presenter> implements Controller.View{
    private CompatRecyclerView mRecycleUserAddressList;//地址列表
    private LayoutInflater mInflater;
    private UserAddressListAdapter mAdapter;
    /**
     * Holds the last non-empty list received. The footer button checks only whether it is empty,
     * and it is replaced only in onGetUserAddressList.
     */
    private List<AddressItemBean> beanList = new ArrayList<>();
    /**
     * Read into mType. Only the value 1 changes behaviour: it makes toEditActivity use
     * DEMAND_ADDRESS as the request code.
     */
    public static final String KEY_DEMAND_TYPE = "type";//类型  0编辑  1选择
    public static final String KEY_ADDRESS_ID = "id";//地址id
    public static final int EDIT_ADDRESS = 200;//编辑收货地址
    public static final int DEMAND_ADDRESS = 300;//选择收货地址
    private boolean mIsClick;//是否点击进入收货列表
    /**
     * Divider inside the footer. It is visible while there are no addresses and hidden otherwise,
     * and it is set again after each delete.
     */
    private View view;//下面横线
    private int mType;//设置收货地址的类型
    private Long mAddressId;// 地址的Id

    /**
     * -1代表未选择
     */
    private int clickPosition = -1;

    @Override
    protected void initializeData() {
        // The presenter must exist before the first request is made.
        ensurePresenter();
        mPresenter.getUserAddressList();
    }

    @Override
    protected void ensurePresenter() {
        // Creates the presenter lazily, so repeated calls keep the same instance.
        if (mPresenter == null){
            setPresenter(new Presenter(this));
        }
    }


    @Override
    protected void initVariables() {
        super.initVariables();
        Intent intent = getIntent();
        // Missing extras fall back to -1 for both the id and the type, so a launch without a type
        // behaves as edit mode in toEditActivity.
        mAddressId = intent.getLongExtra(KEY_ADDRESS_ID,-1);
        mType = intent.getIntExtra(KEY_DEMAND_TYPE,-1);
        mIsClick = intent.getBooleanExtra("isClick",false);
    }

    @Override
    protected void initViews() {
        super.initViews();
        setContentView(R.layout.activity_user_address_list);
        mRecycleUserAddressList = (CompatRecyclerView) getViewById(R.id.recycle_user_address_list);
        mRecycleUserAddressList.setLayoutManager(new LinearLayoutManager(this));
        // The inflater must be set before the footer is built, because addFooterView inflates
        // through it.
        mInflater = LayoutInflater.from(this);
        //无数据   app使用
        mRecycleUserAddressList.addFooterView(addFooterView());
    }

    /**
     * 添加View
     * @return
     */
    private View addFooterView(){
        View inflate = mInflater.inflate(R.layout.my_address_foot,null);
        view = inflate.findViewById(R.id.view);
        // This runs from initViews before any data has loaded, so beanList is still the initial
        // empty list and the divider starts visible.
        if(beanList.size() <= 0){
            view.setVisibility(View.VISIBLE);
        }else{
            view.setVisibility(View.GONE);
        }
        Button addAddress = (Button)inflate.findViewById(R.id.addAddress);
        addAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both branches open the details screen for a new address: empty id, IS_EDIT false
                // and no bean. IS_OPEN is true only when no addresses have been loaded.
                if(beanList.size() == 0){
                    toEditActivity("",true,false,null);
                }else{
                    toEditActivity("",false,false,null);
                }
            }
        });
        return inflate;
    }

    @Override
    public void onResponseDataIsNull(String s) {
        //集合为空的时候
        showContentView();
        toast("暂无收货地址,请新增");
        // The rows are cleared in either branch. The adapter is created and attached here if this
        // is the first response, so later callbacks can rely on mAdapter.
        if(mAdapter != null){
            mAdapter.setData(null);
            mAdapter.notifyDataSetChanged();
        }else{
            mAdapter=new UserAddressListAdapter();
            mAdapter.setData(null);
            mRecycleUserAddressList.setAdapter(mAdapter);
        }
    }

    @Override
    public void onGetUserAddressList(List<AddressItemBean> list) {
        showContentView();
        // A null or empty list only shows the hint. The adapter and beanList keep their previous
        // contents.
        if (list == null || list.size() == 0){
            toast("暂无收货地址,请新增");
        }else{
            beanList = list;
            // The first non-empty result creates and attaches the adapter. Later results swap the
            // data and refresh.
            if(mAdapter == null){
                mAdapter=new UserAddressListAdapter();
                mAdapter.setData(list);
                mRecycleUserAddressList.setAdapter(mAdapter);
            } else {
                mAdapter.setData(list);
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onDelUserAddress(boolean isSuccess) {
        // clickPosition was set by delAddressItem before the delete request, so this removes that
        // row from the adapter's own list.
        if (-1 != clickPosition){
            List<AddressItemBean> dataList = mAdapter.getData();
            AddressItemBean addressItemBean = dataList.get(clickPosition);
            dataList.remove(clickPosition);
            mAdapter.notifyDataSetChanged();
            // After the removal, the footer divider shows whether any rows remain. For example,
            // deleting the only address makes it visible.
            if(dataList.size() <= 0){
                view.setVisibility(View.VISIBLE);
            }else{
                view.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onDefaultAddress(boolean isSuccess) {
            // getDefaultObj is the last bound row marked default, or a blank placeholder if no
            // such row has been bound. The old default is cleared before the clicked row is
            // flagged, and the refresh then rebinds the rows and records the new default.
            List<AddressItemBean> dataList = mAdapter.getData();
            /**取消上一个默认状态 */
            mAdapter.getDefaultObj().isDefault = 0;
            // Relies on clickPosition set by setDefaultAddressItem. With the initial -1, this get
            // would throw.
            dataList.get(clickPosition).isDefault = 1;

            toast("设置成功");
            mAdapter.notifyDataSetChanged();
    }


    /**
     * 点击删除按键之后的操作
     * @param position
     */
    private void delAddressItem(int position){
        // Stored so onDelUserAddress knows which row to drop when the request returns. It stays
        // set even if the dialog is then cancelled.
        clickPosition = position;

        List<AddressItemBean> dataList = mAdapter.getData();
        AddressItemBean addressItemBean = dataList.get(position);
        if (addressItemBean != null){
            delAddressAlertDialog(addressItemBean);
        }
    }


    /**
     * 删除确认对话框
     * @param addressItemBean
     */
    void delAddressAlertDialog( final AddressItemBean addressItemBean){
        // Only the confirm button sends the delete request. The cancel button just closes the
        // dialog.
        final AlertDialog.Builder delAddressAlertDialog=new AlertDialog.Builder(this);
        delAddressAlertDialog.setMessage("确定删除收货地址？");
        delAddressAlertDialog.setNegativeButton("取消",new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        delAddressAlertDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                mPresenter.delUserAddress(addressItemBean);
                dialog.dismiss();
            }
        });
        final AlertDialog create = delAddressAlertDialog.create() ;
        // Keeps the dialog open when the user touches outside it.
        create.setCanceledOnTouchOutside(false);
        create.show();
    }

    /**
     * 编辑页面
     * @param position
     */
    private void editAddressItem(int position) {
        // position comes from the holder at click time. The row's id and the bean itself go to the
        // details screen with IS_EDIT true.
        List<AddressItemBean> dataList = mAdapter.getData();
        AddressItemBean addressItemBean = dataList.get(position);
        if (addressItemBean != null){
            String id = addressItemBean.id;
            toEditActivity(id,false,true,addressItemBean);
        }
    }
    //200编辑收货地址    300 选择收货地址/跳转页面
    private void toEditActivity(String addressItemId, boolean isOpen, boolean mFoot, AddressItemBean addressItemBea) {
        // The request code depends only on mType. A value of 1 gives DEMAND_ADDRESS (300); any
        // other value, including the default -1, gives EDIT_ADDRESS (200).
        Intent intent = new Intent(UserAddressListActivity.this, UserAddressDetailsActivity.class);
        intent.putExtra("id",addressItemId);
        intent.putExtra(UserAddressDetailsActivity.IS_OPEN,isOpen);
        intent.putExtra(UserAddressDetailsActivity.IS_EDIT,mFoot);
        intent.putExtra("bean",addressItemBea);
        //启动 功能  编辑收货地址/选择收货地址
        if(mType == 1){
            startActivityForResult(intent,DEMAND_ADDRESS);
        }else{
            startActivityForResult(intent,EDIT_ADDRESS );
        }
    }

    /**
     * 设置默认地址
     * @param position
     */
    private void setDefaultAddressItem(int position) {
        // Stored for onDefaultAddress, which flags this row once the request returns.
        clickPosition = position;
        List<AddressItemBean> dataList = mAdapter.getData();
        AddressItemBean addressItemBean = dataList.get(position);
        if (addressItemBean != null){
            mPresenter.setDefaultAddress(addressItemBean);
        }
    }

    /**
     * Binds one address per row and tracks which bound row is the default, so that
     * onDefaultAddress can clear it.
     */
    class UserAddressListAdapter extends RecyclerAdapter<AddressItemBean> {

        private AddressItemBean defaultObj;

        public UserAddressListAdapter() {
            // A blank placeholder, so getDefaultObj never returns null before a default row has
            // been bound. Clearing its flag then changes no row.
            defaultObj = new AddressItemBean();
        }

        @Override
        public int getItemLayout(int viewType) {
            return R.layout.user_address_list_item;
        }

        @Override
        public void onBindViewHolder(final CompatViewHolder holder, int position) {
            final AddressItemBean addressItemBean = data.get(position);
            final AppCompatButton mButtonAddressDel = holder.getView(R.id.btn_address_del);
            final AppCompatButton mButtonAddressEdit = holder.getView(R.id.btn_address_edit);
            final TextView mTextDefaultAddress = holder.getView(R.id.text_default_address);
            final TextView mTextAddressDetails = holder.getView(R.id.text_address_details);
            final TextView mTextAddressConsigneeTelephone = holder.getView(R.id.text_address_consignee_telephone);
            final TextView mTextAddressConsigneeName = holder.getView(R.id.text_address_consignee_name);

            mTextAddressConsigneeName.setText(addressItemBean.name);
            mTextAddressConsigneeTelephone.setText(addressItemBean.mobile);
            mTextAddressDetails.setText(addressItemBean.getFullAddress());

            // Each bind of a row with isDefault 1 overwrites defaultObj, so it follows the default
            // rows as they are bound.
            if (addressItemBean.isDefault == 1){
                defaultObj = addressItemBean;
                mTextDefaultAddress.setSelected(true);
                mTextDefaultAddress.setText("默认地址");
            }else{
                mTextDefaultAddress.setSelected(false);
                mTextDefaultAddress.setText("设为默认");
            }

            mButtonAddressDel.setOnClickListener(new AppOnClickListener(UserAddressListActivity.class) {
                @Override
                public void onClick(View v) {
                    super.onClick(v);
                    // The position is read from the holder when the button is clicked, not
                    // captured at bind time.
                    delAddressItem(holder.getAdapterPosition());
                }
            });

            mButtonAddressEdit.setOnClickListener(new AppOnClickListener(UserAddressListActivity.class) {
                @Override
                public void onClick(View v) {
                    super.onClick(v);
                    editAddressItem(holder.getAdapterPosition());
                }
            });

            mTextDefaultAddress.setOnClickListener(new AppOnClickListener(UserAddressListActivity.class) {
                @Override
                public void onClick(View v) {
                    super.onClick(v);
                    setDefaultAddressItem(holder.getAdapterPosition());
                }
            });
        }

        @Override
        public long getItemId(int position) {
            // Parses the id string as a number. A null or non-numeric id throws
            // NumberFormatException.
            return Long.valueOf(data.get(position).id);
        }

        public AddressItemBean getDefaultObj() {
            return defaultObj;
        }
    }
}
