/*
 * Downloads a URL into a local file on a shared fixed-size thread pool, with pause, resume and
 * cancel. start builds a Handler on the calling thread and submits download to the executor; the
 * worker posts status codes to that Handler, which turns each into one DownloadListener callback.
 * Resuming reads the local file length and the server length, seeks the file and sends a header
 * whose value holds that byte span. Pause and cancel are volatile flags the worker checks after
 * each chunk, and setPaused(false) starts a new worker. setListener must be called before start,
 * because the Handler calls the listener without a null check.
 */
package com.welnovo.lib;

import android.os.Handler;
import android.os.Message;

import com.solrolor.lib.bean.GetVerificationCodeRequest;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.io.Serializable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;

import unnamed.UpdateChecker;

public class DownloadTask implements Serializable {
	/**
	 * Shared by every task: up to five downloads run at once and later ones queue.
	 */
	private static ExecutorService executor = Executors.newFixedThreadPool(5);
	private volatile boolean paused = false;
	private String url;
	private String filePath;
	private volatile boolean cancelled = false;
	private int taskId;
	private DownloadListener listener;
	private boolean reportEveryByte;

	public DownloadTask(int taskId, String url, String filePath) {
		this.taskId = taskId;
		this.url = url;
		this.filePath = filePath;
	}

	public DownloadTask(int taskId, String url, String filePath,
			boolean reportEveryByte) {
		this.taskId = taskId;
		this.url = url;
		this.filePath = filePath;
		this.reportEveryByte = reportEveryByte;
	}

	/**
	 * 指定下载线程池大小
	 */
	public static void setPoolSize(int poolSize) {
		// Work already submitted to the old pool still runs to the end after shutdown; only later
		// start calls use the new pool.
		DownloadTask.executor.shutdown();
		DownloadTask.executor = Executors.newFixedThreadPool(poolSize);
	}

	/**
	 * Codes sent from the worker thread to the Handler built in start, whose switch maps each code
	 * to one listener method.
	 */
	private static final int MSG_START = 1;
	private static final int MSG_PROGRESS = 2;
	private static final int MSG_PAUSED = 3;
	private static final int MSG_CANCEL = 4;
	private static final int MSG_FAILED = 5;
	private static final int MSG_COMPLETED = 6;
	private static final int MSG_RESUME = 7;

	/**
	 * Runs on an executor thread. It opens the file, probes the server length, seeks to the resume
	 * offset if any, reports start or resume, then streams the body in 50 KB chunks. It stops on
	 * pause, cancel, end of stream, or any exception, and an exception is reported as MSG_FAILED.
	 */
	private void download(final boolean isResume, final Handler handler) {
		try {
			RandomAccessFile savedFile = new RandomAccessFile(filePath, GetVerificationCodeRequest.transformValue(""));
			DefaultHttpClient client = new DefaultHttpClient();
			client.setParams(createHttpParams());

			HttpGet httpGet = new HttpGet(url);
			long posByte = getLocalLength();// 断点处下载位置
			long maxByte = getRemoteLength();// 文件总长度
			// The probe returns -1 on an exception, a status outside 200 to 300, or an unknown
			// content length, so the task fails before any data is written.
			if (maxByte == -1) {
				savedFile.close();
				handler.sendEmptyMessage(MSG_FAILED);
				return;
			}
			// Resumes only a partial file. Example: local 400 bytes, remote 1000 gives a seek to
			// 400 and a header value spanning 400 to 1000. A missing or empty file (-1) or a file
			// already at full length is written from offset 0 with no extra header.
			if (posByte > -1 && posByte < maxByte) {
				savedFile.seek(posByte);
				httpGet.addHeader(UpdateChecker.decode(""), new StringBuilder().insert(0, GetVerificationCodeRequest.transformValue("")).append(posByte)
						.append(UpdateChecker.decode("")).append(maxByte).toString());
			}

			Message msg = Message.obtain();
			msg.what = isResume ? MSG_RESUME : MSG_START;
			// A resume reports the offset already on disk and a fresh start reports the total
			// length; the Handler reads either one back with Long.parseLong(toString()).
			msg.obj = isResume ? posByte : maxByte;
			handler.sendMessage(msg);
			HttpResponse resp = client.execute(httpGet);
			int code = resp.getStatusLine().getStatusCode();
			// Statuses from 200 to 300 inclusive count as success.
			if (code >= 200 && code <= 300) {
				InputStream is = resp.getEntity().getContent();
				byte[] buffer = new byte[1024 * 50];
				int len = 0;
				while (-1 != (len = is.read(buffer))) {
					savedFile.write(buffer, 0, len);
					posByte += len;
					if (reportEveryByte) {
						Message m = Message.obtain();
						m.what = MSG_PROGRESS;
						// Example: 512000 of 1024000 bytes gives 50.
						m.obj = (int) (((float) posByte / (float) maxByte) * 100);
						handler.sendMessage(m);
					} else {
						// Throttled mode posts only when the whole percentage is a multiple of 10.
						// Several chunks in the same step can each post it, for example 30 again
						// for every chunk while progress is between 30.0 and 30.99.
						int progress = (int) (((float) posByte / (float) maxByte) * 100);
						if ((progress % 10) == 0) {
							Message m = Message.obtain();
							m.what = MSG_PROGRESS;
							m.obj = progress;
							handler.sendMessage(m);
						}
					}
					// Both flags are checked only after a chunk is written and reported, so they
					// take effect up to 50 KB later. A pause breaks out of the loop so the shared
					// close below runs and the partial file stays for a resume.
					if (paused) {
						handler.sendEmptyMessage(MSG_PAUSED);
						break;
					}
					// A cancel closes and deletes the file, then returns before the completion
					// path, so only MSG_CANCEL is sent.
					if (cancelled) {
						savedFile.close();
						client.getConnectionManager().shutdown();
						// Delete the downloaded file.
						File file = new File(filePath);
						file.delete();
						handler.sendEmptyMessage(MSG_CANCEL);
						return;
					}
				}// while
				savedFile.close();
				client.getConnectionManager().shutdown();
				// After a pause the close path still runs, but completion is reported only when
				// the stream ended.
				if (!paused) {
					handler.sendEmptyMessage(MSG_COMPLETED);
				}
			}// if
		} catch (Exception e) {
			handler.sendEmptyMessage(MSG_FAILED);
		}
	}

