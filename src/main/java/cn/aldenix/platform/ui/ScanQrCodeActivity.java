/*
 * Runs a QR scanner on the camera. Once the preview surface exists and the screen is resumed,
 * preview frames arrive in onPreviewFrame and are decoded with ZXing. The first decoded text stops
 * the camera and is sent to the server to learn whether the default company enforces regional
 * control. If it does, a second request fetches the code's details and the region check screen
 * opens; otherwise ScanLoginActivity confirms the login. On a request error the camera reopens, if
 * the surface is still there, so scanning goes on. hasSurface and mCamera link the surface
 * callbacks to the resume/pause cycle.
 */
package cn.aldenix.platform.ui;

import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.aldenix.platform.R;
import cn.aldenix.platform.bean.ServiceEntities;
import cn.aldenix.platform.data.UserUtil;
import cn.aldenix.platform.http.HttpCallBack;
import cn.aldenix.platform.ui.base.BaseActivity;
import cn.aldenix.platform.utils.ToastUtil;
import cn.aldenix.platform.utils.antishake.AntiShake;
import cn.aldenix.platform.utils.baidumap.DKYRegionalControlActivity;
import cn.aldenix.platform.utils.dky.DKYServiceUtil;
import cn.aldenix.platform.view.RxDialogLoading;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

/**
 * 扫一扫: 后置摄像头的预览帧(NV21)逐帧识别二维码, 识别出的内容(扫码登录的 scene)开始扫码登录。
 * 公司开启了区域管控时, 登录须在区域内校验后确认(DKYRegionalControlActivity), 否则由
 * ScanLoginActivity 确认或取消。
 */
public class ScanQrCodeActivity extends BaseActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    @BindView(R.id.surface_preview)
    SurfaceView surfaceView;

    /**
     * Null while the camera is closed; openCamera and releaseCamera test it, so each can be called
     * repeatedly.
     */
    private Camera mCamera;
    /**
     * Size of each preview frame, read once when the camera opens; onPreviewFrame uses it to wrap
     * the raw bytes.
     */
    private Camera.Size mPreviewSize;
    /**
     * True between surfaceCreated and surfaceDestroyed. The preview needs a surface, so onResume
     * and the error paths open the camera only when this is set.
     */
    private boolean hasSurface;
    /**
     * One reader is reused for every frame and reset after each failed decode.
     */
    private final QRCodeReader mReader = new QRCodeReader();

    private RxDialogLoading mLoading;

    public static void start(Context context) {
        context.startActivity(new Intent(context, ScanQrCodeActivity.class));
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        surfaceView.getHolder().addCallback(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When the surface is not ready yet, surfaceCreated opens the camera instead.
        if (hasSurface) {
            openCamera();
        }
    }

    @Override
    protected void onPause() {
        // The camera is freed whenever the screen is paused and reopened on resume.
        releaseCamera();
        super.onPause();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        hasSurface = true;
        openCamera();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
    }

    private void openCamera() {
        if (mCamera != null) {
            return;
        }
        try {
            mCamera = Camera.open();
            // The frame size is the camera's default preview size; no size is set here.
            mPreviewSize = mCamera.getParameters().getPreviewSize();
            // Only the on-screen preview turns 90 degrees; frames passed to onPreviewFrame keep
            // the sensor's orientation.
            mCamera.setDisplayOrientation(90);
            mCamera.setPreviewDisplay(surfaceView.getHolder());
            mCamera.setPreviewCallback(this);
            mCamera.startPreview();
        } catch (Exception e) {
            // Any failure while opening, such as a camera already in use, closes whatever was
            // opened and leaves mCamera null.
            releaseCamera();
            ToastUtil.getInstance().show(mContext, "无法打开相机");
        }
    }

    private void releaseCamera() {
        if (mCamera != null) {
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    /** A frame without a code keeps the preview going; the first code read ends the scan. */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // The whole frame is read as luminance: in NV21 the first width*height bytes are the Y
        // plane, so a 1280x720 preview uses the first 921600 bytes. The crop is the full frame and
        // is not mirrored.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, mPreviewSize.width, mPreviewSize.height,
                0, 0, mPreviewSize.width, mPreviewSize.height, false);
        try {
            String scene = mReader.decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
            // Frames stop before the network step, so one code triggers only one request.
            releaseCamera();
            onScanResult(scene);
        } catch (ReaderException e) {
            // A frame with no readable code throws ReaderException; the reader is reset and the
            // next frame is tried.
            mReader.reset();
        }
    }

    @OnClick(R.id.iv_back)
    public void back() {
        if (AntiShake.check()) {
            return;
        }
        finish();
    }

    private void onScanResult(String scene) {
        // Regional control is looked up for the user's default company, sent as its id in text
        // form.
        String companyId = String.valueOf(UserUtil.getInstance().getDefaultCompany().getId());
        DKYServiceUtil.getInstance().getCompanyRegionalControl(this, companyId, new HttpCallBack<JSONObject>() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onFinish() {
                hideLoading();
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtil.getInstance().show(mContext, msg);
                // The camera was released after the decode. It reopens only while the preview
                // surface exists, so scanning resumes after the toast.
                if (hasSurface) {
                    openCamera();
                }
            }

            @Override
            public void onSuccess(JSONObject jsonObject) {
                // isEnable 1: 区域管控已启用
                if (jsonObject != null && jsonObject.getIntValue("isEnable") == 1) {
                    regionalScanLogin(scene);
                } else {
                    // Any other answer, including a null body, goes straight to ScanLoginActivity
                    // with the scanned scene, and the scanner closes.
                    ScanLoginActivity.start(mContext, scene);
                    finish();
                }
            }
        });
    }

    /**
     * The check screen needs the code's uuid and its remaining seconds; an empty answer means the
     * code has expired.
     */
    private void regionalScanLogin(String scene) {
        DKYServiceUtil.getInstance().getWxUuidInfo(this, scene, new HttpCallBack<ServiceEntities<String>>() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onFinish() {
                hideLoading();
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtil.getInstance().show(mContext, msg);
                if (hasSurface) {
                    openCamera();
                }
            }

            @Override
            public void onSuccess(ServiceEntities<String> serviceEntities) {
                // A null wrapper, a null list and an empty list all count as an expired code.
                if (serviceEntities == null || serviceEntities.getEntities() == null || serviceEntities.getEntities().size() == 0) {
                    ScanLoginResultActivity.start(mContext, false, "二维码已失效");
                } else {
                    // Only the first entity is read, and it is parsed as JSON text. getIntValue
                    // turns a missing operation_time into 0.
                    JSONObject json = JSON.parseObject(serviceEntities.getEntities().get(0));
                    DKYRegionalControlActivity.start(mContext, json.getIntValue("operation_time"), json.getString("uuid"));
                }
                // Either way the scanner closes, so scanning does not restart after an answer
                // arrives.
                finish();
            }
        });
    }

    private void showLoading() {
        // The dialog is created on first use and then reused. The isShowing check keeps the two
        // chained requests from stacking it.
        if (mLoading == null) {
            mLoading = new RxDialogLoading(this);
        }
        if (!mLoading.isShowing()) {
            mLoading.show();
        }
    }

    private void hideLoading() {
        // Does nothing when no dialog was ever created.
        if (mLoading != null) {
            mLoading.dismiss();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_scan_qr_code;
    }
}
