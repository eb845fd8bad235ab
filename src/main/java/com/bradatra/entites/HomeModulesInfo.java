/*
 * Describes one home-screen module: its pid, name, title, list of OnePlusNInfo entries, a flashing
 * flag with its time, and rotation settings. Identity is by pid alone, so hash-based collections
 * treat two modules with the same pid as one.
 */
package com.bradatra.entites;

import com.bradatra.enums.OnePlusNInfo;

import java.util.List;

public class HomeModulesInfo {

	/**
	 * 模块唯一标识码
	 */
	private int pid;

	private String name;

	private String title;

	private List<OnePlusNInfo> info;

	/**
	 * 闪动标识符
	 */
	private String flag;

	/**
	 * 闪动标识的创建时间,毫秒
	 */
	private long flagTime;

	/**
	 * 1显示;0不显示
	 */
	private int isRoasting;

	/**
	 * 间隔时间,未设置时为3
	 */
	private int roastingIntervalTime;

	/**
	 * 这个由客户端赋值的，不属于服务端的参数
	 */
	private String weatherDes;

	public String getWeatherDes() {
		return weatherDes;
	}

	public void setWeatherDes(String weatherDes) {
		this.weatherDes = weatherDes;
	}

	public int getPid()
	{
		return pid;
	}

	public void setPid(int pid)
	{
		this.pid = pid;
	}

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public String getTitle()
	{
		return title;
	}

	public void setTitle(String title)
	{
		this.title = title;
	}

	public List<OnePlusNInfo> getInfo()
	{
		return info;
	}

	public void setInfo(List<OnePlusNInfo> info)
	{
		this.info = info;
	}

	public String getFlag()
	{
		return flag;
	}

	public void setFlag(String flag)
	{
		this.flag = flag;
	}

	public int getIsRoasting()
	{
		return isRoasting;
	}

	public void setIsRoasting(int isRoasting)
	{
		this.isRoasting = isRoasting;
	}

	public int getRoastingIntervalTime()
	{
		// Zero or negative values fall back to 3: for example, 0 gives 3 and 5 gives 5.
		if(roastingIntervalTime<=0){
			return 3;
		}
		return roastingIntervalTime;
	}

	public void setRoastingIntervalTime(int roastingIntervalTime)
	{
		this.roastingIntervalTime = roastingIntervalTime;
	}

	public long getFlagTime()
	{
		return flagTime;
	}

	public void setFlagTime(long flagTime)
	{
		this.flagTime = flagTime;
	}

	/**
	 * Only pid is compared, so two modules with pid 4 and different titles are equal; an argument
	 * that is not a HomeModulesInfo falls back to identity comparison.
	 */
	@Override
	public boolean equals(Object o)
	{
		if(o instanceof HomeModulesInfo){
			HomeModulesInfo h = (HomeModulesInfo) o;
			return pid==h.getPid();
		}
		return super.equals(o);
	}

	@Override
	public int hashCode()
	{
		// Hashes the decimal text of pid, so 4 becomes "4"; equal pids therefore give equal
		// hashes, as equals requires.
		return (pid+"").hashCode();
	}

	@Override
	public String toString()
	{
		return super.toString();
	}
}
