/*
 * Keeps the chosen skin name in shared preferences and applies it through SkinCompatManager,
 * choosing the zip loader for names ending in zip and the SD-card loader otherwise. downloadSkin
 * fetches a skin file into the external skin directory, unzips zip skins into the internal skins
 * folder, then stores the name and calls loadSkin; an empty name or url clears the stored name
 * instead. For zip skins, loadSkin first reads config.json on a background task into the drawable
 * list and color object, which CustomZipLoader reads back through getDrawables and getColors. A
 * successful load sets AppConstant.IS_SKIN, switches the local theme to light and posts a
 * ThemeEvent.
 */
package com.pellavia.www.company.nanfeng.skin;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.gutils.GUtils;
import com.gutils.retrofit2.RetrofitCallback;
import com.pellavia.www.company.nanfeng.MyApplication;
import com.pellavia.www.company.nanfeng.api.ApiHelper;
import com.pellavia.www.company.nanfeng.api.RetrofitFileDownloadUtils;
import com.pellavia.www.company.nanfeng.constant.AppConstant;
import com.pellavia.www.company.nanfeng.event.ThemeEvent;
import com.pellavia.www.company.nanfeng.utils.ThemeUtils;
import com.pellavia.www.company.nanfeng.utils.zip.FileUtils;
import com.pellavia.www.company.nanfeng.utils.zip.ZipUtils;
import com.silencedut.taskscheduler.Task;
import com.silencedut.taskscheduler.TaskScheduler;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

import skin.support.SkinCompatManager;

public class SkinManager {

    private static SkinManager manager = null;
    /**
     * Filled from the drawable array in config.json; it is cleared and refilled on each zip load
     * and handed out directly by getDrawables.
     */
    private List<String> drawables = new ArrayList<>();
    /**
     * Color object from config.json; it stays null until a zip config parses, and it keeps the
     * last parsed object when a later load has no config file.
     */
    private JSONObject colors;

    private static final String TAG = "skin";
    private File skinDir;

    private static final String SKIN_NAME = "SKIN_NAME";
    private static final String JSON_FILE_NAME = "config.json";
    private SharedPreferences sp;
    /**
     * Target of the current download, held in a field because the callbacks read it later; each
     * new call to downloadSkin replaces it.
     */
    private File skinFile;

    private SkinManager() {
        // The external files directory named "skin" holds the downloaded skin files, and both
        // loaders resolve skin names against it.
        skinDir = MyApplication.getInstance().getExternalFilesDir(TAG);
        FileUtils.createOrExistsDir(skinDir);
        sp = GUtils.getSharedPreference(TAG);
    }

    public static SkinManager getInstance() {
        // Created on first use; the second check inside the lock stops a second instance when two
        // threads both pass the outer check.
        if (manager == null) {
            synchronized (SkinManager.class) {
                if (manager == null) {
                    manager = new SkinManager();
                }
            }
        }
        return manager;
    }

    public String getZipSkinDir() {
        // Every zip skin unpacks into this one internal folder, with config.json at its top and
        // the images folder beneath it.
        File internalDir = new File(MyApplication.getInstance().getFilesDir(), "skins");
        if (!internalDir.exists()) {
            internalDir.mkdirs();
        }
        return internalDir.getAbsolutePath();
    }

