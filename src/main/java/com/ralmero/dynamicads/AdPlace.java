/*
 * Groups the ad types enabled for one placement, records whether any were added, and looks up an
 * ad name by type.
 */
package com.ralmero.dynamicads;

import java.util.ArrayList;

public class AdPlace 
{
	private String AdPlacename;
	public ArrayList<AdTypes> mAdTypes;
	private boolean adsAdded;
	public AdPlace(String Adplacename) 
	{
		AdPlacename = Adplacename; 
		mAdTypes = new ArrayList<AdTypes>();
	}
	public String getPlacementName()
	{
		return AdPlacename;
	}
	/**
	 * Sets adsAdded for good, which makes AdData reuse this place instead of appending a new one.
	 */
	public void AdAdType(String adType, String AdName)
	{	
		mAdTypes.add(new AdTypes(adType,AdName));
		adsAdded = true;
	}
	public boolean getAdsAdded()
	{
		return adsAdded;
	}
	public void printEnabledAdTypes()
	{
		if(mAdTypes.size()>0)
		{
			TenlogixAds.Log("*************"+AdPlacename+"***************");
			for(int i = 0; i<(mAdTypes.size()); i++)
				TenlogixAds.Log(mAdTypes.get(i).getAdType()+" :: "+mAdTypes.get(i).getAdName());
		}
	}
	public void reset(String newAdPlacement) 
	{
	}
	/**
	 * Matches case-insensitively and the first matching type wins; "****" is returned when none
	 * matches, including on an empty list.
	 */
	public String  getAdName(String AdType)
	{
		String name = "****";
		for(int i = 0; i<mAdTypes.size(); i++)
		{
			if(mAdTypes.get(i).AdType.equalsIgnoreCase(AdType))
			{
				name = mAdTypes.get(i).AdName;
				break;
			}
		}
	return name;
	}
}
