/*
 * Shows another user's card profile (portrait, company, area) and a button for asking that user to
 * disclose identities to each other. onCreate reads "userid" from the intent and loads a CardUser
 * through AlritoApi; the API callbacks post messages to a Handler, whose handleMessage does the
 * view updates. The button's text, clickability and listener follow cardUser's pubstatus: 0 and 2
 * offer the request, 1 shows it as sent, and 3 opens UserInformation. Sending the request calls
 * exchangeCardUser, writes the returned status into cardUser and rebuilds the button.
 */
package com.cyvelix.nt.cards.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvelix.nt.R;
import com.cyvelix.nt.UserInformation;
import com.cyvelix.nt.app.BaseActivity;
import com.cyvelix.nt.cards.bean.CardUser;
import com.cyvelix.nt.common.AlritoApi;
import com.cyvelix.nt.common.NtContext;
import com.cyvelix.nt.titlebar.CommonTitleBar;
import com.cyvelix.nt.titlebar.ITitleBarCallback;
import com.cyvelix.nt.util.NetUtil;
import com.cyvelix.nt.util.T;
import com.cyvelix.nt.util.Tool;
import com.cyvelix.nt.widget.ConfirmDialog;
import com.umeng.analytics.MobclickAgent;

/**
 * 个人资料页
 * 
 */
public class CardsInfo extends BaseActivity implements ITitleBarCallback {

	private CommonTitleBar titleBar;
	// 头像
	private ImageView ivFace;
	// 公司
	private TextView tvCompay;
	// 小区
	private TextView tvPark;
	private Button btLookat;
	private LinearLayout layoutInfo;
	private LinearLayout layoutLoading;
	private String userId;
	private CardUser cardUser;
	private ConfirmDialog conDialog;
	// handler消息
	private static final int STATIC_GET_USERINFO_START = 101;
	private static final int STATIC_GET_USERINFO_SUCCESS = 102;
	private static final int STATIC_SUBMIT_STATUS_START = 201;
	private static final int STATIC_SUBMIT_STATUS_SUCCESS = 202;
	private static final int STATIC_SUBMIT_STATUS_FAILD = 203;
	// 公开状态
	private int pubStatus;
	/**
	 * Field initialisation runs while the activity is constructed on the main thread, so this
	 * Handler delivers to the main looper and its cases may touch views.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {

			case STATIC_GET_USERINFO_START:
				btLookat.setText("加载中...");
				btLookat.setClickable(false);
				btLookat.setBackgroundResource(R.drawable.index_login_grey); // 设置按钮颜色为灰色
				break;

			case STATIC_GET_USERINFO_SUCCESS:
				settingBT();
				settingInfo();
				break;
			case STATIC_SUBMIT_STATUS_START:
				btLookat.setText("正在发送请求");
				btLookat.setClickable(false);
				btLookat.setBackgroundResource(R.drawable.index_sign_bg);
				break;
			case STATIC_SUBMIT_STATUS_SUCCESS:
				settingBT();
				break;
			// On failure pubstatus is unchanged, so settingBT puts the button back into its state
			// from before the request.
			case STATIC_SUBMIT_STATUS_FAILD:
				settingBT();
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.act_cardsinfo);
		userId = getIntent().getStringExtra("userid");

		titleBar = new CommonTitleBar();
		titleBar.init(this, "个人资料", this);
		titleBar.Show(getSupportFragmentManager(), R.id.title_line);
		titleBar.setLeftButtonImage(R.drawable.back);

		ivFace = (ImageView) findViewById(R.id.iv_cardsinfo_face);
		tvCompay = (TextView) findViewById(R.id.iv_cardsinfo_company);
		tvPark = (TextView) findViewById(R.id.iv_cardsinfo_park);
		btLookat = (Button) findViewById(R.id.bt_lookat);

		layoutInfo = (LinearLayout) findViewById(R.id.ll);
		layoutLoading = (LinearLayout) findViewById(R.id.loading_line);
		// The loading layout stays visible and the info layout hidden until settingInfo swaps
		// them.
		layoutLoading.setVisibility(View.VISIBLE);
		layoutInfo.setVisibility(View.GONE);
		initUI();
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("CardsInfo");
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("CardsInfo");
	}

	/**
	 * 初始化
	 */
	private void initUI() {
		loadCardUser(userId);
	}

