/*
 * Registration request fields, with a toString that prints all eight of them.
 */
package lsw.data.model.req;

import com.google.gson.annotations.Expose;

public class RegisterReq {
    @Expose(deserialize = false)
    public String userName;
    public String password;
    public String mobile;
    public String validateCode;//验证码
    @Expose(deserialize = false)
    public int userType;//用户类型
    @Expose(deserialize = false)
    public String countryCode;//国家码
    public String companyName;//公司名
    public String contactName;//联系人

    @Override
    public String toString() {
        return "RegisterReq{" +
                "userName='" + userName + '\'' +
                ", password='" + password + '\'' +
                ", mobile='" + mobile + '\'' +
                ", validateCode='" + validateCode + '\'' +
                ", userType=" + userType +
                ", countryCode='" + countryCode + '\'' +
                ", companyName='" + companyName + '\'' +
                ", contactName='" + contactName + '\'' +
                '}';
    }
}
