/*
 * Runs the order form for a single item, from picking options to handing a created order on to
 * payment. onCreate reads the goods id and shows a loading spinner. loadGoodsDetails then fills
 * goodsBean from the local goods and spec providers, or from the web service when there is no
 * cached row; in that case setDataSource parses the reply and rewrites the cache. setUIValue then
 * picks a default spec and quantity. Each form row opens an editor with its own request code, and
 * onActivityResult copies the returned value into a field and its label. Submit checks those
 * fields, posts the order as JSON and, once the server returns an order id, starts SubmitOrderPay
 * with the order details.
 */
package com.cyvelix.nt;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvelix.nt.app.BaseActivity;
import com.cyvelix.nt.db.GoodsProvider;
import com.cyvelix.nt.db.GoodsSpecProvider;
import com.cyvelix.nt.entity.Goods;
import com.cyvelix.nt.util.CWebService;
import com.cyvelix.nt.util.NetUtil;
import com.cyvelix.nt.util.T;
import com.cyvelix.nt.util.Tool;
import com.cyvelix.nt.widget.ProcessingDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.cyvelix.nt.finals.ServerFinals;

public class SubmitOrder extends BaseActivity {

	/**
	 * Request codes passed to startActivityForResult, so that onActivityResult can tell which
	 * row's editor is returning; each must be distinct.
	 */
	private static final int SELECT_RECIPIENT_REQUEST = 1; // 收件人
	private static final int SELECT_SHIPPINGADDR_REQUEST = 2; // 收货地址
	private static final int SELECT_DESC_REQUEST = 3; // 备注
	private static final int SELECT_SPEC_REQUEST = 4; // 选择商品规格
	private static final int SELECT_NUM_REQUEST = 5; // 选择商品数量
	private static final int SELECT_CONTACTPHONE_REQUEST = 6; // 选择收件人联系电话

	private RelativeLayout titleLeftRel;
	private ImageView titleLeftImage;
	private TextView titleCenter;
	private RelativeLayout titleRightRel;
	private ImageView titleRightImage; // 提交
	private TextView titleRight;

	private LinearLayout contentLine;
	private TextView goodsNameText;
	private TextView goodsPriceText;
	private RelativeLayout specRel; // 选择规格
	private TextView specText;
	private RelativeLayout numRel; // 选择数量
	private TextView numText;
	private LinearLayout contactPhoneLine;
	private TextView contactPhoneText;
	private LinearLayout recipientLine;
	private TextView recipientText;
	private LinearLayout shippingAddrLine;
	private TextView shippingAddrText;
	private LinearLayout descLine;
	private TextView descText;
	private Button submitBtn;
	private TextView noneText;
	private LinearLayout loadingLine;
	private ImageView loadingImage;
	private Animation loadingAnim;

	/**
	 * Identifies the item for both the cache queries and the order; onCreate finishes the activity
	 * when the extra is missing or below 1.
	 */
	private int goodsId;
	private Goods goodsBean = null;
	/**
	 * Above 0 means a spec is selected. It stays 0 when the item has no specs and becomes -1 when
	 * the spec picker's result cannot be read; submit refuses any value of 0 or below.
	 */
	private int goodsSpecId; // 规格id
	private String goodsSpec; // 规格
	private float goodsSpecPrice; // 商品规格价
	/**
	 * Set to 1 only when the item has specs, and to 0 when the typed quantity is not an integer,
	 * which submit then rejects.
	 */
	private int num; // 购买数量
	private String recipient; // 收件人姓名
	private String contactPhone; // 收件人联系电话
	private String shippingAddr; // 收货地址
	private String desc; // 备注

