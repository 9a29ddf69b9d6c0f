/*
 * Lets the user pick a value from a list and sends it back to the calling screen. The value is
 * either a province, then city, then district chain, or one entry from a nation, crowd-category or
 * aid-type list. The "type" extra sets the title and decides which list fills dateList. Each row
 * tap is routed by the adapter's dataType: a province tap loads that province's cities, a city tap
 * loads its districts, and other taps place the value in a header TextView and empty the list.
 * Header taps step back to a level, and ensure joins the visible picks with "&".
 */
package com.ixrofen.legalaid.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.ixrofen.legalaid.R;
import com.ixrofen.legalaid.constant.AppData;
import com.ixrofen.legalaid.constant.StaticConstant;
import com.ixrofen.legalaid.model.CityModel;
import com.ixrofen.legalaid.model.ProvinceModel;
import com.ixrofen.legalaid.model.RootListModel;
import com.ixrofen.legalaid.ui.adapter.SelecteAreaAdpater;
import com.ixrofen.legalaid.utils.StrUtil;
import com.ixrofen.legalaid.utils.UtilGsonTransform;
import com.ixrofen.legalaid.view.BaseListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

/**
 * 选择区域
 * 
 */
public class SelecteAreaActivity extends Activity {

	/**
	 * Category string passed to the adapter through setData; taps are routed by the adapter's
	 * dataType, so every change here is followed by setData.
	 */
	private String adapterDataType;
	private SelecteAreaAdpater adpater;
	@ViewInject(R.id.title)
	private TextView title;// 标题
	@ViewInject(R.id.province_text)
	private TextView seleProvince;// 选择的省份
	@ViewInject(R.id.city_text)
	private TextView seleCity;// 选择的城市
	@ViewInject(R.id.aera)
	private TextView seleAera;// 选择的区
	@ViewInject(R.id.listview)
	private BaseListView listview;
	/**
	 * Working list shown by the adapter; it is cleared and refilled in place as the user moves
	 * from province to city to district.
	 */
	private List<String> dateList;// 地区列表数据
	/**
	 * Unchanged copies of each level's rows, kept so item1, item2 and item3 can show a level again
	 * after dateList has been cleared.
	 */
	private List<String> oldProvinceDataList;// 保存省份原始数据
	private List<String> oldcityDataList;// 保存城市原始数据
	private List<String> oldAreaDataList;// 保存区域原始数据
	private List<String> oldNationList;// 保存民族原始数据
	private List<String> oldPeoplyTypeList;// 保存人群类别原始数据
	private List<String> oldHelpTypeList;// 保存援助类型原始数据
	private RootListModel listModel;
	/**
	 * Kept in the same order as the province rows, so provinceList.get(position - 1) gives the
	 * tapped province; cityList does the same for city rows.
	 */
	private List<ProvinceModel> provinceList;
	private List<CityModel> cityList;
	private String fin_province;// 最终选择的省份
	private String fin_city;// 最终选择的城市
	private String fin_area;// 最终选择的区
	/**
	 * Defaults to empty so that every equals check below simply fails when no type extra was
	 * passed.
	 */
	private String fromType = "";

