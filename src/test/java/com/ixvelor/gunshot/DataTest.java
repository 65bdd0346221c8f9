/*
 * Runs Data.init against temporary CSV tables under Robolectric and checks what survives between
 * calls through the game's Preferences. setUp writes one-row level and rank tables into a fresh
 * temporary directory and answers every Gdx.files call with a handle under it via a dynamic proxy,
 * so init reads these rather than the real assets. Each test calls init more than once to act as a
 * relaunch.
 */
package com.ixvelor.gunshot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.files.FileHandle;

/** Progress kept in the game's Preferences across launches, read by Data.init as MyGame.create does. */
@RunWith(RobolectricTestRunner.class)
public class DataTest {

    @Before
    public void setUp() throws Exception {
        // A real application is needed so getPreferences works in the tests.
        Gdx.app = Robolectric.buildActivity(AndroidApplication.class).create().get();
        // The level and rank tables Data.init reads, one row each.
        File dir = java.nio.file.Files.createTempDirectory("gunshot").toFile();
        new FileHandle(new File(dir, "data/csv/LevelInfo.csv")).writeString("head\n0,3,100,0,0,25,25,25,25,0,0,25,25,25,25,1000,50,0", false);
        new FileHandle(new File(dir, "data/csv/RankList.csv")).writeString("head\n0,100,1,0", false);
        Gdx.files = (Files) Proxy.newProxyInstance(Files.class.getClassLoader(), new Class<?>[] {Files.class},
                (proxy, method, args) -> new FileHandle(new File(dir, (String) args[0])));
    }

    @Test
    public void loginDaysGrowOncePerCalendarDay() {
        Data.instance.init();
        int days = Data.instance.actual_login_days;
        // A second init on the same day must leave the count unchanged.
        Data.instance.init();
        assertEquals(days, Data.instance.actual_login_days);

        // The last start was yesterday.
        Preferences prefs = Gdx.app.getPreferences("Gun GameData");
        // Decrementing the saved login_day and flushing it lets the next init see a later day, so
        // the count goes from days to days + 1.
        prefs.putLong("login_day", prefs.getLong("login_day") - 1);
        prefs.flush();
        Data.instance.init();
        assertEquals(days + 1, Data.instance.actual_login_days);
    }

    @Test
    public void moreGamesRedPointDoesNotCountAsRated() {
        Data.instance.init();
        // Setting red_point and re-running init checks that it is read back and that isRate stays
        // false, so the two flags are stored apart.
        Data.instance.red_point.set(true);
        Data.instance.init();
        assertTrue(Data.instance.red_point.is());
        assertFalse(Data.instance.isRate.is());
    }
}
