/*
 * Wraps one list of GroupInfo entries; the list is null until setList runs.
 */
package com.bradatra.entites;

import java.util.List;

public class GroupInfoWapper {

	private List<GroupInfo> list;

	public List<GroupInfo> getList() {
		return list;
	}

	public void setList(List<GroupInfo> list) {
		this.list = list;
	}

}
