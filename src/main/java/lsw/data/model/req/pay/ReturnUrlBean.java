/*
 * Splits the raw payment result on semicolons and fills each field from the part that begins with
 * its key. A null string leaves all three fields null, and any key that is absent also stays null.
 */
package lsw.data.model.req.pay;

/**
 * 支付宝支付结果, 解析 resultStatus={…};memo={…};result={…}
 */
public class ReturnUrlBean {

    private String resultStatus;
    private String result;
    private String memo;

    public ReturnUrlBean(String rawResult) {
        if (rawResult == null) {
            return;
        }
        for (String resultParam : rawResult.split(";")) {
            // resultStatus is tested before result because it also starts with "result"; in the
            // other order its value would be stored under result.
            if (resultParam.startsWith("resultStatus")) {
                resultStatus = getValue(resultParam, "resultStatus");
            } else if (resultParam.startsWith("result")) {
                result = getValue(resultParam, "result");
            } else if (resultParam.startsWith("memo")) {
                memo = getValue(resultParam, "memo");
            }
        }
    }

    private String getValue(String content, String key) {
        String prefix = key + "={";
        // Takes the text between the key's "={" and the part's last "}". For "memo={ok}" the slice
        // runs from index 6 to 8 and gives "ok". Each part must close with "}".
        return content.substring(content.indexOf(prefix) + prefix.length(), content.lastIndexOf("}"));
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }
}
