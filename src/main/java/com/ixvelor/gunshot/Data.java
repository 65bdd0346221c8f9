/*
 * Singleton that holds player progress, settings and unlock flags, backed by two libGDX
 * Preferences stores, plus per-level and rank tables read from CSV files. init must run before any
 * other method, because it opens the stores, reads every value and parses the tables. Some changes
 * are flushed at once: coin changes, video counts, login days and every BooleanPref. The rest stay
 * in memory until save() writes them. Level getters map a stage number onto the level table, and
 * getRankRatio maps a score onto the rank table.
 */
package com.ixvelor.gunshot;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.math.MathUtils;

import java.util.TimeZone;

public class Data {
    public static final Data instance = new Data();

    private Preferences prefs;
    /**
     * A separate store, used only for the firstIn flags.
     */
    private Preferences flurry_prefs;

    public long login_time;
    private int login_days;
    public int actual_login_days;
    private boolean isNewDay;

    private int coin;
    private int cur_knife;
    public BooleanPref[] coin_knifes_unlock;
    public BooleanPref[] video_knifes_unlock;
    private int[] knifes_video_times;
    public BooleanPref[] boss_knifes_unlock;
    private int high_stage;
    private int high_score;
    private boolean musicSwitch;
    private boolean notificationSwitch;
    public int adType;
    public int adBackType;
    public boolean isFirstIn;

    private boolean zhendongSwitch;
    private boolean randomgunSwitch;
    private boolean isAdFree;
    public BooleanPref[]  firstIn;

    /**
     * interruption and revive_times are set to 0 in init and never written to the stores, so they
     * last for one run only.
     */
    private int interruption;
    private int revive_times;

    public BooleanPref isRate;
    public BooleanPref red_point;
    private long receive_time;
    private int receive_num;

    private int total_score;

    private int resurrection;

    private int finish_boss;

    public BooleanPref[][] boxes_opened;

    public BooleanPref[][] achieve_unlocked;

    public BooleanPref isPlayCoinMode;

    private int[] knife_num;
    private float[] original_speed;
    private float[][] coin_pro;
    private float[][] block_pro;
    private float[] shift_time;
    private float[] shift_speed;
    private float[] boss_pro;

    private int[] rank_score;
    private float[] rank_ratio;
    private float[] rank_offest;

    private Data() {

    }

