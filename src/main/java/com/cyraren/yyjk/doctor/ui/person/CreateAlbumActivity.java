/*
 * Lets the doctor name and describe a new photo album and posts it to the server as JSON.
 * ButterKnife binds the views in onCreate. A tap on the create button reads both edit boxes and,
 * if the name is not empty, calls addPhotoAlbum. addPhotoAlbum builds the request from the name,
 * the description and the first stored doctor's id. The screen closes only when the server's JSON
 * reply carries code 200, and the back icon in the title bar closes it without sending.
 */
package com.cyraren.yyjk.doctor.ui.person;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.google.gson.Gson;
import com.cyraren.yyjk.doctor.R;
import com.cyraren.yyjk.doctor.base.BaseActivity;
import com.cyraren.yyjk.doctor.base.net.AppConstants;
import com.cyraren.yyjk.doctor.db.GreenDaoManager;
import com.cyraren.yyjk.doctor.ui.home.bean.DoctorEntity;
import com.cyraren.yyjk.doctor.utils.YYLog;
import com.vondear.rxtools.view.RxToast;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONObject;

public class CreateAlbumActivity extends BaseActivity {

    @BindView(R.id.describe)
    EditText describe;
    @BindView(R.id.album_Name)
    EditText albumName;
    @BindView(R.id.create)
    TextView create;
    @BindView(R.id.title)
    SuperTextView title;
    DoctorEntity doctorEntity;

    /**
     * Copied from the two edit boxes on each create tap and read later by addPhotoAlbum, so the
     * click handler must set them before the request is built.
     */
    private String albumname;
    private String description;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_album);
        ButterKnife.bind(this);
        initTitle();

    }

    public void initTitle(){
        title.setLeftImageViewClickListener(new SuperTextView.OnLeftImageViewClickListener() {
            @Override
            public void onClickListener(ImageView imageView) {
                finish();
            }
        });
    }

    @OnClick(R.id.create)
    public void onclick(View view) {


        switch (view.getId()) {
            case R.id.create:
                albumname = albumName.getText().toString();
                description = describe.getText().toString();


                // Only an empty name is refused; a name made only of spaces passes this check
                // because the text is not trimmed.
                if(!albumname.equals("")){
                    addPhotoAlbum();
                }else RxToast.info("标题不能为空");

                break;
            default:
                break;
        }
    }


    public void addPhotoAlbum() {
        // Needs at least one row in the local doctor table: with none, get(0) throws before any
        // request is made.
        doctorEntity = GreenDaoManager.getInstance().getmDaoMaster().newSession().getDoctorEntityDao().loadAll().get(0);
        Map<String, Object> map = new HashMap<>();
        map.put("albumname", albumname);
        map.put("cover", null);
        map.put("creattime", null);
        map.put("description", description);
        map.put("doctorid", doctorEntity.getId());
        map.put("id", "");
        map.put("total","0");

        String json = new Gson().toJson(map);

        OkHttpUtils
                .postString()
                .url(AppConstants.CREATE_ALBUM)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(json)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        RxToast.info("创建失败，请稍后重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        YYLog.d(response);
                        try {
                            // A reply such as {"code":200} closes the screen. Any other code, or a
                            // body without an integer code, leaves it open with no message,
                            // because the exception is caught here.
                            JSONObject object = new JSONObject(response);
                            int code = object.getInt("code");
                            if (code == 200) {
                                RxToast.info("创建成功");
                                finish();
                            }
                        } catch (Exception e) {
                            e.getMessage();
                        }

                    }

                });
    }

}
