/*
 * Single-object counterpart of the list wrapper: adds one typed localData value to
 * BaseResponseData's fields.
 */
package com.bradatra.entites;

import com.rennolix.library.http.entities.BaseResponseData;

public class BeanWapper<T> extends BaseResponseData
{

	private T localData;

	public T getLocalData()
	{
		return localData;
	}

	public void setLocalData(T localData)
	{
		this.localData = localData;
	}
}
