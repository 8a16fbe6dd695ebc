/*
 * Pairs a card type with the URL of a sample card image, as a serializable bean that is filled and
 * read only through its setters and getters.
 */
package mobi.zendetro.medical.convenience.cmas.api.domain;

import java.io.Serializable;

import mobi.zendetro.javadoc.AutoJavadoc;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasCardType;

public class CmasCardConfig implements Serializable {

	/**
	 * A fixed value keeps serialized instances readable after fields change; altering it makes
	 * older serialized forms fail with InvalidClassException.
	 */
	private static final long serialVersionUID = -2655005491581447240L;

	@AutoJavadoc(desc = "", name = "诊疗卡类型")
	private CmasCardType cardType;

	/**
	 * The 530px x 300px size is only recorded in the annotation; setDemoCardUrl stores any string,
	 * null included.
	 */
	@AutoJavadoc(desc = "图片大小为：530px x 300px", name = "示例卡片地址")
	private java.lang.String demoCardUrl;

	/**
	 * @return cardType
	 */
	public CmasCardType getCardType() {
		return cardType;
	}

	/**
	 * @return demoCardUrl
	 */
	public java.lang.String getDemoCardUrl() {
		return demoCardUrl;
	}

	/**
	 * @param cardType
	 *            要设置的 cardType
	 */
	public void setCardType(CmasCardType cardType) {
		this.cardType = cardType;
	}

	/**
	 * @param demoCardUrl
	 *            要设置的 demoCardUrl
	 */
	public void setDemoCardUrl(java.lang.String demoCardUrl) {
		this.demoCardUrl = demoCardUrl;
	}
}
