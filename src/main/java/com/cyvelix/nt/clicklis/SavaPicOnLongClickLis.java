/*
 * On long press, offers a single "保存到手机" option that snapshots what the PhotoView is currently
 * drawing and hands the bitmap to CWebService.savaBitmapHandler. The callback receives a file
 * path: an empty one shows a failure message, otherwise a success message is shown and folderScan
 * runs on that path. folderScan walks a directory tree recursively and, for each file whose name
 * contains ".png", broadcasts a media scanner request so the file can show up in media listings.
 */
package com.cyvelix.nt.clicklis;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.cyvelix.nt.util.CWebService;
import com.cyvelix.nt.util.T;

import java.io.File;

import uk.co.senab.photoview.PhotoView;

public class SavaPicOnLongClickLis implements View.OnLongClickListener
{
    private Context mContext;
    private Bitmap mBitmap;
    private PhotoView photoView;
    
    public SavaPicOnLongClickLis(Context context, PhotoView photoView)
    {
        this.mContext = context;
        this.photoView = photoView;
    }
    
    @Override
    public boolean onLongClick(View v)
    {
        final CharSequence[] items = { "保存到手机" };
        new AlertDialog.Builder(mContext)
                .setItems(items, new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int item)
                    {
                        
                        // 这里item是根据选择的方式
                        switch (item)
                        {
                            case 0:
                                // 保存到sd卡
                                photoView.setDrawingCacheEnabled(true);
                                Bitmap bmp = Bitmap.createBitmap(photoView
                                        .getDrawingCache());
                                photoView.setDrawingCacheEnabled(false);
                                CWebService.savaBitmapHandler(mContext, bmp,
                                        null,
                                        new CWebService.WebHandlerCallBack()
                                        {
                                            @Override
                                            public void callBack(
                                                    String filePath)
                                            {
                                                // An empty path, whether null or "", counts as a
                                                // failed save.
                                                if (TextUtils.isEmpty(filePath))
                                                {
                                                    T.showShort(
                                                            mContext, "图片保存失败");
                                                } else
                                                {
                                                    T.showShort(
                                                            mContext, "保存成功");
                                                    folderScan(filePath);
                                                }
                                            };
                                        });
                                break;
                            default:
                                break;
                        }
                    }
                }).show();
        // Returning false leaves the long press unconsumed, so other long-click handling on the
        // view can still run.
        return false;
    }
    
    public void fileScan(String file)
    {
        Uri data = Uri.parse("file://" + file);
        mContext.sendBroadcast(new Intent(
                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, data));
    }
    
    public void folderScan(String path)
    {
        File file = new File(path);
        // Only a directory path triggers any scanning; a plain file path passes through without a
        // broadcast.
        if (file.isDirectory())
        {
            File[] array = file.listFiles();
            
            for (int i = 0; i < array.length; i++)
            {
                File f = array[i];
                if (f.isFile())
                {
                    // The test only checks that ".png" appears somewhere in the name, so
                    // "a.png.bak" matches and "a.jpg" does not; either way, files end this
                    // iteration through continue.
                    if (f.getName().contains(".png"))
                    {
                        fileScan(f.getAbsolutePath());
                    }
                    continue;
                }
                // Subdirectories are scanned recursively, so every nested level is covered.
                folderScan(f.getAbsolutePath());
            }
        }
    }
}
