/*
 * Shows a web page in an embedded WebView. Links to documents, images and archives go to a
 * background download that saves the file in the public Downloads folder and then opens it.
 * loadUrl attaches identity headers only when the target host matches the host of the URL first
 * passed in (mUrl). The JavaScript bridge methods apply the same host check against mPageUrl, the
 * page currently being loaded. File-upload requests from pages start a system content picker, and
 * onActivityResult hands the chosen URIs back through the pending ValueCallback.
 */
package com.neusoft.edu.wecampus.gangkeda.view.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.neusoft.edu.wecampus.gangkeda.R;
import com.neusoft.edu.wecampus.gangkeda.util.DESCoderThirdUtils;
import com.neusoft.edu.wecampus.gangkeda.util.DESCoderUtils;
import com.neusoft.edu.wecampus.gangkeda.util.FileOpen;
import com.neusoft.edu.wecampus.gangkeda.util.MD5Util;
import com.neusoft.edu.wecampus.gangkeda.util.PreferenceUtil;
import com.neusoft.edu.wecampus.gangkeda.util.log.LogUtil;
import com.neusoft.edu.wecampus.gangkeda.view.activity.base.BaseActivity;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

/**
 * 系统内置浏览器
 * 
 */
public class WebviewActivity extends BaseActivity implements DownloadListener {
	// 标题
	protected String mTitle = null;
	// 地址
	protected String mUrl = null;
	// web页面name
	private String mWebName = null;
	/**
	 * Created with JavaScript, DOM storage and the "neueduInterface" bridge, so this is the only
	 * WebView the activity loads into.
	 */
	protected WebView mWebView;
	boolean isFisrst = true;
	// 当前网页地址: 身份请求头与 JS 接口只给与所打开网页同一主机的网页
	private volatile String mPageUrl;
	private RelativeLayout delete_rl, back_rl;
	private TextView back_text;
	
	/**
	 * The "weburl" and "webName" extra keys must match those read in initView, or the page and
	 * title arrive as null.
	 */
	public static void newInstance(Activity activity, String url, String webName) {
		Intent intent = new Intent();
		intent.setClass(activity, WebviewActivity.class);
		intent.putExtra("weburl", url);
		intent.putExtra("webName", webName);
		activity.startActivity(intent);
	}

	@Override
	protected void setContentLayout() {
		setContentView(R.layout.fragment_webview_v7);
	}

