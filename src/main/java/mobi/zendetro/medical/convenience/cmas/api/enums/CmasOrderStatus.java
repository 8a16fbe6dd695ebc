/*
 * Two order states: paid with a registration created, or not paid; the constants carry no fields.
 */
package mobi.zendetro.medical.convenience.cmas.api.enums;

import mobi.zendetro.javadoc.AutoJavadoc;

/**
 * 订单状态
 */
public enum CmasOrderStatus {

    @AutoJavadoc(desc = "", name = "支付并生成挂号")
    PAYED_REGISTRATION,

    @AutoJavadoc(desc = "", name = "未支付")
    NOT_PAYED;

}
