/*
 * Activity that supplies only its layout resource and leaves all other setup to BaseActivity's own
 * initData.
 */
package net.renleria.mvp.dataStatistics.gameResult;

import android.os.Bundle;

import net.renleria.assistant.R;
import net.renleria.assistant.base.BaseActivity;

public class GameDataActivity extends BaseActivity {
    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_game_data;
    }
    
}
