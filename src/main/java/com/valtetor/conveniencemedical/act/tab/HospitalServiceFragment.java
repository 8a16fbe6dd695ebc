/*
 * Lists articles of articleCategory in a pull-to-refresh list and opens an article's detail page
 * when a row is tapped. onCreateView keeps the root view, then onActivityCreated runs init to wire
 * the title bar, list, adapter and click handlers before the first fetch, since the fetch
 * callbacks use what init creates. Every reload goes through doGetNoticeList: from a pull, the
 * right-hand refresh button, and, when hospital selection is on, a hospital-switch broadcast. Its
 * callbacks switch between the loading, data and no-data containers.
 */
package com.valtetor.conveniencemedical.act.tab;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.valtetor.conveniencemedical.act.base.BaseFragment;
import com.valtetor.conveniencemedical.act.base.util.CommonUtils;
import com.valtetor.conveniencemedical.act.hospitalservice.NoticexiangxiActivity;
import com.valtetor.conveniencemedical.act.main.HomeActivity;
import com.valtetor.conveniencemedical.adapter.BianminAdapter;
import com.valtetor.conveniencemedical.util.SelectHospitalUtil;
import com.valtetor.conveniencemedical.views.listview.PullRefreshAndSlideListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mobi.zendetro.cma.R;
import mobi.zendetro.cma.api.CmaArticleService;
import mobi.zendetro.cma.api.client.CmaResult;
import mobi.zendetro.cma.api.client.CmaServiceHandler;
import mobi.zendetro.cma.util.AutoInjecter;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasArticleHeader;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasArticleCategory;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetArticleListResult;

/***
 * 医院服务文章列表页面。
 * 
 *
 */
@AutoInjecter.ContentLayout(value= R.layout.hospital_service_list_layout)
public class HospitalServiceFragment extends BaseFragment implements View.OnClickListener {

	@AutoInjecter.ViewInject(R.id.recording_container)
	protected View recordingContainer;
	@AutoInjecter.ViewInject(R.id.dataLayout)
	private View dataLayout;
	@AutoInjecter.ViewInject(R.id.nodata_container)
	private View nodataContainer;
	
	public static final int HANDLER_MSG_ID_HOSPTLE_NOTICE=1015;
	
	private LinearLayout ll_convenience_into1,ll_notice1;
	
	private PullRefreshAndSlideListView mListView;
	private BianminAdapter adapter;
	
	/**
	 * Backing list handed to BianminAdapter once in init; each successful fetch refills this same
	 * list instead of replacing it, so the adapter keeps the reference it was given.
	 */
	private List<CmasArticleHeader> lstBMXX;
	
	/**
	 * Root view kept from onCreateView so init can find the list inside it.
	 */
	private View view;

	/** The category listed; a subclass may list another. */
	protected CmasArticleCategory articleCategory = CmasArticleCategory.HOSPITAL_SERVICE;
	
