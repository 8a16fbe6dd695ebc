/*
 * Lets the user bind a medical card to the card owner's identity card number. When the launching
 * Intent carries a non-empty list of card configurations, initRadio rebuilds the radio group with
 * one button per configuration, preselects the first, and keeps the chosen one in config; clicking
 * a button runs onClick, which swaps config, the number label, hint and sample image. Otherwise
 * the two fixed radios from the layout switch between outpatient and social-insurance wording and
 * images. eventBind takes the card type from config or from the fixed radios, checks input inside
 * the request callback, calls bindCard, and returns RESULT_OK to the caller on success.
 */
package com.valtetor.conveniencemedical.act.personcenter;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.valtetor.conveniencemedical.act.base.BaseActivity;
import com.valtetor.conveniencemedical.act.base.util.CommonUtils;
import com.valtetor.conveniencemedical.act.base.util.Mytools;
import com.valtetor.conveniencemedical.util.BusinessUtils;

import java.util.List;

import mobi.zendetro.cma.R;
import mobi.zendetro.cma.api.CmaCardService;
import mobi.zendetro.cma.api.client.CmaResult;
import mobi.zendetro.cma.api.client.CmaServiceHandler;
import mobi.zendetro.cma.api.client.CmasApiServiceHandler;
import mobi.zendetro.cma.util.AutoInjecter;
import mobi.zendetro.cma.util.StringUtils;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasCardConfig;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasCardType;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasBindCardResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;

/**
 * 绑定就诊卡
 */
@AutoInjecter.ContentLayout(R.layout.act_bind_clinic_card)
public class BindClinicCardActivity extends BaseActivity implements View.OnClickListener{
	private static final String TAG = "ConvenienceMedical.BindClinicCardActivity";
	public static final int HANDLER_MSG_ID_BIND_CLINIC_CARD = 1001;

	@AutoInjecter.ViewInject(R.id.radioGroup1)
	private RadioGroup radioGroup1;

	@AutoInjecter.ViewInject(R.id.txt_clinic_card)
	private EditText cardNoEditText; // 就诊卡号

	@AutoInjecter.ViewInject(R.id.txt_idcard)
	private EditText idCardNoEditText; // 身份证号

	@AutoInjecter.ViewInject(R.id.radio0)
	private RadioButton outpatientRadioButton; // 就诊卡单选按钮

	@AutoInjecter.ViewInject(R.id.radio1)
	private RadioButton socialInsuranceRadioButton; // 社保卡单选按钮

	@AutoInjecter.ViewInject(R.id.textView1)
	private TextView textView1; // 绑卡说明
	@AutoInjecter.ViewInject(R.id.card_type_image)
	private ImageView cardTypeImage; // 图片
	@AutoInjecter.ViewInject(R.id.label_clinic_card)
	private TextView cardNoLabel;  // 就诊卡号标签

	/**
	 * Currently selected card configuration; stays null unless initRadio or onClick sets it, and
	 * when set it decides the card type sent by eventBind.
	 */
	private CmasCardConfig config;
	/**
	 * Optional HTML note from the launching Intent, rendered into textView1 when not empty.
	 */
	private String bindCardNote;
	
	/**
	 * Raw list from the "CmasCardConfig" extra; elements are cast to CmasCardConfig wherever they
	 * are read.
	 */
	private List mCmasCardConfig = null; 

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setPageTitle("绑定诊疗卡");
		
		bindCardNote = getIntent().getStringExtra("bindCardNote");
		
		// With no list extra, neither initRadio nor the fallback image runs, and the fixed radios
		// stay as laid out.
		if (getIntent().getSerializableExtra("CmasCardConfig") != null) {
			mCmasCardConfig = (List) getIntent().getSerializableExtra(
					"CmasCardConfig");
			
			if(mCmasCardConfig.size() > 0){
				initRadio();
			}else{
				// An empty list keeps the fixed radios and shows the outpatient card picture.
				cardTypeImage.setBackgroundResource(R.drawable.wenzhen_card);
			}
			
		}
		
		if(!StringUtils.isEmpty(bindCardNote))
			textView1.setText(Html.fromHtml(bindCardNote));
		
		// 注册左Button操作
		setleftButton(R.drawable.back, "", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		setRightBtnVisible(View.GONE); // 隐藏右按钮
	}

	private void initRadio(){
		
		// Each dynamic button wraps its text in width, fills the group's height, and gets a 15dp
		// left margin converted to pixels by dip2px.
		RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(
				RadioGroup.LayoutParams.WRAP_CONTENT, 
				RadioGroup.LayoutParams.FILL_PARENT);
		params.setMargins(Mytools.dip2px(this, 15), 0, 0, 0);
		
		// 初始化诊疗卡radio
		radioGroup1.removeAllViews();
		for (int i = 0; i < mCmasCardConfig.size(); i++) {
			// Null entries get no button; if the entry at index 0 is null, nothing is preselected
			// and config stays null until a button is clicked.
			if(mCmasCardConfig.get(i) != null){
				RadioButton radioButton = new RadioButton(this);
				// The tag holds the configuration so onClick can recover it from the clicked view.
				radioButton.setTag(mCmasCardConfig.get(i));
				radioButton.setText(((CmasCardConfig)mCmasCardConfig.get(i)).getCardType().label);
				radioButton.setTextColor(getResources().getColor(R.color.default_color));
				
				// Only the first entry is checked and loaded at start, so the label, hint and
				// image match the preselected button.
				if(i == 0){
					radioButton.setChecked(true);
					config = (CmasCardConfig) mCmasCardConfig.get(i);
					cardNoLabel.setText(config.getCardType().label + "号：　");
					cardNoEditText.setHint("请输入" + config.getCardType().label + "号");

					loadImage();
				}
					
				// The activity itself handles clicks, making onClick the single place that
				// switches config after start-up.
				radioButton.setOnClickListener(this);
				radioGroup1.addView(radioButton, params);
			}
		}
	}
	
