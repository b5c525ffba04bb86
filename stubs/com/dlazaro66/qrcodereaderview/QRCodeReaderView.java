// Stand-in for the QR reader library's com.dlazaro66.qrcodereaderview.QRCodeReaderView: a plain View, no camera.
package com.dlazaro66.qrcodereaderview;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;

/** 没有相机：读到什么由 {@link #decoded(String)} 给出，再像原件一样回调监听。 */
public class QRCodeReaderView extends View {

	public interface OnQRCodeReadListener {
		void onQRCodeRead(String text, PointF[] points);

		void cameraNotFound();

		void QRCodeNotFoundOnCamImage();
	}

	private OnQRCodeReadListener listener;

	public QRCodeReaderView(Context context) {
		super(context);
	}

	public QRCodeReaderView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnQRCodeReadListener(OnQRCodeReadListener listener) {
		this.listener = listener;
	}

	/** 相机画面解出的结果：text 为 null 表示这一帧没有二维码。 */
	public void decoded(String text) {
		// Stands in for camera decoding; a read reports no points, unlike the library, which
		// passes the code's found points.
		if (listener == null)
			return;
		if (text == null)
			listener.QRCodeNotFoundOnCamImage();
		else
			listener.onQRCodeRead(text, new PointF[0]);
	}
}
