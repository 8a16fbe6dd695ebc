package mobi.zendetro.medical.convenience.cmas.api.result;

/**
 * Declares no fields or methods; an instance holds no inspection list.
 */
public class CmasGetInspectionListResult {
}
