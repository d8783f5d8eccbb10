/*
 * Lets the user toggle business-scope entries in a list and returns the choices to the caller.
 * onGetData reads the list from the launch bundle and seeds ids and names from entries already
 * checked. initWidget then sets up the toolbar and gives the list to the adapter. Each tap on a
 * row reaches onBtnClickListener, which flips the entry's isChecked and adds to or removes from
 * ids and names. Choosing the menu item puts ids, names and the whole list into the result intent
 * with RESULT_OK and closes the screen.
 */
package com.fenbelix.buyer.my;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.fenbelix.base.BaseActivity;
import com.fenbelix.buyer.model.UserInformationBean;
import com.fenbelix.widget.LsRecyclerView;
import com.lz.lswbuyer.R;

import java.util.ArrayList;
import java.util.List;

public class UserBusinessScopeActivity extends BaseActivity implements UserBusinessScopeAdapter.BtnClickListener {

    private LsRecyclerView mScopeRecycle;
    private UserBusinessScopeAdapter mAdapter;
    /**
     * The same key is used to read the incoming list in onGetData and to return the updated list
     * in onOptionsItemSelected.
     */
    public static final String LIST_BEAN = "bean";
    private ArrayList<UserInformationBean.BuyerDicBean.BuyerBizModalBean> list;
    /**
     * ids and names are parallel lists of checked entries in check order. They start empty and are
     * seeded in onGetData before any tap, so state from the launch bundle carries over.
     */
    private ArrayList<Integer> ids = new ArrayList<>();
    private ArrayList<String> names = new ArrayList<>();
    private Toolbar toolbar;

    @Override
    protected void onGetData(Bundle bundle, Uri data) {
        if (bundle != null) {
            // If the bundle lacks the key, list stays null, the seeding loop is skipped and the
            // adapter in initWidget receives null.
            list = bundle.getParcelableArrayList(LIST_BEAN);
            if (list != null) {
                for (int i = 0; i < list.size(); i++) {
                    UserInformationBean.BuyerDicBean.BuyerBizModalBean bizModalBean = list.get(i);
                    boolean isChecked = bizModalBean.isChecked;
                    if (isChecked) {
                        ids.add(bizModalBean.id);
                        names.add(bizModalBean.name);
                    }
                }
            }
        }
    }

    @Override
    protected int getLayoutID() {
        return R.layout.user_business_scope_activity;
    }

    @Override
    protected void initWidget() {
        // The toolbar is looked up by an id taken from io.rong.imkit.R, not from this app's R.
        toolbar = (Toolbar) getViewByID(io.rong.imkit.R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (toolbar != null) {
            // Navigation taps go through onBackPressed without setting a result, so only the menu
            // path returns data.
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
        if (actionBar!=null){
            actionBar.setTitle("经营范围");
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        mScopeRecycle = (LsRecyclerView) getViewByID(R.id.scope_recycle);
        mScopeRecycle.setLayoutManager(new LinearLayoutManager(this));
        // Row taps come back to this activity through the BtnClickListener it implements.
        mAdapter = new UserBusinessScopeAdapter(list, R.layout.user_socpe, this);
        mScopeRecycle.setAdapter(mAdapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add("保存").setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intent intent=new Intent();
        // Every selected item builds this result. For example, checking ids 3 then 7 returns ids
        // [3, 7] with their names in the same order.
        intent.putIntegerArrayListExtra("ids",ids);
        intent.putStringArrayListExtra("names",names);
        intent.putParcelableArrayListExtra(LIST_BEAN, list);
        setResult(RESULT_OK,intent);
        // setResult is called before onBackPressed so that the result is already set when the
        // activity finishes.
        onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBtnClickListener(int position, TextView view) {
        List<UserInformationBean.BuyerDicBean.BuyerBizModalBean> data = mAdapter.getData();
        UserInformationBean.BuyerDicBean.BuyerBizModalBean buyerBizModalBean = data.get(position);
        // The flag is flipped first, and the branch then follows the new state: true adds the
        // entry, false removes it.
        buyerBizModalBean.isChecked = !buyerBizModalBean.isChecked;
        if (buyerBizModalBean.isChecked) {
            ids.add(buyerBizModalBean.id);
            names.add(buyerBizModalBean.name);
            buyerBizModalBean.isChecked=true;
            // Only the tapped TextView is restyled here; the adapter redraws the same icon from
            // isChecked when the row is bound again.
            view.setCompoundDrawablesWithIntrinsicBounds(0,0, R.mipmap.ic_filter_selected,0);
        } else {
            // Boxing the id as Integer makes ids.remove(Object) remove by value, not by index. For
            // example, removing id 5 from [2, 5] leaves [2], instead of treating 5 as a position.
            Integer id = buyerBizModalBean.id;
            String value = buyerBizModalBean.name;
            if (ids.contains(id)){
                ids.remove(id);
            }
            if (names.contains(value)){
                names.remove(value);
            }
            view.setCompoundDrawablesWithIntrinsicBounds(0,0,0, 0);
            buyerBizModalBean.isChecked=false;
        }
    }
}
