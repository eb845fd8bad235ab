/*
 * Answers connectivity questions from the network that ConnectivityManager reports as active:
 * whether any network is active, and whether it is connected over mobile data or Wi-Fi. Each
 * method queries the service anew and keeps no state. Each one returns false when no network is
 * active.
 */
package com.bradatra.end;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.State;

public class NetWorkUtils {

	//网络可用
	@SuppressWarnings("deprecation")
	public static boolean isNetWorkAvailable(Context context){
		ConnectivityManager connectivityManager = 
				(ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo=connectivityManager.getActiveNetworkInfo();
		// Any active network counts here, even one still connecting, since its state is not
		// checked.
		if(networkInfo==null){
			return false;
		}
		else{
			return true;
		}
	}


	//GPRS可用
	@SuppressWarnings("deprecation")
	@SuppressLint("DefaultLocale")
	public static boolean isGprsAvailable(Context context){
		ConnectivityManager connectivityManager = 
				(ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo=connectivityManager.getActiveNetworkInfo();
		if(networkInfo==null){
			return false;
		}
		State state=networkInfo.getState();
		if(State.CONNECTED==state){
			// Upper-casing the type name lets "mobile" match, and the numeric type check below
			// catches networks whose name differs.
			if(networkInfo.getTypeName().toUpperCase().equals("MOBILE")){
				return true;
			}
			if(networkInfo.getType()==ConnectivityManager.TYPE_MOBILE){
				return true;
			}
		}
		return false;
	}

	//Wifi可用
	@SuppressWarnings("deprecation")
	@SuppressLint("DefaultLocale")
	public static boolean isWifiAvailable(Context context){
		ConnectivityManager connectivityManager = 
				(ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo=connectivityManager.getActiveNetworkInfo();
		if(networkInfo==null){
			return false;
		}
		State state=networkInfo.getState();
		if(State.CONNECTED==state){
			if(networkInfo.getTypeName().toUpperCase().equals("WIFI")){
				return true;
			}
			if(networkInfo.getType()==ConnectivityManager.TYPE_WIFI){
				return true;
			}
		}
		return false;
	}

}
