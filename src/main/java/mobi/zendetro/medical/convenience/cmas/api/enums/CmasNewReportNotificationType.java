/*
 * Two kinds of new-report notification, imaging and inspection; the constants carry no data.
 */
package mobi.zendetro.medical.convenience.cmas.api.enums;

/**
 * 通知类型
 */
public enum CmasNewReportNotificationType {
    IMAGING, INSPECTION
}
