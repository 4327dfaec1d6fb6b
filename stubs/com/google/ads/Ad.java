// Stand-in for the AdMob SDK (com.google.ads): no ad server exists here, so no ad is ever shown.
package com.google.ads;

public interface Ad
{
}
