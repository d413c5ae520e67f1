/*
 * startFetch asks ApiClient for a file of the given type on a background thread and posts the
 * response to responseHandler. On that handler's thread the response is checked and its path
 * resolved, and either an existing local copy is reported or an archive is downloaded with
 * DownloadTask, extracted into localPath and deleted. The caller's Handler gets what 1 with the
 * local path on success, or what 2 with an empty string on failure. handleResponse sets md5,
 * useMd5 and localPath, which isCached and unpackFile read later, so it must run before them.
 */
package com.com.wechat.special.lib;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.multiboxing.lib.utils.ArchiveUtils;
import com.welnovo.lib.DownloadTask;
import com.solrolor.lib.ApiClient;
import com.solrolor.lib.AppDirs;
import com.solrolor.lib.bean.GetWxOtherfileResponse;

import java.io.File;

import unnamed.Md5Utils;

public class OtherFileDownloader {
    private Context context;
	private Context appContext;
	private Handler resultHandler;
	
	private String key;
	private String label = "";
	private int fileType = 0;
	String localPath = "";
	String extra = "";
	String md5 = "";
	int useMd5 = 0;
	
	DownloadTask downloadTask;
	
	public OtherFileDownloader(Context context, Handler handler, String wxLabel, int type) {
        super();
        
        this.context = context;
        this.appContext = context;
    	key = wxLabel;
		fileType = type;
    	resultHandler = handler;
    }
    
    /**
     * Built without a Looper argument, so it binds to the looper of the thread that creates this
     * object and handleResponse runs there; creating one on a thread without a looper throws.
     */
    Handler responseHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // State 0 is success; any other state, including the -1 that startFetch sets for a
            // null response, is passed on as a failure.
            if(msg.what == 0) {
                if(msg.obj != null) {
                	GetWxOtherfileResponse response = (GetWxOtherfileResponse)msg.obj;
                	handleResponse(response);
                }
            } else {
                sendResult(2, "");
            }
        }
    };
    
	private void handleResponse(GetWxOtherfileResponse response) {
		if(response == null) {
			sendResult(2, "");
			return;
		}
		String url = response.getFurl();
		md5 = response.getMd5();
		useMd5 = response.getUsemd5();
		if(url == null || url.isEmpty()) {
			sendResult(2, "");
			return;
		}
		
		// localPath is the extraction target that isCached checks, while savePath is where the
		// downloaded archive lands; both come from key and fileType.
		localPath = AppDirs.getAppSubPathAlt(context, key, fileType);
		if(localPath.isEmpty()) {
			sendResult(2, "");
			return;
		}
		
		// When a valid copy exists, isCached has already sent what 1, so the method returns
		// without downloading.
		if(isCached()) {
			return;
		}
		
		final String savePath = AppDirs.getAppSubPath(context, key, fileType);
		if(savePath.isEmpty()) {
			sendResult(2, "");
			return;
		}
		
		File file = new File(savePath);
    	// Removes any archive left from an earlier attempt before the download writes to the same
    	// path.
    	if(file.exists()) {
    		file.delete();
    	}
    	
    	downloadTask = new DownloadTask(0, url, savePath, true);
		downloadTask.setListener(new DownloadTask.DownloadListener() {
			@Override
			public void onStart(int id, long size) {
			}
			
			@Override
			public void onProgress(int id, int percent) {
			}
			
			@Override
			public void onPaused(int id) {
			}
			
			@Override
			public void onCancelled(int id) {
			}

			@Override
			public void onResume(int id, long bytes) {
			}

			@Override
			public void onCompleted(int id) {
				// Only completion and failure do anything here, so the caller gets no progress or
				// cancel messages.
				unpackFile(savePath);
			}

			@Override
			public void onFailed(int id) {
				sendResult(2, "");
			}
		});
		downloadTask.start(false);
	}
	
	private void onSuccess(String path) {
		sendResult(1, path);
	}
	
	private void unpackFile(String savePath) {
		try {
			ArchiveUtils.extract(savePath, localPath);
			File file = new File(savePath);
			file.delete();
			// A true result means isCached has sent success; otherwise, as after any exception,
			// control falls through to the failure message.
			if(isCached()) {
				return;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		sendResult(2, "");
	}
	
	/**
	 * True when localPath exists and useMd5 is 1, or useMd5 is 0 and the file's MD5 matches the
	 * response md5 ignoring case (for example "ABC" matches "abc"); for other useMd5 values or a
	 * mismatch the file is deleted and false returned.
	 */
	private boolean isCached() {
		File file = new File(localPath);
        try {
        	if(file.exists()) {
        		if(useMd5 == 0) {
        			String oldMd5 = Md5Utils.md5(file);
        			if(oldMd5.toLowerCase().equals(md5.toLowerCase())) {
        				onSuccess(localPath);
        				return true;
        			}
        		} else if(useMd5 == 1) {
        			onSuccess(localPath);
            		return true;
        		}
        		file.delete();
        	}
		} catch (Exception e) {
			e.printStackTrace();
		}
        return false;
	}
	
	/**
	 * Stops only a running DownloadTask; a fetch thread already started still posts its response.
	 */
	public void cancel() {
		try {
			if(downloadTask != null) {
				downloadTask.cancel();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void sendResult(final int what, final Object obj) {
		// With no result handler the outcome is dropped.
		if(resultHandler != null) {
			Message msg = new Message();
			msg.what = what;
			msg.obj = obj;
			resultHandler.sendMessage(msg);
		}
	}
    
    public void startFetch() {
    	new Thread() {
    		public void run() {
    			GetWxOtherfileResponse response = ApiClient.getWxOtherfile(fileType);
    			Message msg = new Message();
    			// -1 marks a null response, so responseHandler treats it as a failure.
    			msg.what = response != null ? response.getState() : -1;
    			msg.obj = response;
    			responseHandler.sendMessage(msg);
    		}
    	}.start();
    }
}
