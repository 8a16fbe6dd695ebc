/*
 * Shows one doctor's details. It requests them with the id from the "DoctorId" extra. On success,
 * it fills the name and title, the group and department, and the specialty and introduction, and
 * loads the photo when there is one. ProgressResult supplies the progress dialog and the failure
 * messages, so this screen handles only the success case.
 */
package com.valtetor.conveniencemedical.act.doctor;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.valtetor.conveniencemedical.act.base.BaseActivity;
import com.valtetor.conveniencemedical.act.base.ProgressResult;
import com.valtetor.conveniencemedical.act.base.util.CommonUtils;

import mobi.zendetro.cma.R;
import mobi.zendetro.cma.api.CmaDoctorService;
import mobi.zendetro.cma.api.client.CmaServiceHandler;
import mobi.zendetro.cma.api.client.CmasApiServiceHandler;
import mobi.zendetro.cma.util.AutoInjecter;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasCacheHospitalDoctor;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetDoctorDetailResult;

/**
 * 医生详情：the doctor of the "DoctorId" extra, the platform's doctor id.
 */
@AutoInjecter.ContentLayout(R.layout.act_doctor_info)
public class DoctorInfo extends BaseActivity {

	/**
	 * AutoInjecter sets these fields during BaseActivity.onCreate, so they are usable only after
	 * super.onCreate.
	 */
	@AutoInjecter.ViewInject(R.id.icon_imageView)
	private ImageView icon_imageView;
	@AutoInjecter.ViewInject(R.id.name_textView)
	private TextView name_textView;
	@AutoInjecter.ViewInject(R.id.info_textView)
	private TextView info_textView;
	@AutoInjecter.ViewInject(R.id.txt_content)
	private TextView txt_content;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setPageTitle("医生详情");
		setleftButton(R.drawable.back, "", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// The request starts as soon as the screen is created. If the "DoctorId" extra is missing,
		// getStringExtra returns null and null is sent as the id.
		CmaServiceHandler.serviceOf(CmaDoctorService.class).getDoctorDetail(
				new ProgressResult<CmasControlResult<CmasGetDoctorDetailResult>>(this, "获取医生信息...", "获取医生信息失败") {
					@Override
					protected void onSuccess(CmasControlResult<CmasGetDoctorDetailResult> result) {
						// Runs only when the server reports success. An unsuccessful result shows
						// the server's message and leaves the views as the layout set them.
						showDoctor(result.getResult().getDoctor());
					}
				}, null, getIntent().getStringExtra("DoctorId"));
	}

	private void showDoctor(CmasCacheHospitalDoctor doctor) {
		// Each line joins two fields with a space. Java string concatenation writes a null field
		// as the text "null".
		name_textView.setText(doctor.getDoctorName() + " " + doctor.getDoctorPosition());
		info_textView.setText(doctor.getDepartmentGroupName() + " " + doctor.getDepartmentName());
		txt_content.setText("擅长：" + doctor.getDoctorSpecialty() + "\n\n" + doctor.getDoctorIntroduction());
		// The server gives a path relative to the CMAS photo address. With no path, the image view
		// keeps the layout's image.
		if (!CommonUtils.isEmpty(doctor.getDoctorImgUrl())) {
			ImageLoader.getInstance().displayImage(CmasApiServiceHandler.CMAS_PHOTO_URL + doctor.getDoctorImgUrl(), icon_imageView);
		}
	}
}
