/*
 * Two constants with documentation labels only; MALE has ordinal 0 and FEMALE has ordinal 1.
 */
package mobi.zendetro.medical.convenience.cmas.api.enums;

import mobi.zendetro.javadoc.AutoJavadoc;

/**
 * 性别
 */
public enum CmasGender {

    @AutoJavadoc(desc = "", name = "男")
    MALE,

    @AutoJavadoc(desc = "", name = "女")
    FEMALE
}
