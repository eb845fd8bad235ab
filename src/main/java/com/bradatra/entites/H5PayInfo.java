/*
 * Describes one payment request for a web flow. The constructor sets the pay type, HTTP method,
 * URL and POST parameters once, and only getters follow, so an instance does not change after
 * creation.
 */
package com.bradatra.entites;

public class H5PayInfo
{
	public H5PayInfo(String payType, String method, String url, String postParams)
	{
		this.payType = payType;
		this.method = method;
		this.url = url;
		this.postParams = postParams;
	}

	/**
	 * 支付方式，同 {@link PayType}
	 */
	private String payType;
	/**
	 * 请求方式：GET、POST
	 */
	private String method;

	/**
	 * 支付的url
	 */
	private String url;
	/**
	 * post参数
	 */
	private String postParams;

	public String getPayType()
	{
		return payType;
	}

	public String getMethod()
	{
		return method;
	}

	public String getUrl()
	{
		return url;
	}

	public String getPostParams()
	{
		return postParams;
	}
}
