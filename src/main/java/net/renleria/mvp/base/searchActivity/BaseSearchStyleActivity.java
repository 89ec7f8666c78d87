/*
 * Base activity for search-style screens. It inflates a shared layout, builds a
 * BaseSearchPresenter bound to the search view inside it, and configures that view from ids
 * supplied by subclasses. Presenter calls come back through the overridable hooks, which are empty
 * by default except reLoad.
 */
package net.renleria.mvp.base.searchActivity;

import android.os.Bundle;

import androidx.annotation.Nullable;

import net.renleria.AppCompatBaseActivity;
import net.renleria.assistant.R;

public abstract class BaseSearchStyleActivity extends AppCompatBaseActivity {

    public BaseSearchPresenter presenter;

    public BaseSearchPresenter getPresenter(){
        return presenter;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_search_layout);
        BaseSearchActivityView view = findViewById(R.id.base_search_style_layout);
        presenter = new BaseSearchPresenter();
        // Binding must come first: the setters below read the bound view, and bindView records
        // this activity for the hook calls.
        presenter.bindView(view);
        presenter.setTitleName(getTitleId());
        presenter.setLayout(getLayoutId());
        presenter.setEmptyHint(getEmptyHintId());
        presenter.setSearchHint(getSearchHintId());
    }

    public abstract int getSearchHintId();

    public abstract int getTitleId();

    public abstract int getLayoutId();

    public abstract int getEmptyHintId();

    public void addLayout(){

    }

    public void save(){

    }

    public void search(String input){

    }

    public void destroyed(){

    }

    public abstract void reLoad();

    public void toTop(){

    }


}
