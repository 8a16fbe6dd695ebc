package com.valtetor.conveniencemedical.act.hospitalservice;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.valtetor.conveniencemedical.act.base.BaseActivity;
import com.valtetor.conveniencemedical.act.base.util.CommonUtils;
import com.valtetor.conveniencemedical.util.BusinessUtils;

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
public class NoticexiangxiActivity extends BaseActivity implements CmaResult<CmasControlResult<CmasGetArticleContentResult>> {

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
		loadArticle(CmaServiceHandler.serviceOf(CmaArticleService.class));
	}

	/**
	 * Asks for the article, which comes back to this screen.
	 */
	protected void loadArticle(CmaArticleService articleService) {
		articleService.getArticleContent(this, getIntent().getStringExtra("articleId"), null, null);
	}

	@Override
	public boolean onBefore() {
		showProgressDialog("加载中...", true);
		return true;
	}

	@Override
	public void onResult(CmasControlResult<CmasGetArticleContentResult> result) {
		if (result.isSuccessful() && result.getResult() != null && result.getResult().getArticleContent() != null) {
			txt_content.setText(Html.fromHtml(result.getResult().getArticleContent()));
		} else {
			BusinessUtils.ShowErrorMsg(this, result);
		}
	}

	@Override
	public void onError(Throwable t) {
		CommonUtils.showToastShort(this, getString(R.string.net_error_hint) + "，加载失败");
	}

	@Override
	public void onAfter() {
		dismisProgressDialog();
	}
}
