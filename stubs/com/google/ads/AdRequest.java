// Stand-in for the AdMob SDK (com.google.ads): no ad server exists here, so no ad is ever shown.
// With no server to send them to, the keyword and testing flag are not kept.
package com.google.ads;

public class AdRequest
{
	/**
	 * Real AdMob also has other error codes.
	 */
	public enum ErrorCode { NO_FILL }

	public void addKeyword(String keyword)
	{
	}

	public void setTesting(boolean testing)
	{
	}
}
