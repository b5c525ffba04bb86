/*
 * Supplies rows for a list of Dynamic items held in the dynamics field, which invidateData
 * replaces before telling the list to redraw. The count and item lookups read that field directly,
 * so a null list shows as zero rows. getView inflates the item_dynamic layout for each new row and
 * keeps a ViewHolder in the row's tag, so recycled rows reuse the child views already looked up
 * instead of searching the layout again. The constructor keeps the click listener and the image
 * loader in fields.
 */
package com.cyvelix.nt.single.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvelix.nt.R;
import com.cyvelix.nt.protocol.NtDynamic;
import com.cyvelix.nt.single.bean.Dynamic;
import com.cyvelix.nt.widget.CGridView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class DynamicAdapter extends NTAdapter{
	
	
	/**
	 * Needed to inflate rows. When it is null, getView skips inflating and returns whatever view
	 * it was given, which may itself be null.
	 */
	private Context mContext;
	private IOnItemClickedListener listener;
	private ImageLoader imageLoader;
	
	/**
	 * Backing list for the rows. It stays null until the first invidateData(List) call and is held
	 * by reference, so changes the caller makes inside it appear only after invidateData() is
	 * called.
	 */
	private List<Dynamic> dynamics;
	private List<NtDynamic.NtDynamicItem> mDynamicList;
	
	
	public DynamicAdapter(Context context, IOnItemClickedListener listener, ImageLoader imageLoader, DisplayImageOptions options){
		
		mContext = context;
		this.listener = listener;
		this.imageLoader = imageLoader;
		
	}

	@Override
	public int getCount() {
		return dynamics == null ? 0 : dynamics.size();
	}

	@Override
	public Object getItem(int position) {
		// position is not range checked here; an index outside 0 to size-1 throws from List.get.
		return dynamics == null ? null : dynamics.get(position);
	}

	@Override
	public long getItemId(int position) {
		
		// The position doubles as the id, so an item's id changes whenever items before it are
		// added or removed.
		return position;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		
		ViewHolder holder = null;
		if(mContext != null){
			// A null view means the list has no recycled row to offer, so one is inflated and its
			// holder is attached as the tag. Otherwise the holder attached on that earlier
			// inflation is read back, which only works because every row built here gets a tag.
			if(view == null){
				view = LayoutInflater.from(mContext).inflate(R.layout.item_dynamic, null);
				holder = new ViewHolder(view);
				view.setTag(holder);
			}else{
				holder = (ViewHolder)view.getTag();
			}
		}
		
		return view;
	}
	
	/**
	 * Replaces the backing list and redraws; passing null makes the list show no rows.
	 */
	public void invidateData(List<Dynamic> dynamics){
		this.dynamics = dynamics;
		notifyDataSetChanged();
	}
	
	/**
	 * Redraws with the current list object, for when the caller has changed items inside the list
	 * passed earlier.
	 */
	public void invidateData(){
		notifyDataSetChanged();
	}
	
	/**
	 * Caches the child views of one item_dynamic row, each looked up once when the row is
	 * inflated. Fields that the constructor does not assign stay null.
	 */
	private static class ViewHolder{
		
		public TextView nickText;
		public TextView relationtext;
		public TextView themeText;
		
		public LinearLayout dynamicUserinfoLL;
		public ImageView headerImage;
		public TextView relationText;
		public TextView companyInfoText;
		public TextView typeDescText;
		
		public LinearLayout contentLine;
		public TextView contentText;
		public LinearLayout reprintLine;
		public ImageView reprintImage;
		public TextView reprintcontentText;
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
		public TextView singleImprCountText;
				
				
		public LinearLayout zanLine;
		public ImageView zanImage;
		public TextView zanText;
		public LinearLayout shareLine;
		public ImageView shareImage;
		public TextView shareText;
		public TextView replyText;
		
		public LinearLayout zanshareUsersLine, zanUsersLine, shareUsersLine;
		public TextView zansText, sharesText;
		public LinearLayout replySplitLine, replyLine;
		
		ViewHolder(View view){
			dynamicUserinfoLL = (LinearLayout)view.findViewById(R.id.userinfo_line);
			headerImage = (ImageView)view.findViewById(R.id.header_image);
			// relationText is bound to the view with id nick_text.
			relationText = (TextView)view.findViewById(R.id.nick_text);
			companyInfoText = (TextView)view.findViewById(R.id.companyinfo_text);
			typeDescText = (TextView)view.findViewById(R.id.typedesc_text);
			
			contentLine = (LinearLayout)view.findViewById(R.id.content_line);
			contentText = (TextView)view.findViewById(R.id.content_text);
			reprintLine = (LinearLayout)view.findViewById(R.id.reprint_line);
			reprintImage = (ImageView)view.findViewById(R.id.reprint_image);
			reprintcontentText = (TextView)view.findViewById(R.id.reprintcontent_text);
			originalLine = (LinearLayout)view.findViewById(R.id.original_line);
			
			photoLine = (LinearLayout)view.findViewById(R.id.photo_line);
			photoGrid = (CGridView)view.findViewById(R.id.photo_grid);
			
			detailLine = (LinearLayout)view.findViewById(R.id.godetail_line);
			detailText = (TextView)view.findViewById(R.id.goledetail_text);
			
			singleLine = (LinearLayout)view.findViewById(R.id.single_line);
			singleImage = (ImageView)view.findViewById(R.id.single_image);
			singleNameText = (TextView)view.findViewById(R.id.single_name_text);
			singleAddrAgeText = (TextView)view.findViewById(R.id.single_addrage_text);
			singleImgCountText = (TextView)view.findViewById(R.id.single_imgcount_text);
			singleImprCountText = (TextView)view.findViewById(R.id.single_impressioncount_text);
			
			zanLine = (LinearLayout)view.findViewById(R.id.zan_line);
			zanImage = (ImageView)view.findViewById(R.id.zan_image);
			zanText = (TextView)view.findViewById(R.id.zan_text);
			shareLine = (LinearLayout)view.findViewById(R.id.share_line);
			shareImage = (ImageView)view.findViewById(R.id.share_image);
			shareText = (TextView)view.findViewById(R.id.share_text);
			replyText = (TextView)view.findViewById(R.id.reply_text);
			
			zanshareUsersLine = (LinearLayout)view.findViewById(
					R.id.zanshareusers_line);
			zanUsersLine = (LinearLayout)view.findViewById(R.id.zanusers_line);
			shareUsersLine = (LinearLayout)view.findViewById(R.id.shareusers_line);
			replySplitLine = (LinearLayout)view.findViewById(R.id.reply_split_line);
			replyLine = (LinearLayout)view.findViewById(R.id.reply_line);
			
			zansText = (TextView)view.findViewById(R.id.zanusers_text);
			sharesText = (TextView)view.findViewById(
					R.id.shareusers_text);
			
		}
		
	}
	
	
	/**
	 * Implemented by the owner of the adapter and passed to the constructor, which keeps it in the
	 * listener field.
	 */
	public interface IOnItemClickedListener{
		
		public abstract void onItemClicked(int position, int line);
		
	}

}
