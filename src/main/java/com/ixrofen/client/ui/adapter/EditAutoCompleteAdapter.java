/*
 * Shows search suggestions as a list of contract names and opens a detail screen for the one
 * tapped. setData swaps in the list that getCount, getItem and getView read; this class never
 * calls notifyDataSetChanged itself. Each row's click handler captures that row's contract and
 * passes it to selectedItem, which starts the detail activity from the owning SearchWritActivity
 * with a slide-in animation.
 */
package com.ixrofen.client.ui.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixrofen.base.vo.search.AutoCompleteContractVO;
import com.ixrofen.client.appointment.R;
import com.ixrofen.client.ui.LawWritDetailActivity;
import com.ixrofen.client.ui.SearchWritActivity;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

/**
 * 编辑联想列表适配器
 *
 */
public class EditAutoCompleteAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	/**
	 * Kept as the concrete SearchWritActivity because selectedItem starts the next screen from it
	 * and sets that screen's transition on it.
	 */
	private SearchWritActivity activity;

	private List<AutoCompleteContractVO> contractList;

	public EditAutoCompleteAdapter(SearchWritActivity activity) {
		inflater = LayoutInflater.from(activity);
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return contractList == null ? 0 : contractList.size();
	}

	@Override
	public Object getItem(int position) {
		return contractList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHold viewHold = null;
		// A row is inflated and its holder injected only when no recycled view is offered;
		// otherwise the holder saved as the view's tag is reused.
		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.list_item_autocomplete_layout, null);
			viewHold = new ViewHold();
			ViewUtils.inject(viewHold, convertView);
			convertView.setTag(viewHold);
		} else {
			viewHold = (ViewHold) convertView.getTag();
		}

		final AutoCompleteContractVO contractVO = contractList.get(position);

		viewHold.name.setText(contractVO.getContract_name());

		// A new listener is set on every bind, so a recycled row opens the contract it shows now,
		// not the one it showed before.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				selectedItem(contractVO);

			}
		});

		return convertView;
	}

	protected void selectedItem(AutoCompleteContractVO contractVO) {
		Bundle bundle = new Bundle();
		// The contract's id and name travel under the keys "id" and "name", which the receiving
		// activity must read with the same keys.
		bundle.putInt("id", contractVO.getContract_id());
		bundle.putString("name", contractVO.getContract_name());
		Intent intent = new Intent(activity, LawWritDetailActivity.class);
		intent.putExtras(bundle);
		activity.startActivity(intent);
		// Called after startActivity so the slide-in transition applies to this launch.
		activity.overridePendingTransition(R.anim.aifa_push_right_in,
				R.anim.aifa_push_no_anim);

	}

	public void setData(List<AutoCompleteContractVO> list) {
		contractList = list;
	}

	class ViewHold {
		@ViewInject(R.id.name)
		private TextView name;

	}

}
