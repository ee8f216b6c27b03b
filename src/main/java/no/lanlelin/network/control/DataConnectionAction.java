/*
 * Describes one fetch and its cache policy: a URL or a prebuilt request, the parser, and which key
 * and interval throttle the fetch. getDataRequest builds a GET with timeouts from dataURL, and
 * actionCacheKey derives a preferences key from the request or from cacheKeyString. shouldDoAction
 * compares the current time with the last-run time stored under that key in DataActivity's shared
 * preferences. setActionLastRunDate writes that time and must be called separately, because until
 * a time is stored shouldDoAction returns true.
 */
package no.lanlelin.network.control;

import android.content.SharedPreferences;

import java.util.Date;

import no.lanlelin.activity.patterns.DataActivity;
import no.lanlelin.various.factories.HashFactory;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class DataConnectionAction {
	public enum DataConnectionActionUpdateType {
        DataConnectionActionUpdateTypeViewLoad,
        DataConnectionActionUpdateTypeAutomatic,
    };
    
	/**
	 * None yields no key, which makes shouldDoAction return true.
	 */
	public enum DataConnectionActionCacheKey {
    	DataConnectionActionCacheKeyNone,
    	DataConnectionActionCacheKeyHostURL,
    	DataConnectionActionCacheKeyBaseURLWithParameters,
    	DataConnectionActionCacheKeyBaseURLWithPostBody,
    	DataConnectionActionCacheKeyCustom,
    };
    
	public enum DataConnectionActionCacheInterval {
    	DataConnectionActionCacheIntervalOneMinute,
    	DataConnectionActionCacheIntervalOneHour,
    	DataConnectionActionCacheIntervalOneDay,
    	DataConnectionActionCacheIntervalOneWeek,
    	DataConnectionActionCacheIntervalOneMonth,
    };
    
    public String dataURL;
    public String cacheKeyString;
    public HttpUriRequest dataRequest;
    public DataParser dataParser;
    public DataConnectionActionUpdateType dataConnectionActionUpdateType;
    public DataConnectionActionCacheKey dataConnectionActionCacheKey;
    public DataConnectionActionCacheInterval dataConnectionActionCacheInterval;
	
	private final String DATA_CONNECTION_ACTION_TAG = "DataConnectionAction";
	/**
	 * Interval lengths in seconds; the month is 31 days (31 × 86400 = 2678400).
	 */
	private static long TimeIntervalMinutesSeconds = (60);
	private static long TimeIntervalHourSeconds = (3600);
	private static long TimeIntervalDaySeconds = (86400);
	private static long TimeIntervalWeekSeconds = (604800);
	private static long TimeIntervalMonthSeconds = (2678400);

	
	private final int socketTimeout = 3000; // connection timeout; once connected, reads wait up to 'dataTimeout'
	private final int dataTimeout = 5000;
	
	public DataConnectionAction() {
		
	}

	/**
	 * When dataURL is set, each call replaces dataRequest with a new GET and discards any request
	 * assigned directly; otherwise the stored request is returned as is.
	 */
	public HttpUriRequest getDataRequest() {
	
		if( this.dataURL != null ) {
			dataRequest = new HttpGet(this.dataURL);

			HttpParams httpParameters = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(httpParameters, socketTimeout);
			HttpConnectionParams.setSoTimeout(httpParameters, dataTimeout);
			dataRequest.setParams(httpParameters);			
		}
		return dataRequest;
	}
	
	
	/**
	 * Stores the current time in milliseconds under the action's cache key; with no key nothing is
	 * written.
	 */
	public void setActionLastRunDate() {
		Date tempdate = new Date();
		SharedPreferences.Editor eE = DataActivity.dataactivitysettings.edit();
		String actionKey = actionCacheKey();
		
		if( actionKey != null ) {
			eE.putLong(actionKey, tempdate.getTime());
			eE.commit();
		}
	}
	
	public String actionCacheKey() {
		String returnString = null;
		
		// post body and parameter keys fall through to the next key type when the request type does not match
		switch( dataConnectionActionCacheKey ) {
			case DataConnectionActionCacheKeyNone:
			default:
				break;
			case DataConnectionActionCacheKeyHostURL:
				// dataRequest is built here only for the host key; the other keys read it as it
				// currently stands.
				if( dataRequest == null ) {
					getDataRequest();
				}
				// Host only, so every path and query on the same host shares one timestamp.
				returnString = dataRequest.getURI().getHost().toString();
				break;
			case DataConnectionActionCacheKeyBaseURLWithPostBody:
				if( dataRequest instanceof HttpPost ) {
					HttpPost concreteDataRequest = (HttpPost)dataRequest;
					returnString = HashFactory.md5FromHttpPost(concreteDataRequest);
					break;
				}
			case DataConnectionActionCacheKeyBaseURLWithParameters:
				if( dataRequest instanceof HttpGet ) {
					// Full URI including the query string.
					returnString = dataRequest.getURI().toString();
					break;
				}
			case DataConnectionActionCacheKeyCustom:
				if( cacheKeyString != null ) {
					returnString = cacheKeyString;
				}
				break;
 			}
		
		return returnString;
	}
	
	public boolean shouldDoAction() {
		boolean answer = false;
		
		String cacheKey = actionCacheKey();
		if( cacheKey == null ) {
			answer = true;
		}
		else {
			// 0 is the default for a missing entry and means the action has never run.
			long oldLong = DataActivity.dataactivitysettings.getLong(cacheKey,0);
			
			if( oldLong == 0 ) {
				answer = true;
			}
			else {
				Date nowTime = new Date();
				long nowLong = nowTime.getTime();
				// Integer division truncates each unit: 3,599,999 ms gives 3599 s, 59 minutes and
				// 0 hours, so OneHour is still false while OneMinute is true.
				int seconds = (int) ((nowLong - oldLong)/1000);
				int minutes = seconds/60;
				int hours = minutes/60;
				int days = hours/24;
				int weeks = days/7;
				
				// Each case passes once at least one full unit has elapsed since the stored time.
				switch( dataConnectionActionCacheInterval ) {
					case DataConnectionActionCacheIntervalOneMinute:
						if( minutes > 0 ) {
							answer = true;
						}
						break;
				    case DataConnectionActionCacheIntervalOneHour:
				    	if( hours > 0 ) {
				    		answer = true;
				    	}
						break;		            
					case DataConnectionActionCacheIntervalOneDay:
				    	if( days > 0 ) {
				    		answer = true;
				    	}
						break;		            
					case DataConnectionActionCacheIntervalOneWeek:
				    	if( weeks > 0 ) {
				    		answer = true;
				    	}
						break;		            
					case DataConnectionActionCacheIntervalOneMonth:
				    	// The month case compares raw seconds against 31 days instead of a derived
				    	// unit.
				    	if( seconds >= TimeIntervalMonthSeconds ) {
				    		answer = true;
				    	}
						break;
				}
			}
		}
        return answer;
	}
	
	/**
	 * Maps an interval to its length in seconds, for example OneWeek to 604800.
	 */
	public long cacheIntervalValue(DataConnectionActionCacheInterval cacheInterval) {
		long cacheIntervalValue = 0;
		
		switch( cacheInterval ) {
			case DataConnectionActionCacheIntervalOneMinute:
				cacheIntervalValue = TimeIntervalMinutesSeconds;
				break;
		    case DataConnectionActionCacheIntervalOneHour:
		    	cacheIntervalValue = TimeIntervalHourSeconds;
				break;		            
			case DataConnectionActionCacheIntervalOneDay:
		    	cacheIntervalValue = TimeIntervalDaySeconds	;
				break;		            
			case DataConnectionActionCacheIntervalOneWeek:
		    	cacheIntervalValue = TimeIntervalWeekSeconds;
				break;		            
			case DataConnectionActionCacheIntervalOneMonth:
				cacheIntervalValue = TimeIntervalMonthSeconds;
				break;		            
		}
		return cacheIntervalValue;
	}
}
