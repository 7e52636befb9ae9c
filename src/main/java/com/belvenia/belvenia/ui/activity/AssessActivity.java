/*
 * Lets the user review each item of one order. It loads the order from the trade_id extra, shows
 * one row per item, and collects a text and up to three photo slots per row. Tapping a row's photo
 * slot records which item and slot (posi, photoPos) and shows the change-photo panel. The picked
 * or taken image is uploaded through the presenter, and fileSuccess stores the returned URL at
 * that item and slot. contentList, idList and photo share the order's item indices, and submit
 * sends them together only when every text is non-empty.
 */
package com.belvenia.belvenia.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.belvenia.belvenia.R;
import com.belvenia.belvenia.adapter.ToAssessAdapter;
import com.belvenia.belvenia.base.BaseActivity;
import com.belvenia.belvenia.bean.FileBean;
import com.belvenia.belvenia.bean.OrderDetailBean;
import com.belvenia.belvenia.presenter.activity.AssessPresenter;
import com.belvenia.belvenia.util.ToastUtil;
import com.belvenia.belvenia.view.activity.AssessView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

//评论
public class AssessActivity extends BaseActivity implements AssessView {

    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.lv)
    ListView lv;
    private AssessPresenter presenter;
    private ToAssessAdapter adapter;
    /**
     * Review text per item, in the same index order as idList; each starts as an empty string and
     * is filled by the adapter's Content callback.
     */
    private List<String> contentList;
    private List<String> idList;
    private String orderId;
    /**
     * Item row of the last photo tap; fileSuccess reads it when the upload returns, so it must
     * still hold that row then.
     */
    int posi = -1;
    /**
     * Photo slot 0, 1 or 2 within that row, set by one, two or three of the PhotoSelect listener.
     */
    int photoPos = -1;
    int spareA = -1;
    int spareB = -1;
    @BindView(R.id.take_photo_ll)
    LinearLayout takePhotoLl;
    @BindView(R.id.choose_photo_ll)
    LinearLayout choosePhotoLl;
    @BindView(R.id.cancel_ll)
    LinearLayout cancelLl;
    @BindView(R.id.change_photo_rl)
    RelativeLayout changePhotoRl;
    private List<LocalMedia> selectList = new ArrayList<>();
    @BindView(R.id.ok_btn)
    Button okBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assess);
        ButterKnife.bind(this);
        presenter = new AssessPresenter(this);
        initView();
    }

    /**
     * Needs an extras Bundle holding trade_id; the result arrives in getOrderSuccess or error.
     */
    private void initView() {
        //获取订单ID 进入页面加载数据
        presenter.getOrder(getIntent().getExtras().getString("trade_id"));
    }

    @OnClick(R.id.back_iv)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void error(String info) {
        ToastUtil.getInstance().showWarnToast(info);
    }

    @Override
    public void load() {

    }


    @Override
    public void getOrderSuccess(OrderDetailBean bean) {
        // Only the first order of the response is used: its id is sent with the comment and its
        // items become the rows.
        orderId = bean.getOrders().get(0).getId();
        // Each slot callback opens the photo source panel and records the row and slot that the
        // next upload will fill.
        ToAssessAdapter.PhotoSelect listener = new ToAssessAdapter.PhotoSelect() {
            @Override
            public void one(int pos) {
                changePhotoRl.setVisibility(View.VISIBLE);
                posi = pos;
                photoPos = 0;
            }

            @Override
            public void two(int pos) {
                changePhotoRl.setVisibility(View.VISIBLE);
                posi = pos;
                photoPos = 1;
            }

            @Override
            public void three(int pos) {
                changePhotoRl.setVisibility(View.VISIBLE);
                posi = pos;
                photoPos = 2;
            }
        };
        contentList = new ArrayList<>();
        idList = new ArrayList<>();
        // Adds one empty text and the goods id per item, so both lists have the item count and
        // share its indices.
        for (int i = 0; i < bean.getOrders().get(0).getItems().size(); i++) {
            contentList.add("");
            idList.add(bean.getOrders().get(0).getItems().get(i).getGoods_id());
        }
        ToAssessAdapter.Content contentListener = new ToAssessAdapter.Content() {
            @Override
            public void write(int pos, String content) {
                contentList.set(pos, content);
            }
        };
        // One empty URL list per item; the adapter gets this same list object and is refreshed
        // from it after each upload.
        for (int i = 0; i < bean.getOrders().get(0).getItems().size(); i++) {
            ArrayList<String> list = new ArrayList<>();
            photo.add(list);
        }
        adapter = new ToAssessAdapter(this, bean, listener, contentListener, photo);
        lv.setAdapter(adapter);
    }

    @Override
    public void fileSuccess(FileBean bean) {
        // Replaces an existing slot, otherwise appends. With row 0 holding one URL, a tap on slot
        // 1 gives 1 < 1 false and adds at index 1, while a tap on slot 0 overwrites index 0.
        if (photoPos < photo.get(posi).size()) {
            photo.get(posi).set(photoPos, bean.getUrl());
        } else {
            photo.get(posi).add(bean.getUrl());
        }

        adapter.addPhoto(photo);
        adapter.notifyDataSetChanged();
    }

    /**
     * Uploaded photo URLs: the outer index follows the items as in idList, and each inner list
     * holds that item's URLs.
     */
    List<ArrayList<String>> photo = new ArrayList<>();

    @Override
    public void addCommentSuccess() {
        ToastUtil.getInstance().showWarnToast("评论添加成功");
        finish();
    }

    //点击提交
    @OnClick(R.id.ok_btn)
    public void onClick() {
        // Builds the arrays the presenter takes together: goods ids, texts and one joined photo
        // string per item, all in item order.
        String[] ids = idList.toArray(new String[idList.size()]);
        String[] content = contentList.toArray(new String[contentList.size()]);
        List<String> photoList = new ArrayList<>();
        String phptoStr = "";
        // Joins each item's URLs with a vertical bar, giving for example "a|b" for two photos and
        // an empty string for none, then resets for the next item.
        for (int i = 0; i < photo.size(); i++) {
            for (int j = 0; j < photo.get(i).size(); j++) {
                if (phptoStr != "") {
                    phptoStr = phptoStr + "|" + photo.get(i).get(j);
                } else {
                    phptoStr = photo.get(i).get(j);
                }
            }
            photoList.add(phptoStr);
            phptoStr = "";
        }
        String[] photos = photoList.toArray(new String[photoList.size()]);
        boolean isNull = false;
        // Any empty text, including one never typed in since each starts as an empty string, stops
        // the request and shows the warning toast instead.
        for (int i = 0; i < content.length; i++) {
            if (content[i].length() == 0) {
                isNull = true;
            }
        }
        if (!isNull) {
            presenter.comment(ids, orderId, content, photos);
        }else {
            ToastUtil.getInstance().showWarnToast("评论不能为空");
        }

    }

    /**
     * Each choice hides the panel; posi and photoPos stay as set, so the upload result still
     * targets the tapped slot.
     */
    @OnClick({R.id.take_photo_ll, R.id.choose_photo_ll, R.id.cancel_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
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
        }
    }

    /**
     * The gallery picker returns one image, cropped 1:1 and compressed. Request code
     * PictureConfig.CHOOSE_REQUEST must match the case in onActivityResult.
     */
    public void choosePhoto() {
        // 进入相册
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .theme(R.style.picture_default_style)// 主题样式设置
                .maxSelectNum(1)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选PictureConfig.SINGLE
                .previewImage(false)// 是否可预览图片
                .previewVideo(false)// 是否可预览视频
                .enablePreviewAudio(false) // 是否可播放音频
                .isCamera(true)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .enableCrop(true)// 是否裁剪
                .compress(true)// 是否压缩
                .synOrAsy(true)//同步true或异步false 压缩
                .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .withAspectRatio(1, 1)// 裁剪比例
                .isGif(false)// 是否显示gif图片

                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                .circleDimmedLayer(false)// 是否圆形裁剪
                .showCropFrame(false)// 是否显示裁剪矩形边框
                .showCropGrid(false)// 是否显示裁剪矩形网格
                .openClickSound(false)// 是否开启点击声音
                .selectionMedia(selectList)// 是否传入已选图片
                .minimumCompressSize(50)// 小于多少kb的图片不压缩
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }

    /**
     * The camera uses the same request code CHOOSE_REQUEST and the same crop and compress
     * settings, so both sources land in the same result branch.
     */
    public void takePhoto() {
        PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .theme(R.style.picture_default_style)// 主题样式设置
                .maxSelectNum(1)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选PictureConfig.MULTIPLE or PictureConfig.SINGLE
                .previewImage(false)// 是否可预览图片
                .previewVideo(false)// 是否可预览视频
                .enablePreviewAudio(false) // 是否可播放音频
                .isCamera(true)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .enableCrop(true)// 是否裁剪
                .compress(true)// 是否压缩
                .synOrAsy(true)//同步true或异步false 压缩
                .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .withAspectRatio(1, 1)// 裁剪比例
                .isGif(false)// 是否显示gif图片

                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                .circleDimmedLayer(false)// 是否圆形裁剪
                .showCropFrame(false)// 是否显示裁剪矩形边框
                .showCropGrid(false)// 是否显示裁剪矩形网格
                .openClickSound(false)// 是否开启点击声音
                .selectionMedia(selectList)// 是否传入已选图片
                .minimumCompressSize(50)// 小于多少kb的图片不压缩
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }

    /**
     * Handles only RESULT_OK with CHOOSE_REQUEST, which both gallery and camera use; a cancelled
     * pick does nothing, and the panel is already hidden.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    String path;
                    // The picker runs in single selection mode, so the first entry is the picked
                    // image; the compressed file is preferred, then the cropped one, then the
                    // original.
                    LocalMedia media = selectList.get(0);
                    if (media.isCompressed()) {
                        path = media.getCompressPath();
                    } else if (media.isCut()) {
                        path = media.getCutPath();
                    } else {
                        path = media.getPath();
                    }
                    File file = new File(path);
                    // Uploads the file; the presenter reports the stored URL through fileSuccess.
                    presenter.file(file);
                    break;
            }
        }
    }
}
