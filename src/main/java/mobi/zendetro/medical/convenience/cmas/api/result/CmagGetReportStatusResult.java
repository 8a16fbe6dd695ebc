package mobi.zendetro.medical.convenience.cmas.api.result;

import mobi.zendetro.javadoc.AutoJavadoc;

/**
 * Carries one count, notPrintedCount. It reads 0 when absent because it is a primitive int.
 */
public class CmagGetReportStatusResult {

	@AutoJavadoc(desc = "", name = "未打印报告数")
	private int notPrintedCount;

	public int getNotPrintedCount() {
		return notPrintedCount;
	}
}
