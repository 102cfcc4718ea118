/*
 * Mutable holder for a user's id, nickname and isSelf flag.
 */
package com.dalratec.android;

public class DalratecUserInfo {
	//用户ID
	public String id;
	//用户昵称
	public String nickname;

	public boolean isSelf;
}
