/*
 * Binds a list of feed entries into rows of item_dynamiclist and handles the actions on each row.
 * getView picks a renderer from the entry's type, and for type 3 from its sub-type. It parses the
 * entry's extra JSON with a GsonParser, then calls setHeaderView, one body renderer,
 * setOperationView and setBottomView in that order. Like, spread, thank and delete change the
 * shared entries in place, call notifyDataSetChanged, tell the host activity setLoadType, write to
 * DynamicDBHelper and post to the server without using the reply. Clickable names, replies and
 * delete text are MultiActionTextView spans routed to MultiActionClickListener by operation code.
 */
package com.cyvelix.nt.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvelix.nt.AnonymousActivity;
import com.cyvelix.nt.DynamicDetails;
import com.cyvelix.nt.DynamicListActiviy;
import com.cyvelix.nt.DynamicListActiviy2;
import com.cyvelix.nt.FreshNewsActivity;
import com.cyvelix.nt.LifeCircleChildPager;
import com.cyvelix.nt.MainActivity;
import com.cyvelix.nt.ParkActivity;
import com.cyvelix.nt.R;
import com.cyvelix.nt.UserInformation;
import com.cyvelix.nt.WebAlrito;
import com.cyvelix.nt.clicklis.ContentActionLis;
import com.cyvelix.nt.common.NtContext;
import com.cyvelix.nt.db.DynamicDBHelper;
import com.cyvelix.nt.protocol.NtBaseUserInfo;
import com.cyvelix.nt.protocol.NtDynamic;
import com.cyvelix.nt.protocol.NtDynamicItem_Original;
import com.cyvelix.nt.protocol.NtDynamicItem_Queto;
import com.cyvelix.nt.protocol.NtDynamicItem_S_Original;
import com.cyvelix.nt.protocol.NtDynamicItem_S_Single;
import com.cyvelix.nt.protocol.NtDynamicItem_S_SingleEvaluate;
import com.cyvelix.nt.protocol.NtDynamicItem_S_SingleRL;
import com.cyvelix.nt.protocol.NtDynamicItem_Single;
import com.cyvelix.nt.protocol.NtDynamicItem_SingleEvaluate;
import com.cyvelix.nt.protocol.NtDynamicItem_SingleRL;
import com.cyvelix.nt.protocol.NtImages;
import com.cyvelix.nt.protocol.NtUserReply;
import com.cyvelix.nt.protocol.parser.GsonParser;
import com.cyvelix.nt.single.activity.BlessActivity;
import com.cyvelix.nt.single.activity.SingleDetailActivity;
import com.cyvelix.nt.single.activity.SingleDynamicListActiviy;
import com.cyvelix.nt.util.CWebService;
import com.cyvelix.nt.util.T;
import com.cyvelix.nt.util.Tool;
import com.cyvelix.nt.util.UserAuthedShowUtils;
import com.cyvelix.nt.widget.CGridView;
import com.cyvelix.nt.widget.ConfirmDialog;
import com.cyvelix.nt.widget.multiactiontextview.InputObject;
import com.cyvelix.nt.widget.multiactiontextview.MultiActionTextView;
import com.cyvelix.nt.widget.multiactiontextview.MultiActionTextviewClickListener;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.nt.neitaotestyanxi.PullListView;
import com.sea_monster.core.exception.InternalException;
import com.sea_monster.core.exception.ParseException;

import java.io.IOException;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import com.cyvelix.nt.finals.ServerFinals;

/**
 * Host activities are told apart with instanceof chains for detail screens, web pages and refresh
 * requests. A new hosting activity must be added to each chain, or taps from it start nothing and
 * no refresh is requested.
 */
public class DynamicListAdapter extends BaseAdapter {
	private Context mContext;
	private LayoutInflater mInflater;
	/**
	 * Kept by reference when the caller passes a list, so the delete action's remove() also
	 * changes the caller's list. A null argument is replaced by a new empty list.
	 */
	private List<NtDynamic.NtDynamicItem<NtUserReply>> mDynamicList;
	/**
	 * Passed to the host's setLoadType after any local change made from a row: like, spread, thank
	 * or delete.
	 */
	private static final int LOADTYPE_ITEM_REFRESH = 5;
	/**
	 * Saves entries after local changes. updateDbDynamicItem is called with 0 after like, spread
	 * and thank, and with 1 after delete.
	 */
	private DynamicDBHelper dynamicDBHelper;
	private PullListView mPullListView;
	/**
	 * Snapshot of the signed-in user taken in the constructor, with 0 and empty strings when no
	 * user info exists. myId decides whether the delete link appears and whether spread or thank
	 * is refused as the user's own entry. myNick and myPortrait fill the entry appended to the
	 * liker or spreader names.
	 */
	private int myId;
	private String myNick;
	private String myPortrait;
	private int mAuthed;
	/**
	 * Operation codes stored on InputObject spans and switched on in MultiActionClickListener.
	 * setBottomView and the spread renderers pass the literal 1, which equals NAME_CLICKED.
	 */
	private final int NAME_CLICKED = 1;
	private final int MORE_CLICKED = 2;
	private final int THEME_CLICKED = 3;
	private final int DELDY_CLICKED = 4;
	/**
	 * Receives a message with what 0 and the theme id as obj when a theme span is tapped.
	 */
	private Handler mHandler;
	private int mSourFrom;// 1:动态列表；2；生活达人动态；3；单身达人动态;4;愿望单/购物车动态;5;所有人的动态;6;点赞和涉及到我动态
	/**
	 * Request code given to startActivityForResult for DynamicDetails, so the host can match the
	 * result in onActivityResult.
	 */
	private static final int REQUEST_DYNAMIC_DETAIL = 11;

	/**
	 * With a null context the constructor returns at once and every field stays null. getView then
	 * hands back convertView unbound. This form fixes the source at 1.
	 */
	public DynamicListAdapter(
			Context context,
			PullListView pull,
			List<NtDynamic.NtDynamicItem<NtUserReply>> dynamicList,
			Handler mHandler) {
		if (context == null) {
			return;
		}
		this.mContext = context;
		dynamicDBHelper = new DynamicDBHelper(context);
		mInflater = LayoutInflater.from(context);
		mDynamicList = dynamicList == null ? new ArrayList<NtDynamic.NtDynamicItem<NtUserReply>>()
				: dynamicList;
		mPullListView = pull;
		// The user info is read once here, so a later sign-in or sign-out is not seen until the
		// adapter is rebuilt.
		if (NtContext.getInstance().getUserInfo() == null) {
			this.myId = 0;
			this.myNick = "";
			this.myPortrait = "";
			this.mAuthed = 0;
		} else {
			this.myId = NtContext.getInstance().getUserInfo().getUserId();
			this.myNick = NtContext.getInstance().getUserInfo().getNickName();
			this.myPortrait = NtContext.getInstance().getUserInfo()
					.getPortrait();
			this.mAuthed = NtContext.getInstance().getUserInfo().getAuthed();
		}
		this.mHandler = mHandler;
		mSourFrom = 1;
	}

	/**
	 * Same as the first constructor, but the caller supplies the source value, which steers header
	 * text and whether time and delete are bound.
	 */
	public DynamicListAdapter(
			Context context,
			PullListView pull,
			List<NtDynamic.NtDynamicItem<NtUserReply>> dynamicList,
			Handler mHandler,
			int sourFrom) {
		if (context == null) {
			return;
		}
		this.mContext = context;
		dynamicDBHelper = new DynamicDBHelper(context);
		mInflater = LayoutInflater.from(context);
		mDynamicList = dynamicList == null ? new ArrayList<NtDynamic.NtDynamicItem<NtUserReply>>()
				: dynamicList;
		mPullListView = pull;
		if (NtContext.getInstance().getUserInfo() == null) {
			this.myId = 0;
			this.myNick = "";
			this.myPortrait = "";
			this.mAuthed = 0;
		} else {
			this.myId = NtContext.getInstance().getUserInfo().getUserId();
			this.myNick = NtContext.getInstance().getUserInfo().getNickName();
			this.myPortrait = NtContext.getInstance().getUserInfo()
					.getPortrait();
			this.mAuthed = NtContext.getInstance().getUserInfo().getAuthed();
		}
		this.mHandler = mHandler;
		mSourFrom = sourFrom;
	}

	/**
	 * Form without a PullListView, so mPullListView stays null. The source is 1.
	 */
	public DynamicListAdapter(
			Context context,
			List<NtDynamic.NtDynamicItem<NtUserReply>> dynamicList,
			Handler mHandler) {
		if (context == null) {
			return;
		}
		this.mContext = context;
		dynamicDBHelper = new DynamicDBHelper(context);
		mInflater = LayoutInflater.from(context);
		mDynamicList = dynamicList == null ? new ArrayList<NtDynamic.NtDynamicItem<NtUserReply>>()
				: dynamicList;
		if (NtContext.getInstance().getUserInfo() == null) {
			this.myId = 0;
			this.myNick = "";
			this.myPortrait = "";
			this.mAuthed = 0;
		} else {
			this.myId = NtContext.getInstance().getUserInfo().getUserId();
			this.myNick = NtContext.getInstance().getUserInfo().getNickName();
			this.myPortrait = NtContext.getInstance().getUserInfo()
					.getPortrait();
			this.mAuthed = NtContext.getInstance().getUserInfo().getAuthed();
		}
		this.mHandler = mHandler;
		mSourFrom = 1;
	}

	/**
	 * Form without a PullListView that takes an explicit source value.
	 */
	public DynamicListAdapter(
			Context context,
			List<NtDynamic.NtDynamicItem<NtUserReply>> dynamicList,
			Handler mHandler,
			int sourFrom) {
		if (context == null) {
			return;
		}
		this.mContext = context;
		dynamicDBHelper = new DynamicDBHelper(context);
		mInflater = LayoutInflater.from(context);
		mDynamicList = dynamicList == null ? new ArrayList<NtDynamic.NtDynamicItem<NtUserReply>>()
				: dynamicList;
		if (NtContext.getInstance().getUserInfo() == null) {
			this.myId = 0;
			this.myNick = "";
			this.myPortrait = "";
			this.mAuthed = 0;
		} else {
			this.myId = NtContext.getInstance().getUserInfo().getUserId();
			this.myNick = NtContext.getInstance().getUserInfo().getNickName();
			this.myPortrait = NtContext.getInstance().getUserInfo()
					.getPortrait();
		}
		this.mHandler = mHandler;
		mSourFrom = sourFrom;
	}

	/**
	 * Zero when the list is null, which only happens when a constructor returned early on a null
	 * context.
	 */
	@Override
	public int getCount() {
		return mDynamicList == null ? 0 : mDynamicList.size();
	}

	@Override
	public Object getItem(int position) {
		return mDynamicList == null ? null : mDynamicList.get(position);
	}

