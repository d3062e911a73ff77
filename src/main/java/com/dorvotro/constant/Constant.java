/*
 * Server request prefixes; callers append the value after the trailing "=" to build each request.
 */
package com.dorvotro.constant;

public class Constant {

	public static final String CHANGE_PATH = "http://192.168.1.2:8088/Game/RedirectServlet?url=";// 下载和详细路径

	public static final String DOWN_PATH = "http://192.168.1.2:8088/Game/SelectGameByDown?channelcode=";// 列表底部

	public static final String UP_PATH = "http://192.168.1.2:8088/Game/SelectGameByUp?channelcode=";// 栏目顶部

}
