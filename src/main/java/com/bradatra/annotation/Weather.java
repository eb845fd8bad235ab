/*
 * Integer constants for weather type, area and source screen, each group with an IntDef
 * annotation. The annotations are kept only in source, so they guide lint checks but give no
 * runtime check.
 */
package com.bradatra.annotation;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class Weather {

	/**
	 * Negative values keep these two apart from the 0 to 2 type values.
	 */
	public static final int WEATHER_TYPE_UNKNOW = -1;
	public static final int WEATHER_TYPE_FEED_BACK = -2;

	/** -----------------Type------------------- **/
	@IntDef({WEATHER_TYPE_UNKNOW, WEATHER_TYPE_FEED_BACK, WEATHER_TYPE_FISHERIES, WEATHER_TYPE_SEACOAST, WEATHER_TYPE_OFFSHORE})
	@Retention(RetentionPolicy.SOURCE)
	public @interface Type {

	}

	/**
	 * Type values run 0, 1, 2, while FROM_FISHERIES through FROM_OFFSHORE are 1, 2, 3, so the same
	 * area differs by one between the two groups.
	 */
	public static final int WEATHER_TYPE_FISHERIES = 0;
	public static final int WEATHER_TYPE_SEACOAST = 1;
	public static final int WEATHER_TYPE_OFFSHORE = 2;

	/** -----------------AREA------------------- **/
	@IntDef({AREA_SUBSCIBE_LIST, FROM_FISHERIES,FROM_SEACOAST, FROM_OFFSHORE, AREA_SUBSCIBE_UNLOGIN,AREA_SUBSCIBE_LOGIN, AREA_ALL})
	@Retention(RetentionPolicy.SOURCE)
	public @interface Area {

	}

	/**
	 * Area also admits the FROM values, and these overlap: FROM_SEACOAST and AREA_ALL are both 2,
	 * and FROM_OFFSHORE and AREA_SUBSCIBE_LOGIN are both 3, so an Area int alone cannot tell them
	 * apart.
	 */
	public static final int AREA_SUBSCIBE_LIST = 5;
	public static final int AREA_SUBSCIBE_UNLOGIN = 4;
	public static final int AREA_SUBSCIBE_LOGIN = 3;
	public static final int AREA_ALL = 2;


	/** -----------------FORM------------------- **/
	@IntDef({FROM_ATTENTION, FROM_FISHERIES, FROM_SEACOAST, FROM_OFFSHORE})
	@Retention(RetentionPolicy.SOURCE)
	public @interface Form {

	}

	/**
	 * Each following value is the previous one plus one, giving 0, 1, 2, 3 for attention,
	 * fisheries, seacoast and offshore.
	 */
	public static final int FROM_ATTENTION = 0;
	public static final int FROM_FISHERIES = FROM_ATTENTION + 1;
	public static final int FROM_SEACOAST = FROM_FISHERIES + 1;
	public static final int FROM_OFFSHORE = FROM_SEACOAST + 1;

}
