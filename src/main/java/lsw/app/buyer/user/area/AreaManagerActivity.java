/*
 * Lets the user pick a region by drilling down from a fixed country through successive levels,
 * each shown as a new AreaListFragment. Each item click records the chosen area and asks the
 * presenter for its children. When the service reports code -107 with no data, the path of names
 * and the chosen areas are returned as the activity result. mSubTitles and mChooseAreas work as
 * paired stacks that onBackPressed unwinds.
 */
package lsw.app.buyer.user.area;

import android.content.Intent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import lsw.basic.core.app.AppActivity;
import lsw.data.model.res.area.AreaBean;
import lsw.util.ListUtils;

/**
 * 地区选择
 */
public class AreaManagerActivity extends AppActivity<Presenter> implements Controller.View {
    private static final String DEFAULT_COUNTRY_ID = "1";

    private List<String> mSubTitles = new ArrayList<>();
    /**
     * Areas chosen so far, one per level below the country. In the result, index 0 is sent as the
     * province, 1 as the city and 2 as the area.
     */
    private List<AreaBean> mChooseAreas = new ArrayList<>();

    private AreaBean mParentAreaBean;

    @Override
    protected void initializeData() {
        ensurePresenter();
        mPresenter.getArea(DEFAULT_COUNTRY_ID);
        setSubTitle("中国");
        // Root entry for the country. It stays at index 0 and is left out of the returned name
        // string.
        mSubTitles.add("中国");
    }

    @Override
    protected void ensurePresenter() {
        if (mPresenter == null) {
            setPresenter(new Presenter(this));
        }
    }

    public void onItemClick(AreaBean areaBean) {
        if (areaBean != null) {
            ensurePresenter();
            mChooseAreas.add(areaBean);
            // Stored so onBindAreaData can title the next level with this area's name.
            mParentAreaBean = areaBean;
            mPresenter.getArea(areaBean.id);
            showProgressDialog();
        }
    }

    @Override
    public void onBindAreaData(ArrayList<AreaBean> data) {
        if (data != null) {
            // On the first load no area has been clicked, so nothing is pushed and the root title
            // stays.
            if (mParentAreaBean != null) {
                String subTitle = mParentAreaBean.name;
                setSubTitle(subTitle);
                mSubTitles.add(subTitle);
            }
            addFragment(android.R.id.content, AreaListFragment.newInstance(data), isHasFragment());
        }
    }

    @Override
    public void onServiceResponseResult(int code, String msg, Object object) {
        // -107 without data: the last level has no sub-areas, so the selection is complete
        if (code == -107 && object == null) {
            Intent intent = new Intent();
            StringBuilder builder = new StringBuilder();
            // Example: mSubTitles [中国, A, B, C] gives "A B C". Index 0 is skipped, and spaces go
            // only between names.
            for (int i = 0; i < mSubTitles.size(); i++) {
                if (i != 0) {
                    builder.append(mSubTitles.get(i));
                    if (i != mSubTitles.size() - 1) {
                        builder.append(" ");
                    }
                }
            }
            intent.putExtra("areas", builder.toString());
            intent.putExtra("countryId", DEFAULT_COUNTRY_ID);
            // The AreaBean objects themselves are put under these keys, not their id strings.
            intent.putExtra("provinceId", (Serializable) ListUtils.get(mChooseAreas, 0));
            intent.putExtra("cityId", (Serializable) ListUtils.get(mChooseAreas, 1));
            intent.putExtra("areaId", (Serializable) ListUtils.get(mChooseAreas, 2));
            setResult(RESULT_OK, intent);
            finish();
        } else {
            super.onServiceResponseResult(code, msg, object);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super handles the back press. The root title at index 0 is never removed.
        int backPosition = mSubTitles.size() - 1;
        if (backPosition >= 1) {
            mSubTitles.remove(backPosition);
            setSubTitle(mSubTitles.get(backPosition - 1));
        }
        // Trims the chosen areas to one fewer than the titles; for example, titles [中国, A] leave
        // at most [A]. This also drops a clicked area whose child list never arrived.
        while (mChooseAreas.size() > mSubTitles.size() - 1) {
            mChooseAreas.remove(mChooseAreas.size() - 1);
        }
    }
}