	public static void shutdownExecutor() {
		if (executor != null) {
			executor.shutdownNow();
		}
	}

	/**
	 * 创建 HttpParams 以用来设置 HTTP 参数
	 */
	private static HttpParams createHttpParams() {
		// Used by both the probe and the download request: 4000 ms to get a connection from the
		// manager and 4000 ms to open the socket.
		HttpParams params = new BasicHttpParams();
		HttpProtocolParams.setContentCharset(params, "");
		HttpProtocolParams.setUseExpectContinue(params, true);
		HttpProtocolParams.setUserAgent(params, GetVerificationCodeRequest.transformValue(""));
		ConnManagerParams.setTimeout(params, 4000);
		HttpConnectionParams.setConnectionTimeout(params, 4000);
		return params;
	}

	/**
	 * Returns this so it can be chained before start.
	 */
	public DownloadTask setListener(DownloadListener listener) {
		this.listener = listener;
		return this;
	}

	/**
	 * After a pause the worker loop has already exited, so the file is deleted here directly;
	 * while running, the worker deletes it at the next chunk boundary.
	 */
	public synchronized void cancel() {
		cancelled = true;

		// If the download is paused then delete the downloaded file now.
		if (paused) {
			new File(filePath).delete();
		}
	}

	/**
	 * Unpausing starts a new worker at once with isResume true, which carries on from the length
	 * already on disk. The return value is the new flag.
	 */
	public synchronized boolean setPaused(boolean isPaused) {
		if (isPaused) {
			paused = true;
		} else {
			paused = false;
			this.start(true);
		}
		return paused;
	}

	public String getFilePath() {
		return this.filePath;
	}

	/**
	 * The Handler binds to the calling thread, so callbacks run there and that thread needs a
	 * Looper. isResume only picks MSG_RESUME or MSG_START; both paths continue an existing partial
	 * file.
	 */
	public void start(final boolean isResume) {
		final Handler handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case MSG_START:
					listener.onStart(taskId,
							Long.parseLong(msg.obj.toString()));
					break;
				case MSG_RESUME:
					listener.onResume(taskId,
							Long.parseLong(msg.obj.toString()));
					break;
				case MSG_FAILED:
					listener.onFailed(taskId);
					break;
				case MSG_PROGRESS:
					listener.onProgress(taskId,
							Integer.parseInt(msg.obj.toString()));
					break;
				case MSG_PAUSED:
					listener.onPaused(taskId);
					break;
				case MSG_COMPLETED:
					listener.onCompleted(taskId);
					break;
				case MSG_CANCEL:
					listener.onCancelled(taskId);
					break;
				}
			}
		};

		executor.execute(new Runnable() {
			@Override
			public void run() {
				download(isResume, handler);
			}
		});
	}

	/**
	 * An empty file counts as absent, so the result is either -1 or a positive size.
	 */
	public synchronized long getLocalLength() {
		File file = new File(filePath);
		long localLength = file.exists() ? file.length() : -1;
		if (localLength <= 0) {
			localLength = -1;
		}
		return localLength;
	}

	/**
	 * Sends a full GET only to read the reported entity length, then shuts the client down without
	 * reading the body.
	 */
	public long getRemoteLength() {
		long serverLength = -1;
		try {
			DefaultHttpClient client = new DefaultHttpClient();
			client.setParams(createHttpParams());
			HttpGet httpGet = new HttpGet(url);
			HttpResponse resp = client.execute(httpGet);
			int code = resp.getStatusLine().getStatusCode();
			if (code >= 200 && code <= 300) {
				serverLength = resp.getEntity().getContentLength();
			}
			client.getConnectionManager().shutdown();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return serverLength;
	}

	/**
	 * Every callback runs on the thread that called start. onResume receives the byte offset
	 * already on disk.
	 */
	public interface DownloadListener {
		void onStart(int taskId, long fileSize);

		void onResume(int taskId, long remainSize);

		void onFailed(int taskId);

		void onPaused(int taskId);

		void onCancelled(int taskId);

		void onProgress(int taskId, int progress);

		void onCompleted(int taskId);
	}
}
