/*
 * Shows EnergyView with two fixed sets of eight labelled values between 0 and 1, passed through
 * setData and setBlueData. getResources forces the font scale back to 1, so text sizes ignore the
 * system font-size setting.
 */
package net.renleria;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import net.renleria.assistant.R;
import net.renleria.model.DataPair;
import net.renleria.mvp.userInfo.myData.unused.league.EnergyView;

public class TestUIActivity extends Activity {
    public EnergyView energyView;

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        Configuration configuration = resources.getConfiguration();
        // Changes the shared Configuration in place and pushes it back with updateConfiguration,
        // so later calls find fontScale already 1 and skip the update.
        if (configuration.fontScale != 1) {
            //非默认值
            configuration.fontScale = 1;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Calls getResources, which resets the scale, before the superclass handles the new
        // configuration.
        if (newConfig.fontScale != 1)//非默认值
            getResources();
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_ui);
        energyView = findViewById(R.id.energy_view);
        List<DataPair> dataPairs = new ArrayList<>();
        // Both lists use the same eight labels in the same order; only the values differ between
        // the default set and the blue set.
        dataPairs.add(new DataPair(getString(R.string.text_assist), 0.33333333f));
        dataPairs.add(new DataPair(getString(R.string.text_steal), 0.5f));
        dataPairs.add(new DataPair(getString(R.string.text_blockshot), 0.2f));
        dataPairs.add(new DataPair(getString(R.string.label_rebound_defensive), 0.6666666666666667f));
        dataPairs.add(new DataPair(getString(R.string.label_rebound_offensive), 0.16666666666666667f));
        dataPairs.add(new DataPair(getString(R.string.label_freethrow), 0.2f));
        dataPairs.add(new DataPair(getString(R.string.label_fieldgoal), 0.76666666666666667f));
        dataPairs.add(new DataPair(getString(R.string.label_threepoint), 0.3f));
        energyView.setData(dataPairs);
        List<DataPair> bluePairs = new ArrayList<>();
        bluePairs.add(new DataPair(getString(R.string.text_assist), 0.8f));
        bluePairs.add(new DataPair(getString(R.string.text_steal), 0.5f));
        bluePairs.add(new DataPair(getString(R.string.text_blockshot), 0.32f));
        bluePairs.add(new DataPair(getString(R.string.label_rebound_defensive), 0.4f));
        bluePairs.add(new DataPair(getString(R.string.label_rebound_offensive), 0.2f));
        bluePairs.add(new DataPair(getString(R.string.label_freethrow), 0.96f));
        bluePairs.add(new DataPair(getString(R.string.label_fieldgoal), 0.16f));
        bluePairs.add(new DataPair(getString(R.string.label_threepoint), 0.7f));
        energyView.setBlueData(bluePairs);
    }
}
