/*
 * Lets the user pick a country and returns its name and calling code to the activity that called
 * start. initData requests three country sources together and waits for all three.
 * onCountryDataLoaded then caches the first result and picks the English or the default list by
 * app language. bindCountries turns the grouped entries into two flat lists, hot and normal, and
 * hands both to CitySelectView. Typing in the search field filters that view. Picking an entry
 * sets RESULT_OK with the "countryName" and "code" extras and finishes.
 */
package net.renleria.mvp.login.country.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.List;

import net.renleria.assistant.R;
import net.renleria.assistant.base.BaseActivity;
import net.renleria.language.MultiLanguages;
import net.renleria.mvp.login.country.callback.OnCitySelectListener;
import net.renleria.mvp.login.country.jpinyin.ChineseHelper;
import net.renleria.mvp.login.country.model.CityModel;
import net.renleria.mvp.login.country.model.CountryEntry;
import net.renleria.mvp.login.country.model.CountryHeadEntry;
import net.renleria.mvp.login.country.view.CitySelectView;
import net.renleria.network.response.RestCodeResponse;
import net.renleria.network.service.AccountService;
import net.renleria.util.AppUtils;
import net.renleria.util.CollectionUtil;
import net.renleria.util.GsonUtil;
import net.renleria.util.MMKVUtil;
import net.renleria.util.OpenKeyBoard;
import net.renleria.util.StatusBarUtil;
import net.renleria.util.StringUtil;

import org.javatuples.Triplet;

import rx.Observable;

public class CountryActivity extends BaseActivity {

    /**
     * Passed to startActivityForResult in start; the caller matches it in onActivityResult to read
     * the chosen country.
     */
    public static final int REQUEST_CODE=4113;

    /**
     * Both lists are emptied and refilled on every bindCountries call, so rebinding never
     * duplicates entries.
     */
    private List<CityModel> cityList = new ArrayList<>();
    private List<CityModel> hotCityList = new ArrayList<>();

    @BindView(R.id.mRelBack)
    public RelativeLayout mRelBack;
    @BindView(R.id.mEtSearch)
    public EditText mEtSearch;
    @BindView(R.id.mCitySelectView)
    public CitySelectView mCitySelectView;

