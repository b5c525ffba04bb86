/*
 * Long-press handler that shows a one-item menu and, when that item is chosen, copies the text
 * given at construction to the system clipboard.
 */
package com.cyvelix.nt.clicklis;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.ClipboardManager;
import android.view.View;

/**
 * <Pre>
 * 长按内容，复制内容的点击事件监听器类，可扩展其他功能
 * </Pre>
 */
public class ContentActionLis implements View.OnLongClickListener
{
    private Context mContext;
    private String mContent;
    
    public ContentActionLis(Context context, String content)
    {
        this.mContext = context;
        this.mContent = content;
    }
    
    @Override
    public boolean onLongClick(View v)
    {
        final CharSequence[] items = { "复制" };
        new AlertDialog.Builder(mContext)
                .setItems(items, new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int item)
                    {
                        
                        // 这里item是根据选择的方式
                        switch (item)
                        {
                            case 0:
                                ClipboardManager clip = (ClipboardManager) mContext
                                        .getSystemService(Context.CLIPBOARD_SERVICE); // 获取剪贴板管理器
                                // Concatenating with "" turns a null content into the text "null"
                                // instead of passing null.
                                clip.setText(mContent + ""); // 复制
                                break;
                            default:
                                break;
                        }
                    }
                }).show();
        // Returning false reports the long press as not consumed, so other long-click handling on
        // the view can still run.
        return false;
    }
    
}
