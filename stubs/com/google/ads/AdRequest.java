// Stand-in for the AdMob SDK (com.google.ads): no ad server exists here, so no ad is ever shown.
package com.google.ads;

import java.util.HashSet;
import java.util.Set;

public class AdRequest
{
	public enum ErrorCode { NO_FILL }

	private final Set<String> keywords = new HashSet<String>();
	private boolean testing;

	public void addKeyword(String keyword)
	{
		keywords.add(keyword);
	}

	public void setTesting(boolean testing)
	{
		this.testing = testing;
	}
}
