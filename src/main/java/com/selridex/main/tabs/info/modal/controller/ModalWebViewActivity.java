/*
 * Dependencies are injected in initViews. onCreate builds the web presentation from suppliers of
 * them, makes the upload presenter with this activity as its callback, attaches itself to the
 * WebView as the script bridge and loads the URL last. openCamera, onActivityResult and savePhoto
 * turn an image into an upload, whose outcome arrives in onSuccess or onError, and onDestroy
 * cancels it.
 */
package com.selridex.main.tabs.info.modal.controller;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.webkit.WebView;

import com.avantiwestcoast.R;
import com.selridex.app.App;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.inject.Inject;

import app.alerts.BrowserLauncher;
import app.analytics.Tracker2;
import app.analytics3.ScreenView;
import app.base.BaseActivity;
import app.config.FeatureConfig;
import app.faults.ContentUriUploader;
import app.faults.FaultReportApi;
import app.faults.FaultReportCallback;
import app.faults.FaultUploadResponse;
import app.faults.FileUploadPresenter;
import app.presentation.webview.WebPresentation;
import app.presentation.webview.WebViewPresentationFactory;
import app.ui.util.NetworkHelper;
import app.webview.WebViewBridge;
import config.ConfigManager;
import info.view.InfoView;

/**
 * A web page (the fault reporter's pages) in a modal screen over the Info tab. The page may close
 * the screen or ask for a photo through the "WebViewBridge" JavaScript object; the photo, chosen
 * from the gallery or taken with the camera, is uploaded with FileUploadPresenter and its file id
 * handed back to the page.
 */
public class ModalWebViewActivity extends BaseActivity implements InfoView, WebViewBridge, FaultReportCallback {

    private static final String EXTRA_URL = "modal_web_view_url";
    private static final String EXTRA_TITLE = "modal_web_view_title";
    private static final String EXTRA_ANALYTICS_KEY = "modal_web_view_analytics_key";
    /**
     * Tells the photo chooser's result apart in onActivityResult; any other request code goes to
     * the superclass.
     */
    static final int REQUEST_PICK_PHOTO = 140;

    /**
     * Package-private so the component's inject call in initViews can fill it; onCreate hands
     * these to the presentation factory and the uploader.
     */
    @Inject
    ConfigManager configManager;
    @Inject
    FeatureConfig featureConfig;
    @Inject
    BrowserLauncher browserLauncher;
    @Inject
    Tracker2 tracker;
    @Inject
    FaultReportApi faultReportApi;

    private WebPresentation presentation;
    private FileUploadPresenter uploadPresenter;

    /**
     * A request code above 0 starts the screen for a result.
     */
    public static void start(Activity activity, int requestCode, String url, String title, String analyticsKey) {
        Intent intent = new Intent(activity, ModalWebViewActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_ANALYTICS_KEY, analyticsKey);
        // With 0 or a negative code the screen is started plainly, and the caller gets no result.
        if (requestCode > 0) {
            activity.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivity(intent);
        }
    }

    @Override
    protected void initViews() {
        App.getInstance().getComponent().inject(this);
    }

    @SuppressLint({"AddJavascriptInterface", "SetJavaScriptEnabled"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_info);
        presentation = WebViewPresentationFactory.injectAndCreate(() -> this, () -> this, () -> new NetworkHelper(this),
                () -> configManager, () -> featureConfig, () -> browserLauncher);
        // This activity is the FaultReportCallback, so the upload's outcome comes back to
        // onSuccess or onError.
        uploadPresenter = new FileUploadPresenter(new ContentUriUploader(faultReportApi, getContentResolver()), this);
        presentation.onViewCreated(getWindow().getDecorView(), savedInstanceState);
        presentation.setTitle(getIntent().getStringExtra(EXTRA_TITLE));
        presentation.setupNavigation();
        WebView webView = findViewById(R.id.internalWebView);
        // The page's script reaches this object under the global name WebViewBridge.
        webView.addJavascriptInterface(this, "WebViewBridge");
        String analyticsKey = getIntent().getStringExtra(EXTRA_ANALYTICS_KEY);
        // The key is optional; without it no screen view is tracked.
        if (analyticsKey != null) {
            tracker.trackScreen(ScreenView.builder().setScreenName(analyticsKey).build());
        }
        // Loaded after addJavascriptInterface, since an interface added to a WebView only appears
        // in pages loaded after it.
        presentation.showQuery(getIntent().getStringExtra(EXTRA_URL));
    }

    @Override
    protected void onDestroy() {
        uploadPresenter.cancel();
        super.onDestroy();
    }

    /**
     * Links inside the modal stay in it.
     */
    @Override
    public boolean shouldOverrideUrl(String url) {
        return false;
    }

    @Override
    public void goBack() {
        // Finishes the screen instead of stepping back through the page's history.
        finish();
    }

    @Override
    public void closeWebView() {
        // runOnUiThread lets this be called from any thread, such as the one a JavaScript
        // interface call runs on.
        runOnUiThread(this::finish);
    }

    @Override
    public void openCamera() {
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // One chooser offers the GET_CONTENT picker plus the camera capture as an extra entry;
        // both answer with REQUEST_PICK_PHOTO.
        startActivityForResult(Intent.createChooser(pick, null)
                .putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{capture}), REQUEST_PICK_PHOTO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_PICK_PHOTO) {
            // A picked image comes back as a Uri in getData. A capture with no output file given
            // returns a bitmap in the "data" extra, which is saved to a file first. A cancelled or
            // empty result uploads nothing, and the page hears nothing.
            if (resultCode == RESULT_OK && data != null && data.getData() != null) {
                uploadPresenter.uploadIntent(data);
            } else if (resultCode == RESULT_OK && data != null && data.getParcelableExtra("data") instanceof Bitmap) {
                uploadPresenter.uploadFile(savePhoto(data.getParcelableExtra("data")));
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * The camera hands back its photo as a bitmap; it is written to a file in the cache to upload.
     */
    private File savePhoto(Bitmap photo) {
        try {
            File file = File.createTempFile("fault_photo", ".jpg", getCacheDir());
            try (FileOutputStream out = new FileOutputStream(file)) {
                // JPEG at quality 90 on a 0 to 100 scale.
                photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            return file;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void onSuccess(FaultUploadResponse result) {
        WebView webView = findViewById(R.id.internalWebView);
        // The window.onFileUploaded check calls the page's function only when the page defines it.
        webView.evaluateJavascript("window.onFileUploaded && onFileUploaded(" + result.getFileId() + ")", null);
    }

    @Override
    public void onError(Throwable error) {
        // Any upload failure shows the no-connection message, and the page is not told.
        NetworkHelper.showNoConnection(getWindow().getDecorView(), this);
    }
}
