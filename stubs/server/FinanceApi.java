// Backend stand-in (not part of the app): the e-finance calls of server.StandInServer (api.md §3.24): the user's
// credit state (open status, credit line, spending, repayments), the SMS check of the user, and the pages of the
// loan and subsidy details.
package server;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FinanceApi implements Area {

    /** A user's e-finance account; openStatus 0/4 refused, 1 credit predicted, 2 in audit, 3 open. */
    public static class Account {
        public int openStatus = 1, currentLoanTimes, waitRepayLoanTimes;
        public double rePaymentAmount, availableBal, totalSpending, creditAmount = 50000, waitRebateFee;
    }

    public static class State {
        public final Map<Long, Account> accounts = new ConcurrentHashMap<>();

        public Account of(long userId) {
            return accounts.computeIfAbsent(userId, id -> new Account());
        }
    }

    public static State state(Store s) {
        return s.ext(State.class, State::new);
    }

    @Override
    public void register(Router r, Store s) {
        r.json("finance/myFinance", req -> {
            Account a = state(s).of(req.user().id);
            return J.map("openStatus", a.openStatus, "currentLoanTimes", a.currentLoanTimes,
                    "waitRepayLoanTimes", a.waitRepayLoanTimes, "rePaymentAmount", a.rePaymentAmount,
                    "availableBal", a.availableBal, "totalSpending", a.totalSpending, "creditAmount", a.creditAmount,
                    "waitRebateFee", a.waitRebateFee, "detailUrl", s.url("finance/detail.html"));
        });

        r.json("finance/sms/sendFinanceSms", req -> {
            req.user();
            s.sendSms(req.str("mobile"));
            return Reply.ok("验证码已发送", null);
        });

        r.json("finance/customerIdentify", req -> {
            Store.User u = req.user();
            if (!s.checkSms(req.str("mobile"), req.str("validateCode"))) throw Reply.fail(-1, "验证码错误");
            Account a = state(s).of(u.id);
            if (a.openStatus != 3) a.openStatus = 2;
            return J.map("submitUrl", s.url("face/plusLoan.html"));
        });

        r.json("finance/getDetailUrl", req -> {
            req.user();
            return J.map("detailUrl", s.url("finance/detail.html"));
        });

        r.json("finance/getAllowanceDetailUrl", req -> {
            req.user();
            return J.map("detailUrl", s.url("finance/allowance.html"));
        });
    }
}
