/*
 * Builds the home grid from the hospital detail saved on the phone. loadModules keeps only modules
 * placed on the home grid, sets the title and the left menu button, and hands the modules to the
 * adapter. It runs once when the host is created and again on each ACTION_SWITCHING_HOSPITAL local
 * broadcast. A tap routes by module code: some open a screen directly, card and reservation
 * management and doctor evaluation go through openWithLogin, scanning goes through the host, and
 * unknown codes show a placeholder screen.
 */
package com.valtetor.conveniencemedical.act.tab;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.valtetor.conveniencemedical.act.base.BaseFragment;
import com.valtetor.conveniencemedical.act.empty.EmptyActivity;
import com.valtetor.conveniencemedical.act.main.HomeActivity;
import com.valtetor.conveniencemedical.act.personcenter.ClinicCardManageActivity;
import com.valtetor.conveniencemedical.act.personcenter.EvaluationListActivity;
import com.valtetor.conveniencemedical.act.qrcode.BarcodeScannActivity;
import com.valtetor.conveniencemedical.act.registration.RegistrationStep0NoteActivity;
import com.valtetor.conveniencemedical.act.registration.RegistrationStep1ChooseDepartmentActivity;
import com.valtetor.conveniencemedical.util.SelectHospitalUtil;

import java.util.ArrayList;
import java.util.List;

import mobi.zendetro.cma.R;
import mobi.zendetro.cma.util.AutoInjecter;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasHospitalModule;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasModulePosition;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetHospitalDetailResult;

/**
 * 首页：医院的功能模块宫格。
 */
@AutoInjecter.ContentLayout(R.layout.home_fragment)
public class HomeFragment extends BaseFragment {

	/** Sent when the kept hospital detail changes, so that the grid reloads. */
	public static final String ACTION_SWITCHING_HOSPITAL = "com.valtetor.conveniencemedical.act.tab.HomeFragment.SwitchingHospital";

	@AutoInjecter.ViewInject(R.id.home_grid)
	private GridView homeGrid;

	private final HomeGridAdapter adapter = new HomeGridAdapter();

	/**
	 * Reloading on this broadcast lets the grid follow a newly saved hospital detail without
	 * recreating the fragment.
	 */
	private final BroadcastReceiver switchingHospitalReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			loadModules();
		}
	};

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The adapter needs its modules before the grid asks it for the count.
		loadModules();
		homeGrid.setAdapter(adapter);
		// The receiver is registered only after the first load and the adapter are in place, so a
		// reload always finds the grid set.
		registerLocalReceiver(switchingHospitalReceiver, ACTION_SWITCHING_HOSPITAL);
	}

	/**
	 * Shows the kept hospital's name and its home grid modules.
	 */
	private void loadModules() {
		// With no saved detail, or a detail without modules, the list stays empty and the grid
		// shows no cells.
		CmasGetHospitalDetailResult detail = SelectHospitalUtil.getHospitalDetail();
		List<CmasHospitalModule> modules = new ArrayList<CmasHospitalModule>();
		if (detail != null && detail.getModules() != null) {
			for (CmasHospitalModule module : detail.getModules()) {
				// Modules placed elsewhere, such as the shortcut menu, are left out of the grid.
				if (module.getPosition() == CmasModulePosition.HOME_GRID) {
					modules.add(module);
				}
			}
		}
		// Before any detail is saved, the app name stands in as the title.
		setPageTitle(detail == null ? getString(R.string.app_name) : detail.getHospitalName());
		// The menu button is shown only when some module is placed in the shortcut menu. Its click
		// casts the host to HomeActivity, so this branch needs that host.
		if (SelectHospitalUtil.hasShortcutMenu()) {
			setleftButton(R.drawable.btn_left_menu_normal, "", new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					((HomeActivity) getActivity()).toggle();
				}
			});
		} else {
			setLeftBtnVisible(View.GONE);
		}
		// The adapter gets a fresh array on each load and is told to redraw.
		adapter.setCmasHospitalModule(modules.toArray(new CmasHospitalModule[0]));
		adapter.notifyDataSetChanged();
	}

	@AutoInjecter.AdapterViewOnItemClickListener(R.id.home_grid)
	private void onModuleClick(AdapterView<?> parent, View view, int position, long id) {
		CmasHospitalModule module = (CmasHospitalModule) adapter.getItem(position);
		String moduleCode = module.getModuleCode();
		Intent intent;
		// The code is compared against the module constants in order. The first match chooses the
		// target, and any code that matches none falls to the placeholder at the end.
		if (CmasHospitalModule.RESERVATION_REGISTRATION.equals(moduleCode)) {
			intent = new Intent(getActivity(), RegistrationStep0NoteActivity.class);
		} else if (CmasHospitalModule.EXPERTS_INTRODUCTION.equals(moduleCode)) {
			intent = new Intent(getActivity(), RegistrationStep1ChooseDepartmentActivity.class);
			intent.putExtra("moduleCode", moduleCode);
		} else if (CmasHospitalModule.SCAN_QUERY_REPORT_STATUS.equals(moduleCode)) {
			// Through the host, which receives the scanned code in onActivityResult.
			getActivity().startActivityForResult(new Intent(getActivity(), BarcodeScannActivity.class), 0);
			// Branches that launch their own screen return early, so the shared startActivity
			// below runs only for the branches that set the intent.
			return;
		} else if (CmasHospitalModule.CARD_MANAGEMENT.equals(moduleCode)
				|| CmasHospitalModule.RESERVATION_MANAGEMENT.equals(moduleCode)) {
			// Both modules open the same card screen. The module code is passed along so that
			// screen can tell which use it serves.
			openWithLogin(new Intent(getActivity(), ClinicCardManageActivity.class).putExtra("key_clinic_manage_use", moduleCode));
			return;
		} else if (CmasHospitalModule.DOCTOR_ESTIMATEL.equals(moduleCode)) {
			openWithLogin(new Intent(getActivity(), EvaluationListActivity.class));
			return;
		} else {
			intent = new Intent(getActivity(), EmptyActivity.class);
			// The placeholder message quotes the module's own name.
			intent.putExtra("titleForEmpty", "“" + module.getModuleName() + "”暂未开放，敬请期待");
		}
		startActivity(intent);
	}
}
