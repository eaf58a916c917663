package com.cyveria.org.utils;

import android.util.Base64;

/**
 * Base64 编解码
 * 调用 Android.util.Base64 
 */
public class NSRBase64 {
	/**
	 * 字符串 编码 到 字节数组
	 */
	public static byte[] encodeToByte(String input){
		// Every method in this class returns null on any failure, including null input, instead of
		// throwing. Callers must check for null.
		byte[] result=null;
		try {
			// Uses DEFAULT flags, so the output wraps lines with a newline every 76 characters and
			// ends with one.
			result= Base64.encode(input.getBytes("UTF-8"),Base64.DEFAULT);
		} catch (Exception e) {
			//ignore
		} 
		return result;
	}
	/**
	 * 字节数组 编码 到 字节数组
	 */
	public static byte[] encodeToByte(byte[] input){
		byte[] result=null;
		try {
			result= Base64.encode(input,Base64.DEFAULT);
		} catch (Exception e) {
			//ignore
		} 
		return result;
	}
	/**
	 * 字节数组 编码 到 字符串
	 */
	public static String encodeToString(byte[] input){
		String result=null;
		try {
			result= Base64.encodeToString(input,Base64.DEFAULT);
		} catch (Exception e) {
			//ignore
		} 
		return result;
	}
	/**
	 * 字符串 编码 到 字符串
	 */
	public static String encodeToString(String input){
		String result=null;
		try {
			result= Base64.encodeToString(input.getBytes("UTF-8"),Base64.DEFAULT);
		} catch (Exception e) {
			//ignore
		} 
		return result;
	}
	/**
	 * 字符串 解码 到 字符串 
	 */
	public static String decodeToString(String input){
		String result=null;
		try{
			// DEFAULT decoding throws IllegalArgumentException on bad input; that exception is
			// caught and null is returned.
			byte[] by=Base64.decode(input, Base64.DEFAULT);
			result=new String(by,"UTF-8");
		}catch(Exception e){
			
		}
		return result;
	}
	/**
	 * 字节数组 解码 到 字符串
	 */
	public static String decodeToString(byte[] input){
		String result=null;
		try{
			byte[] by=Base64.decode(input, Base64.DEFAULT);
			result=new String(by,"UTF-8");
		}catch(Exception e){
			
		}
		return result;
	}
	/**
	 * 字符串 解码 到 字节数组
	 */
	public static byte[] decodeToByte(String input){
		byte[] result=null;
		try{
			byte[] by=Base64.decode(input, Base64.DEFAULT);
			result=by;
		}catch(Exception e){
			
		}
		return result;
	}
	/**
	 * 字节数组 解码 到 字节数组
	 */
	public static byte[] decodeToByte(byte[] input){
		byte[] result=null;
		try{
			byte[] by=Base64.decode(input, Base64.DEFAULT);
			result=by;
		}catch(Exception e){
			
		}
		return result;
	}
}
