/*
 * Presenter base that observes the models returned by createModels and forwards their changes to a
 * weakly held view. The constructor registers the presenter on each non-null model. Until bindView
 * runs, update returns early. While the view is alive, update passes changes to updateData; once
 * the view has been collected, update unregisters from every model and empties the map.
 */
package net.renleria.mvp.base;

import java.lang.ref.WeakReference;
import java.util.Map;

import net.renleria.util.CollectionUtil;

public class BasePresenter<T extends BaseInterface> implements BaseObserver {
    public WeakReference<T> view;
    private Map<String, BaseModel> models;

    public BasePresenter() {
        // createModels runs inside this constructor, before a subclass's own field initializers,
        // so overrides must not depend on subclass fields.
        this.models = createModels();
        if (!CollectionUtil.isEmpty(models)) {
            for (BaseModel baseModel : models.values()) {
                if (baseModel != null) {
                    baseModel.addObserver(this);
                }
            }
        }
    }

    public void bindView(T view){
        this.view = new WeakReference<>(view);
        view.setPresenter(this);
    }

    public void clearAll() {
        if (view != null) {
            // Clears the weak reference itself, so view.get() returns null from here on while the
            // field stays non-null.
            view.clear();
        }
        if (!CollectionUtil.isEmpty(models)) {
            for (BaseModel baseModel : models.values()) {
                if (baseModel != null) {
                    baseModel.deleteObservable(this);
                }
            }
            models.clear();
        }
    }

    @Override
    public void update(BaseModel o, Object arg) {
        if (view == null) {
            return;
        }
        if (view.get() == null) {
            // 视图已被回收，解除对所有模型的观察
            if (!CollectionUtil.isEmpty(models)) {
                for (BaseModel baseModel : models.values()) {
                    if (baseModel != null) {
                        baseModel.deleteObservable(this);
                    }
                }
                models.clear();
            }
        } else {
            updateData(o, arg);
        }
    }

    public Map<String, BaseModel> createModels() {
        return null;
    }

    public void updateData(BaseModel o, Object arg) {

    }


    public void reLoad() {

    }
}
