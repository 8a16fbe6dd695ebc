/*
 * Names the seven weekdays, each with a fixed display label in its public final label field.
 */
package mobi.zendetro.medical.convenience.cmas.api.enums;

import mobi.zendetro.javadoc.AutoJavadoc;

/**
 * 星期，declared from Monday as java.time.DayOfWeek is.
 */
public enum CmasDayOfWeek {

    /**
     * Declaration order sets ordinal(): MONDAY is 0 and SUNDAY is 6, one less than
     * java.time.DayOfWeek.getValue().
     */
    @AutoJavadoc(desc = "", name = "星期一")
    MONDAY("星期一"),

    @AutoJavadoc(desc = "", name = "星期二")
    TUESDAY("星期二"),

    @AutoJavadoc(desc = "", name = "星期三")
    WEDNESDAY("星期三"),

    @AutoJavadoc(desc = "", name = "星期四")
    THURSDAY("星期四"),

    @AutoJavadoc(desc = "", name = "星期五")
    FRIDAY("星期五"),

    @AutoJavadoc(desc = "", name = "星期六")
    SATURDAY("星期六"),

    @AutoJavadoc(desc = "", name = "星期日")
    SUNDAY("星期日");

    public final String label;

    CmasDayOfWeek(String label) {
        this.label = label;
    }
}
