/*
 * Carries the app-wide configuration as one bean: cookie domains, a set of HTML page links, and
 * sub-configs for Rongyun, Drcom logout, MiPush, VOIP, network, version check and others. It has
 * no logic. Each getter returns exactly what its setter or a deserializer stored, and every
 * reference field stays null until it is set, so callers must null-check a sub-config before
 * reading it. The nested Ocean and SystemMsg classes hold the name/url pair and the page count
 * that two of the fields refer to.
 */
package com.bradatra.entites;

import com.lib.base.entites.VersionCheck;

import java.io.Serializable;
import java.util.List;

/**
 * 全部接口地址
  */
public class AppConfigInfo
{


	/**
	 * cookie存储的域名
	 */
	private List<String> cookieDomain;

	/**
	 * html 相关 页面的链接
	 */
	private Html html;

	private RegularConfig regular;

	/**
	 * Stored as given; this bean applies and checks no unit.
	 */
	private long startTime;

	/**
	 * 融云相关配置
	 */
	private RongyunConfig rongyun;
	/**
	 * 是否是临时配置 ，临时配置暂时只有一个节点，为了区别普通用户
	 */
	private int isOcean;

	private Ocean ocean;

	/**
	 * Kept as a String rather than a boolean, so callers must interpret its text themselves; it is
	 * null when the config omits it.
	 */
	private String isLoginByMobile;

	public Kefu getKefu()
	{
		return kefu;
	}

	public void setKefu(Kefu kefu)
	{
		this.kefu = kefu;
	}

	/**
	 * Declared below its accessors; Java fields are visible class-wide, so the order has no
	 * effect.
	 */
	private Kefu kefu;

	public Ocean getOcean()
	{
		return ocean;
	}

	public void setOcean(Ocean ocean)
	{
		this.ocean = ocean;
	}

	public int getIsOcean()
	{
		return isOcean;
	}

	public void setIsOcean(int isOcean)
	{
		this.isOcean = isOcean;
	}

	public RongyunConfig getRongyun()
	{
		return rongyun;
	}

	public void setRongyun(RongyunConfig rongyun)
	{
		this.rongyun = rongyun;
	}

	public String getIsLoginByMobile()
	{
		return isLoginByMobile;
	}

	public void setIsLoginByMobile(String isLoginByMobile)
	{
		this.isLoginByMobile = isLoginByMobile;
	}

	public long getStartTime()
	{
		return startTime;
	}

	public void setStartTime(long startTime)
	{
		this.startTime = startTime;
	}

	public RegularConfig getRegular()
	{
		return regular;
	}

	public void setRegular(RegularConfig regular)
	{
		this.regular = regular;
	}

	public Html getHtml()
	{
		return html;
	}

	public void setHtml(Html html)
	{
		this.html = html;
	}

	public List<String> getCookieDomain()
	{
		return cookieDomain;
	}

	public void setCookieDomain(List<String> cookieDomain)
	{
		this.cookieDomain = cookieDomain;
	}

	/**
	 * drcom 相关配置
	 */
	private DrcomInfo drcom;

	/**
	 * The field name is capitalized, so setMiPush assigns it without this, because the parameter
	 * name differs only in case.
	 */
	private MIPushConfig MiPush;

	//职席
	private InfoConfig information;
	//网络信息
	private NetworkInfo network;
	//VOIP相关配置信息
	private VoipConfigInfo voip;

	private SystemMsg systemMsg;

	//注册协议地址
	private String registerProtocol;

	private VersionCheck versionCheck;

	public VersionCheck getVersionCheck()
	{
		return versionCheck;
	}

	public void setVersionCheck(VersionCheck versionCheck)
	{
		this.versionCheck = versionCheck;
	}

	public DrcomInfo getDrcom()
	{
		return drcom;
	}

	public void setDrcom(DrcomInfo drcom)
	{
		this.drcom = drcom;
	}

	public MIPushConfig getMiPush()
	{
		return MiPush;
	}

	public void setMiPush(MIPushConfig miPush)
	{
		MiPush = miPush;
	}

	public InfoConfig getInformation()
	{
		return information;
	}

	public void setInformation(InfoConfig information)
	{
		this.information = information;
	}

	public NetworkInfo getNetwork()
	{
		return network;
	}

	public void setNetwork(NetworkInfo network)
	{
		this.network = network;
	}

	public VoipConfigInfo getVoip()
	{
		return voip;
	}

	public void setVoip(VoipConfigInfo voip)
	{
		this.voip = voip;
	}

	public SystemMsg getSystemMsg()
	{
		return systemMsg;
	}

	public void setSystemMsg(SystemMsg systemMsg)
	{
		this.systemMsg = systemMsg;
	}

	public String getRegisterProtocol()
	{
		return registerProtocol;
	}

	public void setRegisterProtocol(String registerProtocol)
	{
		this.registerProtocol = registerProtocol;
	}

	/**
	 * A Serializable name and url pair; the enclosing class does not implement Serializable.
	 */
	public static class Ocean implements Serializable
	{
		private String name;
		private String url;

		public String getName()
		{
			return name;
		}

		public void setName(String name)
		{
			this.name = name;
		}

		public String getUrl()
		{
			return url;
		}

		public void setUrl(String url)
		{
			this.url = url;
		}
	}

	/**
	 * Serializable holder for one int pageCount, which is 0 until set.
	 */
	public static class SystemMsg implements Serializable
	{
		private int pageCount;

		public int getPageCount()
		{
			return pageCount;
		}

		public void setPageCount(int pageCount)
		{
			this.pageCount = pageCount;
		}
	}
}
