/*
 * Wraps any payload T with an error code and a message. isSuccessful tests only the code.
 */
package mobi.zendetro.medical.convenience.cmas.api.result;

import mobi.zendetro.javadoc.AutoJavadoc;

/**
 * Every endpoint answers this envelope. Error code 0 means success, and only then is result set.
 */
public class CmasControlResult<T> {

	@AutoJavadoc(desc = "0：成功", name = "错误码")
	private int errorCode;

	@AutoJavadoc(desc = "", name = "错误信息")
	private String errorMessage;

	@AutoJavadoc(desc = "", name = "返回结果")
	private T result;

	/**
	 * Leaves errorCode at 0 and errorMessage null, so isSuccessful is true even when result is
	 * null.
	 */
	public CmasControlResult(T result) {
		this.result = result;
	}

	/**
	 * Leaves result null. Passing 0 as the code makes isSuccessful true with no result to read.
	 */
	public CmasControlResult(int errorCode, String errorMessage) {
		this.errorCode = errorCode;
		this.errorMessage = errorMessage;
	}

	public boolean isSuccessful() {
		return errorCode == 0;
	}

	public int getErrorCode() {
		return errorCode;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	public T getResult() {
		return result;
	}
}
