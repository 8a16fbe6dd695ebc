/*
 * List adapter for article headers that shows each article's title as the row text; the
 * constructor fills it with the given list right away.
 */
package com.valtetor.conveniencemedical.adapter;

import android.content.Context;

import java.util.List;

import mobi.zendetro.medical.convenience.cmas.api.domain.CmasArticleHeader;

/**
 * 文章列表适配器：每行显示一篇文章的标题。
 */
public class BianminAdapter extends TextListAdapter<CmasArticleHeader> {

	public BianminAdapter(Context context, List<CmasArticleHeader> articles) {
		super(context);
		// The list is loaded at construction, so the adapter is usable as soon as it is built.
		updateListView(articles);
	}

	@Override
	protected CharSequence textOf(CmasArticleHeader article) {
		return article.getArticleTitle();
	}
}
