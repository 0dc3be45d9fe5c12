/*
 * Pairs a MsgBean with an int userAction, each behind a plain getter and setter; msg is null until
 * set. MsgBean holds auid and uid as ints and nickname and grab as Strings. uid is an int here but
 * a String in other beans of this package, so moving it between them needs conversion.
 */
package com.sellaza.base.bean;

public class EggyRewardMsgModel {
	
	private MsgBean msg;
	private int    userAction;
	
	public MsgBean getMsg() {
		return msg;
	}
	
	public int getUserAction() {
		return userAction;
	}
	
	public void setMsg(MsgBean msg) {
		this.msg = msg;
	}
	
	public void setUserAction(int userAction) {
		this.userAction = userAction;
	}
	
	public static class MsgBean {
		private int    auid;
		private String nickname;
		private String grab;
		private int    uid;
		
		public int getAuid() {
			return auid;
		}
		
		public String getGrab() {
			return grab;
		}
		
		public String getNickname() {
			return nickname;
		}
		
		public int getUid() {
			return uid;
		}
		
		public void setAuid(int auid) {
			this.auid = auid;
		}
		
		public void setGrab(String grab) {
			this.grab = grab;
		}
		
		public void setNickname(String nickname) {
			this.nickname = nickname;
		}
		
		public void setUid(int uid) {
			this.uid = uid;
		}
	}
}
