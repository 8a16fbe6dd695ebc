package com.valtetor.conveniencemedical.act.base.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Input checks and short messages shared by the screens.
 */
public class CommonUtils {

	private static final int[] ID_CARD_WEIGHTS = { 7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2 };

	private static final String ID_CARD_CHECK_CODES = "10X98765432";

	/**
	 * True for null and for "". Blank text is not empty.
	 */
	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}

	public static void showToastShort(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * A mainland mobile number: 11 digits starting with 13 to 19.
	 */
	public static boolean isMobileNO(String mobile) {
		return mobile != null && mobile.matches("1[3-9]\\d{9}");
	}

	/**
	 * A password must hold at least one letter and one digit.
	 */
	public static boolean isValidPassword(String password) {
		return password != null && password.matches(".*[A-Za-z].*") && password.matches(".*\\d.*");
	}

	/**
	 * A resident identity card number: 15 digits (first generation), or 17 digits with the ISO 7064
	 * MOD 11-2 check character last (X for 10, either case).
	 */
	public static boolean isValidIdCardNo(String idCardNo) {
		if (idCardNo == null) {
			return false;
		}
		if (idCardNo.matches("\\d{15}")) {
			return true;
		}
		if (!idCardNo.matches("\\d{17}[\\dXx]")) {
			return false;
		}
		int sum = 0;
		for (int i = 0; i < 17; i++) {
			sum += (idCardNo.charAt(i) - '0') * ID_CARD_WEIGHTS[i];
		}
		return Character.toUpperCase(idCardNo.charAt(17)) == ID_CARD_CHECK_CODES.charAt(sum % 11);
	}

	/**
	 * True when every character is a common Chinese character.
	 */
	public static boolean isChineseByREG(String str) {
		return str != null && str.matches("[\\u4e00-\\u9fa5]+");
	}
}
