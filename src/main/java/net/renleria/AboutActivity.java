/*
 * Shows an about screen with the app's version name and a list of three rows whose titles come
 * from string resources. onCreate reads the version from the package manager, binds the views with
 * ButterKnife and fills the action bar title and version label; onResume then builds the rows. A
 * click is dispatched by comparing the row's title with the bound strings: the wxServiceAccount
 * row copies its message to the clipboard, the officialWebsite row opens a web page, and the
 * sinaWeibo row does nothing.
 */
package net.renleria;

import android.app.ActionBar;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import com.hjq.toast.Toaster;

import net.renleria.assistant.R;
import net.renleria.common.adapter.SettingItemAdapter;
import net.renleria.model.SettingItem;

public class AboutActivity extends BaseActivity {

    @BindColor(R.color.renleria_orange)
    public int orange;
    @BindString(R.string.tx_about_renleria)
    public String aboutRenleria;
    @BindString(R.string.tx_sina_weibo)
    public String sinaWeibo;
    @BindString(R.string.tx_official_website)
    public String officialWebsite;
    @BindString(R.string.tx_wx_service_account)
    public String wxServiceAccount;
    @BindString(R.string.hint_wx_service_acc_copied)
    public String hint_wxServiceAccCopied;
    /**
     * Rebuilt on every onResume and read back by settingItemClicked to turn a clicked position
     * into its row.
     */
    private SettingItemAdapter settingAdapter;

    /**
     * Stays null when the package lookup fails, and the version label is then given that null.
     */
    private String versionName;

    @BindView(R.id.tvVerName)
    public TextView tvVerName;

    @BindView(R.id.list)
    public ListView list;


    /**
     * Creates a fresh adapter on each call, so returning to the screen replaces the rows instead
     * of appending duplicates; the order of the addItem calls fixes positions 0, 1 and 2 as seen
     * by settingItemClicked.
     */
    public void loadSettingItems() {
        settingAdapter = new SettingItemAdapter(this);
        SettingItem wxItem = new SettingItem.Builder().title(wxServiceAccount).message("example_service").messageColor(orange).build();
        SettingItem swItem = new SettingItem.Builder().title(sinaWeibo).message("@ExampleClub").messageColor(orange).build();
        SettingItem websiteItem = new SettingItem.Builder().title(officialWebsite).message("app.example").messageColor(orange).build();
        settingAdapter.addItem(wxItem);
        settingAdapter.addItem(swItem);
        settingAdapter.addItem(websiteItem);
        list.setAdapter(settingAdapter);

    }


    public void initViews() {
        ActionBar bar = getActionBar();
        bar.setDisplayHomeAsUpEnabled(true);
        setTitle(aboutRenleria);
        tvVerName.setText(versionName);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            PackageManager manager = this.getPackageManager();
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
            versionName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Binding must follow setContentView so ButterKnife can find tvVerName and list, and
        // initViews must follow binding because it reads the bound title and label.
        setContentView(R.layout.about_renleria);
        ButterKnife.bind(this);
        initViews();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow closes the screen, and the event still reaches the superclass
            // afterwards.
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onResume() {
        super.onResume();
        loadSettingItems();
    }


    @OnItemClick(R.id.list)
    public void settingItemClicked(int pos) {
        SettingItem item = settingAdapter.getItem(pos);
        String title = item.getTitle();
        // Rows are told apart by their title text, so this holds only while the titles set in
        // loadSettingItems are the same bound strings.
        if (title.equals(wxServiceAccount)) {
            ClipboardManager cmb = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData mClipData = ClipData.newPlainText("wx", item.getMessage());
            cmb.setPrimaryClip(mClipData);
            Toaster.show(hint_wxServiceAccCopied);
        } else if (title.equals(officialWebsite)) {
            Intent intent = new Intent();
            // The page opened is this fixed address, not the row's message text.
            Uri content_url = Uri.parse("http://www.app.example");
            intent.setAction("android.intent.action.VIEW");
            intent.setData(content_url);
            startActivity(intent);
        }

    }
}
