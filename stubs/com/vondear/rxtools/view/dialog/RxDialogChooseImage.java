// Stand-in for RxTools' RxDialogChooseImage (com.vondear.rxtools), which no registry serves: take a photo or pick one.
package com.vondear.rxtools.view.dialog;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import com.vondear.rxtools.RxPhotoTool;

public class RxDialogChooseImage extends RxDialogSureCancel {

    public RxDialogChooseImage(final Activity activity) {
        super(activity);
        setTitle("选择图片");
        setContent("请选择图片来源");
        setSure("拍照");
        setCancel("从相册选择");
        setSureListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // the camera writes into a new media store entry; the result arrives as 5001
                RxPhotoTool.imageUriFromCamera = activity.getContentResolver()
                        .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, RxPhotoTool.imageUriFromCamera);
                activity.startActivityForResult(intent, RxPhotoTool.GET_IMAGE_BY_CAMERA);
                dismiss();
            }
        });
        setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                activity.startActivityForResult(intent, RxPhotoTool.GET_IMAGE_FROM_PHONE);
                dismiss();
            }
        });
    }
}
