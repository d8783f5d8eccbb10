/*
 * Shows the account-management menu as a list and opens the page behind each entry when it is
 * tapped. initWidget sets up the toolbar, list, adapter and divider, then asks
 * AccountManagementPresenter for the entries. The presenter answers through onAccountManagement,
 * which fills the adapter. onItemClick reads from the same adapter data to build the target intent
 * and log the click. initEvent uses mToolbar and mLsReView, so it depends on initWidget having
 * assigned them first.
 */
package com.fenbelix.buyer.account;

import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.fenbelix.base.BaseActivity;
import com.fenbelix.buyer.account.mvp.AccountManagementPresenter;
import com.fenbelix.buyer.account.mvp.AccountManagementView;
import com.fenbelix.buyer.model.account.AccountManagementBean;
import com.fenbelix.data.log.ViewEventManager;
import com.fenbelix.widget.LsRecyclerView;
import com.fenbelix.widget.divider.FlexibleDividerDecoration;
import com.fenbelix.widget.divider.HorizontalDividerItemDecoration;
import com.lz.lswbuyer.R;
import com.lz.lswbuyer.utils.TintHelper;

import java.util.ArrayList;
import java.util.List;

import lsw.app.content.AccountIntentManager;

public class AccountManagementActivity extends BaseActivity implements LsRecyclerView.OnItemClickListener, AccountManagementView {
    private AccountManagementListAdapter mManagementListAdapter;
    private Toolbar mToolbar;
    private LsRecyclerView mLsReView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // PAGE_CODE is assigned before super.onCreate, so it is already set during base setup and
        // is later sent with every click event.
        PAGE_CODE = "100201";
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.user_account_management_activity_layout;
    }

    @Override
    protected void initEvent() {
        mLsReView.addOnItemClickListener(this);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }

    @Override
    protected void initWidget() {
        mToolbar = (Toolbar) getViewByID(io.rong.imkit.R.id.toolbar);

        Drawable navigationIcon = mToolbar.getNavigationIcon();
        // Tints the toolbar's navigation icon with the c_666 color.
        TintHelper.tintDrawable(navigationIcon, getResources().getColor(com.fenbelix.base.R.color.c_666));
        mLsReView = (LsRecyclerView) getViewByID(R.id.lsReView);

        mLsReView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with an empty list and shows rows only after onAccountManagement
        // supplies data.
        mManagementListAdapter = new AccountManagementListAdapter(new ArrayList<AccountManagementBean>(), R.layout.user_account_management_list_item);
        mLsReView.setAdapter(mManagementListAdapter);
        // One provider object acts as both the paint provider and the visibility provider for the
        // divider.
        DividerPaintProvider dividerPaintProvider = new DividerPaintProvider();
        mLsReView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .paintProvider(dividerPaintProvider)
                .visibilityProvider(dividerPaintProvider)
                .build()
        );
        // The presenter is given this activity as its view and is not kept in a field; its result
        // returns through onAccountManagement.
        AccountManagementPresenter accountManagementPresenter = new AccountManagementPresenter(this);
        accountManagementPresenter.doGetAccountManagement();
    }


    /*
    * item 的点击事件
    * */
    @Override
    public void onItemClick(LsRecyclerView rv, RecyclerView.Adapter adapter, View view, int position) {
        List<AccountManagementBean> data = mManagementListAdapter.getData();
        if (data != null) {
            // position is the clicked row, so it indexes the same list the adapter is showing.
            AccountManagementBean accountManagementBean = data.get(position);
            if (accountManagementBean != null) {
                String title = accountManagementBean.title;
                String targetUrl = accountManagementBean.targetUrl;
                // If no intent can be built from targetUrl, nothing is started, but the click is
                // still logged below.
                Intent intent = AccountIntentManager.buildTargetUrlIntent(targetUrl);
                if (intent != null) {
                    startActivity(intent);
                }
                // The event name is "Btn_" followed by the entry title, so a title "Address" is
                // logged as "Btn_Address".
                ViewEventManager.getInstance().clickEvent("Btn_"+title,PAGE_CODE);
            }
        }
    }

    /*
    * 返回数据后更新列表
    * */
    @Override
    public void onAccountManagement(List<AccountManagementBean> accountManagementBean) {
        // An empty result leaves the rows already shown unchanged instead of clearing the list.
        if (accountManagementBean.size() != 0){
            mManagementListAdapter.setData(accountManagementBean);
            mManagementListAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Draws a 1-pixel divider in the c_ccc color under every row, and creates a new Paint for each
     * call. shouldHideDivider returns false, so no divider is ever hidden.
     */
    class DividerPaintProvider implements FlexibleDividerDecoration.PaintProvider, FlexibleDividerDecoration.VisibilityProvider {
        @Override
        public Paint dividerPaint(int position, RecyclerView parent) {
            Paint paint = new Paint();
            paint.setColor(parent.getResources().getColor(R.color.c_ccc));
            paint.setStrokeWidth(1f);
            return paint;
        }

        @Override
        public boolean shouldHideDivider(int position, RecyclerView recyclerView) {
            return false;
        }
    }
}
