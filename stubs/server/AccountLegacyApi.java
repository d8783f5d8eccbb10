// Backend stand-in (not part of the app): the account calls of server.StandInServer that the older
// account screens make and AccountApi does not serve — the pay password (set, change, find) of
// com.fenbelix.buyer.account.account.pwd.PayChangePwdActivity (api.md §3.12).
package server;

public class AccountLegacyApi implements Area {

    @Override
    public void register(Router r, Store s) {
        // S: {type "1" set / "2" change / "3" find, idCard, payPassword, smscode, sn}. The SMS code was
        // sent by buyer/pay/quickpay/paypwd/sendSmscode to the idCard slot (or the user's mobile).
        r.json("buyer/pay/quickpay/paypwd/opt", req -> {
            Store.User u = req.user();
            String sn = req.str("sn");
            if (sn == null || sn.isEmpty()) throw Reply.fail(-115, "签名错误");
            String idCard = req.str("idCard");
            String code = req.str("smscode");
            boolean smsOk = (idCard != null && !idCard.isEmpty() && s.checkSms(idCard, code)) || s.checkSms(u.mobile, code);
            if (!smsOk) throw Reply.fail(-1, "短信验证码错误");
            String password = req.str("payPassword");
            if (password == null || password.isEmpty()) throw Reply.fail(-1, "请输入支付密码");
            u.payPassword = password;
            return Reply.ok("1".equals(req.str("type")) ? "支付密码设置成功" : "支付密码修改成功", null);
        });
    }
}
