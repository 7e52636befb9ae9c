/*
 * Lets the user fill an ID card slot and a voucher slot with one image each, then posts both
 * stored URLs through the presenter. A tap on a slot sets type and opens the picker.
 * onActivityResult then takes the picked file's path, queues the slot and asks the presenter to
 * upload the file. fileSuccess or error takes the oldest queued slot, and a good answer shows the
 * image and marks that slot filled. The pay button needs both slots filled, and postSuccess shows
 * a dialog that leads on to PostAdressActivity.
 */
package com.belvenia.belvenia.ui.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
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
import com.belvenia.belvenia.presenter.activity.PostPresenter;
import com.belvenia.belvenia.util.GlideApp;
import com.belvenia.belvenia.util.ToastUtil;
import com.belvenia.belvenia.view.fragment.PostView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Uploads two images, then submits both URLs. The type field records which slot the next pick
 * fills, and uploads keeps that slot for each upload under way.
 */
public class PostActivity extends BaseActivity implements PostView {

    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.idcard_tv)
    TextView idCardTv;
    @BindView(R.id.post_idcard_iv)
    ImageView postIdCardIv;
    @BindView(R.id.add_idcard_iv)
    ImageView addIdCardIv;
    @BindView(R.id.voucher_tv)
    TextView voucherTv;
    @BindView(R.id.post_voucher_iv)
    ImageView postVoucherIv;
    @BindView(R.id.add_voucher_iv)
    ImageView addVoucherIv;
    @BindView(R.id.pay_btn)
    Button payBtn;
    private PostPresenter presenter;

    /**
     * Set when a slot's upload returns a URL and never cleared. haveImg belongs to the voucher
     * slot and haveIdcard to the ID card slot.
     */
    private boolean haveImg = false;
    private boolean haveIdcard = false;

    /**
     * URLs as the upload answers give them. The image host is added only for display, and these
     * are posted as they stand.
     */
    private String vocherImg;
    private String idCardImg;

    /**
     * 1 for the ID card slot and 2 for the voucher slot. It stays 0 until a slot is tapped.
     */
    private int type;
    /**
     * The slot of each upload under way, in the order they were sent. Its answer or its error takes
     * the first, so a slot tapped meanwhile is not filled with it.
     */
    private List<Integer> uploads = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post);
        ButterKnife.bind(this);
        presenter = new PostPresenter(this);
    }

    @OnClick({R.id.back_iv, R.id.post_voucher_rl, R.id.post_idcard_rl, R.id.pay_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.post_voucher_rl:
                // type must be set before choosePhoto, because onActivityResult reads it when the
                // picked image is sent, to remember which slot its upload fills.
                type = 2;
                choosePhoto();
                break;
            case R.id.post_idcard_rl:
                type = 1;
                choosePhoto();
                break;
            case R.id.pay_btn:
                // The ID card is checked first, so when both are missing only its warning shows.
                if (!haveImg || !haveIdcard) {
                    if (!haveIdcard) {
                        ToastUtil.getInstance().showWarnToast("请添加正面身份证照片");
                        return;
                    }
                    if (!haveImg) {
                        ToastUtil.getInstance().showWarnToast("请添加背面身份证照片");
                        return;
                    }
                    return;
                }
                // The voucher URL is passed first, then the ID card URL.
                presenter.postImg(vocherImg, idCardImg);
                break;
        }
    }

    @Override
    public void error(String info) {
        // Drops the oldest queued slot so that later answers stay matched to their uploads. An
        // empty queue is left alone, and the message shows either way.
        if (!uploads.isEmpty()) {
            uploads.remove(0);
        }
        ToastUtil.getInstance().showWarnToast(info);
    }

    @Override
    public void load() {

    }

    @Override
    public void fileSuccess(FileBean bean) {
        // Falls back to type when nothing is queued. Example: the ID card is picked (queue [1]),
        // then the voucher tile is tapped so type becomes 2. The first answer still takes 1 and
        // fills the ID card slot. The slot is taken before the null check, so a bad answer still
        // uses up its entry.
        int slot = uploads.isEmpty() ? type : uploads.remove(0);
        if (bean.getUrl() == null) {
            ToastUtil.getInstance().showWarnToast("图片格式错误，请重新选择");
            return;
        }
        // Slot 1 is the ID card and slot 2 the voucher. A later pick for the same slot replaces
        // the earlier URL.
        if (slot == 1) {
            idCardImg = bean.getUrl();
            // Glide loads the host followed by the returned URL, and the add icon and hint are
            // hidden so the preview takes their place.
            GlideApp.with(this).load(Constants.IMAGES_APP_HOST + idCardImg).into(postIdCardIv);
            addIdCardIv.setVisibility(View.GONE);
            idCardTv.setVisibility(View.GONE);
            haveIdcard = true;
        } else if (slot == 2) {
            vocherImg = bean.getUrl();
            GlideApp.with(this).load(Constants.IMAGES_APP_HOST + vocherImg).into(postVoucherIv);
            addVoucherIv.setVisibility(View.GONE);
            voucherTv.setVisibility(View.GONE);
            haveImg = true;
        }

    }

    @Override
    public void postSuccess() {
        // A touch outside cannot dismiss this dialog. Its OK area opens PostAdressActivity and
        // finishes this screen.
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_post_address, null);
        TextView view = dialogView.findViewById(R.id.tv);
        builder.setView(dialogView);
        final AlertDialog dialog = builder.show();
        dialog.setCanceledOnTouchOutside(false);
        dialogView.findViewById(R.id.ok_rl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openActivity(PostAdressActivity.class);
                finish();
                dialog.dismiss();
            }
        });
    }

    private List<LocalMedia> selectList = new ArrayList<>();

    /**
     * Opens a single-image gallery with a camera button. The result comes back to onActivityResult
     * under PictureConfig.CHOOSE_REQUEST.
     */
    public void choosePhoto() {
        PictureSelector.create(PostActivity.this)
                .openGallery(PictureMimeType.ofImage()).theme(R.style.picture_default_style)
                .maxSelectNum(1)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(false)// 是否可预览图片
                .previewVideo(false)// 是否可预览视频
                .enablePreviewAudio(false)
                .isCamera(true)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .enableCrop(false)// 是否裁剪
                .compress(true)// 是否压缩
                .synOrAsy(true)//同步true或异步false 压缩
                .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .withAspectRatio(1, 1)
                .isGif(false)// 是否显示gif图片
                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
                .circleDimmedLayer(false)// 是否圆形裁剪
                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .openClickSound(false)// 是否开启点击声音
                .selectionMedia(selectList)// 是否传入已选图片
                .minimumCompressSize(50)// 小于50kb的图片不压缩
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picker closed without a result returns something other than RESULT_OK, so nothing is
        // queued and type simply waits for the next tap.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);

                    // The picker allows exactly one image, so the first entry is the choice.
                    LocalMedia media = selectList.get(0);
                    String path;
                    // Prefers the compressed file, then a cropped one, then the original path.
                    if (media.isCompressed()) {
                        path = media.getCompressPath();
                    } else if (media.isCut()) {
                        path = media.getCutPath();
                    } else {
                        path = media.getPath();
                    }
                    File file = new File(path);
                    // The slot is queued before the upload starts so that the answer finds it.
                    // type is read here, after the picker returns, and holds the last tile tapped.
                    uploads.add(type);
                    presenter.file(file);
                    break;
            }
        }
    }
}
