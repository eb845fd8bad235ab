/*
 * Static factories that build each feature's data source. Every call constructs new objects and
 * keeps nothing cached. Repositories wrap one remote source and one local source, each built with
 * the same Context. Constructor argument order differs between repositories, so keep each order as
 * written when editing.
 */
package com.bradatra.Injection;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bradatra.module.flow.data.TrafficDataSource;
import com.bradatra.module.flow.data.TrafficLocal;
import com.bradatra.module.flow.data.TrafficRemote;
import com.bradatra.module.flow.data.TrafficRepository;
import com.bradatra.module.login.data.LoginDataSource;
import com.bradatra.module.login.data.remote.LoginRemote;
import com.bradatra.module.main.data.HomeDataRepository;
import com.bradatra.module.main.data.HomeDataSource;
import com.bradatra.module.main.data.LocalHomeDataSource;
import com.bradatra.module.main.data.RemoteHomeSource;
import com.bradatra.module.recharge.data.RechargeDataSource;
import com.bradatra.module.recharge.data.RechargeLocal;
import com.bradatra.module.recharge.data.RechargeRemote;
import com.bradatra.module.recharge.data.RechatgeRepository;
import com.bradatra.module.weather.data.LocalTypehoonDataSource;
import com.bradatra.module.weather.data.RemoteTypehoonDataSource;
import com.bradatra.module.weather.data.TypehoonDataRepository;
import com.bradatra.module.weather.data.TypehoonDataSource;

public class Injection {


	/**
	 * Login gets only a remote source, with no repository or local cache.
	 */
	public static LoginDataSource provideLoginDataSource(@NonNull Context context) {
		return new LoginRemote(context);
	}

	/**
	 * Order here is context, then remote, then local.
	 */
	public static TrafficDataSource provideTrafficDataSource(@NonNull Context context) {
		return new TrafficRepository(context, new TrafficRemote(context), new TrafficLocal(context));
	}
	/**
	 * This repository gets no Context, and remote comes before local.
	 */
	public static RechargeDataSource provideRechatgeDataSource(@NonNull Context context) {
		return new RechatgeRepository(new RechargeRemote(context), new RechargeLocal(context));
	}

	/**
	 * Local comes before remote here, the opposite of the traffic repository.
	 */
	public static HomeDataSource provideHomeDataSource(@NonNull Context context) {
		return new HomeDataRepository(context, new LocalHomeDataSource(context), new RemoteHomeSource(context));
	}

	/**
	 * Uses the same local-then-remote order as the home repository.
	 */
	public static TypehoonDataSource provideTypehoonDataSource(@NonNull Context context) {
		return new TypehoonDataRepository(context, new LocalTypehoonDataSource(context), new RemoteTypehoonDataSource(context));
	}
}
