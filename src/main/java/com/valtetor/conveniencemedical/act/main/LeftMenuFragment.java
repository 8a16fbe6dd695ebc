/*
 * Shows an eight-row side menu and turns a row tap into navigation. Each row pairs icons[i] with
 * menuItmes[i]. onActivityCreated first measures the usable screen height and only then builds
 * MenuAdapter, which derives a per-row height from it, so that order matters. onListItemClick maps
 * positions 0 to 7 to activities, or, for the last row, to a tab change on the host HomeActivity.
 * Three registration rows require login; otherwise they use showAlertDialog to offer it, and that
 * dialog routes its two buttons to listeners kept in fields.
 */
package com.valtetor.conveniencemedical.act.main;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.lang.reflect.Field;

import com.valtetor.conveniencemedical.act.base.util.CommonUtils;
import com.valtetor.conveniencemedical.act.empty.EmptyActivity;
import com.valtetor.conveniencemedical.act.hospitalservice.NoticeActivity;
import com.valtetor.conveniencemedical.act.qrcode.BarcodeScannActivity;
import com.valtetor.conveniencemedical.act.registration.RegistrationStep0NoteActivity;
import com.valtetor.conveniencemedical.act.setting.FeedbackActivity;
import com.valtetor.conveniencemedical.util.BusinessUtils;

import mobi.zendetro.cma.R;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasArticleType;

public class LeftMenuFragment extends ListFragment {

	private static final String TAG = "ConvenienceMedical.TabHomeFragment.";

	private LayoutInflater inflater;

	private float screenHeight;

	private float listItemHeight;

	/**
	 * Indexed by list position in parallel with menuItmes, so both arrays must keep the same
	 * length and order; getCount uses menuItmes.length, and the case numbers in onListItemClick
	 * follow this same order.
	 */
	private int[] icons = { R.drawable.c00, R.drawable.c01,
			R.drawable.c02, R.drawable.c03, R.drawable.c04,
			R.drawable.c05, R.drawable.c06, R.drawable.c07 };

