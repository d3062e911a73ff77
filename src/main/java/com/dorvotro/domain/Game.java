/*
 * Holds one promoted game's data: name, promotion and download descriptions, channel code, icon
 * Drawable, icon image URL and download or details URL. Fields are set through the five-argument
 * constructor or the setters and read through getters; nothing is checked or derived.
 */
package com.dorvotro.domain;

import android.graphics.drawable.Drawable;

public class Game {
	private String channelcode;
	private String promotedowloaddesc;// 描述

	private String downgameurl;// 下载,详细路径

	private Drawable drawable;
	private String image;// 游戏url图标 网络需要的图片的url
	public String getDowngameurl() {
		return downgameurl;
	}

	public void setDowngameurl(String downgameurl) {
		this.downgameurl = downgameurl;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	private String gamename;
	private String promotedesc;

	public Game() {
	}

	/**
	 * Sets five fields only; downgameurl and image stay null until their setters are called.
	 */
	public Game(Drawable drawable, String gamename, String promotedesc,String channelcode,String promotedowloaddesc) {
		this.drawable = drawable;
	
		this.gamename = gamename;
		this.promotedesc = promotedesc;
		
		this.channelcode=channelcode;
		this.promotedowloaddesc=promotedowloaddesc;
	}

	public Drawable getDrawable() {
		return drawable;
	}

	public void setDrawable(Drawable drawable) {
		this.drawable = drawable;
	}

	public String getGamename() {
		return gamename;
	}

	public void setGamename(String gamename) {
		this.gamename = gamename;
	}

	public String getPromotedesc() {
		return promotedesc;
	}

	public void setPromotedesc(String promotedesc) {
		this.promotedesc = promotedesc;
	}

	public String getChannelcode() {
		return channelcode;
	}

	public void setChannelcode(String channelcode) {
		this.channelcode = channelcode;
	}

	public String getPromotedowloaddesc() {
		return promotedowloaddesc;
	}

	public void setPromotedowloaddesc(String promotedowloaddesc) {
		this.promotedowloaddesc = promotedowloaddesc;
	}

}
