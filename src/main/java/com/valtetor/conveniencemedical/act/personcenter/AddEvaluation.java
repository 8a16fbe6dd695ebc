/*
 * Shows a screen where the user scores a doctor with stars and a written comment, then submits it.
 * onCreate runs init, which reads the doctor object and an estimate id from the launching Intent,
 * fills the header views, and wires listeners that mirror the star score and remaining character
 * count into labels. The confirm button calls upEvaluation, which checks the input in the request
 * callback, sends the score, checkbox flag and text under the estimate id, and closes the screen
 * on success. Tapping the doctor header opens DoctorInfo with that doctor's id.
 */
package com.valtetor.conveniencemedical.act.personcenter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.valtetor.conveniencemedical.act.base.BaseActivity;
import com.valtetor.conveniencemedical.act.base.util.CommonUtils;
import com.valtetor.conveniencemedical.act.doctor.DoctorInfo;

import mobi.zendetro.cma.R;
import mobi.zendetro.cma.api.CmaEstimateService;
import mobi.zendetro.cma.api.client.CmaResult;
import mobi.zendetro.cma.api.client.CmaServiceHandler;
import mobi.zendetro.cma.api.client.CmasApiServiceHandler;
import mobi.zendetro.cma.util.AutoInjecter;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasCacheHospitalDoctor;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;

/**
 * 添加评论
 */
@AutoInjecter.ContentLayout(R.layout.add_evaluation)
public class AddEvaluation extends BaseActivity {

	/**
	 * Shows the whole-number score, rewritten by the rating listener set up in init.
	 */
	@AutoInjecter.ViewInject(R.id.Fraction_textView) // 分数
	private TextView Fraction_textView;

	/**
	 * Shows how many of 50 characters remain, recomputed after every edit of editText.
	 */
	@AutoInjecter.ViewInject(R.id.content_size_textView) // 字数
	private TextView content_size_textView;

	/**
	 * Its checked state is sent as the boolean flag of the evaluation.
	 */
	@AutoInjecter.ViewInject(R.id.checkBox)
	private CheckBox checkBox;

	@AutoInjecter.ViewInject(R.id.icon_imageView)
	private ImageView icon_imageView;

	@AutoInjecter.ViewInject(R.id.name_textView)
	private TextView name_textView;

	@AutoInjecter.ViewInject(R.id.title_textView)
	private TextView title_textView;

	@AutoInjecter.ViewInject(R.id.info_textView)
	private TextView info_textView;

	@AutoInjecter.ViewInject(R.id.editText)
	private EditText editText;

	@AutoInjecter.ViewInject(R.id.RatingBar_evaluation)
	private RatingBar RatingBar_evaluation;

	@AutoInjecter.ViewInject(R.id.relativeLayout)
	private RelativeLayout relativeLayout;

	/**
	 * Doctor passed under the "doctor" extra; besides init, it is read by the log in upEvaluation
	 * and by moveToDoctorInfo.
	 */
	private CmasCacheHospitalDoctor Doctor;

	/**
	 * Taken from the "EstimateId" extra; this id, not the doctor id, is what setEstimate receives.
	 */
	private String EstimateId;

	/**
	 * Age text with the 岁 suffix, or empty when the doctor has no age; joined into info_textView
	 * with the two department names.
	 */
	private String age;

	private String departmentGroupName;

