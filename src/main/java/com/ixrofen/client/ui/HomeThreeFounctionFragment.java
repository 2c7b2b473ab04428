/*
 * Hosts a three-page swipe screen: a ViewPager holding a consultation-publish page, a
 * lawyer-finding page and a bid-introduction page, with three text tabs and three underline images
 * above it that are kept in step with the pager. A tab tap goes through MyOnCList, which moves the
 * pager and redraws the highlight. A swipe goes through MyOnpageClist, which redraws the same
 * highlight. Tabs, underlines and the search button sit in static fields so that the static page
 * listener can reach them, so they always refer to the most recently built view. The search button
 * opens SearchLawyerActivity with request code 5, and its result is handed to the lawyer page.
 */
package com.ixrofen.client.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrofen.client.appointment.R;
import com.ixrofen.client.base.AiFaApplication;
import com.ixrofen.client.base.AiFabaseFragment;

import java.util.ArrayList;

public class HomeThreeFounctionFragment extends Fragment {
	private TextView mTab1;
	private TextView mTab2;
	private TextView mTab3;
	/**
	 * Static so MyOnpageClist can index it by page number; index 0 to 2 maps to tab1 to tab3.
	 */
	private static ArrayList<TextView> mTabList;
	private static ImageView line1;
	private ImageView line2;
	private ImageView line3;
	private static ArrayList<ImageView> mLineList;
	private MyOnCList myOnCList;
	private ViewPager mVp;
	private ArrayList<AiFabaseFragment> mfragmentList;
	private static int ll = 0;
	private LinearLayout tab;
	private static int off = 0;
	private int dhBmpW;
	private FreeConsultationPublishFragment consultationPublishFragment;
	private INeedLawyerFragment iNeedLawyerFragment;
	private BidIntroduceFragment bidIntroduceFragment;
	/**
	 * Shown only while page index 1, the lawyer page, is current; hidden on pages 0 and 2.
	 */
	private static RelativeLayout search_lawyer;
	private ImageView image_back;
	/**
	 * -1 means no case type was given; setCaseTypeID must be called before onCreateView for the
	 * value to reach the pages.
	 */
	private int caseTypeID = -1;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup group,
			Bundle arg2) {
		View view = inflater.inflate(
				R.layout.fragment_threed_founction_layout2, group, false);
		initView(view, inflater);
		return view;
	}

	private void initView(View view, LayoutInflater in) {
		myOnCList = new MyOnCList();
		tab = (LinearLayout) view.findViewById(R.id.tab);
		mVp = (ViewPager) view.findViewById(R.id.viewPage);
		search_lawyer = (RelativeLayout) view.findViewById(R.id.search_lawyer);
		image_back = (ImageView) view.findViewById(R.id.image_back);
		search_lawyer.setOnClickListener(new SearLawyerOnclick());
		image_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				getActivity().finish();
			}
		});


		consultationPublishFragment = new FreeConsultationPublishFragment();
		iNeedLawyerFragment = new INeedLawyerFragment();
		bidIntroduceFragment = new BidIntroduceFragment();
		// Only the first two pages take a case type; bidIntroduceFragment never receives one.
		if (caseTypeID != -1) {
			consultationPublishFragment.setCaseTypeID(caseTypeID);
			iNeedLawyerFragment.setCaseTypeID(caseTypeID);
		}
		// Insertion order sets the page indices 0, 1 and 2, which must match the order of mTabList
		// and mLineList.
		mfragmentList = new ArrayList<AiFabaseFragment>();
		mfragmentList.add(consultationPublishFragment);
		mfragmentList.add(iNeedLawyerFragment);
		mfragmentList.add(bidIntroduceFragment);
		// The child fragment manager is used because these pages are nested inside this fragment.
		mVp.setAdapter(new MyVpAdapter(getChildFragmentManager(),
				mfragmentList));
		mVp.setCurrentItem(0);
		// The listener is attached before mTabList and mLineList are filled, but it only reads
		// them when a page is selected.
		mVp.setOnPageChangeListener(new MyOnpageClist(this.getActivity()));
		mTab1 = (TextView) view.findViewById(R.id.tab1);
		mTab2 = (TextView) view.findViewById(R.id.tab2);
		mTab3 = (TextView) view.findViewById(R.id.tab3);
		mTabList = new ArrayList<TextView>();
		mTabList.add(mTab1);
		mTabList.add(mTab2);
		mTabList.add(mTab3);
		line1 = (ImageView) view.findViewById(R.id.line1);
		line2 = (ImageView) view.findViewById(R.id.line2);
		line3 = (ImageView) view.findViewById(R.id.line3);
		mLineList = new ArrayList<ImageView>();
		mLineList.add(line1);
		mLineList.add(line2);
		mLineList.add(line3);
		mTab1.setOnClickListener(myOnCList);
		mTab2.setOnClickListener(myOnCList);
		mTab3.setOnClickListener(myOnCList);
	}

	/**
	 * Only read in initView, so a call made after the view is built does not affect pages that
	 * already exist.
	 */
	public void setCaseTypeID(int caseTypeID) {
		this.caseTypeID = caseTypeID;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 5 is the request code used in SearLawyerOnclick; the result is forwarded only on
		// RESULT_OK, and data is passed through unchecked.
		if (requestCode == 5) {
			if (getActivity().RESULT_OK == resultCode) {
				iNeedLawyerFragment.getSearchName(data);
			}

		}
	}

	class MyOnCList implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// First resets all three tabs to gray6 with hidden underlines, then highlights the
			// tapped one; the bound of 3 matches the three lists built in initView.
			for (int ll = 0; ll < 3; ll++) {
				mTabList.get(ll).setTextColor(getResources().getColor(R.color.main_text_gray6));
				mLineList.get(ll).setVisibility(View.INVISIBLE);
			}
			int id = v.getId();
			switch (id) {
			// Example: tapping tab2 selects page 1, colors mTab2 gray3, shows line2 and shows the
			// search button.
			case R.id.tab1:
				mVp.setCurrentItem(0);
				mTabList.get(0).setTextColor(
						AiFaApplication.getInstance().getResources()
								.getColor(R.color.main_text_gray3));
				mLineList.get(0).setVisibility(View.VISIBLE);
				search_lawyer.setVisibility(View.INVISIBLE);
				break;
			case R.id.tab2:
				mVp.setCurrentItem(1);
				mTabList.get(1).setTextColor(
						AiFaApplication.getInstance().getResources()
								.getColor(R.color.main_text_gray3));
				mLineList.get(1).setVisibility(View.VISIBLE);
				search_lawyer.setVisibility(View.VISIBLE);
				break;
			case R.id.tab3:
				mVp.setCurrentItem(2);
				mTabList.get(2).setTextColor(
						AiFaApplication.getInstance().getResources()
								.getColor(R.color.main_text_gray3));
				mLineList.get(2).setVisibility(View.VISIBLE);
				search_lawyer.setVisibility(View.INVISIBLE);
				break;
			}
		}
	}

	/**
	 * Static, so it holds no reference to the fragment and reaches the views only through the
	 * static fields.
	 */
	public static class MyOnpageClist implements ViewPager.OnPageChangeListener {
		private FragmentActivity fragmentActivity;

		public MyOnpageClist(FragmentActivity fragmentActivity) {
			this.fragmentActivity = fragmentActivity;
		}

		public void onPageScrollStateChanged(int arg0) {
		}

		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		/**
		 * Runs for both swipes and setCurrentItem calls, so after a tap this repaints the same
		 * highlight that MyOnCList just set.
		 */
		public void onPageSelected(int arg0) {
			for (int i = 0; i < 3; i++) {
				mTabList.get(i).setTextColor(
						AiFaApplication.getInstance().getResources().getColor(R.color.separate_line));
				mLineList.get(i).setVisibility(View.INVISIBLE);
				}

			// Example: swiping to page 1 shows the search button; landing on 0 or 2 hides it.
			if(arg0 == 1){
				search_lawyer.setVisibility(View.VISIBLE);
				}else{
				search_lawyer.setVisibility(View.INVISIBLE);
				}
			
				// arg0 is the selected page index, 0 to 2, and indexes the tab and underline lists
				// directly.
				mTabList.get(arg0).setTextColor(AiFaApplication.getInstance().getResources().getColor(R.color.main_text_gray3));
				mLineList.get(arg0).setVisibility(View.VISIBLE);
				
		}

	}

	/**
	 * Returns the same fragment instances held in the list rather than creating new ones; getCount
	 * is the list size, which is 3 here.
	 */
	public static class MyVpAdapter extends FragmentPagerAdapter {

		private ArrayList<AiFabaseFragment> mfragmentList;

		public MyVpAdapter(FragmentManager fm,
				ArrayList<AiFabaseFragment> list) {
			super(fm);
			this.mfragmentList = list;
		}

		@Override
		public Fragment getItem(int position) {
			return mfragmentList.get(position);
		}

		@Override
		public int getCount() {
			return mfragmentList.size();
		}

	}

	class SearLawyerOnclick implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			Intent intent = new Intent(getActivity(),
					SearchLawyerActivity.class);
			// Started through the fragment so that the result arrives in this fragment's
			// onActivityResult under code 5.
			startActivityForResult(intent, 5);
			// Slides the search screen in from the right while the current screen stays still.
			getActivity().overridePendingTransition(
					R.anim.aifa_push_right_in,
					R.anim.aifa_push_no_anim);
		}
		
	}
}
