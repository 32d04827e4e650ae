// Stand-in for AndroidPicker (com.github.gzu-liyujiang.AndroidPicker, not served by the registry here): only the members this app calls.
// Data: the library's bundled China address list, here a small built-in table (TABLE below: every
// province-level region with its main cities). Mode 1 (province + city) gives county = null.
package com.github.gzuliyujiang.wheelpicker;

import android.app.Activity;
import android.text.TextUtils;

import com.github.gzuliyujiang.wheelpicker.contract.LinkageProvider;
import com.github.gzuliyujiang.wheelpicker.contract.OnAddressPickedListener;
import com.github.gzuliyujiang.wheelpicker.entity.CityEntity;
import com.github.gzuliyujiang.wheelpicker.entity.CountyEntity;
import com.github.gzuliyujiang.wheelpicker.entity.ProvinceEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Fills provinces from the small TABLE instead of the library's bundled address data, so codes
 * follow table order rather than real division codes (the second province gets 020000 and its
 * first city 020100), and every county list stays empty, so the third wheel has no items in mode
 * 0.
 */
public class AddressPicker extends LinkagePicker implements LinkageProvider {
    /** 0 = province/city/county, 1 = province/city (AddressMode). */
    private int addressMode;
    private final List<ProvinceEntity> provinces = new ArrayList<>();
    private OnAddressPickedListener onAddressPickedListener;

    public AddressPicker(Activity activity) {
        super(activity);
        for (int p = 0; p < TABLE.length; p++) {
            ProvinceEntity province = new ProvinceEntity();
            province.setCode(String.format("%02d0000", p + 1));
            province.setName(TABLE[p][0]);
            for (int c = 1; c < TABLE[p].length; c++) {
                CityEntity city = new CityEntity();
                city.setCode(String.format("%02d%02d00", p + 1, c));
                city.setName(TABLE[p][c]);
                province.getCityList().add(city);
            }
            provinces.add(province);
        }
        wheelLayout.setData(this);
    }

    public void setAddressMode(int addressMode) {
        this.addressMode = addressMode;
        wheelLayout.setData(this);
    }

    /** Selects the given province and city by name; empty or unknown names keep the first entries. */
    public void setDefaultValue(String province, String city, String county) {
        // The county argument is ignored in this stub, and a name that matches no entry keeps
        // position 0.
        int first = 0, second = 0;
        for (int i = 0; i < provinces.size(); i++) if (!TextUtils.isEmpty(province) && provinces.get(i).getName().equals(province)) first = i;
        List<CityEntity> cities = provinces.get(first).getCityList();
        for (int i = 0; i < cities.size(); i++) if (!TextUtils.isEmpty(city) && cities.get(i).getName().equals(city)) second = i;
        wheelLayout.setDefaultPosition(first, second);
    }

    public void setOnAddressPickedListener(OnAddressPickedListener listener) {
        onAddressPickedListener = listener;
    }

    @Override
    protected void onOk() {
        if (onAddressPickedListener != null)
            onAddressPickedListener.onAddressPicked(getFirstWheelView().<ProvinceEntity>getCurrentItem(), getSecondWheelView().<CityEntity>getCurrentItem(),
                    addressMode == 1 ? null : getThirdWheelView().<CountyEntity>getCurrentItem());
    }

    @Override
    public int countLevel() { return addressMode == 1 ? 2 : 3; }

    @Override
    public List<?> provideFirstData() { return provinces; }

    @Override
    public List<?> linkageSecondData(int firstIndex) { return provinces.get(firstIndex).getCityList(); }

    @Override
    public List<?> linkageThirdData(int firstIndex, int secondIndex) {
        return provinces.get(firstIndex).getCityList().get(secondIndex).getCountyList();
    }

    private static final String[][] TABLE = {
            {"北京市", "北京市"}, {"天津市", "天津市"}, {"上海市", "上海市"}, {"重庆市", "重庆市"},
            {"河北省", "石家庄市", "唐山市", "保定市", "邯郸市"},
            {"山西省", "太原市", "大同市"},
            {"内蒙古自治区", "呼和浩特市", "包头市"},
            {"辽宁省", "沈阳市", "大连市"},
            {"吉林省", "长春市", "吉林市"},
            {"黑龙江省", "哈尔滨市", "大庆市"},
            {"江苏省", "南京市", "苏州市", "无锡市", "常州市"},
            {"浙江省", "杭州市", "宁波市", "温州市"},
            {"安徽省", "合肥市", "芜湖市"},
            {"福建省", "福州市", "厦门市", "泉州市"},
            {"江西省", "南昌市", "赣州市"},
            {"山东省", "济南市", "青岛市", "烟台市"},
            {"河南省", "郑州市", "洛阳市"},
            {"湖北省", "武汉市", "宜昌市"},
            {"湖南省", "长沙市", "株洲市"},
            {"广东省", "广州市", "深圳市", "东莞市", "佛山市", "珠海市"},
            {"广西壮族自治区", "南宁市", "桂林市"},
            {"海南省", "海口市", "三亚市"},
            {"四川省", "成都市", "绵阳市"},
            {"贵州省", "贵阳市", "遵义市"},
            {"云南省", "昆明市", "大理白族自治州"},
            {"西藏自治区", "拉萨市"},
            {"陕西省", "西安市", "咸阳市"},
            {"甘肃省", "兰州市"},
            {"青海省", "西宁市"},
            {"宁夏回族自治区", "银川市"},
            {"新疆维吾尔自治区", "乌鲁木齐市"},
            {"台湾省", "台北市"},
            {"香港特别行政区", "香港"},
            {"澳门特别行政区", "澳门"},
    };
}
