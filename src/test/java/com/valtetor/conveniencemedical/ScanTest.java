/*
 * Feeds report barcodes to the scanner screen and checks how the home screen answers. The scan
 * helper starts the scanner from home's side menu, types the code instead of using the camera, and
 * passes the scanner's result back to home by hand. Home then asks the local CMAS server and shows
 * either a dialog with the count or a toast with the server's message.
 */
package com.valtetor.conveniencemedical;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.valtetor.conveniencemedical.act.main.HomeActivity;
import com.valtetor.conveniencemedical.act.qrcode.BarcodeScannActivity;

import mobi.zendetro.cma.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * A scanned report barcode tells how many reports wait to be printed.
 */
public class ScanTest extends StandInTestBase {

	/** Scans from side-menu entry 0 and hands the code back to the home screen. */
	private HomeActivity scan(String barcode) {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		((ListView) view(home, android.R.id.list)).performItemClick(null, 0, 0);
		// The side-menu entry starts the scanner for a result, so the intent is taken from the
		// for-result queue.
		Intent intent = shadowOf(home).getNextStartedActivityForResult().intent;
		Activity scanner = Robolectric.buildActivity(BarcodeScannActivity.class, intent).setup().get();
		type(scanner, R.id.edit_barcode, barcode);
		click(scanner, R.id.btn_ok);
		// A rejected code, such as the blank one, leaves the scanner open, and then home gets no
		// result.
		if (scanner.isFinishing()) {
			shadowOf(home).receiveResult(intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
		}
		return home;
	}

	@Test
	public void knownBarcodeShowsItsCount() {
		scan("6901234567892");
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.text_body) != null);
		// The server holds 2 unprinted reports for this barcode.
		assertEquals("您有2份报告尚未打印", dialogMessage());
	}

	@Test
	public void unknownBarcodeShowsServerAnswer() {
		scan("123");
		waitFor(() -> "未查询到该条码的检查报告".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void emptyCodeReturnsNothing() {
		scan(" ");
		// No wait is needed, because the blank-code toast comes from the click itself without a
		// server call.
		assertEquals("请输入条形码", ShadowToast.getTextOfLatestToast());
	}
}
