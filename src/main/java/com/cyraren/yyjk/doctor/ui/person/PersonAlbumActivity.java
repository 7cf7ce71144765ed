/*
 * Lists the signed-in doctor's photo albums and lets each one be edited, deleted or opened. init
 * reads the first stored doctor record and sets up the RecyclerView and its adapter. onStart then
 * fetches the album list from the server every time the screen becomes visible and replaces the
 * adapter's data. The shared list field holds the last fetched albums and is indexed by adapter
 * position in the child-click, edit and delete paths. The dialog field holds the current
 * edit/delete dialog, which the request callbacks dismiss.
 */
package com.cyraren.yyjk.doctor.ui.person;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindColor;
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
import com.cyraren.yyjk.doctor.db.GreenDaoManager;
import com.cyraren.yyjk.doctor.ui.home.bean.DoctorEntity;
import com.cyraren.yyjk.doctor.ui.person.bean.PhotoAlbumBean;
import com.cyraren.yyjk.doctor.utils.YYLog;
import com.cyraren.yyjk.doctor.widget.ItemDivider;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.vondear.rxtools.RxDataTool;
import com.vondear.rxtools.view.RxToast;
import com.vondear.rxtools.view.dialog.RxDialogLoading;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONObject;

public class PersonAlbumActivity extends BaseActivity {

    @BindView(R.id.photos)
    RecyclerView photos;
    @BindView(R.id.create_album)
    LinearLayout createAlbum;
    @BindView(R.id.title)
    SuperTextView title;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;

