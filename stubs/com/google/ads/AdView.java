// Stand-in for the AdMob SDK (com.google.ads): no ad server exists here, so no ad is ever shown.
// The view stays empty; every load is answered with NO_FILL.
package com.google.ads;

import android.app.Activity;
import android.view.View;

public class AdView extends View implements Ad
{
	private AdListener listener;

	public AdView(Activity activity, AdSize size, String publisherId)
	{
		super(activity);
	}

	public void setAdListener(AdListener listener)
	{
		this.listener = listener;
	}

	public void loadAd(AdRequest request)
	{
		// Answers within loadAd itself; real AdMob loads asynchronously.
		if (listener != null)
			listener.onFailedToReceiveAd(this, AdRequest.ErrorCode.NO_FILL);
	}

	public void stopLoading()
	{
	}
}
