/*
 * Shows one picture at a time from a wallpaper list in full screen, with controls for sharing,
 * opening in the gallery, playing a GIF, moving to the previous or next picture, and setting it as
 * wallpaper. The list lives in a static field that viewActivity fills before it starts the
 * activity; only the index travels in the intent. showPicture calls showLocalPicture, which clamps
 * the index, frees the previous bitmap and shows the cached picture or a download flag. If the
 * file is missing, a background task fetches it and then reruns showLocalPicture on the UI thread.
 * onDestroy frees the current bitmap.
 */
package com.velvono.common.wallpapers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ant.liao.GifView;
import com.velvono.abs.AbsCPActivity;
import com.velvono.common.R;
import com.velvono.common.ui.UMCommentPreView;
import com.velvono.common.utils.BitmapToolkit;
import com.velvono.common.utils.ConfigHelper;
import com.velvono.common.utils.MLOG;
import com.velvono.common.utils.MultiTaskMng;
import com.velvono.common.umeng.UMengShareUtil;
import com.velvono.common.umeng.UMengSnsUtil;
import com.velvono.common.utils.Utils;

import java.io.File;
import java.io.FileInputStream;

public class PictureDetail extends AbsCPActivity implements View.OnClickListener {

   public static final String TAG = "PictureDetail";

   private ImageView mImage;
   private WallPaperInfo mWallPaperInfo;
   private int mIndex;
   /**
    * This field is static and shared by every instance, so it must be set before launch. A later
    * viewActivity call replaces the list for any screen still open.
    */
   private static WallPapersActivity.WallPapersInfo mWallPapersInfo;
   /**
    * This is a static flag read only in onCreate; when it is set, the whole button bar is hidden.
    */
   public static boolean isSimple = false;
   private View btnGif;

   public static void viewActivity(Context context, WallPapersActivity.WallPapersInfo wallPapersInfo, int index) {
      mWallPapersInfo = wallPapersInfo;
      Intent i = new Intent(context, PictureDetail.class);
      i.putExtra("index", index);
      context.startActivity(i);
   }

   public static void viewActivityInUrls(Context context, String dir, String key, String des, String[] urls, int index) {
      // The urls are wrapped into a new list object and then passed to viewActivity, which stores
      // it again.
      mWallPapersInfo = new WallPapersActivity.WallPapersInfo(dir, key, des, urls);
      viewActivity(context, mWallPapersInfo, index);
   }

   public void releaseBitmap() {
      mWallPaperInfo.releaseBmp();
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.picture_detail);
      getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

      mIndex = getIntent().getIntExtra("index", 0);

      // The CP display runs only when the list holds more than one picture.
      if (mWallPapersInfo != null && mWallPapersInfo.mWallpapers != null && mWallPapersInfo.mWallpapers.size() > 1) {
         mCPADmgr.showCP();
      }

      mImage = (ImageView) findViewById(R.id.image_picture);

      btnGif = findViewById(R.id.btn_view_gif);
      btnGif.setOnClickListener(this);

      findViewById(R.id.btn_share).setOnClickListener(this);
      findViewById(R.id.btn_view_big).setOnClickListener(this);
      findViewById(R.id.btn_wallpaper).setOnClickListener(this);

      findViewById(R.id.btn_right).setOnClickListener(this);
      findViewById(R.id.btn_left).setOnClickListener(this);

      showPicture();

