/*
 * Android activity that hosts the libGDX game. onCreate resets the shared static flags, creates
 * the alarm helper, reads the ads setting and starts ShootBubbleGame through initialize. Other
 * code talks to it through its static fields and through handler messages that open the more-games
 * screen, toggle the ads flag, log ad events or open the store page. Resuming removes every
 * scheduled alarm event; destroying with exit_application set disposes both asset managers and
 * ends the process.
 */
package com.zenvonia.shootbubble;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.widget.Toast;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.zenvonia.shootbubble.flurry.FlurryManager;
import com.zenvonia.shootbubble.notification.AlarmManagerHelper;
import com.zenvonia.shootbubble.shared.SharedPreferenceObject;
import com.zenvonia.shootbubble.utils.LogUtils;
import com.ixvelor.gunshot.GunShotActivity;

public class ShootBubbleActivity extends AndroidApplication {
	/**
	 * These statics live as long as the process and so outlast an activity instance;
	 * InitGameParams resets them on each onCreate.
	 */
	public static Activity currentActivity;
	public static int current_screen_index = -1;	//屏幕index
	public static boolean has_show = false;			//是否已经展示了
	public static boolean exit_application = false; 
	public static boolean window_focus_changed  = false;
    public static boolean is_ads_show = false;
    public boolean first_loading = true;	
	private ShootBubbleGame game;
	private AlarmManagerHelper alarmManagerHelper;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);	
        InitGameParams();
        
        createAlarmManagerHelper();
        SharedPreferenceObject.ReadFullAds();
        game = new ShootBubbleGame();
        // The game holds this activity so it can reach the handler and activity methods.
        game.setActivity(this);
        initialize(game, false);
    }
	
	public void createAlarmManagerHelper()
	{
		alarmManagerHelper = new AlarmManagerHelper(ShootBubbleActivity.this);
	}
	
	public void InitGameParams()
	{
		currentActivity = this;				//当前activity
		first_loading = true;
		has_show = false;					//是否已经展示
	    exit_application = false; 
	    window_focus_changed  = false;
        is_ads_show = false;
		current_screen_index = -1;
	}
	
	//显示更多游戏
	public void ShowMoreGame()
	{
	  startActivity(new Intent(this, GunShotActivity.class));
	}
	
	/**
	 * The handler binds to the thread that builds the activity, so game-thread code can post what
	 * codes (4, 5, 6, 7, 1000, 1001) to run UI work there.
	 */
	public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
        	switch (msg.what) {
        	case 4:
        		//显示更多的游戏。
        		ShowMoreGame();
        		break;
            case 5: //显示广告
            	// The ads flag is raised only when adsShow is 0, while message 6 always clears it.
            	if(SharedPreferenceObject.adsShow == 0)
            	{
            		is_ads_show = true;
            		LogUtils.log("ads show");
            	}
                break;
            case 6: //隐藏广告
            	is_ads_show = false;
            	 LogUtils.log("ads hide");
                break;
            case 7:
            	{
            		PlatformRate();
            	}
            	break;
            case 1000: // 全屏插屏广告显示成功后的回调
            	if(SharedPreferenceObject.adsShow == 0)
            	{
            		FlurryManager.getInstance().extraEvent(FlurryManager.ExtraType.AdsShow);
            		LogUtils.log("full ads show");
            	}
                break;
            case 1001: // 全屏插屏广告关闭后的回调
            	LogUtils.log("full ads hide");
                break;
            }
        };
	};
	
	public void PlatformRate()
	{
		try
		{
	    	// Builds a store URI from this app's package name; if no app can open it the exception
	    	// is caught and a short toast is shown.
	    	Uri uri = Uri.parse("market://details?id=" + getPackageName());
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			currentActivity.startActivity(intent);
		}catch(Exception e)
		{
			Toast.makeText(currentActivity.getBaseContext(), "Open Android Market Failed ... ", Toast.LENGTH_SHORT).show();
		    e.printStackTrace();
		}
	}
	
	@Override
	protected void onDestroy() {
	   // System.exit ends the process after disposal, so in that path super.onDestroy is never
	   // reached.
	   if(exit_application)
	   {
		   DisposeAssetManager();
		   System.exit(0);
	   }
       super.onDestroy();
	}
	
	/**
	 * 回收引用内存
	 */
	public void DisposeAssetManager()
	{
		if(ShootBubbleGame.loadingScreen != null && 
				ShootBubbleGame.loadingScreen.GetAssetsManager() != null)
		{
			ShootBubbleGame.loadingScreen.GetAssetsManager().dispose();
		}
		
		if(ShootBubbleGame.loadingToGameScreen != null && 
				ShootBubbleGame.loadingToGameScreen.GetAssetsManager() != null)
		{
			ShootBubbleGame.loadingToGameScreen.GetAssetsManager().dispose();
		}
	}
	
	/**
	 * 加入提醒
	 */
	public void addEvent(long time,String title,String text)
	{
		// alarmManagerHelper is created in onCreate, so this must be called after onCreate.
		alarmManagerHelper.addEvent(time, title, text);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}
	
	@Override
	protected void onResume() {
		if(alarmManagerHelper != null)
		{
			// Pending reminders are cleared whenever the activity comes back to the foreground.
			alarmManagerHelper.removeAllEvent();
		}
		super.onResume();		
	}

	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		if(hasFocus)
		  {
		     // The flag always mirrors the current window focus.
		     window_focus_changed = true;
		  }else
		  {
			  window_focus_changed = false;
		  }
		super.onWindowFocusChanged(hasFocus);
	}
	
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {    
        return super.onKeyDown(keyCode, event);
    }
    
    @Override
    protected void onStart()
    {
    	super.onStart();
    }
    
    @Override
    protected void onStop()
    {
    	super.onStop();
    }	
}
