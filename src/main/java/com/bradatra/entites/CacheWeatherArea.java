/*
 * Stores a weather response string as a LitePal row under an int key for one user, with a creation
 * timestamp so readers can choose the newest row.
 */
package com.bradatra.entites;

import org.litepal.crud.DataSupport;

/**
 * 存储区域天气信息
  */

public class CacheWeatherArea extends DataSupport
{
	/**
	 * 请求地址
	 */
	private int key;
	/**
	 * 响应内容
	 */
	private String values;

	/**
	 * 创建数据的事件，用户读取最新数据
	 */
	private long timestamp;

	/**
	 * 指定是哪个用户的数据
	 */
	private int uid;

	public CacheWeatherArea()
	{}

	/**
	 * Stamps timestamp with the current epoch milliseconds; the no-arg constructor leaves it at 0
	 * until setTimestamp is called.
	 */
	public CacheWeatherArea(int key, String values, int uid)
	{
		this.key = key;
		this.values = values;
		timestamp = System.currentTimeMillis();
		this.uid = uid;
	}

	public void setKey(int key)
	{
		this.key = key;
	}

	public void setValues(String values)
	{
		this.values = values;
	}

	public void setTimestamp(long timestamp)
	{
		this.timestamp = timestamp;
	}

	public int getUid()
	{
		return uid;
	}

	public void setUid(int uid)
	{
		this.uid = uid;
	}

	public int getKey()
	{
		return key;
	}

	public String getValues()
	{
		return values;
	}

	public long getTimestamp()
	{
		return timestamp;
	}
}
