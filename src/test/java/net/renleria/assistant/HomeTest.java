package net.renleria.assistant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class HomeTest {

    /** A signed-in start: the home screen, its worktable loaded with the league, and no error shown. */
    @Test
    public void returningUserGoesStraightHome() {
        Activity home = Run.home();
        TextView league = home.findViewById(R.id.home_staging_league_name);
        for (int wait = 0; wait < 50 && league.getText().length() == 0; wait++) Run.idle(100);
        System.out.println(Screen.text(home));
        assertEquals("HomeActivity", home.getClass().getSimpleName());
        assertEquals("City League", league.getText().toString());
        assertFalse(ShadowToast.showedToast(home.getString(R.string.data_error_try)));
    }

    /** Leaving home while the user tab's pulled profile is on its way: home closes, its reply comes after and the app goes on. */
    @Test
    public void profileReplyAfterLeavingHomeIsDropped() {
        Run.home();
        org.robolectric.android.controller.ActivityController<net.renleria.assistant.activity.HomeActivity> controller =
                org.robolectric.Robolectric.buildActivity(net.renleria.assistant.activity.HomeActivity.class).setup();
        Run.idle(1000);
        controller.get().findViewById(R.id.home_bottom_user_view).performClick();
        Run.idle(1000);
        for (androidx.fragment.app.Fragment tab : controller.get().getSupportFragmentManager().getFragments()) {
            if (tab instanceof net.renleria.assistant.fragment.HomeUserFragment) ((net.renleria.assistant.fragment.HomeUserFragment) tab).notifyFragmentRefresh();
        }
        controller.pause().stop().destroy();
        Run.idle(1000);
        assertFalse(ShadowToast.showedToast(controller.get().getString(R.string.data_error_try)));
    }

    /** Leaving the service page while its services are on their way: the reply comes after the page is gone and is not taken in. */
    @Test
    public void serverReplyAfterLeavingIsDropped() {
        Run.home();
        Run.backend("POST", "/__stub/records/serverInfo", "{\"name\":\"服务商入驻\",\"content\":\"join.example\"}");
        org.robolectric.android.controller.ActivityController<androidx.fragment.app.FragmentActivity> controller =
                org.robolectric.Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup();
        net.renleria.assistant.fragment.HomeServerFragment server = net.renleria.assistant.fragment.HomeServerFragment.newInstance();
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, server).commitNow();
        server.loadServers();
        controller.pause().stop().destroy();
        Run.idle(1000);
        assertEquals(null, server.joinInfo);
    }

    /** Leaving the match page while its match types are on their way: the page closes, and the reply that comes after is not taken in. */
    @Test
    public void matchPageLeftBeforeItsTypesCome() {
        Run.home();
        org.robolectric.android.controller.ActivityController<androidx.fragment.app.FragmentActivity> controller =
                org.robolectric.Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup();
        Run.backend("POST", "/__stub/records/season", "{\"projectName\":\"U12\",\"competitionSeasonId\":"
                + net.renleria.assistant.utils.AssistantSharedPreferenceUtils.getCompSeasonId(controller.get()) + "}");
        net.renleria.assistant.fragment.HomeMatchFragment match = net.renleria.assistant.fragment.HomeMatchFragment.newInstance();
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, match).commitNow();
        controller.pause().stop().destroy();
        Run.idle(1000);
        org.junit.Assert.assertNull(org.robolectric.util.ReflectionHelpers.getField(match, "matchTypes"));
    }
}
