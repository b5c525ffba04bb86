package com.cyvelix.nt.widget;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvelix.nt.R;
import com.cyvelix.nt.tabbar.ToolBarMgr;
import com.cyvelix.nt.tabbar.item.DynamicNews;
import com.cyvelix.nt.tabbar.item.ToolBarItemFound;
import com.cyvelix.nt.tabbar.item.ToolBarItemMessage;
import com.cyvelix.nt.tabbar.item.ToolBarItemAlrito;
import com.cyvelix.nt.tabbar.item.ToolBarItemProfile;
import com.cyvelix.nt.tabbar.item.ToolBarItemRelation;

public class FraMainTabBar extends Fragment 
{
	private ImageView mainTab1Image, mainTab2Image, mainTab3Image, mainTab4Image, mainTab5Image;
	private TextView mainTab1Text, mainTab2Text, mainTab3Text, mainTab4Text, mainTab5Text;
	private RelativeLayout mainTab1Rel, mainTab2Rel, mainTab3Rel, mainTab4Rel, mainTab5Rel;
	private TextView mainTab4MsgCount;
    private TextView mainTab2MsgCount;
    private ImageView partImageview;
	
	private Context mContext;
	private ToolBarMgr toolMgr = null;
	private View view;

	private SharedPreferences sharedPreferences;
	public static String ToolBar_ID_News = "News" ;
	public static String ToolBar_ID_Company = "Company";
	public static String ToolBar_ID_Found = "Found";
	public static String ToolBar_ID_Relation = "Relation";
	public static String ToolBar_ID_Message = "Message";
	public static String ToolBar_ID_Profile = "Profile";
	public static String ToolBar_ID_Alrito = "Alrito";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.maintabbar,container, false);
        initToolBarMgr();
        initToolView();
        initView();
        return view;
    }
    
	public ToolBarMgr getToolBarMgr()
    {
    	return toolMgr;
    }
	
    private void initToolBarMgr()
    {
    	if(toolMgr == null)
    	{
    		toolMgr = new ToolBarMgr();
    		toolMgr.init(getParent(),R.id.mainpager,R.id.title_line);
    	}
    }
    
    private void uninitToolBarMgr()
    {
    	if(toolMgr != null)
    	{
    		toolMgr.unInit();
    		toolMgr = null;
    	}
    }
    
    private FragmentActivity getParent() {
    	return getActivity();
    }

	// 操作条初始化，注册默认操作项并切换到该项
	private void initToolView()
	{
        ToolBarItemAlrito myRelation = new ToolBarItemAlrito();
        myRelation.setID(ToolBar_ID_Alrito);
        toolMgr.register(myRelation);
		toolMgr.switchTool(ToolBar_ID_Alrito, null);
	}
	
    private void initView() {
        mContext = this.getActivity().getApplicationContext();
        sharedPreferences = this.getActivity().getSharedPreferences(
				"share", Context.MODE_PRIVATE);
        
        partImageview = (ImageView) view.findViewById(R.id.fra_park_new);
        mainTab1Rel = (RelativeLayout) view.findViewById(R.id.maintab1_rel);
        mainTab2Rel = (RelativeLayout) view.findViewById(R.id.maintab2_rel);
        mainTab3Rel = (RelativeLayout) view.findViewById(R.id.maintab3_rel);
        mainTab4Rel = (RelativeLayout) view.findViewById(R.id.maintab4_rel);
        mainTab5Rel = (RelativeLayout) view.findViewById(R.id.maintab5_rel);

        mainTab1Image = (ImageView) view.findViewById(R.id.maintab1_image);
        mainTab2Image = (ImageView) view.findViewById(R.id.maintab2_image);
        mainTab3Image = (ImageView) view.findViewById(R.id.maintab3_image);
        mainTab4Image = (ImageView) view.findViewById(R.id.maintab4_image);
        mainTab5Image = (ImageView) view.findViewById(R.id.maintab5_image);

        mainTab1Text = (TextView) view.findViewById(R.id.maintab1_text);
        mainTab2Text = (TextView) view.findViewById(R.id.maintab2_text);
        mainTab3Text = (TextView) view.findViewById(R.id.maintab3_text);
        mainTab4Text = (TextView) view.findViewById(R.id.maintab4_text);
        mainTab5Text = (TextView) view.findViewById(R.id.maintab5_text);
        
        mainTab2MsgCount = (TextView) view.findViewById(R.id.totalCardMsgCount);
        mainTab4MsgCount = (TextView) view.findViewById(R.id.totalMsgCount);

        mainTab1Image.setImageResource(R.drawable.myrelation);
        mainTab2Image.setImageResource(R.drawable.m_theme);
        mainTab3Image.setImageResource(R.drawable.m_relation);
        mainTab4Image.setImageResource(R.drawable.m_chat);
        mainTab5Image.setImageResource(R.drawable.m_me);

        mainTab1Text.setTextColor(mContext.getResources().getColor(R.color.blue_maintabbar_selected_bg));
        mainTab2Text.setTextColor(mContext.getResources().getColor(R.color.gray_light_maintabbar_normal_bg));
        mainTab3Text.setTextColor(mContext.getResources().getColor(R.color.gray_light_maintabbar_normal_bg));
        mainTab4Text.setTextColor(mContext.getResources().getColor(R.color.gray_light_maintabbar_normal_bg));
        mainTab5Text.setTextColor(mContext.getResources().getColor(R.color.gray_light_maintabbar_normal_bg));

        mainTab1Rel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (!toolMgr.haveRegistered(ToolBar_ID_Alrito)) {
                    ToolBarItemAlrito myRelation = new ToolBarItemAlrito();
                    myRelation.setID(ToolBar_ID_Alrito);
                    toolMgr.register(myRelation);
                }
                mainTab1Image.setImageResource(R.drawable.myrelation);
                mainTab2Image.setImageResource(R.drawable.m_theme);
                mainTab3Image.setImageResource(R.drawable.m_relation);
                mainTab4Image.setImageResource(R.drawable.m_chat);
                mainTab5Image.setImageResource(R.drawable.m_me);

                mainTab1Text.setTextColor(mContext
						.getResources()
						.getColor(R.color.blue_maintabbar_selected_bg));
                mainTab2Text.setTextColor(mContext
						.getResources()
						.getColor(R.color.gray_light_maintabbar_normal_bg));
                mainTab3Text.setTextColor(mContext
						.getResources()
						.getColor(R.color.gray_light_maintabbar_normal_bg));
                mainTab4Text.setTextColor(mContext
						.getResources()
						.getColor(R.color.gray_light_maintabbar_normal_bg));
                mainTab5Text.setTextColor(mContext
						.getResources()
						.getColor(R.color.gray_light_maintabbar_normal_bg));

                toolMgr.switchTool(ToolBar_ID_Alrito, null);
            }
        });
        mainTab2Rel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (!toolMgr.haveRegistered(ToolBar_ID_Found)) {
                	ToolBarItemFound toolAlrito = new ToolBarItemFound();
                	toolAlrito.setID(ToolBar_ID_Found);
                    toolMgr.register(toolAlrito);
                }
                mainTab1Image.setImageResource(R.drawable.m_alrito);
                mainTab2Image.setImageResource(R.drawable.m_theme_sel);
                mainTab3Image.setImageResource(R.drawable.m_relation);
                mainTab4Image.setImageResource(R.drawable.m_chat);
                mainTab5Image.setImageResource(R.drawable.m_me);
                
                mainTab1Text.setTextColor(mContext
						.getResources()
						.getColor(R.color.gray_light_maintabbar_normal_bg));
                mainTab2Text.setTextColor(mContext
						.getResources()
						.getColor(R.color.blue_maintabbar_selected_bg));
                mainTab3Text.setTextColor(mContext
						.getResources()
						.getColor(R.color.gray_light_maintabbar_normal_bg));
                mainTab4Text.setTextColor(mContext
						.getResources()
						.getColor(R.color.gray_light_maintabbar_normal_bg));
                mainTab5Text.setTextColor(mContext
						.getResources()
						.getColor(R.color.gray_light_maintabbar_normal_bg));

                toolMgr.switchTool(ToolBar_ID_Found, null);
            }
        });
        mainTab3Rel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (!toolMgr.haveRegistered(ToolBar_ID_Relation)) {
                	ToolBarItemRelation relationTool = new ToolBarItemRelation();
                	relationTool.setID(ToolBar_ID_Relation);
                    toolMgr.register(relationTool);
                }
                mainTab1Image.setImageResource(R.drawable.m_alrito);
                mainTab2Image.setImageResource(R.drawable.m_theme);
                mainTab3Image.setImageResource(R.drawable.m_relation_sel);
                mainTab4Image.setImageResource(R.drawable.m_chat);
                mainTab5Image.setImageResource(R.drawable.m_me);

                mainTab1Text.setTextColor(mContext
						.getResources()
						.getColor(R.color.gray_light_maintabbar_normal_bg));
                mainTab2Text.setTextColor(mContext
						.getResources()
						.getColor(R.color.gray_light_maintabbar_normal_bg));
                mainTab3Text.setTextColor(mContext
						.getResources()
						.getColor(R.color.blue_maintabbar_selected_bg));
                mainTab4Text.setTextColor(mContext
						.getResources()
						.getColor(R.color.gray_light_maintabbar_normal_bg));
                mainTab5Text.setTextColor(mContext
						.getResources()
						.getColor(R.color.gray_light_maintabbar_normal_bg));
                
                toolMgr.switchTool(ToolBar_ID_Relation, null);
            }
        });
        mainTab4Rel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (!toolMgr.haveRegistered(ToolBar_ID_Message)) {
                    ToolBarItemMessage toolMessage = new ToolBarItemMessage();
                    toolMessage.setID(ToolBar_ID_Message);
                    toolMgr.register(toolMessage);
                }
                mainTab1Image.setImageResource(R.drawable.m_alrito);
                mainTab2Image.setImageResource(R.drawable.m_theme);
                mainTab3Image.setImageResource(R.drawable.m_relation);
                mainTab4Image.setImageResource(R.drawable.m_chat_sel);
                mainTab5Image.setImageResource(R.drawable.m_me);

                mainTab1Text.setTextColor(mContext
						.getResources()
						.getColor(R.color.gray_light_maintabbar_normal_bg));
                mainTab2Text.setTextColor(mContext
						.getResources()
						.getColor(R.color.gray_light_maintabbar_normal_bg));
                mainTab3Text.setTextColor(mContext
						.getResources()
						.getColor(R.color.gray_light_maintabbar_normal_bg));
                mainTab4Text.setTextColor(mContext
						.getResources()
						.getColor(R.color.blue_maintabbar_selected_bg));
                mainTab5Text.setTextColor(mContext
						.getResources()
						.getColor(R.color.gray_light_maintabbar_normal_bg));
                toolMgr.switchTool(ToolBar_ID_Message, null);
            }

        });
        mainTab5Rel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (!toolMgr.haveRegistered(ToolBar_ID_Profile)) {
                    ToolBarItemProfile profile = new ToolBarItemProfile();
                    profile.setID(ToolBar_ID_Profile);
                    toolMgr.register(profile);
                }
                
                mainTab1Image.setImageResource(R.drawable.m_alrito);
                mainTab2Image.setImageResource(R.drawable.m_theme);
                mainTab3Image.setImageResource(R.drawable.m_relation);
                mainTab4Image.setImageResource(R.drawable.m_chat);
                mainTab5Image.setImageResource(R.drawable.m_me_sel);

                mainTab1Text.setTextColor(mContext
						.getResources()
						.getColor(R.color.gray_light_maintabbar_normal_bg));
                mainTab2Text.setTextColor(mContext
						.getResources()
						.getColor(R.color.gray_light_maintabbar_normal_bg));
                mainTab3Text.setTextColor(mContext
						.getResources()
						.getColor(R.color.gray_light_maintabbar_normal_bg));
                mainTab4Text.setTextColor(mContext
						.getResources()
						.getColor(R.color.gray_light_maintabbar_normal_bg));
                mainTab5Text.setTextColor(mContext
						.getResources()
						.getColor(R.color.blue_maintabbar_selected_bg));
                toolMgr.switchTool(ToolBar_ID_Profile, null);
            }
        });
    }

    public void onLifeCircleBtnClick() {
        if (!toolMgr.haveRegistered(ToolBar_ID_News)) {
        	DynamicNews toolPark = new DynamicNews();
        	toolPark.setID(ToolBar_ID_News);
            toolMgr.register(toolPark);
        }
        mainTab1Image.setImageResource(R.drawable.myrelation);
        mainTab2Image.setImageResource(R.drawable.m_theme);
        mainTab3Image.setImageResource(R.drawable.m_relation);
        mainTab4Image.setImageResource(R.drawable.m_chat);
        mainTab5Image.setImageResource(R.drawable.m_me);

        mainTab1Text.setTextColor(mContext
				.getResources()
				.getColor(R.color.blue_maintabbar_selected_bg));
        mainTab2Text.setTextColor(mContext
				.getResources()
				.getColor(R.color.gray_light_maintabbar_normal_bg));
        mainTab3Text.setTextColor(mContext
				.getResources()
				.getColor(R.color.gray_light_maintabbar_normal_bg));
        mainTab4Text.setTextColor(mContext
				.getResources()
				.getColor(R.color.gray_light_maintabbar_normal_bg));
        mainTab5Text.setTextColor(mContext
				.getResources()
				.getColor(R.color.gray_light_maintabbar_normal_bg));
        toolMgr.switchTool(ToolBar_ID_News, null);
    }

    public void onResume() {
        boolean isParkFirstRun = sharedPreferences.getBoolean(
				"parkfirst", true);
        boolean isCardFirstRun = sharedPreferences.getBoolean(
				"cardfirst", true);
        if (isParkFirstRun || isCardFirstRun) {
            partImageview.setVisibility(View.VISIBLE);
        } else {
            partImageview.setVisibility(View.GONE);
        }
        super.onResume();
    }

    public void setUnreadMesssageCount(int nLeft) {
        if (nLeft > 0) {
            mainTab4MsgCount.setVisibility(View.VISIBLE);
            mainTab4MsgCount.setText(String.valueOf(nLeft));
        } else {
            mainTab4MsgCount.setVisibility(View.GONE);
        }
    }
    
    public void setCardUnreadMesssageCount(int msgCount) {
        if (msgCount > 0) {
            mainTab2MsgCount.setVisibility(View.VISIBLE);
            mainTab2MsgCount.setText(String.valueOf(msgCount));
            sharedPreferences.edit().putBoolean("cardfirst", false).commit();
            partImageview.setVisibility(View.GONE);
        } else {
            mainTab2MsgCount.setVisibility(View.GONE);
        }
    }
    
    public Fragment getFragementById(String id) {
        return toolMgr.getFragmentById(id);
    }
}
