package mobi.zendetro.medical.convenience.cmas.api.result;

import mobi.zendetro.javadoc.AutoJavadoc;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasArticleHeader;

/**
 * Wraps an array of article headers. getArticles returns the stored array itself, which may be
 * null.
 */
public class CmasGetArticleListResult {

	@AutoJavadoc(desc = "", name = "文章列表")
	private CmasArticleHeader[] articles;

	public CmasArticleHeader[] getArticles() {
		return articles;
	}
}
