/*
 * Adds a typed list payload, localData, to the fields inherited from BaseResponseData; the list is
 * null until set.
 */
package com.bradatra.entites;

import com.rennolix.library.http.entities.BaseResponseData;

import java.util.List;

public class BeanListWapper<T> extends BaseResponseData {

	private List<T> localData;

	public List<T> getLocalData() {
		return localData;
	}
	public void setLocalData(List<T> localData) {
		this.localData = localData;
	}
	
}
