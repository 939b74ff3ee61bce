/*
 * Stand-in for the BPM platform's connection info: who is signed in.
 */
package net.symevan.bpm.engine;

public class ConnectInfo {
	// 登录人 id
	private String userID;

	public ConnectInfo(String userID) {
		this.userID = userID;
	}

	public String getUserID() {
		return userID;
	}
}
