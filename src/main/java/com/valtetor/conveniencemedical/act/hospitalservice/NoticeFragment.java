/*
 * Shows the announcement list of HospitalServiceFragment titled 通知公告. Outside HomeActivity, where
 * it is not a tab, it adds a back button that closes the hosting screen.
 */
package com.valtetor.conveniencemedical.act.hospitalservice;

import android.os.Bundle;
import android.view.View;

import com.valtetor.conveniencemedical.act.main.HomeActivity;
import com.valtetor.conveniencemedical.act.tab.HospitalServiceFragment;

import mobi.zendetro.cma.R;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasArticleCategory;

/**
 * 通知公告列表，as the home screen's tab and as a screen of its own.
 */
public class NoticeFragment extends HospitalServiceFragment {

	public NoticeFragment() {
		// The category is set in the constructor, so it holds before any lifecycle callback of the
		// superclass runs.
		articleCategory = CmasArticleCategory.ANNOUNCEMENT;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setPageTitle("通知公告");
		// The title bar already exists here because onCreateView runs before onActivityCreated.
		if (!(getActivity() instanceof HomeActivity)) {
			setleftButton(R.drawable.back, "", new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					getActivity().finish();
				}
			});
		}
	}
}
