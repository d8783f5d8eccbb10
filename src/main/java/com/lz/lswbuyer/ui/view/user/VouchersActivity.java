/*
 * Builds a voucher screen from the my_vouchers layout: a toolbar whose navigation icon closes the
 * activity, a ListView backed by VouchersAdapter, a count TextView and a help icon. setListener
 * uses the toolbar and help fields that initView looks up, so initView must run first or those
 * calls hit null fields. Help taps go through this class's onClick, which builds one dialog lazily
 * and shows it again on each later tap.
 */
package com.lz.lswbuyer.ui.view.user;

import android.graphics.drawable.Drawable;
import android.support.v7.app.AppCompatDialog;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lz.lswbuyer.R;
import com.lz.lswbuyer.adapter.vouchers.VouchersAdapter;
import com.lz.lswbuyer.model.entity.user.VouchersBaen;
import com.lz.lswbuyer.ui.common.BaseActivity;
import com.lz.lswbuyer.utils.TintHelper;

import java.util.List;

public class VouchersActivity extends BaseActivity implements View.OnClickListener {

    //显示优惠券列表
    private ListView vouchersList;
    //优惠券数量
    private TextView vouchersNum;
    //标题栏
    private Toolbar toolbar;
    //用户优惠券对象列表
    private List<VouchersBaen> vouchersBaens;
    //优惠券列表适配器
    private VouchersAdapter vouchersAdapter;
    //帮助按钮 对话框
    private ImageView help;
    private AppCompatDialog mHelpDialog;

    @Override
    protected void setContentView() {
        setContentView(R.layout.my_vouchers);
    }

    @Override
    protected void initView() {
        toolbar = (Toolbar) findView(R.id.toolbar);
        // Tints the toolbar's existing navigation icon in place with the toolbar_back color.
        Drawable drawable = toolbar.getNavigationIcon();
        TintHelper.tintDrawable(drawable, getResources().getColor(R.color.toolbar_back));
        setSupportActionBar(toolbar);

        vouchersList = (ListView) findView(R.id.vouchersList);
        vouchersNum = (TextView) findView(R.id.vouchersNum);
        help = (ImageView) findView(R.id.help);

        vouchersAdapter = new VouchersAdapter(mContext, vouchersBaens, R.layout.my_vouchers_itme);
        vouchersList.setAdapter(vouchersAdapter);

    }

    @Override
    protected void setListener() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        help.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id; of the views shown, only the help icon is registered with this
        // listener, so any other id falls through and is ignored.
        switch (v.getId()) {
            case R.id.help:
                openHelpDialog();
                break;
            default:
                break;
        }
    }

    /**
     * 打开帮助弹出窗口
     */
    private void openHelpDialog() {
        // The dialog and its content view are created on the first tap only and reused afterwards.
        if (mHelpDialog == null) {
            mHelpDialog = new AppCompatDialog(mContext);
            mHelpDialog.setContentView(R.layout.my_vouchers_help);
        }
        if (mHelpDialog != null)
            mHelpDialog.show();
    }
}
