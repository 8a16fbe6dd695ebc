/*
 * Holds an article's id and title as read-only text. No setter or constructor takes them, so only
 * reflection or deserialization can fill them.
 */
package mobi.zendetro.medical.convenience.cmas.api.domain;

import java.io.Serializable;

import mobi.zendetro.javadoc.AutoJavadoc;

/**
 * One line of an article list.
 */
public class CmasArticleHeader implements Serializable {

	private static final long serialVersionUID = 7979798820203466896L;

	@AutoJavadoc(desc = "", name = "文章ID")
	private String articleId;

	@AutoJavadoc(desc = "", name = "文章标题")
	private String articleTitle;

	public String getArticleId() {
		return articleId;
	}

	public String getArticleTitle() {
		return articleTitle;
	}
}
