package mobi.zendetro.cma.api.client;

/**
 * Callback of a {@link CmaServiceHandler} call. onBefore runs on the calling thread and may veto
 * the request; the rest run on the main thread: onResult or onError, then always onAfter.
 */
public interface CmaResult<T> {

	boolean onBefore();

	void onResult(T result) throws Throwable;

	void onError(Throwable t);

	void onAfter();
}
