/*
 * Lets the user compose a post from text, a category and either up to nine images or one video,
 * then upload the media and publish it. initView builds the media grid, and initData loads the
 * categories before building the category picker. The add button's bottom menu sets type and opens
 * a picker, and onActivityResult puts the returned media into localMediaList and the adapter. On
 * publish, onClick validates the input and starts either the image or the video upload, and each
 * upload path stores resultPath and then calls startPublish. The fields type, localMediaList,
 * category_id, content and resultPath carry state between these steps.
 */
package com.zalviren.wenwan.module.tie_ba.ui;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.google.gson.reflect.TypeToken;
import com.zalviren.wenwan.R;
import com.zalviren.wenwan.base.AppBaseActivity;
import com.zalviren.wenwan.helper.UserHelper;
import com.zalviren.wenwan.module.tie_ba.adapter.GridImageAdapter;
import com.zalviren.wenwan.module.tie_ba.bean.TieBaCategoryBean;
import com.zalviren.wenwan.module.tie_ba.event.TieBaPublishFinishEvent;
import com.zalviren.wenwan.utils.DialogUtil;
import com.zalviren.wenwan.utils.ToastUtil;
import com.zalviren.wenwan.weiget.FullyGridLayoutManager;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.zjw.base.config.BasicConfig;
import com.zjw.base.helper.PhotoPickerHelper;
import com.zjw.base.net.NetworkManager;
import com.zjw.base.utils.GsonUtils;
import com.zjw.base.utils.InputMethodUtils;
import com.zjw.base.utils.LogCatUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class TieBaPublishActivity extends AppBaseActivity {

  /**
   * Passed to the adapter through setSelectMax so the grid caps the number of items at nine.
   */
  private static final int maxSelectNum = 9;
  private GridImageAdapter adapter;
  /**
   * Replaced as a whole in onActivityResult and read by the preview, the publish click and the
   * uploads; an empty list means a text-only post.
   */
  private List<LocalMedia> localMediaList = new ArrayList<>();

  @BindView(R.id.tie_ba_publish_recycler)
  RecyclerView recycler;

  @BindView(R.id.tie_ba_publish_result_text)
  TextView tvSelectResultText;

  private List<String> categoryStringList = new ArrayList<>();

  private OptionsPickerView pvCategory;
  @BindView(R.id.tie_ba_publish_content)
  EditText publishContentEdt;
  private String content;

  /**
   * Starts as TYPE_VIDEO and is overwritten by each bottom-menu choice. It decides how a tapped
   * item is previewed, which upload endpoint is used and whether resultPath is sent as "video" or
   * "pic".
   */
  String type = TYPE_VIDEO;
  private static final String TYPE_TAKE_PHOTO = "type_take_photo";
  private static final String TYPE_PHOTO = "type_photo";
  private static final String TYPE_VIDEO = "type_video";
  /**
   * Stays empty until a picker selection sets it, and onClick refuses to publish while it is
   * empty.
   */
  private String category_id = "";
  private List<TieBaCategoryBean> categoryBeanList;
  /**
   * Holds the comma-joined image names or the uploaded video path, and is sent by startPublish.
   */
  private String resultPath;

  @Override protected int getLayoutId() {
    return R.layout.activity_tie_ba_publish;
  }

  @Override public void initView() {
    // Hidden once the picker is built in initCategoryOptions, or by the error callback of the
    // category request.
    showProgress("加载中...");
    recycler.setLayoutManager(
        new FullyGridLayoutManager(TieBaPublishActivity.this, 4, GridLayoutManager.VERTICAL, false));

    // The add-picture listener passed here opens the bottom menu that starts every media
    // selection.
    adapter = new GridImageAdapter(TieBaPublishActivity.this, onAddPicClickListener);
    adapter.setSelectMax(maxSelectNum);
    recycler.setAdapter(adapter);
  }

  @Override public void initData() {
    NetworkManager.INSTANCE.post("?act=dynamic&op=category_list", new HashMap<>(),
        new NetworkManager.OnRequestCallBack() {

          @Override public void onOk(String response) {
            // Category names are appended in the same order as the beans, so a picker index
            // selects the matching bean.
            String json = GsonUtils.getStringFromJSON(response, "datas");
            categoryBeanList =
                GsonUtils.jsonToBeanList(json, new TypeToken<List<TieBaCategoryBean>>() {
                }.getType());
            for (TieBaCategoryBean categoryBean : categoryBeanList) {
              categoryStringList.add(categoryBean.getName());
            }
            initCategoryOptions(categoryStringList);
          }

          @Override public void onError(String errorMessage) {
            hideProgress();
            ToastUtil.showToast(TieBaPublishActivity.this, errorMessage);
          }
        });
  }

  /**
   * Runs only after the categories load, so pvCategory stays null until then; onClick checks for
   * that before showing it.
   */
  private void initCategoryOptions(final List<String> categoryStringList) {
    pvCategory = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
      @Override
      public void onOptionsSelect(int options1, int option2, int options3, View v) {
        //返回的分别是三个级别的选中位置
        String tx = categoryStringList.get(options1);
        tvSelectResultText.setText(tx);
        // The index is shared by both lists, so picking the third name stores
        // categoryBeanList.get(2).getId().
        category_id = categoryBeanList.get(options1).getId();
      }
    })

        .setLayoutRes(R.layout.view_pickerview_options, new CustomListener() {

          @Override public void customLayout(View v) {
            final TextView tvFinish = (TextView) v.findViewById(R.id.tv_finish);
            tvFinish.setOnClickListener(new View.OnClickListener() {
              @Override public void onClick(View view) {
                // The custom layout's finish button calls returnData, which fires onOptionsSelect
                // with the current selection.
                pvCategory.returnData(tvFinish);
              }
            });
          }
        })
        .setContentTextSize(16)
        .setDividerColor(R.color.white)
        .setTitleText("地区选择")
        .build();

    // Only one list is given, so the picker has a single column.
    pvCategory.setPicker(categoryStringList);//一级选择器
    hideProgress();
  }

  @Override public void initListener() {
    adapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
      @Override public void onItemClick(int position, View v) {
        // Photo types open the image preview at the tapped position, while video plays the path of
        // the tapped item.
        switch (type) {
          case TYPE_TAKE_PHOTO:
            PictureSelector.create(TieBaPublishActivity.this)
                .externalPicturePreview(position, localMediaList);
            break;
          case TYPE_PHOTO:
            PictureSelector.create(TieBaPublishActivity.this)
                .externalPicturePreview(position, localMediaList);

            break;
          case TYPE_VIDEO:
            PictureSelector.create(TieBaPublishActivity.this)
                .externalPictureVideo(localMediaList.get(position).getPath());
            break;
        }
      }
    });
  }

  private GridImageAdapter.onAddPicClickListener onAddPicClickListener =
      new GridImageAdapter.onAddPicClickListener() {
        @Override public void onAddPicClick() {
          DialogUtil.showBottomMenuDialog(TieBaPublishActivity.this, "拍照", "从手机相册选择",
              "小视频(15s)", new DialogUtil.BottomMenuDialogImpl() {
                @Override public void onMenu1() {
                  // Captures a photo with system compression; the result comes back in
                  // onActivityResult under CHOOSE_REQUEST.
                  PictureSelector.create(TieBaPublishActivity.this)
                      .openCamera(PictureMimeType.ofImage())
                      .compress(true)
                      .compressMode(PictureConfig.SYSTEM_COMPRESS_MODE)
                      .forResult(PictureConfig.CHOOSE_REQUEST);
                  // Setting type after launching the picker still works, because the result is
                  // only handled later in onActivityResult.
                  type = TYPE_TAKE_PHOTO;
                }

                @Override public void onMenu2() {
                  PhotoPickerHelper.openPhotoMultipleSelect(TieBaPublishActivity.this);
                  type = TYPE_PHOTO;
                }

                @Override public void onMenu3() {
                  PhotoPickerHelper.openCameraSingleSelect(TieBaPublishActivity.this);
                  type = TYPE_VIDEO;
                }
              });
        }
      };

  /**
   * 返回的图片地址
   */
  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // A cancelled pick, or any other request code, leaves the previous list and grid unchanged.
    if (resultCode == RESULT_OK) {
      switch (requestCode) {
        case PictureConfig.CHOOSE_REQUEST:
          // 图片选择结果回调
          localMediaList = PictureSelector.obtainMultipleResult(data);
          // Stays -1 if type matches no case, and then the adapter is not updated. All three
          // branches refresh the grid in the same way, and the video branch also writes a log
          // line.
          int switchType = -1;
          switch (type) {
            case TYPE_PHOTO:
              switchType = 1;
              break;
            case TYPE_VIDEO:
              switchType = 2;
              break;
            case TYPE_TAKE_PHOTO:
              switchType = 0;
              break;
          }
          switch (switchType) {
            case 0:
              adapter.setList(localMediaList);
              adapter.notifyDataSetChanged();
              break;
            case 1:
              adapter.setList(localMediaList);
              adapter.notifyDataSetChanged();
              break;
            case 2:
              LogCatUtil.e("publisher","video...");
              adapter.setList(localMediaList);
              adapter.notifyDataSetChanged();
              break;
          }
          break;
      }
    }

  }

  /**
   * Counts the successful uploads in the current image batch; it is reset at the start of each
   * batch.
   */
  private int finishCount;

  /**
   * Sends one multipart POST per image, all at once. Each success adds to finishCount, and the
   * response that makes the count equal the list size appends its name without a comma and starts
   * the publish. For three images this gives "a,b,c", with names in the order the responses
   * arrive. If any upload fails, the count never reaches the size, so nothing is published,
   * although the other uploads keep running.
   */
  private void startUploadImage(final List<LocalMedia> localMediaList) {
    finishCount = 0;
    final StringBuilder sb = new StringBuilder();
    for (LocalMedia localMedia : localMediaList) {
      HashMap<String, String> strParams = new HashMap<>();
      strParams.put("key", UserHelper.getCurrentToken());
      // Images are uploaded from their compressed path, not from the original file.
      String file = localMedia.getCompressPath();
      File myFile = new File(file);
      List<File> fileList = new ArrayList<>();
      fileList.add(myFile);

      OkGo.post(BasicConfig.INSTANCE.getBaseUrl()+"mobile/index.php?act=upload&op=index").params(strParams)
          .addFileParams("data", fileList)
          .execute(new StringCallback() {
            @Override public void onSuccess(String data, Call call, Response response) {

              LogCatUtil.e("publisher", "upload result:" + data);

              // A JSON code of 200 means the upload was accepted; any other code shows the
              // server's datas.error text.
              if (GsonUtils.getIntFromJSON(data, "code") == 200) {
                finishCount++;
                String imageUrl = GsonUtils.getStringFromJSON(data, "datas", "thumb_name");
                if (finishCount == localMediaList.size()) {
                  sb.append(imageUrl);
                  hideProgress();
                  resultPath = sb.toString();
                  LogCatUtil.e("publisher", "resultPath:" + resultPath);
                  startPublish();
                } else {
                  sb.append(imageUrl).append(",");
                }
              } else {
                hideProgress();
                ToastUtil.showToast(TieBaPublishActivity.this, GsonUtils.getStringFromJSON(data, "datas", "error"));
              }
            }

            @Override public void onError(Call call, Response response, Exception e) {
              hideProgress();
              ToastUtil.showToast(TieBaPublishActivity.this, "图片上传失败，请检查网络");
            }
          });
    }
  }

  /**
   * Uploads only the first item, from its original path, and reads the stored path from datas.scr
   * before publishing.
   */
  private void startUploadVideo(final List<LocalMedia> localMediaList) {
    HashMap<String, String> strParams = new HashMap<>();
    strParams.put("key", UserHelper.getCurrentToken());
    String file = localMediaList.get(0).getPath();
    File myFile = new File(file);
    List<File> fileList = new ArrayList<>();
    fileList.add(myFile);

    OkGo.post(BasicConfig.INSTANCE.getBaseUrl() + "mobile/index.php?act=upload&op=video_upload").params(strParams)
        .addFileParams("data", fileList)
        .execute(new StringCallback() {
          @Override public void onSuccess(String data, Call call, Response response) {

            LogCatUtil.e("publisher", "上传视频:" + data);
            if (GsonUtils.getIntFromJSON(data, "code") == 200) {
              resultPath = GsonUtils.getStringFromJSON(data, "datas", "scr");
              startPublish();
            } else {
              hideProgress();
              ToastUtil.showToast(TieBaPublishActivity.this, GsonUtils.getStringFromJSON(data, "datas", "error"));
            }
          }

          @Override public void onError(Call call, Response response, Exception e) {
            LogCatUtil.e("publisher", "上传视频fail:" + e.toString());
            hideProgress();
            ToastUtil.showToast(TieBaPublishActivity.this, "视频上传失败，请检查网络");
          }
        });
  }

  /**
   * The description is left out when the text is empty, and the media field is left out for a
   * text-only post.
   */
  private void startPublish() {
    HashMap<String, String> strParams = new HashMap<>();
    strParams.put("key", UserHelper.getCurrentToken());

    strParams.put("category_id", category_id);

    if (!TextUtils.isEmpty(content)) {
      strParams.put("description", content);
    }

    LogCatUtil.e("publisher", "resultPath:" + resultPath);

    if (!TextUtils.isEmpty(resultPath)) {
      // The same resultPath goes under "video" for video posts and under "pic" for photo posts.
      if (TYPE_VIDEO.equals(type)) {
        strParams.put("video", resultPath);
      } else {
        strParams.put("pic", resultPath);
      }
    }

    // the user token is left out of the log
    HashMap<String, String> logParams = new HashMap<>(strParams);
    logParams.remove("key");
    LogCatUtil.e("publisher", "publish--params:" + logParams);
    NetworkManager.INSTANCE.post("?act=dynamic&op=add", strParams, new NetworkManager.OnRequestCallBack() {
      @Override public void onOk(String response) {
        hideProgress();
        // On code 200, posts TieBaPublishFinishEvent so that subscribers can react, then closes
        // this screen. Progress is hidden in both outcomes.
        if (GsonUtils.getIntFromJSON(response, "code") == 200) {
          hideProgress();
          EventBus.getDefault().post(new TieBaPublishFinishEvent());
          ToastUtil.showToast(TieBaPublishActivity.this, "发布成功");
          finish();
        } else {
          ToastUtil.showToast(TieBaPublishActivity.this, "发布失败");
        }
      }

      @Override public void onError(String errorMessage) {
        hideProgress();
        ToastUtil.showToast(TieBaPublishActivity.this, "发布失败，请检查网络");
      }
    });
  }

  @OnClick({ R.id.tie_ba_publish_tv, R.id.tie_ba_publish_category_layout, R.id.tie_ba_publish_back_icon })
  @Override public void onClick(View v) {
    super.onClick(v);
    switch (v.getId()) {
      case R.id.tie_ba_publish_category_layout:
        // The soft keyboard is dismissed before the picker is shown.
        if (InputMethodUtils.isActive(this)) {
          InputMethodUtils.hideSoftInput(TieBaPublishActivity.this);
        }
        if (pvCategory != null) {
          pvCategory.show();
        }
        break;
      case R.id.tie_ba_publish_back_icon:
        finish();
        break;
      case R.id.tie_ba_publish_tv:
        // Stored in a field because startPublish reads it later, after any uploads finish.
        content = publishContentEdt.getText().toString().trim();
        // A post needs text, selected media, or both.
        if (TextUtils.isEmpty(content) && localMediaList.size() == 0) {
          ToastUtil.showToast(TieBaPublishActivity.this, "请输入内容或者选择图片");
          return;
        }

        if (TextUtils.isEmpty(category_id)) {
          ToastUtil.showToast(TieBaPublishActivity.this, "请选择专栏");
          return;
        }
        // This progress is hidden by the upload error or refusal callbacks or by the publish
        // response.
        showProgress("发布中...");
        // type, set when the media was picked, chooses the upload path.
        if (localMediaList.size() > 0) {
          if (TYPE_VIDEO.equals(type)) {
            LogCatUtil.e("publisher",
                "video-compress-path:" + localMediaList.get(0).getCompressPath() + "video-path:" +
                    localMediaList.get(0).getPath());
            startUploadVideo(localMediaList);
          } else {
            startUploadImage(localMediaList);
          }
        } else {
          // text-only post, nothing to upload
          startPublish();
        }

        break;
    }
  }
}
