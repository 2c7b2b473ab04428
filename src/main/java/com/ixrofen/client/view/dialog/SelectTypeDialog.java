/*
 * Presents two side-by-side lists in a dialog fragment: the left one uses ProvinceAdapter and the
 * right one uses CityAdapter, each with a preselected row. Callers build it with a Context, pass
 * both arrays and default positions through setListData, and register item-click listeners.
 * onCreateView then inflates the layout and attaches the adapters and listeners. Any reaction to a
 * click, such as refilling the right list, is left to those listeners.
 */
package com.ixrofen.client.view.dialog;

import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixrofen.client.appointment.R;
import com.ixrofen.client.ui.adapter.CityAdapter;
import com.ixrofen.client.ui.adapter.ProvinceAdapter;

public class SelectTypeDialog extends DialogFragment {
	private TextView				title;
	private ListView				leftList, rightList;
	private AdapterView.OnItemClickListener	parentOnItemClickListener, childOnItemClickListener;
	public ProvinceAdapter		parentAdapter;
	public CityAdapter		childAdapter;
	private String[]				leftData, rightData;
	private int						defLeftPosition	= 0, defRightPosition = 0;
	private final Context			context;

	/**
	 * This constructor leaves context and both adapters null, so setListData would throw and the
	 * lists would get no adapter. Only the Context constructor makes a usable dialog.
	 */
	public SelectTypeDialog() {
		this.context = null;
	}

	public SelectTypeDialog(Context context) {
		this.context = context;
		parentAdapter = new ProvinceAdapter(context);
		childAdapter = new CityAdapter(context);
	}

	public void setListData(String[] leftData, String[] rightData,
			int defLeftPosition, int defRightPosition) {
		this.leftData = leftData;
		this.rightData = rightData;
		this.defLeftPosition = defLeftPosition;
		this.defRightPosition = defRightPosition;
		// The arrays and default positions are handed straight to the adapters. The fields keep
		// their own references to the same values.
		parentAdapter.getDatas(leftData);
		childAdapter.getDatas(rightData);
		parentAdapter.setSelectedPosition(defLeftPosition);
		childAdapter.setSelectedPosition(defRightPosition);
	}

	public void setParentOnItemClickListener(
			AdapterView.OnItemClickListener parentOnItemClickListener) {
		this.parentOnItemClickListener = parentOnItemClickListener;
	}

	public void setChildOnItemClickListener(
			AdapterView.OnItemClickListener childOnItemClickListener) {
		this.childOnItemClickListener = childOnItemClickListener;
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		// The title feature has to be removed before any content is added to the dialog's window.
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

		View view = inflater.inflate(R.layout.select_area_casetype_layout,
				container);

		initView(view);

		initData();

		return view;
	}

	private void initData() {
		leftList.setAdapter(parentAdapter);
		rightList.setAdapter(childAdapter);
		// The listeners are read only here, at view creation, so setters called afterwards never
		// reach the lists.
		leftList.setOnItemClickListener(parentOnItemClickListener);
		rightList.setOnItemClickListener(childOnItemClickListener);
	}

	private void initView(View view) {
		title = (TextView) view.findViewById(com.example.aifa_vo.R.id.title);
		leftList = (ListView) view.findViewById(R.id.listView_province);
		rightList = (ListView) view.findViewById(R.id.listView_city);
	}

}
