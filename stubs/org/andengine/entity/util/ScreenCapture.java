// Stand-in for AndEngine (GLES2): an entity that, on the tick after capture(w, h, path, callback), writes
// a blank (fully transparent) w x h PNG at path and calls onScreenCaptured(path), or calls
// onScreenCaptureFailed(path, exception) when the file cannot be written. Like any entity it only acts
// while it is in the current scene.
package org.andengine.entity.util;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import org.andengine.entity.Entity;

public class ScreenCapture extends Entity {

	private int mCaptureWidth;
	private int mCaptureHeight;
	private String mFilePath;
	private IScreenCaptureCallback mScreenCaptureCallback;
	private boolean mScreenCapturePending;

	public void capture(final int pCaptureWidth, final int pCaptureHeight, final String pFilePath, final IScreenCaptureCallback pScreenCaptureCallback) {
		this.mCaptureWidth = pCaptureWidth;
		this.mCaptureHeight = pCaptureHeight;
		this.mFilePath = pFilePath;
		this.mScreenCaptureCallback = pScreenCaptureCallback;
		this.mScreenCapturePending = true;
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		// The capture runs in the update pass here, whereas AndEngine takes it while drawing, by
		// reading the rendered frame.
		if (this.mScreenCapturePending) {
			this.mScreenCapturePending = false;
			final String filePath = this.mFilePath;
			try {
				final OutputStream out = new FileOutputStream(filePath);
				try {
					writeBlankPng(out, this.mCaptureWidth, this.mCaptureHeight);
				} finally {
					out.close();
				}
			} catch (final Exception e) {
				this.mScreenCaptureCallback.onScreenCaptureFailed(filePath, e);
				return;
			}
			this.mScreenCaptureCallback.onScreenCaptured(filePath);
		}
	}

	// 1-bit greyscale PNG whose only grey value (0) is marked transparent
	private static void writeBlankPng(final OutputStream pOut, final int pWidth, final int pHeight) throws IOException {
		final DataOutputStream out = new DataOutputStream(pOut);
		out.write(new byte[] { (byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n' });

		final ByteArrayOutputStream header = new ByteArrayOutputStream();
		final DataOutputStream headerData = new DataOutputStream(header);
		headerData.writeInt(pWidth);
		headerData.writeInt(pHeight);
		headerData.write(new byte[] { 1, 0, 0, 0, 0 });
		writeChunk(out, "IHDR", header.toByteArray());

		writeChunk(out, "tRNS", new byte[] { 0, 0 });

		final ByteArrayOutputStream image = new ByteArrayOutputStream();
		final DeflaterOutputStream deflater = new DeflaterOutputStream(image);
		final byte[] row = new byte[1 + (pWidth + 7) / 8];
		for (int y = 0; y < pHeight; y++) {
			deflater.write(row);
		}
		deflater.close();
		writeChunk(out, "IDAT", image.toByteArray());

		writeChunk(out, "IEND", new byte[0]);
		out.flush();
	}

	private static void writeChunk(final DataOutputStream pOut, final String pType, final byte[] pData) throws IOException {
		final byte[] type = pType.getBytes("US-ASCII");
		final CRC32 crc = new CRC32();
		crc.update(type);
		crc.update(pData);
		pOut.writeInt(pData.length);
		pOut.write(type);
		pOut.write(pData);
		pOut.writeInt((int) crc.getValue());
	}

	public interface IScreenCaptureCallback {

		public void onScreenCaptured(final String pFilePath);

		public void onScreenCaptureFailed(final String pFilePath, final Exception pException);
	}
}
