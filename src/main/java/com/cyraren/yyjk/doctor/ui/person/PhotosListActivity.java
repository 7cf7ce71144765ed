/*
 * Shows the photos of one album in a three-column grid and lets the user view, add and delete
 * them. onCreate binds the views and sets up the grid and its handlers, and then getPhotosList
 * fetches the album named by the albumId intent extra, parses the data array into list and hands
 * it to the adapter. Camera or gallery results in onActivityResult become a file that
 * uploadPictures posts, and the list is reloaded on any reply. A long press asks for confirmation,
 * and then deletePhoto removes the entry on the server and from list.
 */
package com.cyraren.yyjk.doctor.ui.person;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyraren.yyjk.doctor.R;
import com.cyraren.yyjk.doctor.base.BaseActivity;
import com.cyraren.yyjk.doctor.base.net.AppConstants;
import com.cyraren.yyjk.doctor.ui.person.bean.PicturesBean;
import com.cyraren.yyjk.doctor.utils.YYLog;
import com.cyraren.yyjk.doctor.widget.ItemDivider;
import com.vondear.rxtools.RxPhotoTool;
import com.vondear.rxtools.view.RxToast;
import com.vondear.rxtools.view.dialog.RxDialogChooseImage;
import com.vondear.rxtools.view.dialog.RxDialogLoading;
import com.vondear.rxtools.view.dialog.RxDialogSureCancel;
import com.yalantis.ucrop.UCrop;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

public class PhotosListActivity extends BaseActivity {