	@Override
	protected void initView() {
		Intent intent = getIntent();
		if (intent != null) {
			mUrl = intent.getStringExtra("weburl");
			mWebName = intent.getStringExtra("webName");
		}
		// Passed to ProgressChromeClient, which shows and hides it as load progress changes.
		final ProgressBar bar = findViewById(R.id.myProgressBar);
		delete_rl = findViewById(R.id.delete_rl);
		back_rl = findViewById(R.id.back_rl);
		back_text = findViewById(R.id.back_text);
		back_text.setText(mWebName);
		back_rl.setVisibility(View.VISIBLE);
		back_rl.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		mWebView = findViewById(R.id.webview);
		// Stays hidden until onPageFinished, so a half-rendered first page is not shown.
		mWebView.setVisibility(View.INVISIBLE);
		WebSettings webSettings = mWebView.getSettings();
		//设置 JavaScript 接口
		mWebView.addJavascriptInterface(this, "neueduInterface");
		webSettings.setSupportZoom(true);
		webSettings.setBuiltInZoomControls(true);
		webSettings.setDisplayZoomControls(false);
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);
		// Sets the initial zoom to 90 percent; wide viewport and overview mode then fit wider
		// pages to the screen.
		mWebView.setInitialScale(90);
		webSettings.setJavaScriptEnabled(true);
		/** 开启 application Cache 功能 */
		webSettings.setAppCacheEnabled(true);
		/** 开启 DOM storage 功能 */
		webSettings.setDomStorageEnabled(true);
		/** 开启 database storage 功能 */
		webSettings.setDatabaseEnabled(true);
		mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
		webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
		// Mixed-content mode exists only from API 21, hence the version guard; compatibility mode
		// lets an HTTPS page load some HTTP resources.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
		}
		mWebView.setWebViewClient(new WebViewClient() {
			/**
			 * 网页加载完毕后回调
			 * @param view
			 * @param url
			 */
			@Override
			public void onPageFinished(WebView view, String url) {
				mWebView.setVisibility(View.VISIBLE);
				super.onPageFinished(view, url);
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				// Records every page that starts loading, including redirects and back navigation,
				// so the bridge checks always see the current host.
				mPageUrl = url;
				super.onPageStarted(view, url, favicon);
			}
			
			/**
			 * 拦截链接:文件链接下载打开,其余链接在当前页面加载
			 * @param view
			 * @param url
			 * @return
			 */
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Export or download endpoints are matched anywhere in the URL, before any scheme
				// or extension test.
				if (url.contains("exportpdf") || url.contains("downloadFile")) {
					downLoadFile(url, getContext());
					return true;
				} else {
					// Only http(s) links outside the PDF viewer page are tested for file
					// extensions; any other scheme goes straight to loadUrl below.
					if ((url.startsWith("http://") || url.startsWith("https://")) && !url.contains("pdfjs/web/viewer.html")) {
						if (url.toLowerCase().endsWith(".doc") || url.toLowerCase().endsWith(".docx")
								|| url.toLowerCase().endsWith(".ppt") || url.toLowerCase().endsWith(".pptx")
								|| url.toLowerCase().endsWith(".xls") || url.toLowerCase().endsWith(".xlsx")
								||url.toLowerCase().endsWith(".png") || url.toLowerCase().endsWith(".gif")
						|| url.toLowerCase().endsWith(".jpg") ||url.toLowerCase().endsWith(".pdf") ||url.toLowerCase().endsWith(".zip") ||
								url.toLowerCase().endsWith(".xlsm") ||url.toLowerCase().endsWith(".exe") || url.toLowerCase().endsWith(".rar")
						|| url.toLowerCase().endsWith(".apk") || url.toLowerCase().endsWith(".doc/") || url.toLowerCase().endsWith(".docx/")
						|| url.toLowerCase().endsWith(".ppt/") || url.toLowerCase().endsWith(".pptx/") || url.toLowerCase().endsWith(".xls/")
						|| url.toLowerCase().endsWith(".xlsx/") || url.toLowerCase().endsWith(".png/") || url.toLowerCase().endsWith(".gif/")
						|| url.toLowerCase().endsWith(".jpg/") || url.toLowerCase().endsWith(".pdf/") || url.toLowerCase().endsWith(".zip/")
						|| url.toLowerCase().endsWith(".xlsm/") || url.toLowerCase().endsWith(".exe/") || url.toLowerCase().endsWith(".rar/")
						|| url.toLowerCase().endsWith(".txt/") ||  url.toLowerCase().endsWith(".apk/")) {
							downLoadFile(url, getContext());
							return true;
						}
					} else {
						// Reloads through this activity's loadUrl, not the WebView default, so
						// each navigation gets headers chosen by host.
						loadUrl(url);

						return true;
					}
					loadUrl(url);

					return true;
				}
			}
		});

		// The three openFileChooser overloads match method names that older WebViews call by
		// reflection, so they carry no @Override; each stores one single-URI callback.
		mWebView.setWebChromeClient(new ProgressChromeClient(bar) {
			@Override
			public void onReceivedTitle(WebView view, String title) {
				super.onReceivedTitle(view, title);
			}

			public void openFileChooser(ValueCallback<Uri> valueCallback) {
				uploadMessage = valueCallback;
				openImageChooserActivity();
			}

			public void openFileChooser(ValueCallback valueCallback, String acceptType) {
				uploadMessage = valueCallback;
				openImageChooserActivity();
			}

			public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
				uploadMessage = valueCallback;
				openImageChooserActivity();
			}

			// Returning true tells the WebView that this client will answer filePathCallback
			// later, in onActivityResultAboveL.
			@Override
			public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
				uploadMessageAboveL = filePathCallback;
				openImageChooserActivityWithParam();
				return true;
			}
		});
		// Downloads the WebView cannot display go through the same downLoadFile path as
		// intercepted links.
		mWebView.setDownloadListener(new DownloadListener() {
			@Override
			public void onDownloadStart(String url, String userAgent,
					String contentDisposition, String mimeType,
					long contentLength) {
				downLoadFile(url,getContext());
			}
		});

		// Starts the first load; mUrl also becomes the host reference for every later header and
		// bridge check.
		loadUrl(mUrl);

	}

	/**
	 * 按网页加载进度显示进度条, 加载完毕后隐藏
	 */
	public static class ProgressChromeClient extends WebChromeClient {
		private final ProgressBar bar;

		public ProgressChromeClient(ProgressBar bar) {
			this.bar = bar;
		}

		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			// At 100 the bar is hidden; the next load's first progress event makes it visible
			// again.
			if (newProgress == 100) {
				// gone the progress bar
				bar.setVisibility(View.GONE);
			} else {
				if (View.GONE == bar.getVisibility()) {
					bar.setVisibility(View.VISIBLE);
				}
				// set current progress
				bar.setProgress(newProgress);
			}

			super.onProgressChanged(view, newProgress);
		}
	}

	public void refreshData() {
		loadUrl(mUrl);
	}

	/**
	 * Logs every URL, then loads only when the stored idNumber lookup returns non-null; otherwise
	 * nothing happens.
	 */
	public void loadUrl(String url) {
		LogUtil.e("html5", "start url"+"------>>>:" +  url);
		String userId = PreferenceUtil.getString(getContext(), "idNumber", "");
		if (null != userId) {
			// Set before the load begins so bridge calls made during loading compare the new URL,
			// not the previous page.
			mPageUrl = url;
			mWebView.loadUrl(url, getHeaders(getContext(), url, mUrl));
		}
	}

	/**
	 * 发往 url 的请求头: 与所打开网页 pageUrl 同一主机时为身份请求头, 否则为空
	 */
	public static Map<String, String> getHeaders(Context context, String url, String pageUrl) {
		// A target on another host gets an empty map, so identity data is sent only to the host
		// that was first opened.
		return isSameHost(url, pageUrl) ? getHeaders(context) : new HashMap<String, String>();
	}

	/**
	 * 两个网址是否同一主机
	 */
	private static boolean isSameHost(String url, String pageUrl) {
		String host = url == null ? null : Uri.parse(url).getHost();
		return host != null && pageUrl != null && host.equalsIgnoreCase(Uri.parse(pageUrl).getHost());
	}

	/**
	 * 网页请求头: 来源, 加密的身份证号, 时间戳, 由密码与时间戳算出的校验值
	 *
	 * @param context 上下文
	 * @return 请求头
	 */
	public static Map<String, String> getHeaders(Context context) {
		// A new map with fresh values is built on every call, so each request carries the current
		// timestamp.
		Map<String, String> mapHeaders = new HashMap<String, String>();
		String userId = PreferenceUtil.getString(context, "idNumber", "");
		String pwd = PreferenceUtil.getString(context, "KEY_USER_PWD", "");
		String enpr = "";
		// 计算失败时,已得到的请求头值照常发送,其余为空
		String encodedId = "";
		String time = "";
		try {
			// The raw id from preferences is never sent; only its DESCoderThirdUtils encoding goes
			// into the idnumber header.
			encodedId = DESCoderThirdUtils.desEncode(userId);
			time = String.valueOf(System.currentTimeMillis());
			// The checksum input is the lower-cased password with the millisecond timestamp
			// appended, and that same timestamp is sent as tt.
			String pwdAndTime = pwd.toLowerCase() + time;
			String md = MD5Util.MD5(pwdAndTime);
			// Keeps characters 5 through 27 of the MD5 result, a 23-character value; a result
			// shorter than 28 characters throws, and enp stays empty.
			enpr = md.substring(5, 28);
		} catch (Exception e) {
			e.printStackTrace();
		}
		mapHeaders.put("source", "neumobile");
		mapHeaders.put("idnumber", encodedId);
		mapHeaders.put("tt", time);
		mapHeaders.put("enp", enpr);
		return mapHeaders;
	}

	@Override
	public void onBackPressed() {
		// While there is history, the step goes back and reveals the close control, which finishes
		// the activity at once instead of stepping back.
		if (mWebView.canGoBack()) {
			delete_rl.setVisibility(View.VISIBLE);
			delete_rl.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					finish();
				}
			});
			mWebView.goBack();
		} else {
			finish();
		}
	}

	public boolean canGoBack() {
		return this.mWebView.canGoBack();
	}

	public void goBack() {
		this.mWebView.goBack();
	}

	@Override
	protected void initEvent() {

	}

	@Override
	protected void obtainData() {

	}

	/**
	 * 获取用户身份证ID
	 *
	 * @return user id
	 */
	@JavascriptInterface
	public String getUserNumberID() {
		LogUtil.e("html5", "start getUserNumberID");
		// Bridge methods run on a WebView background thread, which is why mPageUrl is volatile;
		// pages on another host get an empty string.
		if (!isSameHost(mPageUrl, mUrl)) {
			return "";
		}
		String id = PreferenceUtil.getString(getContext(), "idNumber", "");
		if (id != null) {
			return id;
		}
		return "";
	}

	/**
	 * 获取用户所属单位ID
	 *
	 * @return unit id
	 */
	@JavascriptInterface
	public String getUserUnitID() {
		LogUtil.e("html5", "start getUserUnitID");
		if (!isSameHost(mPageUrl, mUrl)) {
			return "";
		}
		String unitUid = PreferenceUtil.getString(getContext(), "unitUid", "");
		if (unitUid != null) {
			return unitUid;
		}
		return "";
	}

	/**
	 * 获取用户所属单位名称
	 *
	 * @return unit name
	 */
	@JavascriptInterface
	public String getUserUnitName() {
		LogUtil.e("html5", "start getUserUnitName");
		if (!isSameHost(mPageUrl, mUrl)) {
			return "";
		}
		String unitName = PreferenceUtil.getString(getContext(), "unitName", "");
		if (unitName != null) {
			return unitName;
		}
		return "";
	}


	/**
	 * 获取用户真实姓名
	 *
	 * @return user name
	 */
	@JavascriptInterface
	public String getUserName() {
		LogUtil.e("html5", "start getUserName");
		if (!isSameHost(mPageUrl, mUrl)) {
			return "";
		}
		String name = PreferenceUtil.getString(getContext(), "userName", "");
		if (name != null) {
			return name;
		}
		return "";
	}
	/**
	 * 对传入的json代码进行加密
	 *
	 * @param json  原始字符串
	 * @return 加密后的字符串,失败时为空串
	 */
	@JavascriptInterface
	public String encryptReqString(String json) {
		LogUtil.e("zhmzhm", json);
		// The host check comes after the log call, so the argument is logged for any page, but
		// only a page on the opened host gets the DES-encoded value.
		if (!isSameHost(mPageUrl, mUrl)) {
			return "";
		}
		try {
			return DESCoderUtils.desEncode(json);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * js调用此方法弹出提示信息
	 */
	@JavascriptInterface
	public void showToast(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
	}

	/**
	 * Shows a modal dialog on the UI thread, downloads on a new thread, waits three seconds, then
	 * opens the file; any exception just closes the dialog.
	 */
	protected void downLoadFile(final String path, final Context context) {
		final ProgressDialog pd = new ProgressDialog(context);
		pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		pd.setMessage("正在下载文件");
		pd.setCancelable(false);
		pd.setCanceledOnTouchOutside(false);
		pd.show();
		// Read here on the UI thread because getCookie calls mWebView.getUrl(), and WebView
		// methods must run on that thread; the cookie then goes on the worker thread's request.
		final String cookie = getCookie(getContext());
		new Thread() {
			@Override
			public void run() {
				try {
					File file = getFileFromServer(path, pd, cookie);
					sleep(3000);
					openFile(file, context);
					pd.dismiss(); // 结束掉进度条对话框
				} catch (Exception e) {
					pd.dismiss();
					e.printStackTrace();
				}
			}
		}.start();
	}


	/**
	 * Returns the WebView cookies for the page currently shown, not for the download URL, or "" if
	 * there are none.
	 */
	private String getCookie(Context context) {
		CookieSyncManager.createInstance(context);
		String cookieStr = CookieManager.getInstance().getCookie(
				mWebView.getUrl());
		if (cookieStr != null) {
			return cookieStr;
		} else {
			return "";
		}
	}
	
	/**
	 * Request code shared by both picker intents; onActivityResult matches it to pick which
	 * pending callback receives the result.
	 */
	private static final int FILE_CHOOSER_RESULT_CODE = 10000;
	/**
	 * At most one callback of each kind is pending; each is set when a page asks for a file and
	 * cleared after it is answered.
	 */
	private ValueCallback<Uri> uploadMessage;
	private ValueCallback<Uri[]> uploadMessageAboveL;

	/**
	 * 下载文件
	 */
	public File getFileFromServer(String path, ProgressDialog pd,String cookie) throws Exception {
		// 如果相等的话表示sd卡可用
		String sdStats = Environment.getExternalStorageState() ;
		File file = null;
		// If external storage is not mounted, nothing is fetched and null is returned.
		if (sdStats.equals(Environment.MEDIA_MOUNTED)) {
			// 获取URL
			URL url = new URL(path);
			// 是一个HttpUrlConnection对象
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			// 设置连接超时为5秒
			conn.setConnectTimeout(5000);
			conn.setRequestProperty("cookie",cookie);
			// Asks for an unencoded body so the bytes read match the Content-Length used for the
			// progress maximum.
			conn.setRequestProperty("Accept-Encoding","identity");
			// 连接
			conn.connect();
			// 获取有服务器返回的数据
			String fileName = "";
			// On a non-200 response fileName stays "", which resolves to the Downloads folder
			// itself and fails the path check below.
			if(conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
				String contentDisposition = conn.getHeaderField("Content-Disposition");
				if (contentDisposition != null && contentDisposition.contains("filename=")) {
					// 从Content-Disposition头中获取文件名
					fileName = contentDisposition.substring(contentDisposition.indexOf("filename=") + 9);
					fileName = URLDecoder.decode(fileName, "UTF-8").replaceAll("\"", "");
				} else {
					// 或者从url地址中获取文件名
					fileName = conn.getURL().getFile();
					fileName = fileName.substring(fileName.lastIndexOf("/") + 1);
				}
			}
			// 获取文件大小
			pd.setMax(conn.getContentLength());
			// 给定InputStream
			InputStream inputStream = conn.getInputStream();
			LogUtil.e("html5", "path url"+"------>>>:" +  path);
			LogUtil.e("html5", "fileName url"+"------>>>:" +  fileName);
			// The name is URL-decoded a second time here, so "%2541" in a header becomes "%41" and
			// then "A".
			String decodedFileName = URLDecoder.decode(fileName, "UTF-8");
			LogUtil.e("html5", "fileName url"+"------>>>:" +  decodedFileName);
			File downloadDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
			file = new File(downloadDir,
					decodedFileName );
			// Comparing canonical paths with a trailing separator rejects names such as "../x" or
			// an empty name that resolve outside the Downloads folder or to the folder itself.
			if (!file.getCanonicalPath().startsWith(downloadDir.getCanonicalPath() + File.separator)) {
				inputStream.close();
				throw new IOException("Invalid file name: " + decodedFileName);
			}
			FileOutputStream fos = new FileOutputStream(file);
			BufferedInputStream bis = new BufferedInputStream(inputStream);
			byte[] buffer = new byte[1024];
			int len;
			int total = 0;
			// Streams in 1 KB chunks and updates progress after each chunk; an existing file with
			// the same name is overwritten.
			while ((len = bis.read(buffer)) != -1) {
				fos.write(buffer, 0, len);
				total += len;
				// 获取当前下载量
				pd.setProgress(total);
				// Shows the amounts in megabytes; for example 1,572,864 bytes of 3,145,728 shows
				// as "1.50M/3.00M".
				double max = pd.getMax() / 1024.0/1024.0;
				pd.setProgressNumberFormat(String.format("%.2fM/%.2fM",total/1024.0/1024.0,max));
			}
			fos.close();
			bis.close();
			inputStream.close();
		}
		return file;
	}

	protected void openFile(File file, Context context) {
		FileOpen.openFile(context, file);

	}

	// 供 onShowFileChooser 使用,允许多选
	private void openImageChooserActivityWithParam() {
		// Used for the newer single-callback path; EXTRA_ALLOW_MULTIPLE lets the picker return
		// several items in ClipData.
		Intent i = new Intent(Intent.ACTION_GET_CONTENT);
		i.setType("*/*");
		i.addCategory(Intent.CATEGORY_OPENABLE);
		i.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
		startActivityForResult(i, FILE_CHOOSER_RESULT_CODE);
	}

	/**
	 * Used by the older overloads, whose callback takes one Uri, so multiple selection is not
	 * requested.
	 */
	private void openImageChooserActivity() {
		Intent i = new Intent(Intent.ACTION_GET_CONTENT);
		i.addCategory(Intent.CATEGORY_OPENABLE);
		i.setType("*/*");
		startActivityForResult(Intent.createChooser(i, "File Chooser"), FILE_CHOOSER_RESULT_CODE);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Results for request code 10010 are passed to the superclass only and stop here.
		if (requestCode == 10010) {
			// 该请求码不做处理
			return;
		}
		if (requestCode == FILE_CHOOSER_RESULT_CODE) {
			// With no callback pending, the result belongs to no page request and is dropped.
			if (null == uploadMessage && null == uploadMessageAboveL) return;
			// A cancelled pick or a missing intent gives null; the WebView still needs that null
			// to finish its file-input request.
			Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
			if (uploadMessageAboveL != null) {
				onActivityResultAboveL(requestCode, resultCode, intent);
			}else if(uploadMessage != null){
				uploadMessage.onReceiveValue(result);
				uploadMessage = null;
			}
		}
	}

	/**
	 * Always answers and clears uploadMessageAboveL, passing null when the pick was cancelled, so
	 * a later file input can open the picker again.
	 */
	private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
		if (requestCode != FILE_CHOOSER_RESULT_CODE || uploadMessageAboveL == null)
			return;
		Uri[] results = null;
		if (resultCode == Activity.RESULT_OK) {
			if (intent != null) {
				String dataString = intent.getDataString();
				ClipData clipData = intent.getClipData();
				// Fills the results from every ClipData item when several files were chosen.
				if (clipData != null) {
					results = new Uri[clipData.getItemCount()];
					for (int i = 0; i < clipData.getItemCount(); i++) {
						ClipData.Item item = clipData.getItemAt(i);
						results[i] = item.getUri();
					}
				}
				// A non-null data string replaces any ClipData list with a single-element array.
				if (dataString != null)
					results = new Uri[]{Uri.parse(dataString)};
			}
		}
		uploadMessageAboveL.onReceiveValue(results);
		uploadMessageAboveL = null;
	}

	/**
	 * WebView.DownloadListener
	 * 设置文件的下载侦听器,当我们点 击WebView内部的link或者图片需要 下载资源的时候,
	 * 会实现其中的 onDownStart方法来下载想要的资源,
	 * 这个是同样道理,这个方法,可以获得 下载的链接,然后 另外启动下载任务来执行.
	 */
	@Override
	public void onDownloadStart(final String url, String userAgent,
								String contentDisposition, String mimetype, long contentLength) {
		// Takes the same path as the anonymous listener set on the WebView in initView.
		downLoadFile(url, getContext());
	}

}