	/**
	 * Fixed option list for the nation type, shown in this order.
	 */
	String[] nationArr = { "汉族", "壮族", "满族", "回族", "苗族", "维吾尔族", "土家族",
			"彝族", "蒙古族", "藏族", "布依族", "侗族", "瑶族", "朝鲜族", "白族", "哈尼族", "哈萨克族",
			"黎族", "傣族", "畲族", "僳僳族", "仡佬族", "东乡族", "拉祜族", "水族", "佤族", "纳西族",
			"羌族", "土族", "仫佬族", "锡伯族", "柯尔克孜族", "达斡尔族", "景颇族", "毛南族", "撒拉族",
			"布朗族", "塔吉克族", "阿昌族", "普米族", "鄂温克族", "怒族", "京族", "基诺族", "德昂族",
			"保安族", "俄罗斯族", "裕固族", "乌孜别克族", "门巴族", "鄂伦春族", "独龙族",
			"塔塔尔族", "赫哲族", "高山族", "珞巴族" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aid_selecte_area_layout);
		// Injection must run before parseIntent, which writes to the injected title view.
		ViewUtils.inject(this);
		// parseIntent must come before initData because initAdapterData branches on fromType.
		parseIntent();
		initData();
	}

	/**
	 * 解析获取上个页面传递过来的数据
	 */
	private void parseIntent() {
		if (getIntent() != null) {
			// Only a non-empty extra replaces the default, so a missing or blank extra leaves
			// fromType as "".
			if (!StrUtil.isEmpty(getIntent().getStringExtra("type"))) {
				fromType = getIntent().getStringExtra("type");
			}
		}
		// An unknown type sets no title and leaves the layout's own text.
		if ("aid_center".equals(fromType)) {
			title.setText("选择法律援助中心");
		} else if ("nation".equals(fromType)) {
			title.setText("选择民族");
		} else if ("huji".equals(fromType)) {
			title.setText("选择户籍所在地");
		} else if ("area".equals(fromType)) {
			title.setText("选择居住地");
		} else if ("peoply_type".equals(fromType)) {
			title.setText("选择人群类别");
		} else if ("help_type".equals(fromType)) {
			title.setText("选择援助类型");
		}
	}

	/**
	 * 初始化数据
	 */
	private void initData() {
		// Pull-to-refresh and load-more are both off because every list is built locally.
		listview.setPullRefreshEnable(false);
		listview.setPullLoadEnable(false);
		oldNationList = new ArrayList<String>();
		oldPeoplyTypeList = new ArrayList<String>();
		oldHelpTypeList = new ArrayList<String>();
		oldProvinceDataList = new ArrayList<String>();
		oldcityDataList = new ArrayList<String>();
		oldAreaDataList = new ArrayList<String>();
		provinceList = new ArrayList<ProvinceModel>();
		cityList = new ArrayList<CityModel>();
		dateList = new ArrayList<String>();
		adpater = new SelecteAreaAdpater(this);
		listview.setAdapter(adpater);

		// Fills dateList and sets adapterDataType before the adapter first receives data on the
		// next line.
		initAdapterData();

		adpater.setData(dateList, adapterDataType);
		adpater.notifyDataSetChanged();

		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// 列表顶部有一个头部行，因此位置需要减1
				String itemValue = adpater.getItem(position - 1);
				if (!StrUtil.isEmpty(adpater.dataType)) {
					if ("province".equals(adpater.dataType)) {
						seleProvince.setVisibility(View.VISIBLE);
						seleProvince.setText(itemValue); // 设置省份
						// All three city lists are cleared before refilling so that picking a
						// second province does not append to the first one's cities.
						dateList.clear();
						oldcityDataList.clear();
						cityList.clear();
						// 设置城市数据
						ProvinceModel provinceModel = provinceList.get(position - 1);
						cityList.addAll(provinceModel.getCityList());
						for (CityModel cityModel : cityList) {
							dateList.add(cityModel.getName());
							oldcityDataList.add(cityModel.getName());
						}
						// With the type now "city", the next tap takes the city branch, which
						// indexes cityList.
						adapterDataType = "city"; // 设置城市数据
						adpater.setData(dateList, adapterDataType);
						adpater.notifyDataSetChanged();
					} else if ("city".equals(adpater.dataType)) {
						// 设置当前选择的城市
						seleCity.setVisibility(View.VISIBLE);
						seleCity.setText(itemValue);
						dateList.clear();
						oldAreaDataList.clear();
						// 设置地区数据
						adapterDataType = "aera";
						// cityList was filled in step with the city rows, so the same offset picks
						// the tapped city.
						CityModel cityModel = cityList.get(position - 1);
						// A city with no district list gives the adapter null, so the district
						// level has no rows.
						if (cityModel.getList() != null) {
							dateList.addAll(cityModel.getList());
							oldAreaDataList.addAll(cityModel.getList());
							adpater.setData(dateList, adapterDataType);
							adpater.notifyDataSetChanged();
						} else {
							adpater.setData(null, adapterDataType);
							adpater.notifyDataSetChanged();
						}
					} else if ("aera".equals(adpater.dataType)) {
						// District is the last level: the list is emptied and the type blanked, so
						// the user can only confirm or step back through the headers.
						seleAera.setVisibility(View.VISIBLE);
						seleAera.setText(itemValue);
						dateList.clear();
						adpater.setData(dateList, "");
						adpater.notifyDataSetChanged();
					} else if ("nation".equals(adpater.dataType)) {
						// Single-level lists reuse the province TextView to hold the pick, and
						// ensure returns it on its own.
						seleProvince.setVisibility(View.VISIBLE);
						seleProvince.setText(itemValue);
						dateList.clear();
						adpater.setData(dateList, "");
						adpater.notifyDataSetChanged();
					} else if ("peoply_type".equals(adpater.dataType)) {
						seleProvince.setVisibility(View.VISIBLE);
						seleProvince.setText(itemValue);
						dateList.clear();
						adpater.setData(dateList, "");
						adpater.notifyDataSetChanged();
					} else if ("help_type".equals(adpater.dataType)) {
						seleProvince.setVisibility(View.VISIBLE);
						seleProvince.setText(itemValue);
						dateList.clear();
						adpater.setData(dateList, "");
						adpater.notifyDataSetChanged();
					}
				}
			}
		});
	}

	/**
	 * 根据不同类别初始化区域数据
	 */
	private void initAdapterData() {
		// With no type, dateList stays empty and adapterDataType stays null.
		if (!StrUtil.isEmpty(fromType)) {
			if ("aid_center".equals(fromType) || "area".equals(fromType) || "huji".equals(fromType)) {// 地点选择
				// 设置省份数据
				listModel = (RootListModel) UtilGsonTransform.fromJsonToObject(AppData.aeraJson, RootListModel.class);
				provinceList.addAll(listModel.getRoot());
				for (ProvinceModel provinceModel : provinceList) {
					dateList.add(provinceModel.getProvince());
					oldProvinceDataList.add(provinceModel.getProvince());
				}
				adapterDataType = "province";
			} else if ("help_type".equals(fromType)) {// 援助类型
				adapterDataType = "help_type";
				// If the server settings in StaticConstant are not loaded, the aid-type list stays
				// empty.
				if (StaticConstant.getInstance().aidAppSetResult != null) {
					// 获取援助类型列表
					LinkedHashMap<String, String> aidTypeMap = StaticConstant.getInstance().aidAppSetResult
							.getAidTypeMap();
					// Only the map's keys are shown; LinkedHashMap keeps them in insertion order.
					Set<String> keySet = aidTypeMap.keySet();
					dateList.addAll(keySet);
					oldHelpTypeList.addAll(keySet);
				}
			} else if ("nation".equals(fromType)) {// 民族
				adapterDataType = "nation";
				for (int i = 0; i < nationArr.length; i++) {
					dateList.add(nationArr[i]);
					oldNationList.add(nationArr[i]);
				}
			} else if ("peoply_type".equals(fromType)) {// 人群类别
				adapterDataType = "peoply_type";
				// 获取人群类别数据
				if (StaticConstant.getInstance().aidAppSetResult != null) {
					List<String> categoriesList = StaticConstant.getInstance().aidAppSetResult.getCategoriesList();
					dateList.addAll(categoriesList);
					oldPeoplyTypeList.addAll(categoriesList);
				}
			}
		}
	}

	/**
	 * 选择 区域、民族、人群 第1个TextView
	 */
	@OnClick(R.id.province_text)
	private void item1(View v) {
		System.out.println();
		// The first header resets all three picks and shows the top-level list for the current
		// fromType again from its saved copy.
		seleAera.setText("");
		seleAera.setVisibility(View.GONE);
		seleCity.setText("");
		seleCity.setVisibility(View.GONE);
		seleProvince.setText("");
		seleProvince.setVisibility(View.GONE);

		if ("aid_center".equals(fromType) || "area".equals(fromType) || "huji".equals(fromType)) {
			adapterDataType = "province";
			adpater.setData(oldProvinceDataList, adapterDataType);
			adpater.notifyDataSetChanged();
		} else if ("nation".equals(fromType)) {
			adapterDataType = "nation";
			adpater.setData(oldNationList, adapterDataType);
			adpater.notifyDataSetChanged();
		} else if ("peoply_type".equals(fromType)) {
			adapterDataType = "peoply_type";
			adpater.setData(oldPeoplyTypeList, adapterDataType);
			adpater.notifyDataSetChanged();
		} else if ("help_type".equals(fromType)) {
			adapterDataType = "help_type";
			adpater.setData(oldHelpTypeList, adapterDataType);
			adpater.notifyDataSetChanged();
		}
	}

	/**
	 * 选择市区点击事件
	 */
	@OnClick(R.id.city_text)
	private void item2(View v) {
		System.out.println();
		// Clears the city and district picks but keeps the province, then shows that province's
		// saved city list; the adapter now holds oldcityDataList instead of dateList.
		seleAera.setText("");
		seleAera.setVisibility(View.GONE);
		seleCity.setText("");
		seleCity.setVisibility(View.GONE);

		adapterDataType = "city";
		adpater.setData(oldcityDataList, adapterDataType);
		adpater.notifyDataSetChanged();
	}

	/**
	 * 选择县事件
	 */
	@OnClick(R.id.aera)
	private void item3(View v) {
		// Clears only the district pick and shows the chosen city's saved district list again.
		seleAera.setText("");
		seleAera.setVisibility(View.GONE);

		adapterDataType = "aera";
		adpater.setData(oldAreaDataList, adapterDataType);
		adpater.notifyDataSetChanged();
	}

	/**
	 * 返回按钮
	 * 
	 * @param v
	 */
	@OnClick(R.id.back)
	private void back(View v) {
		finish();
	}

	/**
	 * 确定按钮
	 * 
	 * @param v
	 */
	@OnClick(R.id.ensure)
	private void ensure(View v) {
		// Only visible, non-empty picks count. For example, province A, city B and district C give
		// "A&B&C", a single-list pick gives just that value, and no pick gives "".
		String finallValue = "";
		if (seleProvince.getVisibility() == View.VISIBLE && !StrUtil.isEmpty(seleProvince.getText().toString())) {
			fin_province = seleProvince.getText().toString();
			finallValue = fin_province;
		}
		if (seleCity.getVisibility() == View.VISIBLE && !StrUtil.isEmpty(seleCity.getText().toString())) {
			fin_city = seleCity.getText().toString();
			finallValue += "&" + fin_city;
		}
		if (seleAera.getVisibility() == View.VISIBLE && !StrUtil.isEmpty(seleAera.getText().toString())) {
			fin_area = seleAera.getText().toString();
			finallValue += "&" + fin_area;
		}

		Intent intent = new Intent();
		intent.putExtra("result", finallValue);
		// RESULT_OK is returned even when the joined value is empty.
		setResult(RESULT_OK, intent);
		finish();
	}

	@Override
	public void finish() {
		super.finish();
		// Every exit, including back and ensure, uses the push-right exit animation and no enter
		// animation.
		overridePendingTransition(0, R.anim.aifa_push_right_out);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		dateList = null;
		adpater = null;
	}

}
