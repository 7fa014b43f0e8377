/*
 * Parses an ad configuration JSON object into a list of AdPlace entries, each holding the ad types
 * whose settings contain "true". The constructor does all the work, also storing every ID under
 * the "IDs" placement through DynamicPrefs, and getAllAdPlaces returns the built list.
 */
package com.ralmero.dynamicads;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class AdData 
{
	String AdType;
	JSONObject mobj;
	String AdPlace;
	ArrayList<AdPlace> mAdPlaces;
	public AdData(String adplace, JSONObject Jobj) 
	{
		AdPlace = adplace;
		mobj = Jobj;
		mAdPlaces = new ArrayList<AdPlace>();
		// Each top-level value must parse as a JSON object; a JSONException skips only the rest of
		// that key, and later keys are still read.
		for (Iterator<String> keys = mobj.keys(); keys.hasNext();) 
		{
			try 
			{
				String key = keys.next();
				String value = mobj.getString(key);
				JSONObject AdTypeJson = new JSONObject(value);
				Iterator<String> AdNameKey = AdTypeJson.keys();
				// A new AdPlace is appended only when the list is empty or the last one got no
				// enabled type; otherwise the last one is reused, so later keys add their types to
				// it.
				if(mAdPlaces.size()>0)
				{
					if(!mAdPlaces.get(mAdPlaces.size()-1).getAdsAdded())
					{
						mAdPlaces.add(new AdPlace(adplace));
					}
					else
					{
						mAdPlaces.get(mAdPlaces.size()-1).reset(adplace);
					}
				}
				else
				{
					mAdPlaces.add(new AdPlace(adplace));
				}
				while (AdNameKey.hasNext()) 
				{
					String key2 = AdNameKey.next();
					String value2 = AdTypeJson.getString(key2);
					if(adplace.equals("IDs"))
					{
						if(value2!=null&&!value2.equalsIgnoreCase(""))
						{
							DynamicPrefs.setAdID(key2, value2);
						}
						else
						{
							DynamicPrefs.setAdID(key2, null);
						}
					}
					// Example: key "banner" whose value is {"x":"true"} calls
					// AdAdType("banner","x").
					if(value2.contains("true"))
					{
						mAdPlaces.get(mAdPlaces.size()-1).AdAdType(key, key2);
					}
				}
				for(int i = 0; i<(mAdPlaces.size());i++)
				{
					mAdPlaces.get(i).printEnabledAdTypes();
				}
			}
			catch (JSONException e) 
			{			
				e.printStackTrace();
			}
		}		
	}
	public ArrayList<AdPlace> getAllAdPlaces()
	{
		return mAdPlaces;
	}
}
