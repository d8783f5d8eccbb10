/*
 * Hosts the e-finance screen: on start it asks its presenter for the account bean and, when the
 * bean arrives, adds one of two fragments to frame_container, chosen by openStatus. The bean is
 * handed to that fragment in a Bundle under EFINANCE_BEAN, the key both fragments read back. The
 * options menu adds a help item that opens a web page in the in-app web view.
 */
package lsw.app.buyer.trade.finance.efinance;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import lsw.app.buyer.trade.R;
import lsw.app.content.WebViewIntentManager;
import lsw.application.AppConfig;
import lsw.basic.core.app.AppActivity;
import lsw.data.model.res.finance.EFinanceResBean;

/**
 * 描述：e-Finance
 */
public class EFinanceActivity extends AppActivity<Presenter> implements Controller.View {

    /**
     * Bundle key shared with both fragments; changing it here changes the key they look up.
     */
    public static final String EFINANCE_BEAN="e-finance";

    @Override
    protected void ensurePresenter() {
        // Creates the presenter lazily, so repeated calls reuse one instance.
        if(mPresenter == null){
            setPresenter(new Presenter(this));
        }
    }

    @Override
    protected void initializeData() {
        ensurePresenter();
         mPresenter.getFinanceData();
    }

    @Override
    protected void initViews() {
        super.initViews();
        setContentView(R.layout.activity_finance);
    }

    @Override
    public void onFinanceData(EFinanceResBean eFinanceBean) {
        // The content view is shown even for a null bean, and in that case no fragment is added.
        showContentView();
        if(eFinanceBean!=null){
            dynamicShowFragment(eFinanceBean);
        }
    }

    private void dynamicShowFragment(EFinanceResBean eFinanceResBean){
        Bundle bundle=new Bundle();
        bundle.putParcelable(EFINANCE_BEAN,eFinanceResBean);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction beginTransaction = supportFragmentManager.beginTransaction();
        // Statuses 0, 1, 2 and 4 go to the activation fragment, 3 goes to the detail fragment, and
        // any other value adds nothing; each call adds a new fragment rather than replacing the
        // existing one.
        switch (eFinanceResBean.openStatus) {
            case 0:
            case 1:
            case 2:
            case 4:
                setTitle("开通服务");
                EFinanceActivateFragment eFinanceActivateFragment = new EFinanceActivateFragment();
                eFinanceActivateFragment.setArguments(bundle);
                beginTransaction.add(R.id.frame_container, eFinanceActivateFragment, "EFinanceActivateFragment").commit();
                break;
            case 3:
                setTitle("链尚白条");
                EFinanceDetailFragment eFinanceDetailFragment = new EFinanceDetailFragment();
                eFinanceDetailFragment.setArguments(bundle);
                beginTransaction.add(R.id.frame_container, eFinanceDetailFragment, "EFinanceDetailFragment").commit();
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = this.getMenuInflater();
        menuInflater.inflate(R.menu.menu_finance_query, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        if (item.getItemId() == R.id.menu_query) {
            // The help page URL is the configured web host plus a fixed path.
            startActivity(WebViewIntentManager.buildIntent(AppConfig.Url.WEB_HOST+"subject/service/assist.html"));
            result = true;
        } else {
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }
}
