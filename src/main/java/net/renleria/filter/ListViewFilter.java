/*
 * Filters a caller-owned collection in place as the user types. Entering filter mode copies the
 * full data into a backup. Each text change runs the criteria over a snapshot of that backup
 * through Obs.uiWorker, and the matches replace the collection's contents before the adapter is
 * told. Leaving filter mode restores the backup. Call expireDataSource after the caller replaces
 * the data, so an old backup is never restored over it.
 */
package net.renleria.filter;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.Collection;

import net.renleria.network.Obs;
import net.renleria.util.TextWatcherAdapter;

import rx.Observable;
import rx.Subscription;

public class ListViewFilter<T> {

    /**
     * Mutated in place, so it should be the same list the adapter displays.
     */
    private final Collection<T> dataSet;
    private final Adapter adapter;
    private final ArrayList<T> backupData;
    /**
     * Becomes true only when the backup is non-empty; with empty data, enterFilterMode stays out
     * of filter mode and tries again on its next call.
     */
    private boolean filterMode = false;
    private Subscription subscription;

    public ListViewFilter(Collection<T> dataSet, Adapter adapter) {
        this.dataSet = dataSet;
        this.adapter = adapter;
        this.backupData = new ArrayList<>();
    }

    private boolean saveBackup(Collection<T> source) {
        backupData.clear();
        backupData.addAll(source);
        return backupData.size() > 0;
    }

    private void cancelPending() {
        if (subscription != null) subscription.unsubscribe();
    }

    private void onFocusChanged(View view, boolean hasFocus) {
        Editable text = ((EditText) view).getText();
        // Focus toggles the mode only while the field is empty; losing focus with text still typed
        // keeps the filtered list.
        if (TextUtils.isEmpty(text)) {
            if (hasFocus) enterFilterMode();
            else exitFilterMode();
        }
    }

    private void updateDataSet(ArrayList filteredSource) {
        dataSet.clear();
        dataSet.addAll(filteredSource);

        if (adapter != null) {
            adapter.onNotifyDataSetChanged();
        }
    }

    public void bind(EditText editText, Criteria<T> criteria) {
        editText.setOnFocusChangeListener((v, hasFocus) -> {
            ListViewFilter.this.onFocusChanged(v, hasFocus);
        });

        editText.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                // Entering is a no-op when already in filter mode, so typing keeps the first
                // backup rather than backing up filtered results.
                ListViewFilter.this.enterFilterMode();
                try {
                    ListViewFilter.this.filter(s.toString(), criteria);
                } catch (NotInFilterModeException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void enterFilterMode() {
        if (!filterMode) {
            filterMode = saveBackup(dataSet);
        }
    }

    public void exitFilterMode() {
        if (filterMode) {
            // Restores the full data that was saved on entry, then drops the backup and any filter
            // run still pending.
            dataSet.clear();
            dataSet.addAll(backupData);
            if (adapter != null) {
                adapter.onNotifyDataSetChanged();
            }
            backupData.clear();
            cancelPending();
            filterMode = false;
        }
    }

    public void expireDataSource() {
        // Leaves dataSet and the adapter untouched; the next enterFilterMode backs up whatever
        // dataSet holds then.
        cancelPending();
        filterMode = false;
        backupData.clear();
    }

    public void filter(String filterPattern, Criteria<T> criteria) throws NotInFilterModeException {
        // Unsubscribing the previous run means only the latest pattern's matches reach
        // updateDataSet.
        cancelPending();
        // Filters a copy of the backup, so clearing the backup later does not disturb a run in
        // progress; for example, a backup of apple, apricot and banana with a startsWith criterion
        // and the pattern "ap" leaves the list as apple and apricot.
        subscription = Obs.uiWorker(Observable.from(new ArrayList<>(backupData)))
                .filter(t -> {
                    return criteria.match(t, filterPattern);
                }).collect(ArrayList::new, ArrayList::add)
                .subscribe(
                        this::updateDataSet
                );
    }

    public interface Criteria<T> {
        boolean match(T that, String filter);
    }

    public interface Adapter {
        void onNotifyDataSetChanged();
    }

}
