/*
 * Runs one background refresh of server data into DataCache, reporting MSG_START and MSG_FINISH to
 * an optional Handler. It first fetches order info, retrying in oneShot or cancelled mode and
 * falling back to a built-in default order when nothing succeeds. It then checks for upgrades, and
 * outside oneShot mode refreshes channel info, messages, splash ad and kf info. The static
 * timestamps are shared by every instance in the process, so threads started within a minute of a
 * success skip the throttled fetches.
 */
package com.solrolor.lib;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.solrolor.lib.bean.ChanelMessageResponse;
import com.solrolor.lib.bean.ChannelInfoResponse;
import com.solrolor.lib.bean.GetSplashADResponse;
import com.solrolor.lib.bean.LoginResponse;
import com.solrolor.lib.bean.OrderInfoResponse;
import com.solrolor.lib.bean.UpgradeResponse;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiConfig;
import unnamed.NotificationPermissions;

public class DataSyncThread extends Thread {

	public static final int MSG_START = 0;
	public static final int MSG_UPDATE = 1;
	public static final int MSG_FINISH = 2;

	private Context appContext;
	private Handler handler;

	/**
	 * Set only after an order fetch succeeds; limits the order fetch to once a minute unless
	 * oneShot or cancelled.
	 */
	private static long lastSyncTime = 0L;

	/**
	 * Moves only when channel info arrives, so after a failed channel fetch the next run retries
	 * channel, message and splash ad together.
	 */
	private static long lastChannelFetchTime = 0L;

	private boolean cancelled = false;
	private boolean forceRefresh = false;
	private boolean oneShot = false;

	private int checkUpgradeIntervalMs = 60 * 60 * 1000;
	private int checkInfoIntervalMs = 60 * 60 * 1000;

	public DataSyncThread(Context context, Handler handler, boolean forceRefresh) {
		this.appContext = context;
		this.handler = handler;
		this.forceRefresh = forceRefresh;

	}

	public DataSyncThread(Context context, Handler handler, boolean forceRefresh, boolean isSingle) {
		this.appContext = context;
		this.handler = handler;
		this.forceRefresh = forceRefresh;
		this.oneShot = isSingle;
	}

	private static long lastMessageFetchTime = 0L;

	/**
	 * True only when strictly more than ms has passed since last; a last of 0 is expired on any
	 * current clock.
	 */
	private boolean isExpired(long last, long ms) {
		long now = System.currentTimeMillis();
		if (now > last + ms) {
			return true;
		}
		return false;
	}

	private boolean shouldCheckUpgrade() {
		if (forceRefresh) {
			return true;
		} else if (DataCache.isCheckUpgradeExpired(this.appContext, this.checkUpgradeIntervalMs)) {
			return true;
		} else {
			return false;
		}
	}

