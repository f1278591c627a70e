/*
 * Shows an about screen with the installed version name, a link to the user agreement, a hint
 * toast, and a manual update check. Tapping update starts checkUpdate, which fetches the update
 * JSON on a worker thread, parses the student entry with Gson and hands it back to the UI thread.
 * checkForUpdata compares that entry's version code with the installed one and shows either an
 * update dialog or a "no update" toast. The dialog lives in a field and is built once, so repeat
 * checks reuse it. Every failure path ends in the same network-error toast.
 */
package com.melrora.app.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Toast;

import com.blankj.utilcode.util.ToastUtils;
import com.eduhdsdk.message.RoomClient;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.melrora.app.R;
import com.melrora.app.base.BaseActivity;
import com.melrora.app.bean.UpdateBean;
import com.melrora.app.databinding.ActivityAboutweBinding;
import com.melrora.app.net.HttpUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class AboutWeActivity extends BaseActivity<ActivityAboutweBinding> {

    /**
     * Created on the first newer-version result and reused afterwards, so a later check shows the
     * dialog exactly as first built, with its first message and buttons.
     */
    private AlertDialog updateDialog;

    /**
     * Set true when a newer version is found, and set back to false when the user picks the
     * negative button of a non-forced update.
     */
    boolean isupdate = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aboutwe);

        initView();
        initEvent();
        showContentView();

    }

    private void initView() {

        try {
            // If the package lookup fails, the label keeps whatever text the layout gave it.
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            String versionName = packageInfo.versionName;
            bindingView.tvVersion.setText("示例课堂Android版"+versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }


    }

    private void initEvent() {

        bindingView.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        bindingView.tvXieyi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TermActivity.startActivity(AboutWeActivity.this, HttpUtil.GuDingUrl.agreement, "用户协议");
            }
        });

        bindingView.tvWeixingongzhonghao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.showLong("请打开微信，搜索示例课堂");
            }
        });

        bindingView.tvUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkUpdate();
            }
        });

    }

    private void checkUpdate() {
        // The request runs on its own thread because Android rejects network I/O on the main
        // thread. Every result is posted back with runOnUiThread, since toasts and dialogs must be
        // touched from the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {

                HttpURLConnection connection = null;
                BufferedReader reader = null;
                try {
                    URL url = new URL(HttpUtil.MelroRa.update);
                    connection = (HttpURLConnection) url.openConnection();
                    connection.setRequestMethod("GET");
                    // Connect and read each wait up to 8000 ms; a timeout throws and ends in the
                    // generic failure toast.
                    connection.setConnectTimeout(8000);
                    connection.setReadTimeout(8000);
                    //获取输入流
                    InputStream in = connection.getInputStream();
                    //对获取到的输入流进行读取
                    reader = new BufferedReader(new InputStreamReader(in));
                    StringBuilder response = new StringBuilder();
                    // Any status other than 200 gets the same toast as a thrown exception, so the
                    // user cannot tell the cases apart.
                    if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        String line;
                        // Lines are joined without separators, which loses the line breaks but
                        // leaves valid JSON intact.
                        while ((line = reader.readLine()) != null) {
                            response.append(line);
                        }
                        String jsonData = response.toString();
                        Gson gson = new Gson();
                        // Expects an android.student object in the JSON. Malformed JSON, or a null
                        // android or student object, throws here and is reported as a network
                        // failure.
                        final UpdateBean.AndroidBean.StudentBean studentBean = gson.fromJson(jsonData, UpdateBean.class).getAndroid().getStudent();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                checkForUpdata(AboutWeActivity.this, studentBean);
                            }
                        });

                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(AboutWeActivity.this, "网络连接失败,请检查网络", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                } catch (JsonSyntaxException e) {
                    // Malformed JSON gets the same toast as any other failure; this catch must stay
                    // ahead of the Exception catch.
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(AboutWeActivity.this, "网络连接失败,请检查网络", Toast.LENGTH_SHORT).show();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(AboutWeActivity.this, "网络连接失败,请检查网络", Toast.LENGTH_SHORT).show();
                        }
                    });
                } finally {
                    // Runs on success and failure alike, so the stream is closed and the
                    // connection released in every case.
                    if (reader != null) {
                        try {
                            reader.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        }).start();
    }


    /**
     * Must run on the UI thread, since it builds and shows a dialog; checkUpdate calls it through
     * runOnUiThread.
     */
    public void checkForUpdata(final Activity activity, final UpdateBean.AndroidBean.StudentBean updatebean) {

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(getString(R.string.update_dialog_title));

        // Stays 0 if the package lookup fails, so any positive remote code then counts as newer.
        int versioncode = 0;
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            versioncode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }


        // Compares integer version codes, not names. For example, remote 12 against installed 11
        // shows the dialog, while 11 against 11 shows the "no update" toast.
        if (updatebean.getVersion_code() > versioncode) {
            isupdate = true;
            String mes = "";
            // A forced update gets no negative button, and the dialog cannot be cancelled, so "更新"
            // is the only way out.
            if (updatebean.isForce()) { //如果强制更新
                mes = getString(R.string.find_new_version_fouce);
            } else {
                mes = getString(R.string.find_new_version);
                builder.setNegativeButton(getString(R.string.update_dialog_negative_button), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        isupdate = false;
                        dialog.dismiss();
                    }
                });
            }
            builder.setMessage(mes);
            builder.setPositiveButton("更新", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The download is handed to RoomClient with the URL from the parsed entry, and
                    // the dialog closes right after the download starts.
                    RoomClient.getInstance().downLoadAppFromMelroRa(activity, updatebean.getDownload());
                    dialog.dismiss();
                }
            });
            if (updateDialog == null) {
                updateDialog = builder.create();
                updateDialog.setCancelable(false);
                updateDialog.setCanceledOnTouchOutside(false);
            }
            // Keeps repeated taps from showing the dialog twice, and shows none once the screen is
            // finishing or destroyed, as its window is gone by the time the answer arrives.
            if (updateDialog != null && !updateDialog.isShowing() && !activity.isFinishing() && !activity.isDestroyed()) {
                updateDialog.show();
            }
        } else {
            ToastUtils.showShort("暂无可用更新");
        }
    }
}
