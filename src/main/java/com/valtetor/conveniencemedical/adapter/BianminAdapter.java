package com.valtetor.conveniencemedical.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dt.base.common.adapter.DTCommonAdapter;
import com.dt.base.common.adapter.DTCommonHolder;

import java.util.List;

import mobi.zendetro.cma.R;
import mobi.zendetro.cma.util.AutoInjecter;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasArticleHeader;

/**
 * 文章列表适配器：每行显示一篇文章的标题。
 */
public class BianminAdapter extends DTCommonAdapter<CmasArticleHeader, BianminAdapter.ArticleHolder> {

	public BianminAdapter(Context context, List<CmasArticleHeader> articles) {
		super(context, R.layout.article_list_item, ArticleHolder.class);
		updateListView(articles);
	}

	public static class ArticleHolder extends DTCommonHolder<CmasArticleHeader> {

		@AutoInjecter.ViewInject(R.id.txt_title)
		private TextView txt_title;

		public ArticleHolder(View listitem) {
			super(listitem);
		}

		@Override
		protected void onEntitySetted(int position) {
			txt_title.setText(entity.getArticleTitle());
		}
	}
}