    public void init() {
        prefs = Gdx.app.getPreferences("Gun GameData");
        flurry_prefs = Gdx.app.getPreferences("Gun Flurry");

        coin = prefs.getInteger("coin", 0);
        // The key differs from the field name, and save() writes under the same key.
        cur_knife = prefs.getInteger("cur_knife_new", 0);
        high_stage = prefs.getInteger("high_stage", 0);
        high_score = prefs.getInteger("high_score", 0);
        musicSwitch = prefs.getBoolean("music", true);
        notificationSwitch = prefs.getBoolean("notification", true);
        zhendongSwitch = prefs.getBoolean("zhendong", true);
        randomgunSwitch = prefs.getBoolean("randomgun", false);
        isAdFree = prefs.getBoolean("adfree", false);

        interruption = 0;
        revive_times = 0;

        isRate = new BooleanPref(prefs, "rate");
        red_point = new BooleanPref(prefs, "red_point");

        // There are 500 flags, one key per index, from flurry_first_in_0 to flurry_first_in_499.
        firstIn = new BooleanPref[500];
        for (int i = 0; i < firstIn.length; i++) {
            firstIn[i] = new BooleanPref(flurry_prefs, "flurry_first_in_" + i);
        }

        // With no stored time, the current time is used as the default.
        receive_time = prefs.getLong("receive_time", System.currentTimeMillis());
        receive_num = prefs.getInteger("receive_num", 0);

        knifes_video_times = new int[6];
        for (int i = 0; i < knifes_video_times.length; i++) {
            // Each video unlock starts with 4 remaining views until a count has been stored.
            knifes_video_times[i] = prefs.getInteger("video_times_" + i, 4);
        }

        coin_knifes_unlock = new BooleanPref[12];
        for (int i = 0; i < coin_knifes_unlock.length; i++) {
            coin_knifes_unlock[i] = new BooleanPref(prefs, "coin_knife_unlock_" + i);
        }
        // Index 0 is set and flushed on every init, so the first entry is unlocked after each
        // start.
        coin_knifes_unlock[0].set(true);

        video_knifes_unlock = new BooleanPref[6];
        for (int i = 0; i < video_knifes_unlock.length; i++) {
            video_knifes_unlock[i] = new BooleanPref(prefs, "video_knife_unlock_" + i);
        }

        boss_knifes_unlock = new BooleanPref[6];
        for (int i = 0; i < boss_knifes_unlock.length; i++) {
            boss_knifes_unlock[i] = new BooleanPref(prefs, "boss_knife_unlock_" + i);
        }

        adType = 0;
        adBackType = 0;
        isFirstIn = true;

        login_days = prefs.getInteger("login_days", 0);
        isNewDay = false;

        // Counted once per calendar day (local time), however often the game starts that day.
        login_time = System.currentTimeMillis();
        // Adding the zone offset before dividing by 86,400,000 ms turns UTC time into a local day
        // number. With an offset of 28,800,000 ms, 940,000,000 ms gives day 10 without the offset,
        // but (940,000,000 + 28,800,000) / 86,400,000 = 11 with it.
        long today = (login_time + TimeZone.getDefault().getOffset(login_time)) / 86400000L;
        actual_login_days = prefs.getInteger("actual_login_days", 0);
        // A missing stored day reads as 0, so the first run counts as a new day.
        if (prefs.getLong("login_day", 0) != today) {
            actual_login_days++;
            prefs.putInteger("actual_login_days", actual_login_days);
            prefs.putLong("login_day", today);
            prefs.flush();
        }

        total_score = prefs.getInteger("total_score", 0);
        resurrection = prefs.getInteger("resurrection", 0);
        finish_boss = prefs.getInteger("finish_boss", 0);

        //初始化boxes_opened
        boxes_opened = new BooleanPref[4][9];
        achieve_unlocked = new BooleanPref[4][9];
        for (int i = 0; i < boxes_opened.length; i++) {
            for(int j = 0; j< boxes_opened[i].length; j++){
                // Keys join i and j with no separator, so i=2, j=7 gives boxes_opened27; keys stay
                // unique while both indices are single digits, as in this 4 by 9 grid.
                boxes_opened[i][j] = new BooleanPref(prefs, "boxes_opened"+i+j);
                achieve_unlocked[i][j] = new BooleanPref(prefs, "achieve_opened"+i+j);
            }
        }

        isPlayCoinMode = new BooleanPref(prefs, "CoinMode");

        initCSV();
    }

    /**
     * Row 0 of each file is a header and is skipped, so each array holds one entry per data row.
     * Quotes are removed before splitting on commas, so a field cannot itself contain a comma.
     * LevelInfo columns read: 1 knife count, 2 speed, 5 to 8 coin probabilities, 11 to 14 block
     * probabilities, 15 shift time, 16 shift speed, 17 boss probability; all other columns are
     * ignored.
     */
    private void initCSV() {
        FileHandle fh = Gdx.files.internal("data/csv/LevelInfo.csv");
        String csv = fh.readString();
        // String.split drops trailing empty strings, so a final newline does not add a row.
        String[] rows = csv.split("\n");
        knife_num = new int[rows.length - 1];
        original_speed = new float[rows.length - 1];
        coin_pro = new float[rows.length - 1][4];
        block_pro = new float[rows.length - 1][4];
        shift_time = new float[rows.length - 1];
        shift_speed = new float[rows.length - 1];
        boss_pro = new float[rows.length - 1];
        for (int i = 1; i < rows.length; i++) {
            String row = rows[i].replace("\"", "");
            knife_num[i - 1] = Integer.valueOf(row.split(",")[1]);
            original_speed[i - 1] = Float.valueOf(row.split(",")[2]);
            // j runs from 0 to 3, the inner length of both probability arrays.
            for (int j = 0; j < coin_pro[i - 1].length; j++) {
                coin_pro[i - 1][j] = Float.valueOf(row.split(",")[j + 5]);
                block_pro[i - 1][j] = Float.valueOf(row.split(",")[j + 11]);
            }
            shift_time[i - 1] = Float.valueOf(row.split(",")[15]);
            shift_speed[i - 1] = Float.valueOf(row.split(",")[16]);
            boss_pro[i - 1] = Float.valueOf(row.split(",")[17]);
        }

        // RankList columns read: 1 score threshold, 2 ratio, 3 offset; getRankRatio's search
        // depends on the row order.
        fh = Gdx.files.internal("data/csv/RankList.csv");
        csv = fh.readString();
        rows = csv.split("\n");
        rank_score = new int[rows.length - 1];
        rank_ratio = new float[rows.length - 1];
        rank_offest = new float[rows.length - 1];
        for (int i = 1; i < rows.length; i++) {
            String row = rows[i].replace("\"", "");
            rank_score[i - 1] = Integer.valueOf(row.split(",")[1]);
            rank_ratio[i - 1] = Float.valueOf(row.split(",")[2]);
            rank_offest[i - 1] = Float.valueOf(row.split(",")[3]);
        }
    }

