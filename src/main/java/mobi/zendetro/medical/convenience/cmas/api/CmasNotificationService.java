/*
 * Accepts POSTed batches of new imaging report notifications, which the interface description says
 * are hospital callbacks used to send users messages. One call names the hospital and the
 * notification type in the path and carries the notifications in the body. The result is a wrapper
 * with no typed payload.
 */
package mobi.zendetro.medical.convenience.cmas.api;

import mobi.zendetro.javadoc.AutoJavadoc;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasNewReportNotification;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasNewReportNotificationType;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;

import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@AutoJavadoc(
	desc = "用于医院回调，向用户发送通知消息", 
	name = "通知服务"
)
@RequestMapping(value = { "/rest/NotificationService/" })
public interface CmasNotificationService {
	// The notifications arrive as a JSON array in the request body and are deserialized into
	// CmasNewReportNotification[], so one call can carry several reports that share a hospital and
	// a type.
	@AutoJavadoc(desc = "", name = "新影像报告通知")
	@RequestMapping(
		value = { "report/new/{hospitalCode}/{newReportNotificationType}" }, 
		method = { org.springframework.web.bind.annotation.RequestMethod.POST }, 
		produces = { "application/json" }
	)
	@ResponseBody
	public CmasControlResult<?> notifyNewReport(
			@AutoJavadoc(desc = "医院在问诊宝系统中的编码", name = "医院编码") @PathVariable("hospitalCode") String hospitalCode, 
			@AutoJavadoc(desc = "", name = "新报告通知类型") @PathVariable("newReportNotificationType") CmasNewReportNotificationType newReportNotificationType, 
			@AutoJavadoc(desc = "", name = "新报告通知") @RequestBody CmasNewReportNotification[] newReportNotifications);
}
