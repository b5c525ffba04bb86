/*
 * Lists single people's profiles, one row per NtSingleItem, with the items given to the
 * constructor or later to invidateData. getView reuses rows through a ViewHolder stored in the row
 * tag and hands the filling to setUI. setUI sets the portrait, name, gender icon, city and age
 * line, impression count and the referee's portrait. Tapping the referee area opens that user's
 * profile through NickLis when the user id is positive.
 */
package com.cyvelix.nt.single.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvelix.nt.R;
import com.cyvelix.nt.UserInformation;
import com.cyvelix.nt.protocol.NtSingleInfo;
import com.cyvelix.nt.util.Tool;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.List;

public class SingleListAdapter extends BaseAdapter {

	private Context mContext;
	private List<NtSingleInfo.NtSingleItem> singles;

	private DisplayImageOptions options;

	private View.OnClickListener listener;

	public SingleListAdapter(Context context,
			List<NtSingleInfo.NtSingleItem> singles) {

		mContext = context;

		// Held by reference; a null list gives zero rows.
		this.singles = singles;

	}
	
	
	@Override
	public int getCount() {
		return singles == null ? 0 : singles.size();
	}

	@Override
	public Object getItem(int position) {
		return singles == null ? null : singles.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {

		ViewHolder holder = null;
		if (view == null) {

			view = LayoutInflater.from(mContext).inflate(
					R.layout.item_singlelist, null);
			holder = new ViewHolder(view);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}

		setUI(holder, position);

		return view;
	}

	private void setUI(ViewHolder holder, int position) {

		// singles is read without a null check. The list view only asks for positions below
		// getCount, which is zero when singles is null.
		NtSingleInfo.NtSingleItem single = singles.get(position);

		// Each field is also set on its empty path, because a recycled row would otherwise keep
		// showing the previous person's values.
		if (!TextUtils.isEmpty(single.getSingleportrait())) {
			Tool.imageLoader(mContext, holder.blindImage,
					single.getSingleportrait(), null);
		} else {
			holder.blindImage.setImageDrawable(null);
		}

		if (!TextUtils.isEmpty(single.getSinglename())) {
			holder.blindNameText.setText(single.getSinglename());
		} else {
			holder.blindNameText.setText("");
		}

		// Gender is a string code: 1 and 0 choose the icon, and any other value, null included,
		// hides the icon.
		if ("1".equals(single.getSinglegender())) {
			// 女
			holder.blindSexImage.setVisibility(View.VISIBLE);
			holder.blindSexImage.setImageResource(R.drawable.female);
		} else if ("0".equals(single.getSinglegender())) {
			// 男
			holder.blindSexImage.setVisibility(View.VISIBLE);
			holder.blindSexImage.setImageResource(R.drawable.male);
		} else {
			holder.blindSexImage.setVisibility(View.GONE);
		}

		// An address X with a birth date shows X, a space, then the result of Tool.getAge. With no
		// address only the age shows, and with neither the text is empty.
		StringBuilder city_age = new StringBuilder();
		if (!TextUtils.isEmpty(single.getSingleliveaddr())) {
			city_age.append((single.getSingleliveaddr() + " "));
		}
		if (!TextUtils.isEmpty(single.getSinglebirth())) {
			city_age.append(Tool.getAge(single.getSinglebirth()));
		}
		holder.cityAgeText.setText(city_age);

		// The count is appended as it is, so a count of 5 shows 5个印象.
		holder.impressionPhotoText.setText(single.getImpressioncount()
				+ "个印象");

		Tool.imageLoader(mContext, holder.refereeImage, single.getPortrait(),
				null);
		holder.refereeInfoLine.setClickable(true);
		// A new NickLis is set on every bind, replacing the one left from the row's previous item,
		// so a tap goes to the current user.
		holder.refereeInfoLine.setOnClickListener(new NickLis(single.getUserId()));
	}

	/**
	 * 更新数据
	 * 
	 * @param singles
	 */
	public void invidateData(List<NtSingleInfo.NtSingleItem> singles) {

		// Replaces the list and redraws; null makes the list show no rows.
		this.singles = singles;

		notifyDataSetChanged();
	}

	private static class ViewHolder {
		ImageView blindImage;
		TextView blindNameText;
		ImageView blindSexImage;
		TextView cityAgeText;
		TextView impressionPhotoText;
		LinearLayout refereeInfoLine;
		ImageView refereeImage;

		ViewHolder(View view) {

			blindImage = (ImageView) view.findViewById(R.id.item_blind_image);
			blindNameText = (TextView) view.findViewById(R.id.item_blind_name_text);
			blindSexImage = (ImageView) view.findViewById(R.id.item_blind_sex_image);

			cityAgeText = (TextView) view.findViewById(R.id.item_city_age_text);
			impressionPhotoText = (TextView) view.findViewById(R.id.item_impression_photo_text);
			refereeInfoLine = (LinearLayout) view.findViewById(R.id.item_referee_info_ll);
			refereeImage = (ImageView) view.findViewById(R.id.item_referee_image);
		}
	}
	
	/**
	 * Opens UserInformation with the id as the userId int extra. Ids of zero or below do nothing
	 * on tap.
	 */
	private class NickLis implements View.OnClickListener{
    	private int mUserId;
    	NickLis(int userId) {
    		mUserId = userId;
		}
		@Override
		public void onClick(View v) {
			if(mUserId > 0){
				Intent intent = new Intent(mContext,UserInformation.class);
		        Bundle bundle = new Bundle();
		        bundle.putInt("userId", mUserId);
		        intent.putExtras(bundle);
				mContext.startActivity(intent);
	        }
			
		}
    	
    }

}