	/**
	 * Loads the sample card picture for the current config from CMAS_PHOTO_URL plus its demo path;
	 * a failed load leaves the previous picture in place.
	 */
	private void loadImage(){
		ImageLoader
			.getInstance()
			.loadImage(
					CmasApiServiceHandler.CMAS_PHOTO_URL + config.getDemoCardUrl(), new ImageLoadingListener() {
						@Override
						public void onLoadingStarted(String imageUri, View view) {
						}

						@Override
						public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
						}

						@Override
						public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
							// Loads finish asynchronously, so the bitmap is applied only if its
							// URI still matches the config selected now; a late load for a card
							// chosen earlier is dropped.
							if (imageUri.equals(CmasApiServiceHandler.CMAS_PHOTO_URL + 
									BindClinicCardActivity.this.config.getDemoCardUrl())) {
								cardTypeImage.setImageBitmap(loadedImage);
							}
						}

						@Override
						public void onLoadingCancelled(String imageUri, View view) {
						}
					});
	}

	@Override
	public void onClick(View v) {
		// Views reaching here are the dynamic buttons, whose tag is their configuration; label and
		// hint follow the form "<label>号".
		config = (CmasCardConfig) v.getTag();
		cardNoLabel.setText(config.getCardType().label + "号：　");
		cardNoEditText.setHint("请输入" + config.getCardType().label + "号");
		
		loadImage();
	}
	
	@AutoInjecter.ViewOnClickListener(R.id.radio0)
	private void onOutpatientCardClick() {
		// Fixed-radio handlers only change picture and wording; eventBind reads the checked state
		// itself.
		cardTypeImage.setBackgroundResource(R.drawable.wenzhen_card);
		cardNoLabel.setText("就诊卡号：　");
		cardNoEditText.setHint("请输入诊疗卡号");
	}

	@AutoInjecter.ViewOnClickListener(R.id.radio1)
	private void onSocialInsuranceCardClick() {
		cardTypeImage.setBackgroundResource(R.drawable.shebao_card);
		cardNoLabel.setText("社保卡号：　");
		cardNoEditText.setHint("请输入社保卡号");
	}

	@AutoInjecter.ViewOnClickListener(R.id.btn_bind_card)
	private void eventBind() {
		CmasCardType cardType = null;
		
		// Type priority: the selected configuration first, then the outpatient radio, then the
		// social-insurance radio; with none of these cardType stays null and is still sent.
		if (config != null) {
			cardType = config.getCardType();
		} else if (outpatientRadioButton.isChecked()) {
			cardType = CmasCardType.OUTPATIENT_CARD;
		} else if (socialInsuranceRadioButton.isChecked()) {
			cardType = CmasCardType.SOCIAL_INSURANCE_CARD;
		}

		// Both numbers are trimmed here, so leading or trailing spaces never reach the checks or
		// the request.
		final String cardNo = cardNoEditText.getText().toString().trim(); // 卡号
		final String idCardNo = idCardNoEditText.getText().toString().trim(); // 身份证

		CmaCardService cmaCardService = CmaServiceHandler.serviceOf(CmaCardService.class);
		cmaCardService.bindCard(new CmaResult<CmasControlResult<CmasBindCardResult>>() {

			@Override
			public boolean onBefore() {

				// Checks run in order: owner id empty, id format invalid, card number empty; the
				// first failure shows its toast and returns false before any progress dialog.
				if (CommonUtils.isEmpty(idCardNo)) {
					CommonUtils.showToastShort(BindClinicCardActivity.this,
							"卡主身份证不能为空");
					return false;
				} else if (!CommonUtils.isValidIdCardNo(idCardNo)) {
					CommonUtils.showToastShort(BindClinicCardActivity.this,
							"卡主身份证格式不正确");
					return false;
				} else if (TextUtils.isEmpty(cardNo)) {
					CommonUtils.showToastShort(BindClinicCardActivity.this,
							"就诊卡号不能为空");
					return false;
				}

				showProgressDialog("正在绑定就诊卡...", false);
				return true;
			}

			@Override
			public void onResult(CmasControlResult<CmasBindCardResult> result) throws Throwable {
				// Success needs both a successful flag and a non-null payload; otherwise
				// BusinessUtils shows the error and the screen stays open.
				if (result.isSuccessful() && result.getResult() != null) {
					setResult(RESULT_OK);
					finish();
				} else 
					BusinessUtils.ShowErrorMsg(BindClinicCardActivity.this, result);
			}

			@Override
			public void onError(Throwable t) {
				// Any request error gets the same generic network-failure toast, regardless of the
				// cause.
				String msg = getString(R.string.net_error_hint) + "，绑定就诊卡失败";
				CommonUtils.showToastShort(BindClinicCardActivity.this,msg);
			}

			@Override
			public void onAfter() {
				dismisProgressDialog();
			}
			
		}, idCardNo, cardType, cardNo);
	}
}
