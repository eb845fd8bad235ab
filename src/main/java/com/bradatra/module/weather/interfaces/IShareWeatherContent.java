/*
 * Exposes four sharing strings: title, description, alias and tab index.
 */
package com.bradatra.module.weather.interfaces;

public interface IShareWeatherContent {

	String getShareTitle();
	String getShareDes();
	String getShareAlias();
	String getShareTabIndex();
}
