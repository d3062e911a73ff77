/*
 * Holds the server URL prefixes, fallback page links and message codes shared with
 * BoutiqueJarActivity.
 */
package com.dorvotro.boutiquejar;

public interface ConstantPort {
	
	/**
	 * Ends in "url=", so callers append the target path followed by
	 * "?channelcode=...&productid=...".
	 */
	public static final String redirectservlet="http://game-server.example:8090/Game/RedirectServlet?url=";
	public static final String bannerpath ="http://game-server.example:8090/Game/SelectGameByUp?channelcode=";
	public static final String listviewpath ="http://game-server.example:8090/Game/SelectGameByDown?channelcode=";
	
	/**
	 * Same values as the activity's own constants, which are the ones its handler switches on.
	 */
	public static final int NETTOAST=13;
	public static final int LOADBANNER=14;	
	
	public static final int GAMEINFO =11;
	
	//无网络，默认的点击事件
	
	public static final String unnet_banner_path="http://gtouch.3g.qq.com/gamedetail.action?id=225593&sid=00";
	public static final String unnet_gujian_path="http://gtouch.3g.qq.com/gamedetail.action?id=225593&sid=00";
	public static final String unnet_chiyudaren_path="http://gtouch.3g.qq.com/gamedetail.action?id=1039748&sid=00";
	

}
