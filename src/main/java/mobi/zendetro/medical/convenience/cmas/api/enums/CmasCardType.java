/*
 * Two card kinds. Each constant's public final label holds the same text as its AutoJavadoc name.
 */
package mobi.zendetro.medical.convenience.cmas.api.enums;

import mobi.zendetro.javadoc.AutoJavadoc;

/**
 * 诊疗卡类型
 */
public enum CmasCardType {

    @AutoJavadoc(desc = "", name = "就诊卡")
    OUTPATIENT_CARD("就诊卡"),

    @AutoJavadoc(desc = "", name = "社保卡")
    SOCIAL_INSURANCE_CARD("社保卡");

    public final String label;

    CmasCardType(String label) {
        this.label = label;
    }
}
