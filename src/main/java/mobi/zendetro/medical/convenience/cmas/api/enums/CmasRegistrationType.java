/*
 * Registration kinds, each storing its Chinese display text in label. ALL adds a fourth value
 * alongside the general, expert and specialist clinics.
 */
package mobi.zendetro.medical.convenience.cmas.api.enums;

import mobi.zendetro.javadoc.AutoJavadoc;

/**
 * 挂号类型
 */
public enum CmasRegistrationType {

    @AutoJavadoc(desc = "普通号", name = "普通门诊")
    GENERAL_OUTPATIENT("普通门诊"),

    @AutoJavadoc(desc = "专家号", name = "专家门诊")
    EXPERT_OUTPATIENT("专家门诊"),

    @AutoJavadoc(desc = "", name = "专科门诊")
    EXPERT_DEPARTMENT("专科门诊"),

    @AutoJavadoc(desc = "", name = "全部")
    ALL("全部");

    public final String label;

    CmasRegistrationType(String label) {
        this.label = label;
    }
}
