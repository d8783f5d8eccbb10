/*
 * Lets the user drill down through nested area levels, starting from a fixed country ID, and
 * returns the chosen path to the caller. Each presenter request returns child areas through
 * onGetAreaData, which stacks a new list fragment. A tap reports an ID through onItemClick, which
 * records it and requests that area's children. When a request comes back empty, the recorded path
 * is packed into a ChooseAreaBean and returned with RESULT_OK. Back navigation pops one fragment
 * and one recorded level together.
 */
package com.fenbelix.base.area;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.fenbelix.base.BaseActivity;
import com.fenbelix.base.R;
import lsw.data.model.res.area.AreaBean;
import com.fenbelix.base.area.mvp.AreaPresenter;
import com.fenbelix.base.area.mvp.IAreaPresenter;
import com.fenbelix.base.area.mvp.IAreaView;

import java.util.ArrayList;
import java.util.List;

public class AreaListActivity extends BaseActivity implements AreaListItemOnClickListener, IAreaView {

    public static final String AREA_KEY = "ChooseAreaBean";
    public static final String KEY_AREA_NAME = "an";
    public static final String KEY_AREA_ID = "a";
    public static final String KEY_CITY_NAME = "cn";
    public static final String KEY_CITY_ID = "ci";
    public static final String KEY_PROVINCE_ID = "pro";
    public static final String KEY_PROVINCE_NAME = "pn";
    public static final String KEY_COUNTRY_ID = "co";
    private static final int COUNTRY_ID = 1;

    private Toolbar mToolbar;
    /**
     * Starting ID for the first request; later levels come from onItemClick.
     */
    private int areaID = COUNTRY_ID;
    private boolean isFirstArea = true;
    private IAreaPresenter mAreaPresenter;
    /**
     * Holds the IDs chosen so far, beginning with the country ID. areaName holds only tapped
     * names, so its index runs one behind: areaName.get(0) names areaArray.get(1).
     */
    private List<Integer> areaArray = new ArrayList<>();
    private List<String> areaName = new ArrayList<>();

    @Override
    protected int getLayoutID() {
        return R.layout.area_list_activity;
    }

    @Override
    protected void initWidget() {
        mToolbar = (Toolbar) getViewByID(R.id.toolbar);
        mToolbar.setTitle("选择地区");
        mToolbar.setTitleTextColor(getResources().getColor(R.color.f_333));
        setSupportActionBar(mToolbar);
    }

    @Override
    protected void initEvent() {
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void requestGetData() {
        // The presenter is only created here, so onItemClick depends on this having run first.
        mAreaPresenter = new AreaPresenter(this);
        mAreaPresenter.getAreaList(areaID);
        areaArray.add(areaID);
    }

    private void addFragmentTOStack(ArrayList<AreaBean> areaBeans) {

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        Fragment f = AreaListFragment.newInstance(areaBeans);
        // The first fragment is not put on the back stack, so back at the top level finishes the
        // activity instead of leaving an empty container.
        if (isFirstArea) {
            isFirstArea = false;
            ft.add(R.id.contentView, f);
        } else {
            ft.add(R.id.contentView, f);
            ft.addToBackStack(null);
        }
        ft.commit();
    }

    @Override
    public void onItemClick(int areaID, String area) {

        // Negative IDs are ignored: nothing is recorded and no request is made.
        if (areaID >= 0) {
            mAreaPresenter.getAreaList(areaID);
            // The ID is recorded before its children arrive; if they come back empty, this ID
            // becomes the deepest level in the result.
            areaArray.add(areaID);
            areaName.add(area);
        }
    }

    @Override
    public void onGetAreaData(List<AreaBean> areaBeans) {

        // A null or empty child list means the last tapped area has no children, so selection ends
        // here.
        if (areaBeans == null || areaBeans.size() == 0) {
            onBack();
        } else {
            // Only ArrayList instances are shown; any other List type adds no fragment.
            if (areaBeans instanceof ArrayList) {
                addFragmentTOStack((ArrayList<AreaBean>) areaBeans);
            }
        }
    }

    private void onBack() {

        try {
            Intent data = new Intent();
            ChooseAreaBean areaBean = new ChooseAreaBean();
            // Example: country 1, then taps on 10 "A", 20 "B" and 30 "C" with no children give
            // areaArray [1,10,20,30] and areaName [A,B,C], filling every ID and name field;
            // shorter paths leave deeper fields unset. If areaArray is empty, get(0) throws and
            // the catch leaves the activity open with no result.
            areaBean.countryId = areaArray.get(0);
            if (areaArray.size() > 1) areaBean.provinceId = areaArray.get(1);
            if (areaArray.size() > 2) areaBean.cityId = areaArray.get(2);
            if (areaArray.size() > 3) areaBean.areaId = areaArray.get(3);
            if (areaName.size() > 0) areaBean.provinceName = areaName.get(0);
            if (areaName.size() > 1) areaBean.cityName = areaName.get(1);
            if (areaName.size() > 2) areaBean.areaName = areaName.get(2);
            data.putExtra(AREA_KEY, areaBean);

            setResult(Activity.RESULT_OK, data);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {

        // super pops the top fragment, or finishes at the top level; the last ID and name are then
        // dropped to match. An empty list throws IndexOutOfBoundsException, which is only printed.
        super.onBackPressed();
        try {
            areaArray.remove(areaArray.size() - 1);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }

        try {
            areaName.remove(areaName.size() - 1);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }


    }
}
