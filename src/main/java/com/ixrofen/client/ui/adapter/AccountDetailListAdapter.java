/*
 * Feeds a ListView with income and expense records. getView reuses row views through a holder kept
 * in the plain tag, fills in the description, time and a signed price, and stores the record on
 * the row under tag_first. One shared click listener reads that record back and opens the detail
 * screen with its id. The list is replaced through setDetailList, which does not refresh the view
 * itself.
 */
package com.ixrofen.client.ui.adapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixrofen.base.vo.user.IEDetailVO;
import com.ixrofen.client.appointment.R;
import com.ixrofen.client.ui.AccountDetailActivity;
import com.ixrofen.client.ui.AccountDetailListFragment;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

public class AccountDetailListAdapter extends BaseAdapter {

	/**
	 * One listener serves every row; it tells rows apart by the record tagged on each view.
	 */
	private final ItemOnclick itemOnclick;

	private final LayoutInflater mInflater;

	private String type="";

	private List<IEDetailVO> detailList;

	private final AccountDetailListFragment fragment;

	public AccountDetailListAdapter(AccountDetailListFragment accountDetailFragment, LayoutInflater mInflater) {
		this.fragment = accountDetailFragment;
		this.mInflater = mInflater;
		itemOnclick = new ItemOnclick();
	}

	@Override
	public int getCount() {
		return detailList == null ? 0 : detailList.size();
	}

	@Override
	public Object getItem(int i) {
		// Unlike getCount, this has no null guard, so it needs a non-null list from setDetailList.
		return detailList.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		ViewHold viewHold = null;
		// A recycled view already carries its holder, so injection runs only for newly inflated
		// rows.
		if (view == null) {
			view = mInflater.inflate(R.layout.aifa_item_account_detail_layout2, null);
			viewHold = new ViewHold();
			ViewUtils.inject(viewHold, view);
			view.setTag(viewHold);
		} else {
			viewHold = (ViewHold) view.getTag();
		}
		IEDetailVO ieDetailVO=detailList.get(i);
		viewHold.type.setText(ieDetailVO.getDescribe());//标语
		viewHold.time.setText(ieDetailVO.getCreate_time());//交易时间
		// Type 1 is shown as income with a plus sign and any other type as expense. For example, a
		// price printed as 12.5 gives +12.5元 for type 1 and -12.5元 for type 2.
		if(ieDetailVO.getType()==1){
			//收入
			viewHold.price.setText("+"+ieDetailVO.getPrice()+"元");
		}else{
			//支出
			viewHold.price.setText("-"+ieDetailVO.getPrice()+"元");
		}
		// Kept under its own key, so it does not replace the holder stored in the plain tag.
		view.setTag(R.id.tag_first,ieDetailVO);
		view.setOnClickListener(itemOnclick);
		return view;
	}

	public void setType(String type2) {
		this.type=type2;
	}

	public void setDetailList(List<IEDetailVO> detailVOs) {
		this.detailList=detailVOs;
	}
	/**
	 * 获取数据源
	 */
	public List<IEDetailVO> getDetailList(){
		return detailList;
	}
	
	class ViewHold {

		@ViewInject(R.id.time)
		private TextView time;

		@ViewInject(R.id.type)
		private TextView type;

		@ViewInject(R.id.price)
		private TextView price;
	}
	
	private class ItemOnclick implements View.OnClickListener{

		@Override
		public void onClick(View view) {
			IEDetailVO tag = (IEDetailVO) view.getTag(R.id.tag_first);
			Bundle bundle=new Bundle();
			// Only the record's detail id is passed, under the key id, not the whole record.
			bundle.putInt("id", tag.getDetail_id());
			fragment.toOtherActivity(AccountDetailActivity.class, bundle);
		}
		
	}

}
