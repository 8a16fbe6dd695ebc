/*
 * Checks that feedback text reaches standIn's suggestion list and is thanked with a toast, and
 * that blank text is refused with nothing sent.
 */
package com.valtetor.conveniencemedical;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.valtetor.conveniencemedical.act.setting.FeedbackActivity;

import java.util.List;

import mobi.zendetro.cma.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/**
 * Feedback reaches the hospital; empty feedback is refused.
 */
public class FeedbackTest extends StandInTestBase {

	@Test
	public void feedbackIsSent() {
		Activity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
		type(feedback, R.id.edit_feedback, "候诊区座位太少");
		click(feedback, R.id.btn_submit);
		// The screen finishes only after the asynchronous send, so the test waits before checking
		// the stored list.
		waitFor(feedback::isFinishing);
		assertEquals(List.of("候诊区座位太少"), standIn.data.suggestions);
		assertEquals("提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void emptyFeedbackIsRefused() {
		Activity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
		// Text made only of spaces counts as empty.
		type(feedback, R.id.edit_feedback, "   ");
		click(feedback, R.id.btn_submit);
		assertEquals("请输入您的意见或建议", ShadowToast.getTextOfLatestToast());
		assertTrue(standIn.data.suggestions.isEmpty());
	}
}
