/*
 * Reuses the article detail screen to show the registration agreement. It changes only the title
 * and the article request, which asks for the REGISTERED_AGREEMENT category.
 */
package com.valtetor.conveniencemedical.act.personcenter;

import android.os.Bundle;

import com.valtetor.conveniencemedical.act.hospitalservice.NoticexiangxiActivity;

import mobi.zendetro.cma.api.CmaArticleService;
import mobi.zendetro.cma.api.client.CmaResult;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasArticleCategory;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetArticleContentResult;

/**
 * 使用协议：the registration agreement article.
 */
public class RegistryProtocolActivity extends NoticexiangxiActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setPageTitle("使用协议");
	}

	/**
	 * Fetches by category, so no article id is needed; the reply goes to the callback the base
	 * class passes in.
	 */
	@Override
	protected void loadArticle(CmaArticleService articleService, CmaResult<CmasControlResult<CmasGetArticleContentResult>> callback) {
		articleService.getArticleContentByCategory(callback, CmasArticleCategory.REGISTERED_AGREEMENT);
	}
}
