/*
 * Shows a non-cancellable dialog for naming a just-saved audio recording, where the user can
 * rename the file in the app's files directory, upload it and register it with the server, or
 * delete it. Callers chain getInstance().tag(activity).setPath(path, name), optionally
 * setTeacherUid and setTimeLong, then show. setPath must come before show, because show reads
 * name. One AudioFileSaveMessage is updated by setPath, renameFile, the upload and the buttons,
 * and every dismiss posts it on the default EventBus so the caller learns the final file and name
 * and whether it was kept or uploaded.
 */
package com.melrora.app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.ToastUtils;
import com.lzy.okgo.model.Response;
import com.melrora.app.R;
import com.melrora.app.messages.AudioFileSaveMessage;
import com.melrora.app.net.HttpUtil;
import com.melrora.app.net.OkGoUtils;
import com.melrora.app.net.StringRequestCallBack;
import com.melrora.app.utils.OSSUtil;
import com.melrora.app.utils.oss.UploadListener;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class AudioRecodeDialog {
	private Activity context;
	private static AudioRecodeDialog commonDialog;
	private static Dialog loadingDialog;
	private EditText et_name;
	private String oldfilePath = "";
	private String name = "";
	/**
	 * The one message object this instance reports through. Each step edits it in place, and
	 * dismiss posts the same object.
	 */
	AudioFileSaveMessage message = new AudioFileSaveMessage();
	/**
	 * currentfile and currentname follow the file through renames; name keeps the name passed to
	 * setPath.
	 */
	private File currentfile;
	private String currentname;
	private File newfile;
	private String teacher_uid = "";
	/**
	 * Sent to the server as sound_time; stays "" unless setTimeLong is called.
	 */
	private String time = "";

	private AudioRecodeDialog() {
	}

	/**
	 * A dismiss of a showing dialog, or a show on a finishing activity, sets commonDialog to null,
	 * so the next call builds a new instance with empty fields.
	 */
	public static AudioRecodeDialog getInstance() {
		if (commonDialog == null) {
			synchronized (new Object()) {
				if (commonDialog == null) {
					commonDialog = new AudioRecodeDialog();
				}
			}
		}
		return commonDialog;
	}

	/**
	 * The activity is used to build the dialog, to check that it is still alive, to resolve the
	 * files directory for renames and for the upload's progress dialog and request.
	 */
	public AudioRecodeDialog tag(Activity context) {
		this.context = context;
		return this;
	}

	/**
	 * Builds a fresh Dialog on every show. It ignores the back key and outside touches, so only
	 * the back, save and delete buttons close it.
	 */
	private void initProgressDialog(Context context) {

		LayoutInflater inflater = LayoutInflater.from(context);
		View v = inflater.inflate(R.layout.dialog_audio_save, null);// 得到加载view
		RelativeLayout layout = v.findViewById(R.id.dialog_view);// 加载布局
		et_name = layout.findViewById(R.id.et_name);
		AnimationUtils.loadAnimation(context, R.anim.dialog_common_load);// 加载动画
		loadingDialog = new Dialog(context, R.style.loading_dialog);
		loadingDialog.getWindow().setWindowAnimations(R.style.common_loading_dialog);// 设置加载动画
		loadingDialog.setCanceledOnTouchOutside(false);
		loadingDialog.setCancelable(false);
		loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));

		layout.findViewById(R.id.back).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View view) {

						// A rename already made before leaving is still reported, because the
						// message points at the renamed file. The save flag stays true from
						// setPath.
						if (currentfile != null) {
							message.setFile(currentfile);
							message.setCurrent_filename(currentfile.getName());
						}
						dismiss();
					}
				});

		layout.findViewById(R.id.save).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						if (TextUtils.isEmpty(et_name.getText().toString().trim())) {
							ToastUtils.showShort("文件名不能为空");
							return;
						}

						// Until a rename the recording's own name must be changed. currentname is
						// updated by renameFile, so after a rename whose upload failed, the same
						// name again retries the upload alone.
						if (et_name.getText().toString().trim()
								.equals(currentname) && currentname.equals(name)) {
							ToastUtils.showShort("请修改文件名");
							return;
						}

						// The rename runs only when the typed name differs from currentname. With
						// name "a" and "b" typed, files/a.aac becomes files/b.aac, currentname
						// becomes "b" and the upload starts. A failed rename shows a toast and
						// leaves the dialog open.
						if (!et_name.getText().toString().trim().equals(currentname)
								&& !reNameFile( currentname,et_name.getText()
								.toString().trim())) {
							ToastUtils.showShort("重命名失败");
						}else
						{//命名成功
							updateAudioData();
						}
					}
				});

		layout.findViewById(R.id.tv_delete).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View view) {

						// If the file exists but delete() returns false, nothing is shown and the
						// dialog stays open.
						if (currentfile.exists()) {
							if (currentfile.delete()) {
								ToastUtils.showShort("删除成功");
								message.setSave(false);
								message.setFile(null);
								message.setCurrent_filename("");
								dismiss();

							}
						}
						else {
							ToastUtils.showShort("文件不存在");
						}

					}
				});

	}

	/**
	 * Shows the shared progress dialog and uploads currentfile through OSSUtil. On success, the
	 * returned path is posted to homeworks_save with the current title, teacher uid and duration.
	 * A failed upload only hides the progress, so the user can press save again. A server error
	 * hides both dialogs and posts the message without the success flag.
	 */
	private void updateAudioData() {

		final CommonDialog progressDialog = CommonDialog.getInstance()
				.tag(context);
		progressDialog.setText("正在上传文件");
		progressDialog.show();
		message.setIsdelete(false);
		message.setFile(currentfile);
		message.setCurrent_filename(currentfile.getName());
		OSSUtil.getInstance().uploadHomework(currentfile.getAbsolutePath(), new UploadListener() {

			@Override
			public void uploadSucc(String path) {
				Map<String,String> params = new HashMap<>();
				params.put("title",currentname);
				params.put("teacher_uid",teacher_uid);
				params.put("type","1");
				params.put("url",path);
				params.put("sound_time",time);
				OkGoUtils
						.getinstance(context)
						.postNoDialog(HttpUtil.Student.homeworks_save,this, Object.class, params,
								new StringRequestCallBack() {
									@Override
									public void onSuccess(Object o, Response response) {
										super.onSuccess(o, response);
										progressDialog.dismiss();
										ToastUtils.showShort("上传成功");
										// dismiss posts the message, so the success flag is set
										// first.
										message.setUpdate_sucess(true);
										dismiss();
									}

									@Override
									public void onError(Response response, String errorMessage) {
										super.onError(response, errorMessage);
										progressDialog.dismiss();
										dismiss();
									}
								});
			}

			@Override
			public void uploadFail(String path) {
				ToastUtils.showShort("上传失败");
				progressDialog.dismiss();
			}

			@Override
			public void upLoading(long currentSize, long totalSize) {

			}
		});
	}

	/**
	 * Renames can only find the file when path is the files directory plus name plus ".aac", since
	 * renameFile rebuilds the old path from currentname.
	 */
	public AudioRecodeDialog setPath(String path, String name) {
		this.oldfilePath = path;
		this.name = name;
		this.currentname = this.name;
		currentfile = new File(oldfilePath);
		message.setIsdelete(false);
		message.setSave(true);
		message.setFile(currentfile);
		message.setCurrent_filename(name);
		return this;
	}

	public void show() {
		initProgressDialog(context);
		et_name.setText(name);

		// Puts the cursor after the last character of the name.
		et_name.setSelection(name.length());
		// The dialog is still built when the activity is finishing; it just isn't shown, and the
		// fields no longer hold it.
		if (loadingDialog != null && isLiving(context)) {
			loadingDialog.show();
		} else {
			loadingDialog = null;
			commonDialog = null;
		}
	}

	/**
	 * Returns false for null or for a finishing Activity. Any other Context counts as alive.
	 */
	private static boolean isLiving(Context activity) {
		if (activity == null) {
			return false;
		}

		if (activity instanceof Activity) {
			if (activity == null) {
				return false;
			}
			if (((Activity) activity).isFinishing()) {
				return false;
			}
		}
		return true;
	}

	/**
	 * 销毁加载框
	 */
	public void dismiss() {
		// Only a dismiss that finds the dialog showing resets the static fields and the context.
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
			loadingDialog = null;
			commonDialog = null;
			context = null;
		}

		// The message is posted on every call, even when nothing was showing.
		EventBus.getDefault().post(message);
	}

	public boolean isShowing() {
		if (loadingDialog != null) {
			return loadingDialog.isShowing();
		}

		return false;
	}


	/**
	 * Resolves both names against the app's files directory, so tag must have been called.
	 */
	public boolean reNameFile(String oldName,String newName) {
		return renameFile(context.getFilesDir().getAbsolutePath(), oldName, newName);
	}

	/**
	 * 文件重命名
	 *
	 * @param path
	 *            文件目录
	 * @param oldName
	 *            原文件名
	 * @param newName
	 *            新文件名
	 */
	public boolean renameFile(String path, String oldName, String newName) {
		// oldName is the existing file and newName the target, both with ".aac" added: "a","b"
		// moves files/a.aac to files/b.aac. Equal names, a missing source, an existing target or a
		// failed renameTo all return false.
		if (!oldName.equals(newName)) {// 新的文件名和以前文件名不同时,才有必要进行重命名
			File oldfile = new File(path + "/" + oldName + ".aac");
			this.newfile = new File(path + "/" + newName +".aac");
			if (!oldfile.exists()) {
				ToastUtils.showShort("源文件找不到");
				return false;// 源文件不存在
			} else {
				if (this.newfile.exists()) {
					ToastUtils.showShort("新文件已存在");
					return false;// 若在该目录下已经有一个文件和新文件名相同，则不允许重命名
				}
				else {
					// Use the renameTo() method that is available as part of the File object.
					boolean success = oldfile.renameTo(this.newfile);
					if (success) {
						// After a successful move, later renames and the upload work on the new
						// file.
						currentname = newName;
						currentfile = this.newfile;
						this.message.setFile(currentfile);
						this.message.setCurrent_filename(newName);
						return true; // 重命名
					} else {
						return false;
					}
				}
			}
		} else {
			ToastUtils.showShort("新文件名和旧文件名相同...");
			return false;// 若新文件名和以前文件名相同，则不进行重命名操作
		}
	}

	/**
	 * Sent as teacher_uid. A new instance starts with "", so this must be set again after each
	 * dismissal.
	 */
	public void setTeacherUid(String teacher_uid) {
		this.teacher_uid = teacher_uid;
	}

	public void setTimeLong(String total_minute) {
			this.time = total_minute;
	}
}
