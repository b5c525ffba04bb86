/*
 * Builds every backend address the app uses as string constants. Each endpoint joins one of
 * several versioned base paths to a handler file name, so moving an endpoint to another API
 * version means swapping only its base constant. Because the URL fields are static final Strings
 * made only by concatenating literals, Java treats them as compile-time constants and copies their
 * values into any class that reads them. After editing one here, classes that use it must be
 * recompiled, or they keep the old address. The few non-final fields hold values that can be
 * reassigned at run time.
 */
package com.cyvelix.nt.finals;

/**
 * 服务器常量
 */

public class ServerFinals {
	
	/**
	 * Each base ends in a slash, so handler names are appended without one. For example,
	 * apiV10BaseUrl + "SMSCode.ashx" gives ".../api1_10/v1.0/SMSCode.ashx".
	 */
	private static final String apiV10BaseUrl = "http://app-backend.example/api1_10/v1.0/";
	private static final String apiV11BaseUrl = "http://app-backend.example/api1_10/v1.1/";
	private static final String apiV12BaseUrl = "http://app-backend.example/api1_10/v1.2/";
	private static final String apiV13BaseUrl = "http://app-backend.example/api1_10/v1.3/";
	private static final String apiV14BaseUrl = "http://app-backend.example/api1_10/v1.4/";

        
    /**
     * Root of the same host, for pages and files that sit outside the versioned API paths.
     */
    public static final String WS_DOMAIN = "http://app-backend.example/";

	public static final String WS_AD_HTML5 = WS_DOMAIN + "ad/ad.html";//广告页面
	
    public static final String WS_SEND_SMSCODE			      = apiV10BaseUrl		+ "SMSCode.ashx";//验证短信
    /**
     * Login resolves under the v1.3 base, while the other account endpoints next to it use v1.0,
     * so the version is chosen per endpoint and not for the whole group.
     */
    public static final String WS_LOGIN					  = apiV13BaseUrl		+ "Login.ashx";    //登录
    public static final String WS_REGISTER					  = apiV10BaseUrl		+ "Register.ashx";//注册
    public static final String WS_LOGOUT					  = apiV10BaseUrl		+ "Logout.ashx";//登出
    public static final String WS_UPDATEUSERPASSWORD		  = apiV10BaseUrl		+ "UpdateUserPassword.ashx";//修改密码
    /**
     * User info is served from the v1.4 base.
     */
    public static final String WS_GETUSERINFO				  = apiV14BaseUrl		+ "GetUserInfo.ashx";//获取用户资料
    public static final String WS_UPDATEUSER				  = apiV10BaseUrl		+ "UpdateUser.ashx";//修改个人资料
    public static final String WS_GETUSERAUTHINFO			  = apiV10BaseUrl		+ "GetUserAuthInfo.ashx";//获取用户认证详细
    public static final String WS_RESENDACTEMAIL			  = apiV10BaseUrl		+ "ReSendActEmail.ashx";//发送验证邮件
    public static final String WS_FINDPSWDSMSCODE			  = apiV10BaseUrl		+ "FindPswdSMSCode.ashx";//找回密码-手机
    public static final String WS_INVITEUSERACTION			  = apiV10BaseUrl		+ "InviteUserAction.ashx";//邀请用户
    public static final String WS_APPLYCOMPANY				  = apiV10BaseUrl		+ "ApplyCompany.ashx"; //企业认证
    public static final String WS_USEREMAIL_UPDATE			  = apiV10BaseUrl		+ "UpdateUserEmail.ashx"; //修改邮箱
    
