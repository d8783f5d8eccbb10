package lsw.app.buyer.platform;

import java.util.List;

import lsw.basic.core.mvp.AppView;
import lsw.data.model.req.pay.KJPayBean;
import lsw.data.model.req.pay.ReturnUrlBean;
import lsw.data.model.res.pay.BindBankCardBean;
import lsw.data.model.res.pay.PayPlatformBean;
import lsw.data.model.res.pay.PayReturnBean;
import lsw.data.model.res.pay.PaySmsCodeBean;
import lsw.data.model.res.pay.WeChatBean;

public interface Controller {
    /**
     * Callbacks for the payment screen, one for each request the presenter sends.
     */
    interface View extends AppView {
        /**
         * 支付平台
         *
         * @param payPlatform
         */
        void onPayPlatform(List<PayPlatformBean> payPlatform);

        /**
         * 获取绑定的银行卡
         *
         * @param bankCardList
         */
        void onBindBankList(BindBankCardBean bankCardList);

        /**
         * 获取签名
         *
         * @param signToken 签名
         */
        void onSignToken(String signToken);

        /**
         * 获取微信支付的数据
         *
         * @param wxData 微信支付的数据
         */
        void onWeChatPay(WeChatBean wxData);

        /**
         * 获取支付宝支付的数据
         *
         * @param aliData 支付宝的支付数据
         */
        void onAlipay(String aliData);

        /**
         * 快捷支付的数据
         * @param data 快捷支付
         */
        void onKJPay(PayReturnBean data);

        /**
         * 快捷支付短信回调
         *
         * @param data
         */
        void onSendSms(PaySmsCodeBean data);

        /**
         * Result of adding a bank card, delivered after returnUrl succeeds.
         */
        void onReturnUrl(PayReturnBean payReturnBean);
    }

    /**
     * Payment requests. Each one reports back through the matching View callback.
     */
    interface Presenter {

        /**
         * 获取支付平台列表
         *
         * @param payType 支付的类型
         */
        void getPayPlatform(int payType);

        /**
         * 获取绑定的银行卡
         *
         * @param tradeIds 交易id
         * @param sign     sign
         */
        void getBindBankList(String[] tradeIds, String sign);

        /**
         * 获取签名
         */
        void getSignToken();

        /**
         * 微信支付
         */
        void weChatPay(String tradeId);

        /**
         * 合同销售单预支付
         *
         * @param contractSellIds 合同id
         */
        void weChatPay(String[] contractSellIds);

        /**
         * 发起支付宝支付，获取预付单信息
         *
         * @param contractSellId 合同的id
         */
        void aliPay(String contractSellId);

        /**
         * 支付宝支付
         *
         * @param contractSellIds 合同id
         */
        void aliPay(String[] contractSellIds);

        /**
         * 快捷支付
         *
         * @param kjPayBean kjPayBean
         */
        void kjPay(KJPayBean kjPayBean);

        /**
         * 重新发送短信
         * @param tradeIds
         * @param bindId
         * @param sign
         */
        void sendSms(String[] tradeIds, String bindId, String sign);

        /**
         * 添加银行卡回调地址
         *
         * @param returnBean
         */
        void returnUrl(ReturnUrlBean returnBean);
    }
}
