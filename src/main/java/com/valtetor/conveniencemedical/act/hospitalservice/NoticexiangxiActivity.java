/*
 * Shows one article under the title from the "title" extra. It asks for the content through
 * loadArticle and renders the returned HTML as styled text. A subclass can override loadArticle to
 * fetch the article another way while keeping the screen, the progress dialog and this callback.
 */
package com.valtetor.conveniencemedical.act.hospitalservice;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.valtetor.conveniencemedical.act.base.BaseActivity;
import com.valtetor.conveniencemedical.act.base.ProgressResult;

import mobi.zendetro.cma.R;
import mobi.zendetro.cma.api.CmaArticleService;
import mobi.zendetro.cma.api.client.CmaResult;
import mobi.zendetro.cma.api.client.CmaServiceHandler;
import mobi.zendetro.cma.util.AutoInjecter;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetArticleContentResult;

/**
 * 文章详情：the article of the "articleId" extra under the "title" extra.
 */
@AutoInjecter.ContentLayout(R.layout.act_article)
public class NoticexiangxiActivity extends BaseActivity {

	@AutoInjecter.ViewInject(R.id.txt_content)
	private TextView txt_content;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setPageTitle(getIntent().getStringExtra("title"));
		setleftButton(R.drawable.back, "", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// ProgressResult shows the "加载中..." dialog while the request runs. If no answer comes, it
		// adds "加载失败" after the network hint.
		loadArticle(CmaServiceHandler.serviceOf(CmaArticleService.class),
				new ProgressResult<CmasControlResult<CmasGetArticleContentResult>>(this, "加载中...", "加载失败") {
					@Override
					protected void onSuccess(CmasControlResult<CmasGetArticleContentResult> result) {
						// Html.fromHtml turns the HTML tags into styled spans for the text view.
						txt_content.setText(Html.fromHtml(result.getResult().getArticleContent()));
					}
				});
	}

	/**
	 * Asks for the article that this screen shows.
	 */
	protected void loadArticle(CmaArticleService articleService, CmaResult<CmasControlResult<CmasGetArticleContentResult>> callback) {
		// The id comes from the "articleId" extra, and the two values after it are sent as null.
		articleService.getArticleContent(callback, getIntent().getStringExtra("articleId"), null, null);
	}
}
