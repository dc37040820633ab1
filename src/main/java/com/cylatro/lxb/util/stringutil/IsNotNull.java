/*
 * True when the value is neither null nor an empty string.
 */
package com.cylatro.lxb.util.stringutil;

/**
 * 判断字符串是否为空
 */
public class IsNotNull {

	public static boolean judge(Object text){
		return !(text == null || "".equals(text));
	}
}
