/*
 * Sets up a toolbar with a custom toolbar_title TextView and a back icon that calls the activity's
 * onBackPressed, blanking the built-in title so only the custom one shows. The AppCompatActivity
 * overloads also install the toolbar as the support action bar; the plain Activity overload does
 * not.
 */
package net.renleria.view;

import android.app.Activity;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import net.renleria.assistant.R;

public class ToolbarStyle {
    public static void unify(Toolbar toolbar, String title, AppCompatActivity attivity){
        TextView titleText=toolbar.findViewById(R.id.toolbar_title);
        titleText.setText(title);
        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.drawable.ic_back);
        attivity.setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(v -> {
            attivity.onBackPressed();
        });
    }

    public static void unify(Toolbar toolbar, int title, Activity attivity){
        TextView titleText=toolbar.findViewById(R.id.toolbar_title);
        titleText.setText(title);
        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.drawable.ic_back);
        toolbar.setNavigationOnClickListener(v -> {
            attivity.onBackPressed();
        });
    }

    public  static void unify(Toolbar toolbar, int title, AppCompatActivity attivity) {
        // For an AppCompatActivity, an int title resolves to this overload rather than the
        // Activity one, so the toolbar also becomes the action bar.
        unify(toolbar,attivity.getString(title),attivity);
    }
}
