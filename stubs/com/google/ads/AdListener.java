// Stand-in for the AdMob SDK (com.google.ads): no ad server exists here, so no ad is ever shown.
package com.google.ads;

public interface AdListener
{
	void onReceiveAd(Ad ad);

	void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode errorCode);

	void onPresentScreen(Ad ad);

	void onDismissScreen(Ad ad);

	void onLeaveApplication(Ad ad);
}
