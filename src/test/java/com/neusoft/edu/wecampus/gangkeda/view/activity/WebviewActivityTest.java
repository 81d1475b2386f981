/*
 * Tests WebviewActivity. Pages on the portal's host load with headers that sign the user, and the
 * bridge methods answer with the user's data; pages on another host get neither. Download links
 * are saved into the public Downloads folder and opened in a viewer, and file names that would
 * leave that folder are refused. The file chooser hands back the picked file. open() builds the
 * activity for a URL, and download() drives a link through to the end of its progress dialog.
 */
package com.neusoft.edu.wecampus.gangkeda.view.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.webkit.WebView;
import android.webkit.WebViewClient;


import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.neusoft.edu.wecampus.gangkeda.Campus;
import com.neusoft.edu.wecampus.gangkeda.R;
import com.neusoft.edu.wecampus.gangkeda.util.DESCoderThirdUtils;
import com.neusoft.edu.wecampus.gangkeda.util.DESCoderUtils;
import com.neusoft.edu.wecampus.gangkeda.util.MD5Util;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class WebviewActivityTest {
    /**
     * Read when JUnit constructs the test instance, which happens before setUp resets and signs
     * in.
     */
    private final JsonObject user = Campus.SERVER.user(Campus.STUDENT);
    private WebviewActivity activity;
    private WebView webView;

    @Before
    public void setUp() {
        Campus.reset();
        Campus.signIn(Campus.STUDENT);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    private void open(String url) {
        // The activity takes the page to load from the weburl extra; webName is sent along too.
        Intent intent = new Intent().putExtra("weburl", url).putExtra("webName", "课表");
        activity = Robolectric.buildActivity(WebviewActivity.class, intent).setup().get();
        webView = activity.findViewById(R.id.webview);
    }

    /** Asserts the page request's headers sign the signed-in user; used by WebviewFragmentTest too. */
    public static void assertSigned(WebView webView, JsonObject user) throws Exception {
        // Reads the headers that the shadow recorded for the last load that carried extra headers.
        Map<String, String> h = shadowOf(webView).getLastAdditionalHttpHeaders();
        String tt = h.get("tt");
        // tt is a time in milliseconds; it must parse as a long and lie within a minute of now.
        assertTrue(Math.abs(System.currentTimeMillis() - Long.parseLong(tt)) < 60000);
        assertEquals("neumobile", h.get("source"));
        assertEquals(DESCoderThirdUtils.desEncode(user.get("ID_NUMBER").getAsString()), h.get("idnumber"));
        // enp is cut from the MD5 of the lower-cased password followed by tt: substring(5, 28)
        // keeps characters 5 to 27, that is 23 characters.
        assertEquals(MD5Util.MD5(user.get("PASSWORD").getAsString().toLowerCase() + tt).substring(5, 28), h.get("enp"));
    }

    @Test
    public void loadsTheSignedPageAndAnswersTheBridge() throws Exception {
        String url = Campus.SERVER.url() + "tp_up/page";
        open(url);
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
        assertSigned(webView, user);
        assertEquals(Campus.STUDENT, activity.getUserNumberID());
        assertEquals(user.get("UNIT_UID").getAsString(), activity.getUserUnitID());
        assertEquals(user.get("UNIT_NAME").getAsString(), activity.getUserUnitName());
        assertEquals(user.get("USER_NAME").getAsString(), activity.getUserName());
        String json = "{\"method\":\"x\"}";
        // The bridge's encryption round-trips: decoding its output with DESCoderUtils gives back
        // the input JSON.
        assertEquals(json, DESCoderUtils.desDecode(activity.encryptReqString(json)));
    }

    @Test
    public void linksToAnotherHostGetNeitherTheHeadersNorTheBridge() {
        String page = Campus.SERVER.url() + "tp_up/page";
        open(page);
        WebViewClient client = shadowOf(webView).getWebViewClient();
        // Returning true means the client loaded the page itself, and it did so without extra
        // headers.
        assertTrue(client.shouldOverrideUrlLoading(webView, "https://elsewhere.example/page"));
        assertEquals("https://elsewhere.example/page", shadowOf(webView).getLastLoadedUrl());
        assertTrue(shadowOf(webView).getLastAdditionalHttpHeaders().isEmpty());
        // Off the portal's host, the bridge gives empty strings both for the user's data and for
        // encryption.
        assertEquals("", activity.getUserNumberID());
        assertEquals("", activity.encryptReqString("{}"));
        client.onPageStarted(webView, page, null); // back on the portal's page
        assertEquals(Campus.STUDENT, activity.getUserNumberID());
    }

    /** The server also serves this file (JSON as in the data file's "files"). */
    private static void serve(String file) {
        // The file entry is appended to the data's files array, and the whole data is set on the
        // server.
        JsonObject data = Campus.data();
        data.getAsJsonArray("files").add(new JsonParser().parse(file));
        Campus.SERVER.setData(data);
    }

    /** Follows a download link and runs the looper until its progress dialog goes (after the 3 s pause). */
    private void download(String path) throws Exception {
        // Both storage settings are made before open(), so the activity sees mounted storage and a
        // Downloads folder inside external storage.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // as on a device, Downloads lies in the external storage (FileProvider's external-path)
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        open(Campus.SERVER.url() + "tp_up/page");
        // The client handles the download link itself and returns true; the loop below expects a
        // dialog to exist right after this.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, Campus.SERVER.url() + path));
        // A real-time limit of 20 s stops the loop if the dialog never closes; each round idles
        // Campus so the download can progress.
        long end = System.currentTimeMillis() + 20000;
        while (ShadowDialog.getLatestDialog().isShowing()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Campus.idle();
        }
    }

    @Test
    public void fileLinkDownloadsIntoDownloadsAndOpensAViewer() throws Exception {
        download("tp_up/downloadFile/report");
        // The expected file lies in the public Downloads folder, and its content starts with the
        // PDF header.
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "课表.pdf");
        assertTrue(new String(Files.readAllBytes(file.toPath()), "UTF-8").startsWith("%PDF-1.4"));
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals("application/pdf", viewer.getType());
        // The viewer gets a content URI from the app's FileProvider authority, not a file path.
        assertEquals("com.neusoft.edu.wecampus.gangkeda.fileprovider", viewer.getData().getAuthority());
    }

    @Test
    public void withoutAFileNameTheLinkNamesTheFile() throws Exception {
        // With an empty filename, the file is expected to take the link's last path segment,
        // plan.pdf, as its name.
        serve("{\"path\":\"/tp_up/downloadFile/plan.pdf\",\"filename\":\"\",\"content\":\"%PDF-1.4 plan\"}");
        download("tp_up/downloadFile/plan.pdf");
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "plan.pdf");
        assertEquals("%PDF-1.4 plan", new String(Files.readAllBytes(file.toPath()), "UTF-8"));
    }

    @Test
    public void fileNameLeavingDownloadsIsRefused() throws Exception {
        // The filename climbs out of Downloads with ../; nothing may be written beside Downloads,
        // and no viewer may be opened.
        serve("{\"path\":\"/tp_up/downloadFile/evil\",\"filename\":\"../evil.txt\",\"content\":\"x\"}");
        download("tp_up/downloadFile/evil");
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        assertFalse(new File(downloads.getParentFile(), "evil.txt").exists());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void fileChooserHandsTheChosenFileBack() {
        open(Campus.SERVER.url() + "tp_up/page");
        // A one-element array holds the chosen URIs because a lambda can write into an effectively
        // final array but cannot assign a local variable.
        Uri[][] chosen = new Uri[1][];
        shadowOf(webView).getWebChromeClient().onShowFileChooser(webView, uris -> chosen[0] = uris, null);
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, request.getAction());
        Uri uri = Uri.parse("content://docs/1");
        // A RESULT_OK reply with the content URI as data must reach the callback as a one-element
        // array.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().setData(uri));
        assertArrayEquals(new Uri[]{uri}, chosen[0]);
    }
}