	@Override
	public void onItemClicked(int nItemId) {
		// Only item 54 is handled, and it closes the page.
		switch (nItemId) {
		case 54:
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * BT设置
	 */
	private void settingBT() {
		// A null cardUser, or a status outside 0 to 3, leaves the button exactly as it was.
		if (cardUser != null) {
			switch (cardUser.getPubstatus()) {
			case 0:
				btLookat.setText("申请互相公开身份");
				btLookat.setClickable(true);
				btLookat.setBackgroundResource(R.drawable.index_sign_bg);
				btLookat.setOnClickListener(toExchangeListener);
				break;
			case 1:
				btLookat.setText("申请已发送");
				btLookat.setBackgroundResource(R.drawable.index_login_grey);
				btLookat.setClickable(false);
				break;
			case 2:
				btLookat.setText("申请互相公开身份");
				btLookat.setClickable(true);
				btLookat.setBackgroundResource(R.drawable.index_sign_bg);
				btLookat.setOnClickListener(toExchangeListener);
				break;
			case 3:
				btLookat.setText("查看TA的个人信息");
				btLookat.setClickable(true);
				btLookat.setBackgroundResource(R.drawable.index_sign_bg);
				btLookat.setOnClickListener(toUserInfoListener);
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Info设置
	 */
	private void settingInfo() {
		// Assumes cardUser is non-null; it is reached only through the success message, which is
		// posted after a non-null check. Errors while loading the portrait are caught so the text
		// fields are still filled.
		layoutLoading.setVisibility(View.GONE);
		layoutInfo.setVisibility(View.VISIBLE);
		try {
			Tool.imageLoader(CardsInfo.this, ivFace, cardUser.getPortrait(),
					null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (cardUser.getCompany().isEmpty()) {
			tvCompay.setVisibility(View.GONE);
		} else {
			tvCompay.setVisibility(View.VISIBLE);
			tvCompay.setText(cardUser.getCompany() + "员工");
		}
		// The gender icon goes on the company text view: 0 gives the male icon, 1 the female icon,
		// and any other value adds none.
		if (cardUser.getGender() == 0) {
			tvCompay.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_male,
					0, 0, 0);
		} else if (cardUser.getGender() == 1) {
			tvCompay.setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.ic_female, 0, 0, 0);
		}
		if (cardUser.getArea().isEmpty()) {
			tvPark.setVisibility(View.GONE);
		} else {
			tvPark.setVisibility(View.VISIBLE);
			tvPark.setText(cardUser.getArea());
		}
	}

	// 申请互相公开身份
	private View.OnClickListener toExchangeListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			// Builds a confirm dialog. Its "确定" button, set as the negative button, dismisses the
			// dialog and calls exchangeInfo, while "放弃" only dismisses it.
			if (cardUser != null) {

				conDialog = new ConfirmDialog(CardsInfo.this);
				conDialog.setTitle("提示");
				conDialog
						.setMessage("互相公开身份后才能查看对方主页，确定向对方申请公开身份吗？");
				conDialog.setNegativeButton("确定",
						new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								if (conDialog != null) {
									conDialog.dismiss();
								}
								exchangeInfo(cardUser.getUserid());
							}
						});
				conDialog.setPositiveButton("放弃", new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (conDialog != null) {
							conDialog.dismiss();
						}
					}
				});

			} else if (cardUser != null) {
				conDialog = new ConfirmDialog(CardsInfo.this);
				conDialog.setTitle("提示");
				conDialog
						.setMessage("互相公开身份后才能查看对方主页，确定向对方申请公开身份吗？");
				conDialog.setNegativeButton("确定",
						new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								if (conDialog != null) {
									conDialog.dismiss();
								}
								exchangeInfo(cardUser.getUserid());
							}
						});
				conDialog.setPositiveButton("放弃", new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (conDialog != null) {
							conDialog.dismiss();
						}
					}
				});

			}
		}
	};

	// 查看用户
	private View.OnClickListener toUserInfoListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			if (cardUser != null) {
				Intent intent = new Intent(CardsInfo.this,
						UserInformation.class);
				Bundle bundle = new Bundle();
				// The string user id is parsed with Integer.valueOf for the int "userId" extra, so
				// a non-numeric id throws NumberFormatException.
				bundle.putInt("userId", Integer.valueOf(cardUser.getUserid()));
				intent.putExtras(bundle);
				startActivity(intent);
			} else if (cardUser != null) {
				Intent intent = new Intent(CardsInfo.this,
						UserInformation.class);
				Bundle bundle = new Bundle();
				bundle.putInt("userId", Integer.valueOf(cardUser.getUserid()));
				intent.putExtras(bundle);
				startActivity(intent);
			}
		}
	};

	/**
	 * 交换信息接口
	 * 
	 * @param userId
	 *            用户ID
	 */
	private void exchangeInfo(String userId) {
		// Posts the loading state first, so the button is gray and not clickable while the request
		// is running.
		handler.obtainMessage(STATIC_GET_USERINFO_START).sendToTarget();
		NtContext.getInstance().getAlritoApi()
				.exchangeCardUser(userId, new AlritoApi.IApiCallback() {
					@Override
					public void onError(int errorCode) {
						handler.obtainMessage(STATIC_SUBMIT_STATUS_FAILD)
								.sendToTarget();
						T.showLong(CardsInfo.this, "申请失败");
					}

					@Override
					public void onComplete(Object object) {
						// A null object fails instanceof anyway, so this check alone decides
						// whether pubStatus is updated.
						if (object != null && object instanceof Integer) {
							pubStatus = ((Integer) object).intValue();
						}
						// cardUser is updated before the message is posted, so settingBT reads the
						// new status.
						cardUser.setPubstatus(pubStatus);
						handler.obtainMessage(STATIC_SUBMIT_STATUS_SUCCESS)
								.sendToTarget();
					}
				});
	}

	/**
	 * 获取资料接口
	 * 
	 * @param userId
	 *            用户ID
	 */
	private void loadCardUser(String userId) {

		// A null or empty userId only changes the button to the sending state; the load still goes
		// ahead with that id.
		if (userId != null && !userId.isEmpty()) {
		} else {
			handler.obtainMessage(STATIC_SUBMIT_STATUS_START).sendToTarget();
		}

		// When offline, the page shows a toast and finishes before any API call is made.
		if (NetUtil.isConnnected(this)) {

		} else {
			T.showLong(CardsInfo.this, "网络无法连接，请检查网络,正在返回...");
			finish();
			return;
		}

		NtContext.getInstance().getAlritoApi()
				.getCardUser(userId, new AlritoApi.IApiCallback() {
					@Override
					public void onError(int errorCode) {
						// An API error and a null result both show the same toast and finish the
						// page; the return statements only end the callback.
						T.showLong(CardsInfo.this, "无法获取状态信息,正在返回...");
						finish();
						return;
					}

					@Override
					public void onComplete(Object object) {
						// The result is cast to CardUser, and the success message is posted only
						// for a non-null result, which settingInfo depends on.
						cardUser = (CardUser) object;
						if (cardUser != null) {
							handler.obtainMessage(
									STATIC_GET_USERINFO_SUCCESS).sendToTarget();
						} else {
							T.showLong(CardsInfo.this, "无法获取状态信息,正在返回...");
							finish();
							return;
						}
					}
				});
	}
}