	/**
	 * The position doubles as the id, so ids do not follow an entry when entries are inserted or
	 * removed.
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Rows are reused. A fresh view gets a new ViewHolder stored as its tag. A recycled view still
	 * holds the previous entry's visibilities, listeners and images, so each renderer sets the
	 * sections it uses itself.
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (mContext == null) {
			return convertView;
		}
		ViewHolder viewHolder;

		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_dynamiclist, null);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
			// addReply only appends child views, so a recycled row must drop the previous entry's
			// reply lines first or they would pile up.
			viewHolder.replyLine.removeAllViews();
		}
		final NtDynamic.NtDynamicItem<NtUserReply> item;
		// A position outside the list returns the view without binding instead of throwing.
		try {
			item = mDynamicList.get(position);
		} catch (Exception e) {
			return convertView;
		}

		// The portrait URL becomes the image view's tag. setHeaderView compares against it before
		// starting a load.
		viewHolder.headerImage.setTag(item.getPortrait());
		// extra is the type-specific JSON payload. Each branch below parses it with a GsonParser
		// built from a TypeToken of the matching NtDynamicItem_* class.
		String extra = item.getExtra();
		// //////动态拓展类型////////////////
		if (item.getType() == 1 || item.getType() == 5
				|| (item.getType() >= 20 && item.getType() <= 55)) {
			// 动态--转载自"我的消息"和系统下发的商品/活动
			setHeaderView(viewHolder, item, position, false);
			// On ParseException, InternalException or IOException only the stack trace is printed.
			// The body renderer is skipped, and the body sections keep whatever state the recycled
			// row had, while the header is already bound.
			Type type = new TypeToken<NtDynamicItem_Original>() {
			}.getType();
			GsonParser<NtDynamicItem_Original> parser = new GsonParser<NtDynamicItem_Original>(
					type);
			try {
				NtDynamicItem_Original orgItem = parser
						.parse(new JsonReader(new StringReader(extra)));
				setOriginalView(viewHolder, item, position, orgItem);
			} catch (ParseException e1) {
				e1.printStackTrace();
			} catch (InternalException e1) {
				e1.printStackTrace();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		} else if (item.getType() == 2) {
			// 动态--有引用的
			setHeaderView(viewHolder, item, position, false);
			// Type 2, and sub-type 2 under type 3, read the quoted text and URL from
			// NtDynamicItem_Queto and render them with setQuoteView.
			Type type = new TypeToken<NtDynamicItem_Queto>() {
			}.getType();
			GsonParser<NtDynamicItem_Queto> parser = new GsonParser<NtDynamicItem_Queto>(
					type);
			try {
				NtDynamicItem_Queto orgItem = parser
						.parse(new JsonReader(new StringReader(extra)));
				setQuoteView(viewHolder, item, position, orgItem);
			} catch (ParseException e1) {
				e1.printStackTrace();
			} catch (InternalException e1) {
				e1.printStackTrace();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		} else if (item.getType() == 4) {
			// 动态--推广页面
			setHeaderView(viewHolder, item, position, false);
			// Type 4 reuses the NtDynamicItem_Original shape but renders it as a tappable link row
			// through setPCView.
			Type type = new TypeToken<NtDynamicItem_Original>() {
			}.getType();
			GsonParser<NtDynamicItem_Original> parser = new GsonParser<NtDynamicItem_Original>(
					type);
			try {
				NtDynamicItem_Original orgItem = parser
						.parse(new JsonReader(new StringReader(extra)));
				setPCView(viewHolder, item, position, orgItem);
			} catch (ParseException e1) {
				e1.printStackTrace();
			} catch (InternalException e1) {
				e1.printStackTrace();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		} else if (item.getType() == 6 || item.getType() == 7) {
			// 匿名动态
			setHeaderView(viewHolder, item, position, item.getType() == 7);
			// Types 6 and 7 share one renderer. Only type 7 is passed as anonymous, and
			// setHeaderView also treats type 7 as anonymous on its own.
			Type type = new TypeToken<NtDynamicItem_Original>() {
			}.getType();
			GsonParser<NtDynamicItem_Original> parser = new GsonParser<NtDynamicItem_Original>(
					type);
			try {
				NtDynamicItem_Original orgItem = parser
						.parse(new JsonReader(new StringReader(extra)));
				setSpeekfreelyView(viewHolder, item, position, orgItem);
			} catch (ParseException e1) {
				e1.printStackTrace();
			} catch (InternalException e1) {
				e1.printStackTrace();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		} else if (item.getType() == 10) {
			// 动态--单身信息
			setHeaderView(viewHolder, item, position, false);
			// Type 10 shows a profile card. setSingleView runs after setHeaderView and overwrites
			// the description text that setHeaderView set, so this order must be kept.
			Type type = new TypeToken<NtDynamicItem_Single>() {
			}.getType();
			GsonParser<NtDynamicItem_Single> parser = new GsonParser<NtDynamicItem_Single>(
					type);
			try {
				NtDynamicItem_Single orgItem = parser
						.parse(new JsonReader(new StringReader(extra)));
				setSingleView(viewHolder, item, position, orgItem);
			} catch (ParseException e1) {
				e1.printStackTrace();
			} catch (InternalException e1) {
				e1.printStackTrace();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		} else if (item.getType() == 11 || item.getType() == 12) {
			// 动态--对单身的评价
			Type type = new TypeToken<NtDynamicItem_SingleEvaluate>() {
			}.getType();
			// For types 11 and 12 the header is drawn only after parsing, because anonymity comes
			// from the payload: an evaluate type of 2 hides the author. If parsing fails, neither
			// header nor body is bound.
			GsonParser<NtDynamicItem_SingleEvaluate> parser = new GsonParser<NtDynamicItem_SingleEvaluate>(
					type);
			try {
				NtDynamicItem_SingleEvaluate orgItem = parser
						.parse(new JsonReader(new StringReader(extra)));
				setHeaderView(viewHolder, item, position,
						orgItem.getEvaluateType() == 2);
				setSingleEvView(viewHolder, item, position, orgItem);
			} catch (ParseException e1) {
				e1.printStackTrace();
			} catch (InternalException e1) {
				e1.printStackTrace();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		} else if (item.getType() == 14) {
			setHeaderView(viewHolder, item, position, false);
			// Type 14 shows only the profile card through setSingleRLView, with the text section
			// hidden.
			Type type = new TypeToken<NtDynamicItem_SingleRL>() {
			}.getType();
			GsonParser<NtDynamicItem_SingleRL> parser = new GsonParser<NtDynamicItem_SingleRL>(
					type);
			try {
				NtDynamicItem_SingleRL orgItem = parser
						.parse(new JsonReader(new StringReader(extra)));
				setSingleRLView(viewHolder, item, position, orgItem);
			} catch (ParseException e1) {
				e1.printStackTrace();
			} catch (InternalException e1) {
				e1.printStackTrace();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		} else if (item.getType() == 3) {
			// 扩散的动态
			if (item.getSType() == 1) {
				// 动态--扩散的"我的消息"，"扩散我看到的"系统下发商品/活动
				setHeaderView(viewHolder, item, position, false);
				// Type 3 dispatches on getSType(), and each sub-type parses its own payload class.
				// A sub-type not listed here binds neither header nor body, only the action and
				// bottom areas.
				Type type = new TypeToken<NtDynamicItem_S_Original>() {
				}.getType();
				GsonParser<NtDynamicItem_S_Original> parser = new GsonParser<NtDynamicItem_S_Original>(
						type);
				try {
					NtDynamicItem_S_Original sOrgItem = parser
							.parse(new JsonReader(new StringReader(extra)));
					setSpreadOriginalView(viewHolder, item, position, sOrgItem);
				} catch (ParseException e1) {
					e1.printStackTrace();
				} catch (InternalException e1) {
					e1.printStackTrace();
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			} else if (item.getSType() == 2) {
				// 动态--有引用
				setHeaderView(viewHolder, item, position, false);
				// Sub-type 2 parses the non-spread NtDynamicItem_Queto shape, unlike the other
				// sub-types.
				Type type = new TypeToken<NtDynamicItem_Queto>() {
				}.getType();
				GsonParser<NtDynamicItem_Queto> parser = new GsonParser<NtDynamicItem_Queto>(
						type);
				try {
					NtDynamicItem_Queto orgItem = parser
							.parse(new JsonReader(new StringReader(extra)));
					setQuoteView(viewHolder, item, position, orgItem);
				} catch (ParseException e1) {
					e1.printStackTrace();
				} catch (InternalException e1) {
					e1.printStackTrace();
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			} else if (item.getSType() == 4) {
				// 动态--扩散推广页面
				setHeaderView(viewHolder, item, position, false);
				// Sub-type 4 builds the spread link row from the original's content and object id.
				Type type = new TypeToken<NtDynamicItem_S_Original>() {
				}.getType();
				GsonParser<NtDynamicItem_S_Original> parser = new GsonParser<NtDynamicItem_S_Original>(
						type);
				try {
					NtDynamicItem_S_Original sOrgItem = parser
							.parse(new JsonReader(new StringReader(extra)));
					setSpreadPCView(viewHolder, item, position, sOrgItem);
				} catch (ParseException e1) {
					e1.printStackTrace();
				} catch (InternalException e1) {
					e1.printStackTrace();
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			} else if (item.getSType() == 5) {
				// 动态--商品/活动的评价
				setHeaderView(viewHolder, item, position, false);
				// Sub-type 5 has the same layout as sub-type 1 but goes through
				// setSpreadGoodsEvaluationView.
				Type type = new TypeToken<NtDynamicItem_S_Original>() {
				}.getType();
				GsonParser<NtDynamicItem_S_Original> parser = new GsonParser<NtDynamicItem_S_Original>(
						type);
				try {
					NtDynamicItem_S_Original sOrgItem = parser
							.parse(new JsonReader(new StringReader(extra)));
					setSpreadGoodsEvaluationView(viewHolder, item, position,
							sOrgItem);
				} catch (ParseException e1) {
					e1.printStackTrace();
				} catch (InternalException e1) {
					e1.printStackTrace();
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			} else if (item.getSType() == 10 || item.getSType() == 13) {
				// 动态--扩散的单身信息
				setHeaderView(viewHolder, item, position, false);
				// Sub-types 10 and 13 share the spread profile card.
				Type type = new TypeToken<NtDynamicItem_S_Single>() {
				}.getType();
				GsonParser<NtDynamicItem_S_Single> parser = new GsonParser<NtDynamicItem_S_Single>(
						type);
				try {
					NtDynamicItem_S_Single sOrgItem = parser
							.parse(new JsonReader(new StringReader(extra)));
					setSpreadSingleView(viewHolder, item, position, sOrgItem);
				} catch (ParseException e1) {
					e1.printStackTrace();
				} catch (InternalException e1) {
					e1.printStackTrace();
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			} else if (item.getSType() == 11 || item.getSType() == 12) {
				// 动态--扩散的单身评价
				Type type = new TypeToken<NtDynamicItem_S_SingleEvaluate>() {
				}.getType();
				// As with types 11 and 12, the header waits for the parsed evaluate type, and a
				// value of 2 makes it anonymous.
				GsonParser<NtDynamicItem_S_SingleEvaluate> parser = new GsonParser<NtDynamicItem_S_SingleEvaluate>(
						type);
				try {
					NtDynamicItem_S_SingleEvaluate sOrgItem = parser
							.parse(new JsonReader(new StringReader(extra)));
					setHeaderView(viewHolder, item, position,
							sOrgItem.getEvaluateType() == 2);
					setSpreadSingleEvView(viewHolder, item, position, sOrgItem);
				} catch (ParseException e1) {
					e1.printStackTrace();
				} catch (InternalException e1) {
					e1.printStackTrace();
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			} else if (item.getSType() == 14) {
				// 动态--扩散的认领了单身信息
				setHeaderView(viewHolder, item, position, false);
				// Sub-type 14 shows the profile card only.
				Type type = new TypeToken<NtDynamicItem_S_SingleRL>() {
				}.getType();
				GsonParser<NtDynamicItem_S_SingleRL> parser = new GsonParser<NtDynamicItem_S_SingleRL>(
						type);
				try {
					NtDynamicItem_S_SingleRL sOrgItem = parser
							.parse(new JsonReader(new StringReader(extra)));
					setSpreadSingleRLView(viewHolder, item, position, sOrgItem);
				} catch (ParseException e1) {
					e1.printStackTrace();
				} catch (InternalException e1) {
					e1.printStackTrace();
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			} else if (item.getSType() >= 20 && item.getSType() <= 55) {
				// Sub-types 20 to 55 inclusive, the same range as the top-level check, render
				// through setSpreadSectionView.
				setHeaderView(viewHolder, item, position, false);
				Type type = new TypeToken<NtDynamicItem_S_Original>() {
				}.getType();
				GsonParser<NtDynamicItem_S_Original> parser = new GsonParser<NtDynamicItem_S_Original>(
						type);
				try {
					NtDynamicItem_S_Original sOrgItem = parser
							.parse(new JsonReader(new StringReader(extra)));
					setSpreadSectionView(viewHolder, item, position, sOrgItem);
				} catch (ParseException e1) {
					e1.printStackTrace();
				} catch (InternalException e1) {
					e1.printStackTrace();
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			}
		} else {
			// Any other type gets only the header. The text, original and profile sections are
			// hidden, and the link row and detail row are not touched.
			setHeaderView(viewHolder, item, position, false);
			viewHolder.contentLine.setVisibility(View.GONE);
			viewHolder.originalLine.setVisibility(View.GONE);
			viewHolder.singleLine.setVisibility(View.GONE);
		}
		// These two run for every entry, whether or not parsing succeeded, so counts, actions and
		// replies are always bound.
		setOperationView(viewHolder, item, position);
		setBottomView(viewHolder, item, position);

		// Turned off after binding so the text view, which carries click spans, does not take
		// focus inside the list row.
		viewHolder.contentText.setFocusable(false);
		viewHolder.contentText.setFocusableInTouchMode(false);
		return convertView;
	}

	// 设置基本信息
	private void setHeaderView(final ViewHolder viewHolder,
			NtDynamic.NtDynamicItem<NtUserReply> item, final int position,
			boolean isAnonymous) {
		// Anonymous when the entry is type 7 or the caller says so. The name is fixed, the image
		// is a placeholder, the company and relation lines are hidden, and name and image stop
		// responding to taps. The badge is cleared because a recycled row may still carry the vip
		// drawable.
		if (item.getType() == 7 || isAnonymous) {
			viewHolder.nickText.setText("匿名用户");
			viewHolder.nickText.setCompoundDrawables(null, null, null, null);
			viewHolder.headerImage.setImageResource(R.drawable.default_nosee);
			viewHolder.companyInfoText.setVisibility(View.GONE);
			viewHolder.relationText.setVisibility(View.GONE);
			viewHolder.headerImage.setClickable(false);
			viewHolder.nickText.setClickable(false);
		} else {
			viewHolder.headerImage.setImageResource(R.drawable.defaultheader);
			viewHolder.nickText.setText(item.getNickName());
			// Authed 1 puts the vip drawable right of the name. Its bounds are set first because
			// setCompoundDrawables uses the bounds as given, unlike the WithIntrinsicBounds form.
			if (item.getAuthed() == 1) {
				Drawable draw = mContext.getResources().getDrawable(
						R.drawable.vip);
				draw.setBounds(0, 0, draw.getMinimumWidth(),
						draw.getMinimumHeight());
				viewHolder.nickText.setCompoundDrawablePadding(3);
				viewHolder.nickText.setCompoundDrawables(null, null, draw, null);
			} else {
				viewHolder.nickText.setCompoundDrawables(null, null, null, null);
			}
			// With no position the line reads the company name plus a fixed staff suffix.
			// Otherwise it is the company name and position with no separator: company "X" and
			// position "PM" give "XPM".
			if (TextUtils.isEmpty(item.getPosition())) {
				viewHolder.companyInfoText.setText(item.getCompanyName()
						+ "员工");
			} else {
				viewHolder.companyInfoText.setText(item.getCompanyName()
						+ item.getPosition());
			}
			viewHolder.companyInfoText.setVisibility(View.VISIBLE);
			// Tool.getRelationType may return empty, and then the relation label is hidden.
			String relation = Tool.getRelationType(item.getRelationType(),
					item.getUserId());
			if (TextUtils.isEmpty(relation)) {
				viewHolder.relationText.setVisibility(View.GONE);
			} else {
				viewHolder.relationText.setText(relation);
				viewHolder.relationText.setVisibility(View.VISIBLE);
			}

			// The tag was set to this entry's portrait at the top of getView, so the guard passes
			// whenever the portrait is non-null. The default header image set above shows until
			// the loader replaces it.
			if (viewHolder.headerImage.getTag() != null
					&& viewHolder.headerImage.getTag().equals(
							item.getPortrait())) {
				Tool.imageLoader(mContext, viewHolder.headerImage,
						item.getPortrait(), null);
			}
			// Clickability is turned back on because an anonymous entry may have switched it off
			// on this recycled row.
			viewHolder.headerImage.setClickable(true);
			viewHolder.nickText.setClickable(true);
			viewHolder.headerImage.setOnClickListener(new NickLis(item
					.getUserId()));
			viewHolder.nickText.setOnClickListener(new NickLis(item.getUserId()));

		}
		// Source rules come before type rules: source 3 blanks the description for every type,
		// source 6 shows the like/unlike parts and hides the portrait and user-info block, and
		// type 1 from source 2 is blank. The source is fixed per adapter, so views hidden for
		// source 6 never have to be shown again.
		if (mSourFrom == 3) {
			viewHolder.typeDescText.setText("");
		} else if (mSourFrom == 6) {
			viewHolder.partLike.setVisibility(View.VISIBLE);
			viewHolder.partUnlike.setVisibility(View.VISIBLE);
			viewHolder.header_image.setVisibility(View.GONE);
			viewHolder.dynamicUserinfoLL.setVisibility(View.GONE);
		} else if ((item.getType() == 1) && (mSourFrom == 2)) {
			viewHolder.typeDescText.setText("");
		} else if (item.getType() == 2) {
			viewHolder.typeDescText.setText("转载了一个链接");
		} else if (item.getType() == 3) {
			viewHolder.typeDescText.setText("扩散了");
		} else if (item.getType() == 5) {
			viewHolder.typeDescText.setText("评价了商品");
		} else if (item.getType() == 6) {
			viewHolder.typeDescText.setText("");
		} else if (item.getType() == 7) {
			viewHolder.typeDescText.setText("");
		} else if (item.getType() == 11) {
			viewHolder.typeDescText.setText("写了一个印象");
		} else if (item.getType() == 12) {
			viewHolder.typeDescText.setText("写了一个祝福");
		} else if (item.getType() == 14) {
			viewHolder.typeDescText.setText("认领了单身信息");
		} else {
			viewHolder.typeDescText.setText("");
		}
	}

	// 设置操作字段，包含时间、主题、赞、分享、评论
	private void setOperationView(final ViewHolder viewHolder,
			final NtDynamic.NtDynamicItem<NtUserReply> item, final int position) {
		// Time and theme/delete text are bound only for sources 1 to 5, and both groups run the
		// same steps. For source 6 the timer and theme views keep their layout defaults.
		if (mSourFrom == 1) {
			// A non-positive result from Tool.getTime leaves the time label empty instead of
			// formatting it.
			long times = Tool.getTime(item.getCreateTime());

			String timeIntro = "";
			if (times > 0) {
				timeIntro = Tool.getChatTime(mContext, times);
			}
			viewHolder.timerText.setText(timeIntro);
			viewHolder.timerText.setVisibility(View.VISIBLE);
			// isShowTheme is false here, so setThemeText renders at most the delete link.
			setThemeText(item, viewHolder.themeText, position, false);
		} else if (mSourFrom == 2 || mSourFrom == 3 || mSourFrom == 4
				|| mSourFrom == 5) {
			long times = Tool.getTime(item.getCreateTime());
			String s = "";
			if (times > 0) {
				s = Tool.getChatTime(mContext, times);
			}
			viewHolder.timerText.setText(s);
			viewHolder.timerText.setVisibility(View.VISIBLE);
			setThemeText(item, viewHolder.themeText, position, false);
		}

		// A zero count shows a word label instead of 0. The same rule applies to the reply and
		// share counts below.
		if (item.getZanCount() > 0) {
			viewHolder.zanText.setText(String.valueOf(item.getZanCount()));
		} else {
			viewHolder.zanText.setText("喜欢");
		}
		if (item.getIsZan() == 1) {
			viewHolder.zanImage
					.setImageResource(R.drawable.zaned_lsmall);
		} else {
			viewHolder.zanImage
					.setImageResource(R.drawable.zan_lsmall);
		}
		// A new listener on each bind captures this row's entry, not the entry the recycled view
		// held before.
		viewHolder.zanLine.setOnClickListener(new ZanLis(item));

		// 感谢
		if (item.getIsThank() == 1) {
			viewHolder.ivThanks.setImageResource(R.drawable.ic_thanks_sel);
			viewHolder.thanksText.setText("已感谢");
		} else {
			viewHolder.ivThanks.setImageResource(R.drawable.ic_thanks);
			viewHolder.thanksText.setText("感谢");
		}
		// Thank has no count. Only the icon and label show getIsThank.
		viewHolder.partThanks.setOnClickListener(new ThankLis(item));

		if (item.getMessageCount() > 0) {
			viewHolder.replyText.setText(String.valueOf(item.getMessageCount()));
		} else {
			viewHolder.replyText.setText("回复");
		}
		// Tapping the reply label opens DynamicDetails with no reply target, unlike a tap on a
		// single reply line.
		viewHolder.replyText.setOnClickListener(new ReplyLis(item));

		// Types 6 and 7 cannot be spread, so the whole share control is hidden and no listener is
		// attached.
		if (item.getType() == 6 || item.getType() == 7) {
			viewHolder.shareLine.setVisibility(View.GONE);
		} else {
			if (item.getShareCount() > 0) {
				viewHolder.shareText
						.setText(String.valueOf(item.getShareCount()));
			} else {
				viewHolder.shareText.setText("扩散");
			}
			if (item.getIsShare() == 1) {
				viewHolder.shareImage
						.setImageResource(R.drawable.forwarded);
			} else {
				viewHolder.shareImage
						.setImageResource(R.drawable.forward);
			}
			viewHolder.shareLine.setOnClickListener(new SpreadLis(item));

			// Shown explicitly because a recycled row from a type 6 or 7 entry left it hidden.
			viewHolder.shareLine.setVisibility(View.VISIBLE);
		}
	}

	// 设置底部区域
	private void setBottomView(final ViewHolder viewHolder,
			final NtDynamic.NtDynamicItem<NtUserReply> item, int position) {
		// Type 7 skips building the liker and spreader name lists, and hides the liker line and
		// the shared container.
		if (item.getType() == 7) {
			viewHolder.zanUsersLine.setVisibility(View.GONE);
			viewHolder.shareUsersLine.setVisibility(View.VISIBLE);
			viewHolder.zanshareUsersLine.setVisibility(View.GONE);
		} else {
			// The shared container starts hidden and is shown by whichever name list has entries,
			// so it appears when at least one of them does.
			viewHolder.zanshareUsersLine.setVisibility(View.GONE);
			if (item.getJSONZan() != null && item.getJSONZan().size() > 0) {
				MultiActionClickListener mClickLis = new MultiActionClickListener();
				SpannableStringBuilder sBuilder = new SpannableStringBuilder();
				// Names are joined with ", " and each name's own range gets a span that opens that
				// user's profile. For likers "A" and "Bo" the text is "A, Bo" with spans 0–1 and
				// 3–5; the separator is not clickable.
				for (int i = 0; i < item.getJSONZan().size(); i++) {
					int startSpan = sBuilder.length();
					sBuilder.append(item.getJSONZan().get(i).getNickName());
					int endSpan = sBuilder.length();
					if (i != item.getJSONZan().size() - 1) {
						sBuilder.append(", ");
					}
					InputObject inClick = new InputObject();
					inClick.setStartSpan(startSpan);
					inClick.setEndSpan(endSpan);
					inClick.setStringBuilder(sBuilder);
					inClick.setMultiActionTextviewClickListener(mClickLis);
					inClick.setOperationType(1);
					inClick.setUserId(item.getJSONZan().get(i).getUserId());
					// Each InputObject carries the builder it belongs to, the tapped range and the
					// listener that handles the tap.
					MultiActionTextView.addActionWithoutLinkByName(inClick);
				}
				MultiActionTextView.setSpannableText(viewHolder.zansText,
						sBuilder);
				viewHolder.zanUsersLine.setVisibility(View.VISIBLE);
				viewHolder.zanshareUsersLine.setVisibility(View.VISIBLE);
			} else {
				viewHolder.zanUsersLine.setVisibility(View.GONE);
			}
			// Same construction for the users who spread the entry, shown in sharesText.
			if (item.getJSONSpread() != null && item.getJSONSpread().size() > 0) {
				MultiActionClickListener mClickLis = new MultiActionClickListener();
				SpannableStringBuilder sBuilder = new SpannableStringBuilder();
				for (int i = 0; i < item.getJSONSpread().size(); i++) {
					int startSpan = sBuilder.length();
					sBuilder.append(item.getJSONSpread().get(i).getNickName());
					int endSpan = sBuilder.length();
					if (i != item.getJSONSpread().size() - 1) {
						sBuilder.append(", ");
					}
					InputObject inClick = new InputObject();
					inClick.setStartSpan(startSpan);
					inClick.setEndSpan(endSpan);
					inClick.setStringBuilder(sBuilder);
					inClick.setMultiActionTextviewClickListener(mClickLis);
					inClick.setOperationType(1);
					inClick.setUserId(item.getJSONSpread().get(i).getUserId());
					MultiActionTextView.addActionWithoutLinkByName(inClick);
				}
				MultiActionTextView.setSpannableText(viewHolder.sharesText,
						sBuilder);
				viewHolder.shareUsersLine.setVisibility(View.VISIBLE);
				viewHolder.zanshareUsersLine.setVisibility(View.VISIBLE);
			} else {
				viewHolder.shareUsersLine.setVisibility(View.GONE);
			}
		}

		// The reply area appears only when replies exist. Otherwise the more link, divider and
		// reply container are all hidden.
		if (item.getJSONReply() != null && item.getJSONReply().size() > 0) {
			// The divider above the replies shows only when a liker or spreader list is drawn
			// above them. Without one, the replies get an 8 px top margin instead.
			if (item.getType() == 7
					|| (!((item.getJSONZan() != null && item.getJSONZan()
							.size() > 0) || (item.getJSONSpread() != null && item
							.getJSONSpread().size() > 0)))) {
				viewHolder.replySplitLine.setVisibility(View.GONE);
				setMargins(viewHolder.replyLine, 0, 8, 0, 0);
			} else {
				viewHolder.replySplitLine.setVisibility(View.VISIBLE);
				setMargins(viewHolder.replyLine, 0, 0, 0, 0);
			}
			// Under 10 messages there is no see-all link and the bottom padding is 10 px. At 10 or
			// more the link reads, for 12, "   查看全部12条回复", and the bottom padding drops to 0 so
			// the link sits right under the replies.
			if (item.getMessageCount() < 10) {
				viewHolder.moreText.setVisibility(View.GONE);
				viewHolder.replyLine.setPadding(20, 10, 20, 10);
			} else {
				viewHolder.moreText.setVisibility(View.VISIBLE);
				viewHolder.moreText.setText("   查看全部" + item.getMessageCount()
						+ "条回复");
				viewHolder.replyLine.setPadding(20, 10, 20, 0);
			}
			// addReply shows or hides replyLine itself and only appends, so it relies on getView
			// having removed the recycled children.
			addReply(viewHolder.replyLine, item);
			viewHolder.moreText.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Opens the detail screen for a result. For non-anonymous entries the entry's
					// author is filled in as the reply target.
					Intent mIntent = new Intent(mContext, DynamicDetails.class);
					Bundle mBundle = new Bundle();
					mBundle.putInt("dynamicId", item.getDynamicId());
					if (item.getType() != 7) {
						mBundle.putInt("replyUserId", item.getUserId());
						mBundle.putString("replyNickName", item.getNickName());
					}
					mIntent.putExtras(mBundle);

					// Only the listed hosts start it. DynamicListActiviy2 and
					// SingleDynamicListActiviy start it from their parent activity, so the result
					// arrives there. Any other context does nothing.
					if (mContext instanceof MainActivity) {
						((MainActivity) mContext).startActivityForResult(
								mIntent, REQUEST_DYNAMIC_DETAIL);
					} else if (mContext instanceof FreshNewsActivity) {
						((FreshNewsActivity) mContext).startActivityForResult(
								mIntent, REQUEST_DYNAMIC_DETAIL);
					} else if (mContext instanceof AnonymousActivity) {
						((AnonymousActivity) mContext).startActivityForResult(
								mIntent, REQUEST_DYNAMIC_DETAIL);
					} else if (mContext instanceof DynamicListActiviy) {
						((DynamicListActiviy) mContext).startActivityForResult(
								mIntent, REQUEST_DYNAMIC_DETAIL);
					} else if (mContext instanceof DynamicListActiviy2) {
						((DynamicListActiviy2) mContext).getParent()
								.startActivityForResult(mIntent,
										REQUEST_DYNAMIC_DETAIL);
					} else if (mContext instanceof ParkActivity) {
						((ParkActivity) mContext).startActivityForResult(
								mIntent, REQUEST_DYNAMIC_DETAIL);
					} else if (mContext instanceof BlessActivity) {
						((BlessActivity) mContext).startActivityForResult(
								mIntent, REQUEST_DYNAMIC_DETAIL);
					} else if (mContext instanceof SingleDynamicListActiviy) {
						((SingleDynamicListActiviy) mContext).getParent()
								.startActivityForResult(mIntent,
										REQUEST_DYNAMIC_DETAIL);
					}
				}
			});
		} else {
			viewHolder.moreText.setVisibility(View.GONE);
			viewHolder.replySplitLine.setVisibility(View.GONE);
			viewHolder.replyLine.setVisibility(View.GONE);
		}
	}

	/**
	 * 设置margins
	 */
	private void setMargins(View v, int l, int t, int r, int b) {
		// Only views whose layout params carry margins are changed; others are left as they are.
		// requestLayout makes the new margins take effect.
		if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
			ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v
					.getLayoutParams();
			p.setMargins(l, t, r, b);
			v.requestLayout();
		}
	}

	// 设置主题和删除区域
	private void setThemeText(NtDynamic.NtDynamicItem<NtUserReply> item,
			TextView themeText, int position, boolean isShowTheme) {
		// Builds theme-then-delete text with click spans. Every caller passes isShowTheme false,
		// so the theme part stays empty and the result is either the delete link alone or blank.
		String theme = "";

		if (isShowTheme) {
			if (item.getThemeId() > 0) {
				theme = item.getThemeTitle();
			}
		}
		String delete = "";
		boolean isShowDel = false;
		// Delete appears only on the signed-in user's own non-anonymous entries. myId > 0 keeps it
		// from matching entries with user id 0 when no user is signed in.
		if ((myId == item.getUserId())
				&& (myId > 0)
				&& (item.getType() != 7)) {

			if (isShowTheme) {
				delete = " • ";
			}
			delete += "删除";
			isShowDel = true;
		}
		int startSpan = 0;
		int endSpan = 0;
		SpannableStringBuilder sBuilder = new SpannableStringBuilder();
		MultiActionClickListener mClickLis = new MultiActionClickListener();
		sBuilder.append(theme);
		sBuilder.append(delete);

		// The theme span covers the title from 0 to its length and carries the theme id for
		// THEME_CLICKED.
		if (isShowTheme && !TextUtils.isEmpty(theme)) {
			startSpan = 0;
			endSpan = theme.length();
			InputObject inClick = new InputObject();
			inClick.setStartSpan(startSpan);
			inClick.setEndSpan(endSpan);
			inClick.setStringBuilder(sBuilder);
			inClick.setMultiActionTextviewClickListener(mClickLis);
			inClick.setOperationType(THEME_CLICKED);
			inClick.setObjectId(item.getThemeId());
			MultiActionTextView.addActionWithoutLinkByName(inClick);
		}
		if (isShowDel) {
			if (isShowTheme) {
				// The offset skips the three-character separator " • ". Theme "Abc" gives "Abc •
				// 删除" with endSpan 3, so the delete span runs from 6 to 6 + 5 − 3 = 8, exactly the
				// two characters of 删除. Without a theme the span is 0 to 2.
				startSpan = endSpan + 3;
				endSpan = startSpan + delete.length() - 3;
			} else {
				startSpan = endSpan;
				endSpan = startSpan + delete.length();
			}
			InputObject inClick = new InputObject();
			inClick.setStartSpan(startSpan);
			inClick.setEndSpan(endSpan);
			inClick.setStringBuilder(sBuilder);
			inClick.setMultiActionTextviewClickListener(mClickLis);
			inClick.setOperationType(DELDY_CLICKED);
			// The row position is stored so the confirmation can remove the entry from the list,
			// and the dynamic id goes to the server.
			inClick.setUserId(item.getType() == 7 ? 0 : item.getUserId());
			inClick.setObjectId(item.getDynamicId());
			inClick.setObjectId2(position);
			MultiActionTextView.addActionWithoutLinkByName(inClick);
		}

		// Set blank when there is nothing to show, clearing text left by a recycled row.
		if (!isShowTheme && !isShowDel) {
			themeText.setText("");
		} else {
			MultiActionTextView.setSpannableText(themeText, sBuilder);
		}
	}

	// 设置评论内容区域
	private void setOriginalView(final ViewHolder viewHolder,
			final NtDynamic.NtDynamicItem<NtUserReply> item, int position,
			NtDynamicItem_Original orgItem) {
		// Sections are hidden first and shown again only when their data exists. originalLine is
		// the container that either the photo grid or the detail row makes visible.
		viewHolder.originalLine.setVisibility(View.GONE);
		viewHolder.pcLine.setVisibility(View.GONE);
		viewHolder.singleLine.setVisibility(View.GONE);

		if (TextUtils.isEmpty(item.getContent())) {
			viewHolder.contentLine.setVisibility(View.GONE);
		} else {
			viewHolder.contentLine.setVisibility(View.VISIBLE);
			viewHolder.contentText.setText(item.getContent());
			// Tool.setMyURLSpan works on the text already set on the view. When it returns null
			// the plain text stays.
			SpannableStringBuilder s = Tool.setMyURLSpan(mContext,
					viewHolder.contentText);
			if (s != null) {
				viewHolder.contentText.setText(s);
			}
			// Long-press hands the raw content to ContentActionLis, not the linked version.
			viewHolder.contentText.setOnLongClickListener(new ContentActionLis(
					mContext, item.getContent()));
		}
		// Image paths are copied into a plain list for SpeekFreelyPhotoAdapter, and a new grid
		// adapter is set on every bind.
		if ((orgItem.getImages() != null) && (orgItem.getImages().size() > 0)) {
			List<String> images = new ArrayList<String>();
			for (int i = 0; i < orgItem.getImages().size(); i++) {
				images.add(orgItem.getImages().get(i).getPath());
			}

			SpeekFreelyPhotoAdapter sfpAdapter = new SpeekFreelyPhotoAdapter(
					mContext, viewHolder.photoGrid, images, position);
			viewHolder.photoGrid.setAdapter(sfpAdapter);
			viewHolder.originalLine.setVisibility(View.VISIBLE);
			viewHolder.photoLine.setVisibility(View.VISIBLE);
		} else {
			viewHolder.photoLine.setVisibility(View.GONE);
		}
		// A positive object id adds a buy row. BuyLis gets the entry type, sub-type 0 and the
		// object id, and acts on types 1 and 5 with that id.
		if (item.getObjectId() > 0) {
			viewHolder.detailText.setText("商品详情 - 去购买");
			viewHolder.originalLine.setVisibility(View.VISIBLE);
			viewHolder.detailLine.setVisibility(View.VISIBLE);
			viewHolder.detailLine.setClickable(true);

			viewHolder.detailLine.setOnClickListener(new BuyLis(item.getType(),
					0, item.getObjectId(), 0, item.getThemeTitle()));
		} else {
			viewHolder.detailLine.setVisibility(View.GONE);
		}
	}

	// 设置自由发言
	private void setSpeekfreelyView(final ViewHolder viewHolder,
			final NtDynamic.NtDynamicItem<NtUserReply> item, int position,
			NtDynamicItem_Original orgItem) {
		// Same text and photo handling as setOriginalView, but never with a detail or buy row.
		viewHolder.originalLine.setVisibility(View.GONE);
		viewHolder.pcLine.setVisibility(View.GONE);
		viewHolder.detailLine.setVisibility(View.GONE);
		viewHolder.singleLine.setVisibility(View.GONE);

		if (TextUtils.isEmpty(item.getContent())) {
			viewHolder.contentLine.setVisibility(View.GONE);
		} else {
			viewHolder.contentLine.setVisibility(View.VISIBLE);
			viewHolder.contentText.setText(item.getContent());
			SpannableStringBuilder s = Tool.setMyURLSpan(mContext,
					viewHolder.contentText);
			if (s != null) {
				viewHolder.contentText.setText(s);
			}
			viewHolder.contentText.setOnLongClickListener(new ContentActionLis(
					mContext, item.getContent()));
		}
		if ((orgItem.getImages() != null) && (orgItem.getImages().size() > 0)) {
			List<String> images = new ArrayList<String>();
			for (int i = 0; i < orgItem.getImages().size(); i++) {
				images.add(orgItem.getImages().get(i).getPath());
			}

			SpeekFreelyPhotoAdapter sfpAdapter = new SpeekFreelyPhotoAdapter(
					mContext, viewHolder.photoGrid, images, position);
			viewHolder.photoGrid.setAdapter(sfpAdapter);
			viewHolder.originalLine.setVisibility(View.VISIBLE);
			viewHolder.photoLine.setVisibility(View.VISIBLE);
		} else {
			viewHolder.photoLine.setVisibility(View.GONE);
		}
	}

	// 设置单身内容
	private void setSingleView(final ViewHolder viewHolder,
			final NtDynamic.NtDynamicItem<NtUserReply> item, int position,
			NtDynamicItem_Single orgItem) {
		// The text section is always shown here, even for empty content, and the profile card
		// takes the place of the detail row.
		viewHolder.contentLine.setVisibility(View.VISIBLE);
		viewHolder.detailLine.setVisibility(View.GONE);
		viewHolder.originalLine.setVisibility(View.GONE);
		viewHolder.pcLine.setVisibility(View.GONE);
		viewHolder.singleLine.setVisibility(View.VISIBLE);
		// Overwrites the description set by setHeaderView. Single types 1 to 4 all get the same
		// text, and any other value clears it.
		if (orgItem.getSingleType() == 1) {
			viewHolder.typeDescText.setText("推荐了一个单身汪");
		} else if (orgItem.getSingleType() == 2) {
			viewHolder.typeDescText.setText("推荐了一个单身汪");
		} else if (orgItem.getSingleType() == 3) {
			viewHolder.typeDescText.setText("推荐了一个单身汪");
		} else if (orgItem.getSingleType() == 4) {
			viewHolder.typeDescText.setText("推荐了一个单身汪");
		} else {
			viewHolder.typeDescText.setText("");
		}
		viewHolder.contentText.setText(item.getContent());
		SpannableStringBuilder s = Tool.setMyURLSpan(mContext,
				viewHolder.contentText);
		if (s != null) {
			viewHolder.contentText.setText(s);
		}
		viewHolder.contentText.setOnLongClickListener(new ContentActionLis(
				mContext, item.getContent()));
		if ((orgItem.getImages() != null) && (orgItem.getImages().size() > 0)) {
			List<String> images = new ArrayList<String>();
			for (int i = 0; i < orgItem.getImages().size(); i++) {
				images.add(orgItem.getImages().get(i).getPath());
			}

			SpeekFreelyPhotoAdapter sfpAdapter = new SpeekFreelyPhotoAdapter(
					mContext, viewHolder.photoGrid, images, position);
			viewHolder.photoGrid.setAdapter(sfpAdapter);
			viewHolder.originalLine.setVisibility(View.VISIBLE);
			viewHolder.photoLine.setVisibility(View.VISIBLE);
		} else {
			viewHolder.photoLine.setVisibility(View.GONE);
		}

		// The card portrait is loaded directly, without the tag check used for the header.
		Tool.imageLoader(mContext, viewHolder.singleImage,
				orgItem.getSinglePortrait(), null);
		Drawable draw = null;
		// Gender 0 and 1 pick the icon right of the name. Any other value passes null, which
		// removes an icon left by a recycled row.
		if (orgItem.getSingleGender() == 0) {
			draw = mContext.getResources().getDrawable(R.drawable.male);
			draw.setBounds(0, 0, draw.getMinimumWidth(), draw.getMinimumHeight());
			viewHolder.singleNameText.setCompoundDrawablePadding(3);
		} else if (orgItem.getSingleGender() == 1) {
			draw = mContext.getResources().getDrawable(R.drawable.female);
			draw.setBounds(0, 0, draw.getMinimumWidth(), draw.getMinimumHeight());
			viewHolder.singleNameText.setCompoundDrawablePadding(3);
		}
		viewHolder.singleNameText.setCompoundDrawables(null, null, draw, null);
		viewHolder.singleNameText.setText(orgItem.getSingleName());
		// Address and age are joined by two spaces, with the age taken from Tool.getAge on the
		// birth value.
		viewHolder.singleAddrAgeText.setText(orgItem.getSingleLiveAddr() + "  "
				+ Tool.getAge(orgItem.getSingleBirth()));
		// For 5 images and 2 impressions this reads "5张照片  2个印象".
		viewHolder.singleImgCountText.setText(orgItem.getImagesCount()
				+ "张照片  " + orgItem.getImpressionCount() + "个印象");
		// The card opens SingleDetailActivity for the full single id. GoSingleDetailLis ignores
		// ids of 0 or less.
		viewHolder.singleLine.setClickable(true);
		viewHolder.singleLine
				.setOnClickListener(new GoSingleDetailLis(orgItem
						.getFullSingleId()));
	}

	// 设置单身评价内容
	private void setSingleEvView(final ViewHolder viewHolder,
			final NtDynamic.NtDynamicItem<NtUserReply> item, int position,
			NtDynamicItem_SingleEvaluate orgItem) {
		// Text and photos as in setOriginalView, plus a detail row that names the single.
		viewHolder.originalLine.setVisibility(View.GONE);
		viewHolder.pcLine.setVisibility(View.GONE);
		viewHolder.singleLine.setVisibility(View.GONE);

		if (TextUtils.isEmpty(item.getContent())) {
			viewHolder.contentLine.setVisibility(View.GONE);
		} else {
			viewHolder.contentLine.setVisibility(View.VISIBLE);
			viewHolder.contentText.setText(item.getContent());
			SpannableStringBuilder s = Tool.setMyURLSpan(mContext,
					viewHolder.contentText);
			if (s != null) {
				viewHolder.contentText.setText(s);
			}
			viewHolder.contentText.setOnLongClickListener(new ContentActionLis(
					mContext, item.getContent()));
		}
		if ((orgItem.getImages() != null) && (orgItem.getImages().size() > 0)) {
			List<String> images = new ArrayList<String>();
			for (int i = 0; i < orgItem.getImages().size(); i++) {
				images.add(orgItem.getImages().get(i).getPath());
			}

			SpeekFreelyPhotoAdapter sfpAdapter = new SpeekFreelyPhotoAdapter(
					mContext, viewHolder.photoGrid, images, position);
			viewHolder.photoGrid.setAdapter(sfpAdapter);
			viewHolder.originalLine.setVisibility(View.VISIBLE);
			viewHolder.photoLine.setVisibility(View.VISIBLE);
		} else {
			viewHolder.photoLine.setVisibility(View.GONE);
		}
		// The detail row needs both a non-empty name and a positive full single id. Both source
		// branches produce the same label.
		if (!TextUtils.isEmpty(orgItem.getSingleName())
				&& orgItem.getFullSingleId() > 0) {
			if (mSourFrom == 5) {
				viewHolder.detailText.setText(orgItem.getSingleName()
						+ " 的单身信息");
			} else {
				viewHolder.detailText.setText(orgItem.getSingleName()
						+ " 的单身信息");
			}
			viewHolder.originalLine.setVisibility(View.VISIBLE);
			viewHolder.detailLine.setVisibility(View.VISIBLE);
			viewHolder.detailLine.setClickable(true);

			viewHolder.detailLine.setOnClickListener(new GoSingleDetailLis(
					orgItem.getFullSingleId()));
		} else {
			viewHolder.detailLine.setVisibility(View.GONE);
		}
	}

	// 设置单身认领内容
	private void setSingleRLView(final ViewHolder viewHolder,
			final NtDynamic.NtDynamicItem<NtUserReply> item, int position,
			NtDynamicItem_SingleRL orgItem) {
		// Claim entries show only the profile card, without text or photo sections.
		viewHolder.contentLine.setVisibility(View.GONE);
		viewHolder.originalLine.setVisibility(View.GONE);
		viewHolder.pcLine.setVisibility(View.GONE);
		viewHolder.singleLine.setVisibility(View.VISIBLE);

		Tool.imageLoader(mContext, viewHolder.singleImage,
				orgItem.getSinglePortrait(), null);
		Drawable draw = null;
		if (orgItem.getSingleGender() == 0) {
			draw = mContext.getResources().getDrawable(R.drawable.male);
			draw.setBounds(0, 0, draw.getMinimumWidth(), draw.getMinimumHeight());
			viewHolder.singleNameText.setCompoundDrawablePadding(3);
		} else if (orgItem.getSingleGender() == 1) {
			draw = mContext.getResources().getDrawable(R.drawable.female);
			draw.setBounds(0, 0, draw.getMinimumWidth(), draw.getMinimumHeight());
			viewHolder.singleNameText.setCompoundDrawablePadding(3);
		}
		viewHolder.singleNameText.setCompoundDrawables(null, null, draw, null);
		viewHolder.singleNameText.setText(orgItem.getSingleName());
		viewHolder.singleAddrAgeText.setText(orgItem.getSingleLiveAddr() + "  "
				+ Tool.getAge(orgItem.getSingleBirth()));
		viewHolder.singleImgCountText.setText(orgItem.getImagesCount()
				+ "张照片  " + orgItem.getImpressionCount() + "个印象");
	}

	// 设置引用内容
	private void setQuoteView(final ViewHolder viewHolder,
			final NtDynamic.NtDynamicItem<NtUserReply> item, int position,
			final NtDynamicItem_Queto orgItem) {
		// The link row shows the quoted text beside a fixed image.
		viewHolder.originalLine.setVisibility(View.GONE);
		viewHolder.pcLine.setVisibility(View.VISIBLE);
		viewHolder.contentLine.setVisibility(View.GONE);
		viewHolder.detailLine.setVisibility(View.GONE);
		viewHolder.singleLine.setVisibility(View.GONE);
		if (TextUtils.isEmpty(item.getContent())) {
			viewHolder.contentLine.setVisibility(View.GONE);
		} else {
			viewHolder.contentLine.setVisibility(View.VISIBLE);
			viewHolder.contentText.setText(item.getContent());
			SpannableStringBuilder s = Tool.setMyURLSpan(mContext,
					viewHolder.contentText);
			if (s != null) {
				viewHolder.contentText.setText(s);
			}
			viewHolder.contentText.setOnLongClickListener(new ContentActionLis(
					mContext, item.getContent()));
		}
		// A tap opens WebAlrito with sourcefrom 6, the quoted text as title and the quoted URL as
		// objectId.
		viewHolder.pcText.setText(orgItem.getRepContent());
		viewHolder.pcLine.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(mContext, WebAlrito.class);
				i.putExtra("sourcefrom", 6);
				i.putExtra("title", orgItem.getRepContent());
				i.putExtra("objectId", orgItem.getRepURL());
				// Hosts are matched one by one, and a context not in this list starts nothing.
				if (mContext instanceof DynamicListActiviy) {
					((DynamicListActiviy) mContext).startActivity(i);
				} else if (mContext instanceof AnonymousActivity) {
					((AnonymousActivity) mContext).startActivity(i);
				} else if (mContext instanceof DynamicListActiviy2) {
					((DynamicListActiviy2) mContext).startActivity(i);
				} else if (mContext instanceof FreshNewsActivity) {
					((FreshNewsActivity) mContext).startActivity(i);
				} else if (mContext instanceof BlessActivity) {
					((BlessActivity) mContext).startActivity(i);
				} else if (mContext instanceof SingleDynamicListActiviy) {
					((SingleDynamicListActiviy) mContext).startActivity(i);
				} else if (mContext instanceof ParkActivity) {
					((ParkActivity) mContext).startActivity(i);
				}
			}
		});
		viewHolder.pcImage.setImageResource(R.drawable.zhuce);
	}

	// 设置推广页面内容
	private void setPCView(final ViewHolder viewHolder,
			final NtDynamic.NtDynamicItem<NtUserReply> item, int position,
			final NtDynamicItem_Original orgItem) {
		// The link row text is the entry's own content. A tap opens WebAlrito with sourcefrom 3,
		// the object id as a string and the theme id.
		viewHolder.originalLine.setVisibility(View.GONE);
		viewHolder.pcLine.setVisibility(View.VISIBLE);
		viewHolder.contentLine.setVisibility(View.GONE);
		viewHolder.detailLine.setVisibility(View.GONE);
		viewHolder.singleLine.setVisibility(View.GONE);
		viewHolder.pcText.setText(item.getContent());
		viewHolder.pcLine.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(mContext, WebAlrito.class);
				i.putExtra("sourcefrom", 3);
				i.putExtra("title", item.getContent());
				i.putExtra("objectId", item.getObjectId().toString());
				i.putExtra("themeid", item.getThemeId());
				if (mContext instanceof DynamicListActiviy) {
					((DynamicListActiviy) mContext).startActivity(i);
				} else if (mContext instanceof AnonymousActivity) {
					((AnonymousActivity) mContext).startActivity(i);
				} else if (mContext instanceof DynamicListActiviy2) {
					((DynamicListActiviy2) mContext).startActivity(i);
				} else if (mContext instanceof FreshNewsActivity) {
					((FreshNewsActivity) mContext).startActivity(i);
				} else if (mContext instanceof BlessActivity) {
					((BlessActivity) mContext).startActivity(i);
				} else if (mContext instanceof SingleDynamicListActiviy) {
					((SingleDynamicListActiviy) mContext).startActivity(i);
				} else if (mContext instanceof ParkActivity) {
					((ParkActivity) mContext).startActivity(i);
				}
			}
		});
		// The payload's first image becomes the link thumbnail, and with no images the default
		// header drawable is shown.
		if ((orgItem.getImages() != null) && (orgItem.getImages().size() > 0)) {
			Tool.imageLoader(mContext, viewHolder.pcImage, orgItem.getImages()
					.get(0).getPath(), null);
		} else {
			viewHolder.pcImage.setImageResource(R.drawable.defaultheader);
		}
	}

	// 设置扩散的原创turn类型
	private void setSpreadOriginalView(final ViewHolder viewHolder,
			final NtDynamic.NtDynamicItem<NtUserReply> item, int position,
			NtDynamicItem_S_Original orgItem) {
		// Spread entries show the original author's name and text as "name：text" with a span over
		// the name. Nick "Li" and content "hi" give "Li：hi", where span 0–2 opens the original
		// author's profile.
		viewHolder.contentLine.setVisibility(View.VISIBLE);
		viewHolder.originalLine.setVisibility(View.GONE);
		viewHolder.pcLine.setVisibility(View.GONE);
		viewHolder.singleLine.setVisibility(View.GONE);
		// Long-press copies the spreader's own comment when there is one and the original text
		// otherwise, while the visible text is always the original's.
		if (TextUtils.isEmpty(item.getContent())) {
			viewHolder.contentText.setOnLongClickListener(new ContentActionLis(
					mContext, orgItem.getSContent()));
		} else {
			viewHolder.contentText.setOnLongClickListener(new ContentActionLis(
					mContext, item.getContent()));
		}
		MultiActionClickListener mClickLis = new MultiActionClickListener();
		SpannableStringBuilder sBuilder = new SpannableStringBuilder();
		int startSpan = sBuilder.length();
		sBuilder.append(orgItem.getSNickName());
		int endSpan = sBuilder.length();
		sBuilder.append("：" + orgItem.getSContent());
		InputObject inClick = new InputObject();
		inClick.setStartSpan(startSpan);
		inClick.setEndSpan(endSpan);
		inClick.setStringBuilder(sBuilder);
		inClick.setMultiActionTextviewClickListener(mClickLis);
		inClick.setOperationType(1);
		inClick.setUserId(orgItem.getSUserId());
		MultiActionTextView.addActionWithoutLinkByName(inClick);
		MultiActionTextView.setSpannableText(viewHolder.contentText, sBuilder);
		if ((orgItem.getImages() != null) && (orgItem.getImages().size() > 0)) {
			List<String> images = new ArrayList<String>();
			for (int i = 0; i < orgItem.getImages().size(); i++) {
				images.add(orgItem.getImages().get(i).getPath());
			}

			SpeekFreelyPhotoAdapter sfpAdapter = new SpeekFreelyPhotoAdapter(
					mContext, viewHolder.photoGrid, images, position);
			viewHolder.photoGrid.setAdapter(sfpAdapter);
			viewHolder.originalLine.setVisibility(View.VISIBLE);
			viewHolder.photoLine.setVisibility(View.VISIBLE);
		} else {
			viewHolder.photoLine.setVisibility(View.GONE);
		}
		// The buy row uses the original's object id. BuyLis opens the goods page with it for type
		// 3 with sub-type 1 or 5, and passes the theme title as the name.
		if (orgItem.getSObjectId() > 0) {
			viewHolder.detailText.setText("商品详情 - 去购买");
			viewHolder.originalLine.setVisibility(View.VISIBLE);
			viewHolder.detailLine.setVisibility(View.VISIBLE);
			viewHolder.detailLine.setClickable(true);
			viewHolder.detailLine.setOnClickListener(new BuyLis(item.getType(),
					item.getSType(), item.getObjectId(), orgItem
							.getSObjectId(), item.getThemeTitle()));
		} else {
			viewHolder.detailLine.setVisibility(View.GONE);
		}
	}

	// 设置扩散的商品/活动的评价类型
	private void setSpreadGoodsEvaluationView(final ViewHolder viewHolder,
			final NtDynamic.NtDynamicItem<NtUserReply> item, int position,
			NtDynamicItem_S_Original orgItem) {
		// Same layout and spans as setSpreadOriginalView, used for sub-type 5.
		viewHolder.contentLine.setVisibility(View.VISIBLE);
		viewHolder.originalLine.setVisibility(View.GONE);
		viewHolder.pcLine.setVisibility(View.GONE);
		viewHolder.singleLine.setVisibility(View.GONE);
		if (TextUtils.isEmpty(item.getContent())) {
			viewHolder.contentText.setOnLongClickListener(new ContentActionLis(
					mContext, orgItem.getSContent()));
		} else {
			viewHolder.contentText.setOnLongClickListener(new ContentActionLis(
					mContext, item.getContent()));
		}
		MultiActionClickListener mClickLis = new MultiActionClickListener();
		SpannableStringBuilder sBuilder = new SpannableStringBuilder();
		int startSpan = sBuilder.length();
		sBuilder.append(orgItem.getSNickName());
		int endSpan = sBuilder.length();
		sBuilder.append("：" + orgItem.getSContent());
		InputObject inClick = new InputObject();
		inClick.setStartSpan(startSpan);
		inClick.setEndSpan(endSpan);
		inClick.setStringBuilder(sBuilder);
		inClick.setMultiActionTextviewClickListener(mClickLis);
		inClick.setOperationType(1);
		inClick.setUserId(orgItem.getSUserId());
		MultiActionTextView.addActionWithoutLinkByName(inClick);
		MultiActionTextView.setSpannableText(viewHolder.contentText, sBuilder);
		if ((orgItem.getImages() != null) && (orgItem.getImages().size() > 0)) {
			List<String> images = new ArrayList<String>();
			for (int i = 0; i < orgItem.getImages().size(); i++) {
				images.add(orgItem.getImages().get(i).getPath());
			}

			SpeekFreelyPhotoAdapter sfpAdapter = new SpeekFreelyPhotoAdapter(
					mContext, viewHolder.photoGrid, images, position);
			viewHolder.photoGrid.setAdapter(sfpAdapter);
			viewHolder.originalLine.setVisibility(View.VISIBLE);
			viewHolder.photoLine.setVisibility(View.VISIBLE);
		} else {
			viewHolder.photoLine.setVisibility(View.GONE);
		}
		if (orgItem.getSObjectId() > 0) {
			viewHolder.detailText.setText("商品详情 - 去购买");
			viewHolder.originalLine.setVisibility(View.VISIBLE);
			viewHolder.detailLine.setVisibility(View.VISIBLE);
			viewHolder.detailLine.setClickable(true);

			viewHolder.detailLine.setOnClickListener(new BuyLis(item.getType(),
					item.getSType(), item.getObjectId(), orgItem
							.getSObjectId(), item.getThemeTitle()));

		} else {
			viewHolder.detailLine.setVisibility(View.GONE);
		}
	}

	// 设置扩散的单身信息类型
	private void setSpreadSingleView(final ViewHolder viewHolder,
			final NtDynamic.NtDynamicItem<NtUserReply> item, int position,
			NtDynamicItem_S_Single orgItem) {
		// The profile card is always shown, and the text section depends on the check below.
		viewHolder.contentLine.setVisibility(View.VISIBLE);
		viewHolder.pcLine.setVisibility(View.GONE);
		viewHolder.detailLine.setVisibility(View.GONE);
		viewHolder.originalLine.setVisibility(View.GONE);
		viewHolder.singleLine.setVisibility(View.VISIBLE);
		// The text section is hidden only when the original text is empty and the image list
		// exists but is empty. A null image list still goes to the else branch and shows the
		// "name：" line.
		if (TextUtils.isEmpty(orgItem.getSContent())
				&& (orgItem.getImages() != null) && (orgItem.getImages()
						.size() == 0)) {
			viewHolder.contentLine.setVisibility(View.GONE);
		} else {
			if (TextUtils.isEmpty(item.getContent())) {
				viewHolder.contentText
						.setOnLongClickListener(new ContentActionLis(mContext,
								orgItem.getSContent()));
			} else {
				viewHolder.contentText
						.setOnLongClickListener(new ContentActionLis(mContext,
								item.getContent()));
			}
			if ((orgItem.getImages() != null)
					&& (orgItem.getImages().size() > 0)) {
				List<String> images = new ArrayList<String>();
				for (int i = 0; i < orgItem.getImages().size(); i++) {
					images.add(orgItem.getImages().get(i).getPath());
				}

				SpeekFreelyPhotoAdapter sfpAdapter = new SpeekFreelyPhotoAdapter(
						mContext, viewHolder.photoGrid, images, position);
				viewHolder.photoGrid.setAdapter(sfpAdapter);
				viewHolder.originalLine.setVisibility(View.VISIBLE);
				viewHolder.photoLine.setVisibility(View.VISIBLE);
			} else {
				viewHolder.photoLine.setVisibility(View.GONE);
			}
			MultiActionClickListener mClickLis = new MultiActionClickListener();
			SpannableStringBuilder sBuilder = new SpannableStringBuilder();
			int startSpan = sBuilder.length();
			sBuilder.append(orgItem.getSNickName());
			int endSpan = sBuilder.length();
			sBuilder.append("：" + orgItem.getSContent());
			InputObject inClick = new InputObject();
			inClick.setStartSpan(startSpan);
			inClick.setEndSpan(endSpan);
			inClick.setStringBuilder(sBuilder);
			inClick.setMultiActionTextviewClickListener(mClickLis);
			inClick.setOperationType(1);
			inClick.setUserId(orgItem.getSUserId());
			MultiActionTextView.addActionWithoutLinkByName(inClick);
			MultiActionTextView
					.setSpannableText(viewHolder.contentText, sBuilder);
		}
		// The profile card is bound whether or not the text section above is shown.
		Tool.imageLoader(mContext, viewHolder.singleImage,
				orgItem.getSinglePortrait(), null);
		Drawable draw = null;
		if (orgItem.getSingleGender() == 0) {
			draw = mContext.getResources().getDrawable(R.drawable.male);
			draw.setBounds(0, 0, draw.getMinimumWidth(), draw.getMinimumHeight());
			viewHolder.singleNameText.setCompoundDrawablePadding(3);
		} else if (orgItem.getSingleGender() == 1) {
			draw = mContext.getResources().getDrawable(R.drawable.female);
			draw.setBounds(0, 0, draw.getMinimumWidth(), draw.getMinimumHeight());
			viewHolder.singleNameText.setCompoundDrawablePadding(3);
		}
		viewHolder.singleNameText.setCompoundDrawables(null, null, draw, null);
		viewHolder.singleNameText.setText(orgItem.getSingleName());
		viewHolder.singleAddrAgeText.setText(orgItem.getSingleLiveAddr() + "  "
				+ Tool.getAge(orgItem.getSingleBirth()));
		viewHolder.singleImgCountText.setText(orgItem.getImagesCount()
				+ "张照片  " + orgItem.getImpressionCount() + "个印象");
		viewHolder.singleLine.setClickable(true);
		viewHolder.singleLine
				.setOnClickListener(new GoSingleDetailLis(orgItem
						.getFullSingleId()));
	}

	// 设置扩散的单身评价内容
	private void setSpreadSingleEvView(final ViewHolder viewHolder,
			final NtDynamic.NtDynamicItem<NtUserReply> item, int position,
			NtDynamicItem_S_SingleEvaluate orgItem) {
		// Original author line and photos as in setSpreadOriginalView, plus the single-detail row
		// from setSingleEvView.
		viewHolder.contentLine.setVisibility(View.VISIBLE);
		viewHolder.pcLine.setVisibility(View.GONE);
		viewHolder.originalLine.setVisibility(View.GONE);
		viewHolder.singleLine.setVisibility(View.GONE);
		if (TextUtils.isEmpty(item.getContent())) {
			viewHolder.contentText.setOnLongClickListener(new ContentActionLis(
					mContext, orgItem.getSContent()));
		} else {
			viewHolder.contentText.setOnLongClickListener(new ContentActionLis(
					mContext, item.getContent()));
		}

		MultiActionClickListener mClickLis = new MultiActionClickListener();
		SpannableStringBuilder sBuilder = new SpannableStringBuilder();
		int startSpan = sBuilder.length();
		sBuilder.append(orgItem.getSNickName());
		int endSpan = sBuilder.length();
		sBuilder.append("：" + orgItem.getSContent());
		InputObject inClick = new InputObject();
		inClick.setStartSpan(startSpan);
		inClick.setEndSpan(endSpan);
		inClick.setStringBuilder(sBuilder);
		inClick.setMultiActionTextviewClickListener(mClickLis);
		inClick.setOperationType(1);
		inClick.setUserId(orgItem.getSUserId());
		MultiActionTextView.addActionWithoutLinkByName(inClick);
		MultiActionTextView.setSpannableText(viewHolder.contentText, sBuilder);
		if ((orgItem.getImages() != null) && (orgItem.getImages().size() > 0)) {
			List<String> images = new ArrayList<String>();
			for (int i = 0; i < orgItem.getImages().size(); i++) {
				images.add(orgItem.getImages().get(i).getPath());
			}

			SpeekFreelyPhotoAdapter sfpAdapter = new SpeekFreelyPhotoAdapter(
					mContext, viewHolder.photoGrid, images, position);
			viewHolder.photoGrid.setAdapter(sfpAdapter);
			viewHolder.originalLine.setVisibility(View.VISIBLE);
			viewHolder.photoLine.setVisibility(View.VISIBLE);
		} else {
			viewHolder.photoLine.setVisibility(View.GONE);
		}
		if (!TextUtils.isEmpty(orgItem.getSingleName())
				&& orgItem.getFullSingleId() > 0) {
			if (mSourFrom == 5) {
				viewHolder.detailText.setText(orgItem.getSingleName()
						+ " 的单身信息");
			} else {
				viewHolder.detailText.setText(orgItem.getSingleName()
						+ " 的单身信息");
			}
			viewHolder.originalLine.setVisibility(View.VISIBLE);
			viewHolder.detailLine.setVisibility(View.VISIBLE);
			viewHolder.detailLine.setClickable(true);

			viewHolder.detailLine.setOnClickListener(new GoSingleDetailLis(
					orgItem.getFullSingleId()));
		} else {
			viewHolder.detailLine.setVisibility(View.GONE);
		}
	}

	// 设置扩散的单身认领内容
	private void setSpreadSingleRLView(final ViewHolder viewHolder,
			final NtDynamic.NtDynamicItem<NtUserReply> item, int position,
			NtDynamicItem_S_SingleRL orgItem) {
		// Spread claim: profile card only, as in setSingleRLView.
		viewHolder.contentLine.setVisibility(View.GONE);
		viewHolder.pcLine.setVisibility(View.GONE);
		viewHolder.originalLine.setVisibility(View.GONE);
		viewHolder.singleLine.setVisibility(View.VISIBLE);

		Tool.imageLoader(mContext, viewHolder.singleImage,
				orgItem.getSinglePortrait(), null);
		Drawable draw = null;
		if (orgItem.getSingleGender() == 0) {
			draw = mContext.getResources().getDrawable(R.drawable.male);
			draw.setBounds(0, 0, draw.getMinimumWidth(), draw.getMinimumHeight());
			viewHolder.singleNameText.setCompoundDrawablePadding(3);
		} else if (orgItem.getSingleGender() == 1) {
			draw = mContext.getResources().getDrawable(R.drawable.female);
			draw.setBounds(0, 0, draw.getMinimumWidth(), draw.getMinimumHeight());
			viewHolder.singleNameText.setCompoundDrawablePadding(3);
		}
		viewHolder.singleNameText.setCompoundDrawables(null, null, draw, null);
		viewHolder.singleNameText.setText(orgItem.getSingleName());
		viewHolder.singleAddrAgeText.setText(orgItem.getSingleLiveAddr() + "  "
				+ Tool.getAge(orgItem.getSingleBirth()));
		viewHolder.singleImgCountText.setText(orgItem.getImagesCount()
				+ "张照片  " + orgItem.getImpressionCount() + "个印象");
	}

	// 设置扩散的推广内容
	private void setSpreadPCView(final ViewHolder viewHolder,
			final NtDynamic.NtDynamicItem<NtUserReply> item, int position,
			final NtDynamicItem_S_Original sOrgItem) {
		// The spread link row reads the original's content and object id, while the theme id comes
		// from the spreading entry.
		viewHolder.originalLine.setVisibility(View.GONE);
		viewHolder.pcLine.setVisibility(View.VISIBLE);
		viewHolder.contentLine.setVisibility(View.GONE);
		viewHolder.detailLine.setVisibility(View.GONE);
		viewHolder.singleLine.setVisibility(View.GONE);
		viewHolder.pcText.setText(sOrgItem.getSContent());
		viewHolder.pcLine.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(mContext, WebAlrito.class);
				i.putExtra("sourcefrom", 3);
				i.putExtra("title", sOrgItem.getSContent());
				i.putExtra("objectId", sOrgItem.getSObjectId().toString());
				i.putExtra("themeid", item.getThemeId());
				if (mContext instanceof DynamicListActiviy) {
					((DynamicListActiviy) mContext).startActivity(i);
				} else if (mContext instanceof AnonymousActivity) {
					((AnonymousActivity) mContext).startActivity(i);
				} else if (mContext instanceof DynamicListActiviy2) {
					((DynamicListActiviy2) mContext).startActivity(i);
				} else if (mContext instanceof FreshNewsActivity) {
					((FreshNewsActivity) mContext).startActivity(i);
				} else if (mContext instanceof BlessActivity) {
					((BlessActivity) mContext).startActivity(i);
				} else if (mContext instanceof SingleDynamicListActiviy) {
					((SingleDynamicListActiviy) mContext).startActivity(i);
				} else if (mContext instanceof ParkActivity) {
					((ParkActivity) mContext).startActivity(i);
				}
			}
		});
		if ((sOrgItem.getImages() != null) && (sOrgItem.getImages().size() > 0)) {
			Tool.imageLoader(mContext, viewHolder.pcImage, sOrgItem.getImages()
					.get(0).getPath(), null);
		} else {
			viewHolder.pcImage.setImageResource(R.drawable.defaultheader);
		}
	}

	// 设置扩散的专题动态
	private void setSpreadSectionView(final ViewHolder viewHolder,
			final NtDynamic.NtDynamicItem<NtUserReply> item, int position,
			NtDynamicItem_S_Original sOrgItem) {
		// Like setSpreadOriginalView, but the detail/buy row is always hidden.
		viewHolder.contentLine.setVisibility(View.VISIBLE);
		viewHolder.originalLine.setVisibility(View.GONE);
		viewHolder.pcLine.setVisibility(View.GONE);
		viewHolder.singleLine.setVisibility(View.GONE);

		if (TextUtils.isEmpty(item.getContent())) {
			viewHolder.contentText.setOnLongClickListener(new ContentActionLis(
					mContext, sOrgItem.getSContent()));
		} else {
			viewHolder.contentText.setOnLongClickListener(new ContentActionLis(
					mContext, item.getContent()));
		}
		MultiActionClickListener mClickLis = new MultiActionClickListener();
		SpannableStringBuilder sBuilder = new SpannableStringBuilder();
		int startSpan = sBuilder.length();
		sBuilder.append(sOrgItem.getSNickName());
		int endSpan = sBuilder.length();
		sBuilder.append("：" + sOrgItem.getSContent());
		InputObject inClick = new InputObject();
		inClick.setStartSpan(startSpan);
		inClick.setEndSpan(endSpan);
		inClick.setStringBuilder(sBuilder);
		inClick.setMultiActionTextviewClickListener(mClickLis);
		inClick.setOperationType(1);
		inClick.setUserId(sOrgItem.getSUserId());
		MultiActionTextView.addActionWithoutLinkByName(inClick);
		MultiActionTextView.setSpannableText(viewHolder.contentText, sBuilder);

		if ((sOrgItem.getImages() != null) && (sOrgItem.getImages().size() > 0)) {
			List<String> images = new ArrayList<String>();
			for (int i = 0; i < sOrgItem.getImages().size(); i++) {
				images.add(sOrgItem.getImages().get(i).getPath());
			}

			SpeekFreelyPhotoAdapter sfpAdapter = new SpeekFreelyPhotoAdapter(
					mContext, viewHolder.photoGrid, images, position);
			viewHolder.photoGrid.setAdapter(sfpAdapter);
			viewHolder.originalLine.setVisibility(View.VISIBLE);
			viewHolder.photoLine.setVisibility(View.VISIBLE);
		} else {
			viewHolder.photoLine.setVisibility(View.GONE);
		}
		viewHolder.detailLine.setVisibility(View.GONE);
	}

	// 赞
	private class ZanLis implements OnClickListener {
		/**
		 * Holds the entry captured at bind time. The entry object is changed in place, so the list
		 * and later binds see the new like state.
		 */
		private NtDynamic.NtDynamicItem<NtUserReply> mItem;
		String styp;

		ZanLis(NtDynamic.NtDynamicItem<NtUserReply> item) {
			this.mItem = item;
		}

		@Override
		public void onClick(View v) {
			// UserAuthedShowUtils.showDialog returns whether the user may act; when it returns
			// false nothing else happens.
			boolean isAuthed = UserAuthedShowUtils.showDialog(mContext);
			if (isAuthed) {
				// A second like is refused with a toast, based only on the entry's local flag.
				if (mItem.getIsZan() == 1) {
					T
							.showLong(mContext, "你已经点过了");
				} else {
					// Updated locally before any request: the flag, the count plus one (3 becomes
					// 4), and the current user appended to the liker names. The name list is
					// created when it is null or empty.
					mItem.setIsZan(1);
					mItem.setZanCount(Integer.valueOf(mItem.getZanCount())
							.intValue() + 1);

					styp = "1";
					T.showLong(mContext, "喜欢 +1");
					NtBaseUserInfo zanBean = new NtBaseUserInfo();
					zanBean.setUserId(myId);
					zanBean.setNickName(myNick);
					zanBean.setPortrait(myPortrait);
					if (mItem.getJSONZan() == null
							|| mItem.getJSONZan().size() == 0) {
						List<NtBaseUserInfo> zans = new ArrayList<NtBaseUserInfo>();
						zans.add(zanBean);
						mItem.setJSONZan(zans);
					} else {
						mItem.getJSONZan().add(zanBean);
					}
					// Redraws the rows, then tells the host this is an item refresh through
					// LOADTYPE_ITEM_REFRESH.
					notifyDataSetChanged();
					if (mContext instanceof SingleDynamicListActiviy) {
						((SingleDynamicListActiviy) mContext)
								.setLoadType(LOADTYPE_ITEM_REFRESH);
					} else if (mContext instanceof BlessActivity) {
						((BlessActivity) mContext)
								.setLoadType(LOADTYPE_ITEM_REFRESH);
					} else if (mContext instanceof AnonymousActivity) {
						((AnonymousActivity) mContext)
								.setLoadType(LOADTYPE_ITEM_REFRESH);
					} else if (mContext instanceof DynamicListActiviy) {
						((DynamicListActiviy) mContext)
								.setLoadType(LOADTYPE_ITEM_REFRESH);
					} else if (mContext instanceof DynamicListActiviy2) {
						((DynamicListActiviy2) mContext)
								.setLoadType(LOADTYPE_ITEM_REFRESH);
					} else if (mContext instanceof FreshNewsActivity) {
						((FreshNewsActivity) mContext)
								.setLoadType(LOADTYPE_ITEM_REFRESH);
					} else if (mContext instanceof ParkActivity) {
						((ParkActivity) mContext)
								.setLoadType(LOADTYPE_ITEM_REFRESH);
					}
					// Request parameters are typ 4, styp "1" and oid set to the dynamic id.
					int type = 4;
					List<NameValuePair> params4 = new ArrayList<NameValuePair>();
					params4.add(new BasicNameValuePair("typ", String
							.valueOf(type)));
					params4.add(new BasicNameValuePair("styp", styp));
					params4.add(new BasicNameValuePair("oid", String
							.valueOf(mItem.getDynamicId())));// 动态ID
					// The changed entry is written to the database with flag 0 just before the
					// request. The request callback does nothing with the result.
					dynamicDBHelper.updateDbDynamicItem(mItem, 0);
					CWebService.reqSessionHandler(
							mContext,
							ServerFinals.WS_UPDATEZAN,
							params4, new CWebService.WebHandlerCallBack() {
								@Override
								public void callBack(String result) {
								}
							});
				}
			}
		}
	}

	// 点击查看用户信息
	private class NickLis implements OnClickListener {
		/**
		 * The user id is captured per bind, and ids of 0 or less open nothing.
		 */
		private int mUserId;

		NickLis(int userId) {
			this.mUserId = userId;
		}

		@Override
		public void onClick(View v) {

			if (mUserId > 0) {

				Intent intent = new Intent(mContext, UserInformation.class);
				Bundle bundle = new Bundle();
				bundle.putInt("userId", mUserId);
				intent.putExtras(bundle);
				mContext.startActivity(intent);
			}
		}
	}

	// 进入购买界面
	private class BuyLis implements OnClickListener {
		/**
		 * Holds the ids chosen at bind time; type and sub-type decide which one is used.
		 */
		private int mType;
		private int mSType;
		private int mObjectId;
		private int mSObjectId;
		private String mName;

		BuyLis(int type, int stype, int objectId, int sobjectId, String name) {
			this.mType = type;
			this.mSType = stype;
			this.mObjectId = objectId;
			this.mSObjectId = sobjectId;
			this.mName = name;
		}

		@Override
		public void onClick(View v) {

			// Spread goods (type 3 with sub-type 1 or 5) open LifeCircleChildPager with the
			// original's object id and the name. Types 1 and 5 use the entry's own object id
			// without a name. Other combinations do nothing.
			if ((mType == 3)
					&& ((mSType == 1) || (mSType == 5))
					&& mSObjectId > 0) {
				Intent intent = new Intent(mContext,
						LifeCircleChildPager.class);
				Bundle bundle = new Bundle();
				bundle.putInt("goodsId", mSObjectId);
				bundle.putString("name", mName);
				intent.putExtras(bundle);
				mContext.startActivity(intent);
			} else if ((mType == 1) && mObjectId > 0) {
				Intent intent = new Intent(mContext,
						LifeCircleChildPager.class);
				Bundle bundle = new Bundle();
				bundle.putInt("goodsId", mObjectId);
				intent.putExtras(bundle);
				mContext.startActivity(intent);
			} else if ((mType == 5) && mObjectId > 0) {
				Intent intent = new Intent(mContext,
						LifeCircleChildPager.class);
				Bundle bundle = new Bundle();
				bundle.putInt("goodsId", mObjectId);
				intent.putExtras(bundle);
				mContext.startActivity(intent);
			}
		}
	}

	// 进入单身详情
	private class GoSingleDetailLis implements OnClickListener {

		private int mFullSingleId;

		GoSingleDetailLis(int fullSingleId) {
			this.mFullSingleId = fullSingleId;
		}

		@Override
		public void onClick(View v) {
			// Ids of 0 or less do nothing, so a card without an id does not react to taps.
			if (mFullSingleId > 0) {
				Intent intent = new Intent(mContext, SingleDetailActivity.class);
				Bundle bundle = new Bundle();
				bundle.putInt("fullsingleid", mFullSingleId);
				intent.putExtras(bundle);
				mContext.startActivity(intent);
			}
		}
	}

	// 扩散
	private class SpreadLis implements OnClickListener {
		/**
		 * Holds the entry captured at bind time and changes it in place, as ZanLis does.
		 */
		private NtDynamic.NtDynamicItem<NtUserReply> mItem;

		SpreadLis(NtDynamic.NtDynamicItem<NtUserReply> item) {
			this.mItem = item;
		}

		@Override
		public void onClick(View v) {

			// Nothing happens unless UserAuthedShowUtils.showDialog allows the action.
			boolean isAuthed = UserAuthedShowUtils.showDialog(mContext);
			if (isAuthed) {
				if (mItem != null) {
					// The user's own entry cannot be spread, checked against the myId snapshot.
					if (myId == mItem.getUserId()) {
						T.showLong(mContext,
								"没法扩散自己的啊，哥");
					} else if (mItem.getIsShare() == 1) {
						mItem.setIsShare(1);
						notifyDataSetChanged();
						T.showLong(mContext,
								"你已经扩散过了");
					} else {
						// Local update as in ZanLis: the flag, the count plus one, and the current
						// user appended to the spreader names.
						mItem.setIsShare(1);
						mItem.setShareCount(Integer
								.valueOf(mItem.getShareCount()).intValue() + 1);

						NtBaseUserInfo spreadBean = new NtBaseUserInfo();
						spreadBean.setUserId(myId);
						spreadBean.setNickName(myNick);
						spreadBean.setPortrait(myPortrait);
						if (mItem.getJSONSpread() == null
								|| mItem.getJSONSpread().size() == 0) {
							List<NtBaseUserInfo> shares = new ArrayList<NtBaseUserInfo>();
							shares.add(spreadBean);
							mItem.setJSONSpread(shares);
						} else {
							mItem.getJSONSpread().add(spreadBean);
						}

						T.showLong(mContext,
								"已扩散至我的人脉圈");
						notifyDataSetChanged();
						if (mContext instanceof SingleDynamicListActiviy) {
							((SingleDynamicListActiviy) mContext)
									.setLoadType(LOADTYPE_ITEM_REFRESH);
						} else if (mContext instanceof BlessActivity) {
							((BlessActivity) mContext)
									.setLoadType(LOADTYPE_ITEM_REFRESH);
						} else if (mContext instanceof AnonymousActivity) {
							((AnonymousActivity) mContext)
									.setLoadType(LOADTYPE_ITEM_REFRESH);
						} else if (mContext instanceof DynamicListActiviy) {
							((DynamicListActiviy) mContext)
									.setLoadType(LOADTYPE_ITEM_REFRESH);
						} else if (mContext instanceof DynamicListActiviy2) {
							((DynamicListActiviy2) mContext)
									.setLoadType(LOADTYPE_ITEM_REFRESH);
						} else if (mContext instanceof FreshNewsActivity) {
							((FreshNewsActivity) mContext)
									.setLoadType(LOADTYPE_ITEM_REFRESH);
						} else if (mContext instanceof ParkActivity) {
							((ParkActivity) mContext)
									.setLoadType(LOADTYPE_ITEM_REFRESH);
						}
					dynamicDBHelper.updateDbDynamicItem(mItem, 0);
						// Builds the new spread entry as hand-written JSON. For theme 7 and
						// dynamic 42 it is
						// {"dynamic":{"type":"3","content":"","theme":"7","repcontent":"","repsource":"0","dynid":"42"}}.
						// Every value is a number or an empty string, so nothing needs escaping.
						String pJson = "{";
						pJson += "\"dynamic\":" + "{";
						pJson += "\"type\":\"" + "3" + "\",";
						pJson += "\"content\":" + "\"" + "\",";
						pJson += "\"theme\":\"" + mItem.getThemeId() + "\",";
						pJson += "\"repcontent\":\"\",";
						pJson += "\"repsource\":\"" + 0 + "\",";
						pJson += "\"dynid\":\"" + mItem.getDynamicId() + "\"";
						pJson += "}";
						pJson += "}";
						try {
							// The JSON is URL-encoded as UTF-8 and sent as parameter d. If the
							// encoding is unsupported nothing is sent, though the local changes
							// and database write have already happened.
							pJson = URLEncoder.encode(pJson, "UTF-8");
						} catch (UnsupportedEncodingException e1) {
							e1.printStackTrace();
							return;
						}
						List<NameValuePair> params = new ArrayList<NameValuePair>();
						params.add(new BasicNameValuePair("d", pJson));
						CWebService
								.reqSessionHandler(
										mContext,
										ServerFinals.WS_ADDDYNAMIC,
										params, new CWebService.WebHandlerCallBack() {
											@Override
											public void callBack(String result) {
											}
										});
					}
				}
			}
		}
	}

	// 感谢
	private class ThankLis implements OnClickListener {
		/**
		 * Holds the entry captured at bind time and sets its thank flag in place.
		 */
		private NtDynamic.NtDynamicItem<NtUserReply> mItem;

		String styp;

		ThankLis(NtDynamic.NtDynamicItem<NtUserReply> item) {
			this.mItem = item;
		}

		@Override
		public void onClick(View v) {
			boolean isAuthed = UserAuthedShowUtils.showDialog(mContext);
			if (isAuthed) {
				// Already-thanked and own entries are refused with toasts. Otherwise only the flag
				// changes, since there is no thank count.
				if (mItem.getIsThank() == 1) {
					T.showLong(mContext,
							"你已经点过了");
				} else if (mItem.getUserId() == myId) {
					T.showLong(mContext,
							"不能感谢自己哦亲～");
				} else {
					mItem.setIsThank(1);
					T.showLong(mContext, "感谢 +1");
					notifyDataSetChanged();
					if (mContext instanceof SingleDynamicListActiviy) {
						((SingleDynamicListActiviy) mContext)
								.setLoadType(LOADTYPE_ITEM_REFRESH);
					} else if (mContext instanceof BlessActivity) {
						((BlessActivity) mContext)
								.setLoadType(LOADTYPE_ITEM_REFRESH);
					} else if (mContext instanceof AnonymousActivity) {
						((AnonymousActivity) mContext)
								.setLoadType(LOADTYPE_ITEM_REFRESH);
					} else if (mContext instanceof DynamicListActiviy) {
						((DynamicListActiviy) mContext)
								.setLoadType(LOADTYPE_ITEM_REFRESH);
					} else if (mContext instanceof DynamicListActiviy2) {
						((DynamicListActiviy2) mContext)
								.setLoadType(LOADTYPE_ITEM_REFRESH);
					} else if (mContext instanceof FreshNewsActivity) {
						((FreshNewsActivity) mContext)
								.setLoadType(LOADTYPE_ITEM_REFRESH);
					} else if (mContext instanceof ParkActivity) {
						((ParkActivity) mContext)
								.setLoadType(LOADTYPE_ITEM_REFRESH);
					}
					dynamicDBHelper.updateDbDynamicItem(mItem, 0);
					// The database is updated first, then the request goes out with typ 40 and oid
					// set to the dynamic id, and the callback ignores the result.
					int type = 40;// 感谢
					int oId = mItem.getDynamicId();// 动态ID
					List<NameValuePair> params4 = new ArrayList<NameValuePair>();
					params4.add(new BasicNameValuePair("typ", String
							.valueOf(type)));
					params4.add(new BasicNameValuePair("oid", String
							.valueOf(oId)));// 动态ID
					CWebService
							.reqSessionHandler(
									mContext,
									ServerFinals.WS_UPDATETHANK,
									params4, new CWebService.WebHandlerCallBack() {
										@Override
										public void callBack(String result) {
										}
									});
				}
			}
		}
	}

	// 回复
	private class ReplyLis implements OnClickListener {
		/**
		 * Holds the entry captured at bind time to open its detail screen.
		 */
		private NtDynamic.NtDynamicItem<NtUserReply> mItem;

		ReplyLis(NtDynamic.NtDynamicItem<NtUserReply> item) {
			this.mItem = item;
		}

		@Override
		public void onClick(View v) {
			boolean isAuthed = UserAuthedShowUtils.showDialog(mContext);

			if (isAuthed) {
				// Opens DynamicDetails with reply user 0 and an empty nick, so no reply target is
				// set. Entries with ids of 0 or less open nothing.
				if ((mItem != null) && (mItem.getDynamicId() > 0)) {
					int userId = 0;
					String nick = "";

					Intent mIntent = new Intent(mContext, DynamicDetails.class);
					Bundle mBundle = new Bundle();
					mBundle.putInt("dynamicId", mItem.getDynamicId());
					mBundle.putInt("replyUserId", userId);
					mBundle.putString("replyNickName", nick);

					mIntent.putExtras(mBundle);

					// Same host dispatch as the more link, including MainActivity, and other
					// contexts start nothing.
					if (mContext instanceof MainActivity) {
						((MainActivity) mContext).startActivityForResult(
								mIntent, REQUEST_DYNAMIC_DETAIL);
					} else if (mContext instanceof SingleDynamicListActiviy) {
						((SingleDynamicListActiviy) mContext).getParent()
								.startActivityForResult(mIntent,
										REQUEST_DYNAMIC_DETAIL);
					} else if (mContext instanceof BlessActivity) {
						((BlessActivity) mContext).startActivityForResult(
								mIntent, REQUEST_DYNAMIC_DETAIL);
					} else if (mContext instanceof AnonymousActivity) {
						((AnonymousActivity) mContext).startActivityForResult(
								mIntent, REQUEST_DYNAMIC_DETAIL);
					} else if (mContext instanceof DynamicListActiviy) {
						((DynamicListActiviy) mContext).startActivityForResult(
								mIntent, REQUEST_DYNAMIC_DETAIL);
					} else if (mContext instanceof DynamicListActiviy2) {
						((DynamicListActiviy2) mContext).getParent()
								.startActivityForResult(mIntent,
										REQUEST_DYNAMIC_DETAIL);
					} else if (mContext instanceof FreshNewsActivity) {
						((FreshNewsActivity) mContext).startActivityForResult(
								mIntent, REQUEST_DYNAMIC_DETAIL);
					} else if (mContext instanceof ParkActivity) {
						((ParkActivity) mContext).startActivityForResult(
								mIntent, REQUEST_DYNAMIC_DETAIL);
					}
				}
			}
		}
	}

	// 文本点击回调：用户名、回复、主题、删除
	private class MultiActionClickListener implements
			MultiActionTextviewClickListener {
		@Override
		public void onTextClick(InputObject inObject) {
			// Dispatches on the operation code stored on the tapped span.
			int operation = inObject.getOperationType();
			switch (operation) {
			case NAME_CLICKED:
				// Only positive user ids open a profile. Anonymous spans carry 0, so tapping them
				// does nothing.
				if (inObject.getUserId() > 0 && mContext != null) {
					Intent intent = new Intent(mContext, UserInformation.class);
					Bundle bundle = new Bundle();
					bundle.putInt("userId", inObject.getUserId());
					intent.putExtras(bundle);

					mContext.startActivity(intent);
				}
				break;
			case MORE_CLICKED:
				// A tap on reply content opens DynamicDetails with that reply's author as the
				// reply target, or 0 and empty for anonymous entries.
				if (inObject.getObjectId() > 0 && mContext != null) {
					Intent mIntent = new Intent(mContext, DynamicDetails.class);
					Bundle mBundle = new Bundle();

					mBundle.putInt("dynamicId", inObject.getObjectId());
					mBundle.putInt("replyUserId", inObject.getUserId());
					mBundle.putString("replyNickName", inObject.getUserNickName());

					mIntent.putExtras(mBundle);

					// 从主页-动态列表进入
					if (mContext instanceof MainActivity) {
						((MainActivity) mContext).startActivityForResult(
								mIntent, REQUEST_DYNAMIC_DETAIL);
					} else if (mContext instanceof SingleDynamicListActiviy) {
						((SingleDynamicListActiviy) mContext).getParent()
								.startActivityForResult(mIntent,
										REQUEST_DYNAMIC_DETAIL);
					} else if (mContext instanceof BlessActivity) {
						((BlessActivity) mContext).startActivityForResult(
								mIntent, REQUEST_DYNAMIC_DETAIL);
					} else if (mContext instanceof AnonymousActivity) {
						((AnonymousActivity) mContext).startActivityForResult(
								mIntent, REQUEST_DYNAMIC_DETAIL);
					} else if (mContext instanceof DynamicListActiviy) {
						((DynamicListActiviy) mContext).startActivityForResult(
								mIntent, REQUEST_DYNAMIC_DETAIL);
					} else if (mContext instanceof DynamicListActiviy2) {
						((DynamicListActiviy2) mContext).getParent()
								.startActivityForResult(mIntent,
										REQUEST_DYNAMIC_DETAIL);
					} else if (mContext instanceof FreshNewsActivity) {
						((FreshNewsActivity) mContext).startActivityForResult(
								mIntent, REQUEST_DYNAMIC_DETAIL);
					} else if (mContext instanceof ParkActivity) {
						((ParkActivity) mContext).startActivityForResult(
								mIntent, REQUEST_DYNAMIC_DETAIL);
					}
				}
				break;
			case THEME_CLICKED:
				// The theme id is boxed into the message obj for mHandler.
				if (inObject.getObjectId() > 0 && mContext != null) {
					mHandler.sendMessage(mHandler.obtainMessage(0,
							inObject.getObjectId()));
				}
				break;
			case DELDY_CLICKED:
				// Delete asks for confirmation first. The position saved when the row was bound
				// picks which entry leaves the list.
				if (inObject.getObjectId() > 0 && mContext != null) {
					final int dynamicId = inObject.getObjectId();
					final int position = inObject.getObjectId2();
					final ConfirmDialog conDialog = new ConfirmDialog(mContext);
					conDialog.setTitle("提示");
					conDialog.setMessage("              是否确认删除？              ");
					// The delete action sits on the negative button. It posts the delete request,
					// closes the dialog, removes the entry locally and redraws without waiting for
					// the server, then writes the removed entry to the database with flag 1.
					conDialog.setNegativeButton("删除", new OnClickListener() {
						@Override
						public void onClick(View v) {
							List<NameValuePair> params = new ArrayList<NameValuePair>();
							params.add(new BasicNameValuePair("dyid", String
									.valueOf(dynamicId)));
							CWebService
									.reqSessionHandler(
											mContext,
											ServerFinals.WS_DELDYNAMIC,
											params, new CWebService.WebHandlerCallBack() {
												@Override
												public void callBack(
														String result) {
												}
											});
							if (conDialog != null) {
								conDialog.dismiss();
							}
							// The entry is read before removal so it can still be passed to the
							// database afterwards.
							NtDynamic.NtDynamicItem<NtUserReply> dynamic = mDynamicList
									.get(position);
							mDynamicList.remove(position);
							notifyDataSetChanged();
							if (mContext instanceof SingleDynamicListActiviy) {
								((SingleDynamicListActiviy) mContext)
										.setLoadType(LOADTYPE_ITEM_REFRESH);
							} else if (mContext instanceof BlessActivity) {
								((BlessActivity) mContext)
										.setLoadType(LOADTYPE_ITEM_REFRESH);
							} else if (mContext instanceof AnonymousActivity) {
								((AnonymousActivity) mContext)
										.setLoadType(LOADTYPE_ITEM_REFRESH);
							} else if (mContext instanceof DynamicListActiviy) {
								((DynamicListActiviy) mContext)
										.setLoadType(LOADTYPE_ITEM_REFRESH);
							} else if (mContext instanceof DynamicListActiviy2) {
								((DynamicListActiviy2) mContext)
										.setLoadType(LOADTYPE_ITEM_REFRESH);
							} else if (mContext instanceof FreshNewsActivity) {
								((FreshNewsActivity) mContext)
										.setLoadType(LOADTYPE_ITEM_REFRESH);
							} else if (mContext instanceof ParkActivity) {
								((ParkActivity) mContext)
										.setLoadType(LOADTYPE_ITEM_REFRESH);
							}
						dynamicDBHelper.updateDbDynamicItem(dynamic, 1);
						}
					});
					// The positive button only closes the dialog.
					conDialog.setPositiveButton("不删除", new OnClickListener() {
						@Override
						public void onClick(View v) {
							if (conDialog != null) {
								conDialog.dismiss();
							}
						}
					});
				}
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Looks up each row view once after inflation, so later binds reuse the references.
	 */
	private static class ViewHolder {
		private LinearLayout header_image;
		public LinearLayout dynamicUserinfoLL;
		public ImageView headerImage;
		public TextView relationText;
		private TextView relationToMe;
		public TextView nickText;
		public TextView companyInfoText;
		public TextView typeDescText;
		public LinearLayout contentLine;
		public TextView contentText;

		public LinearLayout originalLine;
		public LinearLayout photoLine;
		public CGridView photoGrid;

		public LinearLayout detailLine;
		public TextView detailText;

		public LinearLayout singleLine;
		public ImageView singleImage;
		public TextView singleNameText;
		public TextView singleAddrAgeText;
		public TextView singleImgCountText;

		public LinearLayout pcLine;
		public ImageView pcImage;
		public TextView pcText;
		public TextView timerText;
		public TextView themeText;

		public TextView thanksText;
		private LinearLayout partThanks;
		private ImageView ivThanks;

		public LinearLayout zanLine;
		public ImageView zanImage;
		public TextView zanText;
		public LinearLayout shareLine;
		public ImageView shareImage;
		public TextView shareText;

		public TextView replyText;

		public TextView moreText;
		public LinearLayout zanshareUsersLine;
		public LinearLayout zanUsersLine;
		public LinearLayout shareUsersLine;
		public LinearLayout replySplitLine;
		public LinearLayout replyLine;
		public TextView zansText;
		public TextView sharesText;
		
		private LinearLayout partLike;
		private LinearLayout partUnlike;
		
		
		private TextView tvLike;
		private TextView tvUnlike;
		
		private ImageView ivLike;
		private ImageView ivUnlike;

		ViewHolder(View view) {
			this.header_image = (LinearLayout) view
					.findViewById(R.id.header_image_ll);
			this.dynamicUserinfoLL = (LinearLayout) view
					.findViewById(R.id.dynamic_userinfo_ll);
			this.headerImage = (ImageView) view.findViewById(R.id.header_image);
			this.relationText = (TextView) view.findViewById(R.id.relation_text);
			this.nickText = (TextView) view.findViewById(R.id.nick_text);
			this.companyInfoText = (TextView) view
					.findViewById(R.id.companyinfo_text);
			this.typeDescText = (TextView) view
					.findViewById(R.id.typedesc_text);
			this.contentLine = (LinearLayout) view
					.findViewById(R.id.content_line);
			this.contentText = (TextView) view.findViewById(R.id.content_text);

			this.originalLine = (LinearLayout) view
					.findViewById(R.id.original_line);
			this.photoLine = (LinearLayout) view.findViewById(R.id.photo_line);
			this.photoGrid = (CGridView) view.findViewById(R.id.photo_grid);

			this.detailLine = (LinearLayout) view.findViewById(R.id.detail_line);
			this.detailText = (TextView) view.findViewById(R.id.detail_text);

			this.singleLine = (LinearLayout) view
					.findViewById(R.id.single_line);
			this.singleImage = (ImageView) view.findViewById(R.id.single_image);
			this.singleNameText = (TextView) view
					.findViewById(R.id.single_name_text);
			this.singleAddrAgeText = (TextView) view
					.findViewById(R.id.single_addrage_text);
			this.singleImgCountText = (TextView) view
					.findViewById(R.id.single_imgcount_text);

			this.pcLine = (LinearLayout) view.findViewById(R.id.pc_line);
			this.pcImage = (ImageView) view.findViewById(R.id.pc_image);
			this.pcText = (TextView) view.findViewById(R.id.pc_text);

			this.timerText = (TextView) view.findViewById(R.id.timer_text);
			this.themeText = (TextView) view.findViewById(R.id.theme_text);

			this.thanksText = (TextView) view.findViewById(R.id.tv_thanks);
			this.partThanks = (LinearLayout) view.findViewById(R.id.part_thanks);
			this.ivThanks = (ImageView) view.findViewById(R.id.iv_thanks);
			
			this.zanLine = (LinearLayout) view.findViewById(R.id.zan_line);
			this.zanImage = (ImageView) view.findViewById(R.id.zan_image);
			this.zanText = (TextView) view.findViewById(R.id.zan_text);
			this.shareLine = (LinearLayout) view.findViewById(R.id.share_line);
			this.shareImage = (ImageView) view.findViewById(R.id.share_image);
			this.shareText = (TextView) view.findViewById(R.id.share_text);

			this.replyText = (TextView) view.findViewById(R.id.reply_text);

			this.moreText = (TextView) view.findViewById(R.id.more);
			this.zanshareUsersLine = (LinearLayout) view
					.findViewById(R.id.zanshareusers_line);
			this.zanUsersLine = (LinearLayout) view
					.findViewById(R.id.zanusers_line);
			this.shareUsersLine = (LinearLayout) view
					.findViewById(R.id.shareusers_line);
			this.replySplitLine = (LinearLayout) view
					.findViewById(R.id.reply_split_line);
			this.replyLine = (LinearLayout) view.findViewById(R.id.reply_line);

			this.zansText = (TextView) view.findViewById(R.id.zanusers_text);
			this.sharesText = (TextView) view
					.findViewById(R.id.shareusers_text);
			
			partLike = (LinearLayout) view.findViewById(R.id.part_like);
			partUnlike = (LinearLayout) view.findViewById(R.id.part_unlike);
			
			tvLike = (TextView) view.findViewById(R.id.tv_like);
			tvUnlike = (TextView) view.findViewById(R.id.tv_unlike);
			

			
			ivLike = (ImageView) view.findViewById(R.id.iv_like);
			ivUnlike = (ImageView) view.findViewById(R.id.iv_unlike);
		}
	}

	// 回复动态内容区域
	private void addReply(LinearLayout parentReplyLine,
			NtDynamic.NtDynamicItem<NtUserReply> mDynamicItem) {
		// Appends one inflated item_speekfreely_reply view per reply, relying on the caller to
		// have cleared a recycled row's old lines.
		List<NtUserReply> replys = mDynamicItem.getJSONReply();
		if ((replys == null) || (replys.size() == 0)) {
			parentReplyLine.setVisibility(View.GONE);
			return;
		}

		parentReplyLine.setVisibility(View.VISIBLE);
		for (int j = 0; j < replys.size(); j++) {
			NtUserReply sfrItem;
			// A failing get skips that reply instead of stopping the whole list.
			try {
				sfrItem = replys.get(j);
			} catch (Exception e) {
				continue;
			}

			LinearLayout reply = (LinearLayout) mInflater.inflate(
					R.layout.item_speekfreely_reply, null);
			TextView content = (TextView) reply
					.findViewById(R.id.content_text);
			// Colour and a 14 sp size are set in code on each reply line.
			content.setTextColor(mContext.getResources().getColor(
					R.color.item_midblack_txt));
			content.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

			MultiActionClickListener mClickLis = new MultiActionClickListener();

			String name;
			String contentName;
			// Anonymous entries number their repliers by position, so the third reply shows "匿名
			// 3#", and any target is shown as 匿名.
			if (mDynamicItem.getType() == 7) {
				name = "匿名 " + (j + 1) + "#";
				contentName = "匿名";
			} else {
				name = sfrItem.getNickName();
				contentName = sfrItem.getReplyNickName();
			}

			SpannableStringBuilder sBuilder = new SpannableStringBuilder();
			sBuilder.append(name);
			// "回复" and the target's name are added only when there is a target other than the
			// author.
			if ((sfrItem.getReplyUserId() > 0)
					&& (sfrItem.getReplyUserId() != sfrItem.getUserId())) {
				sBuilder.append("回复");
				sBuilder.append(contentName);
			}
			sBuilder.append("：");
			sBuilder.append(sfrItem.getContent());

			// Spans follow the built text. For "Tom" replying to "Amy" with "hello", the text is
			// "Tom回复Amy：hello", 14 characters long. The name span is 0–3, the target 5–8 after the
			// two characters of 回复, and the content 8–14, covering "：hello".
			int startSpan = 0;
			int endSpan = name.length();
			InputObject inClick = new InputObject();
			inClick.setStartSpan(startSpan);
			inClick.setEndSpan(endSpan);
			inClick.setStringBuilder(sBuilder);
			inClick.setMultiActionTextviewClickListener(mClickLis);
			inClick.setOperationType(NAME_CLICKED);
			// Anonymous entries pass user id 0, so tapping the name is ignored.
			inClick.setUserId(mDynamicItem.getType() == 7 ? 0 : sfrItem
					.getUserId());
			MultiActionTextView.addActionWithoutLinkByName(inClick);

			if ((sfrItem.getReplyUserId() > 0)
					&& (sfrItem.getReplyUserId() != sfrItem.getUserId())) {
				// The +2 skips 回复, so this offset depends on that literal staying two characters
				// long.
				startSpan = endSpan + 2;
				endSpan = endSpan + 2 + contentName.length();

				InputObject in2Click = new InputObject();
				in2Click.setStartSpan(startSpan);
				in2Click.setEndSpan(endSpan);
				in2Click.setStringBuilder(sBuilder);
				in2Click.setMultiActionTextviewClickListener(mClickLis);
				in2Click.setOperationType(NAME_CLICKED);
				in2Click.setUserId(mDynamicItem.getType() == 7 ? 0 : sfrItem
						.getReplyUserId());
				MultiActionTextView.addActionWithoutLinkByName(in2Click);
			}

			startSpan = endSpan;
			// The +1 covers the colon. Without a target, "Tom：hello" gives a content span of 3–9.
			// The reply content must be non-null, because its length is read here.
			endSpan = endSpan + 1 + sfrItem.getContent().length();

			InputObject in3Click = new InputObject();
			in3Click.setStartSpan(startSpan);
			in3Click.setEndSpan(endSpan);
			in3Click.setStringBuilder(sBuilder);
			in3Click.setMultiActionTextviewClickListener(mClickLis);
			in3Click.setOperationType(MORE_CLICKED);
			in3Click.setUserId(mDynamicItem.getType() == 7 ? 0 : sfrItem
					.getUserId());
			in3Click.setUserNickName(mDynamicItem.getType() == 7 ? ""
					: sfrItem.getNickName());
			in3Click.setObjectId(mDynamicItem.getDynamicId());
			// The content span is registered with addActionWithoutLinkByContent, unlike the name
			// spans. It carries the dynamic id, so a tap opens the detail screen with this replier
			// as the target.
			MultiActionTextView.addActionWithoutLinkByContent(in3Click);

			MultiActionTextView.setSpannableText(content, sBuilder);
			parentReplyLine.addView(reply);
		}
	}

}