    public int getCoinNum() {
        return  coin;
    }

    /**
     * Takes the coins only when the balance covers num and stores the new balance at once;
     * otherwise it returns false and leaves the balance unchanged.
     */
    public boolean spendCoin(int num) {
        if (coin >= num) {
            coin -= num;
            prefs.putInteger("coin", coin);
            prefs.flush();
            return true;
        }
        else
            return false;
    }

    public void addCoinNum(int num) {
        coin+= num;

        prefs.putInteger("coin", coin);
        prefs.flush();
    }

    public int getCurKnife() {
        return cur_knife;
    }

    public void setCurKnife(int knife) {
        cur_knife = knife;
    }

    public int getHighStage() {
        return high_stage;
    }

    /**
     * Only raises the record; the new value is stored by save().
     */
    public void setHighStage(int stage) {
        if (stage > high_stage) {
            high_stage = stage;
        }
    }

    public int getHighScore() {
        return high_score;
    }

    public void setHighScore(int score) {
        if (score > high_score) {
            high_score = score;
        }
    }

    public boolean isMusicOn() {
        return musicSwitch;
    }

    /**
     * AudioManager reads this switch, so it refreshes its volumes right away; the switch itself is
     * stored by save().
     */
    public void changeMusicSwitch() {
        musicSwitch = !musicSwitch;
        AudioManager.instance.updateVolume();
    }

    public boolean isNotificationOn() {
        return notificationSwitch;
    }

    public void changeNotificationSwitch() {
        notificationSwitch = !notificationSwitch;
    }

    public boolean isZhendongOn() {
        return zhendongSwitch;
    }

    public void changeZhendongSwitch() {
        zhendongSwitch = !zhendongSwitch;
    }

    public boolean isRandomgunOn() {
        return randomgunSwitch;
    }

    public void changeRandomgunSwitch() {
        randomgunSwitch = !randomgunSwitch;
    }

    public boolean isAdFree() {
        return isAdFree;
    }

    public int getInterrupt() {
        return interruption;
    }

    public void addInterrupt() {
        interruption ++;
    }

    public int getReviveTimes() {
        return revive_times;
    }

    public void addReviveTimes() {
        // At most 4 revives are counted between resets.
        if (revive_times < 4) {
            revive_times++;
        }
    }

    public void resetReviveTimes() {
        revive_times = 0;
    }

    public long getReceiveTime() {
        return receive_time;
    }

    public void setReceiveTime(long receive_time) {
        this.receive_time = receive_time;
    }

    public int getReceiveNum() {
        return receive_num;
    }

    public void addReceiveNum() {
        receive_num++;
    }

    public int getKnifeVideoTimes(int i) {
        return knifes_video_times[i];
    }

    /**
     * The count stops at 0, and it is stored even when it did not change.
     */
    public void subKnifeVideoTimes(int i) {
        if (knifes_video_times[i] > 0) knifes_video_times[i]--;
        prefs.putInteger("video_times_" + i, knifes_video_times[i]);
        prefs.flush();
    }

    public int getTotalScore() {
        return total_score;
    }

    public void addTotalScore(int score) {
        total_score += score;
    }

    public int getResurrection() {
        return resurrection;
    }

    public void addResurrection() {
        resurrection++;
    }

    public int getFinishBoss() {
        return finish_boss;
    }

    public void addFinishBoss() {
        finish_boss++;
    }