    public static final String WS_GETGRADELIST                = apiV10BaseUrl      + "GetGradeList.ashx"; //获取正式会员等级
    public static final String WS_GETCAREA                    = apiV10BaseUrl      + "GetCArea.ashx";//获取行业地址
    public static final String WS_GETCOMPANYINFO              = apiV10BaseUrl      + "GetCompanyInfo.ashx"; //获取企业简要
    public static final String WS_GETCOMPANYLISTBYAREAID      = apiV10BaseUrl      + "GetCompanyListByAreaId.ashx"; //通过行业地址获取企业列表
    public static final String WS_SEARCHCOMPANY      		  = apiV10BaseUrl      + "SearchCompany.ashx"; //搜索企业
    public static final String WS_ADDFULLSINGLEEVALUATE       = apiV10BaseUrl      + "AddFullSingleEvaluate.ashx"; //首发评论
    public static final String WS_GETFULLSINGLELIST 		  = apiV10BaseUrl	   + "GetFullSingleList.ashx"; // 特色货源列表
    public static final String WS_GETFULLSINGLE 		      = apiV10BaseUrl	   + "GetFullSingle.ashx"; // 首发详情
    public static final String WS_SUBMITORDERS 		          = apiV10BaseUrl	   + "SubmitOrders.ashx"; // 首发提交订单
    public static final String WS_RENLINGSINGLE				  = apiV10BaseUrl	      + "RenLingFullSingle.ashx";//领取首发
    public static final String WS_ADDFULLSINGLE			  = apiV10BaseUrl	   + "AddFullSingle.ashx"; // 发布单身资料
    public static final String WS_ADDFULLSINGLEOBJECT		  = apiV10BaseUrl	   + "AddFullSingleObject.ashx"; // 单身择偶要求
    public static final String WS_ADDFULLSINGLEDYNAMIC		  = apiV10BaseUrl	   + "AddFullSingleDynamic.ashx"; // 发布单身动态
    
    
    
    /**
     * The plain dynamic list uses v1.4, while the by-goods and anonymous variants below stay on
     * v1.0.
     */
    public static final String WS_GETDYNAMICLIST              = apiV14BaseUrl      + "GetDynamicList.ashx"; //获取动态
    public static final String WS_GETDYNAMICLISTBYGOODSID     = apiV10BaseUrl      + "GetDynamicListByGoodsId.ashx"; //通过货源获取动态
    public static final String WS_GETDYNAMICANONYMOUS         = apiV10BaseUrl      + "GetDynamicAnonymous.ashx"; //获取匿名动态
    
    /**
     * Publishing uses v1.1, and deleting, liking and commenting stay on v1.0, so one feature can
     * span several API versions.
     */
    public static final String WS_ADDDYNAMIC                  = apiV11BaseUrl      + "AddDynamic.ashx"; //发布动态
    public static final String WS_DELDYNAMIC                  = apiV10BaseUrl      + "DelDynamic.ashx"; //删除动态
    public static final String WS_UPDATEZAN                   = apiV10BaseUrl      + "UpdateZan.ashx"; //动态点赞
    /**
     * Points to v1.3, while the similarly named GetDynamicMessageList2 on the next line points to
     * v1.0.
     */
    public static final String WS_GETDYNAMICMESSAGELIST       = apiV13BaseUrl      + "GetDynamicMessageList.ashx"; //获取动态评论
    public static final String WS_GETDYNAMICMESSAGELIST2      = apiV10BaseUrl      + "GetDynamicMessageList2.ashx"; //获取动态详情
    public static final String WS_ADDDYNAMICMESSAGE           = apiV10BaseUrl      + "AddDynamicMessage.ashx"; //动态评论
    
    public static final String WS_ADDSPEAKFREELY              = apiV10BaseUrl      + "AddSpeekFreely.ashx"; //发表私信
    public static final String WS_GETSPEEKFREELYLIST          = apiV10BaseUrl      + "GetSpeekFreelyList.ashx"; //名片圈动态
    public static final String WS_UPDATETHANK                 = apiV10BaseUrl      + "UpdateThank.ashx"; //谢谢收到
    
    public static final String WS_GETCOMPANYLIST              = apiV10BaseUrl      + "GetCompanyList.ashx"; //获取企业列表
    
    public static final String WS_GETCADDRESSBYID     		  = apiV10BaseUrl	   + "GetCAddressById.ashx"; // 通过ID获取地址
    
    public static final String WS_UPDATE_ATTENTION     	      = apiV10BaseUrl	   + "Attention.ashx"; // 关注动作
    
