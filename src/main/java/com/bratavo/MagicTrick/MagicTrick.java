/*
 * Runs a three-step screen sequence (first, task, result) with a randomly chosen image pair, and
 * shows a banner area that switches between a MobFox view and an AdMob view inside a ViewFlipper.
 * A background thread with its own Looper handles REFRESH_AD messages by asking the MobFox view
 * for its next ad. When MobFox reports no ad or a failure, the AdMob view is asked to load. An
 * AdMob result, or a load that throws, queues another MobFox refresh after REFRESH_INTERVAL.
 * onResume starts an immediate refresh, onPause drops pending ones, and onDestroy quits the
 * looper.
 */
package com.bratavo.MagicTrick;

import android.app.Activity;
import android.os.Bundle;
import android.os.ConditionVariable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.mobfox.sdk.BannerListener;
import com.mobfox.sdk.MobFoxView;
import com.mobfox.sdk.Mode;
import com.mobfox.sdk.RequestException;

import java.util.Random;

public class MagicTrick extends Activity implements BannerListener, AdListener
{
	private static final String MOBFOX_PUBLISHER_ID = "YOUR_MOBFOX_PUBLISHER_ID";
	private static final String ADMOB_PUBLISHER_ID = "YOUR_ADMOB_PUBLISHER_ID";

	/**
	 * Message code that the refresh thread's handler turns into a MobFox load; all other codes are
	 * ignored.
	 */
	private static final int REFRESH_AD = 101;
	/**
	 * Delay in milliseconds before the next MobFox refresh, so 12000 means the next attempt comes
	 * 12 seconds after an AdMob result.
	 */
	private static final long REFRESH_INTERVAL = 12000;

	private MobFoxView mobfoxView;
	private AdView adMobView;
	private AdRequest adMobRequest;

	private ViewFlipper viewFlipper;
	private RelativeLayout layout;

	private Looper refreshLooper;
	// Set on the refresh thread and nulled by onDestroy; callbacks that may run on other threads
	// read it once into a local.
	private volatile Handler refreshHandler;
	
	/**
	 * Step panels: viewTask, viewResult and retry switch which of them is visible.
	 */
	RelativeLayout _First;
	RelativeLayout _Task;
	RelativeLayout _Result;
	ImageView _Image;
	ImageView _Image2;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		
		_First = findViewById(R.id.LayoutFirst);
		_Task = findViewById(R.id.LayoutRun);
		_Result = findViewById( R.id.LayoutResult );
		_Image = findViewById( R.id.ImageView1 );
		_Image2 = findViewById( R.id.ImageView2 );
		
		// setimage writes into _Image and _Image2, so it has to run after the lookups above.
		setimage();
		
		// create mobfox banner
		boolean includeLocation = false;
		boolean enableAnimation = true;
		mobfoxView = new MobFoxView(this, MOBFOX_PUBLISHER_ID, Mode.LIVE, includeLocation, enableAnimation);		
		mobfoxView.setBannerListener(this);

		// create admob banner
		adMobView = new AdView(this, AdSize.BANNER, ADMOB_PUBLISHER_ID);
		adMobView.setAdListener(this);
		adMobRequest = buildAdMobRequest();

		// stop flipping instead of crashing when detaching throws IllegalArgumentException
		viewFlipper = new ViewFlipper(this) {

		    protected void onDetachedFromWindow() {
		    	try {
				    super.onDetachedFromWindow();
		    	} catch (IllegalArgumentException e) {
		    		stopFlipping();
		    	}
		    }
		};
		// Child order is relied on later: index 0 is the MobFox banner and index 1 the AdMob
		// banner, matching the setDisplayedChild calls in the listener callbacks.
		viewFlipper.addView(mobfoxView);
		viewFlipper.addView(adMobView);

		if (enableAnimation) {
	        // slideIn moves the view from one parent height below its place (y +1.0) to its place,
	        // and slideOut moves it from its place to one parent height above (y -1.0); for a
	        // 50-pixel-high parent each travels 50 pixels over 1000 ms.
	        Animation slideIn = new TranslateAnimation(
	                Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, +1.0f, Animation.RELATIVE_TO_PARENT, 0);
	        slideIn.setDuration(1000);
	        Animation slideOut = new TranslateAnimation(
	                Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, -1.0f);
	        slideOut.setDuration(1000);
	        
	        viewFlipper.setInAnimation(slideIn);
	        viewFlipper.setOutAnimation(slideOut);
			viewFlipper.setAnimateFirstView(true);
		}
		
		layout = findViewById(R.id.mobfoxContent);
	    layout.addView(viewFlipper);	    
	    
