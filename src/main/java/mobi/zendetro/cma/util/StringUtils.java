package mobi.zendetro.cma.util;

public class StringUtils {

	/**
	 * True for null and for "". Blank text is not empty.
	 */
	public static boolean isEmpty(CharSequence str) {
		return str == null || str.length() == 0;
	}
}
