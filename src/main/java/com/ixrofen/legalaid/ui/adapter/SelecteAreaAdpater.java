/*
 * Shows a list of strings, one text view per row, for SelecteAreaActivity. setData replaces the
 * list and, with it, a dataType label that getDataType returns. Rows are reused through a holder
 * kept as the view's tag, so inflation and injection happen only for new views.
 */
package com.ixrofen.legalaid.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixrofen.legalaid.R;
import com.ixrofen.legalaid.ui.SelecteAreaActivity;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

public class SelecteAreaAdpater extends BaseAdapter {
	/**
	 * Starts as an empty string and changes only through setData.
	 */
	public String dataType = "";
	private List<String> dateList;
	private SelecteAreaActivity activity;
	private LayoutInflater inflater;

	public SelecteAreaAdpater(SelecteAreaActivity activity) {
		this.activity = activity;
		this.inflater = LayoutInflater.from(activity);
	}

	@Override
	public int getCount() {
		return dateList != null ? dateList.size() : 0;
	}

	@Override
	public String getItem(int position) {
		// Precondition: setData has supplied a list that contains this position.
		return dateList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ViewHold viewHold = null;
		if (view == null) {
			view = inflater.inflate(R.layout.adapter_selecte_area_layout, null);
			viewHold = new ViewHold();
			ViewUtils.inject(viewHold, view);
			view.setTag(viewHold);
		} else {
			viewHold = (ViewHold) view.getTag();
		}
		viewHold.area_text.setText(dateList.get(position));
		return view;
	}

	/**
	 * The list is stored as given and no refresh is triggered here, so the caller must call
	 * notifyDataSetChanged to show new data.
	 */
	public void setData(List<String> dateList, String dataType) {
		this.dateList = dateList;
		this.dataType = dataType;
	}

	public List<String> getData() {
		return dateList;
	}

	public String getDataType() {
		return dataType;
	}

	class ViewHold {
		@ViewInject(R.id.area_text)
		private TextView area_text;
	}

}
