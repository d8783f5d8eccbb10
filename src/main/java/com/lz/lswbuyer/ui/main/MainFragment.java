/*
 * Home fragment whose title bar turns the search area into buttons. The text field is hidden and a
 * tappable label shown in its place. onClick opens the goods category screen from the left icon
 * and the search screen from the label.
 */
package com.lz.lswbuyer.ui.main;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.lz.lswbuyer.R;
import com.lz.lswbuyer.ui.SearchActivity;
import com.lz.lswbuyer.ui.base.BaseFragment;
import com.lz.lswbuyer.ui.goods.GoodsCategoryActivity;

/**
 * 主页fragment
 */
public class MainFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Package-private so the matching binder can assign these fields directly.
     */
    @Bind(R.id.ivSearchLeft)
    ImageView ivSearchLeft;
    @Bind(R.id.etSearch)
    EditText etSearch;
    @Bind(R.id.tvSearch)
    TextView tvSearch;
    @Bind(R.id.ivSearchRight)
    ImageView ivSearchRight;


    /**
     * initTitle runs here because the bound views are expected to exist by this point.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initTitle();
    }

    @Override
    protected void initTitle() {
        // The right icon is only made visible; no click listener is set for it, so onClick never
        // sees its id.
        ivSearchRight.setVisibility(View.VISIBLE);
        etSearch.setVisibility(View.GONE);
        ivSearchLeft.setOnClickListener(this);
        tvSearch.setVisibility(View.VISIBLE);
        tvSearch.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivSearchLeft:
                openActivity(GoodsCategoryActivity.class);
                break;
            case R.id.tvSearch:
                openActivity(SearchActivity.class);
                break;
        }
    }
}
