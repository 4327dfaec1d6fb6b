// Stand-in for the MobFox SDK (com.mobfox.sdk): no ad server exists here, so no ad is ever shown.
package com.mobfox.sdk;

public enum Mode
{
	LIVE
}
