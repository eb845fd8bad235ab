/*
 * Holds one FriendInfo as its user, with a plain getter and setter.
 */
package com.bradatra.im.db;

public  class Friend {

	private FriendInfo user;

	public FriendInfo getUser() {
		return user;
	}

	public void setUser(FriendInfo user) {
		this.user = user;
	}
}
