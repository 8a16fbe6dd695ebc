/*
 * Purposes a verification code is issued for: registration, changing the mobile number, or
 * resetting the password.
 */
package mobi.zendetro.medical.convenience.cmas.api.enums;

import mobi.zendetro.javadoc.AutoJavadoc;

public enum CmasVerifyCodeUsage {

    @AutoJavadoc(desc = "", name = "注册用的验证码")
    REGISTRATION,

    @AutoJavadoc(desc = "", name = "修改手机号码")
    MODIFY_MOBILE,

    @AutoJavadoc(desc = "", name = "重置密码用的验证码")
    RESET_PASSWORD;

}