	/**
	 * 监听切换医院的广播接收者
	 */
	private BroadcastReceiver switchingHospitalReceiver = new BroadcastReceiver() {
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			// Only an intent whose action equals this literal string triggers a reload; any other
			// action is ignored.
			if ("com.valtetor.conveniencemedical.act.tab.HomeFragment.SwitchingHospital".equals(action)) {
				doGetNoticeList();
			}
		}
	};
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = super.onCreateView(inflater, container, savedInstanceState);
		return view;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		init();
		doGetNoticeList();
		mListView.doPullRefresh();
		
		// The receiver is registered only when hospital selection is switched on; otherwise a
		// hospital switch does not reload this list.
		if(SelectHospitalUtil.openSelectHospital){
			initRegister();
		}
	}
	
	private void initRegister() {
		// This is a local broadcast, so only intents sent through LocalBroadcastManager in this
		// process reach the receiver, until the fragment is destroyed.
        registerLocalReceiver(switchingHospitalReceiver, HomeFragment.ACTION_SWITCHING_HOSPITAL);
	}
	
	private void init() {
		
		setPageTitle("医院服务");
		setRightButton(R.color.transparent, "刷新", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				doGetNoticeList();
			}
		});
		
		mListView = (PullRefreshAndSlideListView) view.findViewById(R.id.mListView);
		// Loading more is off here and again after each successful fetch, because the whole
		// category comes back in one request.
		mListView.setCanLoadMore(false);
		mListView.setAutoLoadMore(true);
		mListView.setOnRefreshListener(new PullRefreshAndSlideListView.OnRefreshListener() {

			@Override
			public void onRefresh() {
				doGetNoticeList();
			}
		});
		lstBMXX = new ArrayList<CmasArticleHeader>();
		adapter = new BianminAdapter(getActivity(), lstBMXX);
		mListView.setAdapter(adapter);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The item is read through the list's own adapter so the position is in the list's
				// numbering; a null item gets a short toast instead of opening the detail page.
				CmasArticleHeader bean = (CmasArticleHeader) mListView.getAdapter().getItem(position);
				if (bean == null) {
					CommonUtils.showToastShort(getActivity(), "信息丢失");
					return;
				}
				// The detail page receives the article id as an extra and the title in a bundle
				// merged into the same intent extras.
				Bundle bundle = new Bundle();
				bundle.putString("title", bean.getArticleTitle());
				Intent intent = new Intent(getActivity(),NoticexiangxiActivity.class);
				intent.putExtra("articleId", bean.getArticleId());
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});
		
		// With a shortcut menu the left button toggles HomeActivity's menu and does nothing when
		// another activity hosts the fragment; without one the left button is hidden.
		if(SelectHospitalUtil.hasShortcutMenu()){
			setleftButton(R.drawable.btn_left_menu_normal, "", new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(getActivity()!=null && getActivity() instanceof HomeActivity){
						HomeActivity homeActivity=(HomeActivity)getActivity();
						homeActivity.toggle();
					}
				}
			});
		}else{
			setLeftBtnVisible(View.GONE);
		}
	}
	
	private void doGetNoticeList(){
		CmaArticleService mCmaArticleService = CmaServiceHandler.serviceOf(CmaArticleService.class);
		mCmaArticleService.getArticleList(new CmaResult<CmasControlResult<CmasGetArticleListResult>>(){

			@Override
			public void onResult(CmasControlResult<CmasGetArticleListResult> result) throws Throwable {
				// Both the refresh and load-more indicators are ended on every result, successful
				// or not.
				recordingContainer.setVisibility(View.GONE);
				mListView.onRefreshComplete();
				mListView.onLoadMoreComplete();
				if(result.isSuccessful()){
					if(result.getResult() != null){
						CmasArticleHeader[] mCmasArticleHeaders = result.getResult().getArticles();
						// A null result body or an empty or null article array counts as no data;
						// e.g. a successful reply with zero articles hides dataLayout and shows
						// nodataContainer, leaving the old rows in lstBMXX.
						if(mCmasArticleHeaders != null && mCmasArticleHeaders.length > 0){
							// Clearing before adding means a refresh replaces the rows instead of
							// appending duplicates.
							lstBMXX.clear();
							lstBMXX.addAll(Arrays.asList(mCmasArticleHeaders));
							adapter.updateListView(lstBMXX);
							mListView.setCanLoadMore(false);
							dataLayout.setVisibility(View.VISIBLE);
							nodataContainer.setVisibility(View.GONE);
						}else{
							dataLayout.setVisibility(View.GONE);
							nodataContainer.setVisibility(View.VISIBLE);
						}
					}else{
						dataLayout.setVisibility(View.GONE);
						nodataContainer.setVisibility(View.VISIBLE);
					}
				}else{
					// A failed reply only shows its message, if any; the data and no-data
					// containers keep their previous state.
					String strError = result.getErrorMessage();
					if (strError != null) {
						CommonUtils.showToastShort(getActivity(), strError);
					}
				}
			}
			
			@Override
			public void onError(Throwable t) {
				// A failed call always ends in the no-data view, with the network error hint plus
				// a load-failure note logged and toasted.
				recordingContainer.setVisibility(View.GONE);
				dataLayout.setVisibility(View.GONE);
				nodataContainer.setVisibility(View.VISIBLE);
				String msg = getString(R.string.net_error_hint) + "，"+ "加载失败";
				Log.e("通知公告:", msg, t);
				CommonUtils.showToastShort(getActivity(), msg);
			}
			
			@Override
			public boolean onBefore() {
				recordingContainer.setVisibility(View.VISIBLE);
				return true;
			}
			
			@Override
			public void onAfter() {
				recordingContainer.setVisibility(View.GONE);
			}
		}, articleCategory,null,null);
	}
	
	@Override
	public void onClick(View v) {
	}
}
