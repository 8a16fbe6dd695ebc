package com.valtetor.conveniencemedical.bean;

/**
 * The logged-in user as saved on the phone: the user id and the session token sent with every
 * request.
 */
public class UserBean {

	private String userId;

	private String token;

	public UserBean(String userId, String token) {
		this.userId = userId;
		this.token = token;
	}

	public String getToken() {
		return token;
	}
}
