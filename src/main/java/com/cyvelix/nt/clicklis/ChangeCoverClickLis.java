/*
 * Lets the user pick a new cover image in two steps: click() shows a one-item menu, and its only
 * entry opens a dialog offering camera capture or gallery selection. Each choice builds an intent
 * and launches it with startActivityForResult on the hosting activity, so the result comes back to
 * that activity's onActivityResult under request code 201 or 202. For the camera, the output file
 * path is generated here and passed to the activity with setPath, because the camera writes the
 * image to that file. Only MainActivity and FreshNewsActivity hosts launch anything; for any other
 * context the dialog simply closes.
 */
package com.cyvelix.nt.clicklis;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.cyvelix.nt.FreshNewsActivity;
import com.cyvelix.nt.MainActivity;

import java.io.File;

/**
 * <Pre>
 * 更换资料封面点击事件监听器类
 * </Pre>
 */
public class ChangeCoverClickLis
{
    /**
     * Used both to build the dialogs and, after a type check, as the activity that launches the
     * picker intents.
     */
    private Context mContext;
    private Dialog picDialog;
    /**
     * Camera output path from the most recent camera choice; it stays an empty string until the
     * camera option is picked.
     */
    private String path = "";
    
    /**
     * Request codes the hosting activity must compare in onActivityResult to tell a camera result
     * from a gallery result.
     */
    private final static int PHOTO_REQUEST_TAKEPHOTO = 201;// 拍照
    private final static int PHOTO_REQUEST_GALLERY = 202;// 从相册中选择
    
    public ChangeCoverClickLis(Context context)
    {
        this.mContext = context;
    }
    
    /**
     * 选择提示Dialog
     */
    public void showPicDialog()
    {
        picDialog = new AlertDialog.Builder(mContext).setTitle("头像设置")
                .setPositiveButton("拍照", new DialogInterface.OnClickListener()
                {
                    // 设置PositiveButton的响应事件
                    @Override
                    public void onClick(DialogInterface dialog, int arg1)
                    {
                        dialog.dismiss();
                        Intent openCameraIntent = new Intent(
                                MediaStore.ACTION_IMAGE_CAPTURE);
                        // The file name is the current time in milliseconds plus ".jpg" in the
                        // external storage root, e.g. 123456789.jpg, so each capture gets its own
                        // name.
                        File file = new File(Environment
                                .getExternalStorageDirectory(),
                                String.valueOf(System.currentTimeMillis())
                                        + ".jpg");
                        path = file.getPath();
                        // EXTRA_OUTPUT tells the camera app to write the full image to this file
                        // URI, so the activity has to read the image from the stored path.
                        Uri imageUri = Uri.fromFile(file);
                        openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                                imageUri);
                        // setPath is called before the launch so the activity already knows which
                        // file to load when the result arrives.
                        if (mContext instanceof MainActivity)
                        {
                            ((MainActivity) mContext).setPath(path);
                            ((MainActivity) mContext).startActivityForResult(
                                    openCameraIntent, PHOTO_REQUEST_TAKEPHOTO);
                        } else if (mContext instanceof FreshNewsActivity)
                        {
                            ((FreshNewsActivity) mContext).setPath(path);
                            ((FreshNewsActivity) mContext)
                                    .startActivityForResult(openCameraIntent,
                                            PHOTO_REQUEST_TAKEPHOTO);
                        }
                    }
                })
                .setNegativeButton("相册", new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        dialog.dismiss();
                        Intent intent = new Intent();
                        intent.setType("image/*");
                        intent.setAction(Intent.ACTION_GET_CONTENT);
                        if (mContext instanceof MainActivity)
                        {
                            ((MainActivity) mContext).startActivityForResult(
                                    intent, PHOTO_REQUEST_GALLERY);
                        } else if (mContext instanceof FreshNewsActivity)
                        {
                            ((FreshNewsActivity) mContext)
                                    .startActivityForResult(intent,
                                            PHOTO_REQUEST_GALLERY);
                        }
                    }
                }).show();
    }
    
    public String click()
    {
        // Index 0 in the switch below matches this single entry.
        final CharSequence[] items = { "更换封面" };
        new AlertDialog.Builder(mContext)
                .setItems(items, new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int item)
                    {
                        // 这里item是根据选择的方式
                        switch (item)
                        {
                            case 0:
                                showPicDialog();
                                break;
                            default:
                                break;
                        }
                    }
                }).show();
        // show() returns without waiting for a choice, so this value is the path from an earlier
        // camera pick, or an empty string if there was none.
        return path;
    }
}