    public static final String WS_PURCHASEDLIST        = apiV10BaseUrl	      + "PurchasedList.ashx";//我买到的
    public static final String WS_SALESLIST        = apiV10BaseUrl	          + "SalesList.ashx";//我卖出的
    
    
    public static final String WS_UPDATEUSERADDRESS           = apiV10BaseUrl      + "UpdateUserAddress.ashx"; //修改地址信息
    
    
    public static final String WS_GETCARD                     = apiV10BaseUrl      + "GetCard.ashx"; //获取名片
    public static final String WS_UPDATECARDGAMEBASE          = apiV10BaseUrl      + "UpdateCardGameBasic.ashx"; //修改-业务类字段
    public static final String WS_EXCHANGECARDUSER            = apiV10BaseUrl      + "ExchangeCardUser.ashx"; //交换名片
    
   
    
    public static final String WS_GETCARDUSER                 = apiV10BaseUrl      + "GetCardUser.ashx"; //通过名片获取用户信息
    public static final String WS_ADDCARD                     = apiV10BaseUrl      + "AddCard.ashx"; //添加名片
    public static final String WS_ADDREPLYCARD                = apiV10BaseUrl      + "AddReplyCard.ashx"; //添加回复名片
    
    
    public static final String WS_UPDATEAPPBACKGROUND         = apiV10BaseUrl      + "UpdateAPPBackground.ashx"; //修改登录背景图
    
    public static final String WS_USERFILTER                  = apiV10BaseUrl      + "UserFilter.ashx"; //用户筛选
    
    
    public static final String WS_GETMYGOODS                  = apiV10BaseUrl      + "GetMyGoods.ashx"; //获取我的货源
    
    public static final String WS_GETGOODS                    = apiV10BaseUrl      + "GetGoods.ashx"; //获取货源
    public static final String WS_ADDGOODS                    = apiV10BaseUrl      + "AddGoods.ashx"; //保存货源
    public static final String WS_GETGOODSLIST                = apiV10BaseUrl      + "GetGoodsList.ashx"; //获取货源
    
    public static final String WS_GETTHEMES                   = apiV10BaseUrl      + "GetThemes.ashx"; //获取八大分类
    


    /**
     * Built from the domain root rather than a versioned base, so this file lives at
     * ".../api/version.xml".
     */
    public static final String WS_UPDATEVERSION = WS_DOMAIN + "api/version.xml";

    /**
     * Unlike the URL constants, these two ids are mutable and not final. Readers get whatever
     * value is current at run time, and any class can reassign them.
     */
    public static String SYSTEM_USERID 			= "6";
    public static String CARDSYSTEM_USERID		= "7";
    
    /**
     * 用户图像大小 200*200
     */
	public static int USER_BIGIMG = 200;
    
    /**
     * Search endpoint under the v1.0 base.
     */
    public static final String WS_NTSEARCH = apiV10BaseUrl + "NTSearch.ashx";;

    public static final String WS_Auth_Invite        = apiV10BaseUrl      + "Auth_Invite.ashx"; //认证邀请
    /**
     * Contains java.util.Formatter specifiers, so it must be filled with String.format: the first
     * argument goes to %s, and the second must be an integral type for %d, or formatting throws.
     * For example, format(WS_SINGLE_SHARE, "abc", 12) gives
     * ".../share/index.html?id=abc&fullsingleid=12".
     */
    public static final String WS_SINGLE_SHARE        = WS_DOMAIN + "share/index.html?id=%s&fullsingleid=%d"; //单品分享地址

    /**
     * Contacts upload and the two Auth endpoints below all resolve under the v1.0 base.
     */
    public static final String WS_CONTACTS_UPLOAD        = apiV10BaseUrl      + "UpdateContacts.ashx"; //上传通讯录
    public static final String WS_AUTH_UPDATE            = apiV10BaseUrl      + "Auth_Update.ashx"; //认证更新

    public static final String WS_AUTH_GETLIST           = apiV10BaseUrl      + "Auth_GetList.ashx"; //查看所有认证任务

}
