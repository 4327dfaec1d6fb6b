/*
 * Robolectric tests that drive the MagicTrick activity through its layouts and ad callbacks,
 * checking results against view state and against private fields read by reflection. The step
 * tests click the enter, Next and Retry buttons and compare the visibility of the three step
 * layouts after each click. The ad tests expect a successful banner to flip the ViewFlipper and to
 * keep a REFRESH_AD message queued on refreshHandler. They also expect that message to be gone
 * after pause, and the handler's looper thread to end after destroy.
 */
package com.bratavo.MagicTrick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import java.lang.reflect.Field;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MagicTrickTest
{
	/**
	 * Each row pairs the drawable for the task image with the drawable that must appear as its
	 * result, so the two images must always come from the same row.
	 */
	private static final int[][] PAIRS = {
		{R.drawable.first, R.drawable.second}, {R.drawable.third, R.drawable.fourth},
		{R.drawable.fifth, R.drawable.sixth}, {R.drawable.seven, R.drawable.eight},
		{R.drawable.nine, R.drawable.ten}, {R.drawable.eleven, R.drawable.twelve}};

	@Test
	public void launchShowsStartStepWithAPair()
	{
		MagicTrick activity = Robolectric.setupActivity(MagicTrick.class);
		assertSteps(activity, View.VISIBLE, View.INVISIBLE, View.INVISIBLE);
		assertPair(activity);
	}

	@Test
	public void buttonsWalkTheSteps()
	{
		MagicTrick activity = Robolectric.setupActivity(MagicTrick.class);
		activity.findViewById(R.id.enter).performClick();
		assertSteps(activity, View.INVISIBLE, View.VISIBLE, View.INVISIBLE);
		activity.findViewById(R.id.Next).performClick();
		assertSteps(activity, View.INVISIBLE, View.INVISIBLE, View.VISIBLE);
		activity.findViewById(R.id.Retry).performClick();
		assertSteps(activity, View.VISIBLE, View.INVISIBLE, View.INVISIBLE);
		assertPair(activity);
	}

	@Test
	public void receivedBannersAreShown() throws Exception
	{
		// Only create runs here, with no resume, so the test calls the listener methods itself and
		// nothing else refreshes the flipper in between.
		MagicTrick activity = Robolectric.buildActivity(MagicTrick.class).create().get();
		Handler handler = refreshHandler(activity);
		ViewFlipper flipper = (ViewFlipper) field(activity, "viewFlipper");
		// A null ad is enough, since the test expects onReceiveAd to switch to child 1 and queue
		// another refresh whatever ad it is given.
		activity.onReceiveAd(null);
		assertEquals(1, flipper.getDisplayedChild());
		assertTrue(handler.hasMessages(refreshAd()));
		// The MobFox success callback is expected to switch the flipper back to child 0.
		activity.bannerLoadSucceeded();
		assertEquals(0, flipper.getDisplayedChild());
	}

	@Test
	public void refreshFallsBackToAdMobAndRetriesUntilDestroyed() throws Exception
	{
		// The controller is kept so that resume, pause and destroy can be driven one by one later.
		ActivityController<MagicTrick> controller = Robolectric.buildActivity(MagicTrick.class).create();
		Handler handler = refreshHandler(controller.get());
		controller.start().resume();
		// Runs after the refresh that resume queued: MobFox had no ad, AdMob failed, a retry waits.
		CountDownLatch refreshed = new CountDownLatch(1);
		handler.post(refreshed::countDown);
		// await blocks this thread, so the handler's looper must run on another thread; the
		// five-second limit fails the test instead of letting it hang.
		assertTrue(refreshed.await(5, TimeUnit.SECONDS));
		assertTrue(handler.hasMessages(refreshAd()));

		controller.pause();
		// Pausing must remove the queued retry, not just let it run later.
		assertFalse(handler.hasMessages(refreshAd()));
		Thread refreshThread = handler.getLooper().getThread();
		controller.stop().destroy();
		// join waits at most five seconds, so an unfinished thread fails the assertion below
		// rather than blocking the test.
		refreshThread.join(5000);
		assertFalse(refreshThread.isAlive());
	}

	private static void assertSteps(MagicTrick activity, int first, int run, int result)
	{
		assertEquals(first, activity.findViewById(R.id.LayoutFirst).getVisibility());
		assertEquals(run, activity.findViewById(R.id.LayoutRun).getVisibility());
		assertEquals(result, activity.findViewById(R.id.LayoutResult).getVisibility());
	}

	private static void assertPair(MagicTrick activity)
	{
		int task = imageId(activity, R.id.ImageView1);
		int result = imageId(activity, R.id.ImageView2);
		boolean found = false;
		for (int[] pair : PAIRS)
			found |= pair[0] == task && pair[1] == result;
		assertTrue(found);
	}

	private static int imageId(MagicTrick activity, int viewId)
	{
		// The Robolectric shadow of the drawable records the resource id it was inflated from,
		// which lets the test compare images as ids.
		return shadowOf(((ImageView) activity.findViewById(viewId)).getDrawable()).getCreatedFromResId();
	}

	private static Handler refreshHandler(MagicTrick activity) throws Exception
	{
		// Read right after create: the first resume can queue a refresh only if it is set by then.
		return (Handler) field(activity, "refreshHandler");
	}

	private static int refreshAd() throws Exception
	{
		// REFRESH_AD is read as a static field, so no instance is passed.
		return (Integer) field(null, "REFRESH_AD");
	}

	private static Object field(MagicTrick activity, String name) throws Exception
	{
		// getDeclaredField sees private fields of MagicTrick itself but not inherited ones, and it
		// throws if the name is not there.
		Field field = MagicTrick.class.getDeclaredField(name);
		field.setAccessible(true);
		return field.get(activity);
	}
}
