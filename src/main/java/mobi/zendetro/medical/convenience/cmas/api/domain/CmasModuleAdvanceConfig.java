package mobi.zendetro.medical.convenience.cmas.api.domain;

/**
 * Declares no fields or methods, so an instance carries no configuration data.
 */
public class CmasModuleAdvanceConfig {
}
