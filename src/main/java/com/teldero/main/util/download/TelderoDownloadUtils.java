/*
 * Downloads an APK over HTTP with xUtils into the app cache directory, shows its progress in a
 * custom notification, and on success launches the system package installer for the saved file.
 * downloadAPK is the entry point. It runs initNotify first, because the download callbacks use the
 * notification and NotificationManager that initNotify creates, and then it starts the request.
 * installApk builds the install intent, choosing a FileProvider content URI on Android N and later
 * and a file URI before that. DownloadChangeObserver is a separate path: when the system download
 * tables change, it reads byte counts from the system DownloadManager and turns them into a dialog
 * percent.
 */
package com.teldero.main.util.download;

import android.app.DownloadManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.content.FileProvider;
import android.widget.RemoteViews;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bf.get.future.R;
import com.teldero.main.common.TelderoLogger;
import com.teldero.main.common.TelderoTools;

import java.io.File;

import org.xutils.common.Callback;
import org.xutils.ex.HttpException;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class TelderoDownloadUtils {
	private Context mContext;
	private NotificationManager manager = null;
	/**
	 * Preference key under which a system DownloadManager id is stored; TelderoInstallApkBroadcast
	 * reads it back to match completion broadcasts and to find the finished file.
	 */
	public final static String DOWNLOAD_ID = "bs_download_id";
	public final static Uri CONTENT_URI = Uri.parse("content://downloads/my_downloads");
	/**
	 * The same id is passed to every notify and cancel call, so progress updates replace a single
	 * notification, and success, error or cancel all remove it.
	 */
	private final static int NOTIFICATION_ID = 18;
	public static DownloadChangeObserver downloadObserver;

	private String TAG = "DownloadUtils";
	private String mApkPath = Environment.getExternalStorageDirectory() + "/Download/boshang.apk";

	public TelderoDownloadUtils(Context context) {
		this.mContext = context;
	}

	private Notification notification = null;
	private MaterialDialog materialDialog;
	private DownloadManager downloadManager;

	/**
	 * Builds the notification, with the progress layout as its content view, and fetches the
	 * NotificationManager; both stay null until this runs, and the download callbacks dereference
	 * them.
	 */
	private void initNotify() {
		notification = new Notification(R.mipmap.teldero_logo, "下载提醒", System.currentTimeMillis());
		notification.contentView = new RemoteViews(this.mContext.getPackageName(), R.layout.teldero_layout_down_progress);
		manager = (NotificationManager) this.mContext.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	private void downLoadApk(String downLoadAddress) {
		// Each call gets a fresh file name prefixed with the current milliseconds, so repeated
		// downloads don't write over an earlier APK in the cache directory.
		String target = mContext.getCacheDir().getAbsolutePath() + File.separator + System.currentTimeMillis() + "teldero.apk";
		RequestParams params = new RequestParams(downLoadAddress);

		params.setSaveFilePath(target);
		params.setAutoResume(true);
		params.setCancelFast(true);

		x.http().get(params, new Callback.ProgressCallback<File>() {
			@Override
			public void onSuccess(File result) {
				TelderoLogger.i(TAG, "下载完成");
				// Removes the progress notification before handing the saved file to the
				// installer.
				manager.cancel(NOTIFICATION_ID);
				installApk(mContext, result);
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				manager.cancel(NOTIFICATION_ID);
				TelderoLogger.i(TAG, "下载错误");
				if (ex instanceof HttpException) { // 网络错误
					HttpException httpEx = (HttpException) ex;
					int responseCode = httpEx.getCode();
					String responseMsg = httpEx.getMessage();
					String errorResult = httpEx.getResult();
				}
			}

			@Override
			public void onCancelled(CancelledException cex) {
				manager.cancel(NOTIFICATION_ID);
				TelderoTools.showToast(mContext, "取消");
			}

			@Override
			public void onFinished() {

			}

			@Override
			public void onWaiting() {

			}

			@Override
			public void onStarted() {

			}

			@Override
			public void onLoading(long total, long current, boolean isDownloading) {
				// The bar takes the raw byte counts as max and progress, while the text and the
				// dialog use a percent: current over total in float, times 100, cut to int, so 512
				// of 2048 bytes gives 25.
				notification.contentView.setProgressBar(R.id.prg_bar, (int) total, (int) current, false);
				notification.contentView.setTextViewText(R.id.tv_prog, "下载进度   " + ((int) (((float) current / total) * 100)) + "%");
				manager.notify(NOTIFICATION_ID, notification);

				if (materialDialog != null) {
					materialDialog.setProgress(((int) (((float) current / total) * 100)));
					if (((int) (((float) current / total) * 100)) == 100) {
						// The dialog closes only when the cut percent reaches exactly 100.
						materialDialog.dismiss();
					}
				}
			}
		});
	}

	public void installApk(Context context, File apkFile) {
		Intent install = new Intent(Intent.ACTION_VIEW);
		// NEW_TASK lets the installer start from a context that isn't an Activity.
		install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		Uri apkUri;
		// From Android N a file URI can't be handed to another app, so the file is shared through
		// the FileProvider authority with a read grant; earlier versions take the plain file URI.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			apkUri = FileProvider.getUriForFile(context, "com.bf.get.future", apkFile);
			install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			install.setDataAndType(apkUri, "application/vnd.android.package-archive");
		} else {
			install.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
		}
		context.startActivity(install);
	}

	/**
	 * Looks up the system download row for lastDownloadId on each change and turns its byte counts
	 * into a rounded percent for the dialog.
	 */
	class DownloadChangeObserver extends ContentObserver {

		public DownloadChangeObserver(Handler handler) {
			super(handler);
		}

		@Override
		public void onChange(boolean selfChange) {
			DownloadManager.Query query = new DownloadManager.Query();
			query.setFilterById(lastDownloadId);
			DownloadManager downloadManager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
			Cursor c = downloadManager.query(query);
			if (c != null && c.moveToFirst()) {
				int columnTotalSize = c.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES);
				int columnDownloadSize = c.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR);
				int totalSize = c.getInt(columnTotalSize);
				int downSize = c.getInt(columnDownloadSize);
				float per = ((float) downSize / totalSize);
				// Rounded rather than cut: 301 of 1200 bytes is 0.2508, giving 25, and 1199 of
				// 1200 gives 100, which already closes the dialog.
				int progress = Math.round(per * 100);

				if (materialDialog != null) {
					materialDialog.setProgress(progress);
					if (progress == 100) {
						materialDialog.dismiss();
					}
				}
			}
			// The cursor is closed whether or not a row was found.
			if (c != null) {
				c.close();
			}
		}

	}

	private long lastDownloadId = 0;

	/**
	 * Notification setup must come before the request starts, since progress callbacks use it.
	 */
	public void downloadAPK(String apkUrl, String apkName) {

		initNotify();
		downLoadApk(apkUrl);

	}
}
