/*
 * Shows the season-adding screen by inflating its layout when created; it binds no views and sets
 * no handlers.
 */
package net.renleria.admin;

import android.os.Bundle;

import net.renleria.AppCompatBaseActivity;
import net.renleria.assistant.R;

public class AddSeasonActivity extends AppCompatBaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_season);

    }
}