    /**
     * Stages wrap over 80 rows: stage 1 reads row 0, stage 80 reads row 79, stage 81 reads row 0
     * again and stage 85 reads row 4. The table needs at least 80 data rows, and a stage of 0 or
     * below gives a negative index and throws.
     */
    public int getKnifeNum(int stage) {
        return knife_num[(stage - 1) % 80];
    }

    public float getSpeed(int stage) {
        return original_speed[(stage - 1) % 80];
    }

    public float[] getBlockProp(int stage) {
        return block_pro[(stage - 1) % 80];
    }

    public float[] getCoinProp(int stage) {
        return coin_pro[(stage - 1) % 80];
    }

    public float getShiftTime(int stage) {
        return shift_time[(stage - 1) % 80];
    }

    public float getShiftSpeed(int stage) {
        return shift_speed[(stage - 1) % 80];
    }

    public float getBossPro(int stage) {
        return boss_pro[(stage - 1) % 80];
    }

    /**
     * Binary search over rank_score in descending order, returning the row whose threshold the
     * score first reaches. Example: [1000,500,200,0] with score 300 gives row 2. The search ends
     * with the score between rows l and r; r is taken unless the score reaches row l. An empty
     * table throws. The result is random in [ratio, ratio + offset].
     */
    public float getRankRatio(int score) {
        int l = 0, r = rank_score.length - 1;
        // The loop ends when l and r are equal or adjacent; a one-row table starts with l = r = 0
        // and skips it.
        while (l != r && l != r - 1) {
            int m = (l + r) / 2;
            // Only a score strictly above the middle threshold moves r, and a tie moves l: score
            // 500 on [1000,500,200,0] ends on row 1.
            if (score > rank_score[m]) {
                r = m;
            }
            else {
                l = m;
            }
        }
        // A score above every threshold stops with l=0, r=1 and keeps row 0; for 1500 on
        // [1000,500,200,0] the result comes from row 0.
        if (score < rank_score[l]) {
            l = r;
        }
        return MathUtils.random(rank_ratio[l], rank_ratio[l] + rank_offest[l]);
    }

    public int getLoginDays() {
        return login_days;
    }

    /**
     * Only a larger count marks a new day. It sets isNewDay, turns on coin mode and stores the
     * count at once; setNewDay clears both flags.
     */
    public void setLoginDays(int num) {
        if (login_days < num) {
            isNewDay = true;
            isPlayCoinMode.set(true);
            login_days = num;
            prefs.putInteger("login_days", login_days);
            prefs.flush();
        }
    }

    public boolean isNewDay() {
        return isNewDay;
    }

    public void setNewDay() {
        isNewDay = false;
        isPlayCoinMode.set(false);
    }

    /**
     * Writes the fields that are not flushed when they change. BooleanPref flags, video counts and
     * actual_login_days are stored elsewhere and are not written here.
     */
    public void save() {
        prefs.putInteger("coin", coin);
        prefs.putInteger("cur_knife_new", cur_knife);
        prefs.putInteger("high_score", high_score);
        prefs.putInteger("high_stage", high_stage);
        prefs.putBoolean("music", musicSwitch);
        prefs.putBoolean("notification", notificationSwitch);
        prefs.putBoolean("zhendong", zhendongSwitch);
        prefs.putBoolean("randomgun", randomgunSwitch);
        prefs.putLong("receive_time", receive_time);
        prefs.putInteger("receive_num", receive_num);
        prefs.putInteger("login_days", login_days);
        prefs.putInteger("total_score", total_score);
        prefs.putInteger("resurrection", resurrection);
        prefs.putInteger("finish_boss", finish_boss);

        prefs.flush();

    }

    /**
     * A boolean backed by one preference key: it is read once when built, and every set writes and
     * flushes that key. It is declared non-static, so each instance belongs to a Data object.
     */
    public class BooleanPref{
        private boolean is;
        private Preferences pref;
        private String key;

        public BooleanPref(Preferences pref, String key){
            this(pref, key, false);
        }

        public BooleanPref(Preferences pref, String key, boolean defaultValue){
            this.pref = pref;
            this.key = key;
            is = pref.getBoolean(key, defaultValue);
        }

        public boolean is(){
            return is;
        }

        public void set(boolean is){
            this.is = is;
            pref.putBoolean(this.key, is);
            pref.flush();
        }
    }


}
