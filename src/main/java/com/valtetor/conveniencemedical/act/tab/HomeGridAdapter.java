/*
 * Backs a grid of hospital modules held in an array set through setCmasHospitalModule, which must
 * be called with a non-null array before the grid asks for its count. Each cell shows the module
 * name and an icon picked by comparing the module code with a fixed set of strings. Cells are
 * recycled: a holder with the image and text views is stored as the view's tag when a cell is
 * first inflated and read back afterwards, so each later call only rebinds text and icon.
 */
package com.valtetor.conveniencemedical.act.tab;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import mobi.zendetro.cma.R;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasHospitalModule;

/**
 * 主页面Grid 适配器
 *
 */
public class HomeGridAdapter extends BaseAdapter {

	/**
	 * Read by getCount, getItem and getView; setCmasHospitalModule only stores the reference and
	 * does not notify the grid, so the caller decides when the grid redraws.
	 */
	private CmasHospitalModule[] mCmasHospitalModules;
	public void setCmasHospitalModule(CmasHospitalModule[] mCmasHospitalModules) {
		this.mCmasHospitalModules=mCmasHospitalModules;
	}

	public int getCount() {
		return mCmasHospitalModules.length;
	}

	public Object getItem(int position) {
		return mCmasHospitalModules[position];
	}

	public long getItemId(int position) {
		return 0;
	}

	public View getView(int position, View convertView, android.view.ViewGroup parent) {
		// The position indexes straight into the array, so it must be below the length getCount
		// reported.
		CmasHospitalModule mCmasHospitalModule=mCmasHospitalModules[position];
		HomeGridHodler mHomeGridHodler=null;
		// No reusable cell means inflating one and caching its two child views in a holder; a
		// reused cell hands back its holder from the tag, which avoids repeating the findViewById
		// lookups.
		if (convertView == null) {
			// 如果之前没有创建过convertView，就要重新创建一个
			convertView = View.inflate(parent.getContext(), R.layout.home_item_layout, null);
			mHomeGridHodler=new HomeGridHodler();
			mHomeGridHodler.mainMenuImage=(ImageView) convertView.findViewById(R.id.mainMenuImage);
			mHomeGridHodler.mainMenuText=(TextView) convertView.findViewById(R.id.mainMenuText);
			convertView.setTag(mHomeGridHodler);
		}else{
			mHomeGridHodler=(HomeGridHodler) convertView.getTag();
		}
		// 0 means no module code matched, and the image is then cleared.
		int imgResource=0;
		mHomeGridHodler.mainMenuText.setText(mCmasHospitalModule.getModuleName());
		// Codes are compared with the literal on the left, so a null module code matches nothing;
		// branches are tried in order and the first match sets the icon, e.g.
		// "Introduce-Recharge-Payment" fails the first test and lands on the payment icon in the
		// second.
		if ("Reservation-Management".equals(mCmasHospitalModule.getModuleCode())||"Introduce-Reservation-Registration".equals(mCmasHospitalModule.getModuleCode())) {
			// 预约挂号
			imgResource=R.drawable.yygh;
		}else if ("Payment-Detail".equals(mCmasHospitalModule.getModuleCode())||"Recharge-Payment".equals(mCmasHospitalModule.getModuleCode())||"Introduce-Recharge-Payment".equals(mCmasHospitalModule.getModuleCode())) {
			// 缴费充值
			imgResource=R.drawable.jfcz;
		}else if ("Queuing-Calling".equals(mCmasHospitalModule.getModuleCode())||"Introduce-Queuing-Calling".equals(mCmasHospitalModule.getModuleCode())) {
			// 排队叫号
			imgResource=R.drawable.pdjh;
		}else if ("Self-Diagnosis".equals(mCmasHospitalModule.getModuleCode())) {
			// 自诊导诊
			imgResource=R.drawable.dz;
		}else if ("Inspection-Report".equals(mCmasHospitalModule.getModuleCode())||"Introduce-Inspection-Report".equals(mCmasHospitalModule.getModuleCode())) {
			// 检查报告
			imgResource=R.drawable.jcbg;
		}else if ("Doctor-Prescription".equals(mCmasHospitalModule.getModuleCode())||"Introduce-Doctor-Prescription".equals(mCmasHospitalModule.getModuleCode())) {
			// 医生处方
			imgResource=R.drawable.cfcx;
		}else if ("Telephone-Reservation-Registration".equals(mCmasHospitalModule.getModuleCode())) {
			// 电话预约挂号
			imgResource=R.drawable.dhyy;
		}else if ("Treatment-Guide".equals(mCmasHospitalModule.getModuleCode())) {
			// 就诊指南
			imgResource=R.drawable.jzzn;
		}else if ("Experts-Introduction".equals(mCmasHospitalModule.getModuleCode())) {
			// 专家介绍
			imgResource=R.drawable.zjjs;
		}else if ("Features-Departments".equals(mCmasHospitalModule.getModuleCode())) {
			// 特色科室
			imgResource=R.drawable.tsks;
		}else if ("Fake-Advanced-Function".equals(mCmasHospitalModule.getModuleCode())) {
			// 高级功能
			imgResource=R.drawable.home_gjgn;
		}else if ("Self-Diagnosis".equals(mCmasHospitalModule.getModuleCode())) {
			// 自诊导诊
			imgResource=R.drawable.zzdz;
		}else if ("Chinese-Medicine-Library".equals(mCmasHospitalModule.getModuleCode())) {
			// 中药馆
			imgResource=R.drawable.zymg;
		}else if ("Health-Family".equals(mCmasHospitalModule.getModuleCode())) {
			// 健康之家
			imgResource=R.drawable.jkzj;
		}else if ("Knowledge-Library".equals(mCmasHospitalModule.getModuleCode())) {
			// 知识库
			imgResource=R.drawable.zsk;
		}else if ("Physiotherapy".equals(mCmasHospitalModule.getModuleCode())) {
			// 理疗康复
			imgResource=R.drawable.llkf;
		}else if ("Affiliated-Hospital".equals(mCmasHospitalModule.getModuleCode())) {
			// 附属医院
			imgResource=R.drawable.fsyy;
		}else if ("Contact-Us".equals(mCmasHospitalModule.getModuleCode())) {
			// 联系我们
			imgResource=R.drawable.lxwm;
		}else if ("Dynamic-Research".equals(mCmasHospitalModule.getModuleCode())) {
			// 科研动态
			imgResource=R.drawable.kydt;
		}else if ("Health-Education".equals(mCmasHospitalModule.getModuleCode())) {
			// 健康宣教
			imgResource=R.drawable.jkjy;
		}else if ("Public-Affairs".equals(mCmasHospitalModule.getModuleCode())) {
			// 院务公开
			imgResource=R.drawable.swgk;
		}else if ("Hospital-Culture".equals(mCmasHospitalModule.getModuleCode())) {
			// 医院文化
			imgResource=R.drawable.yywh;
		}else if ("Hospital-Introduction".equals(mCmasHospitalModule.getModuleCode())) {
			// 医院简介
			imgResource=R.drawable.yyjj;
		}
		// The null check allows a layout without mainMenuImage. An unmatched code leaves
		// imgResource 0, which clears the image a recycled cell showed.
		if (mHomeGridHodler.mainMenuImage!=null) {
			mHomeGridHodler.mainMenuImage.setImageResource(imgResource);
		}
		// The returned view is either the recycled or the new cell, now bound to this position's
		// module.
		return convertView;
	}

}
