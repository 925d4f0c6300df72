/*
 * Logs Facebook App Events through static helpers. init must run first, because it creates the
 * logger and the shared saveMap that the overloads use. The two- and three-argument forms fill
 * saveMap with "value" and "label" entries and pass it to the HashMap form. That form copies each
 * entry into a fresh Bundle and logs the event with a value of 0.
 */
package com.evterix.supercasinotycoon;

import android.content.Context;
import android.os.Bundle;

import com.facebook.FacebookException;
import com.facebook.appevents.AppEventsLogger;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class FacebookReporter {

	private static String EventKey_Label = "label";
	private static String EventKey_Value = "value";

	/**
	 * Cleared at the start of each string overload, so entries never carry over from one event to
	 * the next.
	 */
	private static HashMap saveMap;
	private static Bundle eventParams;

	private static AppEventsLogger logger;
	public static void init(Context context){
		logger = AppEventsLogger.newLogger(context);
		saveMap = new HashMap<String, String>();
	}
	
	public static void logSentFBRequestEvent(String eventName) {
		logger.logEvent(eventName);
	}

	public static void logSentFBRequestEvent(String key, String value) {
		saveMap.clear();
		saveMap.put(EventKey_Value, value);
		logSentFBRequestEvent(key, saveMap);
	}

	public static void logSentFBRequestEvent(String key, String label, String value) {
		saveMap.clear();
		saveMap.put(EventKey_Label, label);
		// Example: label "win" with an empty value gives a bundle holding only the label.
		if(value != null && !value.isEmpty()) saveMap.put(EventKey_Value, value);
		logSentFBRequestEvent(key, saveMap);
	}

	public static void logSentFBRequestEvent(String key, HashMap value) {

		eventParams = new Bundle();
		try {
			if(value != null && value.size() > 0) {

				Set<Map.Entry<String, String>> set = value.entrySet();
				for (Map.Entry<String, String> entry : set) {
					eventParams.putString(entry.getKey(), entry.getValue());
				}
			}
		} catch (Exception e) {
			// A failure while copying entries, such as a non-String key or value, is rethrown as
			// FacebookException.
			throw new FacebookException("Failed to construct request", e);
		}

		// 发送 event
		logger.logEvent(key,0,eventParams);
	}
}
