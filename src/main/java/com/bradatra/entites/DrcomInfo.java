/*
 * Serializable holder for one logout API address, returned as set and null by default.
 */
package com.bradatra.entites;

import java.io.Serializable;

/**
 * Drcom 登出的相关地址
  */

public class DrcomInfo implements Serializable
{

	private String logoutApi;

	public String getLogoutApi()
	{
		return logoutApi;
	}

	public void setLogoutApi(String logoutApi)
	{
		this.logoutApi = logoutApi;
	}
}
