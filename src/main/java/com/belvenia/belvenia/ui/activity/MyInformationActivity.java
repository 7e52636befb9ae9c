/*
 * Shows the signed-in user's profile and lets them replace the avatar. Each onResume asks the
 * presenter for the user; getUsersSuccess caches every field in UserConfig and fills the views. An
 * avatar change runs in a fixed order: the camera or gallery picker returns to onActivityResult,
 * presenter.file uploads the image, fileSuccess stores the returned path and calls updateAvatar,
 * and updateSuccess caches and shows it. updateSuccess relies on url and urlImage having been set
 * by fileSuccess first.
 */
package com.belvenia.belvenia.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pellalio.baselib.common.Constants;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.belvenia.belvenia.R;
import com.belvenia.belvenia.base.BaseActivity;
import com.belvenia.belvenia.bean.FileBean;
import com.belvenia.belvenia.bean.MyInformationBean;
import com.belvenia.belvenia.presenter.activity.MyInformationPresenter;
import com.belvenia.belvenia.util.GlideApp;
import com.belvenia.belvenia.util.TimeUtil;
import com.belvenia.belvenia.util.UserConfig;
import com.belvenia.belvenia.view.activity.MyInformationView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MyInformationActivity extends BaseActivity implements MyInformationView {

    @BindView(R.id.take_photo_ll)
    LinearLayout takePhotoLl;
    @BindView(R.id.choose_photo_ll)
    LinearLayout choosePhotoLl;
    @BindView(R.id.cancel_ll)
    LinearLayout cancelLl;
    @BindView(R.id.change_photo_rl)
    RelativeLayout changePhotoRl;
    @BindView(R.id.photo_iv)
    ImageView photoIv;
    @BindView(R.id.nickname_tv)
    TextView nicknameTv;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.phone_num_tv)
    TextView phoneNumTv;
    @BindView(R.id.birth_tv)
    TextView birthTv;
    @BindView(R.id.sex_tv)
    TextView sexTv;
    @BindView(R.id.citv_tv)
    TextView citvTv;
    private MyInformationPresenter presenter;
    /**
     * Passed as the preselected media to both pickers.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Full address of the last uploaded avatar (host plus server path), loaded into photoIv by
     * updateSuccess.
     */
    private String url;
    /**
     * Server-relative path of the last uploaded avatar; this form is sent to updateAvatar and
     * cached in UserConfig.
     */
    private String urlImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_information);
        ButterKnife.bind(this);
        presenter = new MyInformationPresenter(this);
        initView();
    }

    private void initView() {

    }

    @OnClick({R.id.take_photo_ll, R.id.choose_photo_ll, R.id.cancel_ll, R.id.back_iv, R.id.change_photo_iv, R.id.change_name_iv,
            R.id.change_birth_iv, R.id.change_sex_iv, R.id.change_city_iv, R.id.forget_password_iv, R.id.set_pay_psw_iv
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            // The picker is launched first, then the choice sheet is hidden, so the sheet is
            // already gone when the picker returns.
            case R.id.take_photo_ll:
                takePhoto();
                changePhotoRl.setVisibility(View.GONE);
                break;
            case R.id.choose_photo_ll:
                choosePhoto();
                changePhotoRl.setVisibility(View.GONE);
                break;
            case R.id.cancel_ll:
                changePhotoRl.setVisibility(View.GONE);
                break;
            // Opens the camera, gallery or cancel sheet; its three buttons all hide it again.
            case R.id.change_photo_iv:
                changePhotoRl.setVisibility(View.VISIBLE);
                break;
            case R.id.change_name_iv:
                openActivity(SetNickNameActivity.class);
                break;
            case R.id.change_birth_iv:
                openActivity(SetBirthActivity.class);
                break;
            case R.id.change_sex_iv:
                openActivity(SetSexActivity.class);
                break;
            case R.id.forget_password_iv:
                // ForgetPswActivity receives psw_way = 1 in its extras.
                Bundle bundle = new Bundle();
                bundle.putInt("psw_way", 1);
                openActivity(ForgetPswActivity.class, bundle);
                break;
            case R.id.set_pay_psw_iv:
                openActivity(PayPswActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetching on every resume makes edits made in the nickname, birth or sex screens appear
        // here once they finish and this screen comes back.
        presenter.getUsers();
    }

    @Override
    public void fileSuccess(FileBean bean) {
        Log.d("tete", Constants.FRONTEND_SHOP_HOST + bean.getUrl());
        // For example, a returned path "/up/a.jpg" gives url = FRONTEND_SHOP_HOST + "/up/a.jpg",
        // while urlImage keeps "/up/a.jpg".
        url = Constants.FRONTEND_SHOP_HOST + bean.getUrl();
        urlImage = bean.getUrl();
        // The server is given the relative path; its success callback is updateSuccess.
        presenter.updateAvatar(urlImage);
    }

    @Override
    public void getUsersSuccess(MyInformationBean bean) {
        // Every profile field is cached in UserConfig before the views are filled, so other
        // screens can read the latest values.
        UserConfig.setAvatar(bean.getAvatar());
        UserConfig.setSpUserLevel(bean.getUser_level());
        UserConfig.setLevel(String.valueOf(bean.getLevel()));
        UserConfig.setRefereeCode(String.valueOf(bean.getRefereeCode()));
        UserConfig.setRefereeID(String.valueOf(bean.getReferee_id()));
        UserConfig.setNickName(bean.getNickname());
        UserConfig.setUserMobile(bean.getMobile());
        // The birthday is stored already formatted by TimeUtil, the same text shown in birthTv.
        UserConfig.setUserBirth(TimeUtil.getStrTimeLine(bean.getBirthday()));
        UserConfig.setUserSex(bean.getGender());
        UserConfig.setProvince(bean.getP());
        UserConfig.setCity(bean.getC());
        UserConfig.setArea(bean.getR());
        // The avatar may be absolute or relative to the server. A value starting with "http"
        // (which also covers "https") is loaded as is. Anything else, including null or fewer than
        // 4 characters, leaves urlStart empty and gets the host prefix. For example, "/a.jpg"
        // becomes prefix + "/a.jpg".
        String url = bean.getAvatar();
        String urlStart = "";
        if (url != null && url.length() > 3) {
            urlStart = url.substring(0, 4);
        }
        if (urlStart.equals("http")) {
            GlideApp.with(MyInformationActivity.this).load(url)
                    .error(R.mipmap.avactar)
                    .circleCrop()
                    .into(photoIv);
        } else {
            GlideApp.with(MyInformationActivity.this).load(Constants.FRONTEND_SHOP_HOST + url)
                    .error(R.mipmap.avactar)
                    .circleCrop()
                    .into(photoIv);
        }
        nicknameTv.setText(bean.getNickname());
        nameTv.setText(bean.getUsername());
        phoneNumTv.setText(bean.getMobile());
        birthTv.setText(TimeUtil.getStrTimeLine(bean.getBirthday()));
        // Only gender 0 shows 女 (female); any other value, not just 1, shows 男 (male).
        if (bean.getGender() == 0) {
            sexTv.setText("女");
        } else {
            sexTv.setText("男");
        }
        // Province, city and district are joined with dashes, e.g. "A", "B", "C" gives "A-B-C"; a
        // null part appears as the text "null" through string concatenation.
        citvTv.setText(bean.getP() + "-" + bean.getC() + "-" + bean.getR());
    }

    @Override
    public void updateSuccess() {
        // Caches the relative path, matching the form getUsersSuccess stores, and displays the
        // full address saved in fileSuccess.
        UserConfig.setAvatar(urlImage);
        GlideApp.with(MyInformationActivity.this).load(url)
                .circleCrop()
                .into(photoIv);

    }

    @Override
    public void error(String info) {

    }

    @Override
    public void load() {

    }

    public void choosePhoto() {
        // Opens the gallery for a single image, cropped at a 1:1 starting ratio that the user can
        // change, and compressed. The result arrives in onActivityResult under CHOOSE_REQUEST.
        PictureSelector.create(MyInformationActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(false)
                .previewVideo(false)
                .enablePreviewAudio(false)
                .isCamera(true)
                .isZoomAnim(true)
                .enableCrop(true)
                .compress(true)
                .synOrAsy(true)
                .glideOverride(160, 160)
                .withAspectRatio(1, 1)
                .isGif(false)
                .freeStyleCropEnabled(true)
                .circleDimmedLayer(false)
                .showCropFrame(false)
                .showCropGrid(false)
                .openClickSound(false)
                .selectionMedia(selectList)
                .minimumCompressSize(50)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    public void takePhoto() {
        // Same settings as choosePhoto but opens the camera. It uses the same CHOOSE_REQUEST code,
        // so both sources share one result branch.
        PictureSelector.create(MyInformationActivity.this)
                .openCamera(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(false)
                .previewVideo(false)
                .enablePreviewAudio(false)
                .isCamera(true)
                .isZoomAnim(true)
                .enableCrop(true)
                .compress(true)
                .synOrAsy(true)
                .glideOverride(160, 160)
                .withAspectRatio(1, 1)
                .isGif(false)
                .freeStyleCropEnabled(true)
                .circleDimmedLayer(false)
                .showCropFrame(false)
                .showCropGrid(false)
                .openClickSound(false)
                .selectionMedia(selectList)
                .minimumCompressSize(50)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks are ignored, and the avatar stays unchanged.
        if (resultCode == RESULT_OK) {
            String path = "";
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
                    // The pickers run in single-selection mode, so only the first result is read.
                    LocalMedia media = images.get(0);
                    // The compressed file is preferred, then the cropped one, then the original
                    // path.
                    if (media.isCompressed()) {
                        path = media.getCompressPath();
                        Log.d("tete", path);
                    } else if (media.isCut()) {
                        path = media.getCutPath();
                        Log.d("tete1", path);
                    } else {
                        path = media.getPath();
                        Log.d("tete2", path);
                    }
                    Log.d("tete", path);
                    File file = new File(path);
                    // Uploads the file; on success the presenter calls fileSuccess, which
                    // continues the avatar update.
                    presenter.file(file);
                    break;
                default:
                    break;
            }
        }
    }
}
