/*
 * Lets the user pick a province, city and district on three linked wheels and returns the choice
 * to the caller. Area data is parsed with Gson from the citys.json asset. Turning the province
 * wheel rebuilds the city wheel, and turning the city wheel rebuilds the district wheel; each
 * rebuilt wheel is reset to its first item, and the selected fields track the current picks.
 * Confirm sends codes and names back with result code 100, while cancel just finishes.
 */
package com.teldetra.hixgo.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.teldetra.hixgo.R;
import com.teldetra.hixgo.models.Area;
import com.teldetra.hixgo.util.TextUtil;
import com.teldetra.hixgo.views.widgets.wheel.OnWheelChangedListener;
import com.teldetra.hixgo.views.widgets.wheel.WheelAdapter;
import com.teldetra.hixgo.views.widgets.wheel.WheelView;

import java.util.ArrayList;

public class ChooseAreaActivity extends BaseActivity implements View.OnClickListener, OnWheelChangedListener {

    private Button cancelButton;
    private Button confirmButton;
    private WheelView provinceWheel;
    private WheelView cityWheel;
    private WheelView districtWheel;

    private WheelAdapter<Area.Province> provinceAdapter;
    private WheelAdapter<Area.Province.City> cityAdapter;
    private WheelAdapter<Area.Province.City.District> districtAdapter;

    private Area areaData;

    private Area.Province selectedProvince;
    private Area.Province.City selectedCity;
    private Area.Province.City.District selectedDistrict;

    /**
     * Reads the province by wheel index, shows its cities starting from the first, then cascades
     * to the districts. For example, province index 2 shows data.get(2).children with city 0, then
     * that city's districts with district 0 selected.
     */
    private void updateCities() {
        int pCurrent = provinceWheel.getCurrentItem();
        selectedProvince = areaData.data.get(pCurrent);
        ArrayList<Area.Province.City> cities = selectedProvince.children;
        cityAdapter = new WheelAdapter(cities);
        cityWheel.setAdapter(cityAdapter);
        cityWheel.setCurrentItem(0);

        updateDistricts();
    }

    private void updateDistricts() {
        int pCurrent = provinceWheel.getCurrentItem();
        int cCurrent = cityWheel.getCurrentItem();
        selectedCity = cityAdapter.getItem(cCurrent);
        // Districts come from the raw data by both indices, so the city adapter and the data list
        // must stay in the same order. An empty district list makes get(0) throw.
        ArrayList<Area.Province.City.District> districts = areaData.data.get(pCurrent).children.get(cCurrent).children;
        districtAdapter = new WheelAdapter(districts);
        districtWheel.setAdapter(districtAdapter);
        districtWheel.setCurrentItem(0);
        selectedDistrict = districts.get(0);
    }


    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        if (wheel == provinceWheel) {
            updateCities();
        } else if (wheel == cityWheel) {
            updateDistricts();
        } else if (wheel == districtWheel) {
            // Only the district wheel changes just the selection; the other two rebuild the wheels
            // below them.
            selectedDistrict = districtAdapter.getItem(newValue);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.choose_area_cancel:
                finish();
                break;
            case R.id.confirm_button:
                Intent intent = new Intent();
                // The three selected fields are filled by updateCities and updateDistricts during
                // onCreate, before any tap.
                intent.putExtra("province_code", selectedProvince.no);
                intent.putExtra("city_code", selectedCity.no);
                intent.putExtra("area_code", selectedDistrict.no);
                intent.putExtra("province_name", selectedProvince.name);
                intent.putExtra("city_name", selectedCity.name);
                intent.putExtra("area_name", selectedDistrict.name);
                this.setResult(100, intent);
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String areaJson = TextUtil.readAssetText(this, "citys.json");

        // The JSON must map onto Area, whose data list holds provinces with nested children lists
        // of cities and districts.
        areaData = new com.google.gson.Gson().fromJson(areaJson, Area.class);

        setContentView(R.layout.activity_choose_area);

        provinceWheel = (WheelView) findViewById(R.id.province);
        cityWheel = (WheelView) findViewById(R.id.city);
        districtWheel = (WheelView) findViewById(R.id.district);

        confirmButton = (Button) findViewById(R.id.confirm_button);
        cancelButton = (Button) findViewById(R.id.choose_area_cancel);
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);

        provinceAdapter = new WheelAdapter(areaData.data);
        provinceWheel.setAdapter(provinceAdapter);

        provinceWheel.addChangedListener(this);
        cityWheel.addChangedListener(this);
        districtWheel.addChangedListener(this);

        provinceWheel.setVisibleItems(5);
        cityWheel.setVisibleItems(5);
        districtWheel.setVisibleItems(5);

        provinceWheel.setStyle(getApplicationContext(), R.color.wheel_bg, R.color.wheel_val, R.color.wheel_text_color);
        cityWheel.setStyle(getApplicationContext(), R.color.wheel_bg, R.color.wheel_val, R.color.wheel_text_color);
        districtWheel.setStyle(getApplicationContext(), R.color.wheel_bg, R.color.wheel_val, R.color.wheel_text_color);

        // Fills the city and district wheels for the first province so every selection field is
        // set before the screen is used.
        updateCities();
        updateDistricts();

    }

}