      if (isSimple) {
         findViewById(R.id.btns).setVisibility(View.GONE);
      }

   }

   @Override
   protected void finalize() throws Throwable {
      super.finalize();
      MLOG.d(TAG, "finalize called");
   }

   private void setImageBmp(Bitmap bmp) {
      if (bmp != null) {
         int width = Utils.getDisplayRect(mThis).width();
         // The height keeps the aspect ratio at full screen width. With width 1080 and a 500x750
         // bitmap, the height is 750*1080/500 = 1620. Multiplying before dividing avoids
         // truncating the ratio to zero.
         int height = bmp.getHeight() * width / bmp.getWidth();
         LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, height);
         mImage.setLayoutParams(lp);
         mImage.setScaleType(ImageView.ScaleType.FIT_XY);
         mImage.setImageBitmap(bmp);
      }
   }

   private boolean showLocalPicture() {
      // The method returns false only when a current picture exists but its file is not local.
      // With no list and no previous picture, it returns true and nothing is shown.
      boolean shown = true;
      if (mWallPaperInfo != null) {
         mImage.setImageBitmap(null);
         mWallPaperInfo.releaseBmp();
      }
      // When the list is null or empty, the previous mWallPaperInfo is kept even though its bitmap
      // was just released.
      if (mWallPapersInfo != null && mWallPapersInfo.mWallpapers != null && mWallPapersInfo.mWallpapers.size() > 0) {
         findViewById(R.id.btn_left).setEnabled(true);
         findViewById(R.id.btn_right).setEnabled(true);
         // clamp
         if (mIndex <= 0) {
            mIndex = 0;
         }

         if (mIndex >= mWallPapersInfo.mWallpapers.size()) {
            mIndex = mWallPapersInfo.mWallpapers.size() - 1;
         }

         // get picture
         mWallPaperInfo = mWallPapersInfo.get(mIndex);
      }

      if (mWallPaperInfo != null) {

         String title = "评论";
         // An empty title falls back to "评论" for the comment preview.
         if (mWallPaperInfo.title.length() > 0) {
            title = mWallPaperInfo.title;
         }
         if (UMengShareUtil.isEnableSNS(mThis)) {
            UMCommentPreView.SHOW(mThis, mWallPaperInfo.url, title);
         } else {
            UMCommentPreView.HIDE(mThis);
         }

         ImageView imageFlag = (ImageView) findViewById(R.id.image_flag);
         if (mWallPaperInfo.isExist()) {
            setImageBmp(mWallPaperInfo.getBitmap(mThis));
            imageFlag.setVisibility(View.GONE);
            // The GIF button is shown only for a local picture whose url contains ".gif";
            // showPicture hides it first on every navigation.
            Utils.setVisible(btnGif, mWallPaperInfo.url.contains(".gif"));
         } else {
            imageFlag.setVisibility(View.VISIBLE);
            imageFlag.setImageResource(R.drawable.mandi_icon_down);
            shown = false;
         }
      }
      return shown;
   }

   private void showPicture() {
      Utils.setVisible(btnGif, false);
      boolean shown = showLocalPicture();
      // A false result is only possible when mWallPaperInfo is non-null, so requestedInfo.url
      // below is always set.
      if (shown == false) {

         // means picture isn't downloaded, download it
         final WallPaperInfo requestedInfo = mWallPaperInfo;
         MultiTaskMng.execute(new MultiTaskMng.IdentityTask(requestedInfo.url) {

            @Override
            public void run() {
               requestedInfo.getThumbBitmap(mThis);
               mThis.runOnUiThread(new Runnable() {

                  @Override
                  public void run() {
                     showLocalPicture();
                  }
               });
            }
         });
      }
   }

   GifView gifView;
   @Override
   protected void onResume() {
      super.onResume();
      // A GIF view left over from the dialog opened by the GIF button is destroyed when this
      // screen resumes.
      if (gifView != null) {
         gifView.destroy();
      }
   }

   @Override
   public void onClick(View v) {
      // Every button, including navigation, does nothing while no picture has been chosen.
      if (mWallPaperInfo != null) {
         WallPaperInfo winfo = mWallPaperInfo;
         BitmapToolkit bt = winfo.getBitmapToolkit();
         if (v.getId() == R.id.btn_share) {
            if (bt.isExist() == false) {
               Utils.ToastShow(mThis, "图片未下载完成");
            } else {
               byte[] image = bt.loadBytesNetOrLocal();
               UMengSnsUtil.init(mThis).share(image, mWallPaperInfo.title + ConfigHelper.getShareTxt(mThis));
            }
         } else if (v.getId() == R.id.btn_view_big) {
            if (bt.isExist() == false) {
               Utils.ToastShow(mThis, "图片未下载完成");
            } else {
               BitmapToolkit.fileScan(mThis, bt.getAbsolutePath());
               viewPicFromAlbum(mThis, bt.getAbsolutePath());
            }
         } else if (v.getId() == R.id.btn_view_gif) {
            // The GIF view gets the same screen-width, aspect-kept size that setImageBmp computes,
            // taken from the decoded bitmap. It is fed the raw file bytes.
            gifView = new GifView(mThis);
            int width = Utils.getDisplayRect(mThis).width();
            Bitmap bmp = mWallPaperInfo.getBitmap(mThis);
            int height = bmp.getHeight() * width / bmp.getWidth();
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, height);
            gifView.setLayoutParams(lp);
            byte[] gifData = bt.getBytesFromFile();
            gifView.setGifImage(gifData);

            LinearLayout gifLayout = new LinearLayout(mThis);
            LinearLayout.LayoutParams gifLayoutParams = new LinearLayout.LayoutParams(width, height);
            gifLayout.setLayoutParams(gifLayoutParams);
            gifLayout.setGravity(Gravity.CENTER);
            gifLayout.addView(gifView);
            // The custom view is handed over through a static setter before the dialog activity is
            // started to show it.
            CustomDialogActivity.setCustonView(gifLayout);
            CustomDialogActivity.viewActivity(mThis, CustomDialogActivity.class);
         }

         // 上一个
         if (v.getId() == R.id.btn_left) {
            // The index may go out of range here; showPicture clamps it back through
            // showLocalPicture.
            mIndex--;
            showPicture();
         }
         // 下一个
         if (v.getId() == R.id.btn_right) {
            mIndex++;
            showPicture();
         }
         // 设置为壁纸
         if (v.getId() == R.id.btn_wallpaper) {
            if (bt.isExist() == false) {
               Utils.ToastShow(mThis, "图片未下载完成");
            } else {
               FileInputStream fis = null;
               try {
                  fis = new FileInputStream(new File(bt.getAbsolutePath()));
                  // The stream is closed here and again in the finally block; the second close
                  // goes into an empty catch. Any failure shows a toast.
                  mThis.setWallpaper(fis);
                  fis.close();
                  Utils.ToastShow(mThis, "壁纸设置成功");
               } catch (Exception e) {
                  Utils.ToastShow(mThis, "壁纸设置失败");
               } finally {
                  if (fis != null) {
                     try {
                        fis.close();
                     } catch (Exception e2) {
                     }
                  }
               }
            }
         }
      }

   }

   public static void viewPicFromAlbum(Activity activity, String loadpath) {
      Intent intent = new Intent(Intent.ACTION_VIEW);
      intent.addCategory(Intent.CATEGORY_DEFAULT);
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      Uri uri = Uri.fromFile(new File(loadpath));
      intent.setDataAndType(uri, "image/*");
      activity.startActivity(intent);
   }

   @Override
   protected void onDestroy() {
      // The bitmap is freed only when a picture was ever chosen.
      if (mWallPaperInfo != null) {
         mWallPaperInfo.releaseBmp();
      }
      super.onDestroy();
   }
}
