/*
 * Runs a payment screen: readIntent fills the pay type, product id, price and title from the
 * launching Intent, and a tap on the pay button may first require a live account before paying.
 * Both pay paths show a progress dialog and call GlobalFlags.startPay; a returned pay code goes to
 * startPayment, which reports it with the account's uid and token through a PaymentReporter task.
 * Success finishes the screen, while a failure, or GlobalFlags.payFinished being set on resume,
 * dismisses the dialog.
 */
package com.solrolor.lib.pay;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.com.wechat.special.lib.AccountDialog;
import com.com.wechat.special.lib.VipStatus;
import com.multiboxing.lib.utils.TextDecoder;
import com.umeng.analytics.MobclickAgent;
import com.welnovo.lib.CameraCallbackHandler;
import com.welnovo.lib.StringTable;
import com.solrolor.lib.AppUtil;
import com.solrolor.lib.DataCache;
import com.solrolor.lib.bean.LoginResponse;

import unnamed.ActionCallback;
import unnamed.GlobalFlags;
import unnamed.PaymentReporter;
import unnamed.ResourceIds;
import unnamed.StringDecoder;

public class PayActivity extends Activity {

	/**
	 * Set to this in onCreate so callbacks and dialogs share one reference; it is null before
	 * onCreate.
	 */
	private PayActivity activity;
	private int payType;
	private int productId;
	private String price;
	private String title;
	public boolean autoPay;
	private ProgressDialog progressDialog;

	private void startPayment(String payCode) {
		// Without a saved account, uid and token stay empty strings and the task still starts.
		LoginResponse lp = DataCache.loadAccount(activity);
		String uid = "";
		String token = "";
		if (null != lp) {
			uid = lp.getUid();
			token = lp.getToken();
		}

		PaymentReporter.createTask(activity, uid, token, payCode, new PaymentReporter.Callback() {

			@Override
			public void onSuccess() {
				Toast.makeText(PayActivity.this, TextDecoder.decode(""), Toast.LENGTH_SHORT).show();
				// Success shows a toast, calls getEndTimeText on a fresh VipStatus and finishes
				// the screen.
				VipStatus vipStatus = new VipStatus(activity);
				vipStatus.getEndTimeText();
				finish();
			}

			@Override
			public void onFailure() {
				Toast.makeText(PayActivity.this, TextDecoder.decode(""), Toast.LENGTH_SHORT).show();
				dismissProgress();
			}
		}).start();
	}


	private void dismissProgress() {
		if (this.progressDialog != null) {
			this.progressDialog.dismiss();
		}
	}

	/**
	 * payWithContext and payWithoutContext differ only in the class that decodes the failure
	 * message.
	 */
	private void payWithContext() {
		this.showProgress();
		GlobalFlags.startPay(this, this.productId, new ActionCallback() {
			@Override
			public void onSuccess(String payCode) {
				startPayment(payCode);
			}

			@Override
			public void onFailed() {
				dismissProgress();
				Toast.makeText(PayActivity.this, CameraCallbackHandler.decode(""), Toast.LENGTH_SHORT).show();
			}
		});
	}
	private void payWithoutContext() {
		this.showProgress();
		GlobalFlags.startPay(this, this.productId, new ActionCallback() {
			@Override
			public void onSuccess(String payCode) {
				startPayment(payCode);
			}

			@Override
			public void onFailed() {
				dismissProgress();
				Toast.makeText(PayActivity.this, StringTable.decode(""), Toast.LENGTH_SHORT).show();
			}
		});
	}




	/**
	 * Replaces progressDialog on each call; dismissProgress closes only the latest one.
	 */
	private void showProgress() {
		this.progressDialog = ProgressDialog.show(this.activity, "",
				StringDecoder.decode(""));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceIds.layout.activity_pay);
		activity = PayActivity.this;

		TextView tvBtnPay = (TextView) findViewById(ResourceIds.id.btnPay);
		tvBtnPay.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				VipStatus vipStatus = new VipStatus(activity);
				LoginResponse lp = DataCache.loadAccount(activity);
				// When the login flag is on, a missing or not-alive account opens the login dialog
				// with source type -13 and returns before paying and before the analytics event.
				if (vipStatus.isImLoginEnabled()) {
					if (null == lp || !lp.isAlive()) {
						AccountDialog loginDialog = new AccountDialog(activity);
						loginDialog.setSourceType(-13);
						loginDialog.showLoginView();
						return;
					}else {
						// Only payType 0 and 1 start a payment; any other value does nothing.
						if (PayActivity.this.payType == 0) {
							PayActivity.this.payWithContext();
						} else if (PayActivity.this.payType == 1) {
							PayActivity.this.payWithoutContext();
						}
					}
				}else {
					if (PayActivity.this.payType == 0) {
						PayActivity.this.payWithContext();
					} else if (PayActivity.this.payType == 1) {
						PayActivity.this.payWithoutContext();
					}
				}
				//埋点统计
				MobclickAgent.onEvent(PayActivity.this, "");
			}
		});
		ImageView ivBack = (ImageView) findViewById(ResourceIds.id.payback);
		ivBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				PayActivity.this.finish();
			}
		});

		/** 获取Intent传入的参数 **/
		readIntent();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);

	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// Clears the progress dialog when returning to the screen after GlobalFlags.payFinished
		// was set.
		if (GlobalFlags.payFinished) {
			dismissProgress();
		}
	}

	public void readIntent() {
		Intent it = this.getIntent();
		// With no extras getExtras returns null and b.getInt throws, so the catch closes the
		// screen before any view is filled.
		try {
			Bundle b = it.getExtras();
			this.payType = b.getInt(StringDecoder.decode(""));
			this.productId = b.getInt("");
			this.price = b.getString(AppUtil.decode(""));
			this.title = b.getString("");
			autoPay = b.getBoolean(StringDecoder.decode(""));
		} catch (Exception e) {
			e.printStackTrace();
			this.finish();
			return;
		}

		TextView tvPayTitle = (TextView) this
				.findViewById(ResourceIds.id.tvPayTitle);
		TextView tvPayTnput = (TextView) this
				.findViewById(ResourceIds.id.tvPayType);
		TextView tvPayPrice = (TextView) this
				.findViewById(ResourceIds.id.tvPayPrice);
		tvPayTitle.setText(this.title);
		// payType 0 shows one decoded label, any other value another.
		tvPayTnput.setText(this.payType == 0 ? AppUtil.decode("")
				: StringDecoder.decode(""));
		tvPayPrice.setText(this.price + AppUtil.decode(""));
	}
}
