/*
 * Runs a drill-down picker that goes from country to province to city or district. The data comes
 * from a bundled JSON asset, and the choice goes back to the caller as intent extras. The same
 * activity is launched again for each level: with no country extra it lists countries, with type
 * "p" it lists that country's provinces, and with type "c" it lists one province's states. Each
 * nested level returns its pick through onActivityResult, and the level above repackages it and
 * finishes, so the chain unwinds to the first caller. A background load, the location callback and
 * the click handlers all share the parsed tree and the code fields.
 */
package net.renleria.chosecity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.Toaster;
import com.tencent.map.geolocation.TencentLocation;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import net.renleria.AppCompatBaseActivity;
import net.renleria.assistant.R;
import net.renleria.manager.LocationClientManager;
import net.renleria.manager.PermissionManager;
import net.renleria.util.AppManager;
import net.renleria.util.AppUtils;
import net.renleria.util.CLog;
import net.renleria.util.CollectionUtil;
import net.renleria.view.CustomProgressDialog;

public class ChoseCityActivity extends AppCompatBaseActivity {

    /**
     * see {@link Intent#putExtra(String, String)}
     */
    public static final String KEY_RESULT_LOCATION = "RESULT_LOCATION";

    /**
     * Asset that onCreate reads on a background thread and parses into the list of Country.
     */
    public static final String CITIES_FILE_NAME = "cities.json";
    @BindView(R.id.toolbar_title)
    public TextView toolbarTitle;
    @BindView(R.id.city_list)
    public ListView cityList;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.auto_location)
    public TextView autoLocation;
    private int selectionIndex;
    /**
     * Provinces of extraCountry, filled by listNamesFor; in "p" mode their order matches the rows,
     * so onCityItemClick indexes this list by row position.
     */
    private List<City> cities;
    /**
     * Row labels for the list; their order matches countries, cities or districts, depending on
     * the mode.
     */
    private List<String> cityNames;
    /**
     * States of extraProvince in "c" mode, indexed by row position when a row is tapped.
     */
    private List<City> districts;
    /**
     * Full parsed tree, null until the load message is handled; applyLocation does no code lookup
     * while it is empty.
     */
    private List<Country> countries;
    private boolean hasLocated;
    private static final int MSG_LOAD_CITIES = 1000;
    private String countryName;
    /**
     * countryCode through districtCode are set by applyLocation from the located place and read by
     * onAutoLocationClick; any that found no match keep their earlier value, which is null at
     * first.
     */
    private String countryCode;
    private String provinceCode;
    private String cityCode;
    private String choseProvince;
    private String choseCity;
    private String districtCode;
    private String choseDistrict;
    /**
     * Passed on to each nested level, so the whole chain uses the same toolbar colours.
     */
    private boolean barStyle;
    @BindString(R.string.text_positive)
    public String strPostive;
    @BindString(R.string.text_locating)
    public String strLocating;
    @BindString(R.string.text_location_failed)
    public String strAutoFailed;

    /**
     * Request code for the province screen opened from the country list.
     */
    private final int REQUEST_PROVINCE = 9000;
    /**
     * Request code for the city screen opened from the province list.
     */
    private final int REQUEST_CITY = 9001;
    /**
     * selectedProvince through selectedCountry hold the pick made on this screen so
     * onActivityResult can combine it with the nested result; selectedCountry is set before the
     * province screen starts.
     */
    private String selectedProvince;
    private String selectedProvinceCode;
    private City selectedCity;
    private Country selectedCountry;
    /**
     * Created during field initialization on the UI thread, so handleMessage runs there and may
     * touch views with the list parsed by the loader thread.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what==MSG_LOAD_CITIES){
                countries = (List<Country>) msg.obj;
                // On the top-level screen, locating again once countries is set lets applyLocation
                // resolve codes; a locate started earlier by the permission callback finds the
                // list empty and only stores the names.
                if("p".equals(type)
                        && TextUtils.isEmpty(extraCountry))
                    locateAutomatically();
                // The labels depend on the mode; see listNamesFor, which also fills cities or
                // districts as a side effect.
                cityNames = listNamesFor(countries);
                ArrayAdapter adapter = new ArrayAdapter<String>(ChoseCityActivity.this
                        ,android.R.layout.simple_list_item_1,cityNames);
                cityList.setAdapter(adapter);

                // Closes the dialog shown in onCreate now that the list is filled.
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            }
        }
    };
    private CustomProgressDialog progressDialog;
    private String extraCountry;
    private String extraProvince;
    private String type;
    /**
     * These three extras choose which level a nested instance shows.
     */
    final private String KEY_TYPE = "type";
    final private String KEY_COUNTRY = "extra_country";
    final private String KEY_PROVINCE = "extra_province";
    /**
     * Keys used to pass the province and city picks from nested levels back up.
     */
    private final String KEY_PROVINCE_VALUE = "CHOOSE_PROVINCE_VALUE";
    private final String KEY_PROVINCE_CODE = "CHOOSE_PROVINCE_CODE";
    private final String KEY_CHOOSE_CITY = "CHOOSE_CITY";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chose_city);
        ButterKnife.bind(this);
        AppManager.getAppManager().addActivity(this);
        // The granted callback starts locating, which needs this permission.
        requestLocationPermission();
        // When true, the toolbar is white with dark icon and text; otherwise it uses the home_tab
        // colour with white text.
        barStyle = getIntent().getBooleanExtra("barStyle", false);
        if (barStyle) {
            toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
            toolbar.setNavigationIcon(R.drawable.ic_back_black);
            toolbarTitle.setTextColor(ContextCompat.getColor(this,R.color.text_black));
        } else {
            toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.home_tab));
            toolbar.setNavigationIcon(R.drawable.ic_back);
            toolbarTitle.setTextColor(ContextCompat.getColor(this, R.color.white));
        }
        toolbarTitle.setText(getString(R.string.current_area));
        // Blanks the Toolbar's own title so only the toolbarTitle view shows text.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(v->onNavigationClick(v));
        Intent intent = getIntent();
        // Example: a caller passing type "p" and no country gets the country list; tapping a
        // country opens a new instance with type "p" and that country.
        extraCountry = intent.getStringExtra(KEY_COUNTRY);
        extraProvince = intent.getStringExtra(KEY_PROVINCE);
        type = intent.getStringExtra(KEY_TYPE);

        // The dialog stays up until the handler receives the parsed list.
        progressDialog = CustomProgressDialog.createDialog(this, true);
        progressDialog.show();

        // Reads and parses the file off the UI thread, then posts the result to the handler,
        // because views may only be changed on the UI thread.
        new Thread(){
            @Override
            public void run() {
                super.run();
                String newString = AppUtils.getJson(getBaseContext(), CITIES_FILE_NAME);
                // The TypeToken keeps the generic List<Country> type, so Gson builds Country
                // objects rather than maps.
                Type listType = new TypeToken<List<Country>>(){}.getType();
                final List<Country> list = new Gson().fromJson(newString, listType);
                Message msg = handler.obtainMessage();
                msg.what = MSG_LOAD_CITIES;
                msg.obj=list;
                handler.sendMessage(msg);
            }
        }.start();
        // The auto-location row appears only on the top-level screen: type "p" with no country
        // extra.
        if (!"p".equals(type) || !TextUtils.isEmpty(extraCountry)) {
            autoLocation.setVisibility(View.GONE);
        }

        autoLocation.setOnClickListener(v->onAutoLocationClick(v));
        cityList.setOnItemClickListener((parent, view, position, id) -> onCityItemClick(parent,view,position,id));
    }

    /**
     * Returns without doing anything when fine location is not granted or the GPS provider is off,
     * leaving the row text unchanged. On success it resolves codes through applyLocation and shows
     * a display string built from the located names.
     */
    private void locateAutomatically() {
        if (!XXPermissions.isGranted(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
            return;
        }
        boolean isOPen = ((LocationManager) getSystemService(Context.LOCATION_SERVICE))
                .isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (!isOPen) return;

        LocationClientManager
                .getInstance()
                .requestLocation(new LocationClientManager.LocationListener() {
                    @Override
                    public void onSuccess(TencentLocation tencentLocation) {
                        String country = tencentLocation.getNation();
                        String province = tencentLocation.getProvince();
                        String city = tencentLocation.getCity();
                        String district = tencentLocation.getDistrict();
                        CLog.d("raytest", "location country:" + country + "   location province:" + province +
                                "   location city:" + city + "  location district:" + district);
                        StringBuilder sb = new StringBuilder();
                        // Inside China, a province that differs from its city gives province plus
                        // city. When the two are the same, the three regions listed give province
                        // plus district, and any other case gives city plus district. Outside
                        // China it is country plus city.
                        if ("中国".equals(country)) {
                            if (!TextUtils.equals(province, city)) {
                                sb.append(province).append(city);
                            } else {
                                if (TextUtils.equals("澳门特别行政区", province) || TextUtils.equals("香港特别行政区", province)
                                        || TextUtils.equals("台湾省", province)) {
                                    sb.append(province).append(district);
                                } else {
                                    sb.append(city).append(district);
                                }
                            }
                        } else {
                            sb.append(country).append(city);
                        }
                        // Runs before setText, so the codes are in place by the time the row shows
                        // a tappable place.
                        applyLocation(country, province, city, district);
                        // A null part is appended as the text "null", so the contains check
                        // catches it: for example, country "X" with city null gives "Xnull", and
                        // the failure text is shown instead; an empty result also shows the
                        // failure text.
                        autoLocation.setText(!TextUtils.isEmpty(sb.toString())
                                && !sb.toString().contains("null") ? sb.toString() : strAutoFailed);
                    }

                    @Override
                    public void onFailed(int failedCode, String msg) {
                        autoLocation.setText(strAutoFailed);
                    }
                });
    }

    /**
     * Maps the SDK's nation name for China to the name the JSON uses, stores the names, then walks
     * the tree to find codes. It returns early, leaving the codes unchanged, when the list is not
     * loaded or the country is not found.
     */
    private void applyLocation(String country, String province, String city, String district) {
        if ("中国".equals(country)) {
            countryName = "中华人民共和国";
        } else {
            countryName = country;
        }
        choseProvince = province;
        choseCity = city;
        choseDistrict = district;
        if (CollectionUtil.isEmpty(countries)) {
            return;
        }
        List<City> lists = null;
        for (Country countryItem : countries) {
            if (TextUtils.equals(countryItem.getValue(), countryName)) {
                countryCode = countryItem.getCode();
                lists = countryItem.getCitylist();
                break;
            }
        }
        if (CollectionUtil.isEmpty(lists)) {
            return;
        }
        // For China, provinces sit in citylist and their cities or districts sit in getStates.
        if ("中华人民共和国".equals(countryName)) {
            List<City> retiredStates = null;
                // When province equals city, the city code is the province code plus "01"
                // (province code "X" gives "X01"), and the district is looked up among that
                // province's states.
                if (TextUtils.equals(province, city)) {
                    for (City list : lists) {
                        if (TextUtils.equals(list.getValue(), province)) {
                            provinceCode = list.getCode();
                            cityCode = list.getCode() + "01";
                            retiredStates = list.getStates();
                            break;
                        }
                    }
                    if (CollectionUtil.isEmpty(retiredStates)) {
                        return;
                    }
                    // There is no break here, so if two states share the name, the last one wins.
                    for (City retiredState : retiredStates) {
                        if (TextUtils.equals(retiredState.getValue(), district)) {
                            districtCode = retiredState.getCode();
                        }
                    }
                } else {
                    // When they differ, the province is found first and the city is matched among
                    // its states.
                    for (City list : lists) {
                        if (TextUtils.equals(list.getValue(), province)) {
                            provinceCode = list.getCode();
                            retiredStates = list.getStates();
                            break;
                        }
                    }
                    if (CollectionUtil.isEmpty(retiredStates)) {
                        return;
                    }
                    for (City retiredState : retiredStates) {
                        if (TextUtils.equals(retiredState.getValue(), city)) {
                            cityCode = retiredState.getCode();
                            break;
                        }
                    }
                }
            } else {
                // Outside China, the country code also serves as the province code, and the city
                // code comes from the citylist entry named like the located province; the last
                // match wins.
                provinceCode = countryCode;
                for (City list : lists) {
                    if (TextUtils.equals(list.getValue(), province)) {
                        cityCode = list.getCode();
                    }
                }
            }
    }

    /**
     * Chooses the mode: no country means all countries, type "p" means the provinces of
     * extraCountry, and otherwise the states of extraProvince. It returns an empty list, which
     * gives an empty screen, whenever a level is missing. It also sets cities or districts for the
     * click handler.
     */
    private List<String> listNamesFor(List<Country> countries) {
        List<String> names = new ArrayList<>();
        if(CollectionUtil.isEmpty(countries)) return names;

        /*country*/
        if(TextUtils.isEmpty(extraCountry)){
            for(Country country:countries){
                names.add(country.getValue());
            }

            /*province*/
        }else if("p".equals(type)){
            for(Country country :countries){
                if(TextUtils.equals(country.getValue(),extraCountry)){
                    cities = country.getCitylist();
                    break;
                }
            }
            if(CollectionUtil.isEmpty(cities)) return names;
            for(City city:cities)
                names.add(city.getValue());

            /*city*/
        }else{
            for(Country country :countries){
                if(TextUtils.equals(country.getValue(),extraCountry)){
                    cities = country.getCitylist();
                    break;
                }
            }
            if(CollectionUtil.isEmpty(cities)) return names;

            // There is no break, so if names repeat, the states of the last matching province are
            // used.
            for(City city:cities){
                if(TextUtils.equals(city.getValue(),extraProvince)){
                    districts = city.getStates();
                }
            }

            if(CollectionUtil.isEmpty(districts)) return names;
            for(City city:districts){
                names.add(city.getValue());
            }
        }
        return names;
    }


    private void onNavigationClick(View view) {

        finish();
    }

    /**
     * Taps are ignored while the row shows the locating or failure text, compared against those
     * resource strings, or while it is empty.
     */
    private void onAutoLocationClick(View view) {
        CharSequence text = autoLocation.getText();
        if (TextUtils.equals(text, strLocating) || TextUtils.equals(text, strAutoFailed))
            return;

        String result = autoLocation.getText().toString();
        if (TextUtils.isEmpty(result))
            return;
        Intent intent = new Intent();
        try {
            intent.putExtra("choseProvince", choseProvince);
            intent.putExtra("choseProvinceId", provinceCode);
            intent.putExtra("choseCity", choseCity);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        // Codes and the district are added only when they are non-empty, so the caller may find
        // these keys absent.
        if (!TextUtils.isEmpty(cityCode)) {
            intent.putExtra("choseCityId", cityCode);
        }
        if (!TextUtils.isEmpty(choseDistrict)) {
            intent.putExtra("choseDistrict", choseDistrict);
        }
        if (!TextUtils.isEmpty(districtCode)) {
            intent.putExtra("choseDistrictId", districtCode);
        }
        intent.putExtra(KEY_RESULT_LOCATION, result);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * position indexes the same list that supplied the labels in the current mode.
     */
    private void onCityItemClick(AdapterView<?> parent, View view, int position, long id) {

        Intent intent = new Intent();

        /*点击国家*/
        if (TextUtils.isEmpty(extraCountry)) {
            // Country level: opens a nested instance in province mode for this country.
            selectedCountry = countries.get(position);
            intent.putExtra(KEY_TYPE, "p");
            intent.putExtra("barStyle", barStyle);
            intent.putExtra(KEY_COUNTRY, selectedCountry.getValue());
            intent.setClass(this, ChoseCityActivity.class);
            startActivityForResult(intent, REQUEST_PROVINCE);

            /*点击省份*/
        } else if ("p".equals(type)) {
            City city = cities.get(position);
            selectedProvince = city.getValue();
            selectedProvinceCode = city.getCode();
            // A province without states returns straight away with its name and code; otherwise a
            // nested instance opens in city mode.
            if (city.getStates() == null) {
                intent.putExtra(KEY_PROVINCE_VALUE, city.getValue());
                intent.putExtra(KEY_PROVINCE_CODE, city.getCode());
                setResult(RESULT_OK, intent);
                finish();

            } else {
                intent.putExtra(KEY_TYPE, "c");
                intent.putExtra("barStyle", barStyle);
                intent.putExtra(KEY_COUNTRY, extraCountry);
                intent.putExtra(KEY_PROVINCE, city.getValue());
                intent.setClass(this, ChoseCityActivity.class);
                startActivityForResult(intent, REQUEST_CITY);
            }
        } else if ("c".equals(type)) {
            // City mode returns the whole City object as a Serializable extra.
            selectedCity = districts.get(position);
            intent.putExtra(KEY_CHOOSE_CITY, selectedCity);
            setResult(RESULT_OK, intent);
            finish();
        }

    }

    /**
     * Asks for fine and coarse location, and locates only when both are granted; otherwise it
     * shows a toast, and a denial does nothing more.
     */
    private void requestLocationPermission() {
        PermissionManager.getInstance().requestPermission(this,
                new PermissionManager.OnPermissionRequestCallback() {
                    @Override
                    public void onGranted(boolean allGranted) {
                        if (allGranted) {
                            locateAutomatically();
                        } else {
                            Toaster.show(R.string.renleria_permission_granted_location_hint);
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                    }
                }, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /**
     * REQUEST_PROVINCE results reach the country-level screen and are turned into the final
     * result. REQUEST_CITY results reach the province-level screen, which passes them up.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_PROVINCE) {
            if (data == null) {
                return;
            }
            selectedProvince = data.getStringExtra(KEY_PROVINCE_VALUE);
            selectedProvinceCode = data.getStringExtra(KEY_PROVINCE_CODE);
            selectedCity = (City) data.getSerializableExtra(KEY_CHOOSE_CITY);
            Intent intent = new Intent();
            StringBuilder sb = new StringBuilder();
            if ("中华人民共和国".equals(selectedCountry.getValue())) {
                // For the four cities listed, the province doubles as the city with its code plus
                // "01", and the chosen City becomes the district. For other provinces, the chosen
                // City is the city.
                if (TextUtils.equals(selectedProvince, "北京市") || TextUtils.equals(selectedProvince, "天津市")
                        || TextUtils.equals(selectedProvince, "上海市") || TextUtils.equals(selectedProvince, "重庆市")) {
                    intent.putExtra("choseProvince", selectedProvince);
                    intent.putExtra("choseProvinceId", selectedProvinceCode);
                    intent.putExtra("choseCity", selectedProvince);
                    intent.putExtra("choseCityId", selectedProvinceCode + "01");
                    if (selectedCity != null) {
                        intent.putExtra("choseDistrict", selectedCity.getValue());
                        intent.putExtra("choseDistrictId", selectedCity.getCode());
                    }
                } else {
                    intent.putExtra("choseProvince", selectedProvince);
                    intent.putExtra("choseProvinceId", selectedProvinceCode);
                    if (selectedCity != null) {
                        intent.putExtra("choseCity", selectedCity.getValue());
                        intent.putExtra("choseCityId", selectedCity.getCode());
                    }
                }
            } else {
                // Outside China, the country is reported as the province and the chosen province
                // entry as the city.
                intent.putExtra("choseProvince", selectedCountry.getValue());
                intent.putExtra("choseProvinceId", selectedCountry.getCode());
                intent.putExtra("choseCity", selectedProvince);
                intent.putExtra("choseCityId", selectedProvinceCode);
            }
            // The display text is province plus city when a City was chosen, otherwise country
            // plus province.
            if (selectedCity != null) {
                sb.append(selectedProvince).append(selectedCity.getValue());
            } else {
                sb.append(selectedCountry.getValue()).append(selectedProvince);
            }
            intent.putExtra(KEY_RESULT_LOCATION, sb.toString());
            setResult(RESULT_OK, intent);
            finish();
        } else if (requestCode == REQUEST_CITY) {
            // Adds the province this screen remembered to the city result, then passes it up to
            // the REQUEST_PROVINCE branch above.
            if (data != null) {
                Intent intent = new Intent();
                intent.putExtra(KEY_PROVINCE_VALUE, selectedProvince);
                intent.putExtra(KEY_PROVINCE_CODE, selectedProvinceCode);
                intent.putExtra(KEY_CHOOSE_CITY, (City) data.getSerializableExtra(KEY_CHOOSE_CITY));
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the location client used by locateAutomatically when the screen goes away.
        LocationClientManager.getInstance().stopLocationClient();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page tracking starts here and ends in onPause under the same page name.
        MobclickAgent.onPageStart("所在地");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("所在地");
        MobclickAgent.onPause(this);
    }
}
