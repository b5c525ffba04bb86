/*
 * Shows post search results. Each row has the author's avatar and name, a relative publish time,
 * and either a link block or text with a photo grid. Anonymous posts show a fixed label and image
 * in place of the author. Posts of type 4 are drawn as a link that opens WebAlrito when tapped;
 * every other type shows its text and passes its image paths to a SpeekFreelyPhotoAdapter made for
 * that row. In both cases, matches of the search key in the content are shown in red.
 */
package com.cyvelix.nt.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvelix.nt.R;
import com.cyvelix.nt.SearchActivity;
import com.cyvelix.nt.WebAlrito;
import com.cyvelix.nt.protocol.NtImages;
import com.cyvelix.nt.protocol.NtSearchItem_Dynamic;
import com.cyvelix.nt.util.Tool;
import com.cyvelix.nt.widget.CGridView;

import java.util.ArrayList;
import java.util.List;

public class SearchDynamicAdapter extends BaseAdapter {
	
	private List<NtSearchItem_Dynamic> dynamics;
	private Context context;
	private LayoutInflater layoutInflater;
	private String searchKey;
	
	public SearchDynamicAdapter(Context context, List<NtSearchItem_Dynamic> userInfos, String keyword) {
		this.context = context;
		layoutInflater = LayoutInflater.from(context);
		this.dynamics = userInfos;
		this.searchKey = keyword;
	}

	@Override
	public int getCount() {
		return dynamics.size();
	}

	@Override
	public Object getItem(int position) {
		return dynamics.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
    public View getView(int position, View convertView, ViewGroup viewgroup) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.item_search_dynamic, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// A null item leaves the whole row as the recycled view had it.
		final NtSearchItem_Dynamic item = dynamics.get(position);
		if(item != null){
			// getIsAnonymous() is unboxed with intValue(). A value of 1 marks an anonymous post,
			// which skips the nickname and the portrait load.
			if(item.getIsAnonymous().intValue()==1){// 匿名贴
				holder.tvNickName.setText("匿名用户");
				holder.ivPortrait.setImageResource(R.drawable.default_nosee);
			}else{
				holder.tvNickName.setText(Tool.decode(item.getNickName()));
				if(item.getPortrait()!= null && !item.getPortrait().isEmpty()) {
					try {
						Tool.imageLoader(context, holder.ivPortrait, item.getPortrait(), null);
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {
					holder.ivPortrait.setImageResource(R.drawable.def_face);
				}
			}
			// When Tool.getTime returns a value that is not positive, the time label stays empty
			// and getChatTime is not called.
			long times = Tool.getTime(item.getCreateTime());
			String timeIntro = "";
			if (times > 0) timeIntro = Tool.getChatTime(context, times);
			holder.tvPubTime.setText(timeIntro);
			if(item.getType().intValue()==4){// link
				// The link thumbnail is the first image's path, used only when the first entry is
				// non-null and its path is not empty; otherwise a fixed drawable is shown.
				if(item.getImages()!=null && item.getImages().size() > 0 && item.getImages().get(0) != null && !((NtImages) item.getImages().get(0)).getPath().isEmpty()) {
					try {
						Tool.imageLoader(context, holder.ivLike, ((NtImages) item.getImages().get(0)).getPath(), null);
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {
					holder.ivLike.setImageResource(R.drawable.zhuce);
				}
				
				// The grid and the content text are hidden and the link part is shown. The other
				// branch reverses all three, because the same row view may be reused for a
				// different post type.
				holder.photoGrid.setVisibility(View.GONE);
				holder.linkPart.setVisibility(View.VISIBLE);
				holder.contentText.setVisibility(View.GONE);
				setTextView(holder.tvLink, Tool.decode(item.getContent()));
				holder.tvLink.setClickable(true);
				// Each bind replaces the listener with one that holds the current final item.
				holder.tvLink.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent i = new Intent(context, WebAlrito.class);
						i.putExtra("sourcefrom", 3);
						i.putExtra("title", item.getContent());
						// The objectId is sent as a string, and the title is the raw content, not
						// the decoded text shown in the row.
						i.putExtra("objectId", item.getObjectId().toString());
						i.putExtra("themeid", item.getThemeId());
						// The page starts only when the adapter's context is a SearchActivity; in
						// any other context a tap does nothing.
						if(context instanceof SearchActivity) {
							((SearchActivity)context).startActivity(i);
						}
					}
				});
			} else {
				holder.linkPart.setVisibility(View.GONE);
				holder.photoGrid.setVisibility(View.VISIBLE);
				holder.contentText.setVisibility(View.VISIBLE);
				holder.contentText.setClickable(false);
				setTextView(holder.contentText, Tool.decode(item.getContent()));
				if(item.getImages() != null && item.getImages().size() > 0){
					// Each image entry is cast to NtImages and its path is copied into a plain
					// list. A new grid adapter is then built for every bind, using the row
					// position.
					List<String> images = new ArrayList<String>();
					for(int i=0;i<item.getImages().size();i++){
						images.add(((NtImages) item.getImages().get(i)).getPath());
					}
					SpeekFreelyPhotoAdapter sfpAdapter = new SpeekFreelyPhotoAdapter(context,
							holder.photoGrid, images, position);
					holder.photoGrid.setAdapter(sfpAdapter);
					holder.originalLine.setVisibility(View.VISIBLE);
				} else {
					// With no images, the line that holds the grid is hidden.
					holder.originalLine.setVisibility(View.GONE);
				}
			}
		}
		
		return convertView;
	}

	private static class ViewHolder {
		public ImageView ivPortrait;
		public TextView tvNickName;
		public TextView tvPubTime;
		public TextView contentText;
		public ImageView ivLike;
		public TextView tvLink;
		public CGridView photoGrid;
		public LinearLayout linkPart;
		public LinearLayout originalLine;
		ViewHolder(View view) {
			ivPortrait = (ImageView) view.findViewById(R.id.ivPortrait);
			ivLike = (ImageView) view.findViewById(R.id.ivLink);
			tvNickName = (TextView) view.findViewById(R.id.tvNickName);
			tvPubTime = (TextView) view.findViewById(R.id.tvPubTime);
			contentText = (TextView) view.findViewById(R.id.content_text);
			tvLink = (TextView) view.findViewById(R.id.tvLink);
			photoGrid = (CGridView) view.findViewById(R.id.photo_grid);
			linkPart = (LinearLayout) view.findViewById(R.id.link_line);
			originalLine = (LinearLayout) view.findViewById(R.id.original_line);
		}
	}

	public void setSearchKey(String searchKey) {
		this.searchKey = searchKey;
	}
	
	private void setTextView(TextView textView, String content){
		// The replace is literal and case-sensitive. With the key "news", "good news" becomes good
		// <font color="red">news</font>.
		String strContent = content.replace(searchKey, "<font color=\"red\">"+searchKey+"</font>");
		textView.setText(Html.fromHtml(strContent));
	}
}