    public static void start(Activity activity){
        Intent intent = new Intent(activity, CountryActivity.class);
        activity.startActivityForResult(intent,REQUEST_CODE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_country;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        super.initData(savedInstanceState);

        StatusBarUtil.setColor(this, AppUtils.getColor(R.color.colorWhite));
        StatusBarUtil.setDarkMode(this);

        mEtSearch.setFilters(AppUtils.inputFilters);
        mEtSearch.setHint(MultiLanguages.handleLanguageText(R.string.country_area_input));

        // Falls back to "zh" when the app language string is empty. lgStr is a final copy because
        // the subscribe lambda can only capture effectively final locals.
        String language="zh";
        if (StringUtil.isNotEmpty(MultiLanguages.getAppLanguageStr(this))){
            language = MultiLanguages.getAppLanguageStr(this);
        }
        final String lgStr = language;

        // zip emits once, after all three requests have produced a value. If any of them fails,
        // the error handler only prints the stack trace and the view is never bound.
        Observable.zip(AccountService.getInstance().getCountryLanguageJson(),
                AccountService.getInstance().getCountryJson(),
                AccountService.getInstance().getCountryJsonEn(), Triplet::with)
                .subscribe(triplet -> {

                    onCountryDataLoaded(lgStr,triplet);

                }, Throwable::printStackTrace);

        mCitySelectView.setOnCitySelectListener(new OnCitySelectListener() {
            @Override
            public void onCitySelect(CityModel city) {
                // Returns early on a repeat tap inside the 500 window given to isFastDoubleClick,
                // so setResult and finish don't run twice.
                if (AppUtils.isFastDoubleClick(500)) return;
                OpenKeyBoard.hideSoftInput(CountryActivity.this);
                Intent intent = new Intent();
                intent.putExtra("countryName", city.getCityName());
                // The extra is the country prefix stored by addCountry or addHotCountry, sent back
                // as a string.
                intent.putExtra("code", String.valueOf(city.getExtra()));
                setResult(RESULT_OK,intent);
                finish();
            }

            @Override
            public void onSelectCancel() {

            }
        });
    }

    /**
     * Triplet is raw, so the two list casts below are unchecked. Value0 is cached as JSON only
     * when it is non-null.
     */
    @SuppressWarnings("unchecked")
    private void onCountryDataLoaded(String lgStr,Triplet triplet){

        if(triplet.getValue0()!=null){
            MMKVUtil.put("nation_code_language_json", GsonUtil.toJson(triplet.getValue0()));
        }

        RestCodeResponse<List<CountryHeadEntry>> restResponseEn = null;
        RestCodeResponse<List<CountryHeadEntry>> restResponse = null;

        // For "en" the third source (value2) is used; for any other language, the second (value1).
        // A list is bound only when the response code is 200 and its data is non-empty; otherwise
        // the view keeps whatever it showed before.
        if(TextUtils.equals(lgStr,"en")){

            restResponseEn = (RestCodeResponse<List<CountryHeadEntry>>) triplet.getValue2();

            if (restResponseEn!=null&&restResponseEn.getCode()==200){
                if(!CollectionUtil.isEmpty(restResponseEn.getData())){

                    bindCountries(restResponseEn.getData(),lgStr);

                }
            }
        }else {
            restResponse = (RestCodeResponse<List<CountryHeadEntry>>) triplet.getValue1();
            if (restResponse!=null&&restResponse.getCode()==200){
                if(!CollectionUtil.isEmpty(restResponse.getData())){
                    bindCountries(restResponse.getData(),lgStr);
                }
            }
        }
    }

    private void bindCountries(List<CountryHeadEntry> countries,String lgStr){

        cityList.clear();
        hotCityList.clear();
        Stream.of(countries).forEach(countryHeadEntry -> {
            handleHeadEntry(lgStr,countryHeadEntry);
        });

        // An empty hot list is passed as null rather than as an empty list.
        mCitySelectView.bindData(cityList,
                CollectionUtil.isEmpty(hotCityList)?null:hotCityList,
                null);
    }

    private void handleHeadEntry(String lgStr,CountryHeadEntry countryHeadEntry){

        // A group whose initial contains Chinese characters sends all its countries to the hot
        // list; every other group goes to the main list. Groups with an empty country list add
        // nothing.
        if(ChineseHelper.containsChinese(countryHeadEntry.getInitial())){
            if(!CollectionUtil.isEmpty(countryHeadEntry.getCountryList())){
                Stream.of(countryHeadEntry.getCountryList()).forEach(countryEntry -> {
                    addHotCountry(lgStr,countryEntry);
                });
            }
        }else {
            if(!CollectionUtil.isEmpty(countryHeadEntry.getCountryList())){
                Stream.of(countryHeadEntry.getCountryList()).forEach(countryEntry -> {
                    addCountry(lgStr,countryEntry);
                });
            }
        }
    }

    private void addHotCountry(String lgStr,CountryEntry countryEntry){
        String name;
        // "en" uses the English name and "zh" the plain name. Any other code, such as "fr", falls
        // through to getNameX.
        if(TextUtils.equals(lgStr,"en")){
            name = countryEntry.getNameEnglish();
        }else if(TextUtils.equals(lgStr,"zh")){
            name = countryEntry.getName();
        }else {
            name = countryEntry.getNameX();
        }
        hotCityList.add(new CityModel(name,countryEntry.getPrefix()));
    }

    private void addCountry(String lgStr,CountryEntry countryEntry){
        String name;
        if(TextUtils.equals(lgStr,"en")){
            name = countryEntry.getNameEnglish();
        }else if(TextUtils.equals(lgStr,"zh")){
            name = countryEntry.getName();
        }else {
            name = countryEntry.getNameX();
        }
        cityList.add(new CityModel(name,countryEntry.getPrefix()));
    }

    @OnTextChanged(value = R.id.mEtSearch,callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void onAfterTextChanged(CharSequence s){
        mCitySelectView.search(s.toString());
    }

    @OnClick(R.id.mRelBack)
    public void onClick() {
        // Finishes without calling setResult, so the caller gets Android's default
        // RESULT_CANCELED.
        OpenKeyBoard.hideSoftInput(this);
        finish();
    }
}