	private String[] menuItmes = { "扫码查询", "通知公告", "预约挂号", "挂普通号", "挂专家号",
			"实时挂号", "用户反馈", "个人中心" };

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.left_menu_list, null);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		inflater = LayoutInflater.from(getActivity());

		// Status bar height in pixels; it stays 0 if the reflective lookup below fails for any
		// reason, and the menu height then loses only the fixed 10 pixels.
		int sbar = 0;
		try {
			// Reads the resource id of the platform's internal status_bar_height dimension by
			// reflection, then converts it to pixels through this app's Resources.
			Class<?> c = Class.forName("com.android.internal.R$dimen");
			Object obj = c.newInstance();

			Field field = c.getField("status_bar_height");
			int x = Integer.parseInt(field.get(obj).toString());
			sbar = getResources().getDimensionPixelSize(x);
		} catch (Exception e) {
			e.printStackTrace();
		}

		WindowManager wm = (WindowManager) getActivity().getSystemService(
				Context.WINDOW_SERVICE);
		// Usable menu height is display height minus status bar minus 10 px, e.g. 1920 - 75 - 10 =
		// 1835. It must be set before MenuAdapter is constructed, because the constructor divides
		// it into listItemHeight.
		screenHeight = (wm.getDefaultDisplay().getHeight() - sbar) - 10;

		MenuAdapter myAdapter = new MenuAdapter(getActivity());
		this.setListAdapter(myAdapter);
		getListView().setDivider(null);
	}

	@Override
	public void onListItemClick(ListView lv, View v, int position, long id) {
		Fragment newContent = null;
		boolean isLogined;
		// Positions follow the order of menuItmes and icons, so reordering either array means
		// reordering these cases.
		switch (position) {
		case 0:
			Intent intent = new Intent(getActivity(), BarcodeScannActivity.class);
			// Started through the host activity with request code 0, so the result is delivered to
			// the host's onActivityResult rather than to this fragment's.
			getActivity().startActivityForResult(intent,0);
			break;
		case 1:
			Intent intentNotce= new Intent(getActivity(), NoticeActivity.class);
			getActivity().startActivity(intentNotce);
			break;
		case 2:
			Intent intentRegister= new Intent(getActivity(), RegistrationStep0NoteActivity.class);
			getActivity().startActivity(intentRegister);
			break;
		case 3:
			// Rows 3 to 5 differ only in the CmasArticleType extra. Each requires login; otherwise
			// a dialog appears whose confirm button dismisses it and opens the login screen, while
			// cancel only dismisses it.
			isLogined = BusinessUtils.isLogined(getActivity());
			if (isLogined) {
				// 挂号流程 1.
				intent = new Intent(getActivity(), RegistrationStep0NoteActivity.class);
				// Same activity as row 2, but this time started with the article type extra.
				intent.putExtra("CmasArticleType", CmasArticleType.REGISTRATION_NOTE_FOR_GENERAL_REAL_TIME);
				startActivity(intent);
			} else {
				showAlertDialog(0,
						getResources().getString(R.string.txt_hint),
						getResources().getString(R.string.txt_yes),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int whichButton) {
								dialog.dismiss();
								BusinessUtils.showLogin(getActivity());
							}
						},
						getResources().getString(R.string.txt_no),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int whichButton) {
								dialog.dismiss();
							}
						},
						getResources().getString(R.string.hint_unlogin));
			}
			break;
		case 4:
			isLogined = BusinessUtils.isLogined(getActivity());
			if (isLogined) {
				// 挂号流程 1.
				intent = new Intent(getActivity(), RegistrationStep0NoteActivity.class);
				intent.putExtra("CmasArticleType", CmasArticleType.REGISTRATION_NOTE_FOR_EXPERT_REAL_TIME);
				startActivity(intent);
			} else {
				showAlertDialog(0,
						getResources().getString(R.string.txt_hint),
						getResources().getString(R.string.txt_yes),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int whichButton) {
								dialog.dismiss();
								BusinessUtils.showLogin(getActivity());
							}
						},
						getResources().getString(R.string.txt_no),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int whichButton) {
								dialog.dismiss();
							}
						},
						getResources().getString(R.string.hint_unlogin));
			}
			break;
		case 5:
			isLogined = BusinessUtils.isLogined(getActivity());
			if (isLogined) {
				// 挂号流程 1.
				intent = new Intent(getActivity(), RegistrationStep0NoteActivity.class);
				intent.putExtra("CmasArticleType", CmasArticleType.REGISTRATION_NOTE_FOR_REAL_TIME);
				startActivity(intent);
			} else {
				showAlertDialog(0,
						getResources().getString(R.string.txt_hint),
						getResources().getString(R.string.txt_yes),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int whichButton) {
								dialog.dismiss();
								BusinessUtils.showLogin(getActivity());
							}
						},
						getResources().getString(R.string.txt_no),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int whichButton) {
								dialog.dismiss();
							}
						},
						getResources().getString(R.string.hint_unlogin));
			}
			break;
		case 6:
			Intent intentFeedback = new Intent(getActivity(),
					FeedbackActivity.class);
			startActivity(intentFeedback);
			break;
		case 7:
			// Selects tab 3 on the host through switchTab and then calls the host's toggle.
			switchTab(3);
			HomeActivity ha = (HomeActivity) getActivity();
			ha.toggle();
			break;

		default:
			break;
		}

		if (newContent != null)
			switchFragment(newContent);
	}

	private void switchFragment(Fragment fragment) {
		if (getActivity() == null)
			return;

		if (getActivity() instanceof HomeActivity) {
			HomeActivity ha = (HomeActivity) getActivity();
		}
	}

	/**
	 * Does nothing when detached or when the host is not a HomeActivity; otherwise forwards the
	 * tab index to setTabHomeFragment.
	 */
	private void switchTab(int current) {
		if (getActivity() == null)
			return;

		if (getActivity() instanceof HomeActivity) {
			HomeActivity ha = (HomeActivity) getActivity();
			ha.setTabHomeFragment(current);
		}
	}

	private void showEmptyAct(String noResultMessage) {
		Intent intent;
		intent = new Intent(getActivity(), EmptyActivity.class);
		intent.putExtra("titleForEmpty", noResultMessage);
		getActivity().startActivity(intent);
	}

	/**
	 * Builds one row per menuItmes entry. The constructor also sets the fragment's listItemHeight
	 * to screenHeight divided by the item count, e.g. 1835 / 8 = 229.375.
	 */
	class MenuAdapter extends BaseAdapter {
		private Context context;

		public MenuAdapter(Context context) {
			this.context = context;

			listItemHeight = screenHeight / menuItmes.length;
		}

		@Override
		public int getCount() {
			return menuItmes.length;
		}

		@Override
		public Object getItem(int position) {
			return menuItmes[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View view, ViewGroup viewGroup) {
			LinearLayout menuItem = (LinearLayout) inflater.inflate(
					R.layout.left_menu_item, null);
			ImageView itemIcon = (ImageView) menuItem
					.findViewById(R.id.menu_item_icon);
			TextView itemName = (TextView) menuItem
					.findViewById(R.id.menu_item_name);

			// 应用
			itemIcon.setImageResource(icons[position]);
			itemName.setText(menuItmes[position]);

			// Replaces the params from inflation with list-compatible ones: full width, height
			// taken from content.
			menuItem.setLayoutParams(new AbsListView.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));

			return menuItem;
		}
	}

	/**
	 * Set on each showAlertDialog call and read by the button handlers at click time, so a click
	 * runs whichever listeners the latest call stored.
	 */
	private DialogInterface.OnClickListener mPositiveListener = null;
	private DialogInterface.OnClickListener mNegativeListener = null;

	/**
	 * 封装一个AlertDialog
	 * 
	 * @param iconId
	 *            图标resId
	 * @param titleId
	 *            标题内容
	 * @param positiveButtonTextId
	 *            左按钮内容，中间一条竖线
	 * @param positiveListener
	 *            左按钮监听
	 * @param negativeButtonTextId
	 *            右按钮内容，中间一条竖线
	 * @param negativeListener
	 *            右按钮监听
	 * @param msgId
	 *            主体内容
	 */
	protected void showAlertDialog(int iconId, String titleId,
			String positiveButtonTextId,
			DialogInterface.OnClickListener positiveListener,
			String negativeButtonTextId,
			DialogInterface.OnClickListener negativeListener, String msgId) {
		final AlertDialog alertDialog = new AlertDialog.Builder(getActivity())
				.create();
		// show() comes before setContentView so the custom n_alertdialog layout replaces the
		// content AlertDialog installs when first shown; the findViewById calls below depend on
		// that layout being in place.
		alertDialog.show();
		alertDialog.setContentView(R.layout.n_alertdialog);

		mPositiveListener = positiveListener;
		mNegativeListener = negativeListener;

		TextView title = (TextView) alertDialog.findViewById(R.id.title);// 标题
		LinearLayout linear_title = (LinearLayout) alertDialog.findViewById(R.id.linear_title);// 标题整体模块
		TextView line_title = (TextView) alertDialog.findViewById(R.id.line_title);// 标题线
		TextView body = (TextView) alertDialog.findViewById(R.id.text_body);// 显示内容
		LinearLayout linear_body = (LinearLayout) alertDialog.findViewById(R.id.linear_body);// 内容整体模块
		Button leftButton = (Button) alertDialog.findViewById(R.id.left_button);// 左按钮
		Button rightButton = (Button) alertDialog.findViewById(R.id.right_button);// 右按钮
		LinearLayout linear_right_button = (LinearLayout) alertDialog.findViewById(R.id.linear_right_button);

		// The title area and its line appear only for a title that CommonUtils.isEmpty rejects as
		// empty; with a title, the body background is also forced to white.
		if (!CommonUtils.isEmpty(titleId)) {
			// 标题
			title.setText(titleId);
			// 标题整体显示
			linear_title.setVisibility(android.view.View.VISIBLE);
			// 标题线显示
			line_title.setVisibility(android.view.View.VISIBLE);
			// 标题存在时内容背景设为白色
			linear_body.setBackgroundColor(Color.WHITE);
		} else {
			// 标题整体不显示
			linear_title.setVisibility(android.view.View.GONE);
			// 标题线不显示
			line_title.setVisibility(android.view.View.GONE);
		}

		body.setText(msgId);// 设置body

		leftButton.setText(positiveButtonTextId);// 设置左按钮内容
		// An empty negative text hides both the right button and its container.
		if (!CommonUtils.isEmpty(negativeButtonTextId)) {
			// 右按钮内容
			rightButton.setText(negativeButtonTextId);
			// 整个right_button显示
			linear_right_button.setVisibility(android.view.View.VISIBLE);
			// 右按钮显示
			rightButton.setVisibility(android.view.View.VISIBLE);
		} else {
			// 右按钮整体不显示
			linear_right_button.setVisibility(android.view.View.GONE);
			// 右按钮不显示
			rightButton.setVisibility(android.view.View.GONE);
		}

		// A null listener leaves the left button's visibility as the layout defines it and
		// attaches no handler. Neither button dismisses the dialog by itself, so each listener
		// must call dismiss, as the callers above do.
		if (positiveListener != null) {
			leftButton.setVisibility(android.view.View.VISIBLE);// 显示左按钮
			leftButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (mPositiveListener != null) {
						// Both buttons pass the dialog and 0 as the which argument, so listeners
						// can't tell the buttons apart by that value.
						mPositiveListener.onClick(alertDialog, 0);
					}
				}
			});
		}

		// A non-null listener makes the right button visible again even if an empty text hid it
		// above, though its container stays hidden.
		if (negativeListener != null) {
			rightButton.setVisibility(android.view.View.VISIBLE);// 显示右按钮
			rightButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (mNegativeListener != null) {
						mNegativeListener.onClick(alertDialog, 0);
					}
				}
			});
		}
	}
}
