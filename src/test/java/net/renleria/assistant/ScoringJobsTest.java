package net.renleria.assistant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import net.renleria.assistant.fragment.HomeStagingFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class ScoringJobsTest {

    @Test
    public void j54SimulatedGame() {
        // the back office lists the simulation tool on the worktable; the league scores with the native version
        Run.backend("POST", "/__stub/records/worktable",
                "{\"superiorLabelTitle\":\"赛事工具\",\"icons\":[{\"id\":58,\"title\":\"模拟比赛\"}]}");
        Activity home = Run.home();
        Run.backend("POST", "/competition-service/leagueStatisticsConfig/saveOrUpdateStatisticsConfig",
                "{\"leagueId\":" + Run.league.get("leagueId") + ",\"statisticsVersion\":0,\"statisticsType\":\"simple\"}",
                Run.account.get("token").getAsString());
        home.findViewById(R.id.home_bottom_staging_view).performClick();
        staging(home).onRefresh(); // the user pulls the worktable down
        Run.idle(1000);
        System.out.println("J54 " + Screen.text(home));
        clickText(home.findViewById(R.id.renleria_staging_grid_recycler), "模拟比赛");
        Run.idle(300);
        click(dialogView(R.id.pop_tv_statistics));
        Activity setting = Run.next(10);
        System.out.println("J54 " + Screen.text(setting));
        // starters: the first player of each team
        setting.findViewById(R.id.id_tab2_lay).performClick();
        Run.idle(300);
        System.out.println("J54 " + Screen.text(setting));
    }

    // ---- helpers: what a user taps

    private static HomeStagingFragment staging(Activity home) {
        for (Fragment f : ((FragmentActivity) home).getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeStagingFragment) return (HomeStagingFragment) f;
        }
        throw new AssertionError("no worktable");
    }

    private static void click(View v) {
        assertTrue("not shown", v != null);
        v.performClick();
        Run.idle(300);
    }

    /** The view of the given id in the dialog shown last. */
    private static View dialogView(int id) {
        for (int i = ShadowDialog.getShownDialogs().size() - 1; i >= 0; i--) {
            Dialog d = ShadowDialog.getShownDialogs().get(i);
            if (d.isShowing() && d.getWindow() != null && d.getWindow().getDecorView().findViewById(id) != null) {
                return d.getWindow().getDecorView().findViewById(id);
            }
        }
        return null;
    }

    private static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        v.layout(0, 0, 1080, v.getMeasuredHeight());
    }

    /** Taps the list row that shows the text. */
    private static void clickText(View list, String text) {
        RecyclerView rv = (RecyclerView) list;
        layout(rv);
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (contains(rv.getChildAt(i), text)) {
                click(rv.getChildAt(i));
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    private static boolean contains(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (contains(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
