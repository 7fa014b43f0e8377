/*
 * Holds one placement's ad type paired with its ad name, created already marked enabled.
 */
package com.ralmero.dynamicads;

public class AdTypes 
{
	public String AdType;
	boolean AdEnabled;
	public String AdName;

	public AdTypes(String adtype, String adName) 
	{
		AdType = adtype;
		AdEnabled = true;
		AdName = adName;
	}
	public String getAdType()
	{
		return AdType;
	}
	public String getAdName()
	{
		return AdName;
	}
}
