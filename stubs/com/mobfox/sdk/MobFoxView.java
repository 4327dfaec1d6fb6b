// Stand-in for the MobFox SDK (com.mobfox.sdk): no ad server exists here, so no ad is ever shown.
// The view stays empty; every load reports noAdFound.
package com.mobfox.sdk;

import android.content.Context;
import android.view.View;

public class MobFoxView extends View
{
	private BannerListener listener;

	public MobFoxView(Context context, String publisherId, Mode mode, boolean includeLocation, boolean animation)
	{
		super(context);
	}

	public void setBannerListener(BannerListener listener)
	{
		this.listener = listener;
	}

	public void loadNextAd()
	{
		if (listener != null)
			listener.noAdFound();
	}

	public void pause()
	{
	}
}
