/*
 * Caches one detail response as a LitePal row keyed by areaId and childId, with time set to the
 * current epoch milliseconds at construction. The class has no setters, so its own code fixes
 * these values in the constructor.
 */
package com.bradatra.entites;

import org.litepal.crud.DataSupport;

/**
 * 缓存天气详情信息字段，用于防止多次发送界面详情请求
  */

public class CacheWeatherDetailsInfo extends DataSupport
{
	private int areaId;
	private int childId;
	private String content;

	/**
	 * 数据缓存时间，用于对比判断是否要再重新请求数据
	 */
	private long time;

	public CacheWeatherDetailsInfo(int areaId,int childId, String content)
	{
		this.areaId = areaId;
		this.childId = childId;
		this.content = content;
		time = System.currentTimeMillis();
	}

	public int getAreaId()
	{
		return areaId;
	}

	public int getChildId()
	{
		return childId;
	}

	public String getContent()
	{
		return content;
	}

	public long getTime()
	{
		return time;
	}
}
