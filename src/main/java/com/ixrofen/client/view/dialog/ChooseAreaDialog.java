/*
 * Loads province names and each province's cities through ParseProvinceXML when the dialog is
 * created, and shows them in two lists. showCities keeps provinceName and cityarrs in step with
 * the marked province, and the city click reads both, so a chosen city always belongs to the
 * province shown. The listener is read only at the click, so it can be set before or after show().
 */
package com.ixrofen.client.view.dialog;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixrofen.client.appointment.R;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.ui.adapter.CityAdapter;
import com.ixrofen.client.ui.adapter.ProvinceAdapter;
import com.ixrofen.client.utils.ParseProvinceXML;

/**
 * 选择省市: provinces on the left, the chosen province's cities on the right. Tapping a city
 * hands both names to the ChooseAreaListener and closes the dialog.
 */
public class ChooseAreaDialog extends AlertDialog {
	private ListView provinceList, cityList;
	private ProvinceAdapter provinceAdapter;
	private CityAdapter cityAdapter;
	private ParseProvinceXML parseProvinceXML;
	private String[] provincearrs;
	private String[] cityarrs;
	private String provinceName;
	private ChooseAreaListener chooseAreaListener;

	/**
	 * Only the fragment's activity is used, as the dialog's context, so the fragment must be
	 * attached when the dialog is built.
	 */
	public ChooseAreaDialog(AiFabaseFragment fragment) {
		super(fragment.getActivity());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.select_area_casetype_layout);
		// Full width, with the height taken from the content; this is set after setContentView.
		getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.WRAP_CONTENT);
		// This id comes from another module's R class, so the layout must hold a view with that
		// id.
		TextView title = (TextView) findViewById(com.example.aifa_vo.R.id.title);
		title.setText("选择地区");
		provinceList = (ListView) findViewById(R.id.listView_province);
		cityList = (ListView) findViewById(R.id.listView_city);

		parseProvinceXML = new ParseProvinceXML(getContext());
		parseProvinceXML.initProvinceDatas();
		provincearrs = parseProvinceXML.mProvinceDatas;

		provinceAdapter = new ProvinceAdapter(getContext());
		provinceAdapter.getDatas(provincearrs);
		cityAdapter = new CityAdapter(getContext());
		provinceList.setAdapter(provinceAdapter);
		cityList.setAdapter(cityAdapter);
		// Province 0 is shown first, so the city list has content from the start whenever
		// provinces exist.
		if (provincearrs != null && provincearrs.length > 0) {
			showCities(0);
		}

		provinceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				showCities(position);
			}
		});
		cityList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				cityAdapter.setSelectedPosition(position);
				cityAdapter.notifyDataSetChanged();
				dismiss();
				if (chooseAreaListener != null) {
					// The city adapter holds cityarrs, so the tapped position indexes it directly.
					chooseAreaListener.onChooseBack(provinceName, cityarrs[position]);
				}
			}
		});
	}

	/**
	 * Marks the province and lists its cities, none of them marked yet.
	 */
	private void showCities(int position) {
		provinceName = provincearrs[position];
		provinceAdapter.setSelectedPosition(position);
		provinceAdapter.notifyDataSetChanged();
		// The map is keyed by province name; a name missing from it hands null to the city
		// adapter.
		cityarrs = parseProvinceXML.mCitisDatasMap.get(provinceName);
		cityAdapter.getDatas(cityarrs);
		// -1 leaves no city marked.
		cityAdapter.setSelectedPosition(-1);
		cityAdapter.notifyDataSetChanged();
	}

	public void setChooseAreaListener(ChooseAreaListener chooseAreaListener) {
		this.chooseAreaListener = chooseAreaListener;
	}

	public interface ChooseAreaListener {
		void onChooseBack(String province, String city);
	}
}
