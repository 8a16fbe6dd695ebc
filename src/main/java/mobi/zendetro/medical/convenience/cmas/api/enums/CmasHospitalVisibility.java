package mobi.zendetro.medical.convenience.cmas.api.enums;

/**
 * 医院可见程度
 */
public enum CmasHospitalVisibility {
}
