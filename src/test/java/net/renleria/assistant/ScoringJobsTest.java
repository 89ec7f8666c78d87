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
        Activity game = simulatedGame("5VS5");
        // a practice game goes on from the team scores of the last one
        int home = score(game, R.id.tv_score_home), away = score(game, R.id.tv_score_away);
        // home 库里 makes a three and a free throw, away 詹姆斯 a two and a foul
        score(game, R.id.recycler_home_pss, "库里", "y3");
        score(game, R.id.recycler_away_pss, "詹姆斯", "y");
        score(game, R.id.recycler_home_pss, "库里", "y1");
        score(game, R.id.recycler_away_pss, "詹姆斯", "p1");
        Run.idle(500);
        System.out.println("J54 " + Screen.text(game));
        PlayerStatistics curry = MatchBiz.playerStatisticsDao.load(-15L);
        PlayerStatistics james = MatchBiz.playerStatisticsDao.load(-20L);
        assertEquals(home + 4, score(game, R.id.tv_score_home));
        assertEquals(away + 2, score(game, R.id.tv_score_away));
        assertEquals(4, (int) curry.getScore());
        assertEquals(1, (int) curry.getY3());
        assertEquals(1, (int) james.getP());
    }

    /** Points per shot in a 3-a-side game, the team fouls, and taking back the last record. */
    @Test
    public void scoringRules3v3FoulsAndUndo() {
        Activity game = simulatedGame("3VS3");
        int home = score(game, R.id.tv_score_home);
        score(game, R.id.recycler_home_pss, "库里", "y");   // inside the arc: 1
        score(game, R.id.recycler_home_pss, "库里", "y3");  // beyond the arc: 2
        score(game, R.id.recycler_home_pss, "库里", "y1");  // free throw: 1
        score(game, R.id.recycler_away_pss, "詹姆斯", "p1");
        score(game, R.id.recycler_away_pss, "詹姆斯", "p1");
        Run.idle(500);
        assertEquals(home + 4, score(game, R.id.tv_score_home));
        assertEquals(2, (int) MatchBiz.playerStatisticsDao.load(-20L).getP());
        // the last records are taken back one by one: both fouls, then the free throw
        for (int i = 0; i < 3; i++) {
            click(game.findViewById(R.id.ll_record_delete));
            Run.idle(800);
        }
        System.out.println("RULES " + Screen.text(game));
        assertEquals(0, (int) MatchBiz.playerStatisticsDao.load(-20L).getP());
        assertEquals(3, (int) MatchBiz.playerStatisticsDao.load(-15L).getScore());
        assertEquals(home + 3, score(game, R.id.tv_score_home));
    }

    /**
     * Worktable › simulated game › statistics, for a league of the given format whose scoring is
     * the native version; three starters a side; the game started with home on the ball.
     */
    private static Activity simulatedGame(String format) {
        // the back office lists the simulation tool on the worktable
        Run.backend("POST", "/__stub/records/worktable",
                "{\"superiorLabelTitle\":\"赛事工具\",\"icons\":[{\"id\":58,\"title\":\"模拟比赛\"}]}");
        Activity home = Run.home();
        String token = Run.account.get("token").getAsString();
        Run.backend("POST", "/competition-service/league/updateForAssistant",
                "{\"leagueId\":" + Run.league.get("leagueId") + ",\"leagueFormat\":\"" + format + "\"}", token);
        Run.backend("POST", "/competition-service/leagueStatisticsConfig/saveOrUpdateStatisticsConfig",
                "{\"leagueId\":" + Run.league.get("leagueId") + ",\"statisticsVersion\":0}", token);
        home.findViewById(R.id.home_bottom_staging_view).performClick();
        Run.idle(1000);
        click(row(home.findViewById(R.id.renleria_staging_grid_recycler), "模拟比赛"));
        click(dialogView(R.id.pop_tv_statistics));
        Activity setting = Run.next(10);
        for (int tab = 1; tab <= 2; tab++) {
            setting.findViewById(tab == 1 ? R.id.id_tab2_lay : R.id.id_tab3_lay).performClick();
            Run.idle(300);
            RecyclerView players = ((ScheduleTeamFragment) fragments(setting).get(tab)).setRecyclerview;
            for (int i = 1; i <= 3; i++) click(holder(players, i).itemView.findViewById(R.id.cb_is_first));
        }
        click(setting.findViewById(R.id.start_live));
        Activity game = Run.next(10);
        // the first game shows the guide, then the start, then the jump ball
        if (dialogView(R.id.dialog_game_guide_close) != null) click(dialogView(R.id.dialog_game_guide_close));
        click(dialogView(R.id.pop_tv_start));
        click(dialogView(R.id.hometeam_jumped));
        return game;
    }

    private static int score(Activity a, int id) {
        return Integer.parseInt(((TextView) a.findViewById(id)).getText().toString());
    }

    // ---- helpers: what a user taps

    /** Taps the player, then the action of the panel (simple statistics). */
    private static void score(Activity game, int team, String player, String action) {
        click(tappable(find(game.findViewById(team), player)));
        RecyclerView panel = game.findViewById(R.id.panel_action_recycler);
        int i = java.util.Arrays.asList(MatchAction.SIMPLE_ACTIONS).indexOf(action);
        click(tappable(holder(panel, i).itemView));
    }

    private static void click(View v) {
        assertTrue("not shown", v != null);
        v.performClick();
        Run.idle(300);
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

    private static java.util.List<Fragment> fragments(Activity a) {
        return ((FragmentActivity) a).getSupportFragmentManager().getFragments();
    }

    private static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        v.layout(0, 0, 1080, v.getMeasuredHeight());
    }

    /** The list row that shows the text. */
    private static View row(View list, String text) {
        TextView t = find(list, text);
        assertTrue("no row " + text, t != null);
        View r = t;
        while (r.getParent() != list) r = (View) r.getParent();
        return r;
    }

    /** The list row at the position, laid out. */
    private static RecyclerView.ViewHolder holder(RecyclerView rv, int position) {
        layout(rv);
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(position);
        assertTrue("no row " + position, h != null);
        return h;
    }
}
