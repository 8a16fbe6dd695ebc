/*
 * Calls the hospital-detail service through CmaServiceHandler.serviceOf and checks the callback
 * order. The check covers a normal reply, a veto in onBefore, an HTTP error status and a network
 * failure. Recorder logs each callback, asserts that it ran on the main looper's thread, and keeps
 * the result or error. Each test waits on the main looper until onAfter is recorded, because the
 * request runs elsewhere and its callbacks are posted back.
 */
package mobi.zendetro.cma.api.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.valtetor.conveniencemedical.StandInTestBase;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import mobi.zendetro.cma.api.CmaHospitalService;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetHospitalDetailResult;

import org.junit.Test;

/**
 * A Cma*Service call reaches the CMAS endpoint and comes back to its callback.
 */
public class CmaServiceHandlerTest extends StandInTestBase {

	/** Records the callbacks in order, each with the thread it ran on. */
	static class Recorder implements CmaResult<CmasControlResult<CmasGetHospitalDetailResult>> {
		/**
		 * Calls in order; an error entry includes the throwable's string, so its text can be
		 * matched exactly.
		 */
		final List<String> calls = new ArrayList<String>();
		/**
		 * Returned by onBefore; false vetoes the call.
		 */
		final boolean start;
		CmasControlResult<CmasGetHospitalDetailResult> result;
		Throwable error;

		Recorder(boolean start) {
			this.start = start;
		}

		private void record(String call) {
			// The call name is the assertion message, so a failure tells which callback ran on the
			// wrong thread.
			assertSame(call, Looper.getMainLooper().getThread(), Thread.currentThread());
			calls.add(call);
		}

		@Override
		public boolean onBefore() {
			record("onBefore");
			return start;
		}

		@Override
		public void onResult(CmasControlResult<CmasGetHospitalDetailResult> result) {
			record("onResult");
			this.result = result;
		}

		@Override
		public void onError(Throwable t) {
			record("onError " + t);
			error = t;
		}

		@Override
		public void onAfter() {
			record("onAfter");
		}
	}

	@Test
	public void callComesBackOnMainThread() {
		Recorder recorder = new Recorder(true);
		CmaServiceHandler.serviceOf(CmaHospitalService.class).getHospitalDetail(recorder, "H440101");
		waitFor(() -> recorder.calls.contains("onAfter"));
		assertEquals(List.of("onBefore", "onResult", "onAfter"), recorder.calls);
		assertEquals("滨江市第一人民医院", recorder.result.getResult().getHospitalName());
	}

	@Test
	public void vetoedCallSendsNothing() throws InterruptedException {
		Recorder recorder = new Recorder(false);
		CmaServiceHandler.serviceOf(CmaHospitalService.class).getHospitalDetail(recorder, "H440101");
		// A vetoed call never reaches onAfter, so this runs a fixed 20 rounds of 50 ms looper time
		// instead of waiting on a condition.
		for (int i = 0; i < 20; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			Thread.sleep(10);
		}
		assertEquals(List.of("onBefore"), recorder.calls);
	}

	@Test
	public void httpErrorStatusComesBackAsResult() {
		Recorder recorder = new Recorder(true);
		// A base path that no endpoint serves.
		CmasApiServiceHandler.CMAS_URL = standIn.url() + "/missing";
		CmaServiceHandler.serviceOf(CmaHospitalService.class).getHospitalDetail(recorder, "H440101");
		waitFor(() -> recorder.calls.contains("onAfter"));
		assertEquals(List.of("onBefore", "onResult", "onAfter"), recorder.calls);
		assertEquals(404, recorder.result.getErrorCode());
		assertTrue(recorder.result.getErrorMessage().startsWith("[404]"));
	}

	@Test
	public void networkFailureComesBackWithItsCause() {
		// With the server stopped, the connection fails with an IOException that carries a
		// message, and onAfter still follows onError.
		standIn.stop();
		Recorder recorder = new Recorder(true);
		CmaServiceHandler.serviceOf(CmaHospitalService.class).getHospitalDetail(recorder, "H440101");
		waitFor(() -> recorder.calls.contains("onAfter"));
		assertEquals(List.of("onBefore", "onError " + recorder.error, "onAfter"), recorder.calls);
		assertTrue(recorder.error instanceof IOException);
		assertTrue(recorder.error.getMessage() != null);
	}
}
