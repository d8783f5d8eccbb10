/*
 * Hosts an item's detail screen: it reads the item id from the launching Intent's data URI, builds
 * a two-page tabbed pager and asks the Presenter for the item's basic info. The presenter's reply
 * arrives in onBindItemBasicInfoData, which keeps the raw bean for later screens and passes the
 * converted bean to the first page's fragment. The buy button opens a GoodsBuyDialog built from
 * that raw bean. Adding to the cart goes through the presenter and closes the dialog on success,
 * while buying first checks the login state and then hands the cart list and total to the order
 * confirmation screen.
 */
package lsw.app.buyer.basic.item.detail;

import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.fenbelix.buyer.item.ItemQRCodeActivity;
import com.lz.lswbuyer.model.app.cart.CartListBean;
import com.lz.lswbuyer.ui.view.goods.GoodsBuyDialog;
import com.lz.lswbuyer.ui.view.order.ConfirmOrderActivity;

import java.util.ArrayList;
import java.util.List;

import lsw.app.buyer.basic.R;
import lsw.app.buyer.basic.item.detail.info.ItemBasicInfoFragment;
import lsw.basic.core.AppUserManager;
import lsw.basic.core.app.AppActivity;
import lsw.basic.core.listener.AppOnClickListener;
import lsw.data.model.res.item.ItemBean;
import lsw.data.model.res.item.ItemRealBean;

public final class ItemDetailContainerActivity extends AppActivity<Presenter> implements Controller.View,
        ItemBasicInfoFragment.ItemBridge {
    /**
     * Request code passed along when the user must log in before buying.
     */
    private static final int REQUEST_CODE_BUY_ITEM = 111;
    private ItemBasicInfoFragment mItemBasicInfoFragment;
    /**
     * Raw server bean, set only when basic info arrives; the buy dialog and the QR screen read it,
     * so before that moment it is null.
     */
    private ItemRealBean mItemRealBean;
    private GoodsBuyDialog mGoodsBuyDialog;
    private String mItemId;
    private TabLayout mTabLayout;
    private ViewPager mViewPager;

    @Override
    protected void initializeData() {
        // ensurePresenter must run first because mPresenter may not exist yet; mItemId comes from
        // initVariables, so that has to have run before this request.
        ensurePresenter();
        mPresenter.getBasicInfo(mItemId);
    }

    @Override
    protected void ensurePresenter() {
        if (mPresenter == null) {
            setPresenter(new Presenter(this));
        }
    }

    @Override
    protected void initVariables() {
        super.initVariables();

        // The item id is the "id" query parameter of the intent's data URI; with no URI, mItemId
        // stays null and both the fragments and the request receive null.
        Uri uri = getIntent().getData();
        if (uri != null) {
            mItemId = uri.getQueryParameter("id");
        }
    }

    @Override
    protected void initViews() {
        super.initViews();

        // The tabs sit in the action bar as a centred custom view rather than in the content
        // layout.
        mTabLayout = new TabLayout(this);
        setActionBarCustomView(mTabLayout, Gravity.CENTER);

        setContentView(R.layout.activity_item_detail);

        mViewPager = (ViewPager) getViewById(R.id.view_pager);
        List<Fragment> fragments = new ArrayList<>();
        // Only the first page's fragment is kept in a field, because it is the one that receives
        // the converted data in onBindItemBasicInfoData.
        mItemBasicInfoFragment = ItemBasicInfoFragment.newInstance(mItemId);
        fragments.add(mItemBasicInfoFragment);
        fragments.add(ItemBasicInfoFragment.newInstance(mItemId));
        mViewPager.setAdapter(new MyAdapter(getSupportFragmentManager(), fragments));
        mTabLayout.setupWithViewPager(mViewPager);
        // Both paging and tab taps are switched off, so the pager stays on its first page.
        mViewPager.setEnabled(false);
        setTabLayoutEnabled(mTabLayout, false);

        getViewById(R.id.frame_layout_buy).setOnClickListener(new AppOnClickListener(getClass()) {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                // The dialog is rebuilt on each tap from the current mItemRealBean and stored in a
                // field so onAddCartSuccess and onBuy can dismiss it.
                mGoodsBuyDialog = GoodsBuyDialog.newInstance(mItemRealBean, new GoodsBuyDialog.GoodsDetailCallback() {
                    @Override
                    public void onAddCart(long itemId, int buyType, double quantity, long skuId) {
                        // The dialog reports ids as longs while the presenter contract takes
                        // strings, hence String.valueOf.
                        mPresenter.addCart(String.valueOf(itemId), buyType, quantity, String.valueOf(skuId));
                    }

                    @Override
                    public void onBuy(ArrayList<CartListBean> cartList, double total) {
                        // Without a logged-in user, login is requested with REQUEST_CODE_BUY_ITEM
                        // and the dialog stays open.
                        if (!AppUserManager.getInstance().isOnline()) {
                            onRequestLoginPermission(REQUEST_CODE_BUY_ITEM);
                            return;
                        }
                        startActivity(new Intent(ItemDetailContainerActivity.this, ConfirmOrderActivity.class)
                                .putParcelableArrayListExtra(ConfirmOrderActivity.KYE_BEAN, cartList)
                                .putExtra(ConfirmOrderActivity.KYE_TOTALPRICE, total));
                        mGoodsBuyDialog.dismiss();
                    }
                });
                mGoodsBuyDialog.showDialogFragment(getSupportFragmentManager());
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBindItemBasicInfoData(ItemRealBean itemRealBean, ItemBean data) {
        showContentView();
        mItemRealBean = itemRealBean;

        // The raw bean is kept even when the fragment field is null.
        if (mItemBasicInfoFragment != null) {
            mItemBasicInfoFragment.onBindItemBasicInfoData(data);
        }
    }

    @Override
    public void onAddCartSuccess() {
        // Uses the dialog stored when the buy button was tapped; cart adds in this class start
        // only from that dialog.
        mGoodsBuyDialog.dismiss();
    }

    @Override
    public void checkItemQr() {
        // Picture, name and QR URL come from the raw bean, so onBindItemBasicInfoData must have
        // run first.
        startActivity(new Intent(this, ItemQRCodeActivity.class)
                .putExtra(ItemQRCodeActivity.ITEM_IMANGE, mItemRealBean.mainPic)
                .putExtra(ItemQRCodeActivity.ITEM_NAME, mItemRealBean.name)
                .putExtra(ItemQRCodeActivity.ITEM_RQ_CODE, mItemRealBean.qrCodeUrl));
    }

    /**
     * The tab views live in the TabLayout's first child, a ViewGroup holding one view per tab;
     * enabling or disabling each one decides whether tabs react to taps. A null layout is ignored.
     */
    private static void setTabLayoutEnabled(TabLayout tabLayout, boolean isEnabled) {
        if (tabLayout != null) {
            ViewGroup viewGroup = (ViewGroup) tabLayout.getChildAt(0);
            int childCount = viewGroup.getChildCount();
            for (int i = 0; i < childCount; i++) {
                viewGroup.getChildAt(i).setEnabled(isEnabled);
            }
        }
    }

    private static class MyAdapter extends FragmentPagerAdapter {
        /**
         * Titles are indexed by page position, so getPageTitle covers at most two pages.
         */
        private static final String[] titles = new String[]{"商品", "详情"};

        private List<Fragment> fragments = new ArrayList<>();

        private MyAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
}