	private boolean shouldCheckInfo() {
		if (DataCache.isCheckInfoExpired(this.appContext, this.checkInfoIntervalMs)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Runs only when no order is cached, so an order saved earlier survives failed fetches. The
	 * default carries three pay options and mfday -1, which saveOrder turns into an end time one
	 * second in the past.
	 */
	private void ensureDefaultOrder() {
		OrderInfoResponse data = DataCache.loadOrder(this.appContext);
		if (data == null) {
			data = new OrderInfoResponse();
			data.setStatus(0);
			data.setPaytype(3);
			data.setEnddate(LicenseManager.decodeXor(""));
			data.setIsFree(1);
			data.setMfday(-1L);
			data.setIsf(0);
			List<OrderInfoResponse.PayinfoBean> payinfo = new ArrayList<OrderInfoResponse.PayinfoBean>();
			OrderInfoResponse.PayinfoBean item1 = new OrderInfoResponse.PayinfoBean(
					NotificationPermissions.decodeXor(""),
					1, LicenseManager.decodeXor(""), 2, 30);

			payinfo.add(item1);
			OrderInfoResponse.PayinfoBean item2 = new OrderInfoResponse.PayinfoBean(
					NotificationPermissions.decodeXor(""),
					2, LicenseManager.decodeXor(""), 3, 3);
			payinfo.add(item2);

			OrderInfoResponse.PayinfoBean item3 = new OrderInfoResponse.PayinfoBean(
					NotificationPermissions.decodeXor(""), 3,
					LicenseManager.decodeXor(""), 5, 10);
			payinfo.add(item3);

			data.setPayinfo(payinfo);
			DataCache.saveOrder(appContext, data);
			DataCache.saveCheckInfoTime(appContext);
		}
	}

	@Override
	public void run() {
		// notify start first
		notifyHandler(MSG_START, "");

		boolean success = false;
		try {

			// Normal mode makes a single attempt. oneShot mode never leaves early and sleeps 6 s
			// after each of the five attempts. After cancel the loop stops at the first success or
			// retries after 500 ms.
			checkInfoLoop: for (int i = 0; i < 5; i++) {

				if (this.oneShot == false && this.cancelled == false) {
					// every 1 min
					if (!isExpired(DataSyncThread.lastSyncTime, 1 * 60
							* 1000)) {
						break checkInfoLoop;
					}
				}
				OrderInfoResponse data = null;
				boolean returnold = false;
				// With forceUpdate and a live cached account the per-user fetch runs and returnold
				// records that; otherwise the anonymous fetch runs.
				if (ApiConfig.forceUpdate) {
					LoginResponse account = DataCache.loadAccount(this.appContext);
					if (account != null && account.isAlive() == true) {
						returnold = true;
						data = ApiClient.fetchOrderInfoForUser(
								account.getUid(), account.getToken());
					}
				}

				if (returnold == false) {
					data = ApiClient.fetchOrderInfo();
				}

				// Status 0 counts as success; any other status, or null, leaves the cache
				// untouched for this pass.
				if (data != null && data.getStatus() == 0) {
					if (ApiConfig.forceUpdate && data.getIslogin() == 1) {
						DataCache.clearAccountToken(this.appContext);
					}
					DataCache.saveOrder(this.appContext, data);
					DataCache.saveCheckInfoTime(this.appContext);
					// The license state is reset unless the order came from the per-user fetch
					// under forceUpdate.
					if (!ApiConfig.forceUpdate || !returnold) {
						LicenseManager.applyLicenseState(0);
					}
					success = true;
					// info fetch and save success
					DataSyncThread.lastSyncTime = System.currentTimeMillis();
				}
				if (this.oneShot == true || this.cancelled == true) {
					if (this.cancelled) {
						if (success) {
							break checkInfoLoop;
						}
						// if cancelled, and failed, then continue
						Thread.sleep(500);
					} else {
						// sleep for 6 seconds
						Thread.sleep(6000);
					}
				} else {
					break checkInfoLoop;
				}
			}

			// oneShot runs never write the default order, so a cache that was empty stays empty
			// after they fail.
			if (!success && !oneShot) {
				ensureDefaultOrder();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		// Runs whether or not the order fetch succeeded; forceRefresh skips the one-hour wait.
		if (shouldCheckUpgrade()) {
			UpgradeResponse upgrade = ApiClient.fetchUpgrade();
			if (upgrade != null) {
				DataCache.saveUpgrade(this.appContext, upgrade);
				DataCache.saveCheckUpgradeTime(this.appContext);
			}
		}

		if (this.oneShot == false) {
			// update channel info every 1 min
			if (isExpired(DataSyncThread.lastChannelFetchTime, 1 * 60 * 1000)) {
				ChannelInfoResponse chaninfo = ApiClient.fetchChannelInfo();
				if (chaninfo != null) {
					DataCache.saveChannelInfo(this.appContext, chaninfo);
					DataSyncThread.lastChannelFetchTime = System
							.currentTimeMillis();
				}

				ChanelMessageResponse msg = ApiClient.fetchMessage();
				if (msg != null) {
					DataCache.saveMessage(this.appContext, msg);
				}

				GetSplashADResponse ad = ApiClient.fetchSplashAd();
				if (ad != null) {
					// A splash response with isad 0 switches trialMode on; nothing here switches
					// it back off.
					if (!ApiConfig.trialMode) {
						int isad = ad.getIsad();
						if (isad == 0) {
							ApiConfig.trialMode = true;
						}
					}
					DataCache.saveSplashAd(this.appContext, ad);
				}
			}
			try {

				// update kf info every 1 min
				if (isExpired(DataSyncThread.lastMessageFetchTime,
						1 * 60 * 1000)) {
					String data = ApiClient.fetchKfInfo();
					if (data != null) {
						DataCache.saveKfInfo(this.appContext, data);
						DataSyncThread.lastMessageFetchTime = System
								.currentTimeMillis();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// notify finish
		notifyHandler(MSG_FINISH, "");
	}

	public void cancel() {
		this.cancelled = true;
	}

	/**
	 * Does nothing without a handler; otherwise what carries the message code and obj the payload.
	 */
	public void notifyHandler(int msg, Object obj) {
		if (this.handler != null) {
			Message m = new Message();
			m.what = msg;
			m.obj = obj;
			this.handler.sendMessage(m);
		}
	}
}
