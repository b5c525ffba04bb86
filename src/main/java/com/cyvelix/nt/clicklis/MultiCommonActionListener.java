/*
 * Handles taps on the action spans of a multi-action text view and branches on the operation type
 * carried by the InputObject. Type 2 opens DynamicDetails with the dynamic id and the user to
 * reply to. Type 4 sets up a confirmation dialog whose "删除" button sends a delete request for that
 * dynamic to the server and whose "不删除" button only closes it. Type 1 and any other value lead to
 * no action. Both acting branches require a positive object id and a non-null context.
 */
package com.cyvelix.nt.clicklis;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cyvelix.nt.DynamicDetails;
import com.cyvelix.nt.single.core.IConstants;
import com.cyvelix.nt.util.CWebService;
import com.cyvelix.nt.widget.ConfirmDialog;
import com.cyvelix.nt.widget.multiactiontextview.InputObject;
import com.cyvelix.nt.widget.multiactiontextview.MultiActionTextviewClickListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import com.cyvelix.nt.finals.ServerFinals;

/**
 * 此为一通用实现，也可自行定义实现方式
 * 
 */
public class MultiCommonActionListener implements
        MultiActionTextviewClickListener, IConstants
{
    
    private Context mContext;
    
    public MultiCommonActionListener(Context mContext)
    {
        this.mContext = mContext;
    }
    
    @Override
    public void onTextClick(InputObject inObject)
    {
        int operation = inObject.getOperationType();
        switch (operation)
        {
        case 1: // 点击@User，返回该User信息
            if (inObject.getUserId() > 0)
            {
            }
            break;
        case 2: // 点击comment，进入动态详情界面并准备回复某用户
            // An id of zero or below means there is no target, so nothing is launched.
            if (inObject.getObjectId() > 0 && mContext != null)
            {
                Intent mIntent = new Intent(mContext, DynamicDetails.class);
                Bundle mBundle = new Bundle();
                // DynamicDetails reads these extras by the keys dynamicId, replyUserId and
                // replyNickName, so the keys here must match.
                mBundle.putInt("dynamicId", inObject.getObjectId());
                mBundle.putInt("replyUserId", inObject.getUserId());
                mBundle.putString("replyNickName", inObject.getUserNickName());
                mIntent.putExtras(mBundle);
                mContext.startActivity(mIntent);
            }
            break;
        case 4:
            // 删除
            if (inObject.getObjectId() > 0 && mContext != null)
            {
                // Declared final so the delete button's anonymous listener can still read it when
                // the button is pressed later.
                final int dynamicId = inObject.getObjectId();
                int commentId = inObject.getObjectId2();
                final ConfirmDialog conDialog = new ConfirmDialog(mContext);
                conDialog.setTitle("提示");
                conDialog.setMessage("              是否确认删除？              ");
                // The negative button carries the delete action and the positive button the
                // cancel, so the button roles run opposite to the usual positive-confirms
                // convention.
                conDialog.setNegativeButton("删除", new View.OnClickListener()
                {
                    
                    @Override
                    public void onClick(View arg0)
                    {
                        // The server gets the dynamic id as the form field dyid.
                        List<NameValuePair> params = new ArrayList<NameValuePair>();
                        params.add(new BasicNameValuePair("dyid", String
                                .valueOf(dynamicId)));
                        // The dialog is closed as soon as this call returns, and the empty
                        // callback ignores the response text.
                        CWebService.reqSessionHandler(mContext,
                                ServerFinals.WS_DELDYNAMIC,
                                params,
                                new CWebService.WebHandlerCallBack()
                                {
                                    @Override
                                    public void callBack(String result)
                                    {
                                        
                                    };
                                });
                        if (conDialog != null)
                        {
                            conDialog.dismiss();
                        }
                    }
                });
                
                conDialog.setPositiveButton("不删除", new View.OnClickListener()
                {
                    @Override
                    public void onClick(View arg0)
                    {
                        if (conDialog != null)
                        {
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
