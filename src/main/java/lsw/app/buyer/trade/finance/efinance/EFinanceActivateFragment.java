/*
 * Shows the activation screen for an account that is not yet open, driven by the bean that its
 * host passes in the arguments. initViews binds the widgets, loads the background image and wires
 * the activate button to the user verification screen. It then reads the bean under
 * EFinanceActivity.EFINANCE_BEAN to decide which status block to reveal.
 */
package lsw.app.buyer.trade.finance.efinance;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.text.DecimalFormat;

import lsw.app.buyer.trade.R;
import lsw.app.content.EFinanceIntentManager;
import lsw.basic.core.app.AppBaseFragment;
import lsw.basic.core.listener.AppOnClickListener;
import lsw.data.model.res.finance.EFinanceResBean;

/**
 * 描述：激活e-Finance
 */
public class EFinanceActivateFragment extends AppBaseFragment{
    /**
     * Bean read from the arguments; it stays null when the key is absent.
     */
    private EFinanceResBean mEFinanceResBean;

    private Button mBtnActivate;
    private ImageView mBgImage;
    private TextView mTextAuditFail,mPredictMoney;
    private LinearLayout mLinearProcess,mLinearPredict;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.finance_dredge_activity,container,false);
    }

    @Override
    protected void initViews() {
        super.initViews();
        mBtnActivate = (Button) getViewById(R.id.btn_activate);
        mBgImage = (ImageView) getViewById(R.id.image_bg);
        mTextAuditFail = (TextView) getViewById(R.id.text_audit_fail);
        mLinearProcess = (LinearLayout) getViewById(R.id.linear_process);

        mLinearPredict = (LinearLayout) getViewById(R.id.linear_predict);
        mPredictMoney = (TextView) getViewById(R.id.text_predict_money);

        Glide.with(this)
             .load(R.mipmap.bg_finance)
             .centerCrop()
             .into(mBgImage);

        mBtnActivate.setOnClickListener(new AppOnClickListener(getClass()){
            @Override
            public void onClick(View v) {
                super.onClick(v);
              startActivity(EFinanceIntentManager.buildVerifyUserIntent());

            }
        });

        Bundle bundle=getArguments();
        // A status block is shown only when the host put the bean under this key; otherwise the
        // layout stays as inflated.
        boolean result=bundle.containsKey(EFinanceActivity.EFINANCE_BEAN);
        if(result){
            mEFinanceResBean= bundle.getParcelable(EFinanceActivity.EFINANCE_BEAN);
            dynamicShowUI(mEFinanceResBean);
        }

    }

    /**
     * Picks the status block by openStatus: 0 and 4 reveal the audit failure text, 1 reveals the
     * predicted credit line with its amount, 2 reveals the in-progress block, and any other value
     * changes no visibility.
     */
    private void dynamicShowUI(EFinanceResBean bean){
      if(bean!=null){
          switch (bean.openStatus){
              case 0:
              case 4:
                  mTextAuditFail.setVisibility(View.VISIBLE);
                  break;
              case 1:
                  mLinearPredict.setVisibility(View.VISIBLE);
                  // For a creditAmount of 1234.5 the text becomes "¥ 1,234.50".
                  mPredictMoney.setText(String.format("¥ %s",amountFormat(bean.creditAmount)));

                  break;
              case 2:
                  mLinearProcess.setVisibility(View.VISIBLE);
                  break;
          }

      }

    }

    /**
     * Groups thousands with commas and keeps two decimals, so 0 gives "0.00" and 1234.5 gives
     * "1,234.50".
     */
    private String amountFormat(double amount){
        DecimalFormat df = new DecimalFormat("#,##0.00");
        String money = df.format(amount);
        return money;
    }
}
