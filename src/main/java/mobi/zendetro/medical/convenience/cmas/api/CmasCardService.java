/*
 * Declares the card REST contract that Spring MVC maps under /rest/CardService/: binding a card to
 * an identity number, reading a card's balance, listing cards in two versions and unbinding a
 * card. Every path is relative to the interface-level prefix, so bindCard answers POST
 * /rest/CardService/card/{idCardNo}/{cardType}/{cardNo}. Each method returns its payload inside
 * CmasControlResult. The interface holds no state, and an implementing controller supplies the
 * behaviour.
 */
package mobi.zendetro.medical.convenience.cmas.api;

import mobi.zendetro.javadoc.AutoJavadoc;
import mobi.zendetro.javadoc.AutoJavadocException;
import mobi.zendetro.medical.convenience.cmas.api.access.AuthenticationAccess;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasCardType;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasBindCardResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetCardBalanceResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetCardListResult;

import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

@AutoJavadoc(desc = "", name = "诊疗卡服务")
@AuthenticationAccess
@RequestMapping(value = { "/rest/CardService/" })
public interface CmasCardService {
	
	// Each of the three path segments binds to one argument, and cardType is converted from its
	// segment text into CmasCardType before the method runs. The exception list pairs four failure
	// messages with the numbers 4002001 to 4002004 in len.
	@AutoJavadoc(desc = "后台调用“验证就诊卡”", name = "绑定诊疗卡")
	@AutoJavadocException(
		{ @AutoJavadoc(desc = "诊疗卡已绑定", len = 4002001, name = ""), 
		
		@AutoJavadoc(desc = "诊疗卡未找到，请到医院核对", len = 4002002, name = ""), 
		
		@AutoJavadoc(desc = "绑定诊疗卡失败，请联系管理员", len = 4002003, name = ""), 
		
		@AutoJavadoc(desc = "绑定卡数目已经达到上限，不能再添加绑定", len = 4002004, name = "") }
	)
	@RequestMapping(
		value = { "card/{idCardNo}/{cardType}/{cardNo}" }, 
		method = { org.springframework.web.bind.annotation.RequestMethod.POST }, 
		produces = { "application/json" }
	)
	@ResponseBody
	public CmasControlResult<CmasBindCardResult> bindCard(
			@AutoJavadoc(desc = "身份证号码", name = "身份证号") @PathVariable("idCardNo") String idCardNo, 
			@AutoJavadoc(desc = "", name = "卡类型") @PathVariable("cardType") CmasCardType cardType, 
			@AutoJavadoc(desc = "就诊卡或社保卡号", name = "卡号") @PathVariable("cardNo") String cardNo);
	
	// Takes the card id, not the identity number or card number passed to bindCard, and returns
	// only the balance payload for that one card.
	@AutoJavadoc(desc = "后台调用“验证就诊卡”", name = "查询诊疗卡余额")
	@RequestMapping(
		value = { "balance/{cardId}" }, 
		method = { org.springframework.web.bind.annotation.RequestMethod.GET }, 
		produces = { "application/json" }
	)
	@ResponseBody
	public CmasControlResult<CmasGetCardBalanceResult> getCardBalance(
			@AutoJavadoc(desc = "", name = "诊疗卡ID") @PathVariable("cardId") String cardId);
	
	// Version 1.1 of the card list. GET card/X reaches only this method, because bindCard needs
	// three segments after card and removeCard uses DELETE.
	@AutoJavadoc(desc = "", name = "获取诊疗卡列表", version = "1.1")
	@RequestMapping(
		value = { "card/{moduleCode}" }, 
		method = { org.springframework.web.bind.annotation.RequestMethod.GET }, 
		produces = { "application/json" }
	)
	@ResponseBody
	public CmasControlResult<CmasGetCardListResult> getCardList(
			@AutoJavadoc(desc = "", name = "模块编码") @PathVariable("moduleCode") String moduleCode);
	
	// Version 1.0 maps the bare card path. requireNote binds to false when the query parameter is
	// absent, while GET card?requireNote=true turns it on.
	@AutoJavadoc(desc = "", name = "获取诊疗卡列表", version = "1.0")
	@RequestMapping(
		value = { "card" }, 
		method = { org.springframework.web.bind.annotation.RequestMethod.GET }, 
		produces = { "application/json" }
	)
	@ResponseBody
	public CmasControlResult<CmasGetCardListResult> getCardListV1_0(
			@RequestParam(value = "requireNote", defaultValue = "false", required = false) boolean requireNote);
	
	// A DELETE on card/{cardId} unbinds the card. The wildcard result carries no typed payload, so
	// callers can read only the wrapper.
	@AutoJavadoc(desc = "", name = "解除诊疗卡")
	@RequestMapping(
		value = { "card/{cardId}" }, 
		method = { org.springframework.web.bind.annotation.RequestMethod.DELETE }, 
		produces = { "application/json" }
	)
	@ResponseBody
	public CmasControlResult<?> removeCard(
			@AutoJavadoc(desc = "", name = "诊疗卡ID") @PathVariable("cardId") String cardId);
}
