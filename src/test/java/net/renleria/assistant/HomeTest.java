package net.renleria.assistant;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class HomeTest {

    @Test
    public void returningUserGoesStraightHome() {
        Activity home = Run.home();
        System.out.println(Screen.text(home));
        assertEquals("HomeActivity", home.getClass().getSimpleName());
    }
}
