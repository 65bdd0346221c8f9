package com.ixvelor.gunshot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.lang.reflect.Proxy;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.files.FileHandle;

/** Rules of Data over the game's own tables: the rank from RankList.csv, the replay count. */
@RunWith(RobolectricTestRunner.class)
public class DataRulesTest {

    @Before
    public void setUp() {
        Gdx.app = Robolectric.buildActivity(AndroidApplication.class).create().get();
        Gdx.files = (Files) Proxy.newProxyInstance(Files.class.getClassLoader(), new Class<?>[] {Files.class},
                (proxy, method, args) -> new FileHandle(new File("src/main/assets", (String) args[0])));
        Data.instance.init();
    }

    /** A score ranks with the highest RankList score it reaches: ratio plus up to offset, in %. */
    @Test
    public void rankComesFromTheHighestListedScoreReached() {
        assertRank(45, 62, 300);
        assertRank(45, 62, 499);
        assertRank(0, 5, 34);
        assertRank(99, 99.9f, 5000);
    }

    /** The replay price 100 * 2^n stops growing at n = 4 (1600 coins). */
    @Test
    public void replayCountStopsAtFour() {
        for (int i = 0; i < 6; i++)
            Data.instance.addReviveTimes();
        assertEquals(4, Data.instance.getReviveTimes());
    }

    private static void assertRank(float low, float high, int score) {
        for (int i = 0; i < 20; i++) {
            float rank = Data.instance.getRankRatio(score);
            assertTrue(score + " ranks " + rank, rank >= low && rank <= high);
        }
    }
}
