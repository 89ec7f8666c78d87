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
import net.renleria.live.biz.MatchBiz;
import net.renleria.mvp.db.PlayerStatistics;
import net.renleria.schedulelive.model.MatchAction;
import net.renleria.simulation.ScheduleTeamFragment;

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
        // the back office lists the simulation tool on the worktable; the league (5 a side) scores with the native version
        Run.backend("POST", "/__stub/records/worktable",
                "{\"superiorLabelTitle\":\"赛事工具\",\"icons\":[{\"id\":58,\"title\":\"模拟比赛\"}]}");
        Activity home = Run.home();
        String token = Run.account.get("token").getAsString();
        Run.backend("POST", "/competition-service/league/updateForAssistant",
                "{\"leagueId\":" + Run.league.get("leagueId") + ",\"leagueFormat\":\"5VS5\"}", token);
        Run.backend("POST", "/competition-service/leagueStatisticsConfig/saveOrUpdateStatisticsConfig",
                "{\"leagueId\":" + Run.league.get("leagueId") + ",\"statisticsVersion\":0}", token);
        home.findViewById(R.id.home_bottom_staging_view).performClick();
        staging(home).onRefresh(); // the user pulls the worktable down
        Run.idle(1000);
        click(row(home.findViewById(R.id.renleria_staging_grid_recycler), "模拟比赛"));
        click(dialogView(R.id.pop_tv_statistics));
        Activity setting = Run.next(10);
        // starters: three of each team
        for (int tab = 1; tab <= 2; tab++) {
            setting.findViewById(tab == 1 ? R.id.id_tab2_lay : R.id.id_tab3_lay).performClick();
            Run.idle(300);
            System.out.println("DBG tab fds " + new java.io.File("/proc/self/fd").list().length + " windows " + android.view.WindowManagerGlobal.getInstance().getViewRootNames().length);
            RecyclerView players = ((ScheduleTeamFragment) fragments(setting).get(tab)).setRecyclerview;
            for (int i = 1; i <= 3; i++) click(holder(players, i).itemView.findViewById(R.id.cb_is_first));
        }
        click(setting.findViewById(R.id.start_live));
        Activity game = Run.next(10);
        // the first game shows the guide, then the start, then the jump ball: home has the ball
        click(dialogView(R.id.dialog_game_guide_close));
        click(dialogView(R.id.pop_tv_start));
        click(dialogView(R.id.hometeam_jumped));
        // home 库里 makes a three and a free throw, away 詹姆斯 a two and a foul
        score(game, R.id.recycler_home_pss, "库里", "y3");
        score(game, R.id.recycler_away_pss, "詹姆斯", "y");
        score(game, R.id.recycler_home_pss, "库里", "y1");
        score(game, R.id.recycler_away_pss, "詹姆斯", "p1");
        Run.idle(1000);
        System.out.println("J54 " + Screen.text(game));
        PlayerStatistics curry = MatchBiz.playerStatisticsDao.load(-15L);
        PlayerStatistics james = MatchBiz.playerStatisticsDao.load(-20L);
        System.out.println("J54 curry " + curry.getScore() + " y3 " + curry.getY3() + " y1 " + curry.getY1() + " james " + james.getScore() + " p " + james.getP());
        assertEquals("4", ((TextView) game.findViewById(R.id.tv_score_home)).getText().toString());
        assertEquals("2", ((TextView) game.findViewById(R.id.tv_score_away)).getText().toString());
        assertEquals(4, (int) curry.getScore());
        assertEquals(1, (int) james.getP());
    }

    // ---- helpers: what a user taps

    /** Taps the player, then the action of the panel (simple statistics). */
    private static void score(Activity game, int team, String player, String action) {
        click(tappable(find(game.findViewById(team), player)));
        RecyclerView panel = game.findViewById(R.id.panel_action_recycler);
        int i = java.util.Arrays.asList(MatchAction.SIMPLE_ACTIONS).indexOf(action);
        click(tappable(holder(panel, i).itemView));
    }

    /** The view the user taps for what the given view shows: it or a view in it that takes taps, else the nearest around it. */
    private static View tappable(View v) {
        View below = tappableBelow(v);
        if (below != null) return below;
        for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
            if (p.hasOnClickListeners()) return p;
        }
        return null;
    }

    private static View tappableBelow(View v) {
        if (v.hasOnClickListeners()) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View c = tappableBelow(((ViewGroup) v).getChildAt(i));
                if (c != null) return c;
            }
        }
        return null;
    }

    /** The text view showing the text, below the given view (lists laid out first). */
    private static TextView find(View root, String text) {
        if (root instanceof RecyclerView) layout(root);
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView t = find(((ViewGroup) root).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    private static String fdKinds() {
        java.util.Map<String, Integer> m = new java.util.TreeMap<>();
        for (String f : new java.io.File("/proc/self/fd").list()) {
            try {
                String t = java.nio.file.Files.readSymbolicLink(java.nio.file.Paths.get("/proc/self/fd/" + f)).toString().replaceAll("[0-9]+", "#");
                m.merge(t, 1, Integer::sum);
            } catch (Exception e) {
            }
        }
        StringBuilder b = new StringBuilder();
        for (java.util.Map.Entry<String, Integer> e : m.entrySet()) if (e.getValue() > 20) b.append(e).append(' ');
        return b.toString();
    }

    private static java.util.List<Fragment> fragments(Activity a) {
        return ((FragmentActivity) a).getSupportFragmentManager().getFragments();
    }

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
        System.out.println("DBG fds " + new java.io.File("/proc/self/fd").list().length + " threads " + Thread.activeCount() + " windows " + android.view.WindowManagerGlobal.getInstance().getViewRootNames().length + " after " + v + " kinds " + fdKinds());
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

    /** The list row that shows the text. */
    private static View row(View list, String text) {
        RecyclerView rv = (RecyclerView) list;
        layout(rv);
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (contains(rv.getChildAt(i), text)) return rv.getChildAt(i);
        }
        throw new AssertionError("no row " + text);
    }

    /** The list row at the position, laid out. */
    private static RecyclerView.ViewHolder holder(RecyclerView rv, int position) {
        layout(rv);
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(position);
        assertTrue("no row " + position, h != null);
        return h;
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
