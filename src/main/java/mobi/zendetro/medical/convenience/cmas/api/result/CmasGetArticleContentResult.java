package mobi.zendetro.medical.convenience.cmas.api.result;

import mobi.zendetro.javadoc.AutoJavadoc;

/**
 * Carries one article body as a read-only string, filled only by reflection or deserialization.
 */
public class CmasGetArticleContentResult {

	@AutoJavadoc(desc = "", name = "文章内容")
	private String articleContent;

	public String getArticleContent() {
		return articleContent;
	}
}