	private ProcessingDialog pDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 自定义标题栏
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.act_submitorder);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.titlebar);

		goodsId = getIntent().getIntExtra("goodsId", 0);
		if (1 > goodsId) {
			finish();
		}

		titleLeftRel = (RelativeLayout) findViewById(R.id.title_left);
		titleLeftImage = (ImageView) findViewById(R.id.title_left_image);
		titleCenter = (TextView) findViewById(R.id.title_center);
		titleRightRel = (RelativeLayout) findViewById(R.id.title_right);
		titleRightImage = (ImageView) findViewById(R.id.title_right_image);
		titleRight = (TextView) findViewById(R.id.title_right_tv);

		// 顶部条
		titleLeftImage.setImageResource(R.drawable.back);
		titleCenter.setText("购买");
		titleRightImage.setImageResource(R.drawable.right);
		titleRight.setVisibility(View.GONE);

		contentLine = (LinearLayout) findViewById(R.id.content_line);
		goodsNameText = (TextView) findViewById(R.id.goodsname_text);
		goodsPriceText = (TextView) findViewById(R.id.goodsprice_text);
		specRel = (RelativeLayout) findViewById(R.id.spec_rel);
		specText = (TextView) findViewById(R.id.spec_text);
		numRel = (RelativeLayout) findViewById(R.id.num_rel);
		numText = (TextView) findViewById(R.id.num_text);
		recipientLine = (LinearLayout) findViewById(R.id.recipient_line);
		recipientText = (TextView) findViewById(R.id.recipient_text);
		contactPhoneLine = (LinearLayout) findViewById(R.id.contactphone_line);
		contactPhoneText = (TextView) findViewById(R.id.contactphone_text);
		shippingAddrLine = (LinearLayout) findViewById(R.id.shippingaddress_line);
		shippingAddrText = (TextView) findViewById(R.id.shippingaddress_text);
		descLine = (LinearLayout) findViewById(R.id.desc_line);
		descText = (TextView) findViewById(R.id.desc_text);
		submitBtn = (Button) findViewById(R.id.submit_btn);
		noneText = (TextView) findViewById(R.id.none_text);
		loadingLine = (LinearLayout) findViewById(R.id.loading_line);
		loadingImage = (ImageView) findViewById(R.id.loading_inner_image);
		// The spinner runs until setUIValue clears it, on either the cache path or the web path.
		loadingAnim = AnimationUtils
				.loadAnimation(SubmitOrder.this, R.anim.loading_3);
		LinearInterpolator lin = new LinearInterpolator();
		loadingAnim.setInterpolator(lin);
		if (loadingAnim != null) {
			loadingImage.startAnimation(loadingAnim);
			loadingAnim.startNow();
		}

		// Only the loading area is visible until setUIValue decides between the content view and
		// the "none" text.
		contentLine.setVisibility(View.GONE);
		noneText.setVisibility(View.GONE);
		loadingLine.setVisibility(View.VISIBLE);

		loadGoodsDetails();

		titleLeftRel.setOnClickListener(titleLeftRelClickLis);
		// The title bar's right button shares the submit listener, so both run the same validation
		// and request.
		titleRightRel.setOnClickListener(submitBtnClickLis);
		specRel.setOnClickListener(specRelClickLis);
		numRel.setOnClickListener(numRelClickLis);
		contactPhoneLine.setOnClickListener(contactPhoneLineClickLis);
		recipientLine.setOnClickListener(recipientLineClickLis);
		shippingAddrLine.setOnClickListener(shippingAddrLineClickLis);
		descLine.setOnClickListener(descLineClickLis);
		submitBtn.setOnClickListener(submitBtnClickLis);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case SELECT_SPEC_REQUEST:
			// Results that are cancelled or carry no data leave the stored value and its label
			// unchanged.
			if (Activity.RESULT_OK == resultCode && null != data) {
				try {
					goodsSpecId = data.getIntExtra("id", -1);
					goodsSpec = data.getStringExtra("content");
					// The price arrives as a string in "content2". If it is missing or not a
					// float, the exception sends goodsSpecId to -1, so the label shows the
					// not-selected text, the price text is cleared and submit is blocked.
					goodsSpecPrice = Float.valueOf(data
							.getStringExtra("content2"));
				} catch (Exception e) {
					goodsSpecId = -1;
				}
				goodsSpec = goodsSpecId > 0 ? goodsSpec : "未选择";
				specText.setText(goodsSpec); // 显示规格
				goodsPriceText.setText(goodsSpecId > 0 ? ("￥" + String
						.valueOf(goodsSpecPrice)) : "");
			}
			break;

		case SELECT_NUM_REQUEST:
			if (Activity.RESULT_OK == resultCode && null != data) {
				try {
					// Text that is not an integer, for example "abc", gives num = 0, shown as "0"
					// and later rejected by the quantity check.
					num = Integer.valueOf(data.getStringExtra("content"));
				} catch (NumberFormatException e) {
					num = 0;
				}
				numText.setText(String.valueOf(num)); // 更新数量
			}
			break;

		case SELECT_RECIPIENT_REQUEST:
			if (Activity.RESULT_OK == resultCode && null != data) {
				recipient = data.getStringExtra("content"); // 更新收件人姓名
				recipientText.setText(recipient);
			}
			break;

		case SELECT_SHIPPINGADDR_REQUEST:
			if (Activity.RESULT_OK == resultCode && null != data) {
				shippingAddr = data.getStringExtra("content"); // 更新收货地址
				shippingAddrText.setText(shippingAddr);
			}
			break;

		case SELECT_CONTACTPHONE_REQUEST:
			if (Activity.RESULT_OK == resultCode && null != data) {
				contactPhone = data.getStringExtra("content"); // 更新联系电话
				contactPhoneText.setText(contactPhone);
			}
			break;

		case SELECT_DESC_REQUEST:
			if (Activity.RESULT_OK == resultCode && null != data) {
				desc = data.getStringExtra("content");
				descText.setText(desc);
			}
			break;

		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	// 顶部（返回）
	private OnClickListener titleLeftRelClickLis = new OnClickListener() {
		@Override
		public void onClick(View v) {
			finish();
		}
	};

	// 提交
	private OnClickListener submitBtnClickLis = new OnClickListener() {
		@Override
		public void onClick(View v) {
			// Checks run in a fixed order and only the first failure is toasted. For example, with
			// a spec chosen but num still 0, the user sees the quantity message even if the
			// recipient is also empty.
			if (!NetUtil.isConnnected(SubmitOrder.this)) {
				T.showShort(SubmitOrder.this,
						"网络无法连接，请检查网络。。。");
			} else if (0 >= goodsSpecId) {
				T.showShort(SubmitOrder.this, "规格选择错误");
			} else if (0 >= num) {
				T.showShort(SubmitOrder.this, "数量必须大于0");
			} else if (TextUtils.isEmpty(recipient)) {
				T.showShort(SubmitOrder.this, "收件人不能为空");
			} else if (TextUtils.isEmpty(contactPhone)) {
				T.showShort(SubmitOrder.this, "收件联系电话不能为空");
			} else if (TextUtils.isEmpty(shippingAddr)) {
				T.showShort(SubmitOrder.this, "收件地址不能为空");
			} else {
				pDialog = new ProcessingDialog(SubmitOrder.this);
				pDialog.setMessage("正在提交。。。");

				// 订单数据（json），用户输入的文本经转义后写入
				String oJson = new StringBuilder("{\"oid\":\"0\",")
						.append("\"gid\":\"").append(goodsId).append("\",")// 商品ID
						.append("\"name\":").append(JSONObject.quote(recipient)).append(",")// 收件人姓名
						.append("\"phone\":").append(JSONObject.quote(contactPhone))
						.append(",")// 收件联系电话
						.append("\"address\":").append(JSONObject.quote(shippingAddr))
						.append(",")// 收件地址
						.append("\"sid\":\"").append(goodsSpecId).append("\",")// 规格ID
						.append("\"quantity\":\"")
						.append(num)
						.append("\",")// 购买数量
						.append("\"amouunt\":\"")
						.append((num * goodsSpecPrice))
						.append("\",")// 购买总价
						.append("\"remarks\":")
						.append(JSONObject.quote((desc != null) ? desc : "")).append("}")// 备注
						.toString();

				List<NameValuePair> params = new ArrayList<NameValuePair>();
				// The whole order goes in a single form parameter named "o".
				params.add(new BasicNameValuePair("o", oJson));
				CWebService
						.reqSessionHandler(
								SubmitOrder.this,
								ServerFinals.WS_SUBMITORDERS,
								params,
								new CWebService.WebHandlerCallBack() {
									@Override
									public void callBack(String result) {
										if (null != pDialog)
											pDialog.dismiss();
										if (null != result && "" != result) {
											try {
												JSONObject jo = new JSONObject(
														result);
												// resultcode arrives as a string and is parsed. A
												// value of 0 or below means failure, and a
												// non-numeric value is caught by the outer catch and
												// reported the same way.
												int resultCode = Integer
														.valueOf(jo
																.getString("resultcode"));
												if (0 >= resultCode) {
													// 无数据
													T.showShort(
															SubmitOrder.this,
															"提交失败，请重新操作。");
												} else {
													// getJSONObject throws when "result" is missing
													// rather than returning null, so that case also
													// lands in the catch block and shows the failure
													// toast.
													JSONObject rJo = jo
															.getJSONObject("result");
													if (null != rJo) {
														// 获取订单ID、支付宝账号、卖家，计算支付金额
														int orderId = rJo
																.getInt("orderid");
														String alipayAcc = rJo
																.getString("alipay");
														String saler = rJo
																.getString("saler");
														// The payment amount is worked out again on the
														// device with the same formula as the submitted
														// total; it is not read from the server reply.
														float amount = goodsSpecPrice
																* num;

														// 跳转到支付界面
														Intent intent = new Intent(
																SubmitOrder.this,
																SubmitOrderPay.class);
														// Besides the server's order id, payee account and
														// seller, the payment screen gets the form values as
														// they stand now. desc may still be null here,
														// because only the JSON body replaced it with an
														// empty string.
														Bundle bundle = new Bundle();
														bundle.putInt(
																"goodsId",
																goodsId);// 商品ID
														bundle.putInt("orderid",
																orderId); // 订单ID
														bundle.putString(
																"alipay",
																alipayAcc);// 支付宝账号
														bundle.putString(
																"saler", saler); // 卖家
														bundle.putFloat(
																"amount",
																amount);// 支付总金额
														bundle.putString("spec",
																goodsSpec);// 规格
														bundle.putInt("num", num);// 购买数量
														bundle.putString(
																"recipient",
																recipient);// 收件人
														bundle.putString(
																"shippingaddr",
																shippingAddr);// 收货地址
														bundle.putString("desc",
																desc); // 备注
														bundle.putString(
																"contactphone",
																contactPhone);// 联系电话
														intent.putExtras(bundle);
														startActivity(intent);
													} else {
														// 无数据
														T
																.showShort(
																		SubmitOrder.this,
																		"提交失败，请重新操作。");
													}
												}
											} catch (Exception ex) {
												T.showShort(
														SubmitOrder.this,
														"提交失败，请重新操作。");
												ex.printStackTrace();
											}
										} else {
											// 无数据
											T.showShort(
													SubmitOrder.this,
													"提交失败，请重新操作。");
										}
									}
								});
			}
		}
	};

	// 选择规格监听
	private OnClickListener specRelClickLis = new OnClickListener() {
		@Override
		public void onClick(View v) {
			Intent intent = new Intent(SubmitOrder.this, WPanel.class);
			Bundle bundle = new Bundle();
			// Source type 5 and the current goods and spec ids go to WPanel. Its result must carry
			// "id", "content" and a price string in "content2", as read in onActivityResult.
			bundle.putString("title", "购买");
			bundle.putInt("sourcetype", 5); // WPanel类型（商品详情购买选规格）
			bundle.putInt("defaultid", goodsId); // 商品ID
			bundle.putInt("default2id", goodsSpecId); // 规格ID
			intent.putExtras(bundle);
			startActivityForResult(intent, SELECT_SPEC_REQUEST);
		}
	};

	// 选择数量监听
	private OnClickListener numRelClickLis = new OnClickListener() {
		@Override
		public void onClick(View v) {
			// The label is compared with the placeholder "未填写". On a match, the editor gets prompt
			// text and hinted = 1; otherwise it gets the current value to edit and hinted = 0. The
			// other text rows below follow the same rule.
			String content = numText.getText().toString();
			int hinted = content.equals("未填写") ? 1 : 0;
			if (hinted == 1)
				content = "输入购买数量";
			Intent intent = new Intent(SubmitOrder.this, WEditText.class);
			Bundle bundle = new Bundle();
			bundle.putString("title", "购买数量");
			bundle.putString("content", content);
			bundle.putInt("hinted", hinted);
			intent.putExtras(bundle);
			startActivityForResult(intent, SELECT_NUM_REQUEST);
		}
	};

	// 收件人联系电话
	private OnClickListener contactPhoneLineClickLis = new OnClickListener() {
		@Override
		public void onClick(View v) {
			String content = contactPhoneText.getText().toString();
			int hinted = content.equals("未填写") ? 1 : 0;
			if (hinted == 1)
				content = "输入收件人联系电话";
			Intent intent = new Intent(SubmitOrder.this, WEditText.class);
			Bundle bundle = new Bundle();
			bundle.putString("title", "收件人联系电话");
			bundle.putString("content", content);
			bundle.putInt("hinted", hinted);
			// Only the phone editor gets the "number" flag.
			bundle.putBoolean("number", true);
			intent.putExtras(bundle);
			startActivityForResult(intent, SELECT_CONTACTPHONE_REQUEST);
		}
	};

	// 收件人姓名
	private OnClickListener recipientLineClickLis = new OnClickListener() {
		@Override
		public void onClick(View v) {
			String content = recipientText.getText().toString();
			int hinted = content.equals("未填写") ? 1 : 0;
			if (hinted == 1)
				content = "输入收件人姓名";
			Intent intent = new Intent(SubmitOrder.this, WEditText.class);
			Bundle bundle = new Bundle();
			bundle.putString("title", "收件人姓名");
			bundle.putString("content", content);
			bundle.putInt("hinted", hinted);
			intent.putExtras(bundle);
			startActivityForResult(intent, SELECT_RECIPIENT_REQUEST);
		}
	};

	// 收货地址
	private OnClickListener shippingAddrLineClickLis = new OnClickListener() {
		@Override
		public void onClick(View v) {
			String content = shippingAddrText.getText().toString();
			int hinted = content.equals("未填写") ? 1 : 0;
			if (hinted == 1)
				content = "输入收件地址";
			Intent intent = new Intent(SubmitOrder.this, WEditText.class);
			Bundle bundle = new Bundle();
			bundle.putString("title", "收件地址");
			bundle.putString("content", content);
			bundle.putInt("hinted", hinted);
			intent.putExtras(bundle);
			startActivityForResult(intent, SELECT_SHIPPINGADDR_REQUEST);
		}
	};

	// 备注
	private OnClickListener descLineClickLis = new OnClickListener() {
		@Override
		public void onClick(View v) {
			String content = descText.getText().toString();
			int hinted = content.equals("未填写") ? 1 : 0;
			if (hinted == 1)
				content = "输入备注";
			Intent intent = new Intent(SubmitOrder.this, WEditText.class);
			Bundle bundle = new Bundle();
			bundle.putString("title", "备注");
			bundle.putString("content", content);
			bundle.putInt("hinted", hinted);
			intent.putExtras(bundle);
			startActivityForResult(intent, SELECT_DESC_REQUEST);
		}
	};

	// 加载商品详情
	private void loadGoodsDetails() {
		// A new Goods is created on every load. If neither source fills it in, setUIValue tests
		// its goods id to choose between the form and the "none" text.
		goodsBean = new Goods();

		String where = "goodsId=?"; // 条件（获取当前条目）
		String[] whereArgs = { String.valueOf(goodsId) };
		// The cache path reads only owner, title and lowest price. Header, payee account and
		// counts are filled only by the web path in setDataSource.
		String[] projection = { "userId", "title", "lowestPrice" };
		ContentResolver resolver = getContentResolver();
		Cursor cursor = resolver.query(GoodsProvider.CONTENT_URI, projection,
				where, whereArgs, null);
		// Any matching cached row counts as a hit, so the server is not asked again even if the
		// cached spec list is empty.
		if (cursor.getCount() > 0) {
			List<Goods.Spec> specs = new ArrayList<Goods.Spec>();

			cursor.moveToFirst();

			// 基本信息
			int userId = cursor.getInt(cursor.getColumnIndex("userId"));
			String name = cursor.getString(cursor.getColumnIndex("title"));
			float lowestPrice = (float) cursor.getDouble(cursor
					.getColumnIndex("lowestPrice"));

			goodsBean.setUserId(userId);
			goodsBean.setGoodsId(goodsId);
			goodsBean.setTitle(name);
			goodsBean.setLowestPrice(lowestPrice);
			// The same list object is attached before it is filled, so the specs added in the loop
			// below are already visible through goodsBean.
			goodsBean.setSpecs(specs); // 绑定规格

			cursor.close();

			where = "goodsId=?"; // 条件
			String[] projection1 = { "specId", "name", "price" };
			String sortOrder = "goodsId DESC "; // 排序
			cursor = resolver.query(GoodsSpecProvider.CONTENT_URI, projection1,
					where, whereArgs, sortOrder);
			cursor.moveToFirst();
			while (!(cursor.isAfterLast())) {
				int specId = cursor.getInt(cursor.getColumnIndex("specId"));
				String specName = cursor.getString(cursor
						.getColumnIndex("name"));
				float specPrice = (float) cursor.getDouble(cursor
						.getColumnIndex("price"));

				// Spec is an inner class, so each instance needs an enclosing Goods, created here
				// just for that.
				Goods.Spec specBean = new Goods().new Spec();
				specBean.setId(specId);
				specBean.setName(specName);
				specBean.setPrice(specPrice);

				specs.add(specBean);

				cursor.moveToNext();
			}
			cursor.close();

			// 保存规格
			if (specs != null && specs.size() > 0) {
				goodsBean.setSpecs(specs);
			}

			// On the cache path the UI is updated at once, inside onCreate. On the web path it
			// waits for the callback.
			setUIValue(); // 显示

		} else {
			// 无商品
			if (cursor != null)
				cursor.close();

			// 加载商品
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("id", String.valueOf(goodsId)));
			CWebService.reqSessionHandler(SubmitOrder.this,
					ServerFinals.WS_GETGOODS, params,
					new CWebService.WebHandlerCallBack() {
						@Override
						public void callBack(String result) {
							// setDataSource runs before setUIValue on the same callback, so the UI
							// sees whatever goodsBean holds after parsing, filled or not.
							setDataSource(result);
							setUIValue();
						}
					});
		}
	}

	// 解析获取商品详情json数据，并写入数据库
	private void setDataSource(String jsonResult) {
		ContentValues goodsVal = new ContentValues(); // 基本信息
		List<ContentValues> specVals = new ArrayList<ContentValues>(); // 规格
		List<Goods.Spec> specs = null;

		// Requires resultcode > 0 and a "result" object. A malformed reply raises JSONException,
		// which is only logged, so goodsBean keeps its unset id and the "none" text is shown.
		if (null != jsonResult && "" != jsonResult) {
			try {
				JSONObject jo = new JSONObject(jsonResult);
				if (Integer.valueOf(jo.getString("resultcode")) > 0) {
					JSONObject resJo = jo.getJSONObject("result");
					if (null != resJo) {
						int userId = resJo.getInt("userid");
						// goodsId is overwritten with the id the server returns, and that value is
						// used for the cache keys and the later order.
						goodsId = resJo.getInt("id");
						// The title and payee account pass through Tool.decode; the other strings
						// are stored as received.
						String title = Tool.decode(resJo.getString("name"));
						String header = resJo.getString("header");
						float lowestPrice = (float) resJo
								.getDouble("lowestprice");
						String alipayAcc = Tool.decode(resJo.getString("acc"));
						int messageCount = resJo.getInt("messagecount");
						int zanCount = resJo.getInt("zancount");

						// 解析规格
						JSONArray specJoArr = resJo.getJSONArray("spec"); // 规格列表
						if (null != specJoArr) {
							specs = new ArrayList<Goods.Spec>();

							JSONObject specObj;
							int specId;
							String specName;
							float specPrice;
							for (int j = 0; j < specJoArr.length(); j++) {
								specObj = (JSONObject) specJoArr.opt(j);
								specId = specObj.getInt("id");
								specName = specObj.getString("na");
								specPrice = (float) specObj.getDouble("price");

								// Specs with an id of 0 or below are dropped from both the
								// in-memory list and the cache rows, so they can never become the
								// selected spec.
								if (specId > 0) {
									Goods.Spec specBean = Objects.requireNonNull(
											new Goods()).new Spec();
									specBean.setId(specId);
									specBean.setName(specName);
									specBean.setPrice(specPrice);

									specs.add(specBean);

									// 添加规格到数据库
									ContentValues specVal = new ContentValues();
									specVal.put("goodsId", goodsId);
									specVal.put("specId", specId);
									specVal.put("name", specName);
									specVal.put("price", specPrice);
									specVal.put("state", 0);
									specVals.add(specVal);
								}
							}
						}

						// 保存基本信息
						if (goodsId > 0) {
							goodsBean.setUserId(userId);
							goodsBean.setGoodsId(goodsId);
							goodsBean.setTitle(title);
							goodsBean.setHeader(header);
							goodsBean.setLowestPrice(lowestPrice);
							goodsBean.setAlipayAccount(alipayAcc);
							goodsBean.setMessageCount(messageCount);
							goodsBean.setZanCount(zanCount);
							goodsBean.setSpecs(specs);

							// 写入数据库
							goodsVal.put("myId", MyId); // 我的id
							goodsVal.put("goodsId", goodsId); // 商品id
							goodsVal.put("userId", userId); // 用户id
							goodsVal.put("title", title); // 商品标题
							goodsVal.put("header", header); // 头像
							goodsVal.put("messageCount", messageCount); // 留言数
							goodsVal.put("alipayAccount", alipayAcc); // 支付宝账号
							goodsVal.put("lowestPrice", lowestPrice); // 当前最低价
							goodsVal.put("zanCount", zanCount); // 赞

							goodsVal.put("state", 0); // 状态（默认0）

							// 添加到数据库
							String where = "goodsId" + "=" + goodsId;
							if (specVals != null && specVals.size() > 0) {
								getContentResolver().delete(
										GoodsSpecProvider.CONTENT_URI, where,
										null);
								getContentResolver().bulkInsert(
										GoodsSpecProvider.CONTENT_URI,
										specVals.toArray(new ContentValues[specVals
												.size()]));
							}
							getContentResolver().delete(GoodsProvider.CONTENT_URI,
									where, null);
							getContentResolver().insert(GoodsProvider.CONTENT_URI,
									goodsVal);
						}
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	// 更新UI
	private void setUIValue() {
		// Runs once per load on both paths. It always stops the spinner first.
		if (null != loadingAnim)
			loadingImage.clearAnimation();
		if (null != goodsBean && goodsBean.getGoodsId() > 0) {
			loadingLine.setVisibility(View.GONE);
			noneText.setVisibility(View.GONE);
			contentLine.setVisibility(View.VISIBLE);

			goodsNameText.setText(goodsBean.getTitle()); // 显示商品名称

			// 规格：优先选最低价的规格，否则选第一个
			if (goodsBean.getSpecs() != null
					&& goodsBean.getSpecs().size() != 0) {
				for (int i = 0; i < goodsBean.getSpecs().size(); i++) {
					if (goodsBean.getSpecs().get(i).getPrice() == goodsBean
							.getLowestPrice()) {
						goodsSpecId = goodsBean.getSpecs().get(i).getId();
						goodsSpec = goodsBean.getSpecs().get(i).getName();
						goodsSpecPrice = goodsBean.getSpecs().get(i).getPrice();
						break;
					}
				}
				if (0 >= goodsSpecId) {
					goodsSpecId = goodsBean.getSpecs().get(0).getId();
					goodsSpec = goodsBean.getSpecs().get(0).getName();
					goodsSpecPrice = goodsBean.getSpecs().get(0).getPrice();
				}
				goodsPriceText.setText(("￥" + String.valueOf(goodsSpecPrice))); // 规格价
				specText.setText(goodsSpec);

				// The default quantity of 1 is set only when a spec exists. Without specs, num
				// stays at its previous value and goodsSpecId is 0, so submit cannot pass.
				num = 1;
				numText.setText(String.valueOf(num)); // 默认数量1
			} else {
				goodsSpecId = 0;
				goodsSpec = "未选择";
				goodsSpecPrice = 0;
				goodsPriceText.setText("");
				specText.setText(goodsSpec); // 未选择
			}
		} else {
			// Reached when neither the cache nor the server produced a positive goods id.
			contentLine.setVisibility(View.GONE);
			loadingLine.setVisibility(View.GONE);
			noneText.setVisibility(View.VISIBLE);
		}
	}
}
