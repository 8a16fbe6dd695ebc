package com.valtetor.conveniencemedical.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.valtetor.conveniencemedical.ConvenienceMedicalApplication;

import mobi.zendetro.medical.convenience.cmas.api.domain.CmasHospitalModule;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasModulePosition;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetHospitalDetailResult;

/**
 * The hospital that the app serves and its detail, kept as JSON since the last start.
 */
public class SelectHospitalUtil {

	/** This build serves one hospital, so the user chooses none. */
	public static boolean openSelectHospital = false;

	public static String defaultHospitalCode = "H440101";

	private static final String SHAREDPREFERENCES_NAME = "SelectHospital";
	private static final String KEY_HOSPITAL_INFO = "hospitalInfo";

	public static String getHospitalCode() {
		return defaultHospitalCode;
	}

	public static void setHosplitalInfo(String hospitalJson) {
		preferences().edit().putString(KEY_HOSPITAL_INFO, hospitalJson).commit();
	}

	/**
	 * @return the kept detail, or null before the first successful load
	 */
	public static CmasGetHospitalDetailResult getHospitalDetail() {
		return new Gson().fromJson(preferences().getString(KEY_HOSPITAL_INFO, null), CmasGetHospitalDetailResult.class);
	}

	/**
	 * True when the kept hospital places a module in the shortcut (side) menu.
	 */
	public static boolean hasShortcutMenu() {
		CmasGetHospitalDetailResult detail = getHospitalDetail();
		if (detail != null && detail.getModules() != null) {
			for (CmasHospitalModule module : detail.getModules()) {
				if (module.getPosition() == CmasModulePosition.SHORTCUT_MENU) {
					return true;
				}
			}
		}
		return false;
	}

	private static SharedPreferences preferences() {
		return ConvenienceMedicalApplication.getApplication().getSharedPreferences(SHAREDPREFERENCES_NAME, Context.MODE_PRIVATE);
	}
}