	    //start refresh thread
		final ConditionVariable refreshReady = new ConditionVariable();
		new Thread()
		{
			public void run()
			{
				Looper.prepare();
				// The looper and handler are created on this thread; onCreate waits until both are
				// set, so the first onResume queues a refresh.
				refreshLooper = Looper.myLooper();
				refreshHandler = new Handler(refreshLooper)
				{
					public void handleMessage(Message msg)
					{
						switch (msg.what)
						{
						case REFRESH_AD:
							// Runs on the refresh thread, not the UI thread; the outcome comes
							// back through the BannerListener callbacks below.
							mobfoxView.loadNextAd();
							break;
						default:
							break;
						}
					}
				};
				refreshReady.open();

				// Processes messages until onDestroy calls quit on this looper.
				Looper.loop();
			}
		}.start();
		refreshReady.block();
	}

    public AdRequest buildAdMobRequest()
    {
        AdRequest result = new AdRequest();

    	result.addKeyword("game");
    	
    	// Asks AdMob for live ads rather than test ads.
    	result.setTesting(false);

        return result;
    }

    protected void onPause()
    {
    	super.onPause();
    	// The handler is null once onDestroy has run.
    	if (refreshHandler != null) {
    		refreshHandler.removeMessages(REFRESH_AD);
    	}

    	if (adMobView != null) {
    		adMobView.stopLoading();
    	}
    	mobfoxView.pause();
    }

    protected void onResume()
    {
    	super.onResume();
    	if (refreshHandler != null) {
	    	// Removing first keeps a resume from leaving two refreshes queued before the immediate
	    	// one.
	    	refreshHandler.removeMessages(REFRESH_AD);
	    	refreshHandler.sendEmptyMessage(REFRESH_AD);
    	}
    }

    protected void onDestroy()
    {
    	super.onDestroy();
    	// Quitting ends Looper.loop so the refresh thread can finish; nulling the fields makes
    	// callbacks that arrive later skip rescheduling.
    	if (refreshLooper != null) {
    		refreshLooper.quit();
    		refreshLooper = null;
    		refreshHandler = null;
    	}
    }
	
	public void bannerLoadSucceeded()
	{
		runOnUiThread(new Runnable(){
			public void run()
			{
		    	// Moves to child 0, the MobFox banner, only when another child is showing.
		    	if (viewFlipper.getCurrentView() != mobfoxView)
		    		viewFlipper.setDisplayedChild(0);				
			}
		});
	}

	public void noAdFound()
	{
		runOnUiThread(new Runnable(){
			public void run()
			{
			}
		});

		try {			
			// The AdMob outcome arrives in onReceiveAd or onFailedToReceiveAd, and both of those
			// queue the next MobFox refresh; if loadAd throws, the catch queues it instead.
			adMobView.loadAd(adMobRequest);
		} catch (Exception e) {
			Handler handler = refreshHandler;
			if (handler != null) {
				handler.sendEmptyMessageDelayed(REFRESH_AD, REFRESH_INTERVAL);
    		}
		}
	}

	public void bannerLoadFailed(RequestException exception)
	{
		runOnUiThread(new Runnable(){
			public void run()
			{
			}
		});

		try {			
			// Same fallback as noAdFound: hand over to AdMob, or retry MobFox after the interval
			// if the load throws.
			adMobView.loadAd(adMobRequest);
		} catch (Exception e) {
    		Handler handler = refreshHandler;
    		if (handler != null) {
    			handler.sendEmptyMessageDelayed(REFRESH_AD, REFRESH_INTERVAL);
    		}
		}
	}

	public void onReceiveAd(Ad ad)
	{
		runOnUiThread(new Runnable(){
			public void run()
			{
		    	// Moves to child 1, the AdMob banner, only when another child is showing.
		    	if (viewFlipper.getCurrentView() != adMobView)
		    		viewFlipper.setDisplayedChild(1);				
			}
		});

		// For example, an AdMob ad received at time t leads to the next MobFox attempt at t plus
		// 12 seconds.
		Handler handler = refreshHandler;
		if (handler != null) {
			handler.sendEmptyMessageDelayed(REFRESH_AD, REFRESH_INTERVAL);
    	}
	}
	
	public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode errorCode)
	{
		runOnUiThread(new Runnable(){
			public void run()
			{
			}
		});
		
		Handler handler = refreshHandler;
		if (handler != null) {
			handler.sendEmptyMessageDelayed(REFRESH_AD, REFRESH_INTERVAL);
    	}
	}
	
	public void onDismissScreen(Ad ad)
	{
	}

	public void onLeaveApplication(Ad ad)
	{
	}

	public void onPresentScreen(Ad ad)
	{
	}
	
	/**
	 * nextInt(6) returns 0 to 5, and each value picks one drawable pair; for example, 3 shows
	 * seven in _Image and eight in _Image2.
	 */
	public void setimage(){
		Random generator = new Random();
			
		int number = generator.nextInt(6);
		
		switch(number)
		{
		case 0:
			_Image.setImageResource(R.drawable.first);
			_Image2.setImageResource(R.drawable.second);
			break;
			
		case 1:
			_Image.setImageResource(R.drawable.third);
			_Image2.setImageResource(R.drawable.fourth);
			break;
			
		case 2:
			_Image.setImageResource(R.drawable.fifth);
			_Image2.setImageResource(R.drawable.sixth);
			break;
			
		case 3:
			_Image.setImageResource(R.drawable.seven);
			_Image2.setImageResource(R.drawable.eight);
			break;
			
		case 4:
			_Image.setImageResource(R.drawable.nine);
			_Image2.setImageResource(R.drawable.ten);
			break;
			
		case 5:
			_Image.setImageResource(R.drawable.eleven);
			_Image2.setImageResource(R.drawable.twelve);
			break;
		}
		
	}
	/**
	 * Moves from the first step to the task step; viewResult then moves on to the result step.
	 */
	public void viewTask(View view)
	{
		_First.setVisibility(View.INVISIBLE);
		_Task.setVisibility(View.VISIBLE);
	}
	
	public void viewResult(View view)
	{
		_Task.setVisibility(View.INVISIBLE);
		_Result.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Shows only the first step again and picks a new image pair, which may be the same as before.
	 */
	public void retry(View view)
	{
		_First.setVisibility(View.VISIBLE);
		_Task.setVisibility(View.INVISIBLE);
		_Result.setVisibility(View.INVISIBLE);
		setimage();
	}
}