    AlbumAdapter albumAdapter;
    /**
     * Set only by a successful getAlbumList reply and indexed by adapter position everywhere else;
     * it is null until that first fetch succeeds.
     */
    List<PhotoAlbumBean> list;
    @BindColor(R.color.gray1)
    int gray;
    AlertDialog.Builder build;
    /**
     * Replaced each time showUpdateordelete runs, and the update and delete callbacks dismiss
     * whichever dialog is current.
     */
    AlertDialog dialog;
    RxDialogLoading loading;
    DoctorEntity doctorEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_albun);
        ButterKnife.bind(this);
        // The loading dialog must exist before init, which shows it; getAlbumList's callbacks
        // later cancel it.
        loading = new RxDialogLoading(PersonAlbumActivity.this);
        init();

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Because the fetch happens in onStart, returning from CreateAlbumActivity or
        // PhotosListActivity reloads the albums.
        getAlbumList();

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick(R.id.create_album)
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.create_album:
                openActivity(CreateAlbumActivity.class);
                break;
        }
    }

    public void init() {
        loading.show();
        // Takes the first DoctorEntity stored locally, and get(0) throws if none is stored. Its id
        // is the doctorid used when fetching and updating albums.
        doctorEntity = GreenDaoManager.getInstance().getmDaoMaster().newSession().getDoctorEntityDao().loadAll().get(0);
        title.setLeftImageViewClickListener(new SuperTextView.OnLeftImageViewClickListener() {
            @Override
            public void onClickListener(ImageView imageView) {
                finish();
            }
        });
        photos.setLayoutManager(new LinearLayoutManager(this));
        // gray is the gray1 color filled in by the bind call, and each divider is 5 units wide in
        // that color.
        photos.addItemDecoration(new ItemDivider().setDividerColor(gray).setDividerWith(5));
        // The adapter starts with no data; getAlbumList supplies the list later.
        albumAdapter = new AlbumAdapter(null);
        albumAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        // Child clicks come only from the compile and right_icon views registered in convert.
        albumAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                switch (view.getId()) {
                    case R.id.compile:
                        showUpdateordelete(position);
                        break;
                    case R.id.right_icon:
                        Intent intent = new Intent(PersonAlbumActivity.this, PhotosListActivity.class);
                        // Opens the album's photos and passes its id as the albumId extra.
                        intent.putExtra("albumId", list.get(position).getId());
                        startActivity(intent);
                        break;
                }
            }
        });
        photos.setAdapter(albumAdapter);
    }

    //删除相册
    public void deleteAlbum(final int position) {
        // Sends the album id as a query parameter. On success it closes the dialog and removes the
        // row locally without refetching. On error only a toast appears and the dialog stays open.
        OkHttpUtils
                .get()
                .url(AppConstants.DELETE_ALBUM)
                .addParams("id", list.get(position).getId())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        RxToast.info("删除失败，请稍后重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dialog.dismiss();
                        list.remove(position);
                        albumAdapter.notifyDataSetChanged();
                    }
                });
    }

    //修改相册
    public void updateAlbum(final int position, String name, String des) {
        // Builds the whole album record as JSON from a map. cover and creattime are put as null
        // and total as the string "0". For example, renaming to "Clinic" with an empty description
        // sends albumname "Clinic", description "", and the doctor's and album's ids.
        Map<String, Object> map = new HashMap<>();
        map.put("albumname", name);
        map.put("cover", null);
        map.put("creattime", null);
        map.put("description", des);
        map.put("doctorid", doctorEntity.getId());
        map.put("id", list.get(position).getId());
        map.put("total", "0");
        String json = new Gson().toJson(map);
        OkHttpUtils
                .postString()
                .url(AppConstants.UPDATE_ALBUM_LIST)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(json)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        RxToast.info("修改失败，请稍后重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // A rejected edit keeps the dialog open with the server's message
                            if (jsonObject.getInt("code") != 200) {
                                RxToast.info(jsonObject.optString("msg", "修改失败"));
                                return;
                            }
                        } catch (Exception e) {
                            // an unreadable reply closes the dialog, as any reply did before
                        }
                        // A success refetches the whole list instead of patching the edited row.
                        dialog.dismiss();
                        getAlbumList();
                    }
                });
    }

    /*
    删除/修改
     */
    public void showUpdateordelete(final int position) {
        // Prefills both fields from the album at position. Save sends the edited text to
        // updateAlbum and delete calls deleteAlbum, both for that same position.
        build = new AlertDialog.Builder(this);
        View dialogView = LayoutInflater.from(PersonAlbumActivity.this).inflate(R.layout.updateordelete_album, null);
        build.setView(dialogView);
        final EditText name = dialogView.findViewById(R.id.album_Name);
        final EditText describe = dialogView.findViewById(R.id.describe);
        TextView save = dialogView.findViewById(R.id.save);
        TextView delete = dialogView.findViewById(R.id.delete);
        name.setText(list.get(position).getAlbumname());
        describe.setText(list.get(position).getDescription());
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateAlbum(position, name.getText().toString(), describe.getText().toString());

            }
        });
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteAlbum(position);
            }
        });
        dialog = build.create();
        dialog.show();
    }

    //    load photoAlbum
    public void getAlbumList() {
        // Fetches the albums by doctorid. A network error cancels the loader and shows the empty
        // layout. A reply whose code is not 200 only cancels the loader, so the current rows stay.
        // On 200 the data array is parsed into list and handed to the adapter.
        OkHttpUtils
                .get()
                .url(AppConstants.LOADE_ALBUM_LIST)
                .addParams("doctorid", doctorEntity.getId())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        loading.cancel();
                        View view = LayoutInflater.from(PersonAlbumActivity.this).inflate(R.layout.empty_album, null);
                        albumAdapter.setEmptyView(view);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        YYLog.d(response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getInt("code") != 200) {
                                loading.cancel();
                                return;
                            }
                            // getJSONArray throws when data is missing or not an array; the catch
                            // below then only cancels the loader.
                            String str = jsonObject.getJSONArray("data").toString();
                            list = new Gson().fromJson(str, new TypeToken<List<PhotoAlbumBean>>() {
                            }.getType());
                            // The empty layout is set before the empty list is handed over, so the
                            // adapter has it to show.
                            if (list.size() == 0) {
                                View view = LayoutInflater.from(PersonAlbumActivity.this).inflate(R.layout.empty_album, null);
                                albumAdapter.setEmptyView(view);
                            }
                            albumAdapter.setNewData(list);
                            albumAdapter.notifyDataSetChanged();
                            loading.cancel();
                        } catch (Exception e) {
                            e.getMessage();
                            loading.cancel();
                        }
                    }
                });
    }

    /**
     * Binds each PhotoAlbumBean into an item_photo_album row.
     */
    class AlbumAdapter extends BaseQuickAdapter<PhotoAlbumBean, BaseViewHolder> {

        public AlbumAdapter(@Nullable List<PhotoAlbumBean> data) {
            super(R.layout.item_photo_album, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, PhotoAlbumBean item) {
            helper.setText(R.id.album_name, item.getAlbumname())
                    .setText(R.id.create_time, item.getCreattime())
                    .setText(R.id.album_intro, RxDataTool.isEmpty(item.getDescription()) ? "当前相册无详细描述" : item.getDescription())
                    .setText(R.id.total_num, item.getTotal() + "张");
            ImageView imageView = helper.getView(R.id.cover);
            // The cover path is appended to YJ_IP, and default_photo shows both while loading and
            // when the load fails.
            Glide.with(PersonAlbumActivity.this)
                    .load(AppConstants.YJ_IP + item.getCover())
                    .error(R.drawable.default_photo)
                    .placeholder(R.drawable.default_photo)
                    .into(imageView);
            // Registers the two child views whose taps reach the OnItemChildClickListener set in
            // init.
            helper
                    .addOnClickListener(R.id.compile)
                    .addOnClickListener(R.id.right_icon);
        }
    }
}
