package com.cylatro.lxb.util.web;

/**
 * 
 * 配置说明 : api_base + api    生产环境 	
 */
public class ConfigStr {
	
	//图片
	public static String img_base = "http://www.photos.example/image";

	//微信
    public static String wei_base = "http://mobile.travel.example/";

	//接口
    public static String api_base = "http://api.travel.example/";

	//领券中心
    public static String mshop_base = "http://mobile.travel.example/index";

}
