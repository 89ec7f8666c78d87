/*
 * Stacks two RecyclerViews in a vertical LinearLayout, and each one is driven by a
 * HotRecyclerViewAdapter over a list that this view owns and changes in place. bindData copies the
 * caller's lists into allCities and hotCities, then calls search("") to rebuild shownCities.
 * search refills shownCities from allCities and sets whether the hot list shows. Clicks from both
 * adapters go through dispatchSelect to the listener.
 */
package net.renleria.mvp.login.country.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.renleria.mvp.login.country.adapter.HotRecyclerViewAdapter;
import net.renleria.mvp.login.country.callback.OnCitySelectListener;
import net.renleria.mvp.login.country.model.CityInfoModel;
import net.renleria.mvp.login.country.model.CityModel;

/**
 * 国家/城市选择：上方为热门（含定位）列表，下方为全部列表；search 按名称或附加值过滤全部列表，
 * 搜索时隐藏热门列表。点中一项交给 OnCitySelectListener。
 */
public class CitySelectView extends LinearLayout {

    /**
     * Private copy of every bound city and the only source search filters from; the caller's list
     * can change later without affecting it.
     */
    private final List<CityModel> allCities = new ArrayList<>();
    /**
     * Backing list of hotAdapter; its contents change only in bindData, which then notifies the
     * adapter.
     */
    private final List<CityInfoModel> hotCities = new ArrayList<>();
    /**
     * Backing list of cityAdapter; search clears and refills it and then calls
     * notifyDataSetChanged, which must follow each change so the list redraws.
     */
    private final List<CityInfoModel> shownCities = new ArrayList<>();
    private final RecyclerView hotList;
    private final RecyclerView cityList;
    private final HotRecyclerViewAdapter hotAdapter;
    private final HotRecyclerViewAdapter cityAdapter;
    private OnCitySelectListener onCitySelectListener;

    public CitySelectView(Context context) {
        this(context, null);
    }

    public CitySelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);

        hotList = new RecyclerView(context);
        hotList.setLayoutManager(new LinearLayoutManager(context));
        hotAdapter = new HotRecyclerViewAdapter(context, hotCities);
        hotAdapter.setItemClickListener(this::dispatchSelect);
        hotList.setAdapter(hotAdapter);
        // Starts hidden and shows only after bindData puts at least one entry into hotCities.
        hotList.setVisibility(GONE);
        addView(hotList, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        cityList = new RecyclerView(context);
        cityList.setLayoutManager(new LinearLayoutManager(context));
        cityAdapter = new HotRecyclerViewAdapter(context, shownCities);
        cityAdapter.setItemClickListener(this::dispatchSelect);
        cityList.setAdapter(cityAdapter);
        // Height 0 with weight 1 makes the city list take all the space left below the hot list.
        addView(cityList, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
    }

    public void setOnCitySelectListener(OnCitySelectListener listener) {
        this.onCitySelectListener = listener;
    }

    /**
     * cities 为全部列表；hotCities 为 null 时不显示热门；locationCity 不为 null 时排在热门最前
     */
    public void bindData(List<CityModel> cities, List<CityModel> hotCities, CityModel locationCity) {
        allCities.clear();
        if (cities != null) {
            allCities.addAll(cities);
        }
        this.hotCities.clear();
        // The location city is added before the hot cities, so it is always the first hot entry.
        if (locationCity != null) {
            this.hotCities.add(locationCity);
        }
        if (hotCities != null) {
            this.hotCities.addAll(hotCities);
        }
        hotAdapter.notifyDataSetChanged();
        hotList.setVisibility(this.hotCities.isEmpty() ? GONE : VISIBLE);
        // An empty keyword resets shownCities to the whole list and applies the hot-list
        // visibility again.
        search("");
    }

    /**
     * 按名称或附加值（如区号）过滤，不区分大小写；空关键字显示全部
     */
    public void search(String keyword) {
        shownCities.clear();
        // TextUtils.isEmpty is true for both null and "", so a null keyword also shows every city.
        boolean searching = !TextUtils.isEmpty(keyword);
        if (!searching) {
            shownCities.addAll(allCities);
        } else {
            // Both sides are lowercased with the default locale, so the keyword "CH" matches the
            // name "China", and an extra of Integer 86 becomes "86" through String.valueOf and
            // matches the keyword "8".
            String key = keyword.toLowerCase(Locale.getDefault());
            for (CityModel city : allCities) {
                String name = city.getCityName() == null ? "" : city.getCityName().toLowerCase(Locale.getDefault());
                String extra = city.getExtra() == null ? "" : String.valueOf(city.getExtra()).toLowerCase(Locale.getDefault());
                if (name.contains(key) || extra.contains(key)) {
                    shownCities.add(city);
                }
            }
        }
        cityAdapter.notifyDataSetChanged();
        // The hot list is hidden while a keyword is active, and also when there is nothing hot to
        // show.
        hotList.setVisibility(searching || hotCities.isEmpty() ? GONE : VISIBLE);
    }

    private void dispatchSelect(CityInfoModel model) {
        // A click is dropped when no listener is set, or when the clicked entry is not a
        // CityModel.
        if (onCitySelectListener != null && model instanceof CityModel) {
            onCitySelectListener.onCitySelect((CityModel) model);
        }
    }
}