	private String departmentName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		init();
	}

	private void init() {
		setPageTitle("添加评价");

		// 注册左Button操作
		setleftButton(R.drawable.back, "", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		setRightButton("确定  ", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				upEvaluation();
			}
		});

		// All Intent and Doctor reads share one try, so any exception, such as a missing "doctor"
		// extra leaving Doctor null, skips the remaining header fields and is only printed; the
		// rating and text listeners below are still registered.
		try {
			Doctor = (CmasCacheHospitalDoctor) getIntent().getSerializableExtra(
					"doctor");
			EstimateId = getIntent().getStringExtra("EstimateId");
			if (!CommonUtils.isEmpty(Doctor.getDoctorName()))
				name_textView.setText(Doctor.getDoctorName());
			if (!CommonUtils.isEmpty(Doctor.getDoctorPosition()))
				title_textView.setText(Doctor.getDoctorPosition());
			// icon_imageView
			if (!CommonUtils.isEmpty(Doctor.getDoctorImgUrl())) {
				// The URL is CMAS_PHOTO_URL with the doctor's relative image path appended; only a
				// completed load changes icon_imageView, so a failed load keeps the layout's
				// default image.
				ImageLoader.getInstance().loadImage(
						CmasApiServiceHandler.CMAS_PHOTO_URL + Doctor.getDoctorImgUrl(), 
						new ImageLoadingListener() {

							@Override
							public void onLoadingStarted(String imageUri, View view) {
							}

							@Override
							public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
							}

							@Override
							public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
								// 图片仍在显示，不能回收
								icon_imageView.setImageBitmap(loadedImage);
							}

							@Override
							public void onLoadingCancelled(String imageUri, View view) {
							}
						});
			}
			if (!CommonUtils.isEmpty(Doctor.getDoctorPosition()))
				title_textView.setText(Doctor.getDoctorPosition());
			if (Doctor.getDoctorAge() != null)
				age = Doctor.getDoctorAge() + "岁";
			else
				age = "";

			if (!CommonUtils.isEmpty(Doctor.getDepartmentGroupName()))
				departmentGroupName = Doctor.getDepartmentGroupName();// 门诊名
			else
				departmentGroupName = "";

			if (!CommonUtils.isEmpty(Doctor.getDepartmentName()))
				departmentName = Doctor.getDepartmentName();
			else
				departmentName = "";
			// Parts are joined by single spaces even when empty, e.g. age 45, group 内科 and no
			// department gives "45岁 内科 ".
			info_textView.setText(age + " " + departmentGroupName + " "
					+ departmentName);

		} catch (Exception e) {
			e.printStackTrace();
		}

		// 星级拖动监听
		RatingBar_evaluation
				.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
					@Override
					public void onRatingChanged(RatingBar ratingBar,
							float rating, boolean fromUser) {
						// The cast truncates, so 3.5 stars shows "3分".
						Fraction_textView.setText((int) rating + "分");
					}
				});

		editText.addTextChangedListener(new TextWatcher() {
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			public void afterTextChanged(Editable s) {
				// Remaining count is 50 minus the current length: 12 characters shows "38", and a
				// 53-character text shows "-3".
				content_size_textView.setText(50
						- editText.getText().toString().length() + "");
			}
		});
	}

	/**
	 * 确定评价
	 */
	private void upEvaluation() {

		CmaEstimateService mCmaEstimateService = CmaServiceHandler
				.serviceOf(CmaEstimateService.class);

		// The arguments below are read when confirm is pressed: estimate id, score truncated to
		// int, checkbox state, and the text with every space removed, so "a b" is sent as "ab".
		mCmaEstimateService.setEstimate(
				new CmaResult<CmasControlResult<?>>() {

					@Override
					public boolean onBefore() {
						// Scores under one star, including a half star, are refused; the text is
						// checked only after the score passes, so at most one toast appears.
						if (AddEvaluation.this.RatingBar_evaluation.getRating() < 1) {
							CommonUtils.showToastShort(AddEvaluation.this,
									"星级评价不能少于1颗星");
						} else if (CommonUtils.isEmpty(editText.getText().toString().replace(" ", ""))) {
							CommonUtils.showToastShort(AddEvaluation.this,
									"评论不能为空");
						} else {
							// Logs doctor id, score, checkbox state and space-stripped text on
							// separate lines before submitting.
							Log.i("输入项：",
									Doctor.getDoctorId()
											+ "\n" // 医生id
											+ (int) AddEvaluation.this.RatingBar_evaluation
													.getRating() 
											// 分数
											+ "\n"
											+ checkBox.isChecked() // 是否悄悄话
											+ "\n"
											+ editText.getText().toString().replace(" ", ""));

							// The progress dialog appears only for valid input; onAfter dismisses
							// it.
							showProgressDialog("提交中...", true);
							return true;
						}

						// Either failed check ends here with false, without a progress dialog.
						return false;
					}

					@Override
					public void onResult(CmasControlResult<?> result)
							throws Throwable {
						// Success toasts and closes the screen; otherwise the server message is
						// shown, and the + "" turns a null message into the text "null".
						if(result.isSuccessful()){
							CommonUtils.showToastShort(AddEvaluation.this, "评论成功");
							finish();
						}else {
							CommonUtils.showToastShort(AddEvaluation.this, result.getErrorMessage() + "");
						}
					}

					@Override
					public void onError(Throwable t) {
						CommonUtils.showToastShort(AddEvaluation.this, t.getMessage());
					}

					@Override
					public void onAfter() {
						dismisProgressDialog();
					}
		}, EstimateId, (int) RatingBar_evaluation.getRating(), checkBox.isChecked(), editText.getText().toString()
				.replace(" ", ""));

		
	}

	// 查看医生信息
	@AutoInjecter.ViewOnClickListener(R.id.relativeLayout)
	private void moveToDoctorInfo(){
		
		// DoctorInfo receives only the doctor id, under the "DoctorId" extra.
		Intent intent = new Intent(AddEvaluation.this, DoctorInfo.class);
		intent.putExtra("DoctorId",Doctor.getDoctorId());
		startActivity(intent);
	}
}
