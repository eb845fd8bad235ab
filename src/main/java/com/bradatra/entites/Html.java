/*
 * Holds the web page links the app opens: network details, intro, feedback, weather image, loan,
 * freezer, typhoon and ocean fishing. Each getter returns its field as set, null by default, with
 * no checks.
 */
package com.bradatra.entites;

public class Html {

	/**
	 * 网络详情
	 */
	private String internetDetails;

	private String intro;

	/**
	 * HYJ用户反馈信息
	 */
	private String hyjFeedback;

	/**
	 * 更新说明图片
	 */
	private String weatherImg;

	private String loan;

	public String getInternetDetails()
	{
		return internetDetails;
	}

	public void setInternetDetails(String internetDetails)
	{
		this.internetDetails = internetDetails;
	}
	/**
	 * Reads oceanFishing, which is declared near the end of the class.
	 */
	public String getOceanFishing()
	{
		return oceanFishing;
	}

	public void setOceanFishing(String oceanFishing)
	{
		this.oceanFishing = oceanFishing;
	}
	public String getHyjFeedback()
	{
		return hyjFeedback;
	}

	public void setHyjFeedback(String hyjFeedback)
	{
		this.hyjFeedback = hyjFeedback;
	}
	public String getWeatherImg()
	{
		return weatherImg;
	}

	public void setWeatherImg(String weatherImg)
	{
		this.weatherImg = weatherImg;
	}
	public String getLoan()
	{
		return loan;
	}

	public void setLoan(String loan)
	{
		this.loan = loan;
	}
	public String getFreezer()
	{
		return freezer;
	}

	public void setFreezer(String freezer)
	{
		this.freezer = freezer;
	}

	/**
	 * Declared after its accessors, as typhoon and oceanFishing are below; field order in Java has
	 * no effect on access.
	 */
	private String freezer;
	public String getTyphoon()
	{
		return typhoon;
	}

	public void setTyphoon(String typhoon)
	{
		this.typhoon = typhoon;
	}

	private String typhoon;

	private String oceanFishing;

	public String getIntro()
	{
		return intro;
	}

	public void setIntro(String intro)
	{
		this.intro = intro;
	}
}