    @BindView(R.id.photos)
    RecyclerView photos;
    @BindView(R.id.add_image)
    FloatingActionButton addImage;
    @BindView(R.id.title)
    SuperTextView title;
    private static final String TAG = "PhotosListActivity";
    private String photoPath;
    /**
     * Holds the last captured or picked image uri, as set by onActivityResult.
     */
    private Uri imageUri;
    /**
     * Set by getPhotosList. uploadPictures reads its albumId extra, so a fetch must have started
     * before any upload.
     */
    Intent intent;
    GridImageAdapter gridImageAdapter;
    private RxDialogSureCancel sureCancel;
    /**
     * The server's photo list, null until the first successful fetch. Viewer urls and delete ids
     * are taken from it by grid position.
     */
    private List<PicturesBean> list;
    RxDialogLoading loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photos_list);
        ButterKnife.bind(this);
        // Created before init, which shows it, and before getPhotosList, whose callbacks close it.
        loading = new RxDialogLoading(this);
        initTitle();
        // init runs first so the adapter and dialog are in place before the fetch starts.
        init();
        getPhotosList();
    }

    public void initTitle() {
        title.setLeftImageViewClickListener(new SuperTextView.OnLeftImageViewClickListener() {
            @Override
            public void onClickListener(ImageView imageView) {
                finish();
            }
        });
    }

    @OnClick(R.id.add_image)
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.add_image:
                chooseImage();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            //拍照回调
            case RxPhotoTool.GET_IMAGE_BY_CAMERA:
                // The captured image's uri is read from a static field in RxPhotoTool, not from
                // the result intent.
                if (resultCode == RESULT_OK) {
                    imageUri = RxPhotoTool.imageUriFromCamera;
                    File file = fileOf(imageUri);
                    uploadPictures(file);
                }
                break;
            case RxPhotoTool.GET_IMAGE_FROM_PHONE:
                if (resultCode == RESULT_OK) {
                    // A gallery pick arrives as the data uri of the result intent.
                    imageUri = data.getData();

                    File file = fileOf(imageUri);
                    uploadPictures(file);
                }
                break;
            // On a crop result, only the error is fetched on failure, and nothing is uploaded from
            // this path.
            case UCrop.REQUEST_CROP:
                if (resultCode == UCrop.RESULT_ERROR) {
                    UCrop.getError(data);
                }
                break;
            case UCrop.RESULT_ERROR:
                UCrop.getError(data);
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    private File fileOf(Uri uri) {
        // Resolves the uri to an absolute path through RxPhotoTool. uploadPictures then checks
        // that the file exists before sending it.
        String imgPath = RxPhotoTool.getImageAbsolutePath(this, uri);
        return new File(imgPath);
    }

    public void init() {
        loading.show();
        photos.setLayoutManager(new GridLayoutManager(this, 3));
        // The adapter starts with no data, and cells appear only once a fetch calls setNewData.
        gridImageAdapter = new GridImageAdapter(null);
        photos.setAdapter(gridImageAdapter);
        photos.addItemDecoration(new ItemDivider().setDividerWith(1).setDividerColor(0));
        gridImageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the viewer with every photo's raw image url and the tapped index. These
                // urls lack the host prefix that the grid cells add. list is non-null here because
                // cells only exist after a fetch stored it.
                Intent intent = new Intent(PhotosListActivity.this, PhotoViewActivity.class);
                List<String> images = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    images.add(list.get(i).getImageurl());
                }
                // Copied into an ArrayList because putStringArrayListExtra takes that type.
                ArrayList<String> stringList = new ArrayList(images);
                intent.putStringArrayListExtra("urls", stringList);
                intent.putExtra("currentPosition", position);
                startActivity(intent);
            }
        });
        gridImageAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                showDeleteDialog(position);
                // The long press is consumed, so no item click follows it.
                return true;
            }
        });

    }

    public void showDeleteDialog(int position) {
        // A new dialog is made for each long press, and sureCancel keeps the latest so that
        // deletePhoto can dismiss it.
        sureCancel = new RxDialogSureCancel(this);
        sureCancel.setTitle("操作提示");
        sureCancel.setContent("确认删除这张照片？");
        // The cancel-side button carries the confirm label and runs the delete. The sure-side
        // button carries the cancel label and only closes the dialog.
        sureCancel.setCancel("确定");
        sureCancel.setSure("取消");
        sureCancel.setSureListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sureCancel.cancel();
            }
        });
        sureCancel.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deletePhoto(position);
            }
        });
        sureCancel.show();

    }

    /**
     * 删除相册照片
     */
    public void deletePhoto(final int position) {
        // Sends the photo's id as the id query parameter. position is the grid index from the long
        // press and is resolved against list when the request is built.
        OkHttpUtils.get()
                .url(AppConstants.DELETE_ALBUM_PHOTO)
                .addParams("id", list.get(position).getId() + "")
                .build()
                .execute(new StringCallback() {
                    // On error only a message shows: the dialog stays open and the list is untouched.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        RxToast.info("删除失败，请稍后重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Only code 200 means the server deleted the photo; otherwise it is kept.
                        try {
                            if (new JSONObject(response).getInt("code") != 200) {
                                RxToast.info("删除失败，请稍后重试");
                                return;
                            }
                        } catch (Exception e) {
                            RxToast.info("删除失败，请稍后重试");
                            return;
                        }
                        RxToast.info("删除成功");
                        // Removes the entry at the same index whose id was sent, and list and grid
                        // change only after the server confirmed.
                        list.remove(position);
                        gridImageAdapter.notifyDataSetChanged();
                        // When the last photo is removed, the empty layout becomes the adapter's
                        // empty view.
                        if (list.size() == 0) {
                            View view = LayoutInflater.from(PhotosListActivity.this).inflate(R.layout.empty_photos, null);
                            gridImageAdapter.setEmptyView(view);
                        }
                        sureCancel.dismiss();
                    }
                });

    }

    /**
     * 获取照片列表
     */
    public void getPhotosList() {
        // Caches the launch intent in the field that uploadPictures also reads.
        intent = getIntent();
        OkHttpUtils.get()
                .url(AppConstants.LOAD_PHOTO_LIST)
                .addParams("dcotoralbumid", intent.getStringExtra("albumId"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a network failure, list keeps its previous value, and only the empty
                        // view is set and the dialog closed.
                        View view = LayoutInflater.from(PhotosListActivity.this).inflate(R.layout.empty_photos, null);
                        gridImageAdapter.setEmptyView(view);
                        loading.cancel();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        YYLog.d(response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            // Only code 200 changes the grid; every reply closes the loading dialog.
                            if (code == 200) {
                                // The data array is turned back into JSON text and parsed by Gson
                                // into PicturesBean objects, and the result replaces list.
                                String json = jsonObject.getJSONArray("data").toString();
                                Gson gson = new Gson();
                                list = gson.fromJson(json, new TypeToken<List<PicturesBean>>() {
                                }.getType());
                                // An empty array leaves the adapter's data as it was and only
                                // installs the empty layout.
                                if (list.size() == 0) {
                                    loading.cancel();
                                    View view = LayoutInflater.from(PhotosListActivity.this).inflate(R.layout.empty_photos, null);
                                    gridImageAdapter.setEmptyView(view);
                                } else {
                                    loading.cancel();
                                    // Hands the parsed list to the grid, and later clicks and
                                    // deletes index list by these same positions.
                                    gridImageAdapter.setNewData(list);
                                    gridImageAdapter.notifyDataSetChanged();
                                }
                            }
                            loading.cancel();
                            return;
                        } catch (Exception e) {
                            // Malformed JSON, a missing code or a missing data array all end up
                            // here and only close the dialog.
                            e.getMessage();
                            loading.cancel();
                            return;
                        }
                    }
                });
    }

    /**
     * 选择图片
     */
    private void chooseImage() {
        new RxDialogChooseImage(this).show();
    }

    /**
     * 上传图片到相册
     */
    public void uploadPictures(File file) {
        // A missing file only shows a toast, and nothing is sent.
        if (!file.exists()) {
            RxToast.info("文件不存在，请修改文件路径");
        } else {
            // A multipart POST carries the album id and the image as the file part, named after
            // the file.
            OkHttpUtils.post()
                    .url(AppConstants.UPLOAD_ALBUM)
                    .addParams("dcotoralbumid", intent.getStringExtra("albumId"))
                    .addFile("file", file.getName(), file)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // An upload failure is logged and shown.
                            YYLog.d(e.getMessage());
                            RxToast.info("上传失败，请稍后重试");
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            YYLog.d(response);
                            // Any reply, whatever its code, triggers a full reload of the list.
                            getPhotosList();
                        }
                    });
        }
    }

    /**
     * Binds each PicturesBean to one cell laid out from item_grid_picture.
     */
    class GridImageAdapter extends BaseQuickAdapter<PicturesBean, BaseViewHolder> {

        public GridImageAdapter(@Nullable List<PicturesBean> data) {
            super(R.layout.item_grid_picture, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, PicturesBean item) {
            ImageView imageView = helper.getView(R.id.image);
            // Each cell's image url is the host prefix plus the bean's url, with an empty drawable
            // shown while loading or on error.
            Glide.with(PhotosListActivity.this)
                    .load(AppConstants.YJ_IP + item.getImageurl())
                    .error(R.drawable.empty_drawable)
                    .placeholder(R.drawable.empty_drawable)
                    .into(imageView);
        }
    }

}