    /**
     * 同步加载
     */
    public synchronized void loadSkin(final boolean switchIcon) {

        final String skinName = getSkinName();
        GUtils.LogD(TAG, "当前皮肤名字是" + skinName);
        if (TextUtils.isEmpty(skinName)) {
            if (!ThemeUtils.syncTheme()) {
                SkinCompatManager.getInstance().restoreDefaultTheme();
            }

            AppConstant.IS_SKIN = false;
        } else {
            File dir = new File(skinDir, skinName);
            if (FileUtils.isFileExists(dir)) {
                // The suffix check is case-sensitive: "blue.zip" takes the zip path, while
                // "blue.skin" goes to the SD-card loader.
                if (skinName.endsWith("zip")) {
                    TaskScheduler.execute(new Task<Boolean>() {
                        @Override
                        public Boolean doInBackground() throws InterruptedException {
                            drawables.clear();
                            File skinJsonFile = new File(getZipSkinDir(), JSON_FILE_NAME);
                            if (skinJsonFile.exists()) {
                                String data = FileUtils.readFile2String(skinJsonFile);
                                try {
                                    // Parsing runs on the TaskScheduler worker, so the file read
                                    // and the JSON work stay off the calling thread.
                                    JSONObject jsonObject = new JSONObject(data);
                                    JSONArray jsonArray = jsonObject.getJSONArray(CustomZipLoader.KEY_TYPE_DRAWABLE);
                                    drawables.clear();
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        drawables.add(jsonArray.getString(i));
                                    }
                                    // getJSONObject throws when "color" is missing, after
                                    // drawables has already been refilled, so the list updates but
                                    // colors keeps its previous value.
                                    colors = jsonObject.getJSONObject(CustomZipLoader.KEY_TYPE_COLOR);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            // Always true, so the skin load below runs even when config.json is
                            // missing or malformed.
                            return true;
                        }

                        @Override
                        public void onSuccess(Boolean aBoolean) {
                            // Started from onSuccess, after the config has been read, so
                            // CustomZipLoader sees the new drawable list and colors once
                            // SkinCompatManager starts asking for resources.
                            SkinCompatManager.getInstance().loadSkin(skinName, new SkinCompatManager.SkinLoaderListener() {
                                                                         @Override
                                                                         public void onStart() {
                                                                         }

                                                                         @Override
                                                                         public void onSuccess() {
                                                                             AppConstant.IS_SKIN = true;
                                                                             // A skin forces the light local theme before
                                                                             // listeners are told through ThemeEvent.
                                                                             ThemeUtils.setLocalTheme(ThemeUtils.Themes.LIGHT);
                                                                             EventBus.getDefault().post(new ThemeEvent());
                                                                         }

                                                                         @Override
                                                                         public void onFailed(String message) {
                                                                             GUtils.LogE("Skin", "" + message);
                                                                         }
                                                                     }
                                    , CustomZipLoader.SKIN_LOADER_STRATEGY_ZIP
                            );
                        }
                    });
                } else {
                    // Non-zip skins need no config, so they load at once with the SD-card
                    // strategy.
                    SkinCompatManager.getInstance().loadSkin(skinName, new SkinCompatManager.SkinLoaderListener() {
                                                                 @Override
                                                                 public void onStart() {
                                                                 }

                                                                 @Override
                                                                 public void onSuccess() {
                                                                     AppConstant.IS_SKIN = true;
                                                                     ThemeUtils.setLocalTheme(ThemeUtils.Themes.LIGHT);
                                                                     EventBus.getDefault().post(new ThemeEvent());
                                                                 }

                                                                 @Override
                                                                 public void onFailed(String message) {
                                                                     GUtils.LogE("Skin", "" + message);
                                                                 }
                                                             }
                            , CustomSDCardLoader.SKIN_LOADER_STRATEGY_SDCARD
                    );
                }
            }
        }
    }

    public String getSkinDir() {
        return skinDir.getAbsolutePath();
    }

    public String getSkinName() {
        // Gives an empty string when no skin has been stored.
        return sp.getString(SKIN_NAME, "");
    }

    private void setSkinName(String skinName) {
        // apply() writes asynchronously, but the in-memory value that getSkinName reads changes at
        // once.
        sp.edit().putString(SKIN_NAME, skinName).apply();
    }

    public void downloadSkin(final boolean isSwitchIcon, final String skinName, String downloadUrl) {
        if(TextUtils.isEmpty(skinName) || TextUtils.isEmpty(downloadUrl)) {
            // A missing name or url clears the stored skin and reloads, which takes the empty-name
            // branch of loadSkin and restores the default look.
            sp.edit().remove(SKIN_NAME).apply();
            loadSkin(isSwitchIcon);
            return;
        }
        File targetFile = new File(skinDir, skinName);
        // Rejects names whose canonical path leaves skinDir, for example "../x.zip".
        if (!isInSkinDir(targetFile)) {
            GUtils.LogD(TAG, "invalid skin name " + skinName);
            return;
        }
        skinFile = targetFile;
        // If the stored name matches and its file already exists, nothing is downloaded; the
        // existing skin is just applied.
        if (TextUtils.equals(getSkinName(), skinName) && FileUtils.isFileExists(skinFile)) {
            loadSkin(isSwitchIcon);
            return;
        }
        // Any old file with that name is removed before the download writes into skinFile.
        FileUtils.createFileByDeleteOldFile(skinFile);

        RetrofitCallback callback = new RetrofitCallback<ResponseBody>() {

            @Override
            public void onSuccess(Call<ResponseBody> call, final Response<ResponseBody> response) {
                //从响应体获取数据
                if (response.isSuccessful()) {
                    TaskScheduler.execute(new Task<Boolean>() {
                        @Override
                        public Boolean doInBackground() throws InterruptedException {
                            // Written on the worker thread; progress and errors go to this
                            // callback's onLoading and onFailure, which only log.
                            boolean writtenToDisk = RetrofitFileDownloadUtils.writeResponseBodyToDisk(response.body(), skinFile.getPath(), new RetrofitFileDownloadUtils.IProgress() {
                                @Override
                                public void onProgress(int progress) {
                                    // Progress is reported as a value out of 100.
                                    onLoading(100, progress);
                                }

                                @Override
                                public void onDone() {

                                }

                                @Override
                                public void onError(String errorMessage) {
                                    onFailure(null, new IOException(errorMessage));
                                }
                            });

                            // The unzip runs whatever writtenToDisk says; an IOException from it
                            // is printed and doesn't change the result.
                            if (skinName.endsWith("zip")) {
                                File destDir = new File(getZipSkinDir());
                                try {
                                    ZipUtils.unzipFile(skinFile, destDir, new ZipUtils.IProgress() {
                                        @Override
                                        public void onProgress(int progress) {
                                            GUtils.LogD(TAG, "onProgress " + progress);
                                        }

                                        @Override
                                        public void onDone() {
                                            GUtils.LogD(TAG, "onDone");
                                        }

                                        @Override
                                        public void onError(String errorMessage) {

                                        }
                                    });
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                            GUtils.LogD(TAG, "file download was a success? " + writtenToDisk);

                            // Success depends only on the write, not on the unzip.
                            return writtenToDisk;
                        }

                        @Override
                        public void onSuccess(Boolean result) {
                            if (result) {
                                GUtils.LogD(TAG, "下载保存成功");
                                // The name is stored only once its file is written, so a failed
                                // download is tried again; reloading reads it and applies the file.
                                setSkinName(skinName);
                                loadSkin(isSwitchIcon);
                            } else {
                                onFailure(null, new IOException("下载失败"));
                            }
                        }
                    });
                } else {
                    // A response that isn't successful is only logged; no name is stored and no
                    // skin is loaded.
                    GUtils.LogD("server zip failed");
                }
            }

            @Override
            public void onLoading(long max, long progress) {
                super.onLoading(max, progress);
                GUtils.LogD(TAG, "progress=" + progress);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable error) {
                GUtils.LogD(TAG, error.getMessage());
            }

        };

        // Enqueued asynchronously, so this method returns before anything is written to disk.
        ApiHelper
                .getService()
                .downloadFileWithDynamicUrlAsync(downloadUrl)
                .enqueue(callback);

    }

    private boolean isInSkinDir(File file) {
        try {
            File base = skinDir != null ? skinDir : new File("");
            // The trailing separator stops a sibling such as "skin2" from passing as inside
            // "skin". A null skinDir falls back to the working directory, and any IOException
            // rejects the file.
            String basePath = base.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(basePath);
        } catch (IOException e) {
            return false;
        }
    }

    public List<String> getDrawables() {
        // The live list is returned, so its contents change whenever loadSkin clears and refills
        // it.
        return drawables;
    }

    public JSONObject getColors() {
        // May be null until a zip config with a "color" object has been parsed.
        return colors;
    }

}
