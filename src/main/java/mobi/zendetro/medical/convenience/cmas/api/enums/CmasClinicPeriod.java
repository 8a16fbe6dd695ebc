/*
 * Names the clinic session of a day (morning, afternoon or whole day), with each constant storing
 * its Chinese display text in label.
 */
package mobi.zendetro.medical.convenience.cmas.api.enums;

import mobi.zendetro.javadoc.AutoJavadoc;

public enum CmasClinicPeriod {

    @AutoJavadoc(desc = "", name = "上午")
    AM("上午"),

    @AutoJavadoc(desc = "", name = "下午")
    PM("下午"),

    @AutoJavadoc(desc = "", name = "全天")
    DAY("全天");

    public final String label;

    CmasClinicPeriod(String label) {
        this.label = label;
    }
}
